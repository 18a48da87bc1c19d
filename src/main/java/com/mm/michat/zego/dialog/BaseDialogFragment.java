package com.mm.michat.zego.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the live room's dialog fragments: the content is the layout given by getLayoutId(),
 * its views are bound with ButterKnife when it is created and released when it is destroyed.
 * mContext is the context the dialog is attached to.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected Context mContext;
    private Unbinder baseUnbinder;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        baseUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (baseUnbinder != null) {
            baseUnbinder.unbind();
            baseUnbinder = null;
        }
    }
}
