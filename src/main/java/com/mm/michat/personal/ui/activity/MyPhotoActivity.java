/*
 * Shows the current user's photos in a three-column grid. The grid is filled first from a cached
 * self-profile row in the local database and then from a network fetch, and both rebuild photoList
 * and the adapter the same way. Outside edit mode a synthetic first entry with id "addphoto" opens
 * the picker (request 108), and each picked file is uploaded; edit mode drops that entry, shows a
 * checkbox per photo and collects ids in selectedIds for a batch delete. Cover and delete events
 * from EventBus trigger a reload, so the registration in onCreate and the unregistration in
 * onDestroy must stay paired.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.model.MyUserInfoForSelfModel;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.utils.FileUtil;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.RechargeHelper;
import unnamed.PhotoColumns;
import unnamed.PhotoCallbacks;
import unnamed.AccountApi;
import unnamed.PhotoInfo;
import unnamed.GridSpacingDecoration;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;
import unnamed.ImageLoader;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.Logger2;
import unnamed.HostConfig;
import unnamed.ApiResponse2;
import unnamed.ApiRequest2;
import unnamed.DataCallback;
import unnamed.PictureResultParser;
import unnamed.ActivityNavigator2;

public class MyPhotoActivity extends MichatBaseActivity implements View.OnClickListener {


    /**
     * Its items are rebuilt from photoList by clear plus addAll whenever the data or the mode
     * changes.
     */
    private BaseRecyclerAdapter<PhotoModel> photoAdapter;
    @BindView(R.id.easyrecyclerview)
    public EasyRecyclerView easyrecyclerview;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_hint)
    public TextView tvHint;
    @BindView(R.id.tv_edit)
    public TextView tvEdit;
    @BindView(R.id.rl_deletephoto)
    public RelativeLayout rlDeletephoto;
    @BindView(R.id.tv_deletecount)
    public TextView tvDeletecount;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.ll_delete)
    public LinearLayout llDelete;

    /**
     * Decides whether the "addphoto" entry sits at index 0 and which branch
     * PhotoViewHolder.bindPhoto takes.
     */
    private boolean isEditMode = false;

    AccountApi photoPresenter = new AccountApi();

    /**
     * Ids ticked in edit mode; cleared when edit mode is left and after a successful delete.
     */
    private List<String> selectedIds = new ArrayList<>();

    /**
     * Outside edit mode index 0 holds the "addphoto" marker; initData replaces this reference
     * rather than only mutating it.
     */
    List<PhotoModel> photoList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myphoto2;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Needed for both onEventBus handlers to receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        tvEdit.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        rlDeletephoto.setOnClickListener(this);
        easyrecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        // Uses the same column count, 3, as the layout manager above.
        easyrecyclerview.addItemDecoration(new GridSpacingDecoration(3, 20, true));
        photoAdapter = new BaseRecyclerAdapter<PhotoModel>(this) {
            @Override
            public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
                return new PhotoViewHolder(parent);
            }
        };
        easyrecyclerview.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Strips the marker first so the list handed on holds only real photos; in edit
                // mode the adapter shows no marker, so position already indexes that list.
                photoList = removeAddPhotoItem(photoList);
                if (isEditMode) {
                    RechargeHelper.open(MyPhotoActivity.this, UserSession.getUserid(), photoList, position,true);
                } else {
                    if (position == 0) {
                        // Request code 108 is the one onActivityResult handles; the last argument
                        // is false when MiChatApplication.sessionSeq is non-zero and true when it
                        // is zero.
                        if(MiChatApplication.sessionSeq != 0) {
                            ActivityNavigator2.launch(MyPhotoActivity.this, 108, false);
                        }else{
                            ActivityNavigator2.launch(MyPhotoActivity.this, 108, true);
                        }
                    } else {
                        photoList = removeAddPhotoItem(photoList);
                        // The adapter still shows the marker at position 0, so a tap at position 3
                        // maps to index 2 of the stripped list.
                        RechargeHelper.open(MyPhotoActivity.this, UserSession.getUserid(), photoList, position - 1,true);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Reads the cached self-profile row for HostConfig.PhotoUrls.USER_ID; its stored JSON
        // response carries the photo list in its data field.
        MyUserInfoForSelfModel myUserInfoForSelfModel = new Select().from(MyUserInfoForSelfModel.class)
                .where(PhotoColumns.userId.eq(HostConfig.PhotoUrls.USER_ID))
                .querySingle();
        // With no cached row or JSON the grid keeps its current content until the fetch below
        // answers.
        if (myUserInfoForSelfModel != null && myUserInfoForSelfModel.responsejson != null) {
            ApiResponse2 apiResponse = ApiRequest2.parseResponse(myUserInfoForSelfModel.responsejson);
            // The TypeToken keeps the generic List<PhotoModel> type so Gson builds PhotoModel
            // elements.
            List<PhotoModel> photoDataList = new Gson().fromJson(apiResponse.getData(), new TypeToken<List<PhotoModel>>() {
            }.getType());
            // A null list still yields a grid holding only the marker outside edit mode.
            if (photoDataList != null) {
                photoAdapter.clear();
                photoList.clear();
                photoList = photoDataList;
                if (!isEditMode) {
                    photoList = addAddPhotoItem(photoList);
                }
                photoAdapter.addAll(photoList);
            } else {
                photoAdapter.clear();
                photoList.clear();
                if (!isEditMode) {
                    photoList = addAddPhotoItem(photoList);
                }
                photoAdapter.addAll(photoList);
            }
        }
        // Runs even after a cache hit, so the cached grid shows first and is replaced when the
        // server answers.
        photoPresenter.fetchPhotos(new DataCallback<List<PhotoModel>>() {

            @Override
            public void onSuccess(List<PhotoModel> data) {
                if (data != null) {
                    photoAdapter.clear();
                    photoList.clear();
                    photoList = data;
                    if (!isEditMode) {
                        photoList = addAddPhotoItem(photoList);
                    }
                    photoAdapter.addAll(photoList);
                } else {
                    photoAdapter.clear();
                    photoList.clear();
                    if (!isEditMode) {
                        photoList = addAddPhotoItem(photoList);
                    }
                    photoAdapter.addAll(photoList);
                }
            }

            @Override
            public void onFail(int errno, String tips) {
                // Failure is only logged; the grid keeps the cached or earlier content.
                Log.i("MyPhotoFragment", tips);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves everything unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 108:
                showLoading("上传照片中");
                List<LocalMedia> selectList = PictureResultParser.parseResult(data);
                if (selectList.size() == 0) {
                    return;
                }
                for (LocalMedia media : selectList) {
                    File imgFile = null;
                    // Prefers the compressed copy when the picker produced one.
                    if (media.isCompressed()) {
                        imgFile = FileUtil.getFileByPath(media.getCompressPath());
                    } else {
                        final File file = FileUtil.getFileByPath(media.getPath());
                        imgFile = file;
                    }
                    if (imgFile != null) {
                        // Each file is sent in its own request; every success reloads the grid and
                        // posts PhotoRefreshEvent, so three picked photos cause three reloads.
                        photoPresenter.uploadPhoto("N", imgFile, new DataCallback<PhotoInfo>() {

                            @Override
                            public void onSuccess(PhotoInfo photoInfo) {
                                MyPhotoActivity.this.initData();
                                EventBus.getDefault().post(new PhotoCallbacks.PhotoRefreshEvent());
                            }

                            @Override
                            public void onFail(int errno, String tips) {
                                Logger2.log(tips);
                                // Codes below -101 show the server's tips, e.g. -102; -101, 0 or
                                // any higher code shows the generic network message.
                                if (errno < -101) {
                                    ToastUtil.postShortToast(tips);
                                } else {
                                    ToastUtil.postShortToast("上传失败，请检查网络重新上传");
                                }
                            }
                        });
                    }
                }
                dismissLoading();
                break;
        }
    }

    /**
     * Non-static so binding can read isEditMode and update selectedIds and tvDeletecount of the
     * activity.
     */
    public class PhotoViewHolder extends BaseViewHolder2<PhotoModel> {

        /**
         * Field initializers run after the super constructor has inflated item_myphoto, so these
         * lookups find the item's views.
         */
        ImageView ivPhoto = (ImageView) findViewById(R.id.iv_photo);
        CheckBox cbIsselected = (CheckBox) findViewById(R.id.cb_isselected);
        TextView tvVerify = (TextView) findViewById(R.id.tv_verify);
        ImageView ivCover = (ImageView) findViewById(R.id.iv_iscover);

        public PhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_myphoto);
        }

        @Override
        public void setData(PhotoModel photoModel) {
            bindPhoto(photoModel);
        }

        public void bindPhoto(final PhotoModel photo) {
            // Holders are recycled, so the checkbox and verify label are hidden first and re-shown
            // only when this item needs them.
            cbIsselected.setVisibility(View.GONE);
            tvVerify.setVisibility(View.GONE);
            // The cover badge shows only when iscover is exactly "1"; null, empty or any other
            // value hides it.
            if (StringUtils.isEmpty(photo.iscover) || !"1".equals(photo.iscover)) {
                ivCover.setVisibility(View.GONE);
            } else {
                ivCover.setVisibility(View.VISIBLE);
            }
            if (isEditMode) {
                if (StringUtils.isEmpty(photo.reason)) {
                    tvVerify.setVisibility(View.GONE);
                } else {
                    tvVerify.setVisibility(View.VISIBLE);
                    tvVerify.setText(photo.reason);
                    tvVerify.setSelected(true);
                }
                cbIsselected.setVisibility(View.VISIBLE);
                // Each bind starts unchecked; the new listener is attached after setChecked, so
                // that call does not add or remove this photo's id.
                cbIsselected.setChecked(false);
                cbIsselected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            selectedIds.add(photo.id);
                        } else {
                            // Removes the entry matching this photo's id.
                            for (int i = 0; i < selectedIds.size(); i++) {
                                if (selectedIds.get(i).equals(photo.id)) {
                                    selectedIds.remove(i);
                                }
                            }
                        }
                        // The badge shows the number of ticked photos, e.g. "3", and hides at
                        // zero.
                        if (selectedIds.size() != 0) {
                            tvDeletecount.setVisibility(View.VISIBLE);
                            tvDeletecount.setText(String.valueOf(selectedIds.size()));
                        } else {
                            tvDeletecount.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                // Outside edit mode position 0 is the marker: it shows the add image and returns
                // before any URL load or verify label.
                if (getPosition() == 0) {
                    ivPhoto.setImageResource(R.drawable.bg_addphoto);
                    return;
                }
                if (StringUtils.isEmpty(photo.reason)) {
                    tvVerify.setVisibility(View.GONE);
                } else {
                    tvVerify.setVisibility(View.VISIBLE);
                    tvVerify.setText(photo.reason);
                    tvVerify.setSelected(true);
                }
            }

            // Skips the memory cache but caches on disk, with a placeholder until the image
            // arrives.
            ImageLoader.with(getContext())
                    .load(photo.url)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.qq_skin_aio_panel_image_nor)
                    .into(ivPhoto);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(PhotoCallbacks.PhotoCoverEvent event) {
        // isDestroyed exists only from API 17, hence the version check; events arriving while
        // finishing or after destroy are dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (event != null) {
            // Matches the adapter entry by id, copies the new cover flag into it, then reloads
            // through initData.
            for (int i = 0; i < photoAdapter.getData().size(); i++) {
                if (photoAdapter.getData().get(i).id.equals(event.getPhotoId())) {
                    photoAdapter.getData().get(i).iscover = event.getIsCover();
                    initData();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                // Leaving edit mode drops the selection and its badge and puts the marker back in
                // front.
                if (isEditMode) {
                    tvEdit.setText("编辑");
                    isEditMode = false;
                    selectedIds.clear();
                    tvDeletecount.setVisibility(View.GONE);
                    ivBack.setVisibility(View.VISIBLE);
                    llDelete.setVisibility(View.GONE);
                    photoAdapter.clear();
                    photoAdapter.addAll(addAddPhotoItem(photoList));
                } else {
                    // A list of one entry or none (only the marker, or empty) is not put into edit
                    // mode.
                    if (photoList.size() <= 1) {
                        return;
                    }
                    photoAdapter.clear();
                    // Edit mode shows only real photos, so adapter positions index the stripped
                    // list directly.
                    photoAdapter.addAll(removeAddPhotoItem(photoList));
                    tvEdit.setText("取消");
                    isEditMode = true;
                    ivBack.setVisibility(View.GONE);
                    llDelete.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_deletephoto:
                // Nothing ticked means no event and no request.
                if (selectedIds.size() == 0) {
                    return;
                }
                // Posted before the request is sent; this activity also receives it and reloads
                // through initData.
                EventBus.getDefault().post(new PhotoCallbacks.PhotoDeleteEvent(selectedIds));
                // On success edit mode is left and the grid reloaded; on failure the error is only
                // logged and edit mode and the selection stay.
                photoPresenter.deletePhotos(selectedIds, new DataCallback<String>() {

                    @Override
                    public void onSuccess(String photoInfo) {
                        tvEdit.setText("编辑");
                        isEditMode = false;
                        ivBack.setVisibility(View.VISIBLE);
                        llDelete.setVisibility(View.GONE);
                        selectedIds.clear();
                        MyPhotoActivity.this.initData();
                    }

                    @Override
                    public void onFail(int errno, String tips) {
                        Logger2.log(tips);
                    }
                });
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(PhotoCallbacks.PhotoDeleteEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (event != null) {
            initData();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause, keyed by the class's simple name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    public List<PhotoModel> addAddPhotoItem(List<PhotoModel> list) {
        // Inserts the marker only when index 0 is not already one, so repeated calls are harmless:
        // [a, b] becomes [addphoto, a, b] and stays so on the next call. The passed list is
        // mutated and returned.
        if (list.size() == 0 || !(list.get(0).id.equals("addphoto"))) {
            //0是addphoto，非0的数据都是其后的元素
            PhotoModel photo = new PhotoModel();
            photo.id = "addphoto";
            list.add(0, photo);
        }
        return list;
    }

    public List<PhotoModel> removeAddPhotoItem(List<PhotoModel> list) {
        // Removes only a marker at index 0, so a list without one is returned unchanged; the same
        // list object is mutated.
        if (list.size() != 0 && (list.get(0).id.equals("addphoto"))) {
            list.remove(0);
        }
        return list;
    }
}
