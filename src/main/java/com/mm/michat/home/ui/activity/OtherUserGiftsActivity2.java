/*
 * Extends the single-grid gift screen with two gift tabs and a name search. initView lets the
 * parent build the grid and adapter, hides the grid and sets up the two tab pages for the userid.
 * initData replaces the parent's load with one that only fills allGifts. search filters allGifts
 * by name into the parent's grid and swaps the grid in for the tabs, and showTabs swaps back. The
 * search text button, the keyboard search action and the search icon all run search; the clean
 * icon clears the text and returns to the tabs.
 */
package com.mm.michat.home.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.ui.fragment.ExclusiveGiftFragment;
import com.mm.michat.home.ui.fragment.PlatformGiftFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataCallback;
import unnamed.GiftApi2;
import unnamed.StringUtils;

/**
 * The gifts a user received, in two tabs (平台礼物 PlatformGiftFragment, 专属礼物
 * ExclusiveGiftFragment; the exclusive tab first shown when "isexclusivegift" is "1"), with a
 * search box: a name typed there lists the received gifts whose names contain it, in
 * OtherUserGiftsActivity's gift grid, in place of the tabs. Extras: "userid", "nickname",
 * "isexclusivegift".
 */
public class OtherUserGiftsActivity2 extends OtherUserGiftsActivity {

    private static final String[] TAB_TITLES = {"平台礼物", "专属礼物"};

    public ImageView ivBack;
    public ImageView ivSearch;
    public EditText etSearch;
    public ImageView ivClean;
    public TextView tvSearch;
    public LinearLayout llSearch;
    public ViewPager vpgift;
    public MagicIndicator giftMagicIndicator;

    /**
     * Every gift received, cached once by initData. It stays empty until the request succeeds, and
     * also after a failure, so searches in either case show the empty state.
     */
    private final List<OtherUserInfoGifts> allGifts = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otherusergifts2;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        // Must run first: it reads userid, which the tab pages below need, and it builds the
        // adapter that search fills.
        super.initView();
        easyrectclerviewGift.setVisibility(View.GONE);
        final List<Fragment> pages = new ArrayList<>();
        pages.add(PlatformGiftFragment.newInstance(userid));
        pages.add(ExclusiveGiftFragment.newInstance(userid));
        FriendActivityforhuliao.bindTabs(this, vpgift, giftMagicIndicator, pages, TAB_TITLES, 15f);
        // Opens on the exclusive tab, index 1, only when the extra is exactly "1".
        if ("1".equals(getIntent().getStringExtra("isexclusivegift"))) {
            vpgift.setCurrentItem(1);
        }

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                // Other editor actions are not consumed, so their default handling stays in place.
                return false;
            }
        });
    }

    /** Loads every received gift once, for the search. */
    @Override
    protected void initData() {
        // No super.initData() here, so the parent's load never runs and never fills the hidden
        // grid.
        new GiftApi2().getOtherUserGifts(userid, 0, "", new DataCallback<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> data) {
                allGifts.clear();
                if (data != null) {
                    allGifts.addAll(data);
                }
            }

            @Override
            public void onFail(int errCode, String errorStr) {
            }
        });
    }

    void search() {
        String keyword = etSearch.getText().toString().trim();
        // A blank or whitespace-only keyword cancels the search and brings the tabs back.
        if (StringUtils.isEmpty(keyword)) {
            showTabs();
            return;
        }
        List<OtherUserInfoGifts> found = new ArrayList<>();
        for (OtherUserInfoGifts gift : allGifts) {
            // Case-sensitive substring match; gifts without a name never match.
            if (gift.name != null && gift.name.contains(keyword)) {
                found.add(gift);
            }
        }
        vpgift.setVisibility(View.GONE);
        giftMagicIndicator.setVisibility(View.GONE);
        easyrectclerviewGift.setVisibility(View.VISIBLE);
        adapter.clear();
        if (found.isEmpty()) {
            easyrectclerviewGift.showEmpty();
        } else {
            adapter.addAll(found);
        }
    }

    void showTabs() {
        easyrectclerviewGift.setVisibility(View.GONE);
        vpgift.setVisibility(View.VISIBLE);
        giftMagicIndicator.setVisibility(View.VISIBLE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                search();
                break;
            case R.id.iv_clean:
                // Clearing the text also leaves the result grid and returns to the tabs.
                etSearch.setText("");
                showTabs();
                break;
        }
    }
}
