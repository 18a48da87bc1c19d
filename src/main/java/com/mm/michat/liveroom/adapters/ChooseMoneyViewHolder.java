/*
 * Row holder that shows an integer amount and marks its row selected when the row's adapter
 * position equals the first slot of an array that every row shares.
 */
package com.mm.michat.liveroom.adapters;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;

import butterknife.ButterKnife;
import unnamed.BaseViewHolder2;

/**
 * One amount a red envelope can hold (SendRedEnvelopesDialog); the chosen one is shown selected.
 */
public class ChooseMoneyViewHolder extends BaseViewHolder2<Integer> {
    public LinearLayout ll_money;
    public TextView tv_money;
    public TextView tv_money_text;

    private final int[] selected;

    /** selected[0] holds the chosen position, shared by all rows of the list. */
    public ChooseMoneyViewHolder(ViewGroup parent, int[] selected) {
        super(parent, R.layout.item_choose_money);
        this.selected = selected;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(Integer data) {
        tv_money.setText(String.valueOf(data));
        // The position is compared only at bind time, so after selected[0] changes the rows must
        // be rebound to update; for example, selected[0]=2 highlights only the row at position 2.
        ll_money.setSelected(getAdapterPosition() == selected[0]);
    }
}
