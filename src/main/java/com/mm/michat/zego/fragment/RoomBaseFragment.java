/*
 * Abstract fragment base that fixes a setup order for subclasses. onCreateView inflates the layout
 * from getLayoutId and binds annotated views with ButterKnife, then onViewCreated passes the view
 * to initView, and onActivityCreated calls initData. Because of this order, initData runs after
 * views are bound and the host activity exists. onDestroyView releases the binding.
 */
package com.mm.michat.zego.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基类
 */

public abstract class RoomBaseFragment extends Fragment implements View.OnClickListener {
    protected Context mContext;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so subclasses have a Context from attach onward, before any view exists.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root is not attached here, and its layout
        // params are not resolved against the container.
        View view = inflater.inflate(getLayoutId(), null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化控件
     */
    protected abstract void initView(View view);


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is only set once onCreateView has run, so this guards against a view that was
        // never created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected abstract int getLayoutId();
}
