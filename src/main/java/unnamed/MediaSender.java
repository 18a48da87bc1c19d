/*
 * Lazily created singleton whose two sendMessage overloads pass work on to MessageSender and
 * ChatMessageSender. The video overload uploads a missing cover on a new thread, then builds and
 * sends the message back on the main thread. The voice overload drops a failed row and resends its
 * file as a new voice bean.
 */
package unnamed;

import android.content.Context;

import com.mm.michat.chat.bean.MessageVideoBean;
import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.model.CustomVideoInfo;

import java.io.File;

/**
 * Sends the video messages of the chat screens: the video file is uploaded first
 * ({@link #uploadFile}, off the main thread), then its cover, then the message carrying both urls
 * goes out through {@link ChatMessageSender}. A voice message that failed with
 * {@link #MAX_RETRY} is sent again from its row.
 */
public class MediaSender {

    /** The failure code of a message refused before it reached the IM (no network). */
    public static final int MAX_RETRY = MessageSender.MAX_RETRY;

    private static MediaSender instance;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized MediaSender getInstance() {
        if (instance == null) {
            instance = new MediaSender();
        }
        return instance;
    }

    /** Uploads a video file; true when the backend took it. Blocks: call off the main thread. */
    public static boolean uploadFile(File file) {
        // A null result from MessageSender.upload counts as failure.
        return MessageSender.upload(file, "video") != null;
    }

    /** Sends an uploaded video to bean's target; its cover is uploaded first, off the main thread. */
    public void sendMessage(final MessageVideoBean bean) {
        if (bean == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The cover is uploaded only when MessageSender has no url for its path and the
                // path is not null. Otherwise a known url is reused, and a null path leaves the
                // cover null.
                String coverPath = bean.getConverfilePath();
                String coverUrl = MessageSender.uploadedUrl(coverPath);
                if (coverUrl == null && coverPath != null) {
                    coverUrl = MessageSender.upload(new File(coverPath), "image");
                }
                final String cover = coverUrl;
                // Building and sending the message go back through runOnMain, so only the cover
                // upload runs on this background thread.
                MessageSender.getInstance().runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // The video url is only looked up here, never uploaded.
                        String videoUrl = MessageSender.uploadedUrl(bean.getVideofilePath());
                        ChatMessage message = new CustomMessage(new CustomVideoInfo(cover, videoUrl, bean.getDuration(),
                                bean.getVideofilePath(), bean.getConverfilePath(), bean.getTarget_id()));
                        ChatMessageSender.getInstance().sendVideoBean(bean);
                        ChatMessageSender.getInstance().sendVideoMessage(message, bean);
                    }
                });
            }
        }).start();
    }

    /**
     * Sends the voice file of a failed row again (file in label, length in createdAt); the failed
     * row leaves the list and the cache.
     */
    public void sendMessage(ChatMessage3 msg, Context context, ChatMessageAdapter2<ChatMessage3> adapter) {
        if (msg == null) {
            return;
        }
        if (adapter != null) {
            adapter.removeItemByMsgId(msg.getMsg_id());
            adapter.notifyDataSetChanged();
        }
        AppCacheUtils.deleteFromCache(msg);
        MessageVoiceBean bean = new MessageVoiceBean();
        bean.setTarget_id(msg.getUser_id());
        bean.setFilePath(msg.getLabel());
        bean.setDuration(msg.getCreatedAt());
        bean.setMsg_id(msg.getMsg_id());
        bean.setMsg_rand(msg.getMsg_rand());
        bean.setMsg_sel(msg.getMsg_seq());
        // The resend carries the current time in seconds, while the id, rand and sequence are
        // copied from the failed row.
        bean.setTimestamp(System.currentTimeMillis() / 1000);
        MessageSender.getInstance().sendVoice(bean);
    }
}
