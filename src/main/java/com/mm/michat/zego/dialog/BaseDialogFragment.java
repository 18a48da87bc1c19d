/*
 * The fragment lifecycle runs in order here: onAttach keeps the context, onCreateDialog sets a
 * wrap-content window, onCreateView inflates getLayoutId() and binds it, onActivityCreated keeps
 * whatever window size the subclass set, and onDestroyView releases the binding. Subclasses set
 * window flags and size in their own onCreateView before calling this one.
 */
package com.mm.michat.zego.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the live room's dialog fragments: the content is the layout given by getLayoutId(),
 * its views are bound with ButterKnife when it is created and released when it is destroyed.
 * mContext is the context the dialog is attached to.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected Context mContext;
    /**
     * Set in onCreateView; null before that and after onDestroyView.
     */
    private Unbinder baseUnbinder;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // the size a floating window's decor gives it; a sheet's onCreateView may set another
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container; DialogFragment puts the view into the dialog itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        baseUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // putting the content in makes the floating decor, which sets the window to wrap: the size set before holds
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Read before super, which sets the content and resets the window size.
        int width = lp.width, height = lp.height;
        super.onActivityCreated(savedInstanceState);
        // Puts back the size read above, e.g. MATCH_PARENT width set by a bottom sheet subclass.
        getDialog().getWindow().setLayout(width, height);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after unbinding so a later onDestroyView does not unbind twice.
        if (baseUnbinder != null) {
            baseUnbinder.unbind();
            baseUnbinder = null;
        }
    }
}
