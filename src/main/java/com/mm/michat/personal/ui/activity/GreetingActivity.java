package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import unnamed.BaseViewHolder2;

/**
 * GreetingActivity: the screen whose views GreetingActivityBinder binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class GreetingActivity extends MichatBaseActivity {

    public EasyRecyclerView recyclerView;
    public TextView txtGreetTotal;
    public RelativeLayout layoutAddGreet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_greeting;
    }

    public void onViewClicked() {
    }

    /** One row of the list ({@code item_greet_list_holder}); its views are bound by GreetListHolderBinder. */
    public class GreetListHolder extends BaseViewHolder2<Object> {
        public TextView txtGreet;

        public GreetListHolder(ViewGroup parent) {
            super(parent, R.layout.item_greet_list_holder);
            ButterKnife.bind(this, itemView);
        }
    }
}
