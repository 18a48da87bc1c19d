/*
 * Turns IM messages and outgoing voice or video beans into ChatMessage3 rows, then stores, updates
 * or deletes those rows through MessageDao. It also mirrors a row into the conversation list
 * through ConversionDao. A usual order is createMessage, then recordMessage to store the row, then
 * cacheMessage to make it the conversation's latest entry; update later rewrites a row in place
 * when it is revoked. Rows are found by peer user id plus message id and sequence, so every method
 * skips a row that has no user id. The clean-up methods wipe cache files, every message table and
 * the conversation list.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.MessageVideoBean;
import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.utils.FileUtil;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat message store: turns IM messages into the rows of the chat list (ChatMessage3) and keeps
 * them in the per-conversation tables of MessageDao, keeps the conversation list's last message
 * (ConversionDao), the input drafts, the downloaded voice files and a small per-user data cache
 * (e.g. the charge info ChatMessageSender reads before a send).
 */
public class AppCacheUtils {

    public static String TAG = AppCacheUtils.class.getSimpleName();

    /** Preference file holding the unsent input of each conversation, keyed by the peer's user id. */
    private static final String DRAFT_PREFS = "chat_draft";

    /** Data kept per user id while the app runs. */
    private static final Map<String, String> userCache = new HashMap<String, String>();

    // ------------------------------------------------------------------ rows from messages

    /**
     * The list row for an IM message of the conversation with peerId. typeCode is the message's
     * type code (MessageJsonUtils.getMessageType of its payload; -1 when it has none, e.g. a plain
     * text or a picture). The kind (tag) picks the holder ChatMessageAdapter2 binds the row
     * with; level 1 marks a message this user sent; status is VALUE_1 while the message has not
     * gone out yet and VALUE_2 once it has.
     */
    public static ChatMessage3 createMessage(ChatMessage message, String peerId, int typeCode) {
        // A null message, or one without an underlying IM message, gives null, so callers must
        // check the result before storing it.
        if (message == null || message.getTimMessage() == null) {
            return null;
        }
        TIMMessage timMessage = message.getTimMessage();
        boolean self = message.isSelf();
        String desc = message.getDesc();
        String summary = message.getSummary();

        ChatMessage3 row = new ChatMessage3();
        row.setUser_id(peerId);
        row.setMsg_id(timMessage.getMsgId());
        row.setMsg_seq(timMessage.getSeq());
        row.setTimestamp(timMessage.timestamp());
        row.setLevel(self ? 1 : 0);
        row.setSummary(summary == null ? "" : summary);
        row.setDesrc(desc == null ? "" : desc);
        // A status already set on the wrapper wins. Only when it is 0 is the status worked out
        // from whether the IM message is attached to a conversation.
        if (message.getStatus() != 0) {
            row.setStatus(message.getStatus());
        } else {
            row.setStatus(timMessage.getConversation() == null ? ConstantValues.VALUE_1 : ConstantValues.VALUE_2);
        }
        // Every row starts with the default priority and the SEND direction. The voice and video
        // branches below overwrite the direction.
        row.setPriority(MessageSender.PRIORITY_DEFAULT);
        row.setDirection(MessageDirection.SEND);

        // Only the first element decides the kind; any later elements are ignored. If getElement
        // returns null, elemType is null, which is not Custom, so the row becomes TEXT.
        TIMElem first = timMessage.getElement(0);
        TIMElemType elemType = first == null ? null : first.getType();
        if (elemType == TIMElemType.Image) {
            // The local path fills both location and description, the same two fields the askPhoto
            // branch in fillCustom fills with the thumbnail and full-size URLs.
            String path = ((com.tencent.TIMImageElem) first).getPath();
            row.setTag(MessageDirection.PHOTO);
            row.setLocation(path);
            row.setDescription(path);
        } else if (elemType == TIMElemType.Sound) {
            row.setTag(MessageDirection.VOICE);
            row.setDirection(MessageDirection.SENT_VOICE);
            row.setSignature(CustomMessage.voiceMsgLabel);
        } else if (elemType == TIMElemType.Video) {
            row.setTag(MessageDirection.VIDEO);
            row.setDirection(MessageDirection.MSG_TYPE_VIDEO);
            row.setSignature(CustomMessage.videoMsgLabel);
        } else if (elemType != TIMElemType.Custom) {
            row.setTag(MessageDirection.TEXT);
        } else {
            // Custom elements are sorted by typeCode, not by element type, so the caller must pass
            // the code parsed from the payload.
            fillCustom(row, desc, typeCode, self);
        }
        return row;
    }

    /** The same row as createMessage; the lvzhou chat screen builds its rows under this name. */
    public static ChatMessage3 wrapMessage(ChatMessage message, String peerId, int typeCode) {
        return createMessage(message, peerId, typeCode);
    }

    /**
     * Custom messages carry JSON in desrc. ChatMessageAdapter2.getItemViewType gives CUSTOM the
     * custom-voice holder, TRUTH the custom-video holder, SHARE the truth holder, FILE the
     * share-honor holder, SPECIAL the tips holder and SHARE_HONOR the plain custom holder, so each
     * code gets the kind whose holder draws it.
     */
    private static void fillCustom(ChatMessage3 row, String desc, int typeCode, boolean self) {
        // A desc that is not valid JSON leaves json null. The kind is still chosen from typeCode,
        // but no fields are read and no AVRoomID mode is set.
        JSONObject json = null;
        try {
            json = new JSONObject(desc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (typeCode) {
            case 814:
                row.setTag(MessageDirection.CUSTOM);
                row.setDirection(MessageDirection.SENT_VOICE);
                row.setSignature(CustomMessage.voiceMsgLabel);
                if (json != null) {
                    // The sender's row prefers the local voice_path and falls back to voice_url
                    // when that key is missing; a received row only uses the URL. optString gives
                    // an empty string for a missing key, so the label is never null here.
                    row.setLabel(self ? json.optString("voice_path", json.optString("voice_url"))
                            : json.optString("voice_url"));
                    // In rows built here the voice duration goes into createdAt, while
                    // createMessage(MessageVoiceBean) stores it with setDuration.
                    row.setCreatedAt(json.optLong("voice_duration"));
                }
                break;
            case 815:
                row.setTag(MessageDirection.TRUTH);
                row.setDirection(MessageDirection.MSG_TYPE_VIDEO);
                if (json != null) {
                    row.setSubtitle(self ? json.optString("video_conver_path", json.optString("video_conver_url"))
                            : json.optString("video_conver_url"));
                    row.setSignature(self ? json.optString("video_path", json.optString("video_url"))
                            : json.optString("video_url"));
                    // The duration is written twice: cut to an int in rank and as a long in
                    // video_duration, the same as createMessage(MessageVideoBean) does.
                    row.setRank(json.optInt("video_duration"));
                    row.setVideo_duration(json.optLong("video_duration"));
                }
                break;
            // Codes 8907 and 8908 both get the SHARE kind.
            case 8907:
            case 8908:
                row.setTag(MessageDirection.SHARE);
                break;
            case 8909:
                row.setTag(MessageDirection.FILE);
                break;
            case 8888:
                row.setTag(MessageDirection.SPECIAL);
                break;
            case 817:
                row.setTag(MessageDirection.SHARE_HONOR);
                row.setDirection(MessageDirection.MSG_TYPE_SKIP);
                break;
            default:
                // When the code is not one of the known ones, a payload whose Ext is askPhoto is
                // drawn as a picture. Otherwise -1 means plain text and any other code falls to
                // SHARE_HONOR. Example: code 900 with Ext "askPhoto" becomes PHOTO, and code 900
                // without it becomes SHARE_HONOR.
                if (json != null && "askPhoto".equals(json.optString("Ext"))) {
                    // A picture (CustomMessage(ImageUrls)): thumb and large picture urls.
                    row.setTag(MessageDirection.PHOTO);
                    row.setLocation(json.optString("smallurl"));
                    row.setDescription(json.optString("url"));
                } else if (typeCode == -1) {
                    row.setTag(MessageDirection.TEXT);
                } else {
                    row.setTag(MessageDirection.SHARE_HONOR);
                }
                break;
        }
        // Runs after the switch, so a row of any kind records the room id. optInt gives 0 when the
        // value is not a number.
        if (json != null && json.has("AVRoomID")) {
            row.setMode(json.optInt("AVRoomID"));
        }
    }

    /** The row of a voice message this user is sending (a custom voice message, see fillCustom). */
    public static ChatMessage3 createMessage(MessageVoiceBean bean) {
        // Outgoing voice rows are filled straight from the bean, with level 1 and status VALUE_1.
        // The label holds the local file path, and the duration goes in through setDuration.
        ChatMessage3 row = new ChatMessage3();
        row.setUser_id(bean.getTarget_id());
        row.setMsg_id(bean.getMsg_id());
        row.setMsg_rand(bean.getMsg_rand());
        row.setMsg_seq(bean.getMsg_sel());
        row.setTimestamp(bean.getTimestamp());
        row.setTag(MessageDirection.CUSTOM);
        row.setDirection(MessageDirection.SENT_VOICE);
        row.setSignature(CustomMessage.voiceMsgLabel);
        row.setSummary(CustomMessage.voiceMsgLabel);
        row.setDesrc("");
        row.setLevel(1);
        row.setStatus(ConstantValues.VALUE_1);
        row.setPriority(MessageSender.PRIORITY_DEFAULT);
        row.setLabel(bean.getFilePath());
        row.setDuration(bean.getDuration());
        return row;
    }

    /** The row of a video message this user is sending (a custom video message, see fillCustom). */
    public static ChatMessage3 createMessage(MessageVideoBean bean) {
        // Follows the voice variant but with the TRUTH kind. The cover path goes to subtitle and
        // the video path to signature, the same fields fillCustom fills for code 815, so both
        // kinds of row bind the same way.
        ChatMessage3 row = new ChatMessage3();
        row.setUser_id(bean.getTarget_id());
        row.setMsg_id(bean.getMsg_id());
        row.setMsg_rand(bean.getMsg_rand());
        row.setMsg_seq(bean.getMsg_sel());
        row.setTimestamp(bean.getTimestamp());
        row.setTag(MessageDirection.TRUTH);
        row.setDirection(MessageDirection.MSG_TYPE_VIDEO);
        row.setSummary(CustomMessage.videoMsgLabel);
        row.setDesrc("");
        row.setLevel(1);
        row.setStatus(ConstantValues.VALUE_1);
        row.setPriority(MessageSender.PRIORITY_DEFAULT);
        row.setSubtitle(bean.getConverfilePath());
        row.setSignature(bean.getVideofilePath());
        row.setRank((int) bean.getDuration());
        row.setVideo_duration(bean.getDuration());
        return row;
    }

    // ------------------------------------------------------------------ message records

    /** Stores the row in its conversation's table: a new row, or the stored one updated. */
    public static void recordMessage(ChatMessage3 message) {
        // Rows without a user id are dropped, because the user id picks the conversation's table.
        if (message == null || TextUtils.isEmpty(message.getUser_id())) {
            return;
        }
        // Checking first means a message that is stored again updates its existing row instead of
        // adding a second one.
        if (MessageDao.isMessageExist(message)) {
            MessageDao.updateFullRecord(message);
        } else {
            MessageDao.insertRecord(message);
        }
    }

    /**
     * Writes a revoked message back (its status REVOKED, kind and text) and returns the number of
     * stored rows it changed.
     */
    public static int update(ChatMessage3 message) {
        if (message == null || TextUtils.isEmpty(message.getUser_id())) {
            return 0;
        }
        // The row's avatar value is written into the message-type column, so the caller must put
        // the new kind there before calling.
        return MessageDao.updateThreeColumns(message.getUser_id(), message.getMsg_id(), message.getMsg_seq(),
                MessageDao.COLUMN_STATUS, MessageStatus.REVOKED,
                MessageDao.COLUMN_MSG_TYPE, message.getAvatar(),
                MessageDao.COLUMN_DESRC, message.getDesrc() == null ? "" : message.getDesrc());
    }

    /** The same as update; PendingGiftHelper stores a revoke under this name. */
    public static long saveRecord(ChatMessage3 message) {
        return update(message);
    }

    /** Removes the row from its conversation's table; returns the number of rows removed. */
    public static long deleteFromCache(ChatMessage3 message) {
        if (message == null || TextUtils.isEmpty(message.getUser_id())) {
            return 0;
        }
        return MessageDao.deleteOneRecord(message);
    }

    /**
     * Makes the row the last message of its conversation in the conversation list.
     */
    public static void cacheMessage(ChatMessage3 message) {
        if (message == null || TextUtils.isEmpty(message.getUser_id())) {
            return;
        }
        MessageRecord record = new MessageRecord();
        // A fresh record with id 0 is built each time. Summary, signature and desrc map to text,
        // extra and meta, and level becomes the message flag: 1 when this user sent the message, 0
        // otherwise.
        record.set_id(0L);
        record.setUser_id(message.getUser_id());
        record.setMsg_id(message.getMsg_id());
        record.setMsg_seq(message.getMsg_seq());
        record.setCreateTime(message.getTimestamp());
        record.setContentText(message.getSummary());
        record.setContentExtra(message.getSignature());
        record.setContentMeta(message.getDesrc());
        record.setMessageFlag(message.getLevel());
        ConversionDao.saveRecord(record);
    }

    /** The same as cacheMessage (PendingGiftHelper's name). */
    public static void addToCache(ChatMessage3 message) {
        cacheMessage(message);
    }

    /**
     * Looks the row's IM message up in its conversation (by message id, sent or received as
     * isSent says); the result goes to the callback.
     */
    public static void findMessage(ChatMessage3 message, boolean isSent, MessageCallback callback) {
        // With no callback there is nowhere to send a result, so nothing is looked up.
        if (callback == null) {
            return;
        }
        if (message == null || TextUtils.isEmpty(message.getUser_id())) {
            callback.onError(-1, "no message");
            return;
        }
        // Always a one-to-one conversation, chosen by the row's user id.
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, message.getUser_id());
        List<TIMMessage> found = new ArrayList<TIMMessage>();
        // Scans every message the conversation returns and keeps those that match both the id and
        // the sent or received side. An empty list is passed to onMessages as it is, not reported
        // as an error.
        for (TIMMessage timMessage : conversation.getLastMsgs(Integer.MAX_VALUE)) {
            if (TextUtils.equals(timMessage.getMsgId(), message.getMsg_id()) && timMessage.isSelf() == isSent) {
                found.add(timMessage);
            }
        }
        callback.onMessages(found);
    }

    // ------------------------------------------------------------------ voice files

    /** Where the voice file of the sound element with this uuid is downloaded to. */
    public static String getVoicePath(String uuid) {
        // The folder is created when it is first needed. With uuid "abc" the result is voiceDir +
        // "abc" + MP3_SUFFIX, so voiceDir must already end with a path separator.
        File dir = new File(FileUtil.voiceDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return FileUtil.voiceDir + uuid + MessageDao.MP3_SUFFIX;
    }

    /** Notes in the message's row that its voice file is now at path. */
    public static void markDownloaded(TIMMessage message, String path) {
        // A message with no conversation has no peer to find its table by, so it is skipped.
        if (message == null || message.getConversation() == null) {
            return;
        }
        MessageDao.updateStringColumn(message.getConversation().getPeer(), message.getMsgId(), message.getSeq(),
                MessageDao.COLUMN_VOICE_PATH, path);
    }

    // ------------------------------------------------------------------ drafts

    public static String getDraft(String userId) {
        // A null id gives null, while an id with no saved draft gives an empty string.
        if (userId == null) {
            return null;
        }
        // A new PreferenceStore is opened on the same file for each call, so nothing is kept
        // between calls.
        return new PreferenceStore(DRAFT_PREFS).getString(userId, "");
    }

    public static void putDraft(String userId, String draft) {
        if (userId == null) {
            return;
        }
        new PreferenceStore(DRAFT_PREFS).saveString(userId, draft);
    }

    // ------------------------------------------------------------------ per-user cache

    /** The data cached for userId, or null when there is none. */
    public static String getCachedData(String userId) {
        // Every access locks the map itself, because HashMap has no locking of its own.
        synchronized (userCache) {
            return userCache.get(userId);
        }
    }

    public static void removeByKey(String key) {
        synchronized (userCache) {
            userCache.remove(key);
        }
    }

    /** Forgets everything cached per user. */
    public static void clearAll() {
        synchronized (userCache) {
            userCache.clear();
        }
    }

    // ------------------------------------------------------------------ clean-up (settings)

    /** Deletes the files of the app's cache folders. */
    public static void clearAppCache() {
        // Without an application context there are no folders to find, so nothing is done. A
        // missing external cache folder is handled by deleteContents returning early on null.
        Context context = MiChatApplication.getAppContext();
        if (context == null) {
            return;
        }
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /** Deletes every conversation's stored messages. */
    public static void clearChatRecords() {
        Cursor cursor = null;
        List<String> tables = new ArrayList<String>();
        try {
            // The shared database handle is opened lazily, inside the try, so a failure to open it
            // is printed rather than thrown.
            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }
            // Message tables are found by name in sqlite_master. The table prefix is passed as a
            // bound argument with a trailing % wildcard.
            cursor = DatabaseManager.db.rawQuery("select name from sqlite_master where type = 'table' and name like ?",
                    new String[]{MessageDao.TABLE_PREFIX + "%"});
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Tables are dropped only after the cursor is closed, so the schema does not change while
        // it is being read. If the query fails before any name is read, the list stays empty and
        // nothing is dropped.
        for (String table : tables) {
            MessageDao.dropTable(table);
        }
    }

    /** Empties the conversation list. */
    public static void clearSessionList() {
        try {
            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }
            // A null where-clause deletes every row but keeps the table.
            DatabaseManager.db.delete(ConversionDao.tableName, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the copy in AppCacheHelper, this one accepts a null folder, which can come from
     * getExternalCacheDir.
     */
    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
