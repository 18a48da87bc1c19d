package com.mitera.lvzhou.activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.PowerManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.message.RevokeMessage;
import java.util.List;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import unnamed.AppCacheUtils;
import unnamed.ChatMessage3;
import unnamed.ChatMessageAdapter2;
import unnamed.ClipboardHelper;
import unnamed.ConstantValues;
import unnamed.DataCallback;
import unnamed.MediaPlayerManager;
import unnamed.MessageDirection;
import unnamed.MessageJsonUtils;
import unnamed.ModeSetter;
import unnamed.OtherUserInfoStore;
import unnamed.RandomUserRequest;
import unnamed.ToastUtil;
import unnamed.UrlHandler;

/**
 *
 * 聊天页面
 *
 */
public class LvzhouChatActivity extends LvzhouBaseActivity implements SensorEventListener, FuncLayout.OnFuncStateListener, ModeSetter {

    private static final String TAG;


    private ChatMessageAdapter2<ChatMessage3> chatAdapter;

    Timer timer = null;
    OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
    List<String> wordList;


    /**
     * 消息
     *
     * @param msg
     */
    void showMessageMenu(final ChatMessage3 msg) {

        if (msg == null) {
            return;
        }

        // The message type decides which menu is shown. Types -1, 815 and 814 get the
        // copy/delete/revoke menus. Type 809 gets delete and revoke only. Any other type shows no
        // menu.
        int type = MessageJsonUtils.getMessageType(msg.getDesrc());

        if (type == -1 || type == 815 || type == 814) {

            // Only messages at level 1 can offer revoke. Other levels fall through to the
            // copy/delete menus further down.
            if (msg.getLevel() == 1) {
                // A message whose avatar equals SEND is treated as outgoing, and only outgoing
                // messages get the copy item.
                if (msg.getAvatar().equals(MessageDirection.SEND)) {
                    // 发送的消息
                    if (msg.getStatus() == ConstantValues.VALUE_2) {
                        // 发送成功，可以撤回

                        ActionSheetDialog.SheetClickListener onOptionSelectedListener = new ActionSheetDialog.SheetClickListener() {
                            @Override
                            public void onClick(int whichButton) {

                                // Button indexes start at 1 and follow the order of addItem calls.
                                // Reordering or removing an item in the dialog below shifts which
                                // action each case runs.
                                switch (whichButton) {
                                    case 1:
                                        // 复制
                                        ClipboardHelper.copyText(LvzhouChatActivity.this, msg.getContent());
                                        break;

                                    case 2:
                                        // 删除
                                        deleteMessage(msg);
                                        break;
                                    case 3:
                                        // 撤回

                                        revokeMessage(msg);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        };// end f onClick

                        new ActionSheetDialog(LvzhouChatActivity.this)
                                .builder()
                                .setTitleVisible(false)
                                .setCancelable(true)
                                .addItem("复制",
                                        ActionSheetDialog.SheetItemColor.Blue,
                                        onOptionSelectedListener)
                                .addItem("删除",
                                        ActionSheetDialog.SheetItemColor.Blue,
                                        onOptionSelectedListener)
                                .addItem("撤回",
                                        ActionSheetDialog.SheetItemColor.Blue,
                                        onOptionSelectedListener)
                                .show();
                    } else {
                        // 发送失败，不可撤回

                        ActionSheetDialog.SheetClickListener onOptionSelectedListener = new ActionSheetDialog.SheetClickListener() {
                            @Override
                            public void onClick(int whichButton) {

                                // Without revoke, index 2 maps to delete, matching the two items
                                // added below.
                                switch (whichButton) {
                                    case 1:
                                        // 复制
                                        ClipboardHelper.copyText(LvzhouChatActivity.this, msg.getContent());
                                        break;
                                    case 2:
                                        // 删除
                                        deleteMessage(msg);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        };// end f onClick

                        new ActionSheetDialog(LvzhouChatActivity.this)
                                .builder()
                                .setTitleVisible(false)
                                .setCancelable(true)
                                .addItem("复制",
                                        ActionSheetDialog.SheetItemColor.Blue,
                                        onOptionSelectedListener)
                                .addItem("删除",
                                        ActionSheetDialog.SheetItemColor.Blue,
                                        onOptionSelectedListener)
                                .show();
                    }


                } else {
                    // 接收的消息
                    if (msg.getStatus() == ConstantValues.VALUE_2) {
                        // 接收成功

                        ActionSheetDialog.SheetClickListener onOptionSelectedListener = new ActionSheetDialog.SheetClickListener() {
                            @Override
                            public void onClick(int whichButton) {

                                // For incoming messages there is no copy item, so index 1 is
                                // delete and index 2 is revoke.
                                switch (whichButton) {
                                    case 1:
                                        // 删除
                                        deleteMessage(msg);
                                        break;
                                    case 2:
                                        // 撤回

                                        revokeMessage(msg);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        };// end f onClick

                        new ActionSheetDialog(LvzhouChatActivity.this)
                                .builder()
                                .setTitleVisible(false)
                                .setCancelable(true)
                                .addItem("删除",
                                        ActionSheetDialog.SheetItemColor.Blue,
                                        onOptionSelectedListener)
                                .addItem("撤回",
                                        ActionSheetDialog.SheetItemColor.Blue,
                                        onOptionSelectedListener)
                                .show();
                    } else {
                        // 接收失败，不可撤回


                        ActionSheetDialog.SheetClickListener onOptionSelectedListener = new ActionSheetDialog.SheetClickListener() {
                            @Override
                            public void onClick(int whichButton) {

                                // With only one item, index 1 is the sole valid choice.
                                switch (whichButton) {
                                    case 1:
                                        // 删除
                                        deleteMessage(msg);
                                        break;

                                    default:
                                        break;
                                }
                            }
                        };// end f onClick

                        new ActionSheetDialog(LvzhouChatActivity.this)
                                .builder()
                                .setTitleVisible(false)
                                .setCancelable(true)
                                .addItem("删除",
                                        ActionSheetDialog.SheetItemColor.Blue,
                                        onOptionSelectedListener)
                                .show();
                    }


                }

            } else {
                // 消息等级不是普通的，不可撤回


                if (msg.getAvatar().equals(MessageDirection.SEND)) {

                    ActionSheetDialog.SheetClickListener onOptionSelectedListener = new ActionSheetDialog.SheetClickListener() {
                        @Override
                        public void onClick(int whichButton) {

                            // These are the same indexes as the level-1 outgoing failure menu,
                            // because the item lists are identical.
                            switch (whichButton) {
                                case 1:
                                    // 复制
                                    ClipboardHelper.copyText(LvzhouChatActivity.this, msg.getContent());
                                    break;
                                case 2:
                                    // 删除
                                    deleteMessage(msg);
                                    break;
                                default:
                                    break;
                            }
                        }
                    };// end f onClick

                    new ActionSheetDialog(LvzhouChatActivity.this)
                            .builder()
                            .setTitleVisible(false)
                            .setCancelable(true)
                            .addItem("复制",
                                    ActionSheetDialog.SheetItemColor.Blue,
                                    onOptionSelectedListener)
                            .addItem("删除",
                                    ActionSheetDialog.SheetItemColor.Blue,
                                    onOptionSelectedListener)
                            .show();


                } else {

                    ActionSheetDialog.SheetClickListener onOptionSelectedListener = new ActionSheetDialog.SheetClickListener() {
                        @Override
                        public void onClick(int whichButton) {

                            switch (whichButton) {
                                case 1:
                                    // 删除
                                    deleteMessage(msg);
                                    break;

                                default:
                                    break;
                            }
                        }
                    };// end f onClick

                    new ActionSheetDialog(LvzhouChatActivity.this)
                            .builder()
                            .setTitleVisible(false)
                            .setCancelable(true)
                            .addItem("删除",
                                    ActionSheetDialog.SheetItemColor.Blue,
                                    onOptionSelectedListener)
                            .show();
                }

            }
        }


        // This check is separate from the branch above, and the type values do not overlap, so at
        // most one menu is shown per call.
        if (type == 809) {
            ActionSheetDialog.SheetClickListener onOptionSelectedListener = new ActionSheetDialog.SheetClickListener() {
                @Override
                public void onClick(int whichButton) {

                    // Index 1 is delete and index 2 is revoke, in the same order as the items
                    // added below.
                    switch (whichButton) {
                        case 1:
                            // 删除
                            deleteMessage(msg);
                            break;
                        case 2:
                            // 撤回

                            revokeMessage(msg);
                            break;
                        default:
                            break;
                    }
                }
            };// end f onClick

            new ActionSheetDialog(LvzhouChatActivity.this)
                    .builder()
                    .setTitleVisible(false)
                    .setCancelable(true)
                    .addItem("删除",
                            ActionSheetDialog.SheetItemColor.Blue,
                            onOptionSelectedListener)
                    .addItem("撤回",
                            ActionSheetDialog.SheetItemColor.Blue,
                            onOptionSelectedListener)
                    .show();
        }


    }


    /**
     * 撤回消息
     *
     * @param msg
     */
    void revokeMessage(ChatMessage3 msg) {
        // A null message is ignored, so a stale callback cannot reach the revoke call.
        if (msg == null) {
            return;
        }
        // Failures are only printed, and the user gets no feedback when a revoke throws.
        try {
            RevokeMessage.getInstance().revoke(msg);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 删除消息
     *
     * @param msg
     */
    void deleteMessage(ChatMessage3 msg) {
        if (msg == null) {
            return;
        }
        try {


            // The adapter check comes before the cache delete. With no adapter the message stays
            // in the cache, so the list and the cache cannot drift apart.
            if (chatAdapter == null) {
                return;
            }

            long id = AppCacheUtils.deleteFromCache(msg);
            // A positive id means the cache removed a row, and only then is the item dropped from
            // the list. Zero or negative leaves the list unchanged and shows a toast.
            if (id > 0) {
                // 删除本地缓存成功

                chatAdapter.removeItemByMsgId(msg.getMsg_id());
                chatAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.postShortToast("删除失败");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 解析并处理Link
     *
     * @param msg
     */
    void openLinkFromDesc(ChatMessage3 msg) {
        Log.i(TAG, "message = " + msg.getContent());
        try {

            // The reluctant group stops at the first closing quote. The pattern ignores case, so
            // an uppercase HREF also matches.
            Pattern p = Pattern.compile("<a href=\"(.+?)\"", Pattern.CASE_INSENSITIVE);
            // Only the first link in the text content is handled. Any later links are ignored.
            Matcher m = p.matcher(MessageJsonUtils.getTextContent(msg.getDesrc()));
            boolean find = m.find();
            if (find) {
                // group() with no argument returns the whole match, not the captured URL. The
                // lines below strip the prefix and the quotes instead. For example, <a href="x/y"
                // becomes x/y.
                String href = m.group();
                // The prefix removal is case-sensitive, so a match written in another case keeps
                // its prefix in the link.
                String link = href.replace("<a href=", "").replaceAll("\"", "");

                Log.i(TAG, "link = " + link);
                UrlHandler.handleUrl(link, LvzhouChatActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 解析并处理Link
     *
     * @param msg
     */
    void openLink(ChatMessage3 msg) {
        Log.i(TAG, "message = " + msg.getContent());
        try {

            Pattern p = Pattern.compile("<a href=\"(.+?)\"", Pattern.CASE_INSENSITIVE);
            // Unlike openLinkFromDesc, this version searches the raw content rather than the text
            // extracted from the description.
            Matcher m = p.matcher(msg.getContent());
            boolean find = m.find();
            if (find) {
                String href = m.group();
                String link = href.replace("<a href=", "").replaceAll("\"", "");
                Log.i(TAG, "link = " + link);
                UrlHandler.handleUrl(link, LvzhouChatActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void unfollow(final String userId) {
        if (userId == null) {
            return;
        }
        // 取消关注
        new RandomUserRequest().requestCancelFollow(userId, new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The local store and the in-memory request parameter are both set to "N" only
                // after the server confirms. A failure leaves the follow state untouched.
                OtherUserInfoStore.setOtherUserFollow(userId, "N");
                otherUserInfoReqParam.isfollow = "N";
                ToastUtil.showShortToastCenter(LvzhouChatActivity.this, "取消关注成功");
            }

            @Override
            public void onFail(int code, String error) {
                ToastUtil.showShortToastCenter(LvzhouChatActivity.this, "取消关注失败");
            }
        });
    }


    /**
     * 加入黑名单
     *
     * @param userId
     */
    void addToBlacklist(final String userId) {
        if (userId == null) {
            return;
        }
        new RandomUserRequest().requestAddToBlacklist(userId, new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The blacklist state changes only on success. Code -1 is shown as a network
                // error, and any other code shows the server's message.
                setBlackState(true);
                OtherUserInfoStore.setOtherUserBlack(userId, "Y");
                ToastUtil.showShortToastCenter(LvzhouChatActivity.this, "拉黑成功");

            }

            @Override
            public void onFail(int code, String error) {
                if (code == -1) {
                    ToastUtil.showShortToastCenter(LvzhouChatActivity.this, "网络连接失败，请检查网络重试");
                } else {
                    ToastUtil.showShortToastCenter(LvzhouChatActivity.this, error);
                }
            }
        });
    }

    void removeFromBlacklist(final String userId) {
        if (userId == null) {
            return;
        }
        new RandomUserRequest().requestRemoveFromBlacklist(userId, new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The mirror of addToBlacklist: the view state and the store are reset only on
                // success.
                setBlackState(false);
                OtherUserInfoStore.setOtherUserBlack(userId, "N");
                ToastUtil.showShortToastCenter(LvzhouChatActivity.this, "成功");

            }

            @Override
            public void onFail(int code, String error) {
                ToastUtil.showShortToastCenter(LvzhouChatActivity.this, "失败");
            }
        });
    }

    /**
     * 是否在视图外
     *
     * @param view
     * @param event
     * @return
     */
    private static boolean isOutsideView(View view, MotionEvent event) {
        int location[] = new int[2];
        view.getLocationOnScreen(location);

        // Returns true when the touch is left of the view, right of it, or more than 40 pixels
        // above its top. A touch below the view's bottom edge still counts as inside. Coordinates
        // are raw screen pixels, so they match getLocationOnScreen.
        return (event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth() || event.getRawY() < location[1] - 40);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Log.i(TAG, "accuracy = " + accuracy);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        Log.i(TAG, "onSensorChanged");
        try {
            float distance = event.values[0];

            // While a wired headset is connected, proximity readings are ignored entirely, so
            // audio stays on the headset and the screen is never turned off.
            if (MediaPlayerManager.getInstance().isWiredHeadsetOn()) {
                // 连接了耳机的情况,不开启距离传感器
                return;
            }

            if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                // 如果是播放语音

                if (MediaPlayerManager.getInstance().isPlaying()) {
                    // A reading of 1.0 or more counts as far from the face, so audio goes back to
                    // the speaker and the screen lock is released. Anything smaller routes audio
                    // to the earpiece and blanks the screen.
                    if (distance >= 1.0) {
                        // 切换到扬声器
                        MediaPlayerManager.getInstance().switchToSpeaker();

                        // 释放wakeLock, 恢复屏幕
                        releaseWakeLock2();

                        Log.i(TAG, "onSensorChanged  leave");
                    } else {
                        Log.i(TAG, "onSensorChanged  into");
                        // 切换到听筒
                        MediaPlayerManager.getInstance().switchToReceiver();

                        // 获取wakeLock, 贴近时熄灭屏幕
                        acquireWakeLock();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 距离传感器
     */
    private SensorManager sensorManager;
    /**
     * These fields are static, so they are shared by every instance of this activity. A second
     * instance replaces the lock the first one created.
     */
    public static PowerManager powerManager;
    public static PowerManager.WakeLock wakeLock;
    public static AudioManager audioManager;

    private void acquireWakeLock() {
        // releaseWakeLock2 sets the field to null, so the lock is rebuilt here on the next near
        // reading.
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);

        }
        // Each near reading acquires the lock again, so repeated readings can stack up several
        // acquisitions.
        wakeLock.acquire();
    }

    private void releaseWakeLock2() {
        if (wakeLock != null) {
            // Turning off reference counting lets a single release undo every acquire made by
            // repeated near readings. Without it, the screen would stay off until each acquire was
            // matched.
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            // The field is cleared after release so the lock is not reused. The next acquire
            // creates a fresh one.
            wakeLock = null;
        }
    }
    public void initSensor() {
        try {
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            // The listener is registered at normal delay. Nothing shown here unregisters it.
            sensorManager.registerListener(this, sensorManager
                            .getDefaultSensor(Sensor.TYPE_PROXIMITY),
                    SensorManager.SENSOR_DELAY_NORMAL
            );
            powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            // The lock is created up front, but acquireWakeLock would create one anyway if this
            // field were null.
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
