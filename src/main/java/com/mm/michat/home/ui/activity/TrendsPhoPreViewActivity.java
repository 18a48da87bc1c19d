/*
 * Builds one list of picture urls from the launch intent, then shows it in a ViewPager of zoomable
 * PhotoViews with a page counter. initView fills urls first, so the adapter count and the clamped
 * start position both depend on it. The page-change listener and the direct showPage call keep the
 * counter in step with the page on screen.
 */
package com.mm.michat.home.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.model.TrendsModel;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Full-screen pictures of a trend (or a single picture by "url"), one zoomable page each, opened
 * at "position", with the page counter "n/total". Extras: "pictures" (the trend's pictures or
 * urls), "position", or "url".
 */
public class TrendsPhoPreViewActivity extends MichatBaseActivity {
    public RelativeLayout rootView;
    public RoundButton tvPager;
    public ImageView ivTopback;

    /**
     * The urls shown, in page order. The list is filled once in initView and afterwards only read
     * by the adapter and showPage.
     */
    private final List<String> urls = new ArrayList<>();

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_trendsphopreview;
    }

    @Override
    protected void initView() {
        // The pictures extra is read as a Serializable list first. If that is absent, it is read
        // as a Parcelable list; either way its items are of unknown type.
        ArrayList<?> pictures = (ArrayList<?>) getIntent().getSerializableExtra("pictures");
        if (pictures == null) {
            pictures = getIntent().getParcelableArrayListExtra("pictures");
        }
        if (pictures != null) {
            for (Object item : pictures) {
                // A PicturesBean item gives its url; any other non-null item is used as a url
                // through toString, and null items are skipped.
                if (item instanceof TrendsModel.PicturesBean) {
                    urls.add(((TrendsModel.PicturesBean) item).url);
                } else if (item != null) {
                    urls.add(item.toString());
                }
            }
        }
        // A single "url" extra is appended after the pictures, so with both extras present it
        // becomes the last page.
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            urls.add(url);
        }
        // The start page is clamped into 0..size-1: with 3 urls, position 7 becomes 2 and a
        // negative position becomes 0. With no urls, min gives -1 and max lifts it to 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), urls.size() - 1));
        ivTopback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager pager = (ViewPager) findViewById(R.id.viewPager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                // Each page gets a new PhotoView, and that view is itself the page key, which is
                // why isViewFromObject compares by identity.
                PhotoView photo = new PhotoView(container.getContext());
                Glide.with(TrendsPhoPreViewActivity.this).load(urls.get(index)).into(photo);
                container.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photo;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                // Removes exactly the view that instantiateItem added for this page.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                showPage(index);
            }
        });
        // For position 0 the pager's current item does not change, so no onPageSelected arrives;
        // the direct showPage call sets the counter in every case.
        pager.setCurrentItem(position);
        showPage(position);
    }

    private void showPage(int index) {
        // The counter is 1-based: index 2 of 5 reads "3/5". It is hidden when there is one picture
        // or none.
        tvPager.setText((index + 1) + "/" + urls.size());
        tvPager.setVisibility(urls.size() > 1 ? View.VISIBLE : View.GONE);
    }
}
