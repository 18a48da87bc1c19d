/*
 * Renders one voice chat message row and plays its audio. bindMessage fills in the date, avatar,
 * read and charge labels, a bubble width derived from the voice length, the send-status controls
 * and the click listeners for the message being bound. applyStyle supplies the idle and playing
 * drawable ids that bindMessage reads later. playVoice uses a cached local file when one exists,
 * and otherwise downloads from the URL in the message description; either way it hands the file to
 * playLocalFile. playLocalFile picks a player by file extension and drives the row's
 * AnimationDrawable, through mHandler for mp3 files and directly for other formats.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 语音消息
 */

public class VoiceMessageViewHolder<MESSAGE extends ChatMessage3> extends BaseMessageHolder implements ChatMessageAdapter2.ItemBinder {
    public static String TAG = "\u6cde\u8fab\u7597\u6266\u80fd\u56fe\u4f9b\u8151";
    /**
     * The constructor sets this, and every bind overwrites it from message.level. Only the
     * constructor value decides whether readStatusIcon or resendButton and sendFailedText get
     * looked up.
     */
    public boolean isSelf;
    public AlxUrlTextView messageText;//语音布局
    public TextView dateText;//时间
    public CircleImageView avatarImage;//头像
    public ImageView voiceAnimImage;//语音动图
    public TextView voiceLengthText;//语音的长度
    protected TextView readStatusText;//是否已读
    protected TextView chargeText;//魅力值
    public ImageView readStatusIcon;//已读状态图标
    public ImageButton resendButton;
    /**
     * These four drawable ids are copied from ChatItemStyle in applyStyle and stay 0 until it
     * runs.
     */
    public int rightIdleRes;
    public int leftIdleRes;
    public int rightPlayingRes;
    public int leftPlayingRes;
    public boolean isPlaying;
    public FileInputStream inputStream;
    public VoiceFileHelper voiceHelper;
    protected boolean isRead =false;//是否已读
    /**
     * Upper bound on the voice length fed into the width curve in bindMessage.
     */
    private int maxLength = 120;
    public AlxUrlTextView sendFailedText;
    public FileDescriptor fileDescriptor;
    public boolean isAnimating = false;
    private boolean isPaused = false;
    public VoiceFileHelper voiceFileHelper;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * holder. What code 0 starts the AnimationDrawable passed in obj, and code 1 stops it and
     * resets it.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    AnimationDrawable animationDrawable = (AnimationDrawable) msg.obj;
                    animationDrawable.start();
                    break;
                case 1:
                    AnimationDrawable animationDrawable1 = (AnimationDrawable) msg.obj;
                    animationDrawable1.stop();
                    // Frame 2 is left showing as the resting image after playback, which matches
                    // the MediaPlayerManager stop callback in playLocalFile.
                    animationDrawable1.selectDrawable(2);
                    break;
            }
        }
    };

    @Override
    public void bind(Object data) {
        // This cast is unchecked, so a wrong data type fails only when bindMessage touches a
        // member of ChatMessage3.
        bindMessage((MESSAGE)data);
    }

    public VoiceMessageViewHolder(View itemView, boolean isSelf) {
        super(itemView);
        this.isSelf = isSelf;
        messageText = (AlxUrlTextView) itemView.findViewById(R.id.michat_tv_msgitem_message);
        dateText = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_date);
        avatarImage = (CircleImageView) itemView.findViewById(R.id.michat_iv_msgitem_avatar);
        voiceAnimImage = (ImageView) itemView.findViewById(R.id.michat_iv_msgitem_voice_anim);
        voiceLengthText = (TextView) itemView.findViewById(R.id.michat_tv_voice_length);
        this.readStatusText = ((TextView) itemView.findViewById(R.id.txt_isread));
        this.chargeText = ((TextView) itemView.findViewById(R.id.txt_charge));
        // Received rows only have a read-status icon, and sent rows only have the resend button
        // and the failure text.
        if (!isSelf) {
            readStatusIcon = (ImageView) itemView.findViewById(R.id.michat_iv_msgitem_read_status);
        } else {
            resendButton = (ImageButton) itemView.findViewById(R.id.michat_ib_msgitem_resend);
            sendFailedText = (AlxUrlTextView) itemView.findViewById(R.id.tv_sendfailederrormessage);
        }
        voiceFileHelper = VoiceFileHelper.getInstance();
    }

    public void bindMessage(final MESSAGE message) {
        // Any exception stops the rest of binding at that point and is only printed, so later
        // views keep whatever state a recycled row left them in.
        try {
            // A positive level marks the message as sent by the current user, and a positive score
            // marks it as read.
            this.isSelf  = message.level > 0;
            isRead  = message.getScore()>0;
            if (dateText != null) {
                dateText.setVisibility(message.isExpired() ? View.VISIBLE : View.GONE);
                dateText.setText(TextFormatter.format(message.getTimestamp()));

                AppUtils2.getInstance().bindTime(dateText,message);
            }
            if (isSelf) {
                AvatarLoader.loadUserAvatar(UserSession2.getUserId(), avatarImage);
                // The "read" label appears on sent messages only when they are read and their
                // status is 2 (sent successfully).
                if(isRead&&message.getStatus()==2){
                    readStatusText.setVisibility(View.VISIBLE);
                } else{
                    readStatusText.setVisibility(View.GONE);
                }
            } else {
                AvatarLoader.loadUserAvatar(message.getUser_id(),avatarImage);
                readStatusText.setVisibility(View.GONE);
            }
            // A charge of 0 hides the label. Values above 0.0001 get a leading plus, while
            // negatives and tiny positives such as 0.00005 are printed as they are.
            if (message.getWeight()!=0) {
                if(message.getWeight()>0.0001){
                    chargeText.setText("+"+message.getWeight()+"");
                }else{
                    chargeText.setText(message.getWeight()+"");
                }
                chargeText.setVisibility(View.VISIBLE);
            }  else {
                chargeText.setVisibility(View.GONE);
            }

            //更改语音显示长度
            long voiceLength =message.getCreatedAt();  //长度
            // The quadratic curve maps length to width; for example, 10 gives -4 + 45.26 + 75.214
            // = 116.474, which truncates to 116, and 0 gives 75. The curve peaks near 57 at about
            // 203 and falls after that.
            int voiceResutl=(int) (-0.04*voiceLength*voiceLength+4.526*voiceLength+75.214);
            // Lengths above 120 are clamped to the value at 120: -576 + 543.12 + 75.214 = 42.334,
            // which gives 42.
            if(voiceLength > maxLength){
                voiceResutl = (int) (-0.04*maxLength*maxLength + 4.526*maxLength+ 75.214);  //超过maxLength时按maxLength计算显示长度
            }
            // The curve result is scaled by the density field so the width tracks screen density.
            messageText.setWidth((int)(voiceResutl*density));  //总体shi乘以一个放大系数
            voiceLengthText.setText(voiceLength+ MiChatApplication.getInstance().getApplicationContext().getString(R.string.michat_symbol_second));
            if(isSelf){
                // A new listener is set on each bind so the click always resends the message
                // currently bound, not one from a recycled row, whether it failed or is long pending.
                resendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (messageAction != null) {
                            messageAction.onMessageResend(message);
                        }
                    }
                });
                // Status values other than 1, 2 and 3 change nothing here, so the resend button
                // and failure text keep their earlier visibility.
                switch (message.getStatus()) {
                    case 1://发送中
                        // While sending, the resend button is shown only when
                        // TextFormatter.isRecent reports the timestamp as recent.
                        if (TextFormatter.isRecent(message.getTimestamp())) {
                            resendButton.setVisibility(View.VISIBLE);
                        } else {
                            resendButton.setVisibility(View.GONE);
                        }
                        sendFailedText.setVisibility(View.GONE);
                        break;
                    case 2://发送成功
                        resendButton.setVisibility(View.GONE);
                        sendFailedText.setVisibility(View.GONE);
                        break;
                    case 3://发送失败
                        resendButton.setVisibility(View.VISIBLE);

                        //发送消息失败的错误信息提示
                        int errorCode =  message.getPriority();
                        if (errorCode != 0){  //有错误码
                            boolean is701 = (errorCode >= 120001 && errorCode < 120100);
                            // The note is shown only for codes in [120001, 120100) except 120004
                            // and 120005, and only if the note is non-empty. For example, 120010
                            // with a note shows it, while 120004 hides the text.
                            if(is701 && errorCode != 120004 && errorCode != 120005){  //错误码大于等于120001  小于120100
                                if(!StringUtils.isEmpty(message.getNote()) ){
                                    sendFailedText.setVisibility(View.VISIBLE);
                                    sendFailedText.setText(message.getNote());
                                }else {
                                    sendFailedText.setVisibility(View.GONE);
                                }
                            }else { //错误码为其他时 不进行特殊处理
                                sendFailedText.setVisibility(View.GONE);
                            }

                        }else { //无错误码时 不进行特殊处理
                            sendFailedText.setVisibility(View.GONE);
                        }

                        break;
                }
            }else{
                // On received messages, the icon is hidden when rank equals 1 and shown for any
                // other value.
                if(message.getRank()==1){
                    readStatusIcon.setVisibility(View.GONE);
                }else
                readStatusIcon.setVisibility(View.VISIBLE);
            }

            // A muted message gets the playing drawable, which is started at once; otherwise the
            // row shows the static icon3 drawables.
            if(message.muted){
                if(isSelf){
                    voiceAnimImage.setBackgroundResource(rightPlayingRes);
                }else {
                    voiceAnimImage.setBackgroundResource(leftPlayingRes);
                }
                AnimationDrawable animationDrawable ;
                animationDrawable = (AnimationDrawable)voiceAnimImage.getBackground();
                // If applyStyle has not run, the playing id is 0 and setBackgroundResource(0)
                // clears the background, which leaves getBackground() null; this check skips that
                // case.
                if (animationDrawable!=null){
                    animationDrawable.start();
                }
            }else{
                if(isSelf){
                    voiceAnimImage.setBackgroundResource(R.drawable.chat_right_voice_icon3);
                }else {
                    voiceAnimImage.setBackgroundResource(R.drawable.chat_left_voice_icon3);
                }
            }


            messageText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Clicks that ClickFilter.isFrequentClick flags for this view id within
                        // the 500 window are dropped, so repeated taps do not start playback
                        // twice.
                        if (!ClickFilter.isFrequentClick(v.getId(), 500)) {
                            itemClickListener.onItemClick(message);
                        }
                    }
                }
            });

            messageText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemLongClickListener != null) {
                        itemLongClickListener.onItemLongClick(message);
                    }
                    // Returning true consumes the long press, so the regular click listener does
                    // not fire after it.
                    return true;
                }
            });


            avatarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (messageAction3 != null) {
                        messageAction3.onAvatarClick(message);
                    }
                }
            });



        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void playVoice( final MESSAGE message,final View view, final AnimationDrawable animationDrawable){
        try {
            Logger2.d("VOICEMESSAGE","timestamp"+message.timestamp);
            Logger2.d("VOICEMESSAGE","currtime"+System.currentTimeMillis()/1000);
            //先去找缓存
            String decodeFilePath = message.getLabel();
            if(!StringUtils.isEmpty(decodeFilePath)&&FileUtil.isFileExists(decodeFilePath)) {
                //播放本地缓存
                playLocalFile(view,animationDrawable,new File(decodeFilePath));
                return;
            }
            //解析描述
            JSONObject description = new JSONObject(message.getDesrc());
            String url = description.getString("voice_url");
            // The URL is stored on the message before the download call, since VoiceDownloader
            // only receives the message.
            message.setSignature(url);

            VoiceDownloader.getInstance().download(message, new PermissionCallback() {
                @Override
                public void handlePermissionMessage(ChatMessage3 message,final String path) {
                    // Only a non-empty download counts as success: it posts a VoiceRecord event,
                    // caches the path and plays the file. A zero-byte file shows a failure toast
                    // and is logged instead.
                    if (FileUtil.getFileSize(new File(path))>0){

                        // 发布下载语音事件
                        EventBus.getDefault().post(new VoiceRecord(message.getUser_id(),message.getMsg_id(),message.getMsg_seq(), path));

                        //放请求到缓存
                        ReceiptCache.put(message, path);
                        //播放下载下来的语音
                        playLocalFile(view, animationDrawable, new File(path));

                    } else{

                        ToastUtil.postShortToast("文件下载失败");
                        CallLogger.log("CustomVoiceFileDownloadUtils_1", "downloadFile size is 0");

                    }

                }

                @Override
                public void handlePermission(int code,ChatMessage3 data) {
                    //404时提示用户文件已过期或下载失败
                    long now = System.currentTimeMillis()/1000; //秒数
                    // Only 404 is reported to the user, and other error codes are ignored.
                    // Timestamps are in seconds, so 15552000 (180 days) splits the expired message
                    // from a plain download failure.
                    if(code == 404)  {
                        if(now - data.timestamp > 15552000){ //60*60*24*30*6 文件过期时间
                            ToastUtil.postShortToast("语音已过有效期");
                        }else{
                            ToastUtil.postShortToast("文件下载失败"+code);
                        }
                    }
                }
            });




        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    void playLocalFile(final View view,
                       final AnimationDrawable animationDrawable, File voiceFile) {


        try {

            // Playback only proceeds while the chat activity is in the foreground; from any other
            // top activity, the method returns silently.
            String activityName = AppUtils.getTopActivityName(MiChatApplication.getInstance());
            if (!activityName.equals("com.mm.michat.chat.ui.activity.MiChatActivity")) return;
            if (!voiceFile.exists()){
                ToastUtil.postShortToast("语音文件不存在");
                return;
            }

            String extension = FileUtil.getFileExtension(voiceFile.getPath());
            // The extension check is case-sensitive, so a file ending in "MP3" goes to the
            // MediaPlayerManager branch.
            if(extension.equals("mp3")) {
                   //播放.mp3格式的语音文件
                   AudioPlayer.getInstance().play(voiceFile.getPath(), new TaskListener() {
                       @Override
                       public void start() {
                           // The start signal is posted to the view first and then sent through
                           // mHandler with code 0.
                           view.post(new Runnable() {
                               @Override
                               public void run() {
                                   Log.i(TAG, "animal start");
                                   Message message = new Message();
                                   message.what = 0;
                                   message.obj = animationDrawable;
                                   mHandler.sendMessage(message);
                               }
                           });
                       }

                       @Override
                       public void complete() {
                           // Completion sends code 1 to mHandler, which stops the animation and
                           // shows frame 2.
                           Log.i(TAG, "animal stop");
                           Message message = new Message();
                           message.what = 1;
                           message.obj = animationDrawable;
                           mHandler.sendMessage(message);
                       }

                   });

               } else {
                   //播放其他格式的语音文件
                    FileInputStream fis = new FileInputStream(voiceFile);
                    // The stream is passed to MediaPlayerManager, and the animation is started on
                    // the view's thread.
                    MediaPlayerManager.getInstance().play(fis);
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            animationDrawable.start();
                        }
                    });
                    // This replaces any earlier stop callback on the shared MediaPlayerManager, so
                    // only the most recent row's animation is stopped.
                    MediaPlayerManager.getInstance().setCallback(new MediaPlayerManager.StopListener() {
                        @Override
                        public void onStop() {
                            animationDrawable.stop();
                            animationDrawable.selectDrawable(2);
                        }
                    });
               }

        } catch (Exception e) {
            // Playback failures are reported to MobclickAgent with the exception message as well
            // as printed.
            MobclickAgent.reportError(MiChatApplication.getInstance(), "play语音播放失败:" + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * This stores the style's drawable ids, which bindMessage needs for muted messages, so it
     * should run before binding for those icons to show.
     */
    @Override
    public void applyStyle(ChatItemStyle style) {
        dateText.setTextSize(style.getTextSize());
        dateText.setTextColor(style.getTextColor());
        this.rightIdleRes = style.getRightIdleRes();
        this.leftIdleRes = style.getLeftIdleRes();
        this.rightPlayingRes = style.getRightPlayingRes();
        this.leftPlayingRes = style.getLeftPlayingRes();
        // This branch uses isSelf as it stands when applyStyle is called, which is the constructor
        // value if no bind has happened yet. Only sent rows also refresh the style's self styling
        // and layout.
        if (isSelf) {
            voiceAnimImage.setBackgroundResource(rightIdleRes);
            //自定义背景
            messageText.setBackgroundDrawable(style.getSelfBackground());
            style.refreshSelfStyle();
            style.refreshSelfLayout();
        } else {
            voiceAnimImage.setBackgroundResource(leftIdleRes);
            //自定义背景
            messageText.setBackgroundDrawable(style.getOtherBackground());
        }


        // The avatar size comes from the style, and the view's existing layout params are reused.
        ViewGroup.LayoutParams params = avatarImage.getLayoutParams();
        params.width = style.getWidth();
        params.height = style.getHeight();
        avatarImage.setLayoutParams(params);
    }
}
