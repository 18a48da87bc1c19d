/*
 * A red-envelope send dialog. onCreateView first turns the dialog window into a full-width,
 * centred, frameless window, and the base class then inflates the layout. onViewCreated reads the
 * arguments once, fills a three-column grid with the offered amounts, and wires the tips icon, the
 * close icon and the send button. The chosen amount is kept in one shared index that the grid's
 * holders, the item click listener and the send handler all read. The send button is switched off
 * while a request is running, so only one send is in flight at a time.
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
import android.support.v7.widget.GridLayoutManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.ChooseMoneyViewHolder;
import com.mm.michat.zego.model.LiveActivityEntity;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.LiveApi;
import unnamed.LiveRoomData;
import unnamed.ToastUtil;

/**
 * Sending a red envelope in the room: the amounts the room offers (envelopes_info.price_option)
 * to pick from, the rules behind the tips icon (envelopes_info.description_faqs), and the send
 * button. Arguments: envelopes_info (LiveActivityEntity.EnvelopesInfo), room_id.
 * Send puts the chosen amount into the room (LiveApi.sendRedEnvelope); on success the room hears
 * "send_envelopes_success" with the amount (RoomFragment reloads the envelopes, tells the room and
 * lowers the shown balance by it), a refusal (e.g. a short balance) is toasted.
 */
public class SendRedEnvelopesDialog extends BaseDialogFragment {
    public RelativeLayout rl_base;
    public ImageView iv_tips;
    public ImageView iv_close;
    public RoundButton rb_send;
    public EasyRecyclerView recycler_view;

    /**
     * This is a one-element array, so the grid's holders, the click listener and the send handler
     * all share one mutable index. It starts at 0, which makes the first offered amount the
     * default choice.
     */
    private final int[] selected = {0};

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_send_red_envelopes;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content view is set, which is
        // why this happens before super.onCreateView inflates the layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Colour 0 is fully transparent, so only the layout's own drawing shows and the
            // default dialog frame does not.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // info is null when there are no arguments. In that case the grid stays empty, send stays
        // disabled and the tips icon is hidden.
        final LiveActivityEntity.EnvelopesInfo info = args != null ? (LiveActivityEntity.EnvelopesInfo) args.getParcelable("envelopes_info") : null;
        recycler_view.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        final BaseRecyclerAdapter<Integer> adapter = new BaseRecyclerAdapter<Integer>(getActivity()) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                // Every holder is given the same selected array that the click listener writes to,
                // so it can compare its position against the current choice when it is bound.
                return new ChooseMoneyViewHolder(parent, selected);
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selected[0] = position;
                // The whole grid is rebound so that each row reads the new selected[0]; otherwise
                // the previously chosen cell would keep its old look.
                adapter.notifyDataSetChanged();
            }
        });
        recycler_view.setAdapter(adapter);
        List<Integer> prices = info != null ? info.getPrice_option() : null;
        if (prices != null) {
            adapter.addAll(prices);
        }
        // Send is allowed only when there is at least one amount. The send handler reads the item
        // at selected[0], so an empty grid would have no item to read.
        rb_send.setEnabled(prices != null && !prices.isEmpty());
        // The icon is visible only when info and its FAQ list both exist. The click handler below
        // reads both without checking for null.
        iv_tips.setVisibility(info != null && info.getDescription_faqs() != null ? View.VISIBLE : View.GONE);
        iv_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder text = new StringBuilder();
                for (LiveActivityEntity.EnvelopesInfo.Description d : info.getDescription_faqs()) {
                    // Two entries (Q1, A1) and (Q2, A2) build "Q1\nA1\n\nQ2\nA2\n\n". The trim()
                    // at the DESCRIBE_KEY line then removes the trailing blank lines.
                    text.append(d.getQuestion()).append('\n').append(d.getContent()).append("\n\n");
                }
                CenterTipsDialog tips = new CenterTipsDialog();
                Bundle b = new Bundle();
                b.putString(CenterTipsDialog.TITLE_KEY, info.getDescription_title());
                b.putString(CenterTipsDialog.DESCRIBE_KEY, text.toString().trim());
                b.putBoolean(CenterTipsDialog.NEED_CANCEL_KEY, false);
                tips.setArguments(b);
                // Because it is shown through the child fragment manager, the tips dialog belongs
                // to this dialog's fragment rather than to the activity.
                tips.show(getChildFragmentManager(), "envelopes_tips");
            }
        });
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        iv_close.setOnClickListener(close);
        final String roomId = args != null ? args.getString("room_id") : null;
        rb_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With amounts [10, 50, 100] and the second cell tapped, selected[0] is 1, so
                // money is 50. The Integer from the adapter is unboxed here.
                final int money = adapter.getItem(selected[0]);
                // Disabling the button blocks repeated sends while the request runs. It is
                // re-enabled only on failure, because success closes the dialog.
                rb_send.setEnabled(false);
                LiveApi.getInstance().sendRedEnvelope(roomId, money, new DataCallback<String>() {
                    @Override
                    public void onSuccess(String content) {
                        EventBus.getDefault().post(new LiveRoomData(LiveRoomData.SEND_ENVELOPES_SUCCESS, money));
                        // The answer can arrive after the activity has saved its state. A plain
                        // dismiss would throw in that case, but dismissAllowingStateLoss does not.
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onFail(int errno, String message) {
                        // If the views were unbound before the answer arrived, rb_send can be
                        // null, so the button is only touched when it still exists.
                        if (rb_send != null) {
                            rb_send.setEnabled(true);
                        }
                        ToastUtil.postShortToast(message);
                    }
                });
            }
        });
    }
}
