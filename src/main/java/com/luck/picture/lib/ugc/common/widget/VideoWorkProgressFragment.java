/*
 * Shows a dialog for a long video job. The message text travels in the fragment arguments, and the
 * owner keeps calling setProgress, which the dialog shows as a bar and a percentage. The last
 * progress is held in a field, so a value set before the view exists, or while it is being
 * rebuilt, appears once onCreateView builds the views. The cancel button does not close the dialog
 * itself; it only forwards the click to the listener given with setCancelClickListener.
 */
package com.luck.picture.lib.ugc.common.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress dialog shown while a video is being made: a message, a progress bar with its percentage, and a cancel
 * button that runs the listener given with setCancelClickListener.
 */
public class VideoWorkProgressFragment extends DialogFragment {

    private static final String KEY_TEXT = "text";

    /**
     * Kept separately from the bar so it survives the view being destroyed and rebuilt.
     */
    private int progress;
    private View.OnClickListener cancelClickListener;
    private ProgressBar progressBar;
    private TextView percentView;

    public static VideoWorkProgressFragment newInstance(String text) {
        VideoWorkProgressFragment fragment = new VideoWorkProgressFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);

        TextView messageView = new TextView(getContext());
        // Without arguments, for example when the fragment was not made with newInstance, the
        // message is simply empty.
        messageView.setText(getArguments() == null ? null : getArguments().getString(KEY_TEXT));
        root.addView(messageView);

        // The horizontal style is needed for a determinate bar. The default style only spins and
        // ignores setProgress.
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        percentView = new TextView(getContext());
        root.addView(percentView);

        Button cancelButton = new Button(getContext());
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set or replaced after the view
                // is built.
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(v);
                }
            }
        });
        root.addView(cancelButton);

        // Shows whatever progress was stored before the view existed.
        showProgress();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the views makes showProgress a no-op until the view is rebuilt, while
        // setProgress still records the value.
        progressBar = null;
        percentView = null;
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        this.cancelClickListener = listener;
    }

    /** Progress in percent, 0 to 100. */
    public void setProgress(int progress) {
        // Stored before showing, so the value is kept even when no view is attached.
        this.progress = progress;
        showProgress();
    }

    private void showProgress() {
        // Both views are created and cleared together, so checking one covers both.
        if (progressBar != null) {
            progressBar.setProgress(progress);
            percentView.setText(progress + "%");
        }
    }
}
