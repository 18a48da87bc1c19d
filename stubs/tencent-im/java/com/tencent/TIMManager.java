// Replacement for the Tencent IM client API (old TIM SDK): a small in-process IM client, no network.
package com.tencent;

import android.app.ActivityManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM client of this process. It keeps every user's conversations in memory: each user has a
 * conversation per peer holding that user's copy of the messages, a read mark and a draft. One user
 * is logged in at a time; messages addressed to that user reach the message listeners. Sending to
 * another user stores the message in that user's conversation too, so it is there when that user
 * logs in. Listener and result callbacks run on the main thread.
 */
public class TIMManager {
    /**
     * Conversations, read marks and drafts live only in this object's memory, so a new process
     * starts with none; the real SDK keeps a local message store on the device and syncs with the
     * IM server.
     */
    private static final TIMManager instance = new TIMManager();

    private String loginUser = "";
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private TIMConnListener connListener;
    private TIMUserStatusListener userStatusListener;
    private TIMMessageReceiptListener receiptListener;
    private TIMOfflinePushListener offlinePushListener;
    private TIMOfflinePushSettings pushSettings = new TIMOfflinePushSettings();
    private boolean readReceipt;

    /** Messages per (owner, type, peer), oldest first. */
    private final Map<String, List<TIMMessage>> boxes = new HashMap<>();
    /** Sequence read up to, per (owner, type, peer). */
    private final Map<String, Long> readSeqs = new HashMap<>();
    private final Map<String, TIMMessageDraft> drafts = new HashMap<>();
    private long lastSeq;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return instance;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static String key(String owner, TIMConversationType type, String peer) {
        return owner + "\n" + type + "\n" + peer;
    }

    /** The stored messages, or an empty list (nothing is created) when there are none. */
    private List<TIMMessage> peek(String owner, TIMConversationType type, String peer) {
        List<TIMMessage> list = boxes.get(key(owner, type, peer));
        return list == null ? Collections.<TIMMessage>emptyList() : list;
    }

    private List<TIMMessage> box(String owner, TIMConversationType type, String peer) {
        String k = key(owner, type, peer);
        List<TIMMessage> list = boxes.get(k);
        if (list == null) {
            list = new ArrayList<>();
            boxes.put(k, list);
        }
        return list;
    }

    // ---------------- session ----------------

    /**
     * Logs the user in with the id and the signature the backend handed out; an empty one is
     * refused with 6017 (invalid parameter).
     */
    public void login(final String identifier, String userSig, final TIMCallBack callBack) {
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onError(6017, "invalid identifier or userSig");
                    }
                }
            });
            return;
        }
        // Any non-empty userSig logs the user in here; the real SDK has the IM server verify the
        // signature and fails the login when it does not check out.
        synchronized (this) {
            loginUser = identifier;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
                if (connListener != null) {
                    connListener.onConnected();
                }
            }
        });
    }

    public void logout(final TIMCallBack callBack) {
        synchronized (this) {
            loginUser = "";
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }

    /**
     * @return the logged-in user's id, or "" when nobody is logged in
     */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    /**
     * Stops the transport: the session goes offline and the connection listener hears it.
     */
    public void stopQALService() {
        boolean wasOnline;
        synchronized (this) {
            wasOnline = !loginUser.isEmpty();
            loginUser = "";
        }
        if (wasOnline) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (connListener != null) {
                        connListener.onDisconnected(0, "service stopped");
                    }
                }
            });
        }
    }

    public void setConnectionListener(TIMConnListener listener) {
        this.connListener = listener;
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        this.userStatusListener = listener;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void setMessageReceiptListener(TIMMessageReceiptListener listener) {
        this.receiptListener = listener;
    }

    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        this.offlinePushListener = listener;
    }

    public void configOfflinePushSettings(TIMOfflinePushSettings settings) {
        if (settings != null) {
            this.pushSettings = settings;
        }
    }

    /**
     * Marking a conversation read then sends a receipt to the peer.
     */
    public void enableReadReceipt() {
        readReceipt = true;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    /**
     * The logged-in user's conversations held here (possibly empty ones).
     */
    public synchronized List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        String prefix = loginUser + "\n";
        for (String k : boxes.keySet()) {
            if (!loginUser.isEmpty() && k.startsWith(prefix)) {
                String[] parts = k.split("\n", 3);
                list.add(new TIMConversation(TIMConversationType.valueOf(parts[1]), parts[2]));
            }
        }
        return list;
    }

    // ---------------- entry for the backend ----------------

    /**
     * Delivers a C2C message from senderId to receiverId, as the IM server does: the message is
     * stamped and stored in the receiver's conversation with the sender (a copy also in the
     * sender's conversation with the receiver), and if the receiver is logged in here, the message
     * listeners get it. Callable from any thread.
     */
    public void deliverMessage(String senderId, String receiverId, TIMMessage message) {
        TIMMessage own;
        synchronized (this) {
            message.sender = senderId;
            message.seq = ++lastSeq;
            message.timestamp = System.currentTimeMillis() / 1000;
            own = new TIMMessage(message, senderId, new TIMConversation(TIMConversationType.C2C, receiverId));
            store(own);
            message.owner = receiverId;
            message.conversation = new TIMConversation(TIMConversationType.C2C, senderId);
        }
        deliver(message);
    }

    // ---------------- conversations ----------------

    void send(TIMConversation conversation, final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack,
            boolean keep) {
        TIMMessage peerCopy = null;
        synchronized (this) {
            if (loginUser.isEmpty()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onError(6014, "not logged in");
                        }
                    }
                });
                return;
            }
            msg.owner = loginUser;
            msg.sender = loginUser;
            msg.conversation = conversation;
            msg.seq = ++lastSeq;
            msg.timestamp = System.currentTimeMillis() / 1000;
            if (conversation.getType() == TIMConversationType.C2C) {
                peerCopy = new TIMMessage(msg, conversation.getPeer(),
                        new TIMConversation(TIMConversationType.C2C, loginUser));
            }
            if (keep) {
                store(msg);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess(msg);
                }
            }
        });
        if (peerCopy != null) {
            if (keep) {
                deliver(peerCopy);
            } else if (peerCopy.owner.equals(getLoginUser())) {
                notifyListeners(peerCopy);
            }
        }
    }

    private void store(TIMMessage m) {
        box(m.owner, m.conversation.getType(), m.conversation.getPeer()).add(m);
    }

    /**
     * Stores m in its owner's conversation and hands it to the listeners if the owner is logged in.
     */
    private void deliver(TIMMessage m) {
        boolean online;
        synchronized (this) {
            store(m);
            online = m.owner.equals(loginUser);
        }
        if (online) {
            notifyListeners(m);
        }
    }

    private void notifyListeners(final TIMMessage m) {
        post(new Runnable() {
            @Override
            public void run() {
                List<TIMMessage> list = new ArrayList<>();
                list.add(m);
                for (TIMMessageListener l : messageListeners) {
                    if (l.onNewMessages(list)) {
                        break;
                    }
                }
                if (offlinePushListener != null && pushSettings.isEnabled() && !inForeground()) {
                    offlinePushListener.handleNotification(new TIMOfflinePushNotification(summary(m),
                            m.conversation.getPeer(), m.conversation.getType(), m.getRecvFlag()));
                }
            }
        });
    }

    private static boolean inForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    private static String summary(TIMMessage m) {
        StringBuilder sb = new StringBuilder();
        for (TIMElem e : m.elements) {
            if (e instanceof TIMTextElem) {
                sb.append(((TIMTextElem) e).getText());
            } else if (e instanceof TIMCustomElem) {
                sb.append(((TIMCustomElem) e).getDesc());
            }
        }
        return sb.toString();
    }

    synchronized boolean removeMessage(TIMMessage m) {
        if (m.conversation == null) {
            return false;
        }
        List<TIMMessage> list = boxes.get(key(m.owner, m.conversation.getType(), m.conversation.getPeer()));
        return list != null && list.remove(m);
    }

    void loadMessages(TIMConversation c, int count, TIMMessage last,
            final TIMValueCallBack<List<TIMMessage>> callBack) {
        final List<TIMMessage> page = new ArrayList<>();
        synchronized (this) {
            List<TIMMessage> list = peek(loginUser, c.getType(), c.getPeer());
            int end = list.size();
            if (last != null) {
                int at = list.indexOf(last);
                end = at >= 0 ? at : end;
            }
            for (int i = end - 1; i >= 0 && page.size() < count; i--) {
                page.add(list.get(i));
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess(page);
                }
            }
        });
    }

    synchronized List<TIMMessage> lastMessages(TIMConversation c, long count) {
        List<TIMMessage> list = peek(loginUser, c.getType(), c.getPeer());
        List<TIMMessage> result = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0 && result.size() < count; i--) {
            result.add(list.get(i));
        }
        return result;
    }

    void deleteMessages(TIMConversation c, final TIMCallBack callBack) {
        synchronized (this) {
            boxes.remove(key(loginUser, c.getType(), c.getPeer()));
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }

    /**
     * Moves the read mark of the logged-in user's conversation to upTo (to its newest message when
     * upTo is null); the mark never moves back.
     */
    void markRead(TIMConversation c, TIMMessage upTo) {
        String reader;
        synchronized (this) {
            reader = loginUser;
            List<TIMMessage> list = peek(reader, c.getType(), c.getPeer());
            long seq = upTo != null ? upTo.seq : list.isEmpty() ? 0 : list.get(list.size() - 1).seq;
            String k = key(reader, c.getType(), c.getPeer());
            Long read = readSeqs.get(k);
            readSeqs.put(k, Math.max(seq, read == null ? 0 : read));
        }
        if (readReceipt && c.getType() == TIMConversationType.C2C && !reader.isEmpty()
                && c.getPeer().equals(getLoginUser())) {
            // The receipt goes to the peer; only a peer logged in here can hear it.
            final TIMMessageReceipt receipt = new TIMMessageReceipt(
                    new TIMConversation(TIMConversationType.C2C, reader));
            post(new Runnable() {
                @Override
                public void run() {
                    if (receiptListener != null) {
                        receiptListener.onRecvReceipt(Collections.singletonList(receipt));
                    }
                }
            });
        }
    }

    synchronized void putDraft(TIMConversation c, TIMMessageDraft draft) {
        String k = key(loginUser, c.getType(), c.getPeer());
        if (draft == null) {
            drafts.remove(k);
        } else {
            drafts.put(k, draft);
        }
    }

    synchronized long unreadCount(TIMConversation c) {
        Long read = readSeqs.get(key(loginUser, c.getType(), c.getPeer()));
        long readSeq = read == null ? 0 : read;
        long n = 0;
        for (TIMMessage m : peek(loginUser, c.getType(), c.getPeer())) {
            if (!m.isSelf() && m.seq > readSeq) {
                n++;
            }
        }
        return n;
    }
}
