package com.mitera.lvzhou.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.chat.model.OtherUserModel;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.SessionListFragment;
import com.mm.michat.personal.model.SysParamBean;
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

import unnamed.ActivityNavigator;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.EventBus;
import unnamed.ImageLoader2;
import unnamed.OtherUserInfoStore;
import unnamed.SessionListRefreshEvent;
import unnamed.Subscribe;

/**
 * The "message" tab of the lvzhou message screen: the conversations of the IM client, the
 * system user's first and then the newest, each with the partner's name and head photo, the last
 * message, its time and the unread count; a row opens the chat. The unread total goes out as a
 * {@link RefreshUnReadEvent} for the tab badge.
 */
public class MessageListFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String ARG_TYPE = "type";
    private static final String ARG_TITLE = "title";

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    private BaseRecyclerAdapter<TIMConversation> adapter;

    public static MessageListFragment newInstance(SysParamBean.MenuBean menu) {
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, menu.type);
        args.putString(ARG_TITLE, menu.title);
        MessageListFragment fragment = new MessageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_sessionlist;
    }

    @Override
    protected void initView() {
        adapter = new BaseRecyclerAdapter<TIMConversation>(getActivity()) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new ConversationViewHolder(parent);
            }
        };
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadLazyData() {
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dataLoaded && adapter != null) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        List<TIMConversation> sessions = new ArrayList<>();
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            if (!conversation.getLastMsgs(1).isEmpty()) {
                sessions.add(conversation);
            }
        }
        Collections.sort(sessions, new Comparator<TIMConversation>() {
            @Override
            public int compare(TIMConversation a, TIMConversation b) {
                boolean aSystem = a.getPeer().equals(SessionListFragment.systemUserId);
                boolean bSystem = b.getPeer().equals(SessionListFragment.systemUserId);
                if (aSystem != bSystem) {
                    return aSystem ? -1 : 1;
                }
                long ta = a.getLastMsgs(1).get(0).timestamp();
                long tb = b.getLastMsgs(1).get(0).timestamp();
                return ta == tb ? 0 : (ta > tb ? -1 : 1);
            }
        });
        adapter.clear();
        adapter.addAll(sessions);
        if (sessions.isEmpty()) {
            recyclerView.showEmpty();
        }
        long unread = 0;
        for (TIMConversation conversation : sessions) {
            if (!conversation.getPeer().equals(SessionListFragment.selectedSessionId)) {
                unread += conversation.getUnreadMessageNum();
            }
        }
        EventBus.getDefault().post(new RefreshUnReadEvent((int) unread, RefreshUnReadEvent.UnReadType.CHAT_MSG));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(SessionListRefreshEvent event) {
        if (adapter != null) {
            onRefresh();
        }
    }

    static String summaryOf(TIMMessage msg) {
        if (msg.getElementCount() == 0) {
            return "";
        }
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

    class ConversationViewHolder extends BaseViewHolder2<TIMConversation> {
        ImageView ivHead;
        TextView tvName;
        TextView tvContent;
        TextView tvTime;
        TextView tvUnread;

        ConversationViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_session);
            ivHead = $(R.id.iv_headpho);
            tvName = $(R.id.tv_nickname);
            tvContent = $(R.id.tv_content);
            tvTime = $(R.id.tv_time);
            tvUnread = $(R.id.tv_unread);
        }

        @Override
        public void setData(final TIMConversation data) {
            final OtherUserInfoReqParam param = new OtherUserInfoReqParam();
            param.userid = data.getPeer();
            String name = data.getPeer();
            OtherUserModel cached = OtherUserInfoStore.queryOtherUserInfo(data.getPeer());
            if (cached != null && cached.json != null) {
                OtherUserInfoReqParam stored = new Gson().fromJson(cached.json, OtherUserInfoReqParam.class);
                if (stored != null) {
                    if (stored.nickname != null && stored.nickname.length() > 0) {
                        name = stored.nickname;
                    }
                    param.nickname = stored.nickname;
                    param.smallheadpho = stored.smallheadpho;
                    param.headpho = stored.headpho;
                    ImageLoader2.load(getContext(), stored.smallheadpho, ivHead);
                }
            }
            tvName.setText(name);
            TIMMessage last = data.getLastMsgs(1).get(0);
            tvContent.setText(summaryOf(last));
            tvTime.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(last.timestamp() * 1000)));
            long unread = data.getUnreadMessageNum();
            if (unread > 0) {
                tvUnread.setVisibility(View.VISIBLE);
                tvUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            } else {
                tvUnread.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SessionListFragment.selectedSessionId = data.getPeer();
                    ActivityNavigator.openChat(getActivity(), param);
                }
            });
        }
    }
}
