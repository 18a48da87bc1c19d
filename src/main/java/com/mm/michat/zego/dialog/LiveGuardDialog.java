/*
 * Shows the guard sheet for one anchor. onCreateView makes the window a full-width bottom sheet.
 * onViewCreated reads the arguments, loads the anchor head, and sets a fixed starting state:
 * progress hidden, counts at zero, content hidden and the empty panel shown. The anchor and room
 * ids are kept in fields because the guard button, handled later in onViewClick, needs them.
 */
package com.mm.michat.zego.dialog;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.ui.OpenGuardActivity;

import unnamed.LiveRoomUtils;

/**
 * The anchor's guards (守护) in a bottom sheet: the anchor's head, the guards online in the room
 * and those offline, each list with its count; an empty panel when the anchor has none. The button
 * opens the guard purchase screen (not for the anchor). Arguments: is_host, anchor_id, room_id,
 * anchor_head. No guard list call exists in the code, so both lists start empty.
 */
public class LiveGuardDialog extends BaseDialogFragment {
    /**
     * View fields filled by the generated view binder; only a few are touched here, the list views
     * and guard header are left as laid out.
     */
    public RelativeLayout rl_progress;
    public ProgressBar progress_bar;
    public LinearLayout ll_empty;
    public LinearLayout ll_content;
    public LinearLayout ll_guard;
    public LinearLayout ll_online;
    public LinearLayout ll_outline;
    public View view_outline_line;
    public TextView tv_online_count;
    public TextView tv_outline_count;
    public CircleImageView cir_head;
    public ImageView iv_guard_bg;
    public TextView tv_remark;
    public RoundButton rb_guard;
    public EasyRecyclerView recycler_view_online;
    public EasyRecyclerView recycler_view_outline;

    /**
     * Set in onViewCreated and read only when the guard button is tapped; null when the arguments
     * are missing.
     */
    private String anchorId;
    private String roomId;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_guard;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // A missing is_host argument counts as false, so the guard button is shown.
        boolean isHost = args != null && args.getBoolean("is_host");
        anchorId = args != null ? args.getString("anchor_id") : null;
        roomId = args != null ? args.getString("room_id") : null;
        String anchorHead = args != null ? args.getString("anchor_head") : null;
        LiveRoomUtils.loadImage(anchorHead, cir_head);
        // The anchor gets no button to guard themself.
        rb_guard.setVisibility(isHost ? View.GONE : View.VISIBLE);
        // The starting state is fixed: no loading spinner, both counts "0", and the empty panel in
        // place of the content.
        rl_progress.setVisibility(View.GONE);
        tv_online_count.setText("0");
        tv_outline_count.setText("0");
        ll_content.setVisibility(View.GONE);
        ll_empty.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only on the rb_guard view id and ignores every other view. It passes anchor_id and
     * room_id as extras under the same keys the dialog received them by, then closes the sheet
     * after starting the activity.
     */
    public void onViewClick(View view) {
        if (view.getId() == R.id.rb_guard) {
            Intent intent = new Intent(getActivity(), OpenGuardActivity.class);
            intent.putExtra("anchor_id", anchorId);
            intent.putExtra("room_id", roomId);
            startActivity(intent);
            dismiss();
        }
    }
}
