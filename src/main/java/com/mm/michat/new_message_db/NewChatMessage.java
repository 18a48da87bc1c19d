package com.mm.michat.new_message_db;

import android.content.ContentValues;
import android.text.TextUtils;

import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.personal.entity.MessageData;

import org.json.JSONObject;

import unnamed.AppCacheUtils;
import unnamed.ChatMessage3;
import unnamed.CommentBean;
import unnamed.ConstantValues;
import unnamed.ConversionDao;
import unnamed.DatabaseManager;
import unnamed.MessageDirection;
import unnamed.MessageSender;

/**
 * A chat row that stores itself: built from a received IM message, it is written into the
 * conversation's message table (MessageDao through AppCacheUtils) and made the last message of the
 * conversation list entry (ConversionDao), whose unread count grows by one for a message from the
 * other side. The static pair does the same for the messages the backend kept while the user was
 * away (AccountApi.fetchMessageData).
 */
public class NewChatMessage extends ChatMessage3 {

    private NewChatMessage() {
    }

    /**
     * @param chatMessage    the received message (its first element)
     * @param extChatMessage the paid companion of the message (Ext MsgPay / MsgLose), or null;
     *                       its desc is kept in desrc_ext and its Num in the charge column
     * @param commentBean    the parsed text message (text, sender's nickname and head photo), or
     *                       null for other kinds
     * @param user_id        the other side of the conversation: the table the row goes to
     * @param peer           the IM conversation's peer ("" for a message sent before the IM
     *                       sign-in, whose user_id was then looked up)
     * @param filter         the message's type code (-1 for plain text, picture, voice, video),
     *                       which picks the row's kind as AppCacheUtils.createMessage does
     */
    public NewChatMessage(ChatMessage chatMessage, ChatMessage extChatMessage, CommentBean commentBean, String user_id, String peer, int filter) {
        ChatMessage3 row = AppCacheUtils.createMessage(chatMessage, user_id, filter);
        if (row == null) {
            return;
        }
        copyFrom(row);
        if (commentBean != null && commentBean.text != null) {
            setSummary(commentBean.text);
        }
        if (extChatMessage != null) {
            String extDesc = extChatMessage.getDesc();
            setTitle(extDesc);
            try {
                setWeight(new JSONObject(extDesc).optDouble("Num", 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(user_id)) {
            return;
        }
        AppCacheUtils.recordMessage(this);
        AppCacheUtils.cacheMessage(this);
        if (commentBean != null) {
            updateUser(user_id, commentBean.nickname, commentBean.headpho);
        }
        if (!chatMessage.isSelf()) {
            addUnread(user_id);
        }
    }

    /** The fields AppCacheUtils.createMessage fills. */
    private void copyFrom(ChatMessage3 row) {
        user_id = row.user_id;
        msg_id = row.msg_id;
        msg_seq = row.msg_seq;
        timestamp = row.timestamp;
        level = row.level;
        summary = row.summary;
        desrc = row.desrc;
        status = row.status;
        priority = row.priority;
        avatar = row.avatar;
        tag = row.tag;
        location = row.location;
        description = row.description;
        signature = row.signature;
        label = row.label;
        createdAt = row.createdAt;
        subtitle = row.subtitle;
        rank = row.rank;
        videoDuration = row.videoDuration;
        mode = row.mode;
    }

    /**
     * The row of a kept message: a received text in the sender's conversation. The backend gives
     * no message id, so the type and the time (seconds) key the row, and a message fetched twice
     * is stored once.
     */
    private static NewChatMessage fromEntity(MessageData.MessageEntity entity) {
        NewChatMessage row = new NewChatMessage();
        row.setUser_id(entity.fromuserid);
        row.setMsg_id(entity.type);
        row.setMsg_seq(entity.time);
        row.setTimestamp(entity.time);
        row.setLevel(0);
        row.setSummary(entity.content == null ? "" : entity.content);
        row.setDesrc(entity.content == null ? "" : entity.content);
        row.setStatus(ConstantValues.VALUE_2);
        row.setPriority(MessageSender.PRIORITY_DEFAULT);
        row.setDirection(MessageDirection.SEND);
        row.setTag(MessageDirection.TEXT);
        return row;
    }

    /** Stores a kept message in its sender's conversation table. */
    public static void saveMessage(MessageData.MessageEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.fromuserid)) {
            return;
        }
        AppCacheUtils.recordMessage(fromEntity(entity));
    }

    /** Makes a kept message the last one of its sender's conversation entry and counts it unread. */
    public static void updateMessage(MessageData.MessageEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.fromuserid)) {
            return;
        }
        AppCacheUtils.cacheMessage(fromEntity(entity));
        updateUser(entity.fromuserid, entity.nickname, null);
        addUnread(entity.fromuserid);
    }

    /** The sender's name and head photo in the conversation entry; empty values leave the stored ones. */
    private static void updateUser(String userId, String nickname, String headpho) {
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(nickname)) {
            values.put("nickname", nickname);
        }
        if (!TextUtils.isEmpty(headpho)) {
            values.put("headpho", headpho);
        }
        if (values.size() == 0) {
            return;
        }
        try {
            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }
            DatabaseManager.db.update(ConversionDao.tableName, values, "user_id = ?", new String[]{userId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** One more unread message in the conversation entry. */
    private static void addUnread(String userId) {
        try {
            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }
            DatabaseManager.db.execSQL("UPDATE " + ConversionDao.tableName + " SET unread = unread + 1 WHERE user_id = ?",
                    new Object[]{userId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
