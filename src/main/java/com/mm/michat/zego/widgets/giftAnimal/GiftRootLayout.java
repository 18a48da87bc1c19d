/*
 * Works as a small queue: addGift appends to waiting and calls showNext, which turns the oldest
 * gift into a banner only while fewer than MAX_SHOWN banners are children. Each shown banner
 * schedules its own removal on the main-thread handler after SHOW_TIME, and that removal calls
 * showNext again, which is how queued gifts drain. clearGifts cancels every pending removal,
 * empties the queue and drops all banners. Banners are built in code by createBanner, with no
 * layout file.
 */
package com.mm.michat.zego.widgets.giftAnimal;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.zego.bean.GiftBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveRoomUtils;

/**
 * The room's gift banners: each added gift slides in from the left as a row (sender's avatar and
 * name, gift name, gift image, "x count") and leaves after a few seconds. At most two banners show
 * at a time; further gifts wait their turn.
 */
public class GiftRootLayout extends LinearLayout {
    private static final int MAX_SHOWN = 2;
    private static final long SHOW_TIME = 3000;
    private final List<GiftBean> waiting = new ArrayList<>();
    /**
     * Bound to the main looper so the removals run on the UI thread; clearGifts relies on this one
     * handler to cancel them all.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public GiftRootLayout(Context context) {
        this(context, null);
    }

    public GiftRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addGift(GiftBean gift) {
        waiting.add(gift);
        // With two banners already showing, showNext returns at once and the gift waits for a
        // removal.
        showNext();
    }

    public void clearGifts() {
        // Passing null cancels every removal runnable that showNext has posted.
        handler.removeCallbacksAndMessages(null);
        waiting.clear();
        removeAllViews();
    }

    private void showNext() {
        // The limit counts all children, so any other view added to this layout would also take a
        // slot.
        if (waiting.isEmpty() || getChildCount() >= MAX_SHOWN) {
            return;
        }
        // First in, first out: the oldest waiting gift is shown next.
        GiftBean gift = waiting.remove(0);
        final View banner = createBanner(gift);
        addView(banner);
        // Starts one parent width to the left and ends at its laid-out place; the y position does
        // not change.
        TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, -1, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0);
        in.setDuration(300);
        banner.startAnimation(in);
        // Each banner stays 3 s from its own start. If gifts A, B and C arrive together, A and B
        // show first, and C appears when A is removed at 3 s.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Removal is immediate, with no exit animation.
                removeView(banner);
                showNext();
            }
        }, SHOW_TIME);
    }

    private View createBanner(GiftBean gift) {
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // An ARGB colour with partial alpha, so the video shows through the banner.
        row.setBackgroundColor(Color.parseColor("#66000000"));
        int pad = (int) (4 * density);
        // Right padding is three times the others: at density 3 that is 12 px on three sides and
        // 36 px on the right.
        row.setPadding(pad, pad, pad * 3, pad);

        ImageView avatar = new ImageView(context);
        int avatarSize = (int) (32 * density);
        row.addView(avatar, new LayoutParams(avatarSize, avatarSize));
        LiveRoomUtils.loadImage(gift.getUserAvatar(), avatar);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        TextView name = new TextView(context);
        name.setTextColor(Color.WHITE);
        name.setTextSize(12);
        name.setText(gift.getUserName());
        texts.addView(name);
        TextView giftName = new TextView(context);
        giftName.setTextColor(Color.parseColor("#ffce21"));
        giftName.setTextSize(11);
        giftName.setText(gift.getGiftName());
        texts.addView(giftName);
        row.addView(texts);

        ImageView giftImage = new ImageView(context);
        int giftSize = (int) (36 * density);
        row.addView(giftImage, new LayoutParams(giftSize, giftSize));
        LiveRoomUtils.loadImage(gift.getGiftImage(), giftImage);

        TextView count = new TextView(context);
        count.setTextColor(Color.parseColor("#ffce21"));
        count.setTextSize(18);
        // The count is whatever getGroup returns, printed after the x, so 10 shows as x10.
        count.setText("x" + gift.getGroup());
        row.addView(count);

        // WRAP_CONTENT keeps each banner only as wide as its content; topMargin separates stacked
        // banners.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad;
        row.setLayoutParams(lp);
        return row;
    }
}
