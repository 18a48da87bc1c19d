/*
 * Shows the greetings in an EasyRecyclerView fed by a BaseRecyclerAdapter whose rows are
 * GreetListHolder. load fetches the list and refills the adapter and the count line. It runs once
 * in onCreate and again whenever a page started with REQUEST_EDIT returns. Adding (onViewClicked),
 * editing (item click) and managing (right_1_click) all use startActivityForResult with that one
 * code, so every return reloads.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.ItemBean;
import unnamed.SettingsApi;
import unnamed.ToastUtil;

/**
 * My greetings: the texts kept to say hello with (SettingsApi.manageItems, type "list"), their
 * count, a row to add one (AddGreetingActivity) and, in the title bar, "管理" to delete some
 * (GreetingManagerActivity). Tapping a greeting edits it. The list reloads on return.
 */
public class GreetingActivity extends MichatBaseActivity {

    /**
     * The only request code here; onActivityResult ignores resultCode, so even a cancelled edit
     * triggers a reload.
     */
    private static final int REQUEST_EDIT = 1;

    public EasyRecyclerView recyclerView;
    public TextView txtGreetTotal;
    public RelativeLayout layoutAddGreet;

    private BaseRecyclerAdapter<ItemBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("招呼语", R.color.TitleBarTextColorPrimary);
        titleBar.setRightText("管理", R.color.TitleBarTextColorPrimary);
        titleBar.showRightButton();
        adapter = new BaseRecyclerAdapter<ItemBean>(this) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new GreetListHolder(parent);
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // id and message go along so AddGreetingActivity receives the chosen greeting;
                // onViewClicked starts the same page without extras.
                ItemBean item = adapter.getItem(position);
                Intent intent = new Intent(GreetingActivity.this, AddGreetingActivity.class);
                intent.putExtra("id", item.id);
                intent.putExtra("message", item.message);
                startActivityForResult(intent, REQUEST_EDIT);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(this));
        recyclerView.setAdapter(adapter);
        load();
    }

    private void load() {
        new SettingsApi().manageItems("list", null, null, new DataCallback<List<ItemBean>>() {
            @Override
            public void onSuccess(List<ItemBean> items) {
                // Cleared first so a reload replaces the rows instead of adding to them; with
                // three items the line then reads "共3条招呼语".
                adapter.clear();
                // A null list is treated like an empty one, giving count 0 and the empty view.
                if (items == null || items.isEmpty()) {
                    txtGreetTotal.setText("共0条招呼语");
                    recyclerView.showEmpty();
                    return;
                }
                adapter.addAll(items);
                txtGreetTotal.setText("共" + items.size() + "条招呼语");
            }

            @Override
            public void onFail(int code, String message) {
                // The adapter is not cleared on failure, so rows from an earlier load stay in it.
                recyclerView.showError();
                ToastUtil.postShortToast(code == -1 ? "网络连接失败，请稍后重试" : message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT) {
            load();
        }
    }

    @Override
    public void right_1_click() {
        // Shares REQUEST_EDIT, so deletions made on that page show up after returning here.
        startActivityForResult(new Intent(this, GreetingManagerActivity.class), REQUEST_EDIT);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_greeting;
    }

    /**
     * Takes no parameter and passes no extras, so AddGreetingActivity opens for a new greeting.
     */
    public void onViewClicked() {
        startActivityForResult(new Intent(this, AddGreetingActivity.class), REQUEST_EDIT);
    }

    /** One row of the list ({@code item_greet_list_holder}); its views are bound by GreetListHolderBinder. */
    public class GreetListHolder extends BaseViewHolder2<ItemBean> {
        public TextView txtGreet;

        /**
         * Inner class; bind(this, itemView) fills txtGreet from the row view that super inflates.
         */
        public GreetListHolder(ViewGroup parent) {
            super(parent, R.layout.item_greet_list_holder);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(ItemBean data) {
            // Only the message is shown; the id stays on the item for the click handler.
            txtGreet.setText(data.message);
        }
    }
}
