/*
 * Shows one privilege's picture, level text and explanation, which onViewCreated fills from the
 * arguments newInstance stores.
 */
package com.mm.michat.zego.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;

import unnamed.LiveRoomUtils;

/**
 * The detail of one privilege (a guard or grade privilege row's detail arrow): its picture, the
 * level that grants it and its explanation. Arguments: bg_url, level, explain. The close icon
 * dismisses it.
 */
public class PrivilegeDetailDialog extends BaseDialogFragment {
    public ImageView iv_bg;
    public TextView tv_level;
    public TextView tv_explain;

    /**
     * Stores the three strings under the keys onViewCreated reads. Null values pass through and
     * reach the views as null.
     */
    public static PrivilegeDetailDialog newInstance(String bgUrl, String level, String explain) {
        Bundle args = new Bundle();
        args.putString("bg_url", bgUrl);
        args.putString("level", level);
        args.putString("explain", explain);
        PrivilegeDetailDialog dialog = new PrivilegeDetailDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_privilege_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, all three views keep their layout defaults.
        if (args != null) {
            LiveRoomUtils.loadImage(args.getString("bg_url"), iv_bg);
            tv_level.setText(args.getString("level"));
            tv_explain.setText(args.getString("explain"));
        }
    }

    /**
     * Only the close icon reacts. Clicks with any other id are ignored.
     */
    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_close) {
            dismiss();
        }
    }
}
