/*
 * Keeps the recommended users in one list that backs both a horizontal head strip and a pager
 * holding one card fragment per user, so the same index names the same user in both. Every route
 * to a new page ends in onPageSelected and so in markCurrent: a swipe, a tap on a head, or the
 * step forward after a greeting. markCurrent moves the single isCurrent flag and redraws the
 * strip. sayHello starts QuickSendServer for one id, then moves the pager on or finishes. The list
 * is filled once by getIntentData and never changed afterwards, and initView must run after that
 * because it builds both adapters from it.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.chat.service.QuickSendServer;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.ui.fragment.RandSendUserFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.ImageLoader2;
import unnamed.ToastUtil;

/**
 * "Say hi" one recommended user at a time: a strip of the users' heads (the current one
 * highlighted, a tap shows that user) over a pager of big cards (RandSendUserFragment); a card's
 * say-hello sends the first greeting of RandSendUserActivity to that user (QuickSendServer type 4)
 * and moves on to the next card; "跳过" closes the page. Extras as RandSendUserActivity.
 */
public class RandSendUserActivity3 extends MichatBaseActivity {

    public LinearLayout layout_grid_small;
    public TextView txt_skip;
    public RecyclerView viewPager_small;
    public ViewPager viewPager_big;
    public TextView txtTitle;

    /**
     * Filled only in getIntentData, and nothing adds or removes users afterwards, so the head
     * count and the card count stay equal. The tap handler and sayHello's bounds check rely on
     * that.
     */
    private final List<RandSendUserBean.RandSendUser> users = new ArrayList<>();
    private BaseRecyclerAdapter<RandSendUserBean.RandSendUser> headAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_randsenduser3;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // A missing extra, or one with null data, leaves the list empty, and the page then has no
        // heads and no cards.
        RandSendUserBean bean = getIntent().getParcelableExtra(RandSendUserActivity.EXTRA_USERS);
        if (bean != null && bean.data != null) {
            users.addAll(bean.data);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        txtTitle.setText("打个招呼吧");
        headAdapter = new BaseRecyclerAdapter<RandSendUserBean.RandSendUser>(this) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new HeadViewHolder(parent);
            }
        };
        headAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Jumps the pager to the tapped index. If that page is already shown,
                // onPageSelected does not fire, but that user is already marked.
                viewPager_big.setCurrentItem(position);
            }
        });
        viewPager_small.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        viewPager_small.setAdapter(headAdapter);
        headAdapter.addAll(users);

        // All cards are built up front, one per user. FragmentPagerAdapter calls getItem only for
        // a position it has no fragment for yet.
        final List<Fragment> cards = new ArrayList<>();
        for (RandSendUserBean.RandSendUser user : users) {
            cards.add(RandSendUserFragment.newInstance(user));
        }
        viewPager_big.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return cards.get(position);
            }

            @Override
            public int getCount() {
                return cards.size();
            }
        });
        viewPager_big.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markCurrent(position);
            }
        });
        // Opening at page 0 does not call onPageSelected, so the first user is marked by hand.
        // With no users the loop marks nothing.
        markCurrent(0);
    }

    /**
     * Leaves exactly one user flagged when position is in range: for four users and position 2 the
     * flags become false, false, true, false. The whole strip is redrawn because both the old head
     * and the new head change, then it is scrolled so the highlighted head is on screen.
     */
    void markCurrent(int position) {
        for (int i = 0; i < users.size(); i++) {
            users.get(i).isCurrent = i == position;
        }
        headAdapter.notifyDataSetChanged();
        viewPager_small.scrollToPosition(position);
    }

    /** Sends the greeting to the user of a card, then shows the next card (or closes after the last). */
    public void sayHello(RandSendUserBean.RandSendUser user) {
        // A user without an id is skipped silently: there is no toast and the pager stays on this
        // card.
        if (TextUtils.isEmpty(user.userid)) {
            return;
        }
        ArrayList<String> ids = new ArrayList<>();
        ids.add(user.userid);
        Intent intent = new Intent(this, QuickSendServer.class);
        intent.putExtra(QuickSendServer.EXTRA_QUICK_SEND_TYPE, 4);
        intent.putStringArrayListExtra(QuickSendServer.EXTRA_QUICK_MANY_USER_LIST, ids);
        // This page has no greeting chooser, so the text is always the first entry of the shared
        // list.
        intent.putExtra(QuickSendServer.EXTRA_QUICK_MANY_USER_TEXT, RandSendUserActivity.GREETINGS[0]);
        // If starting the service throws, the failure toast shows and the card stays. The success
        // toast only means the service was started.
        try {
            startService(intent);
        } catch (Exception e) {
            ToastUtil.showShortToastCenter(this, "发送失败，请稍后再试");
            return;
        }
        ToastUtil.showShortToastCenter(this, "打招呼成功");
        // Counts from the page shown, not from the user passed in. With three users on page 2,
        // next is 3, which is not below 3, so the page closes.
        int next = viewPager_big.getCurrentItem() + 1;
        if (next < users.size()) {
            viewPager_big.setCurrentItem(next);
        } else {
            finish();
        }
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.txt_skip) {
            finish();
        }
    }

    /** A small head in the strip; the current user's is shown fully, the others dimmed. */
    class HeadViewHolder extends BaseViewHolder2<RandSendUserBean.RandSendUser> {
        ImageView head;

        HeadViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_randsenduser_head);
            head = findViewById(R.id.iv_head);
        }

        @Override
        public void setData(RandSendUserBean.RandSendUser user) {
            ImageLoader2.load(getContext(), user.smallheadpho, head);
            // Alpha and background are both set in each branch, so a recycled holder never keeps
            // an earlier user's highlight.
            head.setAlpha(user.isCurrent ? 1f : 0.5f);
            head.setBackgroundColor(user.isCurrent ? Color.parseColor("#ff2281") : Color.TRANSPARENT);
        }
    }
}
