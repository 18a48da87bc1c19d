/*
 * Shows another user's photos in a three-column grid and hands a tapped photo to RechargeHelper.
 * initData reads the "userid" intent extra and asks AccountApi for that user's photos. On success
 * it stores the list in photoList and appends it to the adapter. Each OtherPhotoViewHolder loads
 * the cover image and records the image's screen position and width on its PhotoModel just before
 * drawing. On a tap, the holder finds the photo's index in photoList by id. photoList and userid
 * are shared between the load callback and every click handler, so a tap before loading finishes
 * takes the empty-list branch.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.RechargeHelper;
import unnamed.AccountApi;
import unnamed.AudioManager2;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.GridSpacingDecoration;
import unnamed.ImageLoader;
import unnamed.Logger2;
import unnamed.PhotoPositionInfo;

public class OtherUserPhotoActivity extends MichatBaseActivity {

    AccountApi photoPresenter = new AccountApi();
    /**
     * Starts empty and is replaced by the loaded list; click handlers read it to locate the tapped
     * photo.
     */
    private List<PhotoModel> photoList = new ArrayList<>();
    private String userid;
    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;
    private BaseRecyclerAdapter<PhotoModel> photoAdapter;

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this,R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("TA的相册",R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        // Three columns; the first argument of the spacing decoration below matches this span
        // count.
        easyrectclerview.setLayoutManager(new GridLayoutManager(this, 3));
        easyrectclerview.addItemDecoration(new GridSpacingDecoration(3, 10, true));
        // Every item uses the same holder type, so viewType is ignored.
        photoAdapter = new BaseRecyclerAdapter<PhotoModel>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new OtherPhotoViewHolder(parent);
            }
        };
        easyrectclerview.setAdapter(photoAdapter);
    }

    @Override
    public void left_1_click(boolean isDoubleClick) {
        finish();
    }

    @Override
    protected void initTopTitleBar() {

    }
    @Override
    protected void initData() {
        userid = getIntent().getStringExtra("userid");
        // A null response leaves photoList and the adapter untouched. A failure is silently
        // ignored, so the grid stays empty.
        photoPresenter.loadUserPhotos(userid, new DataCallback<List<PhotoModel>>() {
        @Override
        public void onSuccess(List<PhotoModel> response) {
            if (response!=null){
                photoList=response;
                // addAll appends, so loading again without clearing would show each photo twice.
                photoAdapter.addAll(photoList);
                photoAdapter.notifyDataSetChanged();
            }
        }
        @Override
        public void onFail(int errno, String errdesc) {
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otheruserphoto;
    }

    public class OtherPhotoViewHolder extends BaseViewHolder2 {
        @BindView(R.id.iv_photo)
        public ImageView ivPhoto;
        PhotoPositionInfo picInfo;

        public OtherPhotoViewHolder(ViewGroup root) {
            super(root, R.layout.item_otherphoto);
            // Assigns the image view directly from the inflated item layout rather than relying on
            // the field binding.
            ivPhoto = (ImageView) findView(R.id.iv_photo);
        }

        @Override
        public void setData(Object obj) {
            bindPhoto((PhotoModel) obj);
        }

        public void setPicInfo(PhotoPositionInfo picInfo) {
            this.picInfo = picInfo;
        }

        public void bindPhoto(final PhotoModel photo) {
            // Stores the model in the base holder before the image load and listeners use it.
            super.setData(photo);
            ImageLoader.with(getContext()).load(photo.converurl).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority
                    .HIGH).placeholder(R.color.background_gray2).into(ivPhoto);
            // Run on every bind so a recycled holder records the position of its current photo.
            trackPhotoPosition(ivPhoto, photo);

            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With photos loaded, the index is found by id. For example, with ids a, b, c
                    // and a tap on c, position becomes 2; an id that is not found leaves position
                    // at 0.
                    if (photoList != null && photoList.size() > 0) {
                        int[] locations = new int[2];
                        v.getLocationOnScreen(locations);
                        int x = locations[0];
                        int y = locations[1];
                        int width = v.getMeasuredWidth();
                        //判断当前点击的是第几张图片
                        int position = 0;
                        PhotoModel mPhoto;
                        for (int i = 0; i < photoList.size(); i++) {
                            mPhoto = photoList.get(i);
                            if (mPhoto != null && TextUtils.equals(photo.id, mPhoto.id)) {
                                position = i;
                                break;
                            }
                        }
                        // The measured width is passed for both width and height of the starting
                        // rectangle.
                        RechargeHelper.showPhotoViewer(OtherUserPhotoActivity.this,userid,photoList, position, false, x, y, width, width, 1);
                    }else {
                        // Reached only when photoList is null or empty, so the adapter position is
                        // used instead of an id search.
                        RechargeHelper.open(OtherUserPhotoActivity.this,userid,photoList, getPosition(), false);
                    }
                }
            });
        }
        private void trackPhotoPosition(final View view, final PhotoModel photo) {
            try {
                // Registers a one-shot listener so the location is read after layout, when the
                // view has real screen coordinates and a measured width.
                view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removes itself first so the capture runs once per bind and does not
                        // repeat on every frame.
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        int[] locations = new int[2];
                        view.getLocationOnScreen(locations);

                        photo.picPosition = locations;

                        int width = view.getMeasuredWidth();

                        photo.picWidth = width;

                        // Returning true lets the pending draw go ahead.
                        return true;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.e("缩小动画初始化报错，e:" + e.getMessage());
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Field bindings are attached only after the base class has finished its own creation.
        ButterKnife.bind(this);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters this activity from AudioManager2 each time it stops being visible.
        AudioManager2.unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
