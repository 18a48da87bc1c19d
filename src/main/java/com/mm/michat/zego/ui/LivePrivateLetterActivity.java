/*
 * start puts the user id and nickname into the Intent and getIntentData reads them back. initView
 * then builds, in order, the title, the emoticon panel, the message list and the click handlers.
 * Past messages come from MessageDao, and new ones go out through the shared ChatMessageSender,
 * which init ties to this activity's adapter and list. The emoticon panel inserts the picked text
 * at the cursor of send_edit.
 */
package com.mm.michat.zego.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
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
import com.mm.michat.chat.ui.widget.MessageListView;
import com.mm.michat.common.base.MichatBaseActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.ActivityUtil;
import unnamed.ChatMessage3;
import unnamed.ChatMessageAdapter2;
import unnamed.ChatMessageSender;
import unnamed.ChatSource;
import unnamed.EmoticonActionType;
import unnamed.EmoticonEntity;
import unnamed.EmoticonHelper;
import unnamed.EmoticonPageSetAdapter;
import unnamed.EmoticonTextItem;
import unnamed.MessageDao;

/**
 * A private conversation opened from a live room, as a full screen: the screen variant of
 * LivePrivateMsgDialog on the same layout (live_private_msg_send). It shows the stored messages
 * with the user (extra "userid"; title from extra "nickname", else the id), sends typed text
 * through ChatMessageSender and has the same emoticon panel.
 */
public class LivePrivateLetterActivity extends MichatBaseActivity {
    public ImageView iv_emoticon;
    public MessageListView msgListview;
    public EmoticonsEditText send_edit;
    public TextView txt_title;
    public TextView txt_send_msg;
    public LinearLayout img_back;
    public RelativeLayout rl_emoticon;
    public EmoticonsFuncView mEmoticonsFuncView;
    public EmoticonsIndicatorView mEmoticonsIndicatorView;
    public QqEmoticonsToolBarView mEmoticonsToolBarView;

    /**
     * Read from the extras "userid" and "nickname"; either is null when the caller left it out.
     */
    private String userId;
    private String nickname;
    private ChatMessageAdapter2<ChatMessage3> chatAdapter;

    public static void start(Context context, String userId, String nickname) {
        Intent intent = new Intent(context, LivePrivateLetterActivity.class);
        intent.putExtra("userid", userId);
        intent.putExtra("nickname", nickname);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        userId = getIntent().getStringExtra("userid");
        nickname = getIntent().getStringExtra("nickname");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.live_private_msg_send;
    }

    @Override
    protected void initView() {
        // A nickname that is null or empty falls back to the id: nickname "" with id "123" shows
        // "123".
        txt_title.setText(!TextUtils.isEmpty(nickname) ? nickname : userId);
        initEmoticons();
        chatAdapter = new ChatMessageAdapter2<ChatMessage3>("0", new ChatMessageAdapter2.SendTextExtHolder(), null);
        msgListview.setAdapter(chatAdapter);
        // Without a user id the sender is not initialised and no history is loaded, so the list
        // stays empty.
        if (!TextUtils.isEmpty(userId)) {
            // The WeakReference keeps the shared sender from holding this activity in memory after
            // it is finished.
            ChatMessageSender.getInstance().init(userId, new WeakReference<Context>(this), chatAdapter, msgListview);
            // The table name is TABLE_PREFIX followed by the user id, so each conversation reads
            // its own table; a null or empty result adds nothing.
            List<ChatMessage3> history = MessageDao.queryPagedMessages(MessageDao.TABLE_PREFIX + userId, 0);
            if (history != null && !history.isEmpty()) {
                chatAdapter.addMessages(history);
                chatAdapter.scrollToTopIfNeeded(true);
            }
        }
        txt_send_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is not sent, but every tap still clears the field and hides the
                // keyboard.
                String content = send_edit.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    ChatMessageSender.getInstance().sendTextMessage(content);
                }
                send_edit.setText("");
                ActivityUtil.hideSoftInput(send_edit);
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_emoticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the panel; opening it also hides the keyboard so the two are not shown
                // together, while closing it leaves the keyboard as it is.
                if (rl_emoticon.getVisibility() == View.VISIBLE) {
                    rl_emoticon.setVisibility(View.GONE);
                } else {
                    rl_emoticon.setVisibility(View.VISIBLE);
                    ActivityUtil.hideSoftInput(send_edit);
                }
            }
        });
    }

    private void initEmoticons() {
        EmoticonHelper.initEditText(send_edit);
        EmoticonPageSetAdapter adapter = EmoticonHelper.createPageSetAdapter(this, new ChatSource() {
            @Override
            public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
                // The delete key removes text from send_edit and returns here, before the null
                // check, so it works whatever o is.
                if (isDelBtn) {
                    EmoticonHelper.deleteEmoticon(send_edit);
                    return;
                }
                // Image emoticons and null items insert nothing into the text.
                if (o == null || actionType == EmoticonActionType.IMAGE) {
                    return;
                }
                // Only EmoticonTextItem and EmoticonEntity give text; any other type leaves
                // content null, so nothing is inserted.
                String content = null;
                if (o instanceof EmoticonTextItem) {
                    content = ((EmoticonTextItem) o).text;
                } else if (o instanceof EmoticonEntity) {
                    content = ((EmoticonEntity) o).getContent();
                }
                if (!TextUtils.isEmpty(content)) {
                    Editable editable = send_edit.getText();
                    // Inserts at the cursor rather than at the end: with "ab" and the cursor at 1,
                    // the text "x" gives "axb".
                    editable.insert(send_edit.getSelectionStart(), content);
                }
            }
        });
        // Each page set becomes a toolbar tab; a null adapter or page set list adds no tabs, and
        // the adapter is still passed to the func view below.
        if (adapter != null && adapter.getPageSets() != null) {
            for (PageSetEntity pageSetEntity : adapter.getPageSets()) {
                mEmoticonsToolBarView.addPageSet(pageSetEntity);
            }
        }
        mEmoticonsFuncView.setAdapter(adapter);
    }
}
