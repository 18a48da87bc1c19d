/*
 * Shows one user's photos in a three-column grid as page 1 of the K1 profile pager. newInstance
 * stores the fetched OtherUserInfoReqParam in the arguments. initView reads it back and builds the
 * adapter with OtherPhotoViewHolder cells and a click listener, then either fills the grid or
 * shows the empty view. A tap hands the whole photo list and the tapped position to
 * RechargeHelper.open.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.OtherUserInfoActivityK1;
import com.mm.michat.personal.model.PhotoModel;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.ImageLoader;
import unnamed.RechargeHelper;
import unnamed.StringUtils;

/**
 * Second page ("相册") of the K1 profile (OtherUserInfoActivityK1): the user's photos, three a
 * row; a tap opens the photo preview at that photo. Argument "userinfo": the fetched
 * OtherUserInfoReqParam.
 */
public class PersonalPhotoFragment extends MichatBaseFragment {

    public EasyRecyclerView easyrectclerview;

    /**
     * Null when the arguments are missing; the grid then shows its empty state.
     */
    private OtherUserInfoReqParam userInfo;
    private BaseRecyclerAdapter<PhotoModel> adapter;

    public static PersonalPhotoFragment newInstance(OtherUserInfoReqParam userInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("userinfo", userInfo);
        PersonalPhotoFragment fragment = new PersonalPhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Registers under position 1, next to PersonalInfoFragment at 0. This is skipped in other
        // hosts or while the helper is not there yet.
        if (getActivity() instanceof OtherUserInfoActivityK1 && ((OtherUserInfoActivityK1) getActivity()).getPagerHelper() != null) {
            ((OtherUserInfoActivityK1) getActivity()).getPagerHelper().setObjectForPosition(rootView, 1);
        }
        return rootView;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_personal_photo;
    }

    @Override
    protected void initView() {
        userInfo = getArguments() == null ? null : (OtherUserInfoReqParam) getArguments().getParcelable("userinfo");
        adapter = new BaseRecyclerAdapter<PhotoModel>(getContext()) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new OtherPhotoViewHolder(parent);
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // userInfo is not checked here, because items exist only when the branch below
                // filled them from userInfo. The position indexes photosList directly, which holds
                // because the adapter was filled from that same list in the same order.
                RechargeHelper.open(getContext(), userInfo.userid, userInfo.photosList, position, false);
            }
        });
        easyrectclerview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        easyrectclerview.setAdapter(adapter);
        // No arguments, no list or an empty list all show the empty view instead.
        if (userInfo != null && userInfo.photosList != null && !userInfo.photosList.isEmpty()) {
            adapter.addAll(userInfo.photosList);
        } else {
            easyrectclerview.showEmpty();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadLazyData() {
    }

    /** One photo: its cover when it has one, else the picture itself. */
    public class OtherPhotoViewHolder extends BaseViewHolder2<PhotoModel> {
        public ImageView ivPhoto;

        public OtherPhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_personal_photo);
            // Binds this holder's own fields, such as ivPhoto, to the inflated item view.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(PhotoModel photo) {
            // Prefers converurl and falls back to url when it is empty. The default head drawable
            // shows while loading, and DiskCacheStrategy.ALL keeps both the source and the
            // transformed image on disk.
            ImageLoader.with(getContext()).load(StringUtils.isEmpty(photo.converurl) ? photo.url : photo.converurl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.head_default).into(ivPhoto);
        }
    }
}
