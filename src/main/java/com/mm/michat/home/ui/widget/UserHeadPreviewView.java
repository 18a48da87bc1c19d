/*
 * Holds one ImageView filling the page, scaled with FIT_CENTER so the whole photo shows at its own
 * aspect ratio. setImageUrl loads a photo into it through ImageLoader.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mm.michat.R;

import unnamed.ImageLoader;

/**
 * One page of the head-photo preview pager: the photo, fitted to the page.
 */
public class UserHeadPreviewView extends FrameLayout {
    private final ImageView imageView;

    public UserHeadPreviewView(Context context) {
        this(context, null);
    }

    public UserHeadPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setImageUrl(String url) {
        // head_default shows while the photo loads, and again if loading fails.
        ImageLoader.with(getContext()).load(url).placeholder(R.drawable.head_default).error(R.drawable.head_default).into(imageView);
    }
}
