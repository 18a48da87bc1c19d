package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SquareImageView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.home.ui.widget.ObservableScrollView;

/**
 * SetUserInfoActivity4: the screen whose views SetUserInfoActivity4Binder binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class SetUserInfoActivity4 extends MichatBaseActivity {

    public View spiteLine;

    public SquareImageView ivHeadpho;
    public ImageView ivBack;
    public RoundButton rbSave;
    public RoundButton rbChangeheadpho;
    public ObservableScrollView obsContent;
    public RelativeLayout toolBar;
    public TextView topNickname;
    public RoundButton rb_examine;
    public TextView stvNickname;
    public RelativeLayout layoutNickname;
    public TextView stvBirthday;
    public RelativeLayout layoutBirthday;
    public TextView stvArea;
    public RelativeLayout layoutArea;
    public TextView stvHeight;
    public RelativeLayout layoutHeight;
    public TextView stvWc;
    public RelativeLayout layoutWc;
    public TextView stvWork;
    public RelativeLayout layoutWork;
    public TextView stvMemotext;
    public RelativeLayout layoutMemotext;
    public TextView stvMemosound;
    public CardView cardPalymemosound;
    public ImageView ivStatus;
    public TextView tvCountdown;
    public ImageView ivResetmemosound;
    public RelativeLayout layoutMemoSound;
    public RelativeLayout layoutEmotion;
    public TextView tvEmotion;
    public TextView labelHint;
    public FlowLayout selectLabel;
    public RelativeLayout layoutLabel;
    public LinearLayout layoutSelflabel;
    public TextView tvLikelabelhint;
    public FlowLayout selectLikelabel;
    public RelativeLayout layoutLikelabel;
    public LinearLayout layoutSelflikeable;
    public TextView tvBaseinfocount;
    public TextView tvSelfinfocount;
    public TextView tvOtherinfocount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_user_info4;
    }
}
