/*
 * Builds the chat session list from the IM SDK's conversations and keeps it current. showSessions
 * does the work: it reads TIMManager's conversation list, orders it, refills the adapter and posts
 * the unread total. onRefresh, the lazy first load, each later resume and the bus events all lead
 * to showSessions. The two static fields are shared by every instance and every row. A tap in
 * SessionViewHolder sets selectedSessionId, and the next count leaves that peer out. Bus
 * registration lasts from onCreate to onDestroy, which is longer than the views exist, so the
 * handlers check the views before they use them.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.model.OtherUserModel;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.tencent.TIMConversation;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.ChatMessageEvent;
import unnamed.ChatNavigation;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImageLoader2;
import unnamed.NetworkStatusEvent;
import unnamed.OtherUserInfoStore;
import unnamed.SessionListRefreshEvent;
import org.greenrobot.eventbus.Subscribe;

/**
 * The chat sessions of the logged-in user, newest first: avatar and nickname of the peer (from
 * the cached profile, else the peer id until the profile is fetched), the last message, its time and the unread count. A tap
 * opens the chat. The total unread count is posted as RefreshUnReadEvent (CHAT_MSG) for the tab
 * badges; both follow each message the IM service hands on. A bar asks to allow notifications when they are off, another shows an IM login failure.
 */
public class SessionListFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /** Peer of the system account, shown first in the list. */
    public static String systemUserId = "";
    /** Peer whose chat is open, so its session is not counted as unread. */
    public static String selectedSessionId = "";

    public RoundButton gotoSetting;
    public TextView tvPersionhint;
    /**
     * onResume sets this bar's visibility from the system notification setting each time.
     */
    public RelativeLayout noticeLayout;
    public EasyRecyclerView recyclerView;
    public WebView webview;
    /**
     * Shown and hidden by the NetworkStatusEvent handler; tvLoginfail carries the error code.
     */
    public RelativeLayout rlLoginfail;
    public TextView tvLoginfail;

    /**
     * The "type" argument from newInstance, read back in initView.
     */
    String type;
    /**
     * Created in initView and null before that; the event handlers test it.
     */
    BaseRecyclerAdapter<TIMConversation> adapter;

    public static SessionListFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        SessionListFragment fragment = new SessionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the fragment rather than with its view, so events can arrive while no
        // view exists; the handlers guard against that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it, the bus would keep this fragment
        // and keep calling it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_sessionlist;
    }

    @Override
    public void initView() {
        type = getArguments().getString("type");
        // Every row uses SessionViewHolder; viewType is ignored.
        adapter = new BaseRecyclerAdapter<TIMConversation>(getActivity()) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new SessionViewHolder(parent);
            }
        };
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A pull-to-refresh calls onRefresh, which runs showSessions.
        recyclerView.setRefreshListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadLazyData() {
        // Lazy first fill of the list.
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (noticeLayout != null) {
            // This is read again on each resume, so a change the user made in system settings
            // shows at once. A bar closed with layout_closeimg comes back if notifications are
            // still off.
            noticeLayout.setVisibility(NotificationManagerCompat.from(getActivity()).areNotificationsEnabled() ? View.GONE : View.VISIBLE);
        }
        // The list refreshes here only once the base fragment reports its data loaded; before
        // that, loadLazyData does the first fill.
        if (dataLoaded) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        showSessions(adapter, recyclerView);
    }

    /**
     * Lists the IM conversations that hold a message, the system account's first and then the
     * newest, and posts the unread total (less the open chat's) as RefreshUnReadEvent (CHAT_MSG).
     */
    public static void showSessions(BaseRecyclerAdapter<TIMConversation> adapter, EasyRecyclerView recyclerView) {
        List<TIMConversation> sessions = new ArrayList<>();
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            // Conversations without a last message are left out. The comparator and
            // SessionViewHolder.setData both call getLastMsgs(1).get(0), which needs one message
            // to exist.
            if (!conversation.getLastMsgs(1).isEmpty()) {
                sessions.add(conversation);
            }
        }
        Collections.sort(sessions, new Comparator<TIMConversation>() {
            @Override
            public int compare(TIMConversation a, TIMConversation b) {
                // The system peer sorts before every other session, whatever its time.
                boolean aSystem = a.getPeer().equals(systemUserId);
                boolean bSystem = b.getPeer().equals(systemUserId);
                if (aSystem != bSystem) {
                    return aSystem ? -1 : 1;
                }
                long ta = a.getLastMsgs(1).get(0).timestamp();
                long tb = b.getLastMsgs(1).get(0).timestamp();
                // Sessions are ordered newest first by the last message's timestamp: 200 sorts
                // before 100, and equal times return 0. Comparing the values instead of
                // subtracting them avoids squeezing a long difference into an int.
                return ta == tb ? 0 : (ta > tb ? -1 : 1);
            }
        });
        // The adapter is cleared and refilled whole each time, so repeated calls leave no
        // duplicate rows.
        adapter.clear();
        adapter.addAll(sessions);
        if (sessions.isEmpty()) {
            recyclerView.showEmpty();
        }
        // Example: unread counts of 2, 3 and 1, with the 3 on the open chat's peer, give a total
        // of 3.
        long unread = 0;
        for (TIMConversation conversation : sessions) {
            if (!conversation.getPeer().equals(selectedSessionId)) {
                unread += conversation.getUnreadMessageNum();
            }
        }
        // This is posted even when the list is empty, so the badge falls to 0.
        EventBus.getDefault().post(new RefreshUnReadEvent((int) unread, RefreshUnReadEvent.UnReadType.CHAT_MSG));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goto_setting:
            case R.id.tv_persionhint:
                // Both the button and the hint open this app's detail page in system settings,
                // where notifications can be turned on. The next onResume reads the setting again.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                startActivity(intent);
                break;
            case R.id.layout_closeimg:
                // Hidden only until the next onResume.
                noticeLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(SessionListRefreshEvent event) {
        // This handler can run before initView; a null adapter means the list does not exist yet.
        if (adapter != null) {
            onRefresh();
        }
    }

    /** A message came in or went out (the IM service's ChatMessageHolder): the rows and the unread total follow it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ChatMessageEvent event) {
        if (adapter != null) {
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(NetworkStatusEvent event) {
        if (rlLoginfail == null) {
            return;
        }
        // An index of -1 shows the failure bar with the error code, and 0 hides the bar and
        // reloads the list. Any other index changes nothing.
        if (event.index == -1) {
            rlLoginfail.setVisibility(View.VISIBLE);
            tvLoginfail.setText("消息服务连接失败(" + event.errCode + ")");
        } else if (event.index == 0) {
            rlLoginfail.setVisibility(View.GONE);
            onRefresh();
        }
    }

    public static String summaryOf(TIMMessage msg) {
        // A message with no elements gives an empty summary.
        if (msg.getElementCount() == 0) {
            return "";
        }
        // Only the first element decides the summary: text shows itself, image and sound get fixed
        // labels, and every other type gets the general label.
        TIMElem elem = msg.getElement(0);
        if (elem.getType() == TIMElemType.Text) {
            return ((TIMTextElem) elem).getText();
        } else if (elem.getType() == TIMElemType.Image) {
            return "[图片]";
        } else if (elem.getType() == TIMElemType.Sound) {
            return "[语音]";
        }
        return "[消息]";
    }

    /** A session row; a tap marks the session open and opens its chat (openChat). */
    public static class SessionViewHolder extends BaseViewHolder2<TIMConversation> {
        ImageView ivHead;
        TextView tvName;
        TextView tvContent;
        TextView tvTime;
        TextView tvUnread;

        protected SessionViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_session);
            ivHead = $(R.id.iv_headpho);
            tvName = $(R.id.tv_nickname);
            tvContent = $(R.id.tv_content);
            tvTime = $(R.id.tv_time);
            tvUnread = $(R.id.tv_unread);
        }

        @Override
        public void setData(final TIMConversation data) {
            // param collects the peer id and the cached nickname and head photos that openChat
            // receives on a tap.
            final OtherUserInfoReqParam param = new OtherUserInfoReqParam();
            param.userid = data.getPeer();
            // The row shows the peer id unless the cached profile holds a non-empty nickname.
            String name = data.getPeer();
            OtherUserModel cached = OtherUserInfoStore.queryOtherUserInfoAndNotify(data.getPeer());
            if (cached != null && cached.json != null) {
                OtherUserInfoReqParam stored = new Gson().fromJson(cached.json, OtherUserInfoReqParam.class);
                if (stored != null) {
                    if (stored.nickname != null && stored.nickname.length() > 0) {
                        name = stored.nickname;
                    }
                    param.nickname = stored.nickname;
                    param.smallheadpho = stored.smallheadpho;
                    param.headpho = stored.headpho;
                    // The head photo is loaded only from the cached profile; without one, no load
                    // is made for this row.
                    ImageLoader2.load(getContext(), stored.smallheadpho, ivHead);
                }
            }
            tvName.setText(name);
            // showSessions only hands over conversations that hold a message, so index 0 exists.
            TIMMessage last = data.getLastMsgs(1).get(0);
            tvContent.setText(summaryOf(last));
            // timestamp() is multiplied by 1000 because Date takes milliseconds; the time shows as
            // month-day hour:minute.
            tvTime.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(last.timestamp() * 1000)));
            long unread = data.getUnreadMessageNum();
            if (unread > 0) {
                tvUnread.setVisibility(View.VISIBLE);
                // Counts above 99 are capped: 150 shows "99+", 5 shows "5", and 0 hides the badge.
                tvUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            } else {
                tvUnread.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before the chat opens, so the next showSessions leaves this peer out of
                    // the unread total.
                    selectedSessionId = data.getPeer();
                    openChat(param);
                }
            });
        }

        /** Opens the chat with the row's peer (param: its id and cached name and head photos). */
        protected void openChat(OtherUserInfoReqParam param) {
            // Only the user id is used here; a subclass can override this method and use the rest
            // of param.
            ChatNavigation.openChatByUserId(param.userid, "conversation");
        }
    }
}
