/*
 * Fills one rank-list row from a RankModel. The constructor binds the views and keeps the list's
 * datatype and timetype. setData then picks the hidden or the real identity and shows either the
 * lady or the man info block according to datatype. It also builds the value title from both
 * strings. Every optional view is set in both directions, so a recycled row carries nothing over.
 */
package com.mm.michat.home.adapter;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mm.framework.widget.AutofitTextView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.model.RankModel;

import unnamed.BaseViewHolder2;
import unnamed.ImageLoader2;
import unnamed.StringUtils;

/**
 * One row (from the 4th place on) of a rank list: head, nickname, age and star sign for the
 * charm (nvshen) list or age and height for the rich (fuhao) list, signature, and the rank value
 * with its title (日/周/月 魅力值 or 富豪值). Hidden users show as 神秘人.
 */
public class UserRankViewHolder extends BaseViewHolder2<RankModel> {
    public AutofitTextView rbKaitong;
    public CircleImageView cirheadpho;
    public LinearLayout ll_Info;
    public TextView nickname;
    public LinearLayout layoutLadyUserInfo;
    public RoundButton rbLadyAge;
    public RoundButton rbLadyWc;
    public LinearLayout layoutManUserInfo;
    public RoundButton rbManAge;
    public RoundButton rbManaa;
    public TextView tvMemotext;
    public TextView tvRankcharmtitle;
    public TextView tvRankcharmvalue;
    public ImageView ivRankupdown;
    FragmentManager fragmentManager;
    String datatype;
    String timetype;

    public UserRankViewHolder(ViewGroup parent, FragmentManager fragmentManager, String datatype, String timetype) {
        super(parent, R.layout.item_userrank);
        ButterKnife.bind(this, itemView);
        this.fragmentManager = fragmentManager;
        this.datatype = datatype;
        this.timetype = timetype;
    }

    private String valueTitle() {
        // Any timetype other than day, week or month, null included, gives no period prefix. For
        // example, timetype "week" with datatype "fuhao" gives 周富豪值, and "year" with "nvshen"
        // gives 魅力值.
        String period = "day".equals(timetype) ? "日" : "week".equals(timetype) ? "周" : "month".equals(timetype) ? "月" : "";
        return period + ("fuhao".equals(datatype) ? "富豪值" : "魅力值");
    }

    @Override
    public void setData(RankModel data) {
        if (data.hide == 1) {
            nickname.setText("神秘人");
            cirheadpho.setImageResource(R.drawable.head_default);
        } else {
            nickname.setText(data.nickname);
            ImageLoader2.load(getContext(), data.headpho, cirheadpho);
        }
        // Only "nvshen" selects the lady block. Any other datatype, including "fuhao" and null,
        // shows the man block with age and height.
        boolean lady = "nvshen".equals(datatype);
        layoutLadyUserInfo.setVisibility(lady ? View.VISIBLE : View.GONE);
        layoutManUserInfo.setVisibility(lady ? View.GONE : View.VISIBLE);
        if (lady) {
            rbLadyAge.setText(data.age);
            rbLadyWc.setText(data.wc);
            // The wc badge is hidden when wc is empty and shown otherwise, so a row recycled from
            // a user with a wc value does not keep it.
            rbLadyWc.setVisibility(StringUtils.isEmpty(data.wc) ? View.GONE : View.VISIBLE);
        } else {
            rbManAge.setText(data.age);
            rbManaa.setText(data.height);
            rbManaa.setVisibility(StringUtils.isEmpty(data.height) ? View.GONE : View.VISIBLE);
        }
        tvMemotext.setText(data.memotext);
        tvRankcharmtitle.setText(valueTitle());
        // A non-empty num_str wins. Otherwise the numeric num is printed; for example, an empty
        // num_str with num 1200 shows "1200".
        tvRankcharmvalue.setText(StringUtils.isEmpty(data.num_str) ? String.valueOf(data.num) : data.num_str);
        // Both views are hidden on every bind; no branch here ever shows them.
        rbKaitong.setVisibility(View.GONE);
        ivRankupdown.setVisibility(View.GONE);
    }
}
