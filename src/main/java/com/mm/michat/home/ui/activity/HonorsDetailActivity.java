/*
 * Shows the honors passed in the intent as swipeable pages, with one HonorsDetailFragment per
 * honor and left and right arrows to step between them. The current page index drives
 * refreshState, which copies the shown honor's id, hide state and ownership into fields that the
 * action sheet reads. An owner can pick the toggle in the sheet and confirm it, which calls the
 * account API. On success the activity updates the honor and its page and posts a HonorsEntry on
 * the default EventBus. A failed call only shows a toast.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.R;
import com.mm.michat.common.base.GiftBaseActivity;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.ui.fragment.HonorsDetailFragment;
import com.mm.michat.zego.dialog.CenterTipsDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountApi;
import unnamed.ActivityTracker;
import unnamed.DataCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentPagerTabAdapter;
import unnamed.HonorsEntry;
import unnamed.LiveRoomUtils;
import unnamed.ToastUtil;

public class HonorsDetailActivity extends GiftBaseActivity {
    @BindView(R.id.honorsdetail)
    public ViewPager honorsdetail;//荣誉展示的ViewPager
    @BindView(R.id.iv_leftindicator)//荣誉展示的左翻指示
    public ImageView ivLeftindicator;
    @BindView(R.id.iv_rightindicator)//荣誉展示的右翻指示
    public ImageView ivRightindicator;
    /**
     * Read from the intent and possibly null; honorsList and fragments are kept in the same order,
     * so one index addresses both.
     */
    List<OtherUserInfoHonors> honorsList;
    Unbinder unbinder;
    OtherUserInfoHonors currentHonors;
    FragmentPagerTabAdapter adapter;
    List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Shared by the pager listener, the arrow handlers, refreshState and the visibility request,
     * and expected to stay a valid index into honorsList.
     */
    int position;//当前的position
    String userid;
    String honorId = null;//当前荣誉的Id
    /**
     * "1" means hidden and "2" shown, as the sheet label and the success toasts show.
     */
    String ishide = "2";//当前显隐状态
    /**
     * Only "1" counts as owned; any other value blocks the visibility toggle.
     */
    String isOwn = "1";//是否拥有

    @Override
    protected void getIntentData() {
        super.getIntentData();
        honorsList = getIntent().getParcelableArrayListExtra("honorslist");
        position = getIntent().getIntExtra("position", 0);
        userid = getIntent().getStringExtra("userid");
        // The indicator views may not be bound yet here, hence their null checks in refreshState;
        // arrows are set again whenever a page is selected.
        refreshState();
    }

    private void refreshState() {
        if (null != honorsList && honorsList.size() > 0) {
            // Relies on the intent's position lying within the list; get throws for an index
            // outside it.
            currentHonors = honorsList.get(position);
            if (null != currentHonors) {
                honorId = currentHonors.id;
                ishide = currentHonors.ishide;
                isOwn = currentHonors.is_own;
            }
            if (ivLeftindicator != null) {
                // With 3 honors, position 0 hides the left arrow and shows the right, position 2
                // shows the left and hides the right, and a single honor hides both.
                if (position > 0 && position < honorsList.size()) ivLeftindicator.setVisibility(View.VISIBLE);
                else ivLeftindicator.setVisibility(View.GONE);
            }
            if (ivRightindicator != null) {
                if (position >= 0 && position < honorsList.size() - 1) ivRightindicator.setVisibility(View.VISIBLE);
                else ivRightindicator.setVisibility(View.GONE);
            }
        }
        // A missing or empty hide state falls back to shown, even when the list is null or empty.
        if (TextUtils.isEmpty(ishide)) ishide = "2";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_honorsdetail;
    }

    @Override
    protected boolean hasTitleBar(){
        return false;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        if (null != honorsList && honorsList.size() > 0) {
            // The empty honor id tells the fragment to render the passed honor object rather than
            // look one up.
            for (int i = 0; i < honorsList.size(); i++)
                fragments.add(HonorsDetailFragment.newInstance(honorsList.get(i), userid, ""));
        }
        adapter = new FragmentPagerTabAdapter(getSupportFragmentManager(), fragments);
        honorsdetail.setAdapter(adapter);
        honorsdetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Follows the page under the drag; the derived fields are refreshed only on
                // selection.
                position = i;
            }

            @Override
            public void onPageSelected(int i) {
                position = i;
                // Re-derives honorId, ishide, isOwn and arrow visibility for the newly selected
                // page.
                refreshState();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        honorsdetail.setCurrentItem(position);
    }

    @Override
    protected void initData() {

    }

    private void nextPage() {
        // With 3 fragments, position 2 stays put, and position 1 moves to 2.
        if ((fragments.size() - 1 > position)) {
            position++;
            honorsdetail.setCurrentItem(position);
        }
    }

    private void previousPage() {
        if (position > 0) {
            position--;
            honorsdetail.setCurrentItem(position);
        }
    }

    @OnClick({R.id.iv_title_goback, R.id.iv_leftindicator, R.id.iv_rightindicator})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_goback: finish(); break;
            case R.id.iv_leftindicator: previousPage(); break;
            case R.id.iv_rightindicator: nextPage(); break;
        }
    }
    @Override
    public void right_1_click() {
        showActionSheet();
    }

    private void showActionSheet() { //ActionSheetDialog
        // The label offers the opposite of the current state: hidden ("1") offers showing,
        // anything else offers hiding.
        String changeStr = TextUtils.equals("1", ishide) ? "显示该成就" : "隐藏该成就";
        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                .addSheetItem(changeStr, ActionSheetDialog.SheetItemColor.Red,
                        new ActionSheetDialog.SheetClickListener() {
                            @Override
                            public void onClick(int which) {
                                toggleHonorVisibility();
                            }
                        })
                .show();
    }

    /**
     * 荣耀成就的隐现操作
     */
    private void toggleHonorVisibility() {
        //判断点亮不点亮的逻辑
        if (!TextUtils.equals("1", isOwn)) {
            ToastUtil.postLongToast("你尚未点亮该成就，无法隐藏");
            return;
        }
        // Reached only for owned honors; the request is sent only if the dialog is confirmed, and
        // cancelling does nothing.
        LiveRoomUtils.showCenterTipsNoTitle(getSupportFragmentManager(), "若隐藏该已点亮的成就，那么你所收到或送出的相关的礼物也将隐藏",
                "确定", "返回", new CenterTipsDialog.TipsDialogListener() {
                    @Override
                    public void onSure() {
                        updateHonorVisibility();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 更新荣誉隐现后的接口
     */
    private void updateHonorVisibility() {
        // Without an honor id no request is made and nothing changes.
        if (TextUtils.isEmpty(honorId)) {
            return;
        }
        // "1" becomes "2"; any other value, including "2", becomes "1".
        final String changeState = TextUtils.equals("1", ishide) ? "2" : "1";
        // The honor and page the request is for; the user may swipe to another before it answers.
        final OtherUserInfoHonors honors = currentHonors;
        final int honorsPosition = position;

        new AccountApi().setMedalHidden(userid, honorId, changeState, new DataCallback<String>() {
            @Override
            public void onSuccess(String info) {
                // Sets the state on success only, so a failed call leaves ishide unchanged.
                if (TextUtils.equals("2", changeState)) {
                    ToastUtil.postLongToast("开启展示成功");
                } else {
                    ToastUtil.postLongToast("隐藏成功！其他人将看不到该点亮的成就");
                }
                // ishide is the shown honor's, so it follows only while the requested one is shown.
                if (honors == currentHonors) {
                    ishide = changeState;
                }
                // Keeps the requested honor object in step so the posted event carries the new
                // state.
                if (honors != null) {
                    honors.ishide = changeState;
                }
                // Uses the captured index, so the requested honor's page is re-rendered even if
                // another page is now shown.
                refreshFragment(honorsPosition, changeState);
                // The event carries the captured honor object, which may be null if the list was
                // empty.
                postHonorEvent(honors);
            }

            @Override
            public void onFail(int errno, String errmsg) {
                ToastUtil.postLongToast("操作失败");
            }
        });
    }

    /**
     * Writes the new state into the list element at the given index and re-renders the fragment at
     * that same index; any exception, such as an index out of range, is printed and the remaining
     * steps are skipped.
     */
    private void refreshFragment(int position, String ishide) {
        if (null != honorsList && honorsList.size() > 0) {
            try {
                OtherUserInfoHonors honorsObj = honorsList.get(position);
                if (honorsObj != null) {
                    honorsObj.ishide = ishide;
                }
                if (null != fragments) {
                    HonorsDetailFragment fragment = (HonorsDetailFragment) fragments.get(position);
                    if (fragment != null) {
                        fragment.showHonors(honorsObj);
                    }
                }
                // Lets the pager re-query its adapter after the page's data changed.
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送荣誉状态改变数据
     */
    private void postHonorEvent(OtherUserInfoHonors honors) {
        HonorsEntry entry = new HonorsEntry();
        entry.setHonors(honors);
        entry.setType(1);
        EventBus.getDefault().post(entry);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the unbinder so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onStop(){
        super.onStop();
        // Removes this activity from the tracker each time it stops, not only when it is
        // destroyed.
        ActivityTracker.untrack(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
    }
}
