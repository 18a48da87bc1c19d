/*
 * Supplies a shared fragment shell: onCreateView inflates a base layout holding a title bar and a
 * LinearLayout container, then calls the subclass's initView. Subclasses add content with
 * addLayout and find it with findViewById or findAndBindClick, which sends clicks to this
 * fragment's onClick. initView must therefore call addLayout before looking up its own views.
 */
package com.webank.facelight.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.webank.facelight.R;
import com.webank.facelight.ui.widget.TitleBar;

import unnamed.Logger;

public abstract class BaseFragment2 extends Fragment implements View.OnClickListener {

    private LinearLayout container;
    private TitleBar titleBar;
    private LayoutInflater inflater;

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Kept so addLayout can inflate subclass layouts after this method returns.
        this.inflater = inflater;
        View rootview = inflater.inflate(R.layout.wbcf_base_fragment_layout, parent, false);
        container = (LinearLayout) rootview.findViewById(R.id.wbcf_contain); //共用的容器
        // Searches the container, not rootview, through this class's findViewById, so container
        // must be assigned first.
        titleBar = findViewById(R.id.wbcf_title_bar);
        initView();

        return rootview;
    }

    public abstract void initView();

    public void hideTitleBar(){
        titleBar.setVisibility(View.GONE);
    }
    /**
     * 向容器中添加自定义的布局
     */
    public View addLayout(int layout) {
        View convertView = inflater.inflate(layout, null);
        convertView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(convertView);
        return container;

    }

    /**
     * 通过id找View，并绑定监听器
     */
    public <T extends View> T findAndBindClick(int id) {
        T view = (T) container.findViewById(id);
        view.setOnClickListener(this);//绑定点击监听器
        return view;
    }

    public <T> T findViewById(int id) {
        return (T) container.findViewById(id);
    }

    /**
     * Returns 0 instead of a color while the fragment is detached.
     */
    public int getColorValue(int colorId) {
        if (isAdded()) {
            int color = getResources().getColor(colorId);
            return color;
        }
        Logger.e("BaseFragment", "the faceRecordFragment is not attached to Activity");
        return 0;
    }

    public String getStringRes(int stringId) {
        if (isAdded()) {
            return getString(stringId);
        }
        Logger.e("BaseFragment", "the faceRecordFragment is not attached to Activity");
        return "";
    }
}
