/*
 * Sets a vertical LinearLayoutManager on the list, writes the count and switches the list to its
 * empty view, all in initView, without attaching an adapter. The row holder binds its views
 * through Butter Knife when it is created and fills only the nickname in setData.
 */
package com.mm.michat.zego.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.liveroom.model.LiveNoSpeakAndRemoveInfo;

import butterknife.ButterKnife;
import unnamed.BaseViewHolder2;

/**
 * The room's administrators (管理员名单), opened from a member card: their count over the list.
 * No call in the code lists the administrators, so the count is 0 and the list shows its empty
 * state.
 */
public class AdminNameListActivity extends MichatBaseActivity {
    public View divider_bottom;
    public TextView tv_admin_count;
    public EasyRecyclerView recycler_view;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_admin_name_list;
    }

    @Override
    protected void initView() {
        // The layout manager must be set before the list can lay out any rows.
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tv_admin_count.setText("0");
        // Switches to the empty view directly, with no adapter behind the list.
        recycler_view.showEmpty();
    }

    /**
     * One administrator row (head, sex/age, nickname, a cancel button), on the member model of the
     * room's manager lists. As nothing lists the administrators, no row is made yet.
     */
    public static class AdminNameListViewHolder extends BaseViewHolder2<LiveNoSpeakAndRemoveInfo> {
        public CircleImageView cirheadpho;
        public LinearLayout ll_age;
        public ImageView iv_sex;
        public TextView nickname;
        public TextView tv_age;
        public RoundButton rb_cancel;

        public AdminNameListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_admin_name_list);
            // Binds the public view fields from itemView right after inflation, so setData can use
            // them.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(LiveNoSpeakAndRemoveInfo data) {
            // Only the nickname is filled; head, sex, age and the cancel button keep what the
            // layout gives them.
            nickname.setText(data.nickname);
        }
    }
}
