/*
 * Downloads an APK through the system DownloadManager and then opens it in the package installer.
 * Each start command reads the URL from the intent, removes the previous download whose id is kept
 * under "download_ID" in the "systemsetting" preferences, and lets initData queue a new request to
 * a fixed external path. It then registers DownloadFinishReceiver. When the completion broadcast
 * carries the id held in downloadId, the receiver calls installApk, which starts the installer and
 * stops the service, and onDestroy unregisters the receiver.
 */
package com.mm.michat.common.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.utils.FileUtil;

import java.io.File;

import unnamed.AppUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.StringUtils;
import unnamed.ToastUtil;

public class DownloadService2 extends Service {
	private DownloadManager downloadManager;
	public static final String DIR_NAME = "Trinea";
	/**
	 * Read from the application instance when the class is first loaded, so the application must
	 * already exist at that point.
	 */
	public static final String APK_NAME = MiChatApplication.instance().getPackageName() + ".apk";// 自定义APP名字
	private String downloadUrl = "";
	private DownloadFinishReceiver downloadReceiver;
	/**
	 * The id returned by enqueue; completion broadcasts with any other id are ignored by the
	 * receiver.
	 */
	private long downloadId;
	@Override
	public IBinder onBind(Intent intent) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Without an intent there is no URL to download, so the service stops and asks not to be
		// restarted.
		if (intent == null) {
			stopSelf();
			return START_NOT_STICKY;
		}
		downloadUrl = intent.getStringExtra("url");
		Log.e("TAG", "onCreate() 启动服务");
		// DownloadManager类专门用来进行下载
		downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
		PreferenceStore pf = new PreferenceStore("systemsetting");
		long lasetId = pf.getLong("download_ID",0);
		// A stored id of 0 means no earlier download was recorded; otherwise the earlier download
		// is removed before a new one is queued.
		if(lasetId != 0){
			downloadManager.remove(lasetId);
		}
		initData();
		// 注册广播接收器 --- 下载完成
		downloadReceiver = new DownloadFinishReceiver();
		registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	private void initData() {
		Log.e("TAG", "initData() 执行了~");
		// 创建文件夹
		File file = new File(DIR_NAME);
		if (!file.exists() || !file.isDirectory()) {//如果Trinea目录不存在
			file.mkdirs();//创建Trinea目录
		}

		String versionName = downloadUrl;
		// An empty URL shows a toast and stops the service without queuing anything.
		if (StringUtils.isEmpty(versionName)) {
			ToastUtil.postShortToast("更新失败，请联系小秘书处理");
			stopSelf();
			return;
		}

		// This path must match the destination given to setDestinationInExternalPublicDir below
		// and the path the receiver builds, because the receiver installs from this exact file;
		// any old copy is deleted first.
		String targetUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + DIR_NAME + File.separator
				+ APK_NAME;
		// 新版本已下载，下载之前先删除
		file = FileUtil.getFileByPath(targetUrl);
		if (file.exists()) {
			FileUtil.deleteFile(targetUrl);
		}




		// 创建请求
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));

		request.setDestinationInExternalPublicDir(DIR_NAME, APK_NAME);

		// 设置通知标题
		request.setTitle(AppUtils.getAppName(MiChatApplication.instance()) + "正在更新");
		PreferenceStore pr = new PreferenceStore("systemsetting");
		Boolean downloadSwitch = Boolean.valueOf(pr.getBoolean("wifi_download_switch",false));

		// When the "wifi_download_switch" preference is true the notification appears only once
		// the download completes; otherwise it shows while downloading.
		if (downloadSwitch) {
			Log.e("TAG","下载完才显示");
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		} else {
			Log.e("TAG","正在下载时显示");
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
		}
		request.setVisibleInDownloadsUi(false);

		String mimeString = "application/vnd.android.package-archive";
		request.setMimeType(mimeString);

		// The id is saved so the next start command can remove this download.
		downloadId = downloadManager.enqueue(request);
		PreferenceStore pn = new PreferenceStore("systemsetting");
		pn.put("download_ID",downloadId);
	}

	/**
	 * Launches the installer only when the file exists, is a regular file and is not empty. The
	 * service is stopped in every case, including when starting the activity throws, which is only
	 * logged.
	 */
	private void installApk(Context context, String targetUrl) {
		Log.e("TAG", "install() 安装");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		String type = "application/vnd.android.package-archive";
		File file = new File(targetUrl);

		try {
			if (file != null) {
				long size = file.length();
				if (size > 0 && file.exists() && file.isFile()) {
					if (android.os.Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
						Uri uriForFile = FileProvider.getUriForFile(context, "com.nightlove.provider", file);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
						intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
					} else {
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setDataAndType(Uri.parse("file://" + targetUrl), type);
					}
					context.startActivity(intent);
				}
			}
		}catch (Exception e){
			Logger2.e(e.getMessage());
		}
		stopSelf();
	}

	@Override
	public void onDestroy() {
		Log.e("TAG", "onDestroy()");
		super.onDestroy();
		if (downloadReceiver != null) {
			unregisterReceiver(downloadReceiver);
		}
	}

	/**
	 * Returns an empty string when external storage is not mounted; otherwise it creates the
	 * DIR_NAME folder under external storage if missing and returns its path.
	 */
	public static String getDownloadDirectory() {
		String directory = "";
		if ("mounted".equals(Environment.getExternalStorageState())) {//判断是否有SD卡存在
			directory = Environment.getExternalStorageDirectory().getPath() + "/" + DIR_NAME;
		} else {
			return directory;
		}
		File file = new File(directory);
		// 是否存在 xx文件夹
		if (!file.exists()) {
			//如果不存在 创建xx文件夹
			file.mkdirs();
		}

		return directory;
	}

	class DownloadFinishReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.e("TAG", "DownloadFinish 广播接受完毕");
			// Defaults to -1 when the broadcast carries no id.
			long completeDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			// The completion broadcast fires for every DownloadManager download, so only the one
			// this service enqueued leads to installation.
			if (downloadId == completeDownloadId) {
				Log.e("TAG", "DownloadFinish downloadId == completeDownloadId");
				String targetUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + DIR_NAME + File.separator
						+ APK_NAME;
				installApk(context, targetUrl);

			}
		}
	}
}
