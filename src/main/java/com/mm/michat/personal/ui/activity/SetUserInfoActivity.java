package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.FlowLayout;

/**
 * SetUserInfoActivity: the screen whose views SetUserInfoBinding binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class SetUserInfoActivity extends MichatBaseActivity {

    public CircleImageView ivHeadpho;
    public TextView tvReference;
    public SuperTextView stvbindweixin;
    public SuperTextView stvbindqq;
    public ImageView divider01;
    public RelativeLayout addheadpho;
    public RelativeLayout layoutNomemovoice;
    public ImageButton ibTranscribe;
    public RelativeLayout layoutHasmemovoice;
    public TextView tvMemotime;
    public AppCompatSeekBar seekbarTime;
    public ImageButton ibPlay;
    public ImageButton ibReplace;
    public RelativeLayout faceAuthLayout;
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
    public TextView stvInterest;
    public RelativeLayout layoutInterest;
    public TextView stvWork;
    public RelativeLayout layoutWork;
    public TextView stvMemotext;
    public RelativeLayout layoutMemotext;
    public TextView tvMemomemotime;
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
    public ImageView divider03;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_user_info;
    }
}
