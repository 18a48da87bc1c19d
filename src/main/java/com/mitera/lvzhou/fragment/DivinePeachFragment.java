/*
 * Shows a daily fortune (labels, good and bad text, a 0 to 5 star rating) and up to three floating
 * avatars of randomly fetched users. Lazy loading fetches the user's own avatar and the luck data,
 * which bindLuck writes into the bound views. Each time the page becomes visible it fetches random
 * users, which showHeads places at random margins with one avatar bobbing; hiding the page stops
 * the animation and hides the avatars. Tapping ll_test opens a dialog for a random entry of the
 * shared users list, and closing or accepting it removes that entry. An empty list triggers a
 * reload that reopens the dialog through pendingDialog.
 */
package com.mitera.lvzhou.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mitera.lvzhou.activity.HomePageActivity;
import com.mitera.lvzhou.bean.EveryDayLuckBean;
import com.mitera.lvzhou.dialog.CustomHeartDialog;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.personal.model.SysParamBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.ActivityNavigator;
import unnamed.DataCallback;
import unnamed.DisplayUtils2;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImageLoader2;
import unnamed.LoadingDialog;
import unnamed.RandomUserRequest;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserInfoRequester;
import unnamed.UserSession;
import unnamed.ViewImageLoader;

public class DivinePeachFragment extends MichatBaseFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.ll_test)
    public LinearLayout ll_test;
    /**
     * Set when the dialog was asked for while users was empty; showHeads clears it and opens the
     * dialog once a non-empty list arrives, and an empty reply leaves it set for the next
     * successful load.
     */
    private boolean pendingDialog = false;

    @BindView(R.id.img_other_head1)
    public CircleImageView img_other_head1;
    @BindView(R.id.img_other_head2)
    public CircleImageView img_other_head2;
    @BindView(R.id.img_other_head3)
    public CircleImageView img_other_head3;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.iv_start_1)
    public ImageView ivStart1;
    @BindView(R.id.iv_start_2)
    public ImageView ivStart2;
    @BindView(R.id.iv_start_3)
    public ImageView ivStart3;
    @BindView(R.id.iv_start_4)
    public ImageView ivStart4;
    @BindView(R.id.iv_start_5)
    public ImageView ivStart5;
    @BindView(R.id.tv_good)
    public TextView tvGood;
    @BindView(R.id.tv_not_good)
    public TextView tvNotGood;


    EveryDayLuckBean luckBean;
    public static final String ARG_TITLE = "title";
    /**
     * One requester serves both the luck request and the random-user request.
     */
    RandomUserRequest requester = new RandomUserRequest();

    /**
     * Starts empty and is replaced as a whole by each non-empty load; showDialog removes entries
     * as they are dismissed or accepted, so it shrinks until the next reload.
     */
    private List<RandSendUserBean.RandSendUser> users = new ArrayList<>();

    /**
     * These hold the single running float animation so resetHeads can cancel it before another
     * head starts floating.
     */
    ObjectAnimator headAnimator;
    AnimatorSet animatorSet;
    List<Animator> animators;
    private int statusHigh = 0;


    TextView tvFeel1;
    TextView tvFeel2;
    TextView tvFeel3;
    TextView tvFeel4;
    TextView tvFeel5;

    /**
     * Empty until initView fills it with the five feel labels in order; bindLuck writes title i
     * into slot i.
     */
    TextView[] feelViews = {};


    /**
     * Packs the title parcelable and the status bar height into the arguments; initView reads
     * STATUS_HIGH back.
     */
    public static DivinePeachFragment newInstance(SysParamBean title, int statusHigh) {

        Bundle args = new Bundle();
        args.putParcelable(ARG_TITLE, title);
        args.putInt("STATUS_HIGH", statusHigh);
        DivinePeachFragment fragment = new DivinePeachFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentView() {
        return R.layout.lvzhou_fragment_divinepeach;
    }

    @Override
    protected void initView() {
        statusHigh = getArguments().getInt("STATUS_HIGH");
        // Sizes the status background strip to the status bar height, e.g. statusHigh 60 gives a
        // full-width strip 60 px tall.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHigh);
        ivStatusbg.setLayoutParams(layoutParams);
        ivStatusbg.setPadding(0, statusHigh, 0, 0);

        ll_test.setOnClickListener(this);

        // These five labels are looked up by id rather than bound by ButterKnife, then collected
        // into feelViews so bindLuck can index them.
        tvFeel1 = (TextView) findViewById(R.id.tv_feel_1);
        tvFeel2 = (TextView) findViewById(R.id.tv_feel_2);
        tvFeel3 = (TextView) findViewById(R.id.tv_feel_3);
        tvFeel4 = (TextView) findViewById(R.id.tv_feel_4);
        tvFeel5 = (TextView) findViewById(R.id.tv_feel_5);
        feelViews = new TextView[]{tvFeel1, tvFeel2, tvFeel3, tvFeel4, tvFeel5};
    }


    @Override
    protected void loadLazyData() {
        loadSelfAvatar();
        // A failed luck request is ignored, leaving the fortune views as laid out.
        requester.loadLuck(new DataCallback<EveryDayLuckBean>() {
            @Override
            public void onSuccess(EveryDayLuckBean everyDayLuckBean) {
                luckBean = everyDayLuckBean;
                if (tvGood == null) {
                    return;
                }
                bindLuck(luckBean);

            }

            @Override
            public void onFail(int i, String s) {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the page becomes visible the users and own avatar are fetched again, so the
        // heads get new random positions; when hidden, the heads are hidden and the float
        // animation is cancelled. This can run before views are bound, which resetHeads tolerates
        // through its null checks.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadUsers();
            loadSelfAvatar();
        } else {
            resetHeads();
        }
    }

    private void bindLuck(EveryDayLuckBean luckBean) {
        // Fills the feel labels in order; e.g. three titles show tvFeel1 to tvFeel3 and leave
        // tvFeel4 and tvFeel5 in whatever state they already had.
        for (int i = 0; i < luckBean.getTitle().size(); i++) {
            feelViews[i].setText(luckBean.getTitle().get(i));
            feelViews[i].setVisibility(View.VISIBLE);
        }

        // Good and bad texts are hidden when empty instead of showing blank labels.
        if (!StringUtils.isEmpty(luckBean.getGood())) {
            tvGood.setText("" + luckBean.getGood());
            tvGood.setVisibility(View.VISIBLE);
        } else {
            tvGood.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(luckBean.getBad())) {
            tvNotGood.setText("" + luckBean.getBad());
            tvNotGood.setVisibility(View.VISIBLE);
        } else {
            tvNotGood.setVisibility(View.GONE);
        }

        // Light up the stars from the highest one down (cases fall through)
        switch (luckBean.getStar()) {

            // Example: star 3 enters at case 3 and selects ivStart3, ivStart2 and ivStart1 before
            // the break after case 1; 0 or any value outside 0 to 5 changes nothing, and no star
            // is set back to unselected here.
            case 5: {
                ivStart5.setImageDrawable(getResources().getDrawable(R.drawable.lvzhou_middle_star_selected));
            }
            case 4: {
                ivStart4.setImageDrawable(getResources().getDrawable(R.drawable.lvzhou_middle_star_selected));
            }
            case 3: {
                ivStart3.setImageDrawable(getResources().getDrawable(R.drawable.lvzhou_middle_star_selected));
            }
            case 2: {
                ivStart2.setImageDrawable(getResources().getDrawable(R.drawable.lvzhou_middle_star_selected));
            }

            case 1: {
                ivStart1.setImageDrawable(getResources().getDrawable(R.drawable.lvzhou_middle_star_selected));
            }
            break;
            case 0: {

            }
            break;
        }
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired in onResume and onPause under the class simple name, so
        // Umeng records time on this page per fragment class.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    @Subscribe
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on the default bus for the whole fragment lifetime; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Also stops the float animation and hides the heads.
        resetHeads();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the tv_good click handler to the view made by the base
        // class; the unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound views are null. resetHeads() tolerates this and the luck
        // callback checks tvGood first, but showHeads does not, so a late users callback can fail.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_good)
    public void onViewClicked() {
        ((HomePageActivity) getActivity()).openDivineTab();
    }

    @Override
    public void onClick(View v) {
        // Only ll_test is registered with this listener, in initView.
        if (v.getId() == R.id.ll_test) {
            showDialog();
        }
    }

    //region 随机排版
    private void loadUsers() {


        requester.loadRandomUsers(new DataCallback<RandSendUserBean>() {
            @Override
            public void onSuccess(RandSendUserBean randSendUserBean) {
                // A null or empty reply only logs and keeps the previous users and heads; a
                // failure dismisses the loading dialog.
                if (randSendUserBean == null || randSendUserBean.data == null || randSendUserBean.data.size() <= 0) {
                    Log.e("cgg", " 没数据 ");
                } else {
                    users = randSendUserBean.data;
                    showHeads();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
            }
        }, 1);

    }

    private void loadSelfAvatar() {
        String headUrl = UserSession.getHeadUrl();
        // Skips loading when there is no head URL, so iv_head keeps the image from its layout.
        if (!StringUtils.isEmpty(headUrl)) {
            ImageLoader2.load(getContext(), UserSession.getHeadUrl(), iv_head);
        }
    }

    /**
     * Handles one, two, or three or more users; only the first three are shown and extra entries
     * are ignored. It needs a non-empty list, which loadUsers checks before calling. Margins are
     * converted from dp, e.g. head 1 gets a left margin of 0 to 8 dp and a top margin of 10 to 160
     * dp.
     */
    private void showHeads() {
        int nums = users.size();
        if (nums == 1) {
            if (!StringUtils.isEmpty(users.get(0).smallheadpho)) {
                ViewImageLoader.loadImage(users.get(0).smallheadpho, img_other_head1);
            } else {
                img_other_head1.setImageResource(R.drawable.lvzhou_empty_touxiang);
            }
            setMargins(img_other_head1, DisplayUtils2.dp2px(getActivity(), randomRange(0, 8)),
                    DisplayUtils2.dp2px(getActivity(), randomRange(10, 160)),
                    0, 0);
            // startFloat must come before the visibility calls because it calls resetHeads, which
            // hides all three heads; reversing the order would leave the heads hidden.
            startFloat(img_other_head1, 0);
            img_other_head1.setVisibility(View.VISIBLE);
            img_other_head2.setVisibility(View.GONE);
            img_other_head3.setVisibility(View.GONE);
        } else if (nums == 2) {

            if (!StringUtils.isEmpty(users.get(0).smallheadpho)) {
                ViewImageLoader.loadImage(users.get(0).smallheadpho, img_other_head1);
            } else {
                img_other_head1.setImageResource(R.drawable.lvzhou_empty_touxiang);
            }
            if (!StringUtils.isEmpty(users.get(1).smallheadpho)) {
                ViewImageLoader.loadImage(users.get(1).smallheadpho, img_other_head2);
            } else {
                img_other_head2.setImageResource(R.drawable.lvzhou_empty_touxiang);
            }


            setMargins(img_other_head1, DisplayUtils2.dp2px(getActivity(), randomRange(0, 8)),
                    DisplayUtils2.dp2px(getActivity(), randomRange(10, 160)),
                    0, 0);

            setMargins(img_other_head2,
                    0,
                    DisplayUtils2.dp2px(getActivity(), randomRange(10, 160)),
                    DisplayUtils2.dp2px(getActivity(), randomRange(0, 8)),
                    0);
            // One of the two visible heads is picked at random to float; starting a second one
            // would cancel the first through resetHeads.
            if (randomIndex(2) == 0) {
                startFloat(img_other_head1, 0);
            } else {
                startFloat(img_other_head2, 0);
            }
            img_other_head1.setVisibility(View.VISIBLE);
            img_other_head2.setVisibility(View.VISIBLE);
            img_other_head3.setVisibility(View.GONE);

        } else {

            if (!StringUtils.isEmpty(users.get(0).smallheadpho)) {
                ViewImageLoader.loadImage(users.get(0).smallheadpho, img_other_head1);
            } else {
                img_other_head1.setImageResource(R.drawable.lvzhou_empty_touxiang);
            }
            if (!StringUtils.isEmpty(users.get(1).smallheadpho)) {
                ViewImageLoader.loadImage(users.get(1).smallheadpho, img_other_head2);
            } else {
                img_other_head2.setImageResource(R.drawable.lvzhou_empty_touxiang);
            }
            if (!StringUtils.isEmpty(users.get(2).smallheadpho)) {
                ViewImageLoader.loadImage(users.get(2).smallheadpho, img_other_head3);
            } else {
                img_other_head3.setImageResource(R.drawable.lvzhou_empty_touxiang);
            }


            setMargins(img_other_head1, DisplayUtils2.dp2px(getActivity(), randomRange(0, 8)), DisplayUtils2.dp2px(getActivity(), randomRange(10, 160)), 0, 0);
            setMargins(img_other_head2, 0, DisplayUtils2.dp2px(getActivity(), randomRange(10, 160)), DisplayUtils2.dp2px(getActivity(), randomRange(0, 8)), 0);
            // The third head is placed by its right and bottom margins instead: right 10 to 200
            // dp, bottom 2 to 10 dp.
            setMargins(img_other_head3, 0, 0, DisplayUtils2.dp2px(getActivity(), randomRange(10, 200)), DisplayUtils2.dp2px(getActivity(), randomRange(2, 10)));
            int showIndex = randomIndex(3);
            if (showIndex == 0) {
                startFloat(img_other_head1, 0);
            } else if (showIndex == 1) {
                startFloat(img_other_head2, 0);
            } else {
                startFloat(img_other_head3, 0);
            }
            img_other_head1.setVisibility(View.VISIBLE);
            img_other_head2.setVisibility(View.VISIBLE);
            img_other_head3.setVisibility(View.VISIBLE);
        }

        // Opens the dialog that showDialog deferred while users was empty, now that the list is
        // filled.
        if (pendingDialog) {
            pendingDialog = false;
            showDialog();
        }
    }

    /**
     * Cancels any previous float, then moves animView between -3 and 3 px on the Y axis over 1000
     * ms, restarting forever; i becomes the start delay of the set in ms and is 0 at every shown
     * call, so only one head floats at a time.
     */
    private void startFloat(View animView, int i) {
        if (animView == null) {
            return;
        }
        resetHeads();
        animators = new ArrayList<Animator>();

        headAnimator = ObjectAnimator.ofFloat(animView, "translationY", new float[]{-3.0F, 3.0F, -3.0F});
        headAnimator.setDuration(1000L);
        headAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        headAnimator.setRepeatMode(ObjectAnimator.RESTART);
        headAnimator.start();
        animators.add(headAnimator);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setStartDelay(i);
        animatorSet.start();
    }

    /**
     * The null checks let this run before binding and after unbinding, from setUserVisibleHint and
     * onDestroy. clearAnimation only stops view animations; the property animator is stopped by
     * the cancel calls below.
     */
    private void resetHeads() {

        if (img_other_head1 != null) {
            img_other_head1.clearAnimation();
            img_other_head1.setVisibility(View.GONE);
        }
        if (img_other_head2 != null) {
            img_other_head2.clearAnimation();
            img_other_head2.setVisibility(View.GONE);
        }
        if (img_other_head3 != null) {
            img_other_head3.clearAnimation();
            img_other_head3.setVisibility(View.GONE);
        }
        if (animators != null && animators.size() > 0) {
            animators.clear();
        }
        if (headAnimator != null && headAnimator.isRunning()) {
            headAnimator.pause();
            headAnimator.cancel();
        }
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.pause();
            animatorSet.cancel();
        }
    }
    //endregion

    private void showDialog() {
        // randomIndex needs a positive bound, which this size check ensures.
        if (users.size() > 0) {
            final int index = randomIndex(users.size());
            final RandSendUserBean.RandSendUser shownUser = users.get(index);
            CustomHeartDialog itemDialog = new CustomHeartDialog(getContext(),
                    R.style.CustomNewDialog, new CustomHeartDialog.OnDialogClickListener() {
                @Override
                public void onClick(Dialog dialog, CustomHeartDialog.ENUM_CLICK_TYPE clickType) {
                    if (clickType.equals(CustomHeartDialog.ENUM_CLICK_TYPE.CLOSE)) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // The size check keeps remove in range if the list shrank or was replaced
                        // by a reload while the dialog was open.
                        if (users.size() > 0 && users.size() > index) {
                            users.remove(index);
                        }
                    } else if (clickType.equals(CustomHeartDialog.ENUM_CLICK_TYPE.COMMIT)) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                        // The shown user was captured when the dialog opened, so a reloaded list
                        // does not change who is opened.
                        param.userid = shownUser.userid;
                        UserInfoRequester.getInstance().request(param.userid, null);
                        ActivityNavigator.openChat(getActivity(), param);
                        if (users.size() > 0 && users.size() > index) {
                            users.remove(index);
                        }
                    }
                }
            });
            itemDialog.setNickname("" + users.get(index).nickname)
                    .setSign(StringUtils.isEmpty(users.get(index).memotext) ? " 这个用户很懒，啥都不想说~ " : users.get(index).memotext)
                    .setCancelText("放弃").setSureText("撩桃花").setButtonText(users.get(index).age + "")
                    .setHeadUrl(users.get(index).smallheadpho + "")
                    .setLadyMode(!"1".equals(users.get(index).sex))
                    .show();
        } else {
            // Marks the dialog as pending, hides the heads and reloads; showHeads opens the dialog
            // once a non-empty reply arrives.
            pendingDialog = true;
            resetHeads();
            loadUsers();
        }
    }

    //region 随机
    private int randomIndex(int range) {
        // Returns 0 to range - 1; a range of 0 would throw.
        return new Random().nextInt(range);
    }

    private int randomRange(int start, int end) {
        // Both ends are inclusive: Math.random() is below 1, so randomRange(0, 8) scales into [0,
        // 9) and truncates to 0 to 8, and randomRange(10, 160) gives 10 to 160.
        return (int) (Math.random() * (end - start + 1) + start);
    }

    public static void setMargins(View v, int l, int t, int r, int b) {
        // Margins are applied only when the layout params support them, otherwise nothing changes;
        // requestLayout makes the new margins take effect.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }
    //endregion
}
