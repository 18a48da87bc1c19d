/*
 * Topic picker for a new trend. In onCreate it copies the topics from the system parameters into a
 * list and shows each one as "#name#". A tap returns the topic at the same position as the result.
 * The back arrow closes without a result, so the caller gets RESULT_CANCELED.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.model.SysParamBean;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import unnamed.UpdateDialogManager;

/**
 * Picks the topic a new trend is filed under, from the topics in the system parameters. The
 * chosen topic goes back to the publish page as "topic_id" and "topic_name".
 */
public class ChooseTopicActivity extends MichatBaseActivity {

    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.tv_centertitle)
    public TextView tvCentertitle;
    @BindView(R.id.listview)
    public ListView listview;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;

    /**
     * The list order matches the adapter rows, so a row position indexes this list directly.
     */
    private final List<SysParamBean.ThemeBean> topics = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvCentertitle.setText("选择话题");
        SysParamBean sysParam = UpdateDialogManager.getSysParam();
        // Missing parameters or themes leave the list empty, and then only the empty label shows.
        if (sysParam != null && sysParam.themes != null) {
            topics.addAll(sysParam.themes);
        }
        List<String> names = new ArrayList<>();
        for (SysParamBean.ThemeBean topic : topics) {
            // The "#" marks appear only in the display, for example "#travel#". The returned
            // topic_name is the bare name.
            names.add("#" + topic.name + "#");
        }
        listview.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        tvEmpty.setVisibility(topics.isEmpty() ? View.VISIBLE : View.GONE);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is valid here because the row texts were built from topics in the
                // same order.
                SysParamBean.ThemeBean topic = topics.get(position);
                Intent data = new Intent();
                data.putExtra("topic_id", topic.id);
                data.putExtra("topic_name", topic.name);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choose_topic;
    }

    /**
     * Only the back arrow is bound to this method, so it always just finishes.
     */
    @OnClick(R.id.iv_topback)
    public void onViewClicked(View view) {
        finish();
    }
}
