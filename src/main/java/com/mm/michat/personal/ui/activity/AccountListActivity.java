/*
 * Shows the accounts in an EasyRecyclerView, one AccountListViewHolder per String[] row. onResume
 * rebuilds the list from UserSession every time the screen returns, so it reflects the current
 * session. With no user id, the empty view is shown instead. editMode is shared between the
 * activity and its inner row class: the edit button flips it and redraws every row, and setData
 * reads it to decide whether to show the delete action.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.bumptech.glide.Glide;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;

import java.util.Collections;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.StringUtils;
import unnamed.UserSession;

/**
 * Account management (account security → SystemSettingAccountActivity): the accounts this device
 * holds a session for, the one in use marked, and "找回账号" opening FindAccountActivity (an account
 * found there is switched to through FindAccountHelper). The device keeps one session (UserSession),
 * so the list holds the account in use; the edit mode shows the delete action only on accounts other
 * than the one in use.
 */
public class AccountListActivity extends MichatBaseActivity {

    public ImageView ivStatusbg;
    public EasyRecyclerView recyclerView;
    public ImageView ivTopback;
    public TextView tvEditmode;
    public RelativeLayout rlFindaccount;

    /**
     * Holds at most one row, and that row is built in onResume.
     */
    private BaseRecyclerAdapter<String[]> adapter;
    private boolean editMode;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvEditmode.setText("编辑");
        adapter = new BaseRecyclerAdapter<String[]>(this) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new AccountListViewHolder(parent);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first so that repeated resumes never add the same account twice.
        adapter.clear();
        if (!StringUtils.isEmpty(UserSession.getUserid())) {
            adapter.addAll(Collections.singletonList(new String[]{UserSession.getUserid(), UserSession.getNickname(), UserSession.getHeadpho(), UserSession.getUserName()}));
        } else {
            // With no logged-in user there is nothing to list, so the list shows its empty state.
            recyclerView.showEmpty();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_list;
    }

    /**
     * Dispatches clicks by view id. Ids not listed fall through and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_editmode:
                editMode = !editMode;
                tvEditmode.setText(editMode ? "完成" : "编辑");
                // Every row must be redrawn because setData reads editMode; without this call the
                // delete actions would not change until the next bind.
                adapter.notifyDataSetChanged();
                break;
            case R.id.rl_findaccount:
                startActivity(new Intent(this, FindAccountActivity.class));
                break;
            default:
                break;
        }
    }

    /** One row of the list ({@code item_account_list_view_holder}); its views are bound by AccountListViewHolderBinding. */
    public class AccountListViewHolder extends BaseViewHolder2<String[]> {
        public CircleImageView imgHeadpho;
        public ImageView imgSelect;
        public TextView txtNickname;
        public TextView txtUserId;
        public TextView tvDeleteaccount;

        public AccountListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_account_list_view_holder);
            ButterKnife.bind(this, itemView);
        }

        /** account: userid, nickname, head photo, user number. */
        @Override
        public void setData(String[] account) {
            // A row is in use when its userid equals the session's. Only rows for other accounts
            // can get the delete action.
            boolean inUse = account[0].equals(UserSession.getUserid());
            txtNickname.setText(account[1]);
            // Example: with an empty user number and userid 1234 the row shows "ID:1234";
            // otherwise it shows the user number.
            txtUserId.setText("ID:" + (StringUtils.isEmpty(account[3]) ? account[0] : account[3]));
            // With no head photo URL Glide is not called, and the image view keeps whatever it
            // showed before.
            if (!StringUtils.isEmpty(account[2])) {
                Glide.with(getContext()).load(account[2]).into(imgHeadpho);
            }
            imgSelect.setVisibility(inUse ? View.VISIBLE : View.GONE);
            // Example: with edit mode on, another account's row shows delete, but the row in use
            // never does.
            tvDeleteaccount.setVisibility(editMode && !inUse ? View.VISIBLE : View.GONE);
        }
    }
}
