/*
 * Lets the user compose and publish a feed post: a title, either up to nine pictures or one video,
 * an optional place, and who may see it. Picked media come back through onActivityResult into
 * mediaList, the grid adapter shows them, and mediaType ("all", "pic" or "video") decides which
 * picker the add buttons open and which upload call publishTrend makes. A place is either copied
 * from HomeActivity's static fields at start or picked in GetLocationDescActivity after the
 * location permission is granted. publishTrend encrypts the place fields, gathers the files and
 * posts them through AccountApi; isUploading blocks a second upload until a failure clears it. On
 * success a SwitchState(true) event is posted on EventBus and the screen closes.
 */
package com.mm.michat.personal.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.activity.GetLocationDescActivity;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.widget.ScrollViewEditText;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.RechargeHelper;
import unnamed.PublishImageAdapter;
import unnamed.OnAddClickListener;
import unnamed.OnItemSelectListener;
import unnamed.TrendModels;
import unnamed.AccountApi;
import unnamed.TrendItem;
import unnamed.ImageItem;
import unnamed.AvatarLoader;
import unnamed.CryptoUtils;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.LoadingDialog;
import unnamed.ClickFilter;
import unnamed.UserSession;
import unnamed.PackageConfig;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import unnamed.ConfirmDialog2;
import unnamed.Logger2;
import unnamed.PermissionUtils;
import unnamed.ActivityUtil;
import unnamed.ActivityNavigator2;
import unnamed.PermissionGrantedEvent;
import unnamed.PictureResultParser;
import unnamed.DataCallback;
import unnamed.UrlHandler;

/**
 * Takes all its widgets from ButterKnife binding in onCreate, so the bound fields are null until
 * initView runs after that bind.
 */
public class NewAddTrendsActivity extends MichatBaseActivity {

    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.tv_centertitle)
    public AppCompatTextView tvCentertitle;
    @BindView(R.id.arb_publishtrends)
    public AlxUrlRoundButton arbPublishtrends;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;
    @BindView(R.id.layout_userinfo)
    public LinearLayout layoutUserinfo;
    @BindView(R.id.iv_segmentationline)
    public ImageView ivSegmentationline;
    @BindView(R.id.iv_locationic)
    public ImageView ivLocationic;
    @BindView(R.id.tv_locationcontent)
    public AppCompatTextView tvLocationcontent;
    @BindView(R.id.tv_warning)
    public AppCompatTextView tvWarning;
    @BindView(R.id.iv_deletelocationcontent)
    public ImageView ivDeletelocationcontent;
    @BindView(R.id.layout_location)
    public LinearLayout layoutLocation;
    @BindView(R.id.iv_themeic)
    public ImageView ivThemeic;
    @BindView(R.id.tv_themecontent)
    public AppCompatTextView tvThemecontent;
    @BindView(R.id.iv_deletethemecontent)
    public ImageView ivDeletethemecontent;
    @BindView(R.id.layout_thendtheme)
    public LinearLayout layoutThendtheme;
    @BindView(R.id.iv_takethendphoto)
    public ImageView ivTakethendphoto;
    @BindView(R.id.tv_nickname)
    public AppCompatTextView tvNickname;
    @BindView(R.id.tv_trendmode)
    public AppCompatTextView tvTrendmode;
    @BindView(R.id.civ_userhead)
    public CircleImageView civUserhead;
    @BindView(R.id.et_title)
    public ScrollViewEditText etTitle;
    @BindView(R.id.gridview)
    public GridView gridview;
    @BindView(R.id.iv_addthendphoto)
    public ImageView ivAddthendphoto;
    @BindView(R.id.iv_addthendvideo)
    public ImageView ivAddthendvideo;
    @BindView(R.id.layout_trendaction)
    public LinearLayout layoutTrendaction;
    @BindView(R.id.layout_trendadd)
    public LinearLayout layoutTrendadd;

    /**
     * The media the user has chosen, in grid order; holds either picture items or a single video
     * item, never a mix, because each video pick clears it first.
     */
    private List<ImageItem> mediaList = new ArrayList<>();
    /**
     * Created in initView over mediaList; its item cap is switched between 9 for pictures and 1
     * for a video as results arrive.
     */
    private PublishImageAdapter mediaAdapter;

    /**
     * Makes the publish requests; its callbacks drive the loading dialog, the isUploading flag and
     * closing the screen.
     */
    private AccountApi publisher = new AccountApi();

    /**
     * Sent as the price with every publish; nothing in this screen changes it from "0".
     */
    private String price = "0";
    private int mediaIndex = 0;
    /**
     * Visibility value sent to the server: "public", "follower" or "chatters", set from the
     * audience action sheet.
     */
    private String viewmode = "public";
    private int viewModeIndex = 0;
    /**
     * Pictures still allowed, recomputed as 9 minus the items already chosen before each picker
     * launch.
     */
    private int count = 9;
    private String title = "";
    /**
     * Latches to true the first time exitActivity finds media or a title, and is never set back to
     * false.
     */
    private boolean hasChanges = false;
    /**
     * "all" means nothing is picked yet and the add tile offers a choice, "pic" and "video" lock
     * the add tile to that picker and select the upload path.
     */
    private String mediaType = "all";
    /**
     * Set just before an upload starts and cleared only on failure, so repeated taps on publish
     * start at most one request.
     */
    public boolean isUploading = false;
    /**
     * Made once per screen, so every publish attempt from this screen reuses the same id.
     */
    public String trendid = "";
    /**
     * Place of the post; filled from HomeActivity or from the location picker, and each non-empty
     * value is encrypted before upload.
     */
    String latLng = "";
    String district = "";
    String address = "";
    String province = "";
    String city = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_newaddtrends;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Joins the user id and the current epoch seconds as text, for example id "42" at second
        // 1000 gives "421000".
        trendid = UserSession.getUserid() + System.currentTimeMillis() / 1000;
        AvatarLoader.display(UserSession.getAvatarUrl(), civUserhead);
        tvNickname.setText(UserSession.getNickname());

        mediaAdapter = new PublishImageAdapter(mediaList, NewAddTrendsActivity.this);
        // Starts at the picture cap; a chosen video lowers it to 1.
        mediaAdapter.setMaxImages(9);
        gridview.setAdapter(mediaAdapter);

        // Must run after the views are bound because it writes into tvLocationcontent.
        loadLocationFromHome();
        mediaAdapter.setAddClickListener(new OnAddClickListener() {
            @Override
            public void onAddClick() {
                showMediaChooser();
            }
        });
        // Items marked selected are videos (set on 107 and 109 results) and open in the video
        // viewer with their cover; picture items open a one-item preview built from the label
        // path.
        mediaAdapter.setItemSelectListener(new OnItemSelectListener() {
            @Override
            public void onItemSelected(ImageItem item) {
                if (item == null) {
                    return;
                }
                if (item.selected) {
                    RechargeHelper.showImage(NewAddTrendsActivity.this, item.url, item.label);
                } else {
                    // Wraps the single picture as a one-element list so the shared preview can
                    // show it at index 0.
                    List<TrendsModel.PicturesBean> tempList = new ArrayList<>();
                    TrendsModel.PicturesBean trendsBean = new TrendsModel.PicturesBean();
                    trendsBean.converurl = item.label;
                    trendsBean.url = item.url;
                    tempList.add(trendsBean);
                    RechargeHelper.previewPictures(NewAddTrendsActivity.this, tempList, 0, true, "");
                }

            }
        });
    }

    void showMediaChooser() {
        // With nothing picked yet the user chooses photo or video; once a kind is chosen the add
        // tile goes straight to that picker.
        if (mediaType.equals("all")) {

            ActionSheetDialog.SheetClickListener listener = new ActionSheetDialog.SheetClickListener() {
                @Override
                public void onClick(int which) {
                    // The listener treats which as 1-based in the order the items were added, so 1
                    // is the photo item and 2 is the video item.
                    switch (which) {
                        case 1:
                            pickPictures();
                            break;
                        case 2:
                            pickVideo();
                            break;
                        default:
                            break;
                    }
                }
            };
            new ActionSheetDialog(this)
                    .create()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(true)
                    .addItem("照片", ActionSheetDialog.SheetItemColor.Blue, listener)
                    .addItem("视频", ActionSheetDialog.SheetItemColor.Blue, listener)
                    .show();
        } else if (mediaType.equals("video")) {
            pickVideo();
        } else if (mediaType.equals("pic")) {
            pickPictures();
        }
    }

    public void pickVideo() {
        // The video picker answers with request code 107, handled in onActivityResult.
        ActivityNavigator2.openVideoGallery(NewAddTrendsActivity.this, 107);
    }

    public void pickPictures() {

        // Only the free slots are offered; for example 3 chosen pictures leave 6.
        count = 9 -mediaList.size();
        // Request code 106 brings the pictures back; the last argument is false only when
        // MiChatApplication.sessionSeq is non-zero.
        if (MiChatApplication.sessionSeq != 0) {
            ActivityNavigator2.openImagePicker(NewAddTrendsActivity.this, count, 106, false);
        } else {
            ActivityNavigator2.openImagePicker(NewAddTrendsActivity.this, count, 106, true);
        }

    }

    @OnClick({R.id.iv_takethendphoto, R.id.iv_addthendvideo, R.id.iv_addthendphoto, R.id.layout_userinfo, R.id.iv_topback, R.id.arb_publishtrends, R.id.layout_location, R.id.iv_deletelocationcontent})
    public void onViewClicked(View view) {
        // Repeated taps on the same view within the filter's window are dropped before any case
        // runs.
        if (ClickFilter.isFastClick(view.getId())) return;

        switch (view.getId()) {
            case R.id.iv_topback:
                ActivityUtil.finishActivity(NewAddTrendsActivity.this);
                finish();
                break;
            case R.id.arb_publishtrends:
                ActivityUtil.finishActivity(NewAddTrendsActivity.this);
                // Checks for media and a title first and returns early, showing a toast, when
                // either is missing.
                publishTrend();
                break;
            case R.id.layout_location:
                // With the permission already held the picker opens at once; otherwise request
                // code 1005 leads to onPermissionsGranted or onPermissionsDenied, and the grant
                // path opens the picker.
                if (PermissionUtils.hasPermissions(this, LocationPerms)) {
                    openLocationPicker();
                } else {
                    PermissionUtils.requestPermissions(this, "需要开启位置权限，才能看到附近的位置。", 1005,
                            LocationPerms);
                }

                break;
            case R.id.layout_userinfo:

                ActionSheetDialog.SheetClickListener clickListener = new ActionSheetDialog.SheetClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Cases 1 to 3 follow the order of the three items added below and set the
                        // label, the index and the value sent to the server together.
                        switch (which) {
                            case 1:
                                tvTrendmode.setText("公开");
                                viewModeIndex = which;
                                viewmode = "public";
                                break;
                            case 2:
                                tvTrendmode.setText("我关注的人");
                                viewModeIndex = which;
                                viewmode = "follower";
                                break;
                            case 3:
                                tvTrendmode.setText("我的聊友");
                                viewModeIndex = which;
                                viewmode = "chatters";
                                break;
                            default:
                                break;
                        }
                    }
                };
                new ActionSheetDialog(this)
                        .create()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .addItem("公开", ActionSheetDialog.SheetItemColor.Blue, clickListener)
                        .addItem("我关注的人", ActionSheetDialog.SheetItemColor.Blue, clickListener)
                        .addItem("我的聊友", ActionSheetDialog.SheetItemColor.Blue, clickListener)
                        .show();
                break;
            case R.id.iv_addthendphoto:
                // Switching from a video to pictures asks first, because confirming empties
                // mediaList and resets mediaType to "all" before the picture picker opens with the
                // full 9 slots.
                if (mediaType.equals("video")) {
                    final ConfirmDialog2 dialog = new ConfirmDialog2(this)
                            .build();
                    dialog.setTitle("提示");
                    dialog.setMessage("添加后之前内容将被替换");
                    dialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            mediaType = "all";
                            mediaList.clear();
                            mediaAdapter.notifyDataSetChanged();
                            pickPictures();
                            dialog.dismiss();
                        }
                    });
                    dialog.setNegativeButton("取消", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    pickPictures();
                }
                break;
            case R.id.iv_addthendvideo:
                // Mirror of the picture case: switching from pictures to a video asks first, then
                // clears the chosen pictures before opening the video picker.
                if (mediaType.equals("pic")) {
                    final ConfirmDialog2 dialog = new ConfirmDialog2(this)
                            .build();
                    dialog.setTitle("提示");
                    dialog.setMessage("添加后之前内容将被替换");
                    dialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            mediaType = "all";
                            mediaList.clear();
                            mediaAdapter.notifyDataSetChanged();
                            pickVideo();
                            dialog.dismiss();
                        }
                    });
                    dialog.setNegativeButton("取消", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    pickVideo();
                }
                break;
            case R.id.iv_deletelocationcontent:
                // Restores the placeholder text and colour and hides the clear button, and empties
                // the coordinates, district and address so the next publish sends them blank.
                tvLocationcontent.setText("你在哪里？");
                tvLocationcontent.setTextColor(getResources().getColor(R.color.TextColorFinal));
                ivDeletelocationcontent.setVisibility(View.GONE);
                latLng="";
                district="";
                address="";
                break;
            default:
                break;
        }
    }

    public void openLocationPicker() {
        Intent intent = new Intent(this, GetLocationDescActivity.class);
        // The picked place comes back through onActivityResult, which reads it when the result
        // code is 8885.
        startActivityForResult(intent, 8885);
    }

    void publishTrend() {




        // Both checks run before isUploading is set, so a rejected attempt leaves the screen free
        // to try again.
        if (mediaList.size() == 0) {
            showShortToast("请添加视频或照片");
            return;
        }

        title = etTitle.getText().toString();
        if (StringUtils.isEmpty(title)) {
            showShortToast("请填写您的标题");
            return;
        }
        Logger2.d("uploadTrend","isUpdata1"+isUploading);
        // A tap while a request is still running returns here without doing anything; the flag is
        // cleared only in the failure callbacks.
        if (isUploading) {
            return;
        } else {
            Logger2.d("uploadTrend","isUpdata2"+isUploading);
            isUploading = true;
        }
        // The loading dialog cannot be cancelled and is closed in both success and failure
        // callbacks.
        LoadingDialog.showLoadingNotCancelable(NewAddTrendsActivity.this, "正在上传动态...");
        String latLng1 = "";

        // Each place field is encrypted with the session token and the package key only when it
        // has text; an empty input or an empty result from the encryptor is sent as "".
        if (!StringUtils.isEmpty(latLng)) {
            latLng1 = CryptoUtils.encrypt(latLng, MiChatApplication.sessionToken, PackageConfig.encryptKey);
            if (StringUtils.isEmpty(latLng1)) {
                latLng1 = "";
            }
        }
        String address1 = "";
        if (!StringUtils.isEmpty(address)) {
            address1 = CryptoUtils.encrypt(address, MiChatApplication.sessionToken, PackageConfig.encryptKey);
            if (StringUtils.isEmpty(address1)) {
                address1 = "";
            }
        }
        String district1 = "";
        if (!StringUtils.isEmpty(district)) {
            district1 = CryptoUtils.encrypt(district, MiChatApplication.sessionToken, PackageConfig.encryptKey);
            if (StringUtils.isEmpty(district1)) {
                district1 = "";
            }
        }
        String province1 = "";
        if (!StringUtils.isEmpty(province)) {
            province1 = CryptoUtils.encrypt(province, MiChatApplication.sessionToken, PackageConfig.encryptKey);
            if (StringUtils.isEmpty(province1)) {
                province1 = "";
            }
        }
        String city1 = "";
        if (!StringUtils.isEmpty(city)) {
            city1 = CryptoUtils.encrypt(city, MiChatApplication.sessionToken, PackageConfig.encryptKey);
            if (StringUtils.isEmpty(city1)) {
                city1 = "";
            }
        }

        // Video posts send the video file from url plus the cover file from label; picture posts
        // send the picture files from label.
        if (mediaType.equals("video")) {
            Map<String, File> filesList = new HashMap<>();
            // A path that does not exist is created as an empty file, with its parent folders, so
            // every item still yields a File to upload.
            for (int i = 0; i < mediaList.size(); i++) {
                File file = FileUtil.getFileByPath(mediaList.get(i).url);
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Files are keyed by file name, so two paths ending in the same name keep only the
                // later file.
                filesList.put(file.getName(), file);
            }
            Map<String, File> converfilesList = new HashMap<>();
            // A video from the system's picker has no cover and goes without one.
            for (int i = 0; i < mediaList.size(); i++) {
                File file = FileUtil.getFileByPath(mediaList.get(i).label);
                if (file == null) continue;
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                converfilesList.put(file.getName(), file);
            }
            // Sends the place, id, title, audience, price, video files and cover files in one
            // request; the callback runs the rest of the flow.
            publisher.publishTrendWithConvertFiles(district1, latLng1, address1, province1, city1, trendid, title, viewmode, price, filesList, converfilesList, new DataCallback<TrendItem>() {
                @Override
                public void onSuccess(TrendItem object) {
                    handleSuccess(object);
                }

                // isUploading stays true here because the screen finishes right after the success
                // event is posted.
                public void handleSuccess(TrendItem trendItem) {
                    Logger2.d(trendItem);
                    showShortToast("发布成功");
                    LoadingDialog.dismissLoading();
                    EventBus.getDefault().post(new TrendModels.SwitchState(true));
                    finish();
                }

                @Override
                public void onFail(int errCode, String msg) {
                    // Clearing the flag first lets the user publish again from the same screen
                    // after any failure.
                    isUploading =false;
                    Logger2.d(msg);
                    LoadingDialog.dismissLoading();
                    EventBus.getDefault().post(new TrendModels.SwitchState(false));

                    // Once the activity is finishing no dialog is built; the loading dialog and
                    // the failure event have already been handled above.
                    if( isFinishing() ) return ;
                    // Codes below -101 show the server's own message as a toast and in a dialog,
                    // for example -102; -101 and anything higher get the generic network message.
                    if (errCode <-101) {
                        ToastUtil.postShortToast(msg);
                        final ConfirmDialog2 dialog = new ConfirmDialog2(NewAddTrendsActivity.this)
                                .build();
                        dialog.setMessage(msg);
                        dialog.setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                               isUploading =false;
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        ToastUtil.postShortToast("上传失败，请检查网络重新上传");
                    }


                }
            });
        } else if (mediaType.equals("pic")) {
            Logger2.d("uploadTrend","isUpdata3"+isUploading);
            // Picture posts have no cover map; each picture's label holds the compressed or
            // cropped path set in onActivityResult.
            Map<String, File> filesList = new HashMap<>();
            for (int i = 0; i < mediaList.size(); i++) {
                File file = FileUtil.getFileByPath(mediaList.get(i).label);
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                filesList.put(file.getName(), file);
            }
            // Same parameters as the video request except there is a single file map.
            publisher.publishTrendWithAttachment(district1, latLng1, address1, province1,city1,trendid, title, viewmode, price, filesList, new DataCallback<TrendItem>() {
                @Override
                public void onSuccess(TrendItem object) {
                    handleSuccess(object);
                }

                // Unlike the video path, no success toast is shown before the screen closes.
                public void handleSuccess(TrendItem trendItem) {
                    Logger2.d(trendItem);
                    LoadingDialog.dismissLoading();
                    EventBus.getDefault().post(new TrendModels.SwitchState(true));
                    finish();
                }

                @Override
                public void onFail(int errCode, String msg) {
                    isUploading =false;
                    Logger2.d(msg);
                    LoadingDialog.dismissLoading();
                    EventBus.getDefault().post(new TrendModels.SwitchState(false));
                    if( isFinishing() ) return ;
                    if (errCode <-101) {
                        ToastUtil.postShortToast(msg);
                        final ConfirmDialog2 dialog = new ConfirmDialog2(NewAddTrendsActivity.this)
                                .build();
                        dialog.setMessage(msg);
                        dialog.setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isUploading =false;
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        ToastUtil.postShortToast("上传失败，请检查网络重新上传");
                    }
                }
            });
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 106, 107 and 109 carry media only when the result is OK; the location
        // picker's result is read in the else branch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 107:
                    // Only the first returned item is used, since a post holds one video.
                    List<LocalMedia> localMedia = PictureResultParser.obtainMediaResult(data);
                    if (localMedia.size() != 0) {
                        ImageItem item = new ImageItem();
                        item.url = localMedia.get(0).getPath();
                        // The cover path becomes the label, which the video upload sends as the
                        // cover and the grid shows for the item.
                        item.label = localMedia.get(0).getCoverPath();
                        item.selected = true;
                        mediaType = "video";
                        // A video replaces whatever was chosen and caps the grid at one item.
                        mediaAdapter.setMaxImages(1);
                        mediaList.clear();
                        mediaList.add(item);
                        mediaAdapter.setItems(mediaList);
                    }
                    break;
                case 106:
                    List<LocalMedia> localMedia1 = PictureResultParser.obtainMediaResult(data);
                    if (localMedia1.size() != 0) {

                        for (LocalMedia l : localMedia1) {
                            ImageItem item = new ImageItem();
                            // The label takes the compressed path when the picker compressed the
                            // image, otherwise the cropped path; url stays empty for pictures.
                            if (l.isCompressed()) {
                                item.label = l.getCompressPath();
                            } else {
                                item.label = l.getCutPath();
                            }
                            item.url = "";
                            item.selected = false;
                            mediaList.add(item);
                            // The list is non-empty right after an add, so each returned picture
                            // sets mediaType to "pic" and the cap back to 9.
                            if (mediaList.size() != 0) {
                                mediaType = "pic";
                                mediaAdapter.setMaxImages(9);
                            }

                        }
                        // New pictures are appended to those already chosen, which is why
                        // pickPictures offers only the free slots.
                        mediaAdapter.setItems(mediaList);

                    }
                    break;
                case 109:
                    // Builds the video item from the "videoPath" and "coverPath" extras and, like
                    // case 107, replaces the list with it.
                    ImageItem item = new ImageItem();
                    item.url = data.getStringExtra("videoPath");
                    item.label = data.getStringExtra("coverPath");
                    item.selected = true;
                    mediaType = "video";
                    mediaAdapter.setMaxImages(1);
                    mediaList.clear();
                    mediaList.add(item);
                    mediaAdapter.setItems(mediaList);
                    break;
                default:
                    break;
            }
        } else {
         // A PoiItem with an empty title changes nothing; a missing PoiItem shows an error toast
         // instead.
         if(resultCode == 8885){
             PoiItem poiItem = data.getParcelableExtra("poiItem");

             if (poiItem != null) {

                 if (!StringUtils.isEmpty(poiItem.getTitle())) {
                     tvLocationcontent.setText(poiItem.getTitle());
                     tvLocationcontent.setTextColor(getResources().getColor(R.color.TextColorPrimary3));
                     ivDeletelocationcontent.setVisibility(View.VISIBLE);
                     // Stores the point as its text form, the value later encrypted and sent as
                     // the location.
                     latLng = poiItem.getLatLonPoint().toString();
                     address = poiItem.getTitle();
                     province = poiItem.getProvinceName();
                     city = poiItem.getCityName();
                     district = poiItem.getAdName();
                     Logger2.d("MAPTEST", "lonandlat= " + latLng);
                     Logger2.d("MAPTEST", "address= " + address);
                     Logger2.d("MAPTEST", "Province= " + province);
                     Logger2.d("MAPTEST", "City= " + city);
                     Logger2.d("MAPTEST", "district= " + district);
                 }
             } else {
                 ToastUtil.postLongToast("获取位置信息异常，请稍后重试");
             }


         }
        }


    }

    public void loadLocationFromHome() {
        // The home place is used only when coordinates, district and address are all non-empty;
        // province and city are not copied here.
        if (!StringUtils.isEmpty(HomeActivity.latLng) && !StringUtils.isEmpty(HomeActivity.district) && !StringUtils.isEmpty(HomeActivity.address)) {
            tvLocationcontent.setText(HomeActivity.address);
            tvLocationcontent.setTextColor(getResources().getColor(R.color.TextColorPrimary3));
            ivDeletelocationcontent.setVisibility(View.VISIBLE);
            latLng = HomeActivity.latLng;
            address = HomeActivity.address;
            district = HomeActivity.district;
        }
    }


    @Override
    public void left_1_click(boolean doubleClick) {
        exitActivity();
    }

    @Override
    public void onBackPressed() {
        exitActivity();
    }

    public void exitActivity() {
        title = etTitle.getText().toString();
        // Any chosen media or a non-empty title counts as unsaved work and brings up the confirm
        // dialog instead of closing at once.
        if (mediaList.size() != 0 || !StringUtils.isEmpty(title)) {
            hasChanges = true;
        }
        if (hasChanges) {
            final ConfirmDialog2 dialog = new ConfirmDialog2(this)
                    .build();
            dialog.setMessage("确认退出本次编辑?");
            dialog.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the confirm button closes the screen; the cancel button's handler does
                    // nothing.
                    finish();
                }
            });
            dialog.setNegativeButton("取消", new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
            dialog.show();
        } else {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSelectDatas(TrendModels.FeedList datas) {
        // An empty list puts the chooser back to offering both photo and video.
        List<ImageItem> tempImageList = datas.getItems();

        if (tempImageList.size() == 0) {
            mediaType = "all";
        }
        // Replaces the list reference, and the free picture count follows from the new size, for
        // example 2 items leave 7.
        mediaList = tempImageList;
        count = 9 -mediaList.size();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the subscriber active only while the
        // screen is in the foreground and keeps the calls paired.
        EventBus.getDefault().register(this);
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // 1005 is the code used when asking for location from the location row, so only that grant
        // opens the picker and posts a PermissionGrantedEvent for coarse location.
        if (requestCode == 1005) {
            openLocationPicker();
            EventBus.getDefault().post(new PermissionGrantedEvent(Manifest.permission.ACCESS_COARSE_LOCATION));
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == 1005) {
            // A denial for the location request leads to a dialog offering to open the system
            // settings.
            showLocationSettingsDialog();
        }
    }

    public void showLocationSettingsDialog() {
        try {

            final ConfirmDialog2 dialog = new ConfirmDialog2(this).build();
            dialog.setCancelable(false);
            dialog.setTitle("获取地理位置失败");
            dialog.setMessage("使用附近位置功能需要开启位置权限，请前往系统设置设置");
            dialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the in-app link to UrlHandler, which takes the user on to the
                    // permission settings.
                    UrlHandler.handleUrl("in://power?type=location", NewAddTrendsActivity.this);
                }
            });
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            dialog.show();
        } catch (Exception e) {
            // Any error while building or showing the dialog is logged and not rethrown.
            Logger2.e(e.getMessage());
        }
    }

}
