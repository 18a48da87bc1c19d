package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.base.MichatBaseActivity;
import unnamed.BaseViewHolder2;

/**
 * AccountListActivity: the screen whose views AccountListBinding binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class AccountListActivity extends MichatBaseActivity {

    public ImageView ivStatusbg;
    public EasyRecyclerView recyclerView;
    public ImageView ivTopback;
    public TextView tvEditmode;
    public RelativeLayout rlFindaccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_list;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            default:
                break;
        }
    }

    /** One row of the list ({@code item_account_list_view_holder}); its views are bound by AccountListViewHolderBinding. */
    public class AccountListViewHolder extends BaseViewHolder2<Object> {
        public CircleImageView imgHeadpho;
        public ImageView imgSelect;
        public TextView txtNickname;
        public TextView txtUserId;
        public TextView tvDeleteaccount;

        public AccountListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_account_list_view_holder);
            ButterKnife.bind(this, itemView);
        }
    }
}
