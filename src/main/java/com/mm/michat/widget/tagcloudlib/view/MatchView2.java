/*
 * Builds one tag of the tag cloud in code: a vertical, centred LinearLayout holding a 44dp square
 * avatar over a one-line white caption. The caption is at most six ems wide and cut with an
 * ellipsis. setImageresour fills both and stores the index as the view's tag.
 */
package com.mm.michat.widget.tagcloudlib.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ImageLoader;

/**
 * One tag of the speed-match tag cloud: a round avatar with a short caption under it.
 */
public class MatchView2 extends LinearLayout {

    private final ImageView avatar;
    private final TextView caption;

    public MatchView2(Context context) {
        this(context, null);
    }

    public MatchView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 44dp in pixels, e.g. 132 at density 3.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        avatar = new ImageView(context);
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(avatar, new LayoutParams(size, size));
        caption = new TextView(context);
        caption.setTextColor(Color.WHITE);
        caption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        caption.setSingleLine(true);
        caption.setMaxEms(6);
        caption.setEllipsize(TextUtils.TruncateAt.END);
        addView(caption, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the avatar at url and the caption; position is the tag's index in the cloud.
     */
    public void setImageresour(String url, String title, int position) {
        // The index is stored as the view's tag, boxed as an Integer, so code holding only the
        // view can read it back.
        setTag(position);
        caption.setText(title);
        // An empty or null title removes the caption with GONE, so the avatar alone sets the
        // view's height.
        caption.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        // With an empty or null url no load starts, and the avatar keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.with(getContext()).load(url).centerCrop().into(avatar);
        }
    }
}
