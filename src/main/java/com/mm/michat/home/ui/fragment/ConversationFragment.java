/*
 * Builds the messages tab from the message menu in its SysParamBean argument. Each known menu type
 * adds a title and a page, and the pages go into a ViewPager shown under a tab strip, or under a
 * plain title when there is only one. The fragment stays registered on EventBus from onCreate to
 * onDestroy. It updates the unread badge on the main thread whenever a chat-message unread event
 * arrives.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.ui.activity.SearchActivity;
import com.mm.michat.personal.model.SysParamBean;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentPagerTabAdapter;
import unnamed.IndicatorBinder;
import org.greenrobot.eventbus.Subscribe;

/**
 * Messages tab 消息: the server's message menu (type "message" → the chat sessions, "fried" →
 * the followed users), one page each under a tab strip, with the unread count of the chats and the
 * search button. Without a server menu only the chat sessions are shown.
 */
public class ConversationFragment extends MichatBaseFragment {
    /**
     * Argument key for the SysParamBean; the status bar height uses the separate key
     * "STATUS_HIGH".
     */
    public static final String ARG_PARAM = "sysparam";
    public ImageView ivStatusbg;
    public MagicIndicator converMagicIndicator;
    public ViewPager viewPager;
    public TextView singletitle;
    public TextView tvUnreader;
    public ImageView ivSearch;

    SysParamBean sysParam;
    /**
     * Height in pixels given by the creator. It sizes ivStatusbg so the content starts below the
     * status bar.
     */
    int statusBarHeight;
    /**
     * Parallel lists: titles.get(i) labels fragments.get(i). Both are filled only in initView.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Both values go through the arguments bundle and are read back in initView.
     */
    public static ConversationFragment newInstance(SysParamBean sysParam, int statusBarHeight) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM, sysParam);
        args.putInt("STATUS_HIGH", statusBarHeight);
        ConversationFragment fragment = new ConversationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, longer than the view exists, which is why
        // the handler checks tvUnreader for null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_conversation;
    }

    @Override
    public void initView() {
        sysParam = getArguments().getParcelable(ARG_PARAM);
        statusBarHeight = getArguments().getInt("STATUS_HIGH");
        // If the "STATUS_HIGH" argument is missing, getInt gives 0 and the spacer takes no height.
        ivStatusbg.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        // A null bean or a null menu skips the loop and falls through to the single default page.
        if (sysParam != null && sysParam.messagemenu != null) {
            for (SysParamBean.MenuBean item : sysParam.messagemenu) {
                // Menu items keep the server's order. Only "message" and "fried" are used; any
                // other type adds neither a title nor a page, so the two lists stay the same
                // length.
                if ("message".equals(item.type)) {
                    titles.add(item.title);
                    fragments.add(SessionListFragment.newInstance(item.type));
                } else if ("fried".equals(item.type)) {
                    titles.add(item.title);
                    // The "fried" item shows FollowFragment with the fixed argument "follow", not
                    // with the menu type.
                    fragments.add(FollowFragment.newInstance("follow"));
                }
            }
        }
        // If no menu item was usable, for example a menu of only unknown types, a single "消息" page
        // of chat sessions is added, so titles.get(0) below always exists.
        if (fragments.size() == 0) {
            titles.add("消息");
            fragments.add(SessionListFragment.newInstance("message"));
        }
        viewPager.setAdapter(new FragmentPagerTabAdapter<>(getChildFragmentManager(), fragments));
        // The off-screen limit equals the page count, so every page stays alive and switching tabs
        // does not rebuild one.
        viewPager.setOffscreenPageLimit(fragments.size());
        // With two or more titles the tab strip is shown and the single title hidden; with exactly
        // one title, the reverse.
        if (titles.size() > 1) {
            singletitle.setVisibility(View.GONE);
            converMagicIndicator.setVisibility(View.VISIBLE);
            IndicatorBinder.bindTitles(converMagicIndicator, viewPager, titles);
        } else {
            converMagicIndicator.setVisibility(View.GONE);
            singletitle.setVisibility(View.VISIBLE);
            singletitle.setText(titles.get(0));
        }
    }

    /** The search button opens the user search. */
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    /**
     * Runs on the main thread whatever thread posts the event, because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshUnReadEvent event) {
        // Only chat-message unread events are handled; other unread types, and events before the
        // badge view is bound, are ignored.
        if (event == null || tvUnreader == null || event.getUnReadType() != RefreshUnReadEvent.UnReadType.CHAT_MSG) {
            return;
        }
        // Counts above 99 read "99+": 150 shows "99+" and 42 shows "42". A count of zero or less
        // hides the badge.
        if (event.getUnreadCount() > 0) {
            tvUnreader.setVisibility(View.VISIBLE);
            tvUnreader.setText(event.getUnreadCount() > 99 ? "99+" : String.valueOf(event.getUnreadCount()));
        } else {
            tvUnreader.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadLazyData() {
    }
}
