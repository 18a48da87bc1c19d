package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import unnamed.BaseViewHolder2;

/**
 * MyMedalListActivity: the screen whose views MyMedalListActivityBinder binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class MyMedalListActivity extends MichatBaseActivity {

    public EasyRecyclerView recycler_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_medal_list;
    }

    /** One row of the list ({@code item_other_honors_view_holder}); its views are bound by OtherHonorsViewHolderBinding. */
    public class OtherHonorsViewHolder extends BaseViewHolder2<Object> {
        public ImageView ic_gift;
        public TextView tv_name;
        public TextView tv_time;
        public TextView tv_expirytime;
        public TextView tv_expirytime_left;

        public OtherHonorsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_other_honors_view_holder);
            ButterKnife.bind(this, itemView);
        }
    }
}
