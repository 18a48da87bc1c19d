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
import unnamed.BaseViewHolder2;

/**
 * MyOneMedalDevoteListActivity: the screen whose views MyOneMedalDevoteListActivityBinding binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class MyOneMedalDevoteListActivity extends MichatBaseActivity {

    public EasyRecyclerView recycler_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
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

        public DevotePersonViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_devote_person_view_holder);
            ButterKnife.bind(this, itemView);
        }
    }
}
