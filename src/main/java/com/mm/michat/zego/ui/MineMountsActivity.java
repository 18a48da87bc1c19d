/*
 * initView sets up the list and its adapter. initData shows the progress view, asks LiveApi for
 * the owned mounts and fills the adapter, then switches to the content view or the empty view
 * depending on the size of the reply. Each row is built by MineMountsViewHolder, which looks up
 * its views by id and fills them in setData.
 */
package com.mm.michat.zego.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.zego.model.AllMineMountsEntity;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.LiveApi;
import unnamed.LiveRoomUtils;

/**
 * The user's own mounts (我的坐骑), opened from the mounts shop: each mount the user owns
 * (AllMineMountsEntity) with its picture, name and mount_time, from LiveApi.fetchMineMounts (its
 * path is a guess, see there); an empty state when there are none.
 */
public class MineMountsActivity extends MichatBaseActivity {
    public EasyRecyclerView recycler_view;

    /**
     * Cleared and refilled as a whole on each successful reply, so it never mixes two loads.
     */
    private BaseRecyclerAdapter<AllMineMountsEntity> adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_mounts;
    }

    @Override
    protected void initView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRecyclerAdapter<AllMineMountsEntity>(this) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new MineMountsViewHolder(parent);
            }
        };
        recycler_view.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The progress view stays until one of the callbacks replaces it with the content view or
        // the empty view.
        recycler_view.showProgress();
        LiveApi.getInstance().fetchMineMounts(new DataCallback<List<AllMineMountsEntity>>() {
            @Override
            public void onSuccess(List<AllMineMountsEntity> mounts) {
                adapter.clear();
                adapter.addAll(mounts);
                // An empty list is still added, and then the empty view covers it.
                if (mounts.isEmpty()) {
                    recycler_view.showEmpty();
                } else {
                    recycler_view.showContent();
                }
            }

            @Override
            public void onFail(int error, String msg) {
                // A failure shows the same empty view as owning no mounts, not an error view.
                recycler_view.showEmpty();
            }
        });
    }

    /** One owned mount: its picture, name and mount_time. */
    public static class MineMountsViewHolder extends BaseViewHolder2<AllMineMountsEntity> {
        public ImageView iv_mount;
        public TextView tv_name;
        public TextView tv_time;

        public MineMountsViewHolder(ViewGroup parent) {
            // Views are looked up by id here, not through Butter Knife, so renaming an id in
            // item_mine_mounts means changing it here too.
            super(parent, R.layout.item_mine_mounts);
            iv_mount = findViewById(R.id.iv_mount);
            tv_name = findViewById(R.id.tv_name);
            tv_time = findViewById(R.id.tv_time);
        }

        @Override
        public void setData(AllMineMountsEntity data) {
            LiveRoomUtils.loadImage(data.getMount_img(), iv_mount);
            tv_name.setText(data.getMount_name());
            tv_time.setText(data.getMount_time());
        }
    }
}
