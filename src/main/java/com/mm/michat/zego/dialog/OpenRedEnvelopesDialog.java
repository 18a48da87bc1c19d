/*
 * onViewCreated turns the parcelled envelope into one of three screens. The first is the taken
 * result, showing the amount and head. The second is the open button, locked behind a countdown
 * when one is given. The third is the refusal text after a failed grab. Results leave the dialog
 * as event-bus posts to the room, and only the grab itself goes through LiveApi. The countdown
 * timer is the one piece of state kept between calls, and onDestroyView cancels it.
 */
package com.mm.michat.zego.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.zego.model.RedEnvelopesEntity;

import unnamed.DataCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.LiveApi;

import unnamed.LiveRoomData;
import unnamed.LiveRoomUtils;

/**
 * A red envelope in the room: who sent it (the "mammon"), a countdown until it can be opened,
 * then the open button; when already taken (gethongbao != 0) the amount and head are shown, and
 * the detail row opens the envelope's detail ("check_envelopes_detail").
 * Arguments: envelopes_info (RedEnvelopesEntity.DataBean.HongbaoBean), is_attention, room_id.
 * Open grabs a share (LiveApi.robRedEnvelope) and shows the amount got, the room's badge going
 * ("gone_envelopes"); a refusal (all taken, already grabbed) shows its text in tv_none. Without
 * following the anchor (is_attention false) open asks to follow first ("attention_anchor": the
 * room's "关注主播抢红包" prompt).
 */
public class OpenRedEnvelopesDialog extends BaseDialogFragment {
    public TextView tv_count_down;
    public ImageView iv_open_text;
    public LinearLayout ll_obtain_detail;
    public RelativeLayout rl_red_top;
    public ImageView iv_close;
    public ImageView civ_rob_head;
    public TextView tv_rob_money;
    public RelativeLayout rl_open;
    public ImageView iv_close_none;
    public TextView tv_none;
    public TextView stv_bottom_tips;
    public ImageView iv_arrow;
    public ImageView cir_mammon_head;
    public TextView tv_mammon_name;

    /**
     * Set only when the envelope has a positive countdown; null otherwise.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_open_red_envelopes;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            // Centered in the window with the default width, unlike the bottom sheets.
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        final RedEnvelopesEntity.DataBean.HongbaoBean info = args != null
                ? (RedEnvelopesEntity.DataBean.HongbaoBean) args.getParcelable("envelopes_info") : null;
        // Both close buttons share one listener and are wired before the null check, so closing
        // works in every state.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        iv_close.setOnClickListener(close);
        iv_close_none.setOnClickListener(close);
        // Without envelope info there is nothing to show, so the dialog closes itself right away.
        if (info == null) {
            dismiss();
            return;
        }
        LiveRoomUtils.loadImage(info.getHeadpho(), cir_mammon_head);
        tv_mammon_name.setText(info.getNickname());
        ll_obtain_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the envelope id to the room and closes, so the room can show the detail in
                // place of this dialog.
                EventBus.getDefault().post(new LiveRoomData("check_envelopes_detail", info.getHongbaoid()));
                dismiss();
            }
        });
        // An envelope already taken skips the open button, the countdown and the grab wiring
        // entirely.
        if (info.getGethongbao() != 0) {
            showTaken(info);
            return;
        }
        // Starting state of an untaken envelope: the result and refusal views are hidden until the
        // grab answers.
        civ_rob_head.setVisibility(View.GONE);
        tv_rob_money.setVisibility(View.GONE);
        tv_none.setVisibility(View.GONE);
        iv_close_none.setVisibility(View.GONE);
        // args is non-null here because info came from it. A missing is_attention counts as not
        // following.
        final boolean attention = args.getBoolean("is_attention");
        final String roomId = args.getString("room_id");
        iv_open_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not following the anchor sends no grab request; the room is asked to prompt a
                // follow and this dialog closes.
                if (!attention) {
                    EventBus.getDefault().post(new LiveRoomData(LiveRoomData.ATTENTION_ANCHOR));
                    dismiss();
                    return;
                }
                // Disabled before the request so a second tap cannot send a second grab while the
                // first is pending.
                iv_open_text.setEnabled(false);
                LiveApi.getInstance().robRedEnvelope(roomId, info.getHongbaoid(), new DataCallback<RedEnvelopesEntity>() {
                    @Override
                    public void onSuccess(RedEnvelopesEntity data) {
                        // Posted before the view check so the room hides its envelope badge even
                        // if this dialog's views are already gone.
                        EventBus.getDefault().post(new LiveRoomData(LiveRoomData.GONE_ENVELOPES));
                        // A null view means the views were cleared after the request started, so
                        // the screen update is skipped.
                        if (tv_rob_money == null) return;
                        // The result shown is the first envelope in the reply's list.
                        showTaken(data.getData().getHongbao().get(0));
                    }

                    @Override
                    public void onFail(int errno, String message) {
                        // Same guard as on success. The refusal text then replaces the open
                        // controls, and only its close button remains.
                        if (tv_none == null) return;
                        rl_open.setVisibility(View.GONE);
                        iv_open_text.setVisibility(View.GONE);
                        tv_count_down.setVisibility(View.GONE);
                        tv_none.setVisibility(View.VISIBLE);
                        tv_none.setText(message);
                        iv_close_none.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        // A positive countdown keeps the open button disabled until the timer finishes.
        if (info.getCountdown() > 0) {
            iv_open_text.setEnabled(false);
            countDownTimer = new CountDownTimer(info.getCountdown() * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds left, rounded down.
                    tv_count_down.setText(String.valueOf(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    tv_count_down.setVisibility(View.GONE);
                    iv_open_text.setEnabled(true);
                }
            };
            countDownTimer.start();
        } else {
            // With no countdown the number is hidden and the button stays enabled from the start.
            tv_count_down.setVisibility(View.GONE);
        }
    }

    /** Already taken: the amount got and the head, the open button gone. */
    private void showTaken(RedEnvelopesEntity.DataBean.HongbaoBean info) {
        rl_open.setVisibility(View.GONE);
        iv_open_text.setVisibility(View.GONE);
        tv_count_down.setVisibility(View.GONE);
        civ_rob_head.setVisibility(View.VISIBLE);
        tv_rob_money.setVisibility(View.VISIBLE);
        LiveRoomUtils.loadImage(info.getHeadpho(), civ_rob_head);
        tv_rob_money.setText(String.valueOf(info.getNum()));
    }

    @Override
    public void onDestroyView() {
        // Cancels a running countdown so onFinish cannot touch views after they are destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }
}
