/*
 * Shows a swipeable full-screen viewer over a list of photos passed in the launch intent. It opens
 * at a chosen index and lets the user rate, report, set as cover or delete the photo on screen.
 * getIntentData reads the list, the start index, the owner flag and the thumbnail's screen bounds.
 * initView then sets up the pager, whose page callbacks keep currentPosition and photo in step for
 * updateBottomBar and the top-bar actions. Server callbacks update photo and the shared list and
 * post EventBus events. Closing shrinks rootView toward offsets that prepareZoomAnimation computes
 * from the thumbnail's recorded position.
 */
package com.mm.michat.home.ui.activity;

import android.animation.ObjectAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.ninegrid.preview.HackyViewPager;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.personal.model.PhotoModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountApi;
import org.greenrobot.eventbus.EventBus;
import unnamed.AudioManager2;
import unnamed.ClickCallback2;
import unnamed.ConfirmDialog2;
import unnamed.DataCallback;
import unnamed.Logger2;
import unnamed.PermissionUtil;
import unnamed.PhotoCallbacks;
import unnamed.PhotoPagerAdapter;
import unnamed.StringUtils;
import unnamed.ToastUtil;

/**
 * Implements OnClickListener so that one onClick, switching on view id, handles back, the more
 * menu, reporting and both rating layouts.
 */
public class PhotoPreViewActivity2 extends MichatBaseActivity implements View.OnClickListener {
    /**
     * Intent keys read in getIntentData; the list under EXTRA_PHOTO_INFO is cast to a List of
     * PhotoModel, and the other extras use the literal keys userid, LEFT, TOP, WIDTH, HEIGHT and
     * FROM.
     */
    public static final String EXTRA_PHOTO_INFO = "PHOTO_INFO";
    public static final String EXTRA_CURRENT_ITEM = "CURRENT_ITEM";
    public static final String EXTRA_IS_SELF = "IS_SELF";

    @BindView(R.id.tv_evaluationok)
    public TextView tvEvaluationok;
    @BindView(R.id.sb_evaluationok)
    public ShineButton sbEvaluationok;
    @BindView(R.id.layout_evaluationok)
    public RelativeLayout layoutEvaluationok;
    @BindView(R.id.tv_evaluationno)
    public TextView tvEvaluationno;
    @BindView(R.id.sb_evaluationno)
    public ShineButton sbEvaluationno;
    @BindView(R.id.layout_evaluationno)
    public RelativeLayout layoutEvaluationno;
    @BindView(R.id.iv_topmore)
    public ImageView ivTopmore;
    @BindView(R.id.iv_topaccusationuser)
    public ImageView ivTopaccusationuser;
    @BindView(R.id.layout_other)
    public RelativeLayout layout_other;
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.tv_pager)
    public RoundButton tvPager;
    @BindView(R.id.viewPager)
    public HackyViewPager viewPager;
    @BindView(R.id.rootView)
    public RelativeLayout rootView;
    /**
     * Issues the cover, delete and rating requests; each reports back through a DataCallback with
     * onSuccess or onFail.
     */
    AccountApi accountApi = new AccountApi();
    /**
     * The same list object is handed to pagerAdapter, so removals in deletePhotos change what the
     * adapter holds before updatePhotos is called.
     */
    private List<PhotoModel> photos;
    private int currentPosition = 0;
    /**
     * Model of the page on screen, replaced on every page change and after a deletion; until
     * initView assigns it, it is an empty PhotoModel.
     */
    PhotoModel photo = new PhotoModel();
    /**
     * Fixed from the intent; decides whether updateBottomBar shows the owner's more menu or the
     * report icon.
     */
    public boolean isSelf = false;
    /**
     * True only when the current photo's iscover is exactly "1". It is recomputed in
     * updateBottomBar on the owner branch and switched by updateCover, and it picks both the menu
     * label and the flag sent.
     */
    private boolean isCover = false;
    private String userid;
    private PhotoPagerAdapter pagerAdapter;
    /**
     * 原图片在屏幕中的坐标
     **/
    private int startX, startY;

    /**
     * 返回上个页面的偏移量
     **/
    private int offsetX, offsetY;
    /**
     * 原图片截图尺寸
     **/
    private int thumbWidth, thumbHeight;
    private float pivotX, pivotY;
    /**
     * 当前视图中图片
     **/
    private ImageView currentImageView;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Read from the FROM extra; the value 1 selects the offset formula in prepareZoomAnimation
     * that ignores horizontal drift.
     */
    private int fromType = 0;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // A missing extra leaves photos null, which initView handles by finishing before anything
        // reads the list.
        photos = (List<PhotoModel>) getIntent().getSerializableExtra(EXTRA_PHOTO_INFO);
        currentPosition = getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0);
        isSelf = getIntent().getBooleanExtra(EXTRA_IS_SELF, false);
        userid = getIntent().getStringExtra("userid");
        // Screen coordinates of the tapped thumbnail, 0 when absent; they fill in any zero entry
        // of a model's picPosition.
        startX = getIntent().getIntExtra("LEFT", 0);
        startY = getIntent().getIntExtra("TOP", 0);
        thumbWidth = getIntent().getIntExtra("WIDTH", 0);
        thumbHeight = getIntent().getIntExtra("HEIGHT", 0);
        thumbHeight = getIntent().getIntExtra("HEIGHT", 0);
        // Falls back to the field's current value, 0, when FROM is not supplied.
        fromType = getIntent().getIntExtra("FROM", fromType);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photopreview;
    }



    @Override
    protected void initView() {
        // The layout's own top bar replaces the base activity's title bar.
        titleBar.setVisibility(View.GONE);

        ivTopback.setOnClickListener(this);
        ivTopaccusationuser.setOnClickListener(this);

        layoutEvaluationno.setOnClickListener(this);
        layoutEvaluationok.setOnClickListener(this);

        ivTopmore.setOnClickListener(this);

        // The rating layouts and report icon start hidden; updateBottomBar decides which become
        // visible.
        ivTopaccusationuser.setVisibility(View.GONE);
        layoutEvaluationno.setVisibility(View.GONE);
        layoutEvaluationok.setVisibility(View.GONE);
        // The ShineButtons ignore taps so touches reach their surrounding layouts, whose ids
        // onClick handles.
        sbEvaluationok.setClickable(false);
        sbEvaluationno.setClickable(false);

        // A negative start index is clamped, so -3 opens the first photo.
        if (currentPosition < 0) {
            currentPosition = 0;
        }

        // An out-of-range or empty list calls finish() and initView stops there, since the lines
        // below use photos and photo.
        if (photos != null && photos.size() > 0 && currentPosition <= photos.size() - 1) {
            photo = photos.get(currentPosition);
        } else {
            finishActivity();
            return;
        }
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);

        // Must run after photo is set, because it reads that photo's counts and cover flag.
        updateBottomBar();

        pagerAdapter = new PhotoPagerAdapter(photos, this, userid);
        pagerAdapter.setCallback(callback);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);

        // The string resource is formatted with a 1-based index and the total; index 2 of 5 photos
        // passes 3 and 5.
        tvPager.setText(String.format(getString(R.string.select), currentPosition + 1, photos.size()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // During a swipe this fires repeatedly with i as the leftmost visible page, so
                // counter, photo and bar follow that page while the finger moves, and each call
                // registers another pre-draw listener on that page's image.
                currentPosition = i;
                tvPager.setText(String.format(getString(R.string.select), currentPosition + 1, photos.size()));
                photo = photos.get(i);
                updateBottomBar();
                if (pagerAdapter != null) {
                    // Returns null when the adapter has no view for the page yet; then no offsets
                    // are computed for it.
                    currentImageView = pagerAdapter.getPhotoView(i);
                    if (currentImageView != null) {
                        prepareZoomAnimation(i);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                tvPager.setText(String.format(getString(R.string.select), currentPosition + 1, photos.size()));
                photo = photos.get(position);
                updateBottomBar();
                // Clears both checked states so a like shown on the previous page does not appear
                // on the new one.
                sbEvaluationno.setChecked(false);
                sbEvaluationok.setChecked(false);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 拉伸动画的初始化工作
     **/
    private void prepareZoomAnimation(final int position) {
        try {
            // Runs just before the next frame, when the ImageView has a laid-out size and screen
            // position; the listener removes itself first so it runs once rather than on every
            // draw.
            currentImageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (currentImageView == null) {
                        return true;
                    }
                    if (currentImageView.getViewTreeObserver() != null) {
                        currentImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                    }

                    // These are the view's laid-out size, and their halves locate the view's
                    // centre on screen.
                    int bitmapWidth = currentImageView.getWidth();
                    int bitmapHeight = currentImageView.getHeight();

                    int[] imageViewLocationOnScreen = new int[2];
                    currentImageView.getLocationOnScreen(imageViewLocationOnScreen);
                    int leftImagePosition = imageViewLocationOnScreen[0];
                    int topImagePosition = imageViewLocationOnScreen[1];

                    PhotoModel model = (PhotoModel) photos.get(position);
                    if (model != null) {
                        // Zero entries are replaced with the launch coordinates, and this writes
                        // into the model's own array, so the fallback stays for later calls.
                        int[] breakScreenPosition = model.picPosition;
                        if (breakScreenPosition[0] == 0) {
                            breakScreenPosition[0] = startX;
                        }
                        if (breakScreenPosition[1] == 0) {
                            breakScreenPosition[1] = startY;
                        }

                        // With fromType 1 only vertical drift between the stored position and the
                        // launch coordinate is subtracted; otherwise both axes are.
                        if (fromType == 1) {
                            int topOffset = 0;
                            // Drift applies only when a launch coordinate was supplied; a stored
                            // top of 900 with startY 600 gives topOffset 300.
                            if (startY > 0 && breakScreenPosition[1] != startY) {
                                topOffset = breakScreenPosition[1] - startY;
                            }

                            // The offset moves the view's centre onto the thumbnail's centre. For
                            // a thumbnail at x 100 with picWidth 200, and a view at left 0 with
                            // width 1080, offsetX is 100 + 100 - 0 - 0 - 540 = -340.
                            offsetX = breakScreenPosition[0] + model.picWidth / 2 - 0 - leftImagePosition - (bitmapWidth / 2);
                            offsetY = breakScreenPosition[1] + model.picWidth / 2 - topOffset - topImagePosition - (bitmapHeight / 2);
                        } else {

                            int leftOffset = 0;
                            int topOffset = 0;

                            // Same drift rule as the vertical one, applied to x when startX is
                            // non-zero.
                            if (startX > 0 && breakScreenPosition[0] != startX) {
                                leftOffset = breakScreenPosition[0] - startX;
                            }

                            if (startY > 0 && breakScreenPosition[1] != startY) {
                                topOffset = breakScreenPosition[1] - startY;
                            }

                            offsetX = breakScreenPosition[0] + model.picWidth / 2 - leftOffset - leftImagePosition - (bitmapWidth / 2);
                            offsetY = breakScreenPosition[1] + model.picWidth / 2 - topOffset - topImagePosition - (bitmapHeight / 2);
                        }

                    } else {
                        // Without a model the offsets aim at the launch coordinates themselves,
                        // with no half-thumbnail added.
                        offsetX = startX - leftImagePosition - (bitmapWidth / 2);
                        offsetY = startY - topImagePosition - (bitmapHeight / 2);
                    }
                    // Returning true lets the pending draw go ahead.
                    return true;
                }
            });
        } catch (Exception e) {
            // On failure the offsets keep their earlier values, which start at 0, so the exit
            // shrinks toward the centre.
            e.printStackTrace();
            Logger2.e("缩小动画初始化报错，e:" + e.getMessage());
        }
    }

    /**
     * 拉伸动画
     **/
    private void runExitAnimation(final Runnable endAction) {
        try {
            // A fresh drawable becomes the root background so that only its alpha is faded below,
            // not the photo.
            android.graphics.drawable.Drawable drawable = PermissionUtil.getColorDrawable(this, R.color.transparent0);
            rootView.setBackground(drawable);
            // Hides the bars so they vanish at once instead of shrinking with the root.
            layout_other.setVisibility(View.GONE);
            AccelerateInterpolator interpolator = new AccelerateInterpolator();
            // Over 400 ms the root scales to 10% and moves by the precomputed offsets with an
            // accelerating curve; the ViewPropertyAnimator starts on its own and runs endAction
            // once it finishes.
            rootView.animate()
                    .setDuration(400)
                    .scaleX(0.1F).scaleY(0.1F)
                    .translationX(offsetX)
                    .translationY(offsetY)
                    .setInterpolator(interpolator)
                    .withEndAction(endAction);
            // Fade out background
            ObjectAnimator bgAnim = ObjectAnimator.ofInt(drawable, "alpha", 0);
            bgAnim.setDuration(400);
            bgAnim.start();
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.e("缩小动画报错，e:" + e.getMessage());
            // If the animation cannot be set up, the activity still closes through the zoom_exit
            // transition.
            finishActivity();
        }
    }

    private void finishWithAnimation() {
        // The window transition is suppressed after the shrink, since the view animation has
        // already played.
        runExitAnimation(new Runnable() {
            @Override
            public void run() {
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }

    private void finishActivity() {
        finish();
        // Used when there is no shrink to play, for example with an empty or out-of-range list;
        // zoom_exit runs as the exit transition.
        overridePendingTransition(0, R.anim.zoom_exit);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AudioManager2.release(this);
    }

    /**
     * Called on every page change and after the pager is set up; it reads only the current photo
     * and isSelf.
     */
    public void updateBottomBar() {
        if (isSelf) {
            // The owner cannot rate their own photos: the layouts are disabled so onClick never
            // receives them, though the counts are still shown.
            layoutEvaluationno.setEnabled(false);
            layoutEvaluationok.setEnabled(false);
            ivTopaccusationuser.setVisibility(View.GONE);
            ivTopmore.setVisibility(View.VISIBLE);
            layoutEvaluationok.setVisibility(View.VISIBLE);
            layoutEvaluationno.setVisibility(View.VISIBLE);
            sbEvaluationno.setChecked(false);
            sbEvaluationok.setChecked(false);
            tvEvaluationno.setText(photo.evaluationno);
            tvEvaluationok.setText(photo.evaluationok);

            // Any value other than exactly "1", empty or null included, counts as not the cover.
            if (!StringUtils.isEmpty(photo.iscover) && "1".equals(photo.iscover)) {
                isCover = true;
            } else {
                isCover = false;
            }
        } else {
            // Viewers get the report icon instead of the more menu; this branch never disables the
            // rating layouts.
            ivTopmore.setVisibility(View.GONE);
            ivTopaccusationuser.setVisibility(View.VISIBLE);
            ivTopaccusationuser.setVisibility(View.VISIBLE);
            layoutEvaluationok.setVisibility(View.VISIBLE);
            layoutEvaluationno.setVisibility(View.VISIBLE);

            // The count strings are shown as they stand; evaluatePhoto later parses them as
            // integers.
            tvEvaluationno.setText(photo.evaluationno);
            tvEvaluationok.setText(photo.evaluationok);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views; code that uses those fields
        // relies on this binding.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_topback:
                finishWithAnimation();
                break;
            case R.id.iv_topmore:
                // One listener serves both sheet items; its switch treats position 1 as the cover
                // item and 2 as the delete item, in the order they are added below.
                ActionSheetDialog.SheetClickListener listener = new ActionSheetDialog.SheetClickListener() {
                    @Override
                    public void onClick(int position) {
                        switch (position) {
                            case 1:
                                // Sends the opposite of the current state: "0" clears the cover
                                // and "1" sets it.
                                if (isCover) {
                                    updateCover(photo.id, "0");
                                } else {
                                    updateCover(photo.id, "1");
                                }
                                break;
                            case 2:
                                // Deletion happens only after the confirm dialog's positive
                                // button, and only for the current photo's id.
                                final ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(PhotoPreViewActivity2.this).build();
                                confirmDialog2.setMessage("确认删除该照片？");
                                confirmDialog2.setPositiveButton("删除", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        List<String> ids = new ArrayList<>();
                                        ids.add(photo.id);
                                        deletePhotos(ids);
                                    }
                                });
                                confirmDialog2.setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                confirmDialog2.show();
                                break;
                        }
                    }
                };
                // The sheet ignores the back key but closes on a touch outside it.
                ActionSheetDialog evaluationDialog = new ActionSheetDialog(PhotoPreViewActivity2.this).builder()
                        .setCancelable(false).setCanceledOnTouchOutside(true);
                // The label is chosen when the sheet is built, from isCover for the photo on
                // screen.
                evaluationDialog.addSheetItem(isCover ? "取消个人资料封面图" : "设为个人资料封面图", ActionSheetDialog.SheetItemColor.Blue,
                        listener)
                        .addSheetItem("删除该照片", ActionSheetDialog.SheetItemColor.Blue,
                                listener);

                evaluationDialog.show();
                break;
            case R.id.iv_topaccusationuser:
                // Reports the owner given in the userid extra together with the current photo's
                // id.
                AccusationDialog dialog = new AccusationDialog(userid, "1", photo.id);
                dialog.show(getSupportFragmentManager());
                break;
            case R.id.layout_evaluationno://踩
                // The count must be a numeric string; Integer.valueOf throws NumberFormatException
                // otherwise, before any request is sent.
                evaluatePhoto(photo.id, "N", Integer.valueOf(photo.evaluationno));
                break;
            case R.id.layout_evaluationok://赞
                evaluatePhoto(photo.id, "Y", Integer.valueOf(photo.evaluationok));
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Back runs the shrink animation instead of an immediate finish.
        finishWithAnimation();
    }

    /**
     * 更新或取消封面图
     */
    void updateCover(String id, final String flag) {
        accountApi.setPhotoCover(id, flag, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // On success every entry with the same id gets the new iscover, so the state holds
                // when paging back. For example, flag "1" for id 7 marks all entries whose id is
                // 7.
                if (flag.equals("0")) {
                    isCover = false;
                    photo.iscover = "0";
                    for (int i = 0; i < photos.size(); i++) {
                        PhotoModel model = photos.get(i);
                        if (model.id.equals(id)) {
                            photos.get(i).iscover = "0";
                        }
                    }
                } else if (flag.equals("1")) {
                    isCover = true;
                    photo.iscover = "1";
                    for (int i = 0; i < photos.size(); i++) {
                        PhotoModel model = photos.get(i);
                        if (model.id.equals(id)) {
                            photos.get(i).iscover = "1";
                        }
                    }
                }
                // Shows whatever text the server returned, then posts CoverEvent so other
                // listeners on the default bus can update.
                showShortToast(data);
                EventBus.getDefault().post(new PhotoCallbacks.CoverEvent(id, flag));
            }

            @Override
            public void onFail(int errNo, String msg) {
                ToastUtil.postShortToast(msg);
            }
        });
    }

    /**
     * 删除照片
     */
    void deletePhotos(final List<String> ids) {
        accountApi.deletePhotos(ids, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                showShortToast(data);
                // The removed photos are the ones whose id was sent, wherever they are in the list.
                for (int i = photos.size() - 1; i >= 0; i--) {
                    if (ids.contains(photos.get(i).id)) {
                        photos.remove(i);
                    }
                }
                pagerAdapter.updatePhotos(photos);
                // Setting the adapter again makes the pager rebuild its pages from the changed
                // list.
                viewPager.setAdapter(pagerAdapter);
                try {
                    if (photos.size() > 0) {
                        // Clamps the index after removal: deleting the last of 4 photos at index 3
                        // leaves 3, so currentPosition becomes 2.
                        if (currentPosition > photos.size() - 1) {
                            currentPosition = photos.size() - 1;
                        }
                        photo = photos.get(currentPosition);
                        tvPager.setText(String.format(getString(R.string.select), currentPosition + 1, photos.size()));
                        viewPager.setCurrentItem(currentPosition);
                    } else {
                        // With no photos left the viewer closes with the shrink animation.
                        finishWithAnimation();
                    }
                } catch (Exception e) {
                    // Failures while moving to the new page are sent to the analytics error report
                    // instead of propagating.
                    MobclickAgent.reportError(PhotoPreViewActivity2.this, "deleteMyPhoto:错误码:" + e.getMessage());
                }
                // DeleteEvent carries the same ids that were sent to the server.
                EventBus.getDefault().post(new PhotoCallbacks.DeleteEvent(ids));
            }

            @Override
            public void onFail(int errNo, String msg) {
                ToastUtil.postShortToast(msg);
            }
        });

    }

    /**
     * 标记照片
     */
    void evaluatePhoto(final String id, final String flag, final int visNum) {
        accountApi.sendPhotoCommand(id, flag, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The new count is the value parsed before the click plus one, computed locally
                // rather than read from the response; "12" becomes 13.
                int num = visNum + 1;
                if (flag.equals("Y")) {
                    ToastUtil.postShortToast("点赞成功~");
                    // Storing the count back on photo keeps it shown when updateBottomBar runs for
                    // this page again.
                    photo.evaluationok = String.valueOf(num);
                    sbEvaluationok.setChecked(true, true);
                    tvEvaluationok.setText(String.valueOf(num));
                } else {
                    ToastUtil.postShortToast("已踩~");
                    photo.evaluationno = String.valueOf(num);
                    sbEvaluationno.setChecked(true, true);
                    tvEvaluationno.setText(String.valueOf(num));
                }
            }

            @Override
            public void onFail(int errNo, String msg) {
                ToastUtil.postShortToast(msg);
            }
        });
    }

    /**
     * Given to the pager adapter; any click it reports closes the viewer with the shrink
     * animation, ignoring position and object.
     */
    ClickCallback2 callback = new ClickCallback2() {
        @Override
        public void onclick(int position, Object o) {
            finishWithAnimation();
        }
    };
}
