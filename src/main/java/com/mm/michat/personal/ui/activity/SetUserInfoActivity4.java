/*
 * Keeps the parent's load, row dispatch, dialogs and player, and replaces its hooks for the
 * large-photo layout. The parent's onCreate binds the views and then calls this initRows, which
 * wires this layout's own buttons and rows. Each load ends in this showRest, which fills the
 * header, review badge, voice card and per-section counts. showPlaying here only flips the status
 * icon.
 */
package com.mm.michat.personal.ui.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.home.ui.widget.ObservableScrollView;

import unnamed.StringUtils;
import unnamed.UserSession;

/**
 * The own profile in the large-photo layout: the head photo on top (changed in
 * AnchorHeadImageActivity, marked while a new one is under review), the nickname, and the rows of
 * base, self and other information with how many of each are filled. It loads the profile
 * (AccountApi.fetchPersonalInfo) each time it comes to the front; each row edits its field as
 * SetUserInfoActivity does (editor pages, date picker, input dialog, all saved as that profile field
 * with AccountApi.updateFieldValue; labels in their pages; the voice signature recorded in
 * NewSelfMemosoundActivity and played here), all of which it takes from SetUserInfoActivity.
 * "完成" and back close the page.
 */
public class SetUserInfoActivity4 extends SetUserInfoActivity {

    public View spiteLine;

    public ImageView ivBack;
    public RoundButton rbSave;
    public RoundButton rbChangeheadpho;
    public ObservableScrollView obsContent;
    public RelativeLayout toolBar;
    public TextView topNickname;
    public RoundButton rb_examine;
    public TextView stvMemosound;
    public CardView cardPalymemosound;
    public ImageView ivStatus;
    public TextView tvCountdown;
    public ImageView ivResetmemosound;
    public RelativeLayout layoutMemoSound;
    public TextView tvBaseinfocount;
    public TextView tvSelfinfocount;
    public TextView tvOtherinfocount;

    @Override
    protected boolean hasTitleBar() {
        // The back arrow and the done button are in the layout itself, and onRowClicked closes the
        // page for both.
        return false;
    }

    @Override
    protected void initRows() {
        // Does not call the parent's initRows, so the head photo comes only from the session. The
        // interest, face-check and record-button rows are never listened on here.
        showHead(UserSession.getHeadpho());
        rbSave.setText("完成");
        rbChangeheadpho.setText("更换头像");
        listen(ivBack, rbSave, rbChangeheadpho, ivHeadpho, layoutNickname, layoutBirthday, layoutArea,
                layoutHeight, layoutWc, layoutWork, layoutMemotext, layoutEmotion, layoutLabel, layoutLikelabel,
                layoutMemoSound, cardPalymemosound, ivResetmemosound);
    }

    @Override
    protected void showRest(PersonalInfo data) {
        topNickname.setText(data.nickname);
        // The badge shows while checkHeadpho is set and differs from the current headpho.
        rb_examine.setVisibility(!StringUtils.isEmpty(data.checkHeadpho) && !data.checkHeadpho.equals(data.headpho) ? View.VISIBLE : View.GONE);
        rb_examine.setText("审核中");
        boolean hasVoice = !StringUtils.isEmpty(data.memoSound);
        cardPalymemosound.setVisibility(hasVoice ? View.VISIBLE : View.GONE);
        ivResetmemosound.setVisibility(hasVoice ? View.VISIBLE : View.GONE);
        stvMemosound.setText(hasVoice ? "" : "未录制");
        tvCountdown.setText((StringUtils.isEmpty(data.memomemotime) ? "0" : data.memomemotime) + "\"");
        // Counts the filled fields in each section. For example, with only nickname and area set
        // this reads "2/6".
        tvBaseinfocount.setText(count(data.nickname, data.birthday, data.area, data.height, data.wc, data.work) + "/6");
        tvSelfinfocount.setText(count(data.memoText, data.memoSound, data.married) + "/3");
        tvOtherinfocount.setText(count(data.label, data.likelabel) + "/2");
    }

    /** How many of the values are filled in. */
    private static int count(String... values) {
        int filled = 0;
        for (String value : values) {
            if (!StringUtils.isEmpty(value)) {
                filled++;
            }
        }
        return filled;
    }

    @Override
    protected void showPlaying(boolean playing) {
        // Only the icon changes, so the progress runnable is never posted on this page.
        ivStatus.setSelected(playing);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_user_info4;
    }
}
