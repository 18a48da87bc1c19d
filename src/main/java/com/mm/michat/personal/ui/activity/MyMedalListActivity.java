/*
 * Lists medals for the user id and medal id taken from the intent. onCreate sets a linear layout
 * and a BaseRecyclerAdapter that creates an OtherHonorsViewHolder for every row. It then asks
 * AccountApi.fetchUserHonors once, and the success callback replaces the adapter's content. Each
 * row's setData maps one OtherUserInfoHonors to its name, holder count, expiry text and icon.
 */
package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.entity.OtherUserInfoHonors;

import java.util.List;

import butterknife.ButterKnife;
import unnamed.AccountApi;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.StringUtils;
import unnamed.ToastUtil;

/**
 * A user's medals (extras "userid" and "medalid"): each medal's icon, name, how many users hold
 * it and when it expires.
 */
public class MyMedalListActivity extends MichatBaseActivity {

    public EasyRecyclerView recycler_view;

    private BaseRecyclerAdapter<OtherUserInfoHonors> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        recycler_view.setLayoutManager(new LinearLayoutManagerWrapper(this));
        adapter = new BaseRecyclerAdapter<OtherUserInfoHonors>(this) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new OtherHonorsViewHolder(parent);
            }
        };
        recycler_view.setAdapter(adapter);
        String userid = getIntent().getStringExtra("userid");
        String medalid = getIntent().getStringExtra("medalid");
        // Missing extras are sent as "" instead of null, so the request always receives two
        // strings.
        AccountApi.getInstance().fetchUserHonors(userid == null ? "" : userid, medalid == null ? "" : medalid,
                new DataCallback<List<OtherUserInfoHonors>>() {
                    @Override
                    public void onSuccess(List<OtherUserInfoHonors> honors) {
                        // Clearing before adding means a null answer leaves an empty list rather
                        // than rows from earlier.
                        adapter.clear();
                        if (honors != null) {
                            adapter.addAll(honors);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Failure shows the message as given without checking the code, and the
                        // list keeps what it had, which is nothing on the first load.
                        ToastUtil.postShortToast(msg);
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_medal_list;
    }

    /** One row of the list ({@code item_other_honors_view_holder}); its views are bound by OtherHonorsViewHolderBinding. */
    public class OtherHonorsViewHolder extends BaseViewHolder2<OtherUserInfoHonors> {
        public ImageView ic_gift;
        public TextView tv_name;
        public TextView tv_time;
        public TextView tv_expirytime;
        public TextView tv_expirytime_left;

        /**
         * Inflates the row layout and binds its views into the fields before the adapter calls
         * setData.
         */
        public OtherHonorsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_other_honors_view_holder);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(OtherUserInfoHonors honor) {
            tv_name.setText(honor.name);
            // A usercount of "12" reads "12人拥有"; an empty count blanks the text so a reused row
            // drops its old value.
            tv_time.setText(StringUtils.isEmpty(honor.usercount) ? "" : honor.usercount + "人拥有");
            // Both expiry views are set in either case, with blank text when there is no expiry,
            // because rows are reused for other medals.
            boolean expires = !StringUtils.isEmpty(honor.expirytime);
            tv_expirytime_left.setText(expires ? "有效期至" : "");
            tv_expirytime.setText(expires ? honor.expirytime : "");
            // The owner image is used only when is_own is exactly "1" and image_owner is
            // non-empty; for example, is_own "0" shows image even if image_owner is set.
            String image = "1".equals(honor.is_own) && !StringUtils.isEmpty(honor.image_owner) ? honor.image_owner : honor.image;
            // No load is started when the chosen url is empty.
            if (!StringUtils.isEmpty(image)) {
                Glide.with(getContext()).load(image).into(ic_gift);
            }
        }
    }
}
