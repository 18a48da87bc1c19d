/*
 * Lets the user compose and publish a trend post made of a title, up to nine pictures or one
 * video, a visibility mode, a price, an optional topic and an optional location. Picker and
 * recorder screens return media through onActivityResult into mediaList, which backs the grid
 * adapter and sets mediaType ("all" until media is chosen, then "pic" or "video"). On submit,
 * uploadTrend encrypts the location fields with the session token and sends either a video with
 * covers or a picture set through AccountApi, guarded by isUploading. Leaving the screen can save
 * title, media and settings to the "AddTrends" preference store, which restoreDraft reads back in
 * initView before the adapter is built.
 */
package com.mm.michat.personal.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.activity.GetLocationDescActivity;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.RechargeHelper;
import unnamed.OnAddClickListener;
import unnamed.OnItemClickListener;
import unnamed.TrendModels;
import unnamed.AccountApi;
import unnamed.TrendItem;
import unnamed.ImageItem;
import unnamed.CryptoUtils;
import unnamed.PreferenceStore;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.LoadingDialog;
import unnamed.ClickFilter;
import unnamed.LiveRoomUtils;
import unnamed.UserSession;
import unnamed.PackageConfig;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import unnamed.ConfirmDialog2;
import unnamed.Logger2;
import unnamed.ActivityUtil;
import unnamed.MediaGridAdapter;
import unnamed.UrlHandler;
import unnamed.PickerDialogFactory;
import unnamed.DataCallback;
import unnamed.PictureResultParser;
import unnamed.ListDialog;
import unnamed.ActivityNavigator2;
import unnamed.UpdateDialogManager;
import unnamed.WheelPickerDialog;

/**
 * All screen state lives in instance fields that are shared by the click handlers, the
 * activity-result handler, the upload callbacks and the draft save and restore methods.
 */
public class AddTrendsActivity extends MichatBaseActivity {
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.tv_centertitle)
    public TextView tvCentertitle;
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.gridview)
    public GridView gridview;
    @BindView(R.id.tv_price)
    public SuperTextView tvPrice;
    @BindView(R.id.tv_trend_mode)
    public TextView tv_trend_mode;
    @BindView(R.id.et_title)
    public EditText etTitle;
    @BindView(R.id.tv_trendsample)
    public TextView tvTrendsample;

    @BindView(R.id.sb_switch_area)
    public SwitchButton sb_switch_area;
    @BindView(R.id.tv_topic)
    public TextView tv_topic;
    @BindView(R.id.tv_area)
    public TextView tv_area;
    @BindView(R.id.ll_topic)
    public LinearLayout ll_topic;
    @BindView(R.id.iv_arrow_topic)
    public ImageView iv_arrow_topic;
    @BindView(R.id.ll_topic_name)
    public LinearLayout ll_topic_name;
    @BindView(R.id.tv_topic_temp)
    public TextView tv_topic_temp;

    /**
     * Target that the clickable end of the rules text opens, read from preferences in initView; an
     * empty value hides the rules line.
     */
    String trends_help;

    private MediaGridAdapter mediaAdapter;
    /**
     * Picture items keep their image path in label, with url empty and selected false; a video
     * item keeps the video path in url, the cover path in label and selected true. restoreDraft
     * and setSelectDatas reassign the whole list.
     */
    private List<ImageItem> mediaList = new ArrayList<>();
    private AccountApi trendUploader = new AccountApi();
    /**
     * "0" means free; otherwise it holds the wheel label chosen in the price picker, one of "4",
     * "6", "8" or "10".
     */
    private String price = "0";
    /**
     * Kept so that reopening the price wheel preselects the last choice.
     */
    private int priceIndex = 0; //默认选择第一个
    /**
     * One of "public", "follower" or "chatters"; it is sent with the post and stored in the draft.
     */
    private String viewmode = "public";
    /**
     * Remaining picture slots, computed as 9 minus the current item count and passed to the image
     * picker; for example, 3 chosen pictures leave 6.
     */
    private int count = 9;
    private String title = "";
    private String topicId;
    /**
     * "all" makes the add button ask for photo or video, "pic" opens the image picker directly and
     * "video" opens the recorder; uploadTrend also branches on it.
     */
    private String mediaType = "all";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_addtrends;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // An optional topic can be preset by the caller; a non-empty topic_name swaps the
        // placeholder row for the topic chip.
        if (getIntent() != null) {
            topicId = getIntent().getStringExtra("topic_id");
            if (getIntent().hasExtra("topic_name") && !TextUtils.isEmpty(getIntent().getStringExtra("topic_name"))) {
                tv_topic.setText(getIntent().getStringExtra("topic_name"));
                ll_topic_name.setVisibility(View.VISIBLE);
                tv_topic_temp.setVisibility(View.GONE);
            }
        }
        // Concatenates the user id with the current epoch seconds as text; for example, user "42"
        // at second 5000 gives "425000". It is built once per screen, so repeated upload attempts
        // reuse the same id.
        trendid = UserSession.getUserid() + System.currentTimeMillis() / 1000;
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        // Reading the rules link happens before showPostRules, whose span opens whatever
        // trends_help holds at click time.
        PreferenceStore mPreferenceStore = new PreferenceStore(PreferenceStore.PREFS_NAME);
        trends_help = mPreferenceStore.getString("trends_help");
        tvCentertitle.getPaint().setFakeBoldText(true);
        if (!StringUtils.isEmpty(trends_help)) {
            tvTrendsample.setVisibility(View.VISIBLE);
        } else {
            tvTrendsample.setVisibility(View.GONE);
        }
        // Alpha 77 out of 255 (about 30%) dims the submit button until a title and media are both
        // present. The button still takes clicks, and onViewClicked repeats the checks.
        tvRight.getBackground().setAlpha(77);
        // This must run before the adapter is created, because it can replace mediaList and
        // mediaType; the adapter then gets the restored list and a max count taken from the
        // restored mediaType.
        restoreDraft();
        mediaAdapter = new MediaGridAdapter(mediaList, this);
        // One slot for a video and nine otherwise.
        if (mediaType.equals("video")) {
            mediaAdapter.setMaxCount(1);
        }
        if (mediaType.equals("pic")) {
            mediaAdapter.setMaxCount(9);
        }
        if (mediaType.equals("all")) {
            mediaAdapter.setMaxCount(9);
        }

        gridview.setAdapter(mediaAdapter);
        // 设置添加按钮点击监听
        mediaAdapter.setOnAddClickListener(new OnAddClickListener() {
            @Override
            public void onAddClick() {
                showMediaPicker();
            }
        });

        // 设置项目点击监听（播放视频或预览图片）
        mediaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ImageItem item, int position) {
                // selected marks a video item; for a video, url is the file and label is the
                // cover.
                if (item == null) return;
                try {
                    if (item.selected) {
                        // 是视频，播放
                        RechargeHelper.playVideo(AddTrendsActivity.this, item.url, item.label);
                    } else {
                        // 是图片，预览
                        List<String> urls = new ArrayList<>();
                        // The preview list is built from each item's label, which is the local
                        // image path for pictures, so position indexes straight into it.
                        for (ImageItem imgItem : mediaList) {
                            urls.add(imgItem.label);
                        }
                        RechargeHelper.showImagePreview(AddTrendsActivity.this, urls, position);
                    }
                } catch (Exception e) {
                    // 预览/播放失败
                }
            }
        });
        showPostRules();
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as updateTitleButtonAlpha: the title must have non-blank text and at
                // least one media item must be present.
                if (s.toString().trim().length() > 0 && mediaList.size() > 0) {
                    tvRight.getBackground().setAlpha(255);
                } else {
                    tvRight.getBackground().setAlpha(77);
                }
            }
        });

        sb_switch_area.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("NewApi")
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // On API 23 and later, an ungranted coarse location permission is requested with
                // request code 0. onRequestPermissionsResult then either starts locating or turns
                // the switch back off.
                if (isChecked) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            startLocating();
                        } else {
                            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
                        }
                    } else {
                        startLocating();
                    }
                } else {
                    // 关闭时清除定位信息
                    tv_area.setText("所在位置");
                    latLng = "";
                    district = "";
                    address = "";
                }
            }
        });

        tv_trend_mode.setText("公开");

        // The topic row is shown only when the server config has have_topic equal to 1; without a
        // config, the layout's own visibility stays.
        SysParamBean sysParams = UpdateDialogManager.getSysParam();
        if (sysParams != null && sysParams.config != null) {
            if (sysParams.config.have_topic == 1) {
                ll_topic.setVisibility(View.VISIBLE);
            } else {
                ll_topic.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Makes the last four characters of the rules sentence a blue, underlined link that hands
     * trends_help to UrlHandler. LinkMovementMethod is needed for the ClickableSpan to receive
     * taps.
     */
    void showPostRules() {
        SpannableStringBuilder textContent = new SpannableStringBuilder("禁止上传各种政治、广告、淫秽、侮辱、暴力等内容，一旦被举报将立即禁言或者封号；请查看动态规范");
        CharSequence subString = "禁止上传各种政治、广告、淫秽、侮辱、暴力等内容，一旦被举报将立即禁言或者封号；请查看动态规范".toString();
        // The span runs from length minus 4 to length; for a sentence of length L it covers
        // characters L-4 through L-1, the closing four-character phrase.
        int index = subString.length() - 4;
        textContent.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UrlHandler.handleUrl(trends_help, AddTrendsActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#0066FF"));
                ds.setUnderlineText(true);
            }
        }, index,
                subString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTrendsample.setMovementMethod(LinkMovementMethod.getInstance());
        tvTrendsample.setText(textContent);
    }

    /**
     * 显示媒体选择弹窗（根据媒体类型）
     */
    void showMediaPicker() {
        //选择
        if (mediaType.equals("all")) {
            // With no media type fixed yet, the user chooses between the photo and video rows.
            // Request code 106 (pictures) and 107 (video) match the cases in onActivityResult.
            List<String> contents = new ArrayList<String>();
            contents.add("照片");
            contents.add("视频");
            ListDialog listDialog = new ListDialog(this, R.style.CustomNewDialog, contents);
            listDialog.setChoiceListener(new ListDialog.ChoiceListener() {
                @Override
                public void onChoice(int which) {
                    // which is the id of the tapped row: ll_manager_1 for the first entry (photo)
                    // and ll_manager_2 for the second (video).
                    switch (which) {
                        case R.id.ll_manager_1:
                            // Remaining picture slots; for example, 4 existing items let the
                            // picker return at most 5. The picker's last flag depends on whether
                            // MiChatApplication.sessionSeq is nonzero.
                            count = 9 - mediaList.size();
                            if (MiChatApplication.sessionSeq != 0) {
                                //开启图片选择器
                                ActivityNavigator2.openImagePicker(AddTrendsActivity.this, count, 106, false);
                            } else {
                                ActivityNavigator2.openImagePicker(AddTrendsActivity.this, count, 106, true);
                            }
                            break;
                        case R.id.ll_manager_2:
                            ActivityNavigator2.openVideoRecorder(AddTrendsActivity.this, 107);
                            break;
                    }

                }
                @Override
                public void onCancel() {

                }
            });
            listDialog.show();
        } else if (mediaType.equals("video")) {
            ActivityNavigator2.openVideoRecorder(this, 107);
        } else if (mediaType.equals("pic")) {
            // Same slot calculation as the photo row of the "all" case.
            count = 9 - mediaList.size();
            //开启图片选择器
            ActivityNavigator2.openImagePicker(AddTrendsActivity.this, count, 106, true);
        }

    }


    /**
     * ClickFilter.isFastClick, keyed by the view id, drops rapid repeated taps on the same view
     * before any case runs.
     */
    @OnClick({R.id.tv_right, R.id.tv_price, R.id.iv_topback, R.id.tv_area, R.id.ll_topic, R.id.ll_trend_mode, R.id.iv_delete_topic, 2131298836})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_topic:
                // Request code 999 is read back in onActivityResult, which fills topicId and shows
                // the topic chip.
                Intent intent = new Intent(AddTrendsActivity.this, ChooseTopicActivity.class);
                startActivityForResult(intent, 999);
                break;
            case R.id.tv_right:
                ActivityUtil.hideKeyboard(this);
                // Stored in the field, because uploadTrend and finishWithDraft both read title. A
                // blank title is rejected first and an empty media list second, each with its own
                // toast.
                title = etTitle.getText().toString();
                if (!StringUtils.isEmpty(title) && title.trim().length() > 0) {
                    int size = mediaList.size();
                    if (size == 0) {
                        ToastUtil.postShortToast("请添加视频或照片");
                        break;
                    }
                    uploadTrend();
                } else {
                    ToastUtil.postShortToast("请填写您的标题");
                }
                break;
            case R.id.iv_topback:
                ActivityUtil.hideKeyboard(this);
                exitActivity();
                break;
            case R.id.tv_area:
                openLocationPicker();
                break;
            case R.id.tv_price:
                // Index 0 of the wheel is the free label and maps to price "0"; any other index
                // uses the label text, so index 2 gives price "6".
                WheelPickerDialog dialog = (WheelPickerDialog) PickerDialogFactory.createPickerDialog(
                        new WheelPickerDialog(AddTrendsActivity.this, new String[]{"免费", "4", "6", "8", "10"}));
                dialog.setCycleDisable(true);

                dialog.setSelectedIndex(priceIndex);
                dialog.setOnSelectListener(new WheelPickerDialog.OnSelectListener() {
                    @Override
                    public void onSelect(int index, String item) {
                        // The index is saved so the next dialog opens on the same entry.
                        priceIndex = index;
                        tvPrice.setRightText(item);
                        if (index == 0) {
                            price = "0";
                        } else {
                            price = item;
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.ll_trend_mode:
                showViewModeDialog();
                break;
            // Clears the topic chip and restores the placeholder and arrow. topicId becomes an
            // empty string rather than null, and that is what the upload sends.
            case R.id.iv_delete_topic:
                ll_topic_name.setVisibility(View.GONE);
                tv_topic_temp.setVisibility(View.VISIBLE);
                iv_arrow_topic.setVisibility(View.VISIBLE);
                topicId = "";

                break;
            default:
                break;
        }
    }

    /**
     * 显示查看模式选择弹窗
     */
    private void showViewModeDialog() {
        // The row order fixes the mapping: first row gives "public", second gives "follower" and
        // third gives "chatters"; the label and the viewmode value are set together.
        List<String> contents = new ArrayList<String>();
        contents.add("公开");
        contents.add("我关注的人");
        contents.add("我的聊友");
        ListDialog listDialog = new ListDialog(this, R.style.CustomNewDialog, contents);
        listDialog.setChoiceListener(new ListDialog.ChoiceListener() {
            @Override
            public void onChoice(int which) {
                switch (which) {
                    case R.id.ll_manager_1:
                        tv_trend_mode.setText("公开");
                        viewmode = "public";
                        break;
                    case R.id.ll_manager_2:
                        tv_trend_mode.setText("我关注的人");
                        viewmode = "follower";
                        break;
                    case R.id.ll_manager_3:
                        tv_trend_mode.setText("我的聊友");
                        viewmode = "chatters";
                        break;
                }
            }

            @Override
            public void onCancel() {
                // 取消
            }
        });
        listDialog.show();
    }

    /**
     * Called after every media change, because the TextWatcher reacts only to title edits.
     */
    private void updateTitleButtonAlpha() {
        String title = etTitle.getText().toString();
        if (title.trim().length() > 0 && mediaList.size() > 0) {
            tvRight.getBackground().setAlpha(255);
        } else {
            tvRight.getBackground().setAlpha(77);
        }
    }


    /**
     * Set true before an upload starts and reset only by the failure callbacks; on success the
     * screen finishes while the flag is still set.
     */
    public boolean isUploading = false;
    public String trendid = "";

    /**
     * Ignores calls while an upload is in flight, then shows a non-cancelable loading dialog. Each
     * non-empty location field is encrypted with MiChatApplication.sessionToken and
     * PackageConfig.encryptConfig, and an empty encryption result falls back to an empty string.
     * The work then splits by mediaType: "video" sends video files plus cover files, and "pic"
     * sends picture files. Both paths report through a DataCallback that finishes the screen on
     * success or resets the guard and explains the failure.
     */
    void uploadTrend() {
        Logger2.d("uploadTrend", "isUpdata1" + isUploading);
        if (isUploading) return;
        Logger2.d("uploadTrend", "isUpdata2" + isUploading);
        isUploading = true;
        LoadingDialog.showLoadingNotCancelable(this, "正在上传动态...");

        // 获取位置信息
        String latLngStr = "";
        // latLng is either "lat,lng" from startLocating or the LatLonPoint text from the location
        // picker.
        if (!StringUtils.isEmpty(latLng)) {
            String latLngEncrypted = CryptoUtils.encrypt(
                    latLng, MiChatApplication.sessionToken, PackageConfig.encryptConfig);
            if (!StringUtils.isEmpty(latLngEncrypted)) {
                latLngStr = latLngEncrypted;
            }
        }


        String addressStr = "";
        if (!StringUtils.isEmpty(address)) {
            String addressEncrypted = CryptoUtils.encrypt(
                    address, MiChatApplication.sessionToken, PackageConfig.encryptConfig);
            if (!StringUtils.isEmpty(addressEncrypted)) {
                addressStr = addressEncrypted;
            }
        }
        String districtStr = "";
        if (!StringUtils.isEmpty(district)) {
            String  districtEncrypted = CryptoUtils.encrypt(
                    district, MiChatApplication.sessionToken, PackageConfig.encryptConfig);
            if (!StringUtils.isEmpty(districtEncrypted)) {
                districtStr = districtEncrypted;
            }
        }

        String provinceStr = "";
        if (!StringUtils.isEmpty(province)) {
            String  provinceEncrypted = CryptoUtils.encrypt(
                    province, MiChatApplication.sessionToken, PackageConfig.encryptConfig);
            if (!StringUtils.isEmpty(provinceEncrypted)) {
                provinceStr = provinceEncrypted;
            }
        }
        String cityStr = "";
        if (!StringUtils.isEmpty(city)) {
            String  cityEncrypted = CryptoUtils.encrypt(
                    city, MiChatApplication.sessionToken, PackageConfig.encryptConfig);
            if (!StringUtils.isEmpty(cityEncrypted)) {
                cityStr = cityEncrypted;
            }
        }
        // 分类型上传
        if (mediaType.equals("video")) {
            // Video files are keyed by file name. A missing file is created empty, with its parent
            // folders, so every item contributes a File; items with the same name share one key,
            // and the last one wins.
            Map<String, File> fileList = new HashMap<>();
            for (int i = 0; i < mediaList.size(); i++) {
                File file = FileUtil.getFileByPath(mediaList.get(i).url);
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();//异常抓取及日志打印
                    }
                }
                fileList.put(file.getName(), file);
            }
            Map<String, File> coverList = new HashMap<>();
            // Covers come from label, the same field that holds the cover path for video items. A
            // clip from the camera's recorder has no cover and goes without one.
            for (int i = 0; i < mediaList.size(); i++) {
                File coverFile = FileUtil.getFileByPath(mediaList.get(i).label);
                // Items with no cover path yield no File here and are skipped.
                if (coverFile == null) continue;
                if (!coverFile.exists()) {
                    coverFile.getParentFile().mkdirs();
                    try {
                        coverFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();//异常抓取及日志打印
                    }
                }
                coverList.put(coverFile.getName(), coverFile);
            }

            // The title is trimmed and then encoded before sending. topicId is null when no topic
            // was preset or chosen.
            trendUploader.publishTrend(districtStr, latLngStr, addressStr,  provinceStr, cityStr,topicId,trendid, StringUtils.encodeText(StringUtils.trimText(title)),
                    viewmode, price, fileList, coverList, new DataCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            handlePublished((TrendItem) data);
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            // Failure clears the guard so the user can retry, closes the loading
                            // dialog and posts SwitchState(false) on EventBus.
                            isUploading = false;
                            Logger2.d(errorMsg);
                            LoadingDialog.dismissLoading();
                            // 通知动态页面发布失败
                            EventBus.getDefault().post((new TrendModels.SwitchState(false)));
                            if (!isFinishing()) {
                                // Codes below -101, such as -102, show the server message in a
                                // non-cancelable dialog; -101 and higher, such as -1, show only
                                // the generic retry toast.
                                if (errorCode < -101) {
                                    ToastUtil.postShortToast(errorMsg);
                                    ConfirmDialog2 dialog = new ConfirmDialog2(AddTrendsActivity.this).build();
                                    dialog.setMessage(errorMsg);
                                    dialog.setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            isUploading = false;
                                        }
                                    });
                                    dialog.setCancelable(false);
                                    dialog.show();
                                } else {
                                    ToastUtil.postShortToast("上传失败，请检查网络重新上传");
                                }
                            }
                        }

                        // Success shows the review toast, posts SwitchState(true) and finishes
                        // with draft flag false, so any saved draft is marked as absent.
                        public void handlePublished(TrendItem data) {
                            Logger2.d(data);
                            ToastUtil.postShortToast("发布成功，等待审核");
                            LoadingDialog.dismissLoading();
                            // 通知动态页面发布成功
                            EventBus.getDefault().post((new TrendModels.SwitchState(true)));
                            finishWithDraft(false);
                        }
                    });
        } else if (mediaType.equals("pic")) {
            Logger2.d("uploadTrend", "isUpdata3" + isUploading);
            Map<String, File> fileList = new HashMap<>();
            for (int i = 0; i < mediaList.size(); i++) {
                // Pictures keep their local path in label, so the file map is built from label
                // rather than url.
                File file = FileUtil.getFileByPath(mediaList.get(i).label);
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();//异常抓取及日志打印
                    }
                }
                fileList.put(file.getName(), file);
            }
            // Same fields as the video call, but with no cover map.
            trendUploader.publishThemeTrend(districtStr, latLngStr, addressStr, provinceStr, cityStr, topicId,trendid,   StringUtils.encodeText(StringUtils.trimText(title)),
                    viewmode, price, fileList, new DataCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            handlePublished((TrendItem) data);
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            isUploading = false;
                            Logger2.d(errorMsg);
                            LoadingDialog.dismissLoading();
                            // 通知动态页面发布失败
                            EventBus.getDefault().post((new TrendModels.SwitchState(false)));
                            if (!isFinishing()) {
                                if (errorCode < -101) {
                                    ToastUtil.postShortToast(errorMsg);
                                    ConfirmDialog2 dialog = new ConfirmDialog2(AddTrendsActivity.this).build();
                                    dialog.setMessage(errorMsg);
                                    dialog.setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            isUploading = false;
                                        }
                                    });
                                    dialog.setCancelable(false);
                                    dialog.show();
                                } else {
                                    ToastUtil.postShortToast("上传失败，请检查网络重新上传");
                                }
                            }

                        }

                        public void handlePublished(TrendItem data) {
                            ToastUtil.postShortToast("发布成功，等待审核");
                            Logger2.d(data);
                            LoadingDialog.dismissLoading();
                            // 通知动态页面发布成功
                            EventBus.getDefault().post((new TrendModels.SwitchState(true)));
                            finishWithDraft(false);
                        }
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Binding happens after the base onCreate; the bound views are used by initView and all
        // handlers.
        ButterKnife.bind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Successful results are dispatched by request code. The location picker is recognised by
        // result code 8885 instead of RESULT_OK, whatever request code it answers.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 999://议题
                    try {
                        // Any exception, such as one from a null data intent, is swallowed, and
                        // return skips the shared code after the switch.
                        topicId = data.getStringExtra("topic_id");
                        String topic_name = data.getStringExtra("topic_name");
                        tv_topic.setText(topic_name);
                        ll_topic_name.setVisibility(View.VISIBLE);
                        tv_topic_temp.setVisibility(View.GONE);
                        iv_arrow_topic.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                    return;
                case 106:
                    // Each picture uses the compressed path when compression ran and the crop path
                    // otherwise. Items with an empty path are skipped, and the rest are appended
                    // to the existing list, which fixes mediaType to "pic".
                    List<LocalMedia> selectImagelist = PictureResultParser.parseResult(data);
                    if (selectImagelist.size() != 0) {
                        for (LocalMedia image : selectImagelist) {
                            ImageItem item = new ImageItem();
                            if (image.isCompressed()) {
                                item.label = image.getCompressPath();
                            } else {
                                item.label = image.getCutPath();
                            }
                            try {
                                if (!StringUtils.isEmpty(item.label)) {
                                    item.url = "";
                                    item.selected = false;
                                    mediaList.add(item);
                                    if (mediaList.size() != 0) {
                                        mediaType = "pic";
                                        mediaAdapter.setMaxCount(9);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Logger2.e(" addTrendsGridBean.coverUrl 图片不存在 ");
                            }
                        }
                        updateTitleButtonAlpha();
                        mediaAdapter.setData(mediaList);// 刷新列表
                    }
                    break;
                case 107:
                    List<LocalMedia> selectVideolist = PictureResultParser.parseResult(data);
                    if (selectVideolist.size() != 0) {
                        // Only the first returned video is used. The list is cleared first, so a
                        // video replaces any earlier pictures and the grid allows a single slot.
                        ImageItem item = new ImageItem();
                        item.url = selectVideolist.get(0).getPath();
                        item.label = selectVideolist.get(0).getCoverPath();
                        item.selected = true;
                        mediaType = "video";
                        mediaAdapter.setMaxCount(1);
                        mediaList.clear();
                        mediaList.add(item);
                        mediaAdapter.setData(mediaList);// 刷新列表
                        updateTitleButtonAlpha(); // 更新按钮透明度
                    }
                    break;

                case 109: // 视频录制结果
                    ImageItem item = new ImageItem();
                    // Reads the recorder's extras directly, so the cover path may be null; the
                    // upload then sends that item without a cover.
                    item.url = data.getStringExtra("videoPath"); // 视频路径
                    item.label = data.getStringExtra("coverPath"); // 封面路径
                    item.selected = true; // 标记为视频类型

                    // 更新媒体类型为视频
                    mediaType = "video";
                    mediaAdapter.setMaxCount(1); // 视频最大数量为1

                    // 清空并添加视频文件
                    mediaList.clear();
                    mediaList.add(item);

                    mediaAdapter.setData(mediaList);
                    updateTitleButtonAlpha(); // 更新按钮透明度
                    break;

            }
        } else if (resultCode == 8885) {
            // Fills the location fields from the chosen place: its title becomes both the area
            // label and the address, its LatLonPoint text becomes latLng, and its AdName becomes
            // district.
            PoiItem poiItem = data.getParcelableExtra("poiItem");
            if (poiItem != null) {
                if (tv_area != null) {
                    tv_area.setText(poiItem.getTitle());
                }
                latLng = poiItem.getLatLonPoint().toString();
                address = poiItem.getTitle();
                province = poiItem.getProvinceName();
                city = poiItem.getCityName();
                district = poiItem.getAdName();
            }
        }
    }
    /**
     * 返回退出
     */
    @Override
    public void onBackPressed() {
        // Back goes through the same keep-or-discard prompt as the top back button.
        exitActivity();
    }

    /**
     * Once set true it stays true for the life of the screen.
     */
    private boolean hasContent = false;

    /**
     * Any media or a non-empty title triggers the keep-or-discard dialog; otherwise the screen
     * finishes and the draft flag is cleared.
     */
    public void exitActivity() {
        title = etTitle.getText().toString();
        if (mediaList.size() != 0 || !StringUtils.isEmpty(title)) {
            hasContent = true;
        }
        if (hasContent) {
            ConfirmDialog2 dialog = new ConfirmDialog2(AddTrendsActivity.this).build();
            dialog.setMessage("保留此次编辑?");
            dialog.setPositiveButton("保留", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWithDraft(true);
                }
            });
            dialog.setNegativeButton("不保留", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWithDraft(false);
                }
            });
            dialog.show();
        } else {
            finishWithDraft(false);
        }
    }

    // 退出时存草稿箱内容
    private void finishWithDraft(boolean content) {
        // DraftContent is written on every exit. false makes restoreDraft ignore the keys left
        // from an earlier draft, and true saves the list as Gson JSON, the title, and
        // "viewmode:price:mediaType", for example "follower:6:pic".
        new PreferenceStore("AddTrends").put("DraftContent", content);
        if (content) {
            String DraftList = new Gson().toJson(mediaList);
            new PreferenceStore("AddTrends").saveString("DraftList", DraftList); //列表
            new PreferenceStore("AddTrends").saveString("DraftTitle", title); //标题
            new PreferenceStore("AddTrends").saveString("DraftVPT", viewmode + ":" + price+":"+mediaType); //查看权限:价格:媒体类型
        }
        finish();
    }

    /**
     * Restores only when DraftContent exists and is true. Title, list and settings are restored
     * independently, each only when its key holds a non-empty string, and a restored title turns
     * the submit button opaque even if no media came back.
     */
    private void restoreDraft() {
        // 读取草稿标记
        boolean hasDraft = new PreferenceStore("AddTrends")
                .contains("DraftContent");

        // 如果有草稿，恢复内容
        if (hasDraft && new PreferenceStore("AddTrends")
                .getBoolean("DraftContent", false)) {

            // 恢复标题
            if (new PreferenceStore("AddTrends")
                    .contains("DraftTitle") &&
                    !StringUtils.isEmpty(new PreferenceStore("AddTrends")
                            .getString("DraftTitle"))) {
                String draftTitle = new PreferenceStore("AddTrends").getString("DraftTitle", "");
                etTitle.setText(draftTitle);
                etTitle.setSelection(etTitle.getText().toString().length()); //光标显示在输入框最后面
                tvRight.getBackground().setAlpha(255);
            }

            // 恢复媒体列表
            if (new PreferenceStore("AddTrends")
                    .contains("DraftList") &&
                    !StringUtils.isEmpty(new PreferenceStore("AddTrends")
                            .getString("DraftList"))) {
                String DraftList =  new PreferenceStore("AddTrends").getString("DraftList", "");
                // Replaces the list object itself; this happens before initView builds the
                // adapter, so the adapter receives the restored items.
                mediaList = new Gson()
                    .fromJson(DraftList,
                            new TypeToken<List<ImageItem>>(){}.getType());
            }

            // 恢复查看权限、价格和媒体类型
            if (new PreferenceStore("AddTrends")
                    .contains("DraftVPT") &&
                    !StringUtils.isEmpty(new PreferenceStore("AddTrends")
                            .getString("DraftVPT"))) {
                try {
                    String viewmode_price = new PreferenceStore("AddTrends")
                            .getString("DraftVPT", "public:0:all");

                    // 解析并设置权限
                    String[] parts = viewmode_price.split(":");
                    viewmode = parts[0];
                    if (viewmode.equals("public")) {
                        tv_trend_mode.setText("公开");
                    }
                    if (viewmode.equals("follower")) {
                        tv_trend_mode.setText("我关注的人");
                    }
                    if (viewmode.equals("chatters")) {
                        tv_trend_mode.setText("我的聊友");
                    }
                    price = parts[1];
                    // "0" is shown as the free label, and any other stored price is shown as
                    // stored.
                    if (price.equals("0")) {
                        tvPrice.setRightText("免费");
                    } else {
                        tvPrice.setRightText(price);
                    }
                    mediaType = parts[2];
                } catch (Exception e) {
                    viewmode = "public";
                    price = "0";
                    mediaType = "all";
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSelectDatas(TrendModels.FeedList feedList) {
        // Replaces mediaList with the event's list. An empty list resets mediaType to "all", so
        // the next add asks for photo or video again, and count is recomputed from the new size.
        List<ImageItem> getItems = feedList.getItems();
        if (getItems != null) {
            if (getItems.size() == 0) {
                mediaType = "all";
            }
            mediaList = getItems;
            count = 9 - getItems.size();
            updateTitleButtonAlpha();
        }
    }

    private String andrid_Platform;
    /**
     * The location fields are filled by startLocating or by the location picker, and the switch
     * clears the first three; an empty field is not sent encrypted.
     */
    String latLng = "";
    String district = "";
    String address = "";
    String province = "";
    String city = "";
    /**
     * Created lazily in initLocationClient and released and nulled in onDestroy.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;

    // 初始化定位服务 高德地图定位
    public void initLocationClient() {
        locationClient = new AMapLocationClient(
                MiChatApplication.getAppContext());
        AMapLocationListener locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation loc) {
                Logger2.d("MAPTEST", "onLocationChanged");
                if (null != loc) {
                    // 解析定位结果
                    int errorCode = loc.getErrorCode();
                    if (errorCode == 0) {
                        // String.valueOf turns a null value into the text "null", which is not
                        // empty, so such fields are still stored.
                        String latitude = String.valueOf(loc.getLatitude());
                        String longitude = String.valueOf(loc.getLongitude());
                        String province = String.valueOf(loc.getProvince());
                        String city = String.valueOf(loc.getCity());
                        String district = String.valueOf(loc.getDistrict());
                        String street = String.valueOf(loc.getStreet());
                        if (!StringUtils.isEmpty(latitude)) {
                            MiChatApplication.latitude = latitude;
                            new PreferenceStore(PreferenceStore.sysSettingKey).saveString("latitude", latitude);
                        }
                        if (!StringUtils.isEmpty(longitude)) {
                            MiChatApplication.longitude = longitude;
                            new PreferenceStore(PreferenceStore.sysSettingKey).saveString("longitude", longitude);
                        }
                        if (!StringUtils.isEmpty(province)) {
                            MiChatApplication.sessionArea = province;
                            new PreferenceStore(PreferenceStore.sysSettingKey).saveString("Province", province);
                        }
                        if (!StringUtils.isEmpty(city)) {
                            MiChatApplication.cachedCity = city;
                            new PreferenceStore(PreferenceStore.sysSettingKey).saveString("City", city);
                        }
                        if (!StringUtils.isEmpty(district)) {
                            MiChatApplication.cachedDistrict = district;
                            new PreferenceStore(PreferenceStore.sysSettingKey).saveString("District", district);
                        }
                        if (!StringUtils.isEmpty(street)) {
                            MiChatApplication.rsaPlainText = street;
                            new PreferenceStore(PreferenceStore.sysSettingKey).saveString("Street", street);
                        }
                        tv_area.setText(city);
                    }
                }
            }
        };
        locationClient.setLocationListener(locationListener);
        // 初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(15 * 60 * 1000);
        // 设置是否返回地址信息
        locationOption.setNeedAddress(true);
        // 关闭模拟位置
        locationOption.setMockEnable(false);
        //关闭缓存机制
        locationOption.setLocationCacheEnable(false);
        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        Logger2.d("MAPTEST", "initMaPLocationService finish");
    }

    /**
     * When a city is already cached, the fields are filled from MiChatApplication without a new
     * fix: latLng becomes "latitude,longitude", for example "30.5,114.3", and the city name
     * doubles as the address. Otherwise the client is created if needed and started, and its
     * listener updates only the label and the cache.
     */
    private void startLocating() {
        // 直接使用已获取的定位信息
        if (!TextUtils.isEmpty(MiChatApplication.cachedCity)) {
            // 组合经纬度
            latLng = MiChatApplication.latitude + "," + MiChatApplication.longitude;
            address = MiChatApplication.cachedCity;
            province = MiChatApplication.sessionArea;
            city = MiChatApplication.cachedCity;
            district = MiChatApplication.cachedDistrict;
            tv_area.setText(MiChatApplication.cachedCity);
        } else {
            if (locationClient != null) {
                locationClient.startLocation();
            } else {
                initLocationClient();
                locationClient.startLocation();
            }
        }
    }
    private void openLocationPicker() {
        // GetLocationDescActivity is expected to answer with result code 8885 and a "poiItem"
        // extra.
        Intent intent = new Intent(this, GetLocationDescActivity.class);
        startActivityForResult(intent, 8885);
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 is the one used by the area switch. A value other than -1
        // (PERMISSION_DENIED) counts as granted.
        if (requestCode == 0) {
            try {
                if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != -1) {
                    startLocating();
                } else {
                    // Unchecking the switch runs its listener's off branch, which resets the label
                    // and clears the location fields.
                    sb_switch_area.setChecked(false);
                    // When the rationale can still be shown, the denial is only logged. Otherwise
                    // a dialog points to the permission settings, throttled by ClickFilter under a
                    // fixed key so repeated denials don't stack dialogs.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        Logger2.d("onRequestPermissionsResult = " + "fail");
                    } else {
                        try {
                            int k = 555;
                            if (ClickFilter.isFastClick(k)) {
                                return;
                            }
                            LiveRoomUtils.showUnavailableCenterTips(getSupportFragmentManager(),
                                    "无法快速定位。请在应用管理中开启"  + getResources().getString(R.string.app_name) + "的定位权限", "去开启", "取消",
                                    new CenterTipsDialog.ActionListener() {
                                        @Override
                                        public void onSure() {
                                            String url = "in://power?type=sound";
                                            UrlHandler.handleUrl(url, AddTrendsActivity.this);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        } catch (Exception e) {
                            Logger2.e(e.getMessage());
                        }
                    }
                }

            } catch ( Exception e) {
            }
        }
    }



    @Override
    public void onDestroy() {
        // Stopping and destroying the client ends the periodic location updates started by
        // startLocating.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 注册EventBus
        EventBus.getDefault().register(this);
        // Page start and resume calls for Umeng analytics pair with the page end and pause calls
        // in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 取消注册EventBus
        EventBus.getDefault().unregister(this);
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
