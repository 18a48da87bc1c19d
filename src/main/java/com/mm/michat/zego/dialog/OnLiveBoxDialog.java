/*
 * Reads the box arguments once in onCreate, then builds the view in onViewCreated. The view is a
 * three-column grid of contents and a receive button that is either counting down or ready.
 * startCountdown and reset are the only two paths for the button state, and the timer field links
 * them. A tap on the enabled button calls the receive API. Its success reply goes out on the event
 * bus and closes the dialog; a failure only shows a toast.
 */
package com.mm.michat.zego.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.zego.model.OnlineBoxContentEntity;
import com.mm.michat.zego.model.OpenOnLineBoxEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.LiveApi;
import unnamed.LiveRoomData;
import unnamed.LiveRoomUtils;
import unnamed.ToastUtil;

/**
 * The live room's online treasure box (在线宝箱): what is inside ("data"), and a button that counts
 * down the seconds left ("box_time") and then lets the user receive box "chest_id". The received
 * box's reply is posted as a "receive_online_box" room event.
 */
public class OnLiveBoxDialog extends BaseDialogFragment {
    public ImageView iv_close;
    public TextView tv_title;
    public TextView tv_receive;
    public EasyRecyclerView recycler_view;

    /**
     * Filled from the arguments in onCreate; boxTime is in seconds and is 0 when the argument is
     * absent.
     */
    private String chestId;
    private int boxTime;
    /**
     * Starts as an empty list so the adapter works without a "data" argument; it is replaced by
     * the argument list when one is given.
     */
    private List<OnlineBoxContentEntity> contents = new ArrayList<>();
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_online_box;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read in onCreate, before any view exists, so the values survive view
        // re-creation while the fragment lives.
        Bundle args = getArguments();
        if (args != null) {
            chestId = args.getString("chest_id");
            boxTime = args.getInt("box_time");
            ArrayList<OnlineBoxContentEntity> data = args.getParcelableArrayList("data");
            if (data != null) {
                contents = data;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only the background is made transparent; the window keeps its default size and gravity,
        // unlike the bottom sheets.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_title.setText("在线宝箱");
        // Contents are laid out three per row.
        recycler_view.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recycler_view.setAdapter(new ContentAdapter());
        // A zero or negative time means the box is ready at once, so the button starts enabled.
        if (boxTime > 0) {
            startCountdown(boxTime);
        } else {
            reset();
        }
    }

    private void startCountdown(int seconds) {
        // The button is disabled for the whole countdown; onViewClick also checks isEnabled, so
        // taps do nothing until the countdown ends.
        tv_receive.setEnabled(false);
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long s = millisUntilFinished / 1000;
                // Example: 125 seconds left shows "02:05后可领取". The format uses the default locale.
                tv_receive.setText(String.format("%02d:%02d后可领取", s / 60, s % 60));
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
        timer.start();
    }

    /** The countdown is over: the box can be received. */
    public void reset() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (tv_receive != null) {
            tv_receive.setEnabled(true);
            tv_receive.setText("领取");
        }
    }

    /** Closes the dialog if it is showing. */
    public void dismissBox() {
        if (getDialog() != null && getDialog().isShowing()) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Close always works. Receive works only while the button is enabled, that is after the
     * countdown or reset.
     */
    public void onViewClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.tv_receive && tv_receive.isEnabled()) {
            LiveApi.getInstance().receiveOnlineBox(chestId, new DataCallback<OpenOnLineBoxEntity>() {
                @Override
                public void onSuccess(OpenOnLineBoxEntity data) {
                    // A null reply posts no event, but the dialog still closes.
                    if (data != null) {
                        EventBus.getDefault().post(new LiveRoomData("receive_online_box", data.getData()));
                    }
                    dismissBox();
                }

                @Override
                public void onFail(int errno, String errmsg) {
                    // On failure the dialog stays open and the button stays enabled, so the user
                    // can try again.
                    ToastUtil.postShortToast(errmsg);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so its ticks cannot write to the button after the view is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    /**
     * Builds each cell in code instead of from a layout: a vertical LinearLayout whose child 0 is
     * the icon and child 1 is the label. onBindViewHolder relies on that child order.
     */
    private class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout item = new LinearLayout(parent.getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            // A 48 dp icon converted to pixels: at density 3.0 that is 144 px. The cast truncates
            // any fraction.
            int size = (int) (48 * parent.getResources().getDisplayMetrics().density);
            ImageView image = new ImageView(parent.getContext());
            item.addView(image, new LinearLayout.LayoutParams(size, size));
            TextView text = new TextView(parent.getContext());
            text.setTextSize(12);
            item.addView(text);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            OnlineBoxContentEntity entity = contents.get(position);
            LinearLayout item = (LinearLayout) holder.itemView;
            LiveRoomUtils.loadImage(entity.getUrl(), (ImageView) item.getChildAt(0));
            ((TextView) item.getChildAt(1)).setText(entity.getName() + " x" + entity.getNum());
        }

        @Override
        public int getItemCount() {
            return contents.size();
        }
    }
}
