/*
 * Shares a ShareContent to QQ through the Tencent open SDK, choosing the QQ share type from the
 * content type, and passes the outcome to a ShareListener. The constructor sets up the Tencent
 * instance and QQShare only when both an app id and a live activity are present. share builds a
 * Bundle of title, link, summary and media and calls shareToQQ with a single IUiListener, which
 * forwards results to the ShareListener stored by the latest call. The host activity passes its
 * results to onActivityResult so the SDK can report through that listener, and releaseResource
 * clears the stored listener so later callbacks are dropped.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.utils.FileUtil;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;

public class QqShareHelper implements ShareHandler {
    private Tencent tencent;
    private WeakReference<Activity> mActivity;
    private ShareListener listener;
    private QQShare qqShare;

    /**
     * An empty id, or an activity reference that is null or already cleared, leaves tencent and
     * qqShare null; in the cleared case mActivity is still assigned.
     */
    public QqShareHelper(WeakReference<Activity> activity, String id) {
        if (!TextUtils.isEmpty(id)){
            mActivity = activity;
            if (mActivity == null || mActivity.get() == null) {
                return;
            }
            String name = AppUtils.getPackageName(MiChatApplication.instance()) + ".provider";
            tencent = Tencent.createInstance(id, activity.get(), name);
            qqShare = new QQShare(activity.get(), tencent.getQQToken());
        }
    }

    @Override
    public void releaseResource() {
        listener = null;
    }

    @Override
    public void share(ShareContent content, final ShareListener listener) {
        if (null == content) {
            return;
        }

        // Stored in a field because the shared uiListener reads it on callback; a newer share call
        // replaces it.
        this.listener = listener;
        final Bundle params = new Bundle();

        String title = content.title;
        if(!TextUtils.isEmpty(title)){
            params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        }

        String url = content.url;
        if(!TextUtils.isEmpty(url)){
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        }

        String description = content.content;
        if(!TextUtils.isEmpty(description)){
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, description);
        }

        // PICTURE selects the image share type, MUSIC the audio type, and every other content type
        // the default type.
        switch (content.contentType){
            case WEBPAG://网页
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                break;
            case PICTURE://图片
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
                // Base64 data takes priority: it is decoded and saved under a fixed file name,
                // replacing any earlier copy, and the local path is sent. imageUrl is used only
                // when there is no Base64 data, and it is sent as a single string.
                if(!StringUtils.isEmpty(content.Base64img)){
                    Bitmap bs = BitmapUtils.decodeBase64Bitmap(content.Base64img);
                    String savePath = FileUtil.IMAGE_DIR + "fengxiang_image.png";
                    if(bs != null){
                        if(FileUtil.isFileExists(savePath)){
                            if(FileUtil.deleteFile(savePath)){
                                String savepath =  FileUtil.saveBitmap(bs,"fengxiang_image.png");
                                params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, savepath);
                            }
                        }else{
                            String savepath =  FileUtil.saveBitmap(bs,"fengxiang_image.png");
                            params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, savepath);
                        }
                    }
                }else{
                    String image = content.imageUrl;
                    if(!TextUtils.isEmpty(image)){
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, image);
                    }
                }

                break;
            case TEXT://文字
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                break;
            case MUSIC://音乐
                // The audio URL is added only when non-empty, but the audio share type is set
                // either way.
                String music = content.musicUrl;
                if(!TextUtils.isEmpty(music)){
                    params.putString(QQShare.SHARE_TO_QQ_AUDIO_URL, music);
                }
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_AUDIO);
                break;
            default:
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                break;
        }
        // Without an SDK setup qqShare is null, so nothing is sent and no callback fires.
        if(null != qqShare){
            qqShare.shareToQQ(mActivity.get(), params, uiListener);
        }
    }

    /**
     * One instance serves every share call; each callback checks the field, so nothing is
     * forwarded after releaseResource.
     */
    private IUiListener uiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (null != listener) {
                listener.onComplete(o);
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (null != listener) {
                // The SDK's error detail becomes the message of a plain Exception.
                Exception ex = new Exception(uiError.errorDetail);
                listener.onError(ex);
            }
        }

        @Override
        public void onCancel() {
            if (null != listener) {
                listener.onCancel();
            }
        }

        @Override
        public void onWarning(int i) {

        }
    };


    /**
     * Returns true only for request code 10103 with resultCode -1 (Activity.RESULT_OK), after the
     * SDK has dispatched the result to uiListener; otherwise it returns false.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10103: QQ share request code
        if (requestCode == 10103 && resultCode == -1) {
            tencent.handleLoginData(data, uiListener);
            return true;
        }
        return false;
    }
}
