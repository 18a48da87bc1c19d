/*
 * Sets up the contributor page: a title bar with a back image and a centered title, and a recycler
 * view with a linear layout. It then calls showEmpty right away. No adapter is attached and no
 * request is made in this class. DevotePersonViewHolder inflates its row layout and binds the
 * views, and it has no setData of its own.
 */
package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import unnamed.BaseViewHolder2;

/**
 * The contributors to one medal: a row per person (head photo, sex and age, rank, nickname, the
 * value given and its share). Nothing starts this page, and the code names no request that answers
 * a medal's contributors (ApiPaths has none; the medal requests answer only the medal and its
 * rules), so the list has nothing to load and shows its empty view.
 */
public class MyOneMedalDevoteListActivity extends MichatBaseActivity {

    public EasyRecyclerView recycler_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // This page does not override hasTitleBar, and it configures titleBar, which it inherits
        // from MichatBaseActivity; the other pages here return false and draw their own bars.
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("贡献榜", R.color.TitleBarTextColorPrimary);
        recycler_view.setLayoutManager(new LinearLayoutManagerWrapper(this));
        // With no adapter set, the list goes straight to its empty view.
        recycler_view.showEmpty();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_one_medal_devote_list;
    }

    /** One row of the list ({@code item_devote_person_view_holder}); its views are bound by DevotePersonViewHolderBinding. */
    public class DevotePersonViewHolder extends BaseViewHolder2<Object> {
        public CircleImageView cirheadpho;
        public LinearLayout ll_age;
        public ImageView iv_sex;
        public TextView tv_age;
        public ImageView iv_ranking;
        public TextView tv_ranking;
        public TextView nickname;
        public TextView tv_value;
        public TextView tv_percent;

        /**
         * Inflates the row layout and binds its nine views into the fields.
         */
        public DevotePersonViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_devote_person_view_holder);
            ButterKnife.bind(this, itemView);
        }
    }
}
