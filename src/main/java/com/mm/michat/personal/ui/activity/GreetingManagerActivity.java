package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import unnamed.BaseViewHolder2;

/**
 * GreetingManagerActivity: the screen whose views GreetingManagerActivityBinder binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class GreetingManagerActivity extends MichatBaseActivity {

    public TextView txtGreetTotal;
    public EasyRecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_greeting_manager;
    }

    /** One row of the list ({@code item_greet_manager_holder}); its views are bound by GreetManagerHolderBinder. */
    public class GreetManagerHolder extends BaseViewHolder2<Object> {
        public TextView txtGreet;
        public CheckBox cbHint;

        public GreetManagerHolder(ViewGroup parent) {
            super(parent, R.layout.item_greet_manager_holder);
            ButterKnife.bind(this, itemView);
        }
    }
}
