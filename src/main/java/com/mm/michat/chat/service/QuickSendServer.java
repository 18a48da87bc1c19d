/*
 * Started with an intent, this service sends one chat message (text, a profile card, a gift or a
 * text to several users) and then stops itself. onStartCommand reads the send type and the target
 * user from the extras, builds a one-to-one ChatService for that user, and hands the extras to the
 * matching send method. Each send method passes a message to the ChatService and, in the success
 * or failure callback, stops the service with the stored start intent. Failures of text, paid text
 * and card sends are passed on to ChatMessageSender.onMessageEvent, and gift sends of type 3 post
 * a GiftMessage on the EventBus on success.
 */
package com.mm.michat.chat.service;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.model.CustomGiftInfo;
import com.mm.michat.chat.model.MsgPay;
import com.mm.michat.personal.model.PersonalInfo;
import com.tencent.TIMConversationType;

import java.util.ArrayList;

import unnamed.CallLogger;
import unnamed.ChatMessageSender;
import unnamed.ChatService;
import unnamed.CryptoUtils;
import unnamed.CustomDialog;
import unnamed.DataCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.GiftMessage;
import unnamed.Logger2;
import unnamed.MessageBody;
import unnamed.PackageConfig;
import unnamed.ResultCallback4;
import unnamed.ToastUtil;

public class QuickSendServer extends Service {

    /**
     * Extra keys the caller uses to fill the start intent; onStartCommand reads each of them back
     * under the same key.
     */
    public static String EXTRA_SERVICE_USER_ID = "service_user_id";
    public static String EXTRA_QUICK_SEND_TYPE = "quick_send_type";
    public static String EXTRA_QUICK_SEND_CARD = "quick_send_card";
    public static String EXTRA_QUICK_SEND_CONTENT = "quick_send_content";
    public static String EXTRA_QUICK_SEND_JIFENS = "quick_send_jifens";
    public static String EXTRA_QUICK_SEND_MODE = "quick_send_mode";
    public static String EXTRA_CUSTOM_GIFT_NUM = "custom_gift_num";
    public static String EXTRA_CUSTOM_GIFT_ID = "custom_gift_id";
    public static String EXTRA_CUSTOM_GIFT_URL = "custom_gift_url";
    public static String EXTRA_CUSTOM_GIFT_SVGURL = "custom_gift_svgurl";
    public static String EXTRA_CUSTOM_GIFT_NAME = "custom_gift_name";
    public static String EXTRA_CUSTOM_GIFT_ANIMAL_TYPE = "custom_gift_animal_type";
    public static String EXTRA_QUICK_MANY_USER_TEXT = "quick_many_user_text";
    public static String EXTRA_CUSTOM_GIFT_NUM_NEED = "custom_gift_num_need";
    public static String EXTRA_CUSTOM_GIFT_PRIVATE = "custom_gift_private";
    public static String EXTRA_QUICK_MANY_USER_LIST = "quick_many_user_list";
    public static String EXTRA_CUSTOM_GIFT_NUM_MULT = "custom_gift_num_mult";

    String TAG = "QuickSendServer";
    /**
     * Target of the single-user sends; it is overwritten from EXTRA_SERVICE_USER_ID on every start
     * and may then be null.
     */
    String userId = "";
    /**
     * Send kind taken from EXTRA_QUICK_SEND_TYPE: 0 text, 1 card, 2 gift, 3 gift that may carry an
     * SVG address, 4 text to several users; -1 matches none of the branches.
     */
    int type = -1;
    String content = "";
    /**
     * Overwritten with EXTRA_QUICK_SEND_MODE for text sends and passed to sendGift as the code
     * that goes into the MessageBody.
     */
    String mode = "2";

    /**
     * Built by initSender and shared by every single-user send method, so it must exist before any
     * of them runs.
     */
    ChatService chatSender = null;
    /**
     * Kept so the asynchronous callbacks can stop this service with the same intent that started
     * it.
     */
    Intent intent = null;

    PersonalInfo personInfo = null;

    /**
     * Shared between the delayed runnables of sendToMultipleUsers and their callbacks; see the
     * counting rule there.
     */
    int sendIndex = -1;
    /**
     * Starts at -1 and is not reset between starts, so in a fresh instance the first gift failure
     * brings it to 0 and allows one retry.
     */
    int failCount = -1;

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(TAG, "onCreate()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "onDestroy()");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stored before the null check, so a restart with a null intent leaves it null and the
        // callbacks then skip stopService.
        this.intent = intent;
        if (intent != null) {
            type = intent.getIntExtra(EXTRA_QUICK_SEND_TYPE, -1);
            userId = intent.getStringExtra(EXTRA_SERVICE_USER_ID);
            // Without a user id no ChatService is built, and chatSender keeps whatever an earlier
            // start created.
            if (userId != null) {
                initSender(userId);
            }
            // The text itself and the mode go to sendGift, which picks between a plain text and a
            // paid send.
            if (type == 0) { //文字
                content = intent.getStringExtra(EXTRA_QUICK_SEND_CONTENT);
                mode = intent.getStringExtra(EXTRA_QUICK_SEND_MODE);
                if(content != null)
                    sendGift(content, mode);
            }
            if (type == 1) { //名片
                personInfo = intent.getParcelableExtra(EXTRA_QUICK_SEND_CARD);
                if (personInfo != null) {
                    String price = "";
                    // Price depends on sex: "1" takes plutevalue, any other value takes wc, and a
                    // null sex leaves the price empty.
                    if (personInfo.sex != null) {
                        if (personInfo.sex.equals("1")) {
                            price = personInfo.plutevalue;
                        } else {
                            price = personInfo.wc;
                        }
                    }
                    // The card fields are copied into a CustomMessage addressed to the current
                    // target user.
                    sendCustomMessage(personInfo.sex, personInfo.verify, personInfo.headpho, personInfo.nickname,
                            personInfo.age, price, personInfo.height, personInfo.memoText, userId);
                }
            }
            if (type == 2) { //普通礼物
                String url = intent.getStringExtra(EXTRA_CUSTOM_GIFT_URL);
                int num = intent.getIntExtra(EXTRA_CUSTOM_GIFT_NUM, 0);
                String id = intent.getStringExtra(EXTRA_CUSTOM_GIFT_ID);
                String name = intent.getStringExtra(EXTRA_CUSTOM_GIFT_NAME);
                String animal = intent.getStringExtra(EXTRA_CUSTOM_GIFT_ANIMAL_TYPE);
                String jifens = intent.getStringExtra(EXTRA_QUICK_SEND_JIFENS);

                String priv = intent.getStringExtra(EXTRA_CUSTOM_GIFT_PRIVATE);
                // A missing private flag counts as "0", so the gift is built without the extra
                // empty-string argument.
                priv = priv == null ? "0" : priv;
                if (url != null && id != null && name != null)
                    sendCustomGift(url, userId, num, id, name, animal, type, priv, jifens);
            }
            // Same extras as type 2, plus the SVG address and two threshold counts that decide
            // which gift builder is used.
            if (type == 3) { //带 svg 地址的礼物
                String url = intent.getStringExtra(EXTRA_CUSTOM_GIFT_URL);
                String svgUrl = intent.getStringExtra(EXTRA_CUSTOM_GIFT_SVGURL);
                int num = intent.getIntExtra(EXTRA_CUSTOM_GIFT_NUM, 0);
                String id = intent.getStringExtra(EXTRA_CUSTOM_GIFT_ID);
                String name = intent.getStringExtra(EXTRA_CUSTOM_GIFT_NAME);
                String animal = intent.getStringExtra(EXTRA_CUSTOM_GIFT_ANIMAL_TYPE);
                String jifens = intent.getStringExtra(EXTRA_QUICK_SEND_JIFENS);

                String priv = intent.getStringExtra(EXTRA_CUSTOM_GIFT_PRIVATE);
                // Unlike type 2, an empty string here also falls back to "0".
                priv = TextUtils.isEmpty(priv) ? "0" : priv;
                if (url != null && id != null && name != null) {

                    int neednum = intent.getIntExtra(EXTRA_CUSTOM_GIFT_NUM_NEED, 0);
                    int multnum = intent.getIntExtra(EXTRA_CUSTOM_GIFT_NUM_MULT, 0);
                    // The SVG form is used only when a positive threshold is met by either count;
                    // e.g. neednum 10, num 3, multnum 12 takes this branch, while neednum 0 always
                    // takes the plain one.
                    if (neednum > 0 && (num >= neednum || multnum >= neednum)) {
                        // 非 http 开头的地址是加密过的，先解密
                        if (!TextUtils.isEmpty(svgUrl) && !svgUrl.startsWith("http")) {
                            svgUrl = CryptoUtils.decrypt(svgUrl, MiChatApplication.sessionToken, PackageConfig.configString018);
                        }
                        // Both counts travel with the gift, and the address may now be the
                        // decrypted form of the extra.
                        sendCustomGiftWithNum(url, svgUrl, userId, num, id, name, animal, type, priv, neednum, multnum, jifens);
                    } else {
                        sendCustomGift(url, userId, num, id, name, animal, type, priv, jifens);
                    }
                }
            }

            if (type == 4) { //给多人发消息
                ArrayList<String> otherUerId = new ArrayList<>();
                // The recipient list and the text come straight from the extras; each recipient
                // gets its own ChatService inside sendToMultipleUsers.
                sendToMultipleUsers(intent.getStringArrayListExtra(EXTRA_QUICK_MANY_USER_LIST), intent.getStringExtra(EXTRA_QUICK_MANY_USER_TEXT));
            }

            Log.d(TAG, "onStartCommand() userId = " + userId);
            Log.d(TAG, "onStartCommand() type = " + type);
            Log.d(TAG, "onStartCommand() content = " + content);
        }

        // Returns the base Service result, so the restart behaviour is the platform default.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Opens a one-to-one (C2C) conversation with the given user; every later single-user send goes
     * through it.
     */
    void initSender(String targetUserId) {
        chatSender = new ChatService(targetUserId, TIMConversationType.C2C);
    }

    /**
     * Builds the gift payload without an SVG address; the private flag "1" selects the
     * two-argument CustomMessage constructor.
     */
    public void sendCustomGift(final String url, final String userId, final int num, final String id, final String name, final String animal, final int type, final String priv, final String jifens) {
        CustomGiftInfo info = new CustomGiftInfo(url, userId, num, id, name, animal, jifens);
        final ChatMessage message = priv.equals("1") ? new CustomMessage(info, "") : new CustomMessage(info);
        sendMessageWithCallback(message, url, userId, num, id, name, animal, type, jifens);
    }


    /**
     * Like sendCustomGift but with the SVG address and the threshold counts stored on the info.
     */
    public void sendCustomGiftWithNum(final String url, String svgUrl, final String userId, final int num, final String id, final String name, final String animal, final int type, final String priv, int neednum, int multnum, final String jifens) {
        CustomGiftInfo info = new CustomGiftInfo(url, svgUrl, userId, num, id, name, animal, jifens);
        // The counts are stored as strings, e.g. neednum 10 becomes "10".
        info.neednum = neednum + "";
        info.multnum = multnum + "";
        final ChatMessage message = priv.equals("1") ? new CustomMessage(info, "") : new CustomMessage(info);
        sendMessageWithCallback(message, url, userId, num, id, name, animal, type, jifens);
    }

    /**
     * Sends a profile card; failures go to ChatMessageSender.onMessageEvent and both outcomes stop
     * the service.
     */
    public void sendCustomMessage(String sex, String verify, String headPhoto, String nickname,
                                  String age, String price, String height, String memoText, String userId) {
        ChatMessage message = new CustomMessage(
                sex,
                verify,
                headPhoto,
                nickname,
                age,
                price,
                height,
                memoText,
                userId
        );

        sendChatMessage(message, new ResultCallback4() {
            @Override
            public void onResult(int code, String msg) {
                ChatMessageSender.getInstance().onMessageEvent(code, msg);
            }
        });
    }

    /**
     * Sends a gift with at most one retry: the outer failure handler resends the same message
     * once, and every end path stops the service.
     */
    public void sendMessageWithCallback(final ChatMessage message, final String url, final String userId, final int num, final String id, final String name, final String animal, final int type, final String jifens) {
        chatSender.sendMessage(message, new DataCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage data) {
                onSendSuccess(data);
            }

            private void onSendSuccess(ChatMessage data) {
                // Only type 3 gifts announce success on the EventBus; type 2 gifts stop the
                // service without an event.
                if (type == 3) {
                    GiftMessage msg = new GiftMessage(url, num, id, name, userId, animal, jifens);
                    EventBus.getDefault().post(msg);
                }
                if (intent != null)
                    stopService(intent);
            }

            @Override
            public void onFail(int errCode, String errInfo) {
                // First failure in a fresh instance: -1 becomes 0, the check fails and the resend
                // below runs. Once failCount reaches 1, failures stop the service at once.
                failCount++;
                if (failCount >= 1) {
                    if (intent != null)
                        stopService(intent);
                    return;
                }
                // The resend uses its own callbacks, so a success here logs the retry and stops
                // the service but posts no GiftMessage.
                chatSender.sendMessage(message, new DataCallback<ChatMessage>() {
                    @Override
                    public void onSuccess(ChatMessage data) {
                        onSendSuccess(data);
                    }

                    private void onSendSuccess(ChatMessage data) {
                        CallLogger.log(TAG, "礼物发送失败重新发送");
                        if (intent != null)
                            stopService(intent);
                    }

                    @Override
                    public void onFail(int errCode, String errInfo) {
                        // A second failure is not counted again; it only stops the service.
                        if (intent != null)
                            stopService(intent);
                    }
                });
            }
        });
    }

    /**
     * Generic send path used by the card; the caller's callback only hears about failures, and a
     * toast reports either result.
     */
    public void sendChatMessage(ChatMessage chatMessage, final ResultCallback4 callback) {
        chatSender.sendMessage(chatMessage, new DataCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage data) {
                onSendSuccess(data);
            }

            private void onSendSuccess(ChatMessage data) {
                ToastUtil.postShortToast("已发送");
                if (intent != null)
                    stopService(intent);
            }

            @Override
            public void onFail(int errCode, String errInfo) {
                // The error code and text reach the caller before the failure toast and before the
                // service stops.
                callback.onResult(errCode, errInfo);
                ToastUtil.postShortToast("发送失败");
                if (intent != null)
                    stopService(intent);
            }
        });
    }

    /**
     * Sends plain text with the given code in the MessageBody; success and failure are handled as
     * in sendChatMessage.
     */
    public void sendTextMessage(String content, String emobCode, final ResultCallback4 callback) {
        chatSender.sendMessage(new MessageBody(content, emobCode), new DataCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage data) {
                onSendSuccess(data);
            }

            private void onSendSuccess(ChatMessage data) {
                ToastUtil.postShortToast("已发送");
                if (intent != null)
                    stopService(intent);
            }

            @Override
            public void onFail(int errCode, String errInfo) {
                callback.onResult(errCode, errInfo);
                ToastUtil.postShortToast("发送失败");
                if (intent != null)
                    stopService(intent);
            }
        });
    }

    /**
     * Sends the content as a MessageBody built without a code; results are handled like the other
     * text sends.
     */
    public void sendPayMessage(String content, MsgPay pay, final ResultCallback4 callback) {
        chatSender.sendMessage(new MessageBody(content), new DataCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage data) {
                onSendSuccess(data);
            }

            private void onSendSuccess(ChatMessage data) {
                ToastUtil.postShortToast("已发送");
                if (intent != null)
                    stopService(intent);
            }

            @Override
            public void onFail(int errCode, String errInfo) {
                callback.onResult(errCode, errInfo);
                ToastUtil.postShortToast("发送失败");
                if (intent != null)
                    stopService(intent);
            }
        });
    }

    /**
     * Chooses how to send a text: with no pay info from ChatMessageSender it goes as plain text;
     * with a non-empty title and hint the user must confirm first; otherwise it goes as a paid
     * message at once.
     */
    void sendGift(final String content, String emobCode) {
        // Any exception during the choice is printed and swallowed, so no message is sent and the
        // service is not stopped on that path.
        try {
            final MsgPay pay = ChatMessageSender.getInstance().getPayInfo();
            if (pay == null) {
                sendTextMessage(content, emobCode, new ResultCallback4() {
                    @Override
                    public void onResult(int errCode, String errInfo) {
                        ChatMessageSender.getInstance().onMessageEvent(errCode, errInfo);
                    }
                });
            } else if (!pay.title.equals("") && !pay.hint.equals("")) {
                // Only the confirmed path sends; the dialog shows the hint as its body and the
                // title as its heading.
                showPayConfirm(pay.title, pay.hint, content, pay);
            } else {
                sendPayMessage(content, pay, new ResultCallback4() {
                    @Override
                    public void onResult(int errCode, String errInfo) {
                        ChatMessageSender.getInstance().onMessageEvent(errCode, errInfo);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showPayConfirm(final String title, String hint, final String message, final MsgPay pay) {
        // A dialog needs an activity window, so it is shown on the screen in front (the last one
        // started) with the app's dialog style. Declining only dismisses it, so nothing is sent and
        // the service keeps running.
        new CustomDialog(MiChatApplication.getInstance().getActivityRef().get(), R.style.CustomDialog, hint, new CustomDialog.CustomDialogListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    sendPayMessage(message, pay, new ResultCallback4() {
                        @Override
                        public void onResult(int errCode, String errInfo) {
                            ChatMessageSender.getInstance().onMessageEvent(errCode, errInfo);
                        }
                    });
                } else
                    dialog.dismiss();
            }
        }).setTitleText(title).show();
    }

    /**
     * 给多人发消息
     */
    public void sendToMultipleUsers(final ArrayList<String> userId, final String txt) {
        // One ChatService per recipient, kept in an array indexed like the list so each runnable
        // fills its own slot.
        final ChatService[] senders = new ChatService[userId.size()];
        // sendIndex tracks the last recipient sent to. The callbacks stop the service only when
        // it equals the final index, meaning the last recipient has been sent to.
        sendIndex = -1;
        // Runs the sends on the main thread so the runnables and sendIndex updates happen one
        // after another in posting order.
        Handler handler = new Handler(Looper.getMainLooper());

        for (int n = 0; n < userId.size(); n++) {
            final int i = n;
            // Each recipient is sent to 100 ms after the one before, posted on the main thread
            // instead of sleeping on it, so 20 users take about 2 s without holding the app.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runnables run in delay order, so the counter reaches size - 1 exactly when
                    // the last one runs; e.g. with 3 users it goes 0, 1, 2 at about 100, 200 and
                    // 300 ms.
                    sendIndex = sendIndex + 1;

                    try {
                        // Each recipient gets a fresh one-to-one conversation; the shared
                        // chatSender is not used here.
                        senders[i] = new ChatService(userId.get(i), TIMConversationType.C2C);
                        // Every message to the group carries the code "6" with the same text.
                        final MessageBody body = new MessageBody(txt, "6");
                        senders[i].sendMessage(body, new DataCallback<ChatMessage>() {
                            @Override
                            public void onSuccess(ChatMessage data) {
                                onSendSuccess(data);
                            }

                            private void onSendSuccess(ChatMessage data) {
                                Logger2.d(data);
                                // A callback stops the service only if the last runnable has
                                // already run. With an empty list nothing is posted, so this path
                                // never stops the service.
                                if (intent != null)
                                    if (sendIndex == userId.size() - 1)
                                        stopService(intent);
                            }

                            @Override
                            public void onFail(int errCode, String errInfo) {
                                // A failed recipient is reported by toast only; the other
                                // recipients are still sent to, and the same last-index check
                                // decides stopping.
                                ToastUtil.postShortToast("发送失败");
                                if (intent != null)
                                    if (sendIndex == userId.size() - 1)
                                        stopService(intent);
                                Logger2.d(errInfo);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, (i + 1) * 100);
        }
    }
}
