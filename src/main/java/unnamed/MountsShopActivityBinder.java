/*
 * Binds MountsShopActivity's list, animation image view and mine button from a layout source, and
 * routes the button's clicks to onViewClick. The button view is also kept here so unbind can
 * remove its listener before clearing the target's fields. unbind throws if it is called a second
 * time.
 */
package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.ui.MountsShopActivity;
import com.opensource.svgaplayer.SVGAImageView;

public class MountsShopActivityBinder<T extends MountsShopActivity> implements Unbinder {
    protected T target;

    private View rbMineView;

    public MountsShopActivityBinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
        target.iv_svg = finder.findRequiredViewAsType(source, R.id.iv_svg, "field 'iv_svg'", SVGAImageView.class);
        view = finder.findRequiredView(source, R.id.rb_mine, "field 'rb_mine' and method 'onViewClick'");
        target.rb_mine = finder.castView(view, R.id.rb_mine, "field 'rb_mine'", RoundButton.class);
        rbMineView = view;
        // The debouncing listener filters out repeated clicks that arrive in quick succession, so
        // a double tap normally reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.recycler_view = null;
        target.iv_svg = null;
        target.rb_mine = null;

        // The listener captures the target, so detaching it stops the view from keeping the
        // activity reachable.
        rbMineView.setOnClickListener(null);
        rbMineView = null;

        this.target = null;
    }
}
