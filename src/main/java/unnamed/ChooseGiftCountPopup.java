/*
 * Shows a small transparent popup above an anchor that lists gift-count choices and reports the
 * chosen row to a listener the caller sets. The constructor fixes the popup's size and placement,
 * then builds the list from mData through GiftCountAdapter. Item clicks pass from the adapter
 * through this class to GiftCountSelectListener. Showing and dismissing both fade over 300 ms.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.mm.michat.R;
import com.mm.michat.personal.model.SysParamBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ChooseGiftCountPopup extends BasePopupWindow {

    private List<SysParamBean.ChooseGiftCountBean> mData;

    public ChooseGiftCountPopup(Context context, List<SysParamBean.ChooseGiftCountBean> mData) {
        super(context);
        this.mData = mData;
        // The popup is 130 x 275 dp. The offsets move it 35 dp left and 10 dp down from the TOP,
        // anchor-relative position, and each value is converted to pixels for the screen density.
        setWidth(DisplayUtils2.dp2px(context, 130));
        setHeight(DisplayUtils2.dp2px(context, 275));
        setOffsetX(-DisplayUtils2.dp2px(getContext(), 35));
        setOffsetY(DisplayUtils2.dp2px(getContext(), 10));
        setBackgroundColor(Color.parseColor("#00000000"));
        setAllowDismissWhenTouchOutside(true);
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP);

        initRecyclerView(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_choose_gift_count);
    }

    // fade-out animation
    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationFactory.createAlphaAnimation(300, 1f, 0f);
    }

    // fade-in animation
    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationFactory.createAlphaAnimation(300, 0f, 1f);
    }

    private void initRecyclerView(Context context) {
        GiftCountAdapter giftCountAdapter = new GiftCountAdapter(R.layout.popup_item_choose_gift_count, mData);
        // findViewById searches the popup's own layout, so popup_choose_gift_count must hold a
        // RecyclerView with this id. Otherwise rv is null and the next line throws.
        RecyclerView rv = (RecyclerView) findViewById(R.id.recycler_view);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(giftCountAdapter);
        // Draws a 0.3 dp dark grey line between rows only, because the header and footer dividers
        // are turned off below.
        final DividerDecoration2 divider = new DividerDecoration2(
                Color.parseColor("#414141"), DensityUtil.dp2px(context, 0.3f));
        divider.setDrawHeader(false);
        divider.setDrawFooter(false);
        rv.addItemDecoration(divider);
        giftCountAdapter.setOnItemClickListener(new AdapterItemHost.OnItemClickListener2() {
            @Override
            public void onItemClick(AdapterItemHost adapter, View view, int position) {
                // listener is read at click time, so setListener may be called after construction
                // or not at all. Without a listener, clicks are ignored.
                if (listener != null) listener.onItemClick(adapter, view, position);
            }
        });
    }

    private GiftCountSelectListener listener;

    public void setListener(GiftCountSelectListener listener) {
        this.listener = listener;
    }

    public interface GiftCountSelectListener {
        void onItemClick(AdapterItemHost adapter, View view, int position);
    }
}
