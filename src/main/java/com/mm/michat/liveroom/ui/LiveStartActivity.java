/*
 * Prepares an anchor's broadcast before going live. It shows a cover photo and title cached on the
 * device, then requests the server's cover data; parseCoverInfo stores that data in the shared
 * LiveConstants.liveCoverData and redraws the views through restoreCachedCover. A new cover can be
 * picked from the gallery, which is handled in onActivityResult and stored in the file field.
 * Pressing start runs startLive, which checks the ban flag, protocol agreement and cover presence,
 * then saves a changed title. It then goes through checkPermissionsAndStart and
 * onRequestPermissionsResult before opening the live room.
 */
package com.mm.michat.liveroom.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.call.ui.activity.CallBaseActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

import unnamed.LiveNavigator;
import unnamed.StringUtils;
import unnamed.UmengEventReporter;
import unnamed.ToastUtil;
import unnamed.StatusBarHelper;
import unnamed.LiveApi;
import unnamed.LiveRoomUtils;
import unnamed.UserSession2;
import unnamed.PermissionUtil;
import unnamed.ActivityUtil;
import unnamed.UrlHandler;
import unnamed.ActivityNavigator2;
import unnamed.PictureResultParser;
import unnamed.DataCallback;

public class LiveStartActivity extends CallBaseActivity implements View.OnClickListener {

    String TAG = getClass().getSimpleName();

    TextView txtLiveProtocol;
    EditText etTitle;
    RelativeLayout rootLayout;
    ImageView img_cover;
    RelativeLayout layoutModifyCover;
    RelativeLayout layout_add_cover;
    ImageView imgAddCover;
    ImageView iv_back;
    RoundButton btnStart;
    String titlePlaceholder = "";
    /**
     * Local cover image, either the cached file found at start-up or the gallery pick. Null means
     * no local cover, and startLive then relies on a server cover URL instead.
     */
    File file = null;
    TextView tv_bottom_text;
    /**
     * Set only after a gallery pick and never cleared here. Together with titleChanged it decides
     * whether startLive calls saveTitle.
     */
    boolean coverChanged = false;
    /**
     * Set in startLive when the typed title differs from the saved one. Once true, it stays true
     * for the life of the screen.
     */
    boolean titleChanged = false;
    String protocolUrl = ""; //直播用户协议链接
    /**
     * Becomes true only when the cover request fails with error -2. startLive then stops and shows
     * bannedMessage.
     */
    private boolean bannedLive = false; //禁播状态，默认为false表示可直播
    /**
     * Mirrors the protocol checkbox; it starts true to match the setChecked(true) call in
     * initViews.
     */
    boolean agreedProtocol = true; //默认同意用户平台协议，业务逻辑中判断
    private String bannedMessage = "禁止开播，请联系小秘书"; //提示内容
    CheckBox cbLiveProtocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setTransparentStatusBar(this, false);
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // Requested ahead of super.beforeCreate, because a window feature has to be set before any
        // content is added to the window.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);   // 隐藏标题
        super.beforeCreate(savedInstanceState);
    }



    @Override
    protected int getLayoutResId() {
        return R.layout.live_start;
    }


    @Override
    protected void initView() {
        super.initView();
        // If a view lookup throws, the remaining views are never assigned and stay null, but the
        // screen still opens and the error is only printed.
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initViews() {


        rootLayout = findViewById(R.id.root_layout);
        rootLayout.setOnClickListener(this);
        tv_bottom_text = findViewById(R.id.tv_bottom_text);


        txtLiveProtocol = findViewById(R.id.txt_live_protocol);

        iv_back = findViewById(R.id.iv_back);


        txtLiveProtocol.setText("<<用户平台协议>>");


        btnStart = findViewById(R.id.btn_start); //开始直播

        iv_back.setOnClickListener(this);
        txtLiveProtocol.setOnClickListener(this);
        btnStart.setOnClickListener(this);


        imgAddCover = findViewById(R.id.img_add_cover);

        imgAddCover.setOnClickListener(this);

        cbLiveProtocol = findViewById(R.id.cb_live_protocol);
        cbLiveProtocol.setChecked(true);//默认同意用户平台协议
        // Uses a click listener rather than a checked-change listener, so the setChecked(true)
        // call above does not fire it. agreedProtocol's initial true covers that state.
        cbLiveProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbLiveProtocol.isChecked()) {
                    agreedProtocol = true;
                } else
                    agreedProtocol = false;
            }
        });


        // Any switch value other than "1" leaves allowEmptyCover at its default of false. This
        // flag later lets startLive open the room without a local file or a title.
        if (UserSession2.getCoverSwitch().equals("1")) { //开关为1时允许无封面开播
            allowEmptyCover = true;
        }

        etTitle = (EditText) findViewById(R.id.edit_cover_title);
        img_cover = (ImageView) findViewById(R.id.img_cover);
        img_cover.setOnClickListener(this);
        layoutModifyCover = (RelativeLayout) findViewById(R.id.layout_modify_cover);
        layoutModifyCover.setOnClickListener(this);

        layout_add_cover = (RelativeLayout) findViewById(R.id.layout_add_cover);

        // Local data is shown at once. The asynchronous server request may later overwrite the
        // title and cover views through parseCoverInfo and restoreCachedCover.
        showLocalCoverPhotoAndTitle(); //显示本地已有的直播封面和标题

        fetchLiveCoverPhoto(); //从服务器获取封面和标题

        protocolUrl = LiveRoomUtils.getLiveProtocol();

        UmengEventReporter.getInstance().reportLiveEntry();

        etTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Swallows Enter so the title stays on one line. Soft keyboards can pass a null
                // event here, which is not treated as Enter.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });


    }

    /**
     * Copies the shared cover data into the views. A title is applied only when non-empty, so an
     * empty server title keeps whatever is already in the field. With a cover URL, the add icon
     * and the circle background are hidden; without one, the add area is shown again.
     */
    void restoreCachedCover() {

            if (!StringUtils.isEmpty(LiveConstants.liveCoverData.title)) {
                etTitle.setText(LiveConstants.liveCoverData.title);
            }


            if (!StringUtils.isEmpty(LiveConstants.liveCoverData.cover_img)) {
                LiveRoomUtils.loadImageWithTransforms(LiveConstants.liveCoverData.cover_img, img_cover);
                layoutModifyCover.setVisibility(View.VISIBLE);
                imgAddCover.setVisibility(View.GONE);
                layout_add_cover.setBackgroundResource(0);

            } else {
                layoutModifyCover.setVisibility(View.GONE);
                imgAddCover.setVisibility(View.VISIBLE);
                layout_add_cover.setBackgroundResource(R.drawable.live_add_cover_circle_bg); //设置 虚线圆 作为封面上传区域背景
            }

    }

    void showLocalCoverPhotoAndTitle() {
        // Finding the cached file also sets the file field, which alone is enough to pass
        // startLive's cover check.
        if (FileUtil.isFileExists(FileUtil.localCoverPath)) {
            file = new File(FileUtil.localCoverPath);

            Log.i(TAG, "showLocalCoverPhotoAndTitle file " + file);
            LiveRoomUtils.loadFileImage(file, img_cover);
            layoutModifyCover.setVisibility(View.VISIBLE);
            layout_add_cover.setBackgroundResource(0);
            imgAddCover.setVisibility(View.GONE);

        }

        // Reads the title saved under liveTitleKey, the same key that parseCoverInfo and saveTitle
        // write to.
        String title = LiveRoomUtils.getUserString(this, LiveRoomUtils.liveTitleKey);
        if (!StringUtils.isEmpty(title)) {
            etTitle.setText(title);
        }

    }

    void fetchLiveCoverPhoto() {
        // Success hands the raw response to parseCoverInfo. Every failure shows the server
        // message, and only error -2 marks the user as banned.
        LiveApi.getInstance().getLiveCoverPhoto(new DataCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "getLiveCoverPhoto onSuccess" + result);
                parseCoverInfo(result);
            }

            @Override
            public void onFail(int error, String msg) {
                Log.i(TAG, "getLiveCoverPhoto onFail error = " + error + " message = " + msg);
                ToastUtil.postShortToast(msg);
                if (error == -2) { //被禁播
                    bannedLive = true;
                    bannedMessage = msg;
                }
            }
        });
    }

    boolean allowEmptyCover;

    /**
     * Returns true when the cover should be downloaded again. For example, a saved version "3"
     * against server 5 gives true and a saved "5" gives false. An empty or unparsable saved value
     * also gives true.
     */
    boolean isCachedVersionOlder(int serverVersion) {
        boolean olderCache;
        try {
            String liveCoverVersion = LiveRoomUtils.getUserString(this, LiveRoomUtils.liveVersionKey);
            if (StringUtils.isEmpty(liveCoverVersion)) {
                olderCache = true;
            } else {
                int cached = Integer.parseInt(liveCoverVersion);
                olderCache = (cached < serverVersion);
            }
        } catch (Exception e) {
            e.printStackTrace();
            olderCache = true;
        }
        return olderCache;
    }


    /**
     * 解析服务器返回的封面和标题信息并缓存
     */
    private void parseCoverInfo(String result) {
        JSONObject jsonObject;
        String dataJson;

        try {
            // The "data" value is read as a string and parsed a second time. This works both for a
            // nested object and for a JSON string holding one.
            jsonObject = new JSONObject(result);
            if (jsonObject.has("data")) {
                dataJson = jsonObject.getString("data");

                if (dataJson != null) {
                    jsonObject = new JSONObject(dataJson);

                    // The version is read before the cover URL because the download check below
                    // compares against it. If the key is absent, the previous version in the
                    // shared data is kept.
                    if (jsonObject.has("cover_ver")
                            && !StringUtils.isEmpty(jsonObject.getString("cover_ver"))) {
                        LiveConstants.liveCoverData.version = jsonObject.getInt("cover_ver");

                    }

                    if (jsonObject.has("cover_img")
                            && !StringUtils.isEmpty(jsonObject.getString("cover_img"))) {
                        LiveConstants.liveCoverData.cover_img = jsonObject.getString("cover_img");
                        LiveConstants.liveCoverData.timestamp = System.currentTimeMillis();

                        // Downloads and saves the approved cover only when the cached version is
                        // older than the server's. This uses cover_img, before any pending cover
                        // replaces the URL below.
                        if (isCachedVersionOlder(LiveConstants.liveCoverData.version)) {
                            LiveRoomUtils.downloadSaveAndOpenLive(this, LiveConstants.liveCoverData.cover_img, LiveConstants.liveCoverData.version + "");
                        }
                    }

                    // A cover still under review replaces the approved URL in the shared data, so
                    // restoreCachedCover displays the pending image, and the bottom text then
                    // reads "审核中" (under review).
                    if (jsonObject.has("check_cover_img")
                            && !StringUtils.isEmpty(jsonObject.getString("check_cover_img"))) {
                        LiveConstants.liveCoverData.cover_img = jsonObject.getString("check_cover_img");
                        LiveConstants.liveCoverData.timestamp = System.currentTimeMillis();
                        tv_bottom_text.setText("审核中");
                    }


                    // Title precedence is the approved title, then the pending check_title, then
                    // empty. Only a non-empty result is saved locally.
                    if (jsonObject.has("title")
                            && !StringUtils.isEmpty(jsonObject.getString("title"))) {
                        LiveConstants.liveCoverData.title = jsonObject.getString("title");
                        LiveRoomUtils.saveUserString(this, LiveConstants.liveCoverData.title, LiveRoomUtils.liveTitleKey);
                    } else if (jsonObject.has("check_title")
                            && !StringUtils.isEmpty(jsonObject.getString("check_title"))) {
                        LiveConstants.liveCoverData.title = jsonObject.getString("check_title");
                        LiveRoomUtils.saveUserString(this, LiveConstants.liveCoverData.title, LiveRoomUtils.liveTitleKey);
                    } else {
                        LiveConstants.liveCoverData.title = "";
                    }
                }

                // Runs only when the response has a "data" key, so a response without one leaves
                // the views as they are.
                restoreCachedCover();
            }



        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    boolean isFinish = false;

    /**
     * The checks run in a fixed order: ban, protocol agreement, then cover. Each failure shows its
     * own toast and stops before any title is saved or any permission is requested.
     */
    void startLive() {

        if (bannedLive) { //被禁播
            ToastUtil.postLongToast(bannedMessage);
            return;
        }

        if (!agreedProtocol) { //未阅读并同意用户平台协议
            ToastUtil.postShortToast("您未同意《用户平台协议》，无法开始直播");
            return;
        }

        // Passes when there is either a local file or a cover URL from the server, including a URL
        // for a cover still under review.
        if (file == null && TextUtils.isEmpty(LiveConstants.liveCoverData.cover_img)) {
            ToastUtil.postShortToast("请上传你的封面照片");
            return;
        }

        String localTitle = LiveRoomUtils.getUserString(this, LiveRoomUtils.liveTitleKey);

        // Any difference between the typed title and the saved one, including the user clearing
        // it, counts as a change.
        if (!localTitle.equals(etTitle.getText().toString())) {
            titleChanged = true;
        }

        // A new cover alone also triggers saveTitle, which sends the current title again.
        if (titleChanged || coverChanged) {
            saveTitle(etTitle.getText().toString());
        }




        // Opening still requires empty covers to be allowed, a file, or a non-empty current title. A
        // user with only a server cover and an empty title passes the check above but goes no
        // further.
        if (allowEmptyCover || file != null || !StringUtils.isEmpty(etTitle.getText().toString())) {
            //允许无封面，或封面/标题不为空，开始直播

            checkPermissionsAndStart();

        }


    }

    /** Keeps the title under the key the screen reads it from and gives it to the anchor's room. */
    void saveTitle(String title) {
        LiveConstants.liveCoverData.title = title;
        LiveRoomUtils.saveUserString(this, title, LiveRoomUtils.liveTitleKey);
        // The user id is passed in both of the first two arguments. The result is only logged, so
        // a failure does not stop the room from opening.
        LiveApi.getInstance().createRoom(UserSession2.getUserid(), UserSession2.getUserid(), title, "", "", "1", new DataCallback<String>() {
            @Override
            public void onSuccess(String roomId) {
                Log.i(TAG, "createRoom onSuccess room = " + roomId);
            }

            @Override
            public void onFail(int error, String msg) {
                Log.i(TAG, "createRoom onFail error = " + error + " message = " + msg);
            }
        });
    }


    /**
     * 检查摄像头和录音权限，已授权时打开直播间
     */
    private void checkPermissionsAndStart() {
        // Below API 23, permissions are granted at install time, so the room opens without a
        // runtime check.
        if (android.os.Build.VERSION.SDK_INT>=23){
            if (PermissionUtil.checkPermission(this, Manifest.permission.CAMERA) == 0
                    && PermissionUtil.checkPermission(this, Manifest.permission.RECORD_AUDIO) == 0) {
                UmengEventReporter.getInstance().reportPageEvent();
                LiveNavigator.openZegoLive(LiveStartActivity.this, null, true);
                // Finishing here removes this screen from the back stack once the live room is
                // open.
                finish();
            } else {
                //申请摄像头和麦克风权限
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 888);

            }
            } else {
            UmengEventReporter.getInstance().reportPageEvent();
            LiveNavigator.openZegoLive(LiveStartActivity.this, null, true);
            finish();
            }


    }


    //动态申请权限后的回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == 888){
            try {
                // Reads the current permission state again instead of relying only on
                // grantResults.
                if (PermissionUtil.checkPermission(this, Manifest.permission.CAMERA) == 0
                        && PermissionUtil.checkPermission(this, Manifest.permission.RECORD_AUDIO) == 0) {
                    LiveNavigator.openZegoLive(LiveStartActivity.this, null, true);
                } else {
                    // Index 0 is the camera and index 1 is audio, following the order of the
                    // request array. An empty result array throws here and ends in the generic
                    // toast below.
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        ToastUtil.postShortToast("请检查摄像头权限");

                    }
                    if (grantResults[1] == PackageManager.PERMISSION_DENIED) {
                        ToastUtil.postShortToast("请检查录音权限");


                    }
                    // Opens this app's page in the system settings so the user can grant the
                    // permissions by hand.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);

                }
            }catch (Exception e){
                e.printStackTrace();
                ToastUtil.postShortToast("请检查录音和摄像头权限是否开启");

            }

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_start:

                startLive();

                break;

            case R.id.img_cover:
            case R.id.img_add_cover:
            case R.id.layout_modify_cover:
                // Each of the three cover views opens the gallery with request code 103, which
                // onActivityResult handles.
                ActivityNavigator2.openGallery(this, 103);

                break;
            case R.id.txt_live_protocol: //跳转直播协议界面
                // With an empty protocol URL, the tap does nothing.
                if (!StringUtils.isEmpty(protocolUrl)) {
                    UrlHandler.handleUrl(protocolUrl, LiveStartActivity.this);
                }
                break;
            case R.id.root_layout:
                // Tapping the background closes the soft keyboard opened for the title field.
                ActivityUtil.hideKeyboard(etTitle);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes are ignored, so the existing cover stays in
        // place.
        if (resultCode == RESULT_OK && requestCode == 103) { //requestCode == 103 封面照片
            List<LocalMedia> selectList;

            selectList = PictureResultParser.parseSelectedMedia(data);
            if (selectList.size() != 0) {
                // Takes the compressed path when compression ran, otherwise the cropped path. Only
                // the first selected item is used.
                if (selectList.get(0).isCompressed()) {
                    file = FileUtil.getFileByPath(selectList.get(0).getCompressPath());
                } else {
                    file = FileUtil.getFileByPath(selectList.get(0).getCutPath());
                }

                // If no file can be made from the path, the previous file and views are kept and
                // coverChanged stays as it was.
                if (file != null) {
                    layoutModifyCover.setVisibility(View.VISIBLE);
                    imgAddCover.setVisibility(View.GONE);

                    LiveRoomUtils.loadFileImage(file, img_cover);

                    coverChanged = true;
                    // The bottom text switches to "修改封面" (change cover), replacing any "审核中" set
                    // by parseCoverInfo.
                    tv_bottom_text.setText("修改封面");

                }

            }
        }


    }
}
