/*
 * Lists, adds and deletes the user's custom gifts on one screen that switches between a normal
 * mode and a delete mode. loadGifts fetches the whole gift list, keeps only entries of type
 * "custom" and refills the adapter; adding and deleting both call it again on success so the grid
 * follows the server. The mode is held in deleteState and the ticked ids in selectedIds, which the
 * item click, the count check box and each holder's setData all read or change. Every change of
 * mode or selection goes through showSelected, which redraws the count, the check box and the
 * grid.
 */
package com.mm.michat.home.ui.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundImageView;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.base.MichatBaseActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import butterknife.ButterKnife;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.GiftApi2;
import unnamed.ImageLoader;
import unnamed.PickerDialogFactory;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;

/**
 * My made-to-order gifts (私人定制礼物): the custom gifts of my gift list (type "custom"), an add
 * button that asks for a name and a price (GiftApi2.addCustomGift), and a delete mode where gifts
 * are ticked, all at once with the count box, and removed together (GiftApi2.queryGiftIds).
 */
public class PersonalTailorGiftActivity extends MichatBaseActivity {
    public TextView tvCentertitle;
    public ImageView ivTopback;
    public TextView tvDelete;
    public RelativeLayout rlTitlebar;
    public ImageView ivGiftexplain;
    public EasyRecyclerView giftrecycleyview;
    public LinearLayout llGiftlist;
    public RelativeLayout rlAddgift;
    public CheckBox cbSelectcount;
    public TextView tvSelectcount;
    public TextView tvCommitdelete;
    public RelativeLayout rlDeletestate;
    public TextView tvCancle;
    public RelativeLayout rlAddtailorgift;

    /**
     * Passed unchanged both to the list request and to addCustomGift, so new gifts go into the
     * same list that is loaded.
     */
    String mode = PickerDialogFactory.messageListType;
    /**
     * True while the delete panel is shown; the item click only toggles a selection and holders
     * only show their check boxes while it is set.
     */
    boolean deleteState;
    /**
     * Ids of the ticked gifts; being a set, a gift counts once however often it is tapped.
     * setDeleteState empties it on every mode change, so a selection never outlives one delete
     * session.
     */
    final Set<String> selectedIds = new HashSet<>();
    BaseRecyclerAdapter<GiftsListsInfo.GiftBean> adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personaltailorgift;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        tvCentertitle.setText("私人定制礼物");
        adapter = new BaseRecyclerAdapter<GiftsListsInfo.GiftBean>(this) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new GiftInfoViewHolder(parent);
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Outside delete mode a tap does nothing. The toggle uses remove's result: an id
                // already in the set is removed, otherwise it is added, so tapping the same gift
                // twice leaves it unselected.
                if (deleteState) {
                    String id = adapter.getItem(position).id;
                    if (!selectedIds.remove(id)) {
                        selectedIds.add(id);
                    }
                    showSelected();
                }
            }
        });
        giftrecycleyview.setLayoutManager(new GridLayoutManager(this, 3));
        giftrecycleyview.setAdapter(adapter);
        cbSelectcount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check box has already flipped its own state when this runs, so that new
                // state decides: checked selects every loaded gift, unchecked leaves the set
                // empty. With 5 gifts, checking gives 5 ids.
                selectedIds.clear();
                if (cbSelectcount.isChecked()) {
                    for (GiftsListsInfo.GiftBean gift : adapter.getAllData()) {
                        selectedIds.add(gift.id);
                    }
                }
                showSelected();
            }
        });
        // Starts in normal mode: delete panel hidden, add row shown, selection empty.
        setDeleteState(false);
    }

    @Override
    protected void initData() {
        super.initData();
        loadGifts();
    }

    /**
     * Requests the list from scratch with "0" and the current user's id each time, and replaces
     * the whole adapter content with the result.
     */
    void loadGifts() {
        new GiftApi2().getGiftsListByUser("0", mode, UserSession.getUserid(), new DataCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo data) {
                List<GiftsListsInfo.GiftBean> custom = new ArrayList<>();
                // A null response or null allgifts yields an empty list, which hides the grid and
                // the delete button rather than failing; custom gifts from all groups are gathered
                // into one list.
                if (data != null && data.allgifts != null) {
                    for (List<GiftsListsInfo.GiftBean> group : data.allgifts.values()) {
                        for (GiftsListsInfo.GiftBean gift : group) {
                            if ("custom".equals(gift.type)) {
                                custom.add(gift);
                            }
                        }
                    }
                }
                adapter.clear();
                adapter.addAll(custom);
                llGiftlist.setVisibility(custom.isEmpty() ? View.GONE : View.VISIBLE);
                tvDelete.setVisibility(custom.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFail(int errCode, String errorStr) {
                // On failure the grid keeps its previous content and only the server's message is
                // shown.
                ToastUtil.postShortToast(errorStr);
            }
        });
    }

    /**
     * Switches modes and always resets the selection; in delete mode the delete button is hidden
     * and the cancel/commit panel replaces the add row.
     */
    void setDeleteState(boolean on) {
        deleteState = on;
        selectedIds.clear();
        rlDeletestate.setVisibility(on ? View.VISIBLE : View.GONE);
        rlAddtailorgift.setVisibility(on ? View.GONE : View.VISIBLE);
        tvDelete.setVisibility(on ? View.GONE : View.VISIBLE);
        showSelected();
    }

    void showSelected() {
        tvSelectcount.setText("已选择" + selectedIds.size() + "个");
        // The box is checked only when every loaded gift is selected: with 3 gifts and 3 ids it is
        // checked, with 2 it is not; an empty grid never shows it checked.
        cbSelectcount.setChecked(adapter.getCount() > 0 && selectedIds.size() == adapter.getCount());
        // Redraws all rows so each holder's setData reapplies check box visibility and tick from
        // deleteState and selectedIds.
        adapter.notifyDataSetChanged();
    }

    void deleteSelected() {
        // Nothing ticked: only a hint, no request.
        if (selectedIds.isEmpty()) {
            ToastUtil.postShortToast("请选择要删除的礼物");
            return;
        }
        // The set is copied into a new list, so the request does not hold the live set that later
        // taps can change.
        new GiftApi2().queryGiftIds(new ArrayList<>(selectedIds), new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // A non-empty reply text is shown instead of the default success message; then
                // delete mode ends, clearing the selection, and the list is reloaded so removed
                // gifts disappear.
                ToastUtil.postShortToast(StringUtils.isEmpty(data) ? "删除成功" : data);
                setDeleteState(false);
                loadGifts();
            }

            @Override
            public void onFail(int errCode, String errorStr) {
                ToastUtil.postShortToast(errorStr);
            }
        });
    }

    void showAddDialog() {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels: at density 2.0 this gives 32 px on the sides and 16 px on
        // top.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        form.setPadding(padding, padding / 2, padding, 0);
        final EditText name = new EditText(this);
        name.setHint("礼物名称");
        form.addView(name);
        final EditText price = new EditText(this);
        price.setHint("价格（聊币）");
        // Number keyboard only; addGift still parses the text, since a digit string can be too
        // long for an int.
        price.setInputType(InputType.TYPE_CLASS_NUMBER);
        form.addView(price);
        new AlertDialog.Builder(this)
                .setTitle("定制礼物")
                .setView(form)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both fields are trimmed before validation, so a name of only spaces
                        // counts as empty.
                        addGift(name.getText().toString().trim(), price.getText().toString().trim());
                    }
                })
                .show();
    }

    void addGift(String name, String price) {
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(price)) {
            ToastUtil.postShortToast("请填写礼物名称和价格");
            return;
        }
        int priceValue;
        try {
            // Digits beyond int range, such as an 11-digit price, throw here and end with the
            // format message instead of a request.
            priceValue = Integer.parseInt(price);
        } catch (NumberFormatException e) {
            ToastUtil.postShortToast("价格格式不正确");
            return;
        }
        new GiftApi2().addCustomGift(mode, name, priceValue, -1, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil.postShortToast(StringUtils.isEmpty(data) ? "定制成功" : data);
                // Reloads so the new gift appears in the grid.
                loadGifts();
            }

            @Override
            public void onFail(int errCode, String errorStr) {
                ToastUtil.postShortToast(errorStr);
            }
        });
    }

    /**
     * Dispatches taps by view id; ids not listed here are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_delete:
                setDeleteState(true);
                break;
            case R.id.tv_cancle:
                setDeleteState(false);
                break;
            case R.id.tv_commitdelete:
                deleteSelected();
                break;
            case R.id.rl_addgift:
                showAddDialog();
                break;
        }
    }

    public class GiftInfoViewHolder extends BaseViewHolder2<GiftsListsInfo.GiftBean> {
        public RelativeLayout rlTailorgiftitem;
        public RoundImageView ivGift;
        public ImageView ivNewgift;
        public CheckBox cbIsselected;
        public TextView tvGiftname;
        public TextView tvGiftprice;

        public GiftInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_personaltailorgift);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(GiftsListsInfo.GiftBean gift) {
            ImageLoader.with(getContext()).load(gift.url).dontAnimate().into(ivGift);
            // The new-gift badge shows only when mark is neither empty nor "0".
            ivNewgift.setVisibility(StringUtils.isEmpty(gift.mark) || "0".equals(gift.mark) ? View.GONE : View.VISIBLE);
            tvGiftname.setText(gift.name);
            tvGiftprice.setText(gift.price + "聊币");
            // Check boxes appear only in delete mode and their tick comes from selectedIds, so a
            // recycled row never keeps another gift's state.
            cbIsselected.setVisibility(deleteState ? View.VISIBLE : View.GONE);
            cbIsselected.setChecked(selectedIds.contains(gift.id));
            // Not clickable, so it cannot flip itself; the tick changes only through the item
            // click, which keeps it equal to selectedIds.
            cbIsselected.setClickable(false);
        }
    }
}
