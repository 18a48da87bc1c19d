/*
 * A centred dialog with a transparent window announcing a passed checkpoint. onViewCreated writes
 * the "checkpoints" argument into the message and wires the close icon to dismiss.
 */
package com.mm.michat.zego.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * Tells the room that the anchor passed a challenge checkpoint (闯关成功): "checkpoints" is the
 * checkpoint reached. The close icon dismisses it.
 */
public class ChallengeSuccessDialog extends BaseDialogFragment {
    public ImageView iv_close;
    public TextView tv_checkpoint;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_challenge_success;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        // The title and background are set before the base inflates the layout.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Example: "checkpoints" "3" gives "恭喜主播闯过第3关"; a missing key leaves the number blank.
            tv_checkpoint.setText("恭喜主播闯过第" + args.getString("checkpoints", "") + "关");
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
