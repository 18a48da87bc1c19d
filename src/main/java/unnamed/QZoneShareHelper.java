/*
 * Shares a ShareContent to Qzone through the Tencent open SDK and passes the result on to a
 * ShareListener. The constructor builds the Tencent instance and the QzoneShare only when an app
 * id is given. share packs the title, link, summary and image into a Bundle and hands it to
 * shareToQzone together with a single IUiListener. That listener forwards completion, error and
 * cancel to whichever ShareListener the latest share call stored. The host activity passes its
 * results to onActivityResult so the SDK can report back through the same listener, and
 * releaseResource clears the stored listener so later callbacks are dropped.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.utils.FileUtil;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class QZoneShareHelper implements ShareHandler {
    private Tencent tencent;
    private WeakReference<Activity> mActivity;
    private ShareListener listener;
    private QzoneShare qzoneShare;

    /**
     * With an empty or null id every field stays null. The third argument to createInstance is the
     * package name plus ".provider", used as the file provider authority.
     */
    public QZoneShareHelper(WeakReference<Activity> activity, String id) {
        if (!TextUtils.isEmpty(id)){
            mActivity = activity;
            String name = AppUtils.getPackageName(MiChatApplication.instance()) + ".provider";
            tencent = Tencent.createInstance(id, activity.get(), name);
            qzoneShare = new QzoneShare(activity.get(), tencent.getQQToken());
        }
    }

    @Override
    public void share(ShareContent content, ShareListener listener) {
        if (null == content) {
            return;
        }
        // Kept in a field because the shared uiListener reads it when the SDK calls back; a newer
        // share call replaces it.
        this.listener = listener;

        try {
            final Bundle params = new Bundle();

            String title = content.title;
            if(!TextUtils.isEmpty(title)){
                params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
            }

            String url = content.url;
            if(!TextUtils.isEmpty(url)){
                params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, url);
            }

            String description = content.content;
            if(!TextUtils.isEmpty(description)){
                params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, description);
            }

            // The image URL is wrapped in a one-element list because the Qzone image key takes a
            // string array list.
            String image = content.imageUrl;
            if(!TextUtils.isEmpty(image)){
                ArrayList<String> imageUrls = new ArrayList<String>();
                imageUrls.add(image);
                params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
            }

            // Every content type sets req_type to 1; only PICTURE adds more parameters.
            switch (content.contentType){
                case WEBPAG://网页
                    params.putInt("req_type", 1);
                    break;
                case PICTURE://图片
                    params.putInt("req_type", 1);
                    // Base64 data takes priority over imageUrl. It is decoded and written under a
                    // fixed file name in the image directory, replacing any earlier copy, and that
                    // local path is sent. No local path is added if decoding gives null or the old
                    // file cannot be deleted.
                    if(!StringUtils.isEmpty(content.Base64img)){
                        Bitmap bs = BitmapUtils.decodeBase64Bitmap(content.Base64img);
                        String savePath = FileUtil.IMAGE_DIR + "fengxiang_image.png";
                        if(bs != null){
                            if(FileUtil.isFileExists(savePath)){
                                if(FileUtil.deleteFile(savePath)){
                                    String savepath =  FileUtil.saveBitmap(bs,"fengxiang_image.png");
                                    params.putString("imageLocalUrl", savepath);
                                }
                            }else{
                                String savepath =  FileUtil.saveBitmap(bs,"fengxiang_image.png");
                                params.putString("imageLocalUrl", savepath);
                            }
                        }
                    }else{
                        image = content.imageUrl;
                        if(!TextUtils.isEmpty(image)){
                            // This stores the image URL as a list under the same key, as Qzone
                            // expects.
                            ArrayList<String> imageUrls = new ArrayList<String>();
                            imageUrls.add(image);
                            params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
                        }
                    }
                    break;
                case TEXT://文字
                    params.putInt("req_type", 1);
                    break;
                case MUSIC://音乐
                default:
                    params.putInt("req_type", 1);
                    break;
            }
            // Without an app id qzoneShare is null, so nothing is sent and no listener callback
            // fires.
            if(null != qzoneShare){
                qzoneShare.shareToQzone(mActivity.get(), params, uiListener);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void releaseResource() {
        listener = null;
    }

    /**
     * One instance serves every share call. Each callback checks the field, so nothing is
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
     * Returns true only when it handles the result itself: request code 10103 with resultCode -1,
     * which is Activity.RESULT_OK. Any other pair returns false so the caller can handle it.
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
