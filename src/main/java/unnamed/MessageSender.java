package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.model.CustomVoiceInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Sends the voice messages of the chat screens: the recorded file is uploaded first
 * ({@link #uploadFile}, off the main thread), then the message carrying its url goes out through
 * {@link ChatMessageSender}, which shows the row and its result. A text message that failed with
 * {@link #MAX_RETRY} is sent again from its row.
 */
public class MessageSender {

    /** The failure code of a message refused before it reached the IM (no network). */
    public static final int MAX_RETRY = -1;
    /** The priority of a message that has not failed. */
    public static final int PRIORITY_DEFAULT = 0;

    private static final long UPLOAD_TIMEOUT_SECONDS = 60;
    private static final Map<String, String> uploadedUrls = new HashMap<>();
    private static MessageSender instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized MessageSender getInstance() {
        if (instance == null) {
            instance = new MessageSender();
        }
        return instance;
    }

    /** Uploads a recorded voice file; true when the backend took it. Blocks: call off the main thread. */
    public static boolean uploadFile(File file) {
        return upload(file, "audio") != null;
    }

    /**
     * Uploads a file of the given type and waits for the answer; the url is kept for the message
     * that carries the file. Null when the file is missing or the upload failed.
     */
    static String upload(File file, String type) {
        if (file == null || !file.exists()) {
            return null;
        }
        final String[] url = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        new ImageUploader().upload(type, file, "N", new DataCallback<ImageUrls2>() {
            @Override
            public void onSuccess(ImageUrls2 urls) {
                url[0] = urls != null ? urls.url : null;
                done.countDown();
            }

            @Override
            public void onFail(int errno, String errmsg) {
                Logger2.e("MessageSender", "upload failed " + errno + " " + errmsg);
                done.countDown();
            }
        });
        try {
            done.await(UPLOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (url[0] == null) {
            return null;
        }
        synchronized (uploadedUrls) {
            uploadedUrls.put(file.getAbsolutePath(), url[0]);
        }
        return url[0];
    }

    static String uploadedUrl(String path) {
        if (path == null) {
            return null;
        }
        synchronized (uploadedUrls) {
            return uploadedUrls.get(new File(path).getAbsolutePath());
        }
    }

    /** Sends an uploaded voice file to bean's target: the row shows at once, the result follows. */
    public void sendMessage(final MessageVoiceBean bean) {
        if (bean == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                String url = uploadedUrl(bean.getFilePath());
                ChatMessage message = new CustomMessage(new CustomVoiceInfo(url, bean.getDuration(), bean.getFilePath(), bean.getTarget_id()));
                ChatMessageSender.getInstance().sendVoiceBean(bean);
                ChatMessageSender.getInstance().sendVoiceMessage(message, bean);
            }
        });
    }

    /** A recorded voice message handed over by the recording screen: uploaded, then sent. */
    public void sendVoice(final MessageVoiceBean bean) {
        if (bean == null) {
            return;
        }
        if (uploadedUrl(bean.getFilePath()) != null) {
            sendMessage(bean);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (uploadFile(new File(bean.getFilePath()))) {
                    sendMessage(bean);
                } else {
                    // the upload failed: the voice shows as failed (MAX_RETRY, it never reached the IM) instead of vanishing
                    ChatMessageSender.getInstance().sendVoiceBean(bean);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ChatMessageSender.getInstance().onVoiceSendFailure(AppCacheUtils.createMessage(bean), MAX_RETRY, "", bean);
                        }
                    });
                }
            }
        }).start();
    }

    /** Sends the text of a failed row again; the failed row leaves the list and the cache. */
    public void sendMessage(ChatMessage3 msg, Context context, ChatMessageAdapter2<ChatMessage3> adapter) {
        if (msg == null) {
            return;
        }
        if (adapter != null) {
            adapter.removeItemByMsgId(msg.getMsg_id());
            adapter.notifyDataSetChanged();
        }
        AppCacheUtils.deleteFromCache(msg);
        ChatMessageSender.getInstance().sendText(msg.getContent());
    }

    void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
