package com.mitera.lvzhou.activity;

import android.graphics.Rect;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import com.mm.michat.R;
import com.mm.michat.chat.bean.XiaoMishuMsgBean;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsKeyBoard;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;
import com.mm.michat.chat.ui.widget.MessageListView;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.message.ResendMessage;
import java.util.Timer;
import unnamed.ActivityNavigator;
import unnamed.ActivityNavigator2;
import unnamed.CallLogger;
import unnamed.CallViewListener;
import unnamed.ChatMessageAdapter2;
import unnamed.ChatNavigatorHelper;
import unnamed.ChatRouter;
import unnamed.ChatService;
import unnamed.ContentRenderer;
import unnamed.GsonUtils;
import unnamed.ImageLoader;
import unnamed.ImageUrls;
import unnamed.Logger2;
import unnamed.MediaSender;
import unnamed.MessageDirection;
import unnamed.MessageJsonUtils;
import unnamed.MessageSender;
import unnamed.SoundPlayer;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.TruthMessage;
import unnamed.UrlHandler;
import unnamed.UserInfoNavigator;
import unnamed.UserSession;

public class LvzhouChatActivity extends LvzhouBaseActivity implements SensorEventListener,
        FuncLayout.OnFuncStateListener, CallViewListener {

    private static final String TAG;

    public static Uri cameraUri;

    public static AudioManager audioManager;

    @BindView(R.id.ek_bar)
    public QqEmoticonsKeyBoard ekBar;

    @BindView(R.id.msg_listview)
    public MessageListView msg_listview;

    private OtherUserInfoReqParam otherUserInfo;//聊天对象的属性

    TruthMessage messageHelper;

    private ChatMessageAdapter2<TruthMessage> chatAdapter;

    private ChatService conversation;

    private SensorManager sensorManager;

    Timer timer = null;

    Handler uiHandler = new Handler();

    private void setupMessageList() {

        msg_listview.setHasFixedSize(true);

        msg_listview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });


        msg_listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // x, y and the visible rect are computed but never used in the decision; the
                // keyboard is reset on every touch.
                int x = (int) event.getX();
                int y = (int) event.getY();
                Rect rect = new Rect();
                msg_listview.getGlobalVisibleRect(rect);

                // Any touch on the list collapses the emoticon keyboard; returning false lets the
                // list still scroll and dispatch item clicks.
                ekBar.reset();
                //隐藏输入法
                return false;
            }
        });


        ContentRenderer contentRender = new ContentRenderer() {
            @Override
            public void loadImage(ImageView view, String uri) {

                // A uri such as "R.drawable.foo" is resolved by name to a drawable in this
                // package; if no such name exists getIdentifier returns 0.
                if (uri.contains("R.drawable")) {
                    view.setImageResource(Integer.valueOf(getResources().getIdentifier(uri.replace("R.drawable.", ""), "drawable", getPackageName())));
                } else {
                    ImageLoader.with(LvzhouChatActivity.this.getApplicationContext())
                            .load(uri)
                            .placeholder(R.drawable.lvzhou_empty_touxiang)
                            .dontAnimate()
                            .into(view);
                }

            }


            @Override
            public void loadCenterImage(ImageView view, String uri) {
                ImageLoader.with(LvzhouChatActivity.this.getApplicationContext())
                        .load(uri)
                        .fitCenter()
                        .placeholder(R.drawable.michat_picture_not_found)
                        .override(400, Integer.MIN_VALUE)
                        .dontAnimate()
                        .into(view);
            }
        };

        ChatMessageAdapter2.SendTextExtHolder textHolder = new ChatMessageAdapter2.SendTextExtHolder();

        // The "0" passed here is the adapter's first constructor argument, given as a string.
        chatAdapter = new ChatMessageAdapter2<>("0", textHolder, contentRender);

        chatAdapter.setSelectionListener(new ChatMessageAdapter2.OnSelectListener<TruthMessage>() {
            @Override
            public void onSelect(TruthMessage msg) {
                onMessageClick(msg);
            }
        });
        chatAdapter.setOnItemClickListener(new ChatMessageAdapter2.OnItemClickListener<TruthMessage>() {
            @Override
            public void onItemClick(TruthMessage msg) {
                showMessageMenu(msg);
            }
        });
        chatAdapter.setOnMessageActionListener(new ChatMessageAdapter2.OnMessageAction<TruthMessage>() {
            //重发消息
            @Override
            public void onMessageResend(TruthMessage msg) {
                Log.d(TAG, "onMessageResend code = "+msg.getPriority());
                int layer = msg.getLevel();
                // Level 1 is the only level that is resent; the avatar and image handlers also
                // treat level 1 as the local user's own messages.
                if (layer == 1){

                    // Priorities from 120001 to 120100 inclusive skip ResendMessage; 120000 itself
                    // and 120101 still go through it. The text and voice checks below run either
                    // way.
                    if (msg.getPriority()>120000&&msg.getPriority()<=120100){
                        // priorities in this range are not handed to ResendMessage
                    }else {
                        ResendMessage.getInstance().resend(msg, chatAdapter);
                    }

                    // Runs after ResendMessage, so a TEXT message whose priority equals
                    // MessageSender.MAX_RETRY is handed to both senders in the same click.
                    if (msg.getTag().equals(MessageDirection.TEXT)&&msg.getPriority()==MessageSender.MAX_RETRY){
                        MessageSender.getInstance().sendMessage(msg,LvzhouChatActivity.this,chatAdapter);
                    }
                    if (msg.getTag().equals(MessageDirection.VOICE)&&msg.getPriority()==MediaSender.MAX_RETRY){
                        MediaSender.getInstance().sendMessage(msg,LvzhouChatActivity.this,chatAdapter);
                    }
                }
            }
        });
        chatAdapter.setOnItemLongClickListener(new ChatMessageAdapter2.OnItemLongClickListener<TruthMessage>() {
            @Override
            public void onItemLongClick(TruthMessage msg) {
                if (msg!=null){
                    // The pressed message is kept in messageHelper so the result of chooser
                    // request 912 can act on it later.
                    messageHelper = msg;

                    // Request code 912 must match the code the result handler checks.
                    ActivityNavigator2.openChooser(LvzhouChatActivity.this, 912);
                }
            }
        });
        chatAdapter.setOnLinkClickListener(new ChatMessageAdapter2.OnLinkClickListener<TruthMessage>() {
            @Override
            public void onLinkClick(TruthMessage msg) {
                if (msg!=null&& !StringUtils.isEmpty(msg.getDesrc())){

                    // The link target is the url field of desc parsed as ImageUrls JSON; a desc
                    // that does not parse leaves imageUrls null.
                    ImageUrls imageUrls = GsonUtils.parseJson(msg.getDesrc(), ImageUrls.class);

                    UrlHandler.openUrl(LvzhouChatActivity.this, imageUrls.url);
                }
            }
        });
        chatAdapter.setOnAvatarClickListener(new ChatMessageAdapter2.OnMessageAction3<TruthMessage>() {
            @Override
            public void onAvatarClick(TruthMessage msg) {
                // Level 1 opens the signed-in user's own profile via UserSession; any other level
                // opens the sender's user_id from the message.
                if (msg.getLevel()==1){
                    UserInfoNavigator.openChat(LvzhouChatActivity.this, UserSession.getUserid());
                }else {
                    UserInfoNavigator.openChat(LvzhouChatActivity.this, msg.getUser_id());
                }
            }
        });
        chatAdapter.setOnPageLoadListener(new ChatMessageAdapter2.OnPageLoadListener() {
            @Override
            public void onPageChanged(int requestPage, int totalCount) {
                // The next page is only loaded once more than 10 messages are reported; smaller
                // totals stop the paging chain.
                if (totalCount>10) {
                    loadMoreDelayed();
                }
                Log.i(TAG,"page = "+requestPage+" totalCount ="+totalCount);
            }
        });
        chatAdapter.setOnSystemNoticeClickListener(new ChatMessageAdapter2.OnSystemNoticeClickListener<TruthMessage>() {
            @Override
            public void onSystemNoticeClick(TruthMessage msg) {
                Log.i(TAG, "setSystemNoticeClickListener");
                XiaoMishuMsgBean xiaoMishuMsgBean = GsonUtils.parseJson(msg.getDesrc(), XiaoMishuMsgBean.class);
                // A desc that does not parse as XiaoMishuMsgBean yields null, and then no
                // navigation happens.
                if(xiaoMishuMsgBean!=null){
                    ChatNavigatorHelper.openHref(xiaoMishuMsgBean.getHref(),LvzhouChatActivity.this);
                }

            }
        });
        msg_listview.setAdapter(chatAdapter);

    }

    public void onMessageClick(TruthMessage msg) {
        try {
            int messagetype = MessageJsonUtils.getMessageType(msg.getDesrc());
            // A null msg throws here before the null check below is reached; the catch block then
            // logs it, so a null message never crashes the activity.
            if (messagetype == 1000 || messagetype == 1001) {
                ChatRouter.openChat(LvzhouChatActivity.this, messagetype, otherUserInfo.userid, "message", "", "", "");
                return;
            }
            // Only reached for type codes other than 1000 and 1001; those two route to ChatRouter
            // with the chat partner's userid and return before any tag-based handling.
            if (msg == null)
                return;
            if (msg.getTag().equals(MessageDirection.CALL)) {
                if (msg.getType().equals(CustomMessage.CARD_LABEL)) {
                    ActivityNavigator.openCard(LvzhouChatActivity.this, msg.getDesrc(), msg.state);

                } else if (msg.getType().equals(CustomMessage.LOCATION_LABEL)) {
                    // State 0 means the card shows the chat partner's info, so a tap opens that
                    // user's detail page.
                    if (msg.state == 0) {//这个判断是获取用户信息，点击查看详情的
                        ActivityNavigator.openUser(LvzhouChatActivity.this, otherUserInfo.userid);
                    }

                } else if (msg.getType().equals(CustomMessage.SYSTEM_TEXT_LABEL)) {

                } else

                    openLinkFromDesc(msg);

            }
            if (msg.getTag().equals(MessageDirection.NOTICE)) {

            }
            if (msg.getTag().equals(MessageDirection.IMAGE)) {
                if (msg.getLevel() == 1) {
                    // Own images (level 1) keep their link in the title field, others in the url
                    // field.
                    UrlHandler.openUrl(LvzhouChatActivity.this, msg.getTitle());
                } else {
                    UrlHandler.openUrl(LvzhouChatActivity.this, msg.getUrl());
                }

            }
            if (msg.getTag().equals(MessageDirection.AUDIO) || msg.getTag().equals(MessageDirection.TEXT)) {
                // This only warns when the call volume is zero or below; playback itself is not
                // started here.
                if (SoundPlayer.getCallVolume(audioManager) <= 0) {
                    ToastUtil.showLongToastCenter("\u8bf7\u8c03\u5927\u97f3\u91cf\u540e\u64ad\u653e", R.drawable.toast_volume_icon);
                }
            }

        } catch (Exception e) {
            CallLogger.postBigImageToast("MiChatActivity---messageClick", "error" + e.getMessage());
            Logger2.d("error=" + e.getMessage());
            e.printStackTrace();
        }
    }


}
