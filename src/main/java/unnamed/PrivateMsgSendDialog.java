/*
 * Shows a bottom-anchored chat dialog for one conversation. onCreate sizes the window, finds the
 * views and builds the message adapter. When a MessageRecord is given, it also passes the adapter
 * and list to ChatMessageSender, loads stored messages and sets the title. The send button passes
 * the typed text to ChatMessageSender, and an emoticon panel inserts emoticon text at the cursor.
 * Opening the panel or the keyboard hides the other one, and touching the list hides both. One
 * dialog is shared through the static instance, which onStop clears along with the adapter.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.chat.ui.widget.MessageListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PrivateMsgSendDialog extends Dialog implements EmoticonsEditText.EditTextListener, EmoticonsFuncView.EmoticonFuncListener, EmoticonsToolBarView.EmoticonToolBarListener{
    LinearLayout img_back;
    EmoticonsEditText send_edit;
    TextView txt_send_msg;
    MessageListView msgListview;
    TextView txt_title;
    private EmoticonsFuncView mEmoticonsFuncView;
    private EmoticonsIndicatorView mEmoticonsIndicatorView;
    private QqEmoticonsToolBarView mEmoticonsToolBarView;
    private RelativeLayout rl_emoticon;
    ImageView iv_emoticon;
    private Context mContext;
    String TAG = getClass().getSimpleName();
    private ChatMessageAdapter2<ChatMessage3> msgAdapter;
    MessageRecord userInfo;
    /**
     * Shared slot filled by getInstance. Through mContext it holds the dialog's Context until
     * onStop sets the slot back to null.
     */
    public static PrivateMsgSendDialog instance;
    public PrivateMsgSendDialog(Context context, int themeID,MessageRecord userInfo) {
        super(context, themeID);
        mContext = context;
        this.userInfo = userInfo;
    }
    /**
     * Returns the existing dialog while one is alive for the same context, ignoring the new theme
     * and userInfo; those arguments only take effect once onStop has cleared the slot or the
     * context differs.
     */
    public static PrivateMsgSendDialog getInstance(Context context, int themeID,MessageRecord userInfo){
        if(instance == null || instance.mContext != context){//懒加载
            synchronized (PrivateMsgSendDialog.class){
                // Tested again inside the lock because another thread may have filled or replaced
                // instance between the first test and acquiring the lock.
                if(instance == null || instance.mContext != context){//双重检验锁定
                    instance = new PrivateMsgSendDialog(context, themeID,userInfo);
                }
            }
        }
        return instance;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.live_private_msg_send, null);
        setContentView(contentView);
        // Layout params are read only after setContentView, because a view inflated with a null
        // parent has none until the dialog attaches it.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        // Shorter screens get a taller share of the height: 1920 px gives 0.65 × 1920 = 1248 px,
        // while 2340 px gives 0.55 × 2340 = 1287 px.
        if(mContext.getResources().getDisplayMetrics().heightPixels < 2000){
            layoutParams.height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.65);
        }else{
            layoutParams.height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.55);
        }
        contentView.setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // The window is neither resized nor panned when the keyboard opens, so the dialog keeps
        // the height set above.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setCanceledOnTouchOutside(true);
        initView();
        initMsgList();
        // With no userInfo the dialog still shows, but the sender is not set up, no history is
        // loaded and the title stays as laid out.
        if(userInfo != null) {
            ChatMessageSender.getInstance()
                    .init(userInfo.getUser_id(), new WeakReference<Context>(mContext), msgAdapter, msgListview);
            loadMessages(userInfo.getUser_id());
            // Falls back to the user id when the nickname is empty.
            if (StringUtils.isEmpty(userInfo.getUser_nickname())) {
                txt_title.setText(userInfo.getUser_id());
            } else {
                txt_title.setText(userInfo.getUser_nickname());
            }
        }
    }


    void initView(){
        iv_emoticon = (ImageView) findViewById(R.id.iv_emoticon);
        img_back = (LinearLayout) findViewById(R.id.img_back);
        send_edit = (EmoticonsEditText) findViewById(R.id.send_edit);
        txt_send_msg = (TextView)findViewById(R.id.txt_send_msg);
        msgListview = (MessageListView) findViewById(R.id.msg_listview);
        txt_title = (TextView)findViewById(R.id.txt_title);
        initEmoticonViews();
        txt_send_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends whatever is typed, then clears the field and hides the keyboard.
                // sendMessage drops empty text, but the field is cleared either way.
                sendMessage(send_edit.getText().toString());
                send_edit.setText("");
                ActivityUtil.hideKeyboard(send_edit);
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        iv_emoticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the emoticon panel. Opening it also hides the keyboard so the two are
                // not shown at once.
                if(rl_emoticon.getVisibility() == View.VISIBLE){
                    rl_emoticon.setVisibility(View.GONE);
                }else{
                    rl_emoticon.setVisibility(View.VISIBLE);
                    ActivityUtil.hideKeyboard(send_edit);
                }
            }
        });
        send_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field restores its focusability and closes the emoticon panel, which
                // leaves the keyboard as the only input shown.
                if(!send_edit.isFocused()){
                    send_edit.setFocusable(true);
                    send_edit.setFocusableInTouchMode(true);
                }
                if(rl_emoticon.getVisibility() == View.VISIBLE){
                    rl_emoticon.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Receives emoticon taps from the page set adapter. The delete button removes emoticon text
     * from the field, and a null item is ignored. For any action type other than EMOTICON_TYPE,
     * the item's text is inserted at the cursor; EMOTICON_TYPE items insert nothing here.
     */
    ChatSource emoticonListener = new ChatSource() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if(isDelBtn){
                EmoticonHelper.deleteEmoticonText(send_edit);
            }else{
                if (o == null) {
                    return;
                }
                if(actionType == EmoticonActionType.EMOTICON_TYPE){
                    boolean isEmoticonEntity = o instanceof EmoticonEntity;
                }else{
                    String content = null;
                    // Text is taken from either item class. Any other class leaves content null,
                    // so the method returns below.
                    if(o instanceof EmoticonTextItem){
                        content = ((EmoticonTextItem) o).content;
                    }else if(o instanceof EmoticonEntity){
                        content = ((EmoticonEntity) o).getContent();
                    }
                    if(TextUtils.isEmpty(content)){
                        return;
                    }
                    // Inserts at the start of the selection, so any selected text is kept and the
                    // emoticon goes in front of it.
                    int index = send_edit.getSelectionStart();
                    Editable editable = send_edit.getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    private void initEmoticonViews(){
        EmoticonHelper.initEditText(send_edit);
        rl_emoticon = (RelativeLayout)findViewById(R.id.rl_emoticon);
        mEmoticonsFuncView = (EmoticonsFuncView) findViewById(R.id.view_epv);
        mEmoticonsIndicatorView = (EmoticonsIndicatorView) findViewById(R.id.view_eiv);
        mEmoticonsToolBarView = (QqEmoticonsToolBarView) findViewById(R.id.view_etv);
        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);
        // One toolbar button is added per page set. With a null adapter or page list the toolbar
        // stays empty, and the func view still receives the adapter as it is.
        EmoticonPageSetAdapter pageSetAdapter = EmoticonHelper.createPageSetAdapter(mContext, emoticonListener);
        if(pageSetAdapter != null){
            ArrayList<PageSetEntity> pageSetEntities =pageSetAdapter.getPages();
            if(pageSetEntities != null){
                for (PageSetEntity entity : pageSetEntities) {
                    mEmoticonsToolBarView.addToolBtn(entity);
                }
            }
        }
        mEmoticonsFuncView.setAdapter(pageSetAdapter);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initMsgList() {
        msgListview.setHasFixedSize(true);
        msgListview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Any touch on the list hides the keyboard and the emoticon panel. Both branches return
        // false, so the touch is never consumed and the list still scrolls and handles clicks.
        msgListview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                Rect msgList_rect = new Rect();
                ActivityUtil.hideKeyboard(send_edit);
                msgListview.getGlobalVisibleRect(msgList_rect);
                if(rl_emoticon.getVisibility() == View.VISIBLE){
                    rl_emoticon.setVisibility(View.GONE);
                }
                if (msgList_rect.contains((int) x, (int) y)) {
                    return false;//传递
                } else {
                    return false;
                }
            }
        });
        ChatMessageAdapter2.SendTextExtHolder sendTextExtHolder = new ChatMessageAdapter2.SendTextExtHolder();
        msgAdapter = new ChatMessageAdapter2<>("0",sendTextExtHolder, null);
        msgListview.setAdapter(msgAdapter);
    }

    private void loadMessages(String userId) {
        if(userId == null){
            return;
        }
        try{
            // Reads from the table named by the prefix followed by the user id, passing 0 and 3 as
            // the range arguments.
            List<ChatMessage3> timMessages = MessageDao.queryMessagesByRange(MessageDao.TABLE_PREFIX + userId, 0, 3);
            // Runs before the null and empty checks, so it receives the adapter's count even when
            // no stored messages come back.
            AppUtils2.init(msgAdapter.getItemCount(),userId);
            if (timMessages == null) {
                return;
            }
            if (timMessages.size() == 0) {
                return;
            }
            msgAdapter.addMessages(adjustMessageSpacing(timMessages));
            msgAdapter.scrollToTopIfNeeded(false);
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }catch (Exception e) {
            Log.i(TAG,"loadData error");
        }
    }

    /**
     * Each message except the last is passed its own timestamp and the next message's timestamp,
     * and the last message gets 0 and -400. For three messages with times t0, t1 and t2, the calls
     * are (t0, t1), (t1, t2) and (0, -400). An exception stops the loop and leaves later messages
     * untouched, and the same list is returned.
     */
    List<ChatMessage3> adjustMessageSpacing(List<ChatMessage3> timMessages) {
        try {
            int pos = -1;
            for (ChatMessage3 timMessage : timMessages) {
                pos++;
                if (pos != timMessages.size() - 1) {
                    timMessage.updateExpired(timMessage.getTimestamp(), timMessages.get(pos + 1).getTimestamp());
                } else if (pos == timMessages.size() - 1) {
                    timMessage.updateExpired(0L, -400L);
                } else {
                    timMessage.updateExpired(0L, 0L);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timMessages;
    }

    private void sendMessage(String messageText) {
        // Empty or null text is not sent.
        if (!TextUtils.isEmpty(messageText)) {
            ChatMessageSender.getInstance().sendText(messageText);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The adapter is emptied and released. The static slot is set to null even if it points at
        // another dialog, so the next getInstance call builds a fresh dialog with its own theme
        // and userInfo.
        if(msgAdapter != null){
            msgAdapter.clear();
            msgAdapter = null;
        }
        if (instance != null){
            instance = null;
        }
    }


    @Override
    public void onDismissEmoticons() {

    }

    /**
     * These callbacks keep the paging view, indicator and toolbar in step. Each one passes the
     * page set or page index it receives on to one of the three views wired in initEmoticonViews.
     */
    @Override
    public void onPageSetSelected(PageSetEntity pageSetEntity) {
        mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    @Override
    public void onPageIndicatorChanged(int index, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.changeIndicator(index, pageSetEntity);
    }

    @Override
    public void onPageIndicatorSelected(int current, int pre, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.changeIndicator(current, pre, pageSetEntity);
    }

    @Override
    public void onPageSetChanged(PageSetEntity pageSetEntity) {
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }
}
