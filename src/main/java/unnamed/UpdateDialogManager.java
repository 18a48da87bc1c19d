/*
 * Shows an app-update dialog, downloads the package on a worker thread and hands it to the system
 * installer, alongside unrelated helpers for menu routing, saving images, ad banners, role badges
 * and locally stored live-room labels. The update flow shares state across threads:
 * showUpdateDialog fills the view fields, the download thread writes mFile and posts messages, and
 * the main-looper handler reads the view fields to update progress and the button.
 * showUpdateDialog must therefore run before any download message arrives, and the button's text
 * doubles as the flow's state. The label helpers keep delimited strings in preferences, and saving
 * reads them back through the loaders to remove duplicates.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.ui.activity.BlinddateLiveVideoActivity;
import com.mm.michat.home.ui.activity.BlinddateShortVideoActivity;
import com.mm.michat.home.ui.activity.BlinddateVideoChatActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.personal.entity.Upgrade;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.bean.LiveLabelBean;
import com.mm.michat.zego.ui.ZegoLiveActivity;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.greenrobot.eventbus.EventBus;

public class UpdateDialogManager {
    /**
     * Double-checked locking with a volatile field gives one shared instance, so the view fields
     * below always point at the most recently shown dialog.
     */
    private static volatile UpdateDialogManager instance = null;
    ProgressBar pb_updata;
    TextView tv_download;
    public RoundButton btn_update;
    /**
     * Passed to requestPermissions; the activity receives this code in its result callback, and
     * nothing here restarts the download after a grant, so the user has to tap again.
     */
    public static final int PERMISSION_REQUEST_CODE = 10086;
    /**
     * 是否正在下载
     */
    private boolean isDownloading = false;
    /**
     * Set by the download thread or by the size check in showUpdateDialog; once non-null,
     * reopening the dialog offers installation instead of a new download.
     */
    File mFile;
    FrameLayout fl_updata_pb;
    /**
     * Bound to the main looper so that messages posted from the download thread touch views only
     * on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Progress message: arg1 is the percentage computed in downloadApk, for example 50
                // for half of the content length.
                case 0:
                    pb_updata.setProgress(msg.arg1);
                    tv_download.setText("正在下载" + msg.arg1 + "%");
                    break;
                // Success: the label change makes the next click take the install branch of the
                // button listener.
                case 1:
                    isDownloading = false;
                    btn_update.setText("点击安装");
                    fl_updata_pb.setVisibility(View.GONE);
                    btn_update.setVisibility(View.VISIBLE);
                    break;
                // Failure: the button comes back with its text unchanged, so the same label
                // restarts the download when tapped.
                case 2:
                    isDownloading = false;
                    fl_updata_pb.setVisibility(View.GONE);
                    btn_update.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from creating two instances.
     */
    public static UpdateDialogManager getInstance() {
        if (instance == null) {
            synchronized (UpdateDialogManager.class) {
                if (instance == null) {
                    instance = new UpdateDialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Inflates the dialog, fills title and message when present, wires the button and close icon,
     * and finally restores the state of an earlier download or of a complete file already on disk.
     */
    public void showUpdateDialog(Upgrade upgrade, Activity activity) {
        //设置主页面
        View mView = activity.getLayoutInflater().inflate(R.layout.dialog_force_updata, null);

        TextView tv_upgradetitle = (TextView) mView.findViewById(R.id.tv_upgradetitle);
        TextView tv_upmessage = (TextView) mView.findViewById(R.id.tv_upmessage);
        ImageView tv_updata_close = (ImageView) mView.findViewById(R.id.tv_updata_close);
        fl_updata_pb = (FrameLayout) mView.findViewById(R.id.fl_updata_pb);
        btn_update = (RoundButton) mView.findViewById(R.id.rb_up);
        pb_updata = (ProgressBar) mView.findViewById(R.id.pb_updata);
        tv_download = (TextView) mView.findViewById(R.id.tv_updata_loading);


        if (!StringUtils.isEmpty(upgrade.title)) {
            tv_upgradetitle.setText(upgrade.title);
        }

        if (!StringUtils.isEmpty(upgrade.message)) {
            tv_upmessage.setText(upgrade.message);
        }

        // A forced update ("1") hides the close icon, and because the dialog is not cancelable the
        // user has no way to dismiss it.
        if (!StringUtils.isEmpty(upgrade.forces) && upgrade.forces.equals("1")) {
            tv_updata_close.setVisibility(View.GONE);
        } else {
            tv_updata_close.setVisibility(View.VISIBLE);
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(mView);
        builder.setCancelable(false);

        final AlertDialog dialog = builder.create();
        // The transparent background lets the inflated layout supply its own shape instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // The window attributes are read and changed after show(), so the size and dim take effect
        // on the visible window.
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Three quarters of the screen width, for example 1080 px gives 810 px.
        wl.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.75);
        wl.alpha = 1.0f;//透明度
        wl.dimAmount = 0.6f;//黑暗度
        wl.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(wl);

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's text is the state: the update label starts a download and the
                // install label installs mFile; any other text does nothing on click.
                if (btn_update.getText().toString().equals("立即更新")) {
                    // From API 23 storage permission is requested at runtime; without it the
                    // request is sent and the click ends, so no download starts on this tap.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            List<String> permissions = new ArrayList<String>();
                            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            activity.requestPermissions(permissions.toArray(new String[permissions.size()]), PERMISSION_REQUEST_CODE);
                            return;
                        }
                    }
                    // When the system download provider is disabled its settings page opens
                    // instead; the download below itself goes through HttpURLConnection.
                    if (!isDownloadManagerEnabled(activity)) {
                        openDownloadSettings(activity);
                    } else {
                        // The maximum of 100 matches the whole-percent values sent by downloadApk.
                        pb_updata.setMax(100);
                        btn_update.setVisibility(View.GONE);
                        fl_updata_pb.setVisibility(View.VISIBLE);
                        // Set before the thread starts so that a dialog reopened at once shows the
                        // progress bar rather than the button.
                        isDownloading = true;
                        // The worker downloads, waits 500 ms, posts the success message, then
                        // calls installApk from this same background thread; any exception posts
                        // the failure message instead.
                        new Thread() {
                            public void run() {
                                try {
                                    // The name "base" gives VersionChecker/base.apk, the same path
                                    // the size check below looks for.
                                    mFile = downloadApk(upgrade.url, "base");
                                    sleep(500);
                                    handler.sendEmptyMessage(1);
                                    installApk(mFile, activity);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    handler.sendEmptyMessage(2);
                                }
                            }
                        }.start();
                    }
                } else if (btn_update.getText().toString().equals("点击安装")) {
                    // Reuses the file from the earlier download or from the size check; installApk
                    // does nothing when it is missing or empty.
                    installApk(mFile, activity);
                }
            }
        });

        tv_updata_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() is the only way out of this dialog because back presses are disabled.
                dialog.cancel();
            }
        });

        // Restores state: a running download shows the progress bar, a known file shows the
        // install label, and otherwise a local base.apk whose size matches the server's counts as
        // complete.
        if (isDownloading) {
            btn_update.setVisibility(View.GONE);
            fl_updata_pb.setVisibility(View.VISIBLE);
        } else if (mFile != null) {
            btn_update.setText("点击安装");
            btn_update.setVisibility(View.VISIBLE);
            fl_updata_pb.setVisibility(View.GONE);
        } else if (!StringUtils.isEmpty(upgrade.filesize)) {
            String charSequence = updateFolder(activity) + "/VersionChecker/base.apk";
            File file = new File(charSequence);
            if (FileUtil.isValidFile(file)) {
                // filesize must be a decimal number, since a non-numeric value throws
                // NumberFormatException out of this method. Example: "10485760" matches a local
                // file of 10485760 bytes, so installation is offered without downloading.
                long serverlength = Long.parseLong(upgrade.filesize);
                long loclength = file.length();
                if (loclength == serverlength) {
                    btn_update.setText("点击安装");
                    btn_update.setVisibility(View.VISIBLE);
                    fl_updata_pb.setVisibility(View.GONE);
                    mFile = file;
                }
            }
        }
    }


    /**
     * Streams the file at path into the update folder as name.apk, posting a progress message per
     * chunk read, and returns the written file.
     */
    private File downloadApk(String path, String name) throws Exception {
        String sdStatus = Environment.getExternalStorageState();
        // Throws before any network work when external storage is not in the mounted state.
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            throw new IOException("未发现有SD卡");
        }

        URL url = null;
        int count;
        url = new URL(path);
        HttpURLConnection httpConnection = (HttpURLConnection) url
                .openConnection();
        // Only the connection timeout is set, at 5 seconds.
        httpConnection.setConnectTimeout(5000);
        InputStream in = httpConnection.getInputStream();
        String sFileName = updateFolder(MiChatApplication.instance())
                + "/VersionChecker/" + name + ".apk";
        File file = new File(sFileName);
        // Creates the whole VersionChecker directory chain on first use.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // FileOutputStream truncates any earlier file at this path, so each download overwrites
        // the previous base.apk.
        FileOutputStream fos = new FileOutputStream(file);
        BufferedInputStream bis = new BufferedInputStream(in);
        byte[] buffer = new byte[1024];
        long total = 0;
        while ((count = bis.read(buffer)) != -1) {
            fos.write(buffer, 0, count);
            total += count;
            // Multiplying by 100 in long before dividing keeps precision and avoids int overflow:
            // 512000 bytes of 1024000 gives 51200000 / 1024000 = 50.
            int progress_temp = (int) (total * 100 / httpConnection
                    .getContentLength());
            // One message per 1 KB chunk, so the same percentage is usually posted many times;
            // obtainMessage takes messages from the shared pool.
            Message message = handler.obtainMessage();
            message.arg1 = progress_temp;
            message.what = 0;
            handler.sendMessage(message);
        }
        fos.close();
        bis.close();
        in.close();
        return file;
    }


    /**
     * 安装包放在应用自己的目录,不放共享存储:7.0以上经FileProvider交给安装器,用私有目录;以下安装器按文件路径读取,用应用的外部目录
     */
    private static File updateFolder(Context context) {
        // downloadApk and the size check in showUpdateDialog both build their paths from this, so
        // changing it also changes where an existing download is found.
        return Build.VERSION.SDK_INT >= 24 ? context.getFilesDir() : context.getExternalFilesDir(null);
    }

    /**
     * Starts the system installer for file, doing nothing unless it exists, is a regular file and
     * is non-empty; any exception is only logged.
     */
    private void installApk(File file, Activity activity) {
        Log.e("TAG", "install() 安装");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            if (file != null && file.length() > 0 && file.exists() && file.isFile()) {
                if (Build.VERSION.SDK_INT >= 24) {
                    // From API 24 a content URI from FileProvider is required; the authority
                    // string must match a provider declared in the app manifest, and the grant
                    // flags let the installer read the file.
                    Uri uri = FileProvider.getUriForFile(activity, "com.nightlove.provider", file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                } else {
                    // Below API 24 a plain file URI is used, which is why updateFolder keeps the
                    // file in app-specific external storage there.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.parse("file://" + file.getPath()), "application/vnd.android.package-archive");
                }
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            Logger2.e(e.getMessage());
        }
    }

    /**
     * 打开下载管理器
     */
    private void openDownloadSettings(Activity activity) {
        // Opens the system app-details screen of the download provider package so the user can
        // enable it.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:com.android.providers.downloads"));
        // Starting an intent that nothing resolves would throw, so the settings screen opens only
        // when some activity matches.
        if (canHandleIntent(intent, activity)) {
            activity.startActivity(intent);
        }
    }

    /**
     * 检查是否可作用intent
     */
    private boolean canHandleIntent(Intent intent, Activity activity) {
        PackageManager packageManager = activity.getPackageManager();
        // MATCH_DEFAULT_ONLY limits matches to activities that would receive an implicit
        // startActivity.
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfoList.size() > 0;
    }

    /**
     * 下载管理器是否开启
     */
    private boolean isDownloadManagerEnabled(Activity activity) {
        // Returns false for the three disabled states and true for default or enabled; if the
        // lookup throws, for example when the package does not exist, it also returns false, and
        // showUpdateDialog then opens settings.
        try {
            int state = activity.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            return !(state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED ||
                    state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED ||
                    state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 更新广告所在的界面是否显示
     */
    public static void updateAdLayouts(ArrayList<NewAdLayout> mAdLayouts, boolean show) {
        // With show true each banner runs only while its layout's window is visible; with show
        // false every banner is stopped. A null or empty list does nothing.
        if (mAdLayouts != null && mAdLayouts.size() > 0) {
            for (int i = 0; i < mAdLayouts.size(); i++) {
                if (show) {
                    if (mAdLayouts.get(i).getWindowVisibility() == View.VISIBLE) {
                        mAdLayouts.get(i).controlBanner(true);
                    } else {
                        mAdLayouts.get(i).controlBanner(false);
                    }
                } else {
                    mAdLayouts.get(i).controlBanner(false);
                }
            }
        }

    }


    /**
     * 二级菜单跳转关联
     */
    public void handleMenuClick(SysParamBean.MenuBean.SecondMenu secondMenu, Context context) {
        // Dispatches on key with equals, so a null key throws; unknown keys fall through to the
        // final branch, which passes temp to UrlHandler when it is non-empty.
        if (secondMenu.key.equals("sayhi")) {
            sayHi(context);
        } else if (secondMenu.key.equals("secretary")) {
            RechargeHelper.openSecretary(context);
        } else if (secondMenu.key.equals("check_bill")) {
            String temp = secondMenu.temp;
            String title = secondMenu.title;
            // check_bill and my_task build the same page from temp and title; only my_task also
            // passes a right-hand button name and URL.
            String url = ImageUrlUtil.resolveImageUrl(secondMenu.temp);
            RechargeHelper.openPage(context, url, temp, title,"","");
        } else if (secondMenu.key.equals("videochat")) {
            Intent intent = new Intent(context, BlinddateVideoChatActivity.class);
            context.startActivity(intent);
        } else if (secondMenu.key.equals("shortvideo")) {
            Intent intent = new Intent(context, BlinddateShortVideoActivity.class);
            context.startActivity(intent);
        } else if (secondMenu.key.equals("my_task")) {
            String temp = secondMenu.temp;
            String title = secondMenu.title;
            String url = ImageUrlUtil.resolveImageUrl(secondMenu.temp);
            String right_name = secondMenu.right_name;
            String right_url = secondMenu.right_url;
            RechargeHelper.openPage(context, url, temp, title, right_name, right_url);
        } else if (secondMenu.key.equals("simulation")) {
            //语音视频通话禁止发起视频聊坐
            if (MiChatApplication.sessionSeq != 0) {
                ToastUtil.postShortToast("视频或者语音通话中，请在通话结束后开启邀请视频功能");
                Logger2.d("语音 或者 视频通话中  不能抢摄像头  直接返initDefaultLayer回  ");
                return;
            } else if (LiveConstants.isTakeTwoStarted) {
                //视频聊坐等待中禁止发起视频聊坐
                ToastUtil.postShortToast("视频聊坐等中，请先结束视频聊坐等后开启邀请视频功能");
                Logger2.d("视频聊坐等待中");
                return;
            }
            CallLauncher.startMatchCall(context);
        } else if (secondMenu.key.equals("swait")) {
            Intent intent = new Intent(context, BlinddateLiveVideoActivity.class);
            context.startActivity(intent);
        } else {
            if (!StringUtils.isEmpty(secondMenu.temp)) {
                UrlHandler.handleUrl(secondMenu.temp, context);
            }
        }
    }


    /**
     * Returns at once when AppRestarter reports a block; otherwise it asks for one random user and
     * opens that profile with the "send_count" source on success.
     */
    void sayHi(Context context) {
        if (AppRestarter.isBlocked(context, "")) {
            return;
        }

        RandomUserRequest randomUserRequest = new RandomUserRequest();
        randomUserRequest.request(1, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                RandSendUserBean bean = (RandSendUserBean) data;
                showUser(bean);

            }

            private void showUser(RandSendUserBean bean) {
                UserInfoNavigator.openUserInfo(context, bean, "send_count");
            }

            @Override
            public void onFail(int code, String msg) {
                // Code 103 shows the membership upsell dialog; every other failure shows the
                // server message as a toast.
                if (code == 103) {
                    showVipDialog(context);
                } else {
                    ToastUtil.postShortToast(msg);
                }
            }
        });
    }

    /**
     * Confirming dismisses the dialog and opens the membership page, cancelling only dismisses,
     * and an exception while building or showing it, for example with a context that cannot host a
     * window, is printed and swallowed.
     */
    void showVipDialog(final Context context) {
        try {
            VipDialog dialog = new VipDialog(context, R.style.CustomDialog, R.drawable.say_hello_vip, new VipDialog.ClickCallback() {
                @Override
                public void onClick(Dialog dlg, boolean confirm) {
                    if (confirm) {
                        dlg.dismiss();
                        RechargeHelper.openVipPage(context);
                    } else {
                        dlg.dismiss();
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the main settings table first and falls back to the alternate table only when the main
     * string is empty; if both are empty the freshly constructed SysParamBean is returned.
     */
    public static SysParamBean getSysParam() {
        SysParamBean sysParamBean = new SysParamBean();

        String paramMainStr = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE).getString(HostConfig.SysParamUrls.SYS_PARAM_KEY, "");
        if (!StringUtils.isEmpty(paramMainStr)) {
            sysParamBean = SysParamBean.paseSysPamData(paramMainStr);
        } else {
            String paramBackupStr = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).getString(HostConfig.SysParamUrls.SYS_PARAM_KEY, "");
            if (!StringUtils.isEmpty(paramBackupStr)) {
                sysParamBean = SysParamBean.paseSysPamData(paramBackupStr);
            }
        }

        return sysParamBean;
    }


    /**
     * 下载网络资源
     */
    public static byte[] downloadBytes(String url) throws IOException {
        // Reads the whole GET response body into memory in 2 KB chunks and returns it as one
        // array; only a 4 second connection timeout is set.
        URL httpURL = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) httpURL.openConnection();
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(4000);//访问超时
        InputStream inputStream = conn.getInputStream();//获取资源
        byte[] bytes = new byte[2048];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int len;
        while ((len = inputStream.read(bytes)) != -1) {
            baos.write(bytes, 0, len);
        }
        inputStream.close();
        return baos.toByteArray();
    }


    /**
     * 保存图片到相机
     */
    public static void saveImageToGallery(Context context, byte[] bytes, String filename) {
        // Decoding first checks that the bytes form an image; if not, a failure toast appears and
        // nothing is written.
        Bitmap mImageBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (mImageBitmap == null) {
            ToastUtil.postShortToast("图片保存失败");
            return;
        }
        String capturePath;
        // Devices whose fingerprint, display id or manufacturer contains a particular vendor name
        // get a folder at the storage root; all others use DCIM/Camera.
        if (Build.FINGERPRINT.contains("vivo") || Pattern.compile("vivo", Pattern.CASE_INSENSITIVE).matcher(Build.DISPLAY).find() || Build.MANUFACTURER.contains("vivo") || Build.MANUFACTURER.contains("Vivo")) {
            capturePath = Environment.getExternalStoragePublicDirectory("").getPath() + File.separator + "相机" + File.separator;
        } else {
            capturePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + File.separator + "Camera" + File.separator;
        }
        File mediaFile = new File(capturePath);
        if (!mediaFile.exists()) {
            // mkdir creates only the last directory level, so this relies on the parent folder
            // already existing.
            mediaFile.mkdir();
        }
        File path = new File(mediaFile, filename);
        try {
            FileOutputStream fos = new FileOutputStream(path);
            // The bitmap is re-encoded as JPEG at quality 80 whatever its original format, and the
            // toast below depends on this result.
            boolean result = mImageBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
            try {
                // Registering the file with MediaStore and broadcasting a scan makes it show up in
                // gallery apps; a failure here is printed and does not change the toast.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, path.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result) {
                ToastUtil.postShortToast("图片保存成功");
            } else {
                ToastUtil.postShortToast("图片保存失败");
            }
        } catch (IOException e) {
            // An IOException while writing is printed only, with no toast shown.
            e.printStackTrace();
        }
    }

    /***
     * 提取数字
     */
    public String extractDigits(String content){
        // Deletes every character that is not an ASCII digit, for example "ab12c3" gives "123"; a
        // null input throws inside the try and returns "".
        try {
            String regEx="[^0-9]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(content);

           return m.replaceAll("").trim();
        } catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 发送直播结束事件
     */
      public void sendFinishLiveEvent(Context context){

        // instanceof is already false for null, so the event is posted only when the caller is the
        // live activity.
        if (context!=null && context instanceof ZegoLiveActivity){
            EventBus.getDefault().post(new LiveRoomData("finish_live"));
        }
    }

    /**
     * Single-view shortcut that delegates to applyDinTypeface.
     */
    public void applyDinFont(Context context, TextView textView) {
        applyDinTypeface(context, textView);
    }

    public void applyDinTypeface(Context context,TextView... textViews){
        try {
            // The font is loaded from assets on every call; a missing asset throws, which is
            // printed, and the views keep their typeface.
            Typeface dinPro = Typeface.createFromAsset(context.getAssets(), "DINPro-Regular.otf");
            for (int i = 0; i <textViews.length ; i++) {
                textViews[i].setTypeface(dinPro);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * From API 24 (N), if do-not-disturb policy access is not granted, it opens the settings
     * screen and returns false; a failed start is ignored and still returns false. Below API 24 it
     * always returns true.
     */
    public boolean checkNotificationPolicy(Context context){

        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)) {
            if(!manager.isNotificationPolicyAccessGranted()){
                Intent intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
                try {
                    context.startActivity(intent);
                }catch (Exception e){
                }
                return false;
            }
        }
        return true;
    }

    /**
     * 更新身份标签
     */
    public void updateRoleLabels(String globRole, boolean isMan,
                                 LinearLayout ll_channel_role, TextView tv_channel_role,
                                 LinearLayout ll_vip_role, TextView tv_vip_role) {
        // globRole must be an integer string, so other text throws NumberFormatException; values
        // outside 0 to 3 leave both labels as they were, and an empty role hides both.
        if (!StringUtils.isEmpty(globRole)) {
            switch (Integer.valueOf(globRole)) {
                case 0://普通用户
                    ll_channel_role.setVisibility(View.GONE);
                    ll_vip_role.setVisibility(View.GONE);
                    // mutate() gives this view its own copy of the drawable so recoloring it does
                    // not change other views sharing the resource; the resource set right after
                    // replaces it anyway.
                    GradientDrawable mGradientDrawable = (GradientDrawable) ll_channel_role.getBackground().mutate();
                    mGradientDrawable.setColor(Color.parseColor("#E6E6E6"));
                    ll_channel_role.setBackgroundDrawable(mGradientDrawable);
                    ll_channel_role.setBackgroundResource(R.drawable.bg_acenter_normal);
                    ll_vip_role.setBackgroundResource(R.drawable.bg_acenter_normal);

                    break;
                case 1://普通主播
                    ll_channel_role.setVisibility(View.VISIBLE);
                    ll_vip_role.setVisibility(View.GONE);
                    ll_vip_role.setBackgroundResource(R.drawable.bg_acenter_normal);
                    tv_channel_role.setText("主播");
                    // The cast requires the current background to be a GradientDrawable, which
                    // includes the bg_acenter_normal resource set by case 0 earlier.
                    GradientDrawable mGradientDrawable1 = (GradientDrawable) ll_channel_role.getBackground().mutate();
                    mGradientDrawable1.setColor(Color.parseColor("#4DF76A"));
                    ll_channel_role.setBackgroundDrawable(mGradientDrawable1);
                    break;
                case 2://普通红娘或月老
                    ll_channel_role.setVisibility(View.GONE);
                    ll_vip_role.setVisibility(View.VISIBLE);
                    // The matchmaker label and background depend on isMan, and cases 2 and 3 share
                    // this choice.
                    if (isMan) {
                        tv_vip_role.setText("红娘");
                        ll_vip_role.setBackgroundResource(R.drawable.blinddate_userinfo_matchmaker);
                    } else {
                        tv_vip_role.setText("月老");
                        ll_vip_role.setBackgroundResource(R.drawable.blinddate_userinfo_matchmaker2);
                    }
                    break;
                case 3://主播 兼 红娘或者月老
                    ll_channel_role.setVisibility(View.VISIBLE);
                    ll_vip_role.setVisibility(View.VISIBLE);
                    if (isMan) {
                        tv_vip_role.setText("红娘");
                        ll_vip_role.setBackgroundResource(R.drawable.blinddate_userinfo_matchmaker);
                    } else {
                        tv_vip_role.setText("月老");
                        ll_vip_role.setBackgroundResource(R.drawable.blinddate_userinfo_matchmaker2);
                    }
                    tv_channel_role.setText("主播");
                    GradientDrawable mGradientDrawable3 = (GradientDrawable) ll_channel_role.getBackground().mutate();
                    mGradientDrawable3.setColor(Color.parseColor("#4DF76A"));
                    ll_channel_role.setBackgroundDrawable(mGradientDrawable3);
                    break;
            }
        } else {
            ll_channel_role.setVisibility(View.GONE);
            ll_vip_role.setVisibility(View.GONE);
        }
    }

    /**
     * Splits the stored text-label list on the separator character, then each entry on "|";
     * entries with exactly four fields fill text, color, image and type, and any other entry still
     * adds a blank bean. Example: "Hi|#fff|a.png|0" followed by the separator gives one bean,
     * because split drops the trailing empty piece.
     */
    public List<LiveLabelBean.DataBean> loadLiveLabels() {
        List<LiveLabelBean.DataBean> list = new ArrayList<>();
        try {
            String string = new PreferenceStore(PreferenceStore.sysSettingKey).
                    getString(PreferenceStore.liveTextLabelKey, "");
            if (!StringUtils.isEmpty(string)) {
                String[] items = string.split("[ㅏ]");
                if (items.length > 0) {
                    for (int i = 0; i < items.length; i++) {
                        LiveLabelBean.DataBean dataBean = new LiveLabelBean.DataBean();
                        String[] item = items[i].split("[|]");
                        if (item.length == 4) {
                            dataBean.setText(item[0]);
                            dataBean.setColor(item[1]);
                            dataBean.setImage(item[2]);
                            dataBean.setType(item[3]);
                        }
                        list.add(dataBean);
                    }
                }
            }
        } catch (Exception e) {

        }
        return list;
    }

    /**
     * Same format as loadLiveLabels but for image labels with two fields, image then type.
     */
    public List<LiveLabelBean.DataBean> loadLabelImages() {
        List<LiveLabelBean.DataBean> list = new ArrayList<>();
        try {
            String string = new PreferenceStore(PreferenceStore.sysSettingKey).getString(PreferenceStore.liveImgLabelKey, "");
            if (!StringUtils.isEmpty(string)) {
                String[] items = string.split("[ㅏ]");
                if (items.length > 0) {
                    for (int i = 0; i < items.length; i++) {
                        LiveLabelBean.DataBean dataBean = new LiveLabelBean.DataBean();
                        String[] item = items[i].split("[|]");
                        if (item.length == 2) {
                            dataBean.setImage(item[0]);
                            dataBean.setType(item[1]);
                        }
                        list.add(dataBean);
                    }
                }
            }
        } catch (Exception e) {

        }
        return list;
    }

    /**
     * Prepends the label to its stored list: type "1" goes to the image list and any other type to
     * the text list. An earlier entry with the same image is removed first, so a repeated label
     * moves to the front. Example: stored "b.png|1", sep, "a.png|1", sep; saving a.png gives
     * "a.png|1", sep, "b.png|1", sep. A null type throws.
     */
    public void saveLiveLabel(LiveLabelBean.DataBean dataBean) {
        if (dataBean != null) {
            if (dataBean.getType().equals("1")) {
                //最新的图片标签
                StringBuffer sb = new StringBuffer();
                String string = new PreferenceStore(PreferenceStore.sysSettingKey).
                        getString(PreferenceStore.liveImgLabelKey, "");
                if (StringUtils.isEmpty(string)) {
                    sb.append(dataBean.getImage());
                    sb.append("|");
                    sb.append(dataBean.getType());
                    sb.append("ㅏ");
                } else {
                    String remaining = string;
                    //缓存去除
                    List<LiveLabelBean.DataBean> list = UpdateDialogManager.getInstance().loadLabelImages();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getImage().equals(dataBean.getImage())) {
                            // The removal rebuilds the exact serialized entry, so it must match
                            // the format written below byte for byte.
                            remaining = string.replace(list.get(i).getImage() + "|"
                                    + list.get(i).getType() + "ㅏ", "");
                        }
                    }
                    sb.append(dataBean.getImage());
                    sb.append("|");
                    sb.append(dataBean.getType());
                    sb.append("ㅏ");
                    //添加缓存
                    sb.append(remaining);
                }
                new PreferenceStore(PreferenceStore.sysSettingKey).saveString(PreferenceStore.liveImgLabelKey, sb.toString());
            } else {
                //最新的文字标签
                StringBuffer sb = new StringBuffer();
                String string = new PreferenceStore(PreferenceStore.sysSettingKey).getString(PreferenceStore.liveTextLabelKey, "");
                if (StringUtils.isEmpty(string)) {
                    sb.append(dataBean.getText());
                    sb.append("|");
                    sb.append(dataBean.getColor());
                    sb.append("|");
                    sb.append(dataBean.getImage());
                    sb.append("|");
                    sb.append(dataBean.getType());
                    sb.append("ㅏ");
                } else {
                    String remaining = string;
                    //缓存去除
                    List<LiveLabelBean.DataBean> textList = UpdateDialogManager.getInstance().loadLiveLabels();
                    for (int i = 0; i < textList.size(); i++) {
                        // Text entries are matched for removal by image, not by text, so two text
                        // labels with the same image replace each other.
                        if (textList.get(i).getImage().equals(dataBean.getImage())) {
                            remaining = string.replace(textList.get(i).getText() + "|"
                                    + textList.get(i).getColor() + "|"
                                    + textList.get(i).getImage() + "|"
                                    + textList.get(i).getType() + "ㅏ", "");
                        }
                    }
                    sb.append(dataBean.getText());
                    sb.append("|");
                    sb.append(dataBean.getColor());
                    sb.append("|");
                    sb.append(dataBean.getImage());
                    sb.append("|");
                    sb.append(dataBean.getType());
                    sb.append("ㅏ");
                    //添加缓存
                    sb.append(remaining);
                }
                new PreferenceStore(PreferenceStore.sysSettingKey).saveString(PreferenceStore.liveTextLabelKey, sb.toString());
            }
        }
    }


    /**
     * Stores only the last used label as one seven-field "|" string, replacing the previous one.
     * Image labels write two empty leading fields for text and color so both kinds share one
     * layout. Example: image "a.png", type "1", ratios 0.5 and 0.2, isShow "1" gives
     * "||a.png|1|0.5|0.2|1".
     */
    public void cacheLabel(LiveLabelBean.DataBean dataBean) {
        if (dataBean != null) {
            if (dataBean.getType().equals("1")) {
                //最新的图片标签
                String image = dataBean.getImage();
                String type = dataBean.getType();
                float widthRatio = dataBean.getWidthRatio();//宽度比例
                float heightRatio = dataBean.getHeightRatio();//高度比例
                String isShow = dataBean.getIsShow();
                StringBuffer sb = new StringBuffer();
                sb.append("|").append("|").append(image)
                        .append("|").append(type).
                        append("|").append(widthRatio)
                        .append("|").append(heightRatio)
                        .append("|").append(isShow);
                new PreferenceStore(PreferenceStore.sysSettingKey).saveString(PreferenceStore.liveLastLabelKey, sb.toString());
            } else {
                //最新的文字标签
                String text = dataBean.getText();
                String color = dataBean.getColor();
                String image = dataBean.getImage();
                String type = dataBean.getType();
                float widthRatio = dataBean.getWidthRatio();//宽度比例
                float heightRatio = dataBean.getHeightRatio();//高度比例
                String isShow = dataBean.getIsShow();
                StringBuffer sb = new StringBuffer();
                sb.append(text).append("|").append(color).append("|").
                        append(image).append("|").append(type)
                        .append("|").append(widthRatio).append("|")
                        .append(heightRatio).append("|").append(isShow);
                new PreferenceStore(PreferenceStore.sysSettingKey).saveString(PreferenceStore.liveLastLabelKey, sb.toString());
            }
        }
    }

    /**
     * Rebuilds the bean from cacheLabel's format; leading empty fields survive split, but an empty
     * last field is dropped, which gives fewer than seven parts and a blank bean. Nothing stored
     * or a ratio that fails to parse returns null.
     */
    public LiveLabelBean.DataBean loadCachedLabel() {
        try {
            String string = new PreferenceStore(PreferenceStore.sysSettingKey).getString(PreferenceStore.liveLastLabelKey, "");
            if (!StringUtils.isEmpty(string)) {
                LiveLabelBean.DataBean dataBean = new LiveLabelBean.DataBean();
                String[] item = string.split("[|]");
                if (item.length == 7) {
                    dataBean.setText(item[0]);
                    dataBean.setColor(item[1]);
                    dataBean.setImage(item[2]);
                    dataBean.setType(item[3]);
                    dataBean.setWidthRatio(Float.parseFloat(item[4]));
                    dataBean.setHeightRatio(Float.parseFloat(item[5]));
                    dataBean.setIsShow(item[6]);
                }
                return dataBean;
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 默认的头像
     */
    public int getDefaultAvatarRes(String gender) {
        // Only the gender code "2" selects the female default; null, empty or any other value
        // selects the male one.
        if (!StringUtils.isEmpty(gender) && gender.equals("2")) {
            return R.drawable.shanlian_default_woman;
        } else {
            return R.drawable.shanlian_default_man;
        }
    }
}
