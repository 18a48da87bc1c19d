/*
 * Shows a list of image urls as full-screen pages that can be swiped and zoomed, each a PhotoView
 * that Glide fills, with a label that follows the current page. onCreate copies the intent's url
 * list into photos and installs an adapter that builds and removes page views on demand. It then
 * listens for page changes to update the label and jumps to the requested start page. photos is
 * the one source that the adapter, the start-position check and the label all read.
 */
package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import butterknife.ButterKnife;
import com.bumptech.glide.Glide;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.ninegrid.preview.HackyViewPager;
import uk.co.senab.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through head photos full screen (extras "headpholist": their urls, "position": the one
 * to start from), each zoomable, with "n/total" shown; back closes.
 */
public class HeadPhoPreviewActivity extends MichatBaseActivity {

    public RoundButton tvPager;
    public HackyViewPager viewPager;
    public ImageView ivTopback;

    /**
     * Stays empty when the intent carries no list; the pager then has no pages and the label reads
     * "0/0".
     */
    private final List<String> photos = new ArrayList<>();

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ArrayList<String> list = getIntent().getStringArrayListExtra("headpholist");
        if (list != null) {
            photos.addAll(list);
        }
        int position = getIntent().getIntExtra("position", 0);
        // Each page is a new PhotoView, and instantiateItem returns that same view as the page
        // key, which is why isViewFromObject can compare by identity and destroyItem can cast the
        // key back to a View.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                Glide.with(HeadPhoPreviewActivity.this).load(photos.get(position)).into(photoView);
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // A start position outside the list is ignored and the pager stays on page 0; for example,
        // position 5 with 3 photos shows the first photo as "1/3".
        if (position >= 0 && position < photos.size()) {
            viewPager.setCurrentItem(position);
        }
        // Sets the label for the starting page directly, because moving to the first page or
        // staying on page 0 fires no page-change callback.
        showPage(viewPager.getCurrentItem());
    }

    private void showPage(int position) {
        // The zero-based page becomes a one-based count, so page 2 of 5 photos reads "3/5".
        tvPager.setText(photos.isEmpty() ? "0/0" : (position + 1) + "/" + photos.size());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_head_pho_preview;
    }

    /**
     * Closes the preview without setting a result.
     */
    public void onViewClicked() {
        finish();
    }
}
