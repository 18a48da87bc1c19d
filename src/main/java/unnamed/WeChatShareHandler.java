/*
 * Sends text, picture, music and webpage content to WeChat through the open SDK's IWXAPI. The
 * constructor initialises WeChatManager and stores its API in a static field. share then records
 * the listener in another static field and dispatches on the content type. Each kind builds a
 * WXMediaMessage inside a SendMessageToWX.Req whose scene is the chat session for ShareType.WECHAT
 * and the timeline otherwise. Text is sent at once on the calling thread. The other kinds load an
 * image on the work pool, attach a thumbnail and send from there. Both static fields are shared by
 * every instance, so the latest constructor and share call win.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import org.greenrobot.eventbus.EventBus;

public class WeChatShareHandler implements ShareHandler {

    private static IWXAPI wxApi;
    private static ShareListener listener;

    public static final int SCENE_SESSION = 0;
    public static final int SCENE_TIMELINE = 1;
    private static final int THUMB_SIZE = 116;

    public WeChatShareHandler(Activity activity, String appKey){
        WeChatManager.init(activity, appKey);
        wxApi = WeChatManager.getApi();
    }

    @Override
    public void share(ShareContent content, ShareListener shareListener) {
        // The listener is stored before the API check, so getListener returns it even when nothing
        // is sent. A content type outside the four cases sends nothing and calls no listener
        // method.
        listener = shareListener;

        if (wxApi != null) {
            ContentType contentType = content.contentType;
            switch (contentType) {
                case TEXT:
                    shareText(content);
                    break;
                case PICTURE:
                    sharePicture(content);
                    break;
                case MUSIC:
                    shareMusic(content);
                    break;
                case WEBPAG:
                    shareWebpage(content);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void releaseResource() {
        // The API is static, so detaching it here affects every handler instance.
        if (wxApi != null) {
            wxApi.detach();
        }
    }

    private void shareText(ShareContent content) {
        String textStr = content.content;
        WXTextObject textObject = new WXTextObject();
        textObject.text = textStr;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        msg.description = textStr;
        msg.messageExt ="";
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;

        // Only ShareType.WECHAT goes to a chat session; every other share type falls through to
        // the timeline.
        if(content.shareType == ShareType.WECHAT){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else{
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        // The request is sent synchronously, and onComplete gets it only if sendReq returns true.
        // No ShareEvent is posted for text.
        boolean send = wxApi.sendReq(req);
        if (send && listener != null) {
            listener.onComplete(req);
        }
    }

    private void sharePicture(ShareContent content) {
        WXImageObject imgObj = new WXImageObject();
        WXMediaMessage msg = new WXMediaMessage();
        // The image object starts empty and is replaced by one holding the bitmap once the worker
        // thread has it.
        msg.mediaObject = imgObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        if(content.shareType == ShareType.WECHAT){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else{
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // A non-empty Base64 string takes precedence over imageUrl.
        if(!StringUtils.isEmpty(content.Base64img)) //Base64 编码的图片
        {
            sendEncodedImage(content.Base64img, req);
        }
        else
        {
            sendRemoteImage(content.imageUrl, req);
        }
    }

    private void shareWebpage(ShareContent content){
        WXWebpageObject localWXWebpageObject = new WXWebpageObject();
        localWXWebpageObject.webpageUrl = content.url;
        WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXWebpageObject);
        localWXMediaMessage.title = content.title;//分享标题
        localWXMediaMessage.description = content.content;//分享内容

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = localWXMediaMessage;

        if(content.shareType == ShareType.WECHAT){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else{
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        // The image only supplies the thumbnail; the webpage object itself is kept.
        sendRemoteImage(content.imageUrl, req);
    }

    private void shareMusic(ShareContent content){
        WXMusicObject musicObject = new WXMusicObject();
        musicObject.musicUrl=content.musicUrl;

        WXMediaMessage msg = new WXMediaMessage(musicObject);
        msg.title = content.title;//分享标题
        msg.description = content.content;//分享内容

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;

        if(content.shareType == ShareType.WECHAT){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else{
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        sendRemoteImage(content.imageUrl, req);
    }

    /**
     * This runs on the work pool, so the listener's onComplete is called from a worker thread, not
     * the caller's. If the fetch yields null the request is still sent, without a thumbnail and,
     * for pictures, with the empty image object.
     */
    private void sendRemoteImage(final String imageUrl, final SendMessageToWX.Req req){
        ThreadPoolManager.getWorkPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = BitmapUtils2.fetchBitmap(imageUrl);
                    if (bitmap != null) {
                        // Only picture shares swap in the bitmap; webpage and music requests keep
                        // their own media object.
                        if (req.message.mediaObject instanceof WXImageObject) {
                            req.message.mediaObject = new WXImageObject(bitmap);
                        }
                        // The thumbnail is scaled with THUMB_SIZE, 116, for both width and height
                        // and stored as bytes on the message.
                        Bitmap thumbBmp = BitmapUtils2.scaleBitmap(bitmap, THUMB_SIZE, THUMB_SIZE);
                        byte[] thumbData = BitmapUtils.bitmapToBytes(thumbBmp);
                        req.message.thumbData = thumbData;
                    }

                    boolean send = wxApi.sendReq(req);
                    if (send && listener != null) {
                        listener.onComplete(req);
                    }
                    // Timeline shares also post an "add" ShareEvent with the transaction id on the
                    // default EventBus; session shares post none.
                    if (req.scene == SendMessageToWX.Req.WXSceneTimeline) {
                        EventBus.getDefault().post(new ShareEvent("add", req.transaction));
                    }
                } catch (Throwable t) {
                }
            }
        });
    }

    /**
     * Same flow as sendRemoteImage, but it decodes the Base64 string instead of fetching a URL. It
     * is reached only from picture shares.
     */
    private void sendEncodedImage(final String Base64img, final SendMessageToWX.Req req){
        ThreadPoolManager.getWorkPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = BitmapUtils.decodeBase64Bitmap(Base64img);
                    if (bitmap != null) {
                        if (req.message.mediaObject instanceof WXImageObject) {
                            req.message.mediaObject = new WXImageObject(bitmap);
                        }
                        Bitmap thumbBmp = BitmapUtils2.scaleBitmap(bitmap, THUMB_SIZE, THUMB_SIZE);
                        byte[] thumbData = BitmapUtils.bitmapToBytes(thumbBmp);
                        req.message.thumbData = thumbData;
                    }

                    boolean send = wxApi.sendReq(req);
                    if (send && listener != null) {
                        listener.onComplete(req);
                    }
                    if (req.scene == SendMessageToWX.Req.WXSceneTimeline) {
                        EventBus.getDefault().post(new ShareEvent("add", req.transaction));
                    }
                } catch (Throwable t) {
                }
            }
        });
    }

    /**
     * Returns the listener from the most recent share call on any instance, or null before the
     * first one.
     */
    public static ShareListener getListener() {
        return listener;
    }
}
