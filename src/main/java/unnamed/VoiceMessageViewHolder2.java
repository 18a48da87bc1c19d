/*
 * Binds a voice chat message to a list row and plays its audio. bindMessage fills in the date,
 * avatar, read and charge labels, bubble width and playback icon, and wires the click, long-click,
 * avatar and resend listeners to the listeners held by the base holder. Playback starts at
 * playVoiceMessage, which plays a local file directly if one exists. Otherwise it looks the
 * message up through AppCacheUtils, downloads the audio (from the sound element, or from a
 * voice_url in a custom element), marks it as downloaded and plays it. playVoiceFile sends mp3
 * files to AudioPlayer and other files to MediaPlayerManager, and drives the AnimationDrawable
 * either directly or through mHandler messages 0 (start) and 1 (stop). applyStyle supplies the
 * playing-icon resource ids that bindMessage uses, so a playing message gets no animation until
 * applyStyle has run.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.utils.FileUtil;
import com.tencent.TIMCallBack;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 语音消息 ViewHolder
 */
public class VoiceMessageViewHolder2<MESSAGE extends ChatMessage3> extends BaseMessageHolder
        implements ChatMessageAdapter2.ItemBinder {

    /**
     * Log tag passed to Logger2 by the mp3 playback callbacks and by downloadVoiceMessage's error
     * path.
     */
    public static String TAG = "\u6cde\u8fab\u7597\u6266\u80fd\u56fe\u8151\u4f9b";
    // message
    public TextView dateText;
    /**
     * chargeText shows the message weight when it is non-zero; readStatusText is only ever made
     * visible for sent messages.
     */
    protected TextView readStatusText, chargeText;
    /**
     * Looked up only when the constructor flag isSent is true; it stays null otherwise.
     */
    public ImageButton resendButton;
    /**
     * Looked up only when the constructor flag isSent is false; it stays null otherwise.
     */
    public ImageView readStatusIcon;
    public AlxUrlTextView messageText;
    public CircleImageView avatarImage;

    public VoiceFileHelper voicePlayer;
    public ImageView voiceAnimView;
    public TextView voiceLengthText;

    public FileInputStream voiceFileStream;
    public AnimationDrawable voiceAnimation;
    public FileDescriptor voiceFileDescriptor;
    /**
     * isSent starts as the constructor flag and is overwritten on every bind from message.level,
     * and applyStyle reads whichever value is current.
     */
    public boolean isSent,isPlaying;

    /**
     * Set from score > 0 on each bind; for sent messages it is combined with status 2 to show the
     * read label.
     */
    protected boolean hasUnread = false;
    // 一系列资源ID
    public int leftIconRes, rightIconRes, leftPlayingRes, rightPlayingRes;

    /**
     * Upper limit applied to getCreatedAt before the width formula in bindMessage, in the same
     * unit shown with the seconds symbol.
     */
    private int maxLength = 120;
    public boolean showAvatar = false;
    /**
     * Incremented once per bindMessage call, so it counts binds of this holder rather than holding
     * an adapter position.
     */
    public int position = 0;
    /**
     * Looks up the row views once; sent and received layouts differ, so only one of readStatusIcon
     * and resendButton is looked up, and bindMessage relies on message.level > 0 agreeing with
     * this flag.
     */
    public VoiceMessageViewHolder2(View itemView, boolean isSent) {
        super(itemView);

        this.isSent = isSent;
        messageText = (AlxUrlTextView) itemView.findViewById(R.id.michat_tv_msgitem_message);
        dateText = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_date);
        avatarImage = (CircleImageView) itemView.findViewById(R.id.michat_iv_msgitem_avatar);
        voiceAnimView = (ImageView) itemView.findViewById(R.id.michat_iv_msgitem_voice_anim);
        voiceLengthText = (TextView) itemView.findViewById(R.id.michat_tv_voice_length);
        readStatusText = (TextView) itemView.findViewById(R.id.txt_isread);
        chargeText = (TextView) itemView.findViewById(R.id.txt_charge);

        if (!isSent){
            readStatusIcon = (ImageView) itemView.findViewById(R.id.michat_iv_msgitem_read_status);
        }else {
            resendButton = (ImageButton) itemView.findViewById(R.id.michat_ib_msgitem_resend);
        }

        voicePlayer = VoiceFileHelper.getInstance();
    }

    @Override
    public void bind(Object obj) {
        // The unchecked cast compiles to a ChatMessage3 cast, so passing any other type throws
        // ClassCastException here, outside the catch in bindMessage.
        bindMessage((MESSAGE)obj);
    }

    /**
     * All of the work sits inside one try, so an exception stops binding partway and leaves the
     * later views showing what the previous bind set; only the stack trace is printed.
     */
    public void bindMessage(final MESSAGE message){

        try {
            position++;
            // The direction comes from the message, but the views were chosen by the constructor
            // flag, so a mismatch leaves readStatusIcon or resendButton null and the resulting
            // exception ends the bind through the catch below.
            isSent = message.level>0;
            // message
            hasUnread =  message.getScore() > 0;
            // 时间消息设置
            if (dateText != null) {
                dateText.setVisibility(message.isExpired() ? View.VISIBLE : View.GONE);
                dateText.setVisibility(View.VISIBLE);
                // The formatted timestamp is set first, then bindDate receives the same view and
                // message after it.
                dateText.setText(TextFormatter.formatTime(message.getTimestamp()));
                AppUtils2.getInstance().bindDate(dateText, message);
            }

            // icon
            if (isSent) {
                voiceAnimView.setBackgroundDrawable(MiChatApplication.instance().getResources().getDrawable(R.drawable.chat_right_voice_icon3));
                AvatarLoader.loadUserAvatar(UserSession2.getCurrentUserId(), avatarImage);

                // The read label shows only when score > 0 and the status is 2 (sent
                // successfully).
                if (hasUnread && message.getStatus() == 2)
                    readStatusText.setVisibility(View.VISIBLE);
                else
                    readStatusText.setVisibility(View.GONE);
            } else {
                voiceAnimView.setBackgroundDrawable(MiChatApplication.instance().getResources().getDrawable(R.drawable.chat_left_voice_icon3));
                AvatarLoader.loadUserAvatar(message.getUser_id(), avatarImage);

                readStatusText.setVisibility(View.GONE);

                // For received messages, the rank check below hides the icon only for rank 1 and
                // is the one that takes effect.
                if (message.getRank() == 0) {
                    readStatusIcon.setVisibility(View.VISIBLE);
                } else {
                    readStatusIcon.setVisibility(View.GONE);
                }
            }

            // charge
            if (message.getWeight() != 0){

                // A weight above 0.0001 gets an explicit plus, e.g. 2.0 shows "+2.0"; negatives
                // carry their own minus (-1.5 shows "-1.5"), and a weight such as 0.00005 shows
                // with no sign.
                if (message.getWeight() > 0.0001){
                    chargeText.setText("+"+message.getWeight());
                } else {
                    chargeText.setText(""+message.getWeight());
                }

                chargeText.setVisibility(View.VISIBLE);
            } else {
                chargeText.setVisibility(View.GONE);
            }


            long createAt = message.getCreatedAt();
            double length=0;
            int pixs;
            // bubble width grows with the voice length, capped at maxLength
            if( createAt> maxLength){
                // The quadratic rises up to about 56.6 (peak about 203) and then falls. For
                // example, a length of 10 gives -4 + 45.26 + 75.214 = 116.474, which truncates to
                // 116. A length over 120 is computed as 120: -576 + 543.12 + 75.214 = 42.334,
                // giving 42.
                length = (maxLength * (-0.04) * maxLength + maxLength * 4.526 + 75.214);
                pixs = (int) length;
            }else {
                length = (createAt * (-0.04) * createAt + createAt * 4.526 + 75.214);
                pixs = (int) length;
            }
            // The truncated value is multiplied by the density field from the base holder before
            // it is set as the bubble width.
            messageText.setWidth((int) (pixs*density));

            // The raw getCreatedAt value followed by the seconds symbol string becomes the
            // duration label.
            voiceLengthText.setText(createAt+ MiChatApplication.instance().getApplicationContext().getString(R.string.michat_symbol_second));


            if (isSent) {
                // The resend listener is replaced on every bind of a sent message, so the button
                // resends the message bound now, whether it shows for a failed or a long-pending one.
                resendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (messageAction != null) {
                            messageAction.onMessageResend(message);
                        }
                    }
                });
                //send status
                switch (message.getStatus()) {
                    // Status 1 shows resend only once shouldShowResend accepts the timestamp. A
                    // status other than 1, 2 or 3 leaves the button in whatever state the previous
                    // bind of this recycled row left it.
                    case 1:// 消息发送
                        if (TextFormatter.shouldShowResend(message.getTimestamp())) {
                            resendButton.setVisibility(View.VISIBLE);
                        } else {
                            resendButton.setVisibility(View.GONE);
                        }
                        break;
                    case 2:// 发送成功
                        resendButton.setVisibility(View.GONE);
                        break;
                    case 3:// 发送失败
                        resendButton.setVisibility(View.VISIBLE);
                        break;
                }
            }else{
                if (message.getRank()==1){
                    readStatusIcon.setVisibility(View.GONE);
                }else {
                    readStatusIcon.setVisibility(View.VISIBLE);
                }
            }

            // message body
            if (message.muted) {//当前播放位置
                if (isSent){
                    voiceAnimView.setBackgroundResource(rightPlayingRes);
                }else {
                    voiceAnimView.setBackgroundResource(leftPlayingRes);
                }
                // The cast assumes the playing resources are animation drawables; any other
                // drawable type throws and ends the bind.
                AnimationDrawable animationDrawable = (AnimationDrawable)voiceAnimView.getBackground();
                if (animationDrawable != null){
                    animationDrawable.start();
                }
            } else {
                // Setting the static icon replaces any animation drawable that a previous bind of
                // this recycled row had started.
                if (isSent){
                    voiceAnimView.setBackgroundResource(R.drawable.chat_right_voice_icon3);
                }else {
                    voiceAnimView.setBackgroundResource(R.drawable.chat_left_voice_icon3);
                }
            }

            // Listeners are replaced on every bind so each one captures the message bound now; the
            // click goes through ClickFilter with the view id and 500 before reaching
            // itemClickListener.
            messageText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // ignore frequent click
                        if(!ClickFilter.isFrequentClick(v.getId(), 500))
                            itemClickListener.onItemClick(message);
                    }
                }
            });

            messageText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemLongClickListener != null) {
                        itemLongClickListener.onItemLongClick(message);//长押操作
                    }
                    // Returning true consumes the long press even without a listener, so a long
                    // press never also fires the click listener.
                    return true;
                }
            });

            // Avatar taps go to messageAction3, which is separate from the resend handler
            // messageAction.
            avatarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (messageAction3 != null){
                        messageAction3.onAvatarClick(message);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 播放语音消息
     *
     * 1. 检查本地是否已经下载
     * 2. 没有下载, 加载语音, then play
     * 3. 已经下载, 直接播放
     */
    public void playVoiceMessage(final MESSAGE message, final View animView, final AnimationDrawable animationDrawable) {
        // The label holds a local file path; an empty label or a path whose file is gone falls
        // through to the lookup and download below.
        if (!StringUtils.isEmpty(message.getLabel())) {
            final File file = new File(message.getLabel());
            if (file.exists()) {
                playVoiceFile(animView, animationDrawable,file);
                return;
            }
        }

        findVoiceMessage(message, animView,animationDrawable);
    }

    /**
     * 查找语音消息
     */
    public void findVoiceMessage(final MESSAGE message, final View animView, final AnimationDrawable animationDrawable) {
        // The IM message is looked up through AppCacheUtils using the current isSent direction.
        AppCacheUtils.findMessage(message, isSent, new MessageCallback() {
            @Override
            public void onMessages(final List<TIMMessage> timMessages) {

                // A null or empty result ends here silently, with no error report or toast.
                if(timMessages==null){
                    return;
                }
                if(timMessages.size() == 0){
                    return;
                }
                CallLogger.log("VoiceViewHoder--查找语音消息", "findMessageEx Success messages" + timMessages.size());
                // Only the first returned message is downloaded and played.
                downloadAndPlayVoice(timMessages.get(0), animView,animationDrawable);
            }

            @Override
            public void onError(int code, String desc) {
                MobclickAgent.reportError(mContext, "findMessageEx语音查找失败: 错误码:" + code + "---错误提示" + desc);
                CallLogger.log("VoiceViewHoder--查找语音消息", "findMessageEx onError" + desc + "errorcode" + code);
            }
        });
    }

    /**
     * 下载语音消息并播放
     */
    void downloadAndPlayVoice(final TIMMessage timMessage, final View animView, final AnimationDrawable animationDrawable) {
        // The catch covers JSON parsing, the UTF-8 decode and the element cast below, and reports
        // them to analytics.
        try {
            // a custom voice (814) carries no sound element: its file is downloaded from its voice_url
            if (timMessage.getElement(0) instanceof TIMCustomElem) {
                ChatMessage3 voice = new ChatMessage3();
                voice.setMsg_id(timMessage.getMsgId());
                // The custom element's bytes are decoded as UTF-8 JSON, and its voice_url goes
                // into the signature field of a throwaway ChatMessage3 that carries the message
                // id; a missing key throws JSONException into the catch.
                voice.setSignature(new JSONObject(new String(((TIMCustomElem) timMessage.getElement(0)).getData(), "UTF-8")).getString("voice_url"));
                VoiceDownloader.getInstance().download(voice, new PermissionCallback() {
                    @Override
                    public void handlePermissionMessage(ChatMessage3 message, String path) {
                        playVoiceFile(animView, animationDrawable, new File(path));
                    }

                    @Override
                    public void handlePermission(int code, ChatMessage3 data) {
                        // On failure only a toast with the downloader's code is shown; nothing is
                        // played.
                        ToastUtil.postShortToast("文件下载失败" + code);
                    }
                });
                return;
            }
            // Any first element that is not custom is assumed to be a sound element; other types
            // throw ClassCastException, which the outer catch reports.
            final TIMSoundElem timSoundElem = (TIMSoundElem)timMessage.getElement(0);
            // 下载语音文件到本地
            final String path = AppCacheUtils.getVoicePath(timSoundElem.getUuid());
            timSoundElem.getSoundToFile(path, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    //错误码 code 和错误描述 desc，可用于定位请求失败原因
                    MobclickAgent.reportError(mContext, "playVoice语音下载失败: 错误码:" + code + "---错误提示" + desc);
                    CallLogger.log("VoiceViewHoder--下载语音", "playVoice onError" + desc + "errorcode" + code);
                }

                @Override
                public void onSuccess() {
                    // The file is marked as downloaded before playback, and the VoiceRecord event
                    // carries the peer, message id, seq and path. playVoiceFile catches its own
                    // exceptions, so the event is still posted when playback fails.
                    try{
                        // 标记已经下载
                        AppCacheUtils.markDownloaded(timMessage, path);
                        playVoiceFile(animView, animationDrawable,new File(path));
                        // 发送事件更新
                        EventBus.getDefault().post(new VoiceRecord(timMessage.getConversation().getPeer(),
                                timMessage.getMsgId(),timMessage.getSeq(),path));
                    }catch (Exception e){
                        MobclickAgent.reportError(mContext,"playVoice下载成功语音播放异常 "+e.getMessage());
                        CallLogger.log("VoiceViewHoder--下载语音", "playVoice onSuccess" + e.getMessage());
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            MobclickAgent.reportError(mContext,"playVoice语音播放异常 "+e.getMessage());
            CallLogger.log("VoiceViewHoder", "playVoice Exception" + e.getMessage());
            e.printStackTrace();
        }
    }

    // 播放语音文件
    void playVoiceFile(final View animView, final AnimationDrawable animationDrawable, File voiceFile) {
        try {
            // Playback happens only while the top activity is the fixed chat activity class;
            // otherwise the method returns silently, for example when a download finishes after
            // the user has left that screen.
            String activityName = AppUtils.getTopActivityName(MiChatApplication.instance());
            if (!activityName.equals("com.mm.michat.chat.ui.activity.MiChatActivity")) {
                return;
            }

            // The file was expected to exist here, so a missing one gets a toast instead of a
            // silent return.
            if (!voiceFile.exists()) {
                ToastUtil.postShortToast("语音文件不存在");
                return;
            }

            String fileType = FileUtil.getFileExtension(voiceFile.getPath());
            // Only the extension "mp3" goes to AudioPlayer; every other extension is streamed
            // through MediaPlayerManager.
            if(fileType.equals("mp3")){
                AudioPlayer.getInstance()
                        .play(voiceFile.getPath(),new TaskListener(){
                            @Override
                            public void start() {
                                // start() hops onto the view's thread with post and then sends
                                // message 0, which makes mHandler start the animation.
                                animView.post(new Runnable() {
                                    @Override public void run() {
                                        Logger2.i(TAG,"animal start");
                                        Message message = new Message();
                                        message.what = 0;
                                        message.obj = animationDrawable;
                                        mHandler.sendMessage(message);
                                    }
                                });
                            }
                            @Override
                            public void complete() {
                                Logger2.i(TAG,"animal stop");
                                // complete() sends message 1 straight to mHandler, which stops the
                                // animation on the thread that created the holder.
                                Message message = new Message();
                                message.what = 1;
                                message.obj = animationDrawable;
                                mHandler.sendMessage(message);
                            }
                        });
            }else {
                // The stream is handed to MediaPlayerManager, and the animation is started through
                // animView.post so it runs on the view's thread.
                FileInputStream fis = new FileInputStream(voiceFile);
                MediaPlayerManager.getInstance().play(fis);

                // 当前正在播放的语音
                animView.post(new Runnable() {
                    @Override public void run() {
                        animationDrawable.start();
                    }
                });
                // The stop listener is set after play has begun; it stops the animation and leaves
                // it on frame index 2, the same as handler message 1.
                MediaPlayerManager.getInstance().setCallback(new MediaPlayerManager.StopListener() {
                    @Override public void onStop() {
                        animationDrawable.stop();
                        animationDrawable.selectDrawable(2);
                    }
                });
            }

        } catch (Exception e) {
            MobclickAgent.reportError(mContext, "play语音播放失败:" + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * 加载语音消息, 开始下载消息文件
     */
    public static void downloadVoiceMessage(final TIMMessage message) {
        try {
            // A message whose first element is not a sound element throws here and is only logged
            // by the catch at the end.
            final TIMSoundElem timSoundElem = (TIMSoundElem)message.getElement(0);
            // 下载语音文件到本地
            final String path = AppCacheUtils.getVoicePath(timSoundElem.getUuid());
            timSoundElem.getSoundToFile(path, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    //错误码 code 和错误描述 desc，可用于定位请求失败原因
                    CallLogger.log("VoiceViewHoder--downloadVoiceMessage", "downloadVoiceMessage onError" + desc + "errorcode" + code);
                }

                @Override
                public void onSuccess() {
                    try{
                        // 标记已经下载
                        AppCacheUtils.markDownloaded(message, path);
                        EventBus.getDefault().post(new VoiceRecord(message.getConversation().getPeer(),
                                message.getMsgId(),message.getSeq(),path));
                    }catch (Exception e){
                        MobclickAgent.reportError(MiChatApplication.instance(),"playVoice下载成功语音播放异常 "+e.getMessage());
                        CallLogger.log("VoiceViewHoder--下载语音", "playVoice onSuccess" + e.getMessage());
                        e.printStackTrace();
                    }
                    // This success log sits after the try, so it is written even when marking or
                    // posting the event threw.
                    CallLogger.log("VoiceViewHoder--downloadVoiceMessage", "downloadVoiceMessage onSuccess");
                }
            });

        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage());
        }
    }

    /**
     * Stores the four icon resource ids that bindMessage reads for the playing state, sets the
     * resting icon and bubble for the current direction, and resizes the avatar.
     */
    @Override
    public void applyStyle(ChatItemStyle style) {
        // message
        dateText.setTextSize(style.getTextSize());
        dateText.setTextColor(style.getTextColor());

        rightIconRes = style.getRightIconRes();
        leftIconRes = style.getLeftIconRes();
        rightPlayingRes = style.getRightPlayingRes();
        leftPlayingRes = style.getLeftPlayingRes();

        if (isSent) {
            voiceAnimView.setBackgroundResource(rightIconRes);
            messageText.setBackgroundDrawable(style.getRightBubbleDrawable());
            // Text and bubble styling on the style object is applied only for sent rows.
            style.applyTextStyle();
            style.applyBubbleStyle();

        } else {
            voiceAnimView.setBackgroundResource(leftIconRes);
            messageText.setBackgroundDrawable(style.getLeftBubbleDrawable());

        }

        // The avatar's existing layout params are edited and reassigned so that the style's width
        // and height take effect.
        ViewGroup.LayoutParams params = avatarImage.getLayoutParams();
        params.width = style.getWidth();
        params.height = style.getHeight();
        avatarImage.setLayoutParams(params);
    }
    /**
     * A Handler created without a Looper argument is bound to the thread that constructs the
     * holder. Message 0 starts the AnimationDrawable in obj, message 1 stops it on frame index 2,
     * and any other code is ignored.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    ((AnimationDrawable)msg.obj).start();
                    break;
                case 1:
                    AnimationDrawable animationDrawable = (AnimationDrawable)msg.obj;
                    animationDrawable.stop();
                    animationDrawable.selectDrawable(2);
                    break;
                default:
                    break;
            }
        }
    };
}
