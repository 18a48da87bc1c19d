/*
 * Keeps the ids of checked rows in checkedIds. The row holders update that list through their
 * check boxes, and right_1_click reads it to build the delete request. The first load and each
 * delete both go through request, and every successful answer goes to show, which replaces the
 * rows and clears the selection. A failed request only shows a toast and leaves the list and the
 * selection as they were.
 */
package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.ItemBean;
import unnamed.SettingsApi;
import unnamed.StringUtils;
import unnamed.ToastUtil;

/**
 * Manages the greetings: lists them (SettingsApi.manageItems "list") with a check box each, and
 * "删除" in the title bar deletes the checked ones ("delete" with their ids); the server's answer
 * is the list that remains.
 */
public class GreetingManagerActivity extends MichatBaseActivity {

    public TextView txtGreetTotal;
    public EasyRecyclerView recyclerView;

    private BaseRecyclerAdapter<ItemBean> adapter;
    /**
     * String ids of the checked rows, without duplicates; cleared whenever a new list arrives, so
     * ids from an earlier list are never sent.
     */
    private final List<String> checkedIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("管理招呼语", R.color.TitleBarTextColorPrimary);
        titleBar.setRightText("删除", R.color.TitleBarTextColorPrimary);
        titleBar.showRightButton();
        adapter = new BaseRecyclerAdapter<ItemBean>(this) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new GreetManagerHolder(parent);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(this));
        recyclerView.setAdapter(adapter);
        request("list", null);
    }

    private void request(String type, int[] ids) {
        new SettingsApi().manageItems(type, null, ids, new DataCallback<List<ItemBean>>() {
            @Override
            public void onSuccess(List<ItemBean> items) {
                show(items);
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.postShortToast(code == -1 ? "网络连接失败，请稍后重试" : message);
            }
        });
    }

    private void show(List<ItemBean> items) {
        checkedIds.clear();
        adapter.clear();
        // A null answer counts as zero, giving "共0条招呼语" and the empty view.
        int count = items == null ? 0 : items.size();
        txtGreetTotal.setText("共" + count + "条招呼语");
        if (count == 0) {
            recyclerView.showEmpty();
        } else {
            adapter.addAll(items);
        }
    }

    @Override
    public void right_1_click() {
        if (checkedIds.isEmpty()) {
            ToastUtil.showShortToastCenter(this, "请选择要删除的招呼语");
            return;
        }
        // The stored String ids become ints through StringUtils.toInt; for example, ids "4" and
        // "9" give {4, 9}.
        int[] ids = new int[checkedIds.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = StringUtils.toInt(checkedIds.get(i));
        }
        // Set as soon as a delete is sent, whatever its outcome; GreetingActivity reloads on
        // return either way.
        setResult(RESULT_OK);
        request("delete", ids);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_greeting_manager;
    }

    /** One row of the list ({@code item_greet_manager_holder}); its views are bound by GreetManagerHolderBinder. */
    public class GreetManagerHolder extends BaseViewHolder2<ItemBean> {
        public TextView txtGreet;
        public CheckBox cbHint;

        public GreetManagerHolder(ViewGroup parent) {
            super(parent, R.layout.item_greet_manager_holder);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final ItemBean data) {
            txtGreet.setText(data.message);
            // Detached first: a recycled holder still has the listener of its previous item, and
            // setChecked would otherwise add or remove that item's id.
            cbHint.setOnCheckedChangeListener(null);
            // Restores the box from checkedIds, so a row scrolled out and back keeps its state.
            cbHint.setChecked(checkedIds.contains(data.id));
            cbHint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Guards against adding the same id twice.
                        if (!checkedIds.contains(data.id)) {
                            checkedIds.add(data.id);
                        }
                    } else {
                        // remove takes the id as an object and drops the first matching entry.
                        checkedIds.remove(data.id);
                    }
                }
            });
        }
    }
}
