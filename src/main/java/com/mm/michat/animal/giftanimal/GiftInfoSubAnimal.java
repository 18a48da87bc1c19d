/*
 * Builds a pill-shaped banner holding an icon and a label inside a full-size overlay. setup fills
 * the icon and text, sizes the icon and places the banner vertically. start slides the banner
 * across horizontally, and release stops the animator and detaches the overlay. setup has to come
 * first: start animates whatever the banner holds at that moment.
 */
package com.mm.michat.animal.giftanimal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.GiftAnimBean;

/**
 * Overlay for a gift with no full-screen animation: a banner with the gift picture (iconWidthDp x
 * iconHeightDp) and "giftName x count" slides in from the left, stays, and slides out; the
 * overlay leaves its parent when done. topDp places the banner that far from the top; a negative
 * value centres it vertically.
 */
public class GiftInfoSubAnimal extends FrameLayout {
    private final LinearLayout banner;
    private final ImageView giftView;
    private final TextView infoView;
    private ObjectAnimator animator;

    public GiftInfoSubAnimal(Context context) {
        super(context);
        setClickable(false);
        float density = context.getResources().getDisplayMetrics().density;
        banner = new LinearLayout(context);
        banner.setOrientation(LinearLayout.HORIZONTAL);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (8 * density);
        // The horizontal padding is 8dp on the left and 16dp on the right. The vertical padding is
        // 4dp at top and bottom.
        banner.setPadding(padding, padding / 2, padding * 2, padding / 2);
        GradientDrawable background = new GradientDrawable();
        // ARGB colour: black with an alpha byte of 0x99, so the screen shows through the banner.
        background.setColor(0x99000000);
        // A 40dp radius makes the ends fully round for any banner up to 80dp tall.
        background.setCornerRadius(40 * density);
        banner.setBackground(background);
        giftView = new ImageView(context);
        giftView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The icon starts as wrap-content; setup replaces both sizes with dp-based pixels.
        banner.addView(giftView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        infoView = new TextView(context);
        infoView.setTextColor(Color.WHITE);
        infoView.setTextSize(16);
        infoView.setPadding(padding, 0, 0, 0);
        banner.addView(infoView);
        // This starting gravity matches what setup chooses for a negative topDp.
        addView(banner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
    }

    /**
     * All dp values are turned into pixels here: iconWidthDp 40 at density 3 gives a 120 px icon.
     */
    public void setup(GiftAnimBean bean, int iconWidthDp, int iconHeightDp, int topDp) {
        float density = getResources().getDisplayMetrics().density;
        giftView.setImageBitmap(bean.getBitmap());
        // The cast holds because the constructor added giftView to the banner with
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) giftView.getLayoutParams();
        iconParams.width = (int) (iconWidthDp * density);
        iconParams.height = (int) (iconHeightDp * density);
        giftView.setLayoutParams(iconParams);
        // The label joins the name and the count, e.g. a count of 3 gives the name followed by "
        // x3".
        infoView.setText(bean.getGiftName() + " x" + bean.getCount());
        LayoutParams params = (LayoutParams) banner.getLayoutParams();
        // Both branches set gravity and margin, so a later setup call with the other kind of topDp
        // overrides the earlier placement rather than inheriting its margin.
        if (topDp < 0) {
            params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            params.topMargin = 0;
        } else {
            params.gravity = Gravity.LEFT | Gravity.TOP;
            params.topMargin = (int) (topDp * density);
        }
        banner.setLayoutParams(params);
    }

    public void start(int duration) {
        float width = getResources().getDisplayMetrics().widthPixels;
        // Five keyframes sit at quarter fractions: in, hold, hold, out. The default
        // accelerate-decelerate curve maps fraction 0.25 to a third of the time. With 4000 ms the
        // banner is in by about 1333 ms and starts leaving at about 2667 ms.
        animator = ObjectAnimator.ofFloat(banner, "translationX", -width, 0f, 0f, 0f, -width);
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener cleans up after a natural end.
                release();
            }
        });
        animator.start();
    }

    public void release() {
        if (animator != null) {
            // Listeners are removed before cancel() so that release is not re-entered.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
