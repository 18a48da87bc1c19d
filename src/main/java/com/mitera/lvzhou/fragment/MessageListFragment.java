/*
 * Shows the IM conversations with SessionListFragment's logic and row holder, but opens chats
 * through ActivityNavigator. A refresh calls SessionListFragment.showSessions. It runs on the lazy
 * first show, on each resume once data has loaded, on pull-to-refresh, and on every
 * SessionListRefreshEvent or ChatMessageEvent from EventBus. The fragment registers in onCreate
 * and unregisters in onDestroy, so events also arrive while its view is gone. Both handlers check
 * that the adapter exists first.
 */
package com.mitera.lvzhou.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.SessionListFragment;
import com.mm.michat.personal.model.SysParamBean;
import com.tencent.TIMConversation;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityNavigator;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.ChatMessageEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.SessionListRefreshEvent;
import org.greenrobot.eventbus.Subscribe;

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
        // Registering here rather than in onCreateView keeps the subscription for the fragment's
        // whole life, and the matching unregister is in onDestroy.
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
        // Skips the refresh before the first lazy load, when the list has never been filled, and
        // before initView has made the adapter.
        if (dataLoaded && adapter != null) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // The adapter and the recycler view are passed in, so the static helper fills this
        // fragment's list.
        SessionListFragment.showSessions(adapter, recyclerView);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which lets the handler update views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(SessionListRefreshEvent event) {
        // An event can arrive after onCreate but before initView has made the adapter. Such an
        // event is skipped.
        if (adapter != null) {
            onRefresh();
        }
    }

    /** A message came in or went out: the rows and the unread total follow it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ChatMessageEvent event) {
        if (adapter != null) {
            onRefresh();
        }
    }

    /**
     * Keeps SessionViewHolder's layout and binding and only changes how a tapped row opens the
     * chat.
     */
    class ConversationViewHolder extends SessionListFragment.SessionViewHolder {
        ConversationViewHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        protected void openChat(OtherUserInfoReqParam param) {
            ActivityNavigator.openChat(getActivity(), param);
        }
    }
}
