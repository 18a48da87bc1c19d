/*
 * Everything happens in onCreate. The views are bound, then one close listener is shared by two
 * views. A single Glide request carries a listener that drives the spinner. The listener never
 * consumes an outcome, so Glide still fills pv or handles the failure itself.
 */
package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import butterknife.ButterKnife;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import uk.co.senab.photoview.PhotoView;

import unnamed.ToastUtil;

/**
 * Shows one head photo full screen (extra "headpho": its url), zoomable, with a progress spinner
 * until it has loaded; a tap on the photo or the back button closes it.
 */
public class SingleHeadPhoPreviewActivity extends MichatBaseActivity {

    public PhotoView pv;
    public ProgressBar pb;
    public ImageView ivTopback;

    @Override
    protected boolean hasTitleBar() {
        // False means this page draws no base title bar; ivTopback in the layout serves as the
        // back control.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every field use below, since pv, pb and ivTopback are null until bound.
        ButterKnife.bind(this);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        ivTopback.setOnClickListener(close);
        pv.setOnClickListener(close);
        String url = getIntent().getStringExtra("headpho");
        // Shown before the request starts so that it covers the whole load; both listener outcomes
        // hide it again.
        pb.setVisibility(View.VISIBLE);
        Glide.with(this).load(url).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                pb.setVisibility(View.GONE);
                ToastUtil.postShortToast("图片加载失败");
                // False leaves the failure to Glide's normal handling of the target, after the
                // toast has been posted.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                           boolean isFromMemoryCache, boolean isFirstResource) {
                pb.setVisibility(View.GONE);
                // False lets Glide set the drawable into pv itself.
                return false;
            }
        }).into(pv);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_single_head_pho_preview;
    }
}
