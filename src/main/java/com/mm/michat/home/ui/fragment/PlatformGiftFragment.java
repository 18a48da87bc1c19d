/*
 * Lists the gifts one user received in a grid, loaded lazily from the backend. newInstance, or
 * withUserid for subclasses, stores the user id in the arguments. initView reads it and sets up
 * the adapter with a progress view, using the overridable newHolder and columns. loadLazyData
 * calls the overridable loadGifts and fills the grid, or shows the empty or error view. A subclass
 * changes the request, the row width and the cell by overriding those three hooks.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.entity.OtherUserInfoGifts;

import java.util.List;

import butterknife.ButterKnife;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.GiftApi2;
import unnamed.ImageLoader;
import unnamed.StringUtils;

/**
 * The platform gifts a user received (argument "userid"): picture, name and count of each gift,
 * four a row (GiftApi2.getOtherUserGifts). ExclusiveGiftFragment lists the exclusive gifts the same
 * way, with its own call, row width and cell.
 */
public class PlatformGiftFragment extends MichatBaseFragment {
    public EasyRecyclerView easyrectclerviewGift;
    /**
     * Set in initView, to the empty string when the arguments are missing; loadGifts sends it as
     * is.
     */
    String userid;
    BaseRecyclerAdapter<OtherUserInfoGifts> adapter;

    public static PlatformGiftFragment newInstance(String userid) {
        return withUserid(new PlatformGiftFragment(), userid);
    }

    /**
     * Generic so a subclass can use it and get its own type back without a cast.
     */
    static <T extends PlatformGiftFragment> T withUserid(T fragment, String userid) {
        Bundle args = new Bundle();
        args.putString("userid", userid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_otherusergifts;
    }

    @Override
    protected void initView() {
        userid = getArguments() == null ? "" : getArguments().getString("userid");
        adapter = new BaseRecyclerAdapter<OtherUserInfoGifts>(getContext()) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                // Goes through newHolder so that a subclass's cell type is used.
                return newHolder(parent);
            }
        };
        // columns() is read only once here, so a later change of its value has no effect on the
        // grid.
        easyrectclerviewGift.setLayoutManager(new GridLayoutManager(getContext(), columns()));
        // The progress view shows until the callback in loadLazyData replaces it with items, the
        // empty view or the error view.
        easyrectclerviewGift.setAdapterWithProgress(adapter);
    }

    @Override
    protected void initData() {
    }

    /** The cell of a gift. */
    protected BaseViewHolder2 newHolder(ViewGroup parent) {
        return new OtherGiftsViewHolder(parent);
    }

    /** Gifts in a row. */
    protected int columns() {
        return 4;
    }

    /** Asks the backend for the user's gifts. */
    protected void loadGifts(DataCallback<List<OtherUserInfoGifts>> callback) {
        new GiftApi2().getOtherUserGifts(userid, 0, "", callback);
    }

    @Override
    protected void loadLazyData() {
        loadGifts(new DataCallback<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> data) {
                // Clears before the empty check, so a reload that returns nothing leaves no old
                // gifts behind.
                adapter.clear();
                // Null and an empty list both show the empty state.
                if (data == null || data.isEmpty()) {
                    easyrectclerviewGift.showEmpty();
                    return;
                }
                adapter.addAll(data);
            }

            @Override
            public void onFail(int errCode, String errorStr) {
                // The error code and message are not shown; only the error view appears.
                easyrectclerviewGift.showError();
            }
        });
    }

    /**
     * Static so that it can be extended outside the fragment; the protected constructor takes a
     * different item layout.
     */
    public static class OtherGiftsViewHolder extends BaseViewHolder2<OtherUserInfoGifts> {
        public ImageView roundimageview;
        public ImageView ivNewgift;
        public TextView tvGiftname;
        public TextView rbGiftnum;

        public OtherGiftsViewHolder(ViewGroup parent) {
            this(parent, R.layout.item_otheruserinfogifts);
        }

        /**
         * Butter Knife binds the fields here, so a layout passed by a subclass needs views with
         * the same ids.
         */
        protected OtherGiftsViewHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
            ButterKnife.bind(this, itemView);
        }

        /** The view that shows the gift's picture. */
        protected ImageView giftImage() {
            // A subclass overrides this to show the picture in another view of its own layout.
            return roundimageview;
        }

        @Override
        public void setData(OtherUserInfoGifts data) {
            ImageLoader.with(getContext()).load(data.url).dontAnimate().into(giftImage());
            // The new-gift mark shows unless mark is empty or "0".
            ivNewgift.setVisibility(StringUtils.isEmpty(data.mark) || "0".equals(data.mark) ? View.GONE : View.VISIBLE);
            tvGiftname.setText(data.name);
            // A num of "3" shows "x3"; an empty num hides the count rather than showing a bare
            // "x".
            rbGiftnum.setText("x" + data.num);
            rbGiftnum.setVisibility(StringUtils.isEmpty(data.num) ? View.GONE : View.VISIBLE);
        }
    }
}
