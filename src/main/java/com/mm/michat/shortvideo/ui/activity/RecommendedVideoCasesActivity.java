/*
 * Fetches the list for VIDEO_TYPE once and shows it as a two-column grid of CaseHolder rows. The
 * videos list is the state both halves share: the fetch callback replaces it and copies it into
 * the adapter, and the click listener hands it, with the tapped position, to the player, so
 * adapter positions and list indexes stay aligned. The callback relies on the adapter and
 * recyclerView that initView sets up.
 */
package com.mm.michat.shortvideo.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.shortvideo.entity.ShortVideoModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountApi;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.ImageLoader;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserInfoNavigator;

/**
 * Example videos for users about to upload one: the short-video list of the "videocase" type,
 * shown as covers; a tap plays the videos in the short-video player.
 */
public class RecommendedVideoCasesActivity extends MichatBaseActivity {

    public static final String VIDEO_TYPE = "videocase";

    /**
     * Assigned outside this class; it must be set before initView, which gives it its layout
     * manager and adapter.
     */
    public EasyRecyclerView recyclerView;

    private final List<ShortVideoModel> videos = new ArrayList<>();
    private BaseRecyclerAdapter<ShortVideoModel> adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recommendedvideocases;
    }

    @Override
    protected void initView() {
        titleBar.setLeftImage(R.drawable.ic_loginback);
        titleBar.setCenterText("视频示例", R.color.black);
        titleBar.setTitleBarCall(this);
        adapter = new BaseRecyclerAdapter<ShortVideoModel>(this) {
            @Override
            public BaseViewHolder2 onCreateItemHolder(ViewGroup parent, int viewType) {
                return new CaseHolder(parent);
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Index and list together let the player open at the tapped video, e.g. position 3
                // starts at the fourth, and page through the rest.
                UserInfoNavigator.openVideoDetail(RecommendedVideoCasesActivity.this, position, videos);
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // One request with 0 as its second argument; nothing in this class asks for more.
        new AccountApi().fetchShortVideos(VIDEO_TYPE, 0, new DataCallback<ArrayList<ShortVideoModel>>() {
            @Override
            public void onSuccess(ArrayList<ShortVideoModel> result) {
                // Cleared before the null check, so a null result ends as an empty list and the
                // empty view.
                videos.clear();
                if (result != null) {
                    videos.addAll(result);
                }
                // Clearing the adapter first keeps a repeated success from stacking a second copy.
                adapter.clear();
                adapter.addAll(videos);
                adapter.notifyDataSetChanged();
                if (videos.isEmpty()) {
                    recyclerView.showEmpty();
                } else {
                    recyclerView.showRecycler();
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                recyclerView.showError();
                ToastUtil.postShortToast(errmsg);
            }
        });
    }

    /** One example: its cover, title and likes. */
    class CaseHolder extends BaseViewHolder2<ShortVideoModel> {
        ImageView cover;
        TextView title;
        TextView likes;

        CaseHolder(ViewGroup parent) {
            super(parent, R.layout.item_short_video);
            cover = findViewById(R.id.contentImage);
            title = findViewById(R.id.tv_title);
            likes = findViewById(R.id.tv_likecount);
        }

        @Override
        public void setData(ShortVideoModel data) {
            title.setText(data.title);
            likes.setText(String.valueOf(data.praise));
            // A cover loads only for a non-empty URL; DiskCacheStrategy.ALL keeps both the source
            // and the resized image on disk.
            if (!StringUtils.isEmpty(data.videoimgurl)) {
                ImageLoader.with(getContext()).load(data.videoimgurl).diskCacheStrategy(DiskCacheStrategy.ALL).into(cover);
            }
        }
    }
}
