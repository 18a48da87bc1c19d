/*
 * onCreate binds the views and calls initRows, and every onResume runs load, which fills the rows
 * through show and the overridable showRest. A tap on any row goes through the shared listener to
 * onRowClicked, which reads the current values from info. Editor pages are opened without asking
 * for a result, while dialogs save through save, which calls load again. The voice player lives in
 * player and is shared by playVoice, stopVoice and the progress runnable, and showPlaying keeps
 * the button and bar in step. Subclasses replace initRows, showRest and showPlaying, and reuse
 * listen and showHead.
 */
package com.mm.michat.personal.ui.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.bumptech.glide.Glide;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.ui.activity.verifynew.AnchorHeadImageActivity;
import com.mm.michat.personal.ui.widget.LabelTextviewForUserinfo;

import java.util.Calendar;

import unnamed.AccountApi;
import unnamed.DataCallback;
import unnamed.RechargeHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;

/**
 * Edits the own profile (UserInfoNavigator.openUserProfile with "userid"/"headpho",
 * RechargeHelper.openMyInfo with "needreturn"). It loads the profile (AccountApi.fetchPersonalInfo)
 * each time it comes to the front and shows head photo, nickname, birthday, area, height, wc,
 * interest, work, signature, emotional state, voice signature and both label sets. Each row edits
 * its field: nickname, signature and interest in their editor pages, birthday in a date picker,
 * the other texts in an input dialog, all saved as that profile field
 * (AccountApi.updateFieldValue); the labels in SetUserLabelActivity / SetUserLikeLabelActivity;
 * the voice signature is recorded in NewSelfMemosoundActivity and played here; the head photo is
 * changed in AnchorHeadImageActivity and the face check is started from its row. SetUserInfoActivity4
 * shows the same profile in its own layout: it sets up its own rows (initRows), shows its own
 * interest and voice rows (showRest) and its own playing state (showPlaying).
 */
public class SetUserInfoActivity extends MichatBaseActivity {

    public ImageView ivHeadpho;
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


    /**
     * The last profile that load delivered. onRowClicked reads current values from it, and it
     * stays null until the first successful fetch.
     */
    private PersonalInfo info;
    /**
     * The single voice-signature player. It is non-null from playVoice until stopVoice releases
     * it, and both the play toggle and the progress runnable test it.
     */
    private MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before initRows because initRows, and the subclass's version of it, use
        // them at once.
        ButterKnife.bind(this);
        initRows();
    }

    /** The title bar, the head photo and the rows that take a tap. */
    protected void initRows() {
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("编辑资料", R.color.TitleBarTextColorPrimary);
        // A head photo passed by the caller shows before the profile load finishes. Without one,
        // the session's photo is used.
        String headpho = getIntent().getStringExtra("headpho");
        if (StringUtils.isEmpty(headpho)) {
            headpho = UserSession.getHeadpho();
        }
        showHead(headpho);
        // Some of these rows, such as the face check, interest and record buttons, are listened on
        // only here. SetUserInfoActivity4 wires its own set instead.
        listen(addheadpho, ivHeadpho, faceAuthLayout, layoutNickname, layoutBirthday, layoutArea,
                layoutHeight, layoutWc, layoutInterest, layoutWork, layoutMemotext, layoutEmotion, layoutLabel,
                layoutLikelabel, ibTranscribe, ibReplace, ibPlay);
        // The bar only shows playback progress, which the progress runnable drives, so the user
        // cannot seek with it.
        seekbarTime.setEnabled(false);
    }

    /** A tap on any of the rows goes to onRowClicked. */
    protected void listen(View... rows) {
        // One listener serves all rows, and onRowClicked tells them apart by view id.
        View.OnClickListener rowClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRowClicked(v);
            }
        };
        for (View row : rows) {
            row.setOnClickListener(rowClick);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every return to the front is how values saved in the editor pages reach
        // this screen, since those pages are started without a result request.
        load();
    }

    @Override
    protected void onDestroy() {
        // Releases the player and removes the pending progress callback before the activity is
        // torn down.
        stopVoice();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Only callers that passed "needreturn" get RESULT_OK. Otherwise the result is left as it
        // was.
        if (getIntent().getBooleanExtra("needreturn", false)) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    private void load() {
        AccountApi.getInstance().fetchPersonalInfo(new PersonalInfo(), new DataCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo data) {
                // A reply that arrives while the page is closing, or an empty reply, is dropped:
                // no view is touched and info keeps its previous value.
                if (isFinishing() || data == null) {
                    return;
                }
                info = data;
                show(data);
            }

            @Override
            public void onFail(int code, String message) {
                // Code -1 shows a fixed network-failure text, and any other failure shows the
                // server's message. The rows keep what they showed before.
                ToastUtil.postShortToast(code == -1 ? "网络连接失败，请稍后重试" : message);
            }
        });
    }

    private void show(PersonalInfo data) {
        // Missing values read "未填写" through orHint. showRest runs last because subclasses replace
        // it with their own rows.
        showHead(data.headpho);
        stvNickname.setText(orHint(data.nickname));
        stvBirthday.setText(orHint(data.birthday));
        stvArea.setText(orHint(data.area));
        stvHeight.setText(orHint(data.height));
        stvWc.setText(orHint(data.wc));
        stvWork.setText(orHint(data.work));
        stvMemotext.setText(orHint(data.memoText));
        tvEmotion.setText(orHint(data.married));
        showLabels(selectLabel, labelHint, data.label);
        showLabels(selectLikelabel, tvLikelabelhint, data.likelabel);
        showRest(data);
    }

    /** The interest row and the voice signature row. */
    protected void showRest(PersonalInfo data) {
        stvInterest.setText(orHint(data.interest));
        boolean hasVoice = !StringUtils.isEmpty(data.memoSound);
        layoutHasmemovoice.setVisibility(hasVoice ? View.VISIBLE : View.GONE);
        layoutNomemovoice.setVisibility(hasVoice ? View.GONE : View.VISIBLE);
        // A missing length counts as "0", so the row still reads 0".
        String seconds = StringUtils.isEmpty(data.memomemotime) ? "0" : data.memomemotime;
        tvMemotime.setText(seconds + "\"");
        tvMemomemotime.setText(hasVoice ? seconds + "\"" : "未录制");
        // Max is in milliseconds to match getCurrentPosition in the progress runnable, and it is
        // floored at one second so it is never 0. For example, "15" gives 15000 and "0" gives
        // 1000.
        seekbarTime.setMax(Math.max(1, StringUtils.toInt(seconds)) * 1000);
    }

    protected void showHead(String url) {
        // An empty URL leaves the image already shown, such as the one set by initRows.
        if (!StringUtils.isEmpty(url)) {
            Glide.with(this).load(url).placeholder(R.drawable.head_default).into(ivHeadpho);
        }
    }

    private static String orHint(String value) {
        return StringUtils.isEmpty(value) ? "未填写" : value;
    }

    /** Labels come as "a|b|c"; none shows the hint instead. */
    private void showLabels(FlowLayout flow, TextView hint, String labels) {
        // The flow is cleared first so the reload on every onResume does not add the chips twice.
        flow.removeAllViews();
        if (StringUtils.isEmpty(labels)) {
            hint.setVisibility(View.VISIBLE);
            flow.setVisibility(View.GONE);
            return;
        }
        hint.setVisibility(View.GONE);
        flow.setVisibility(View.VISIBLE);
        // The brackets make | a literal in the regex split. For example, "a||b" gives a, an empty
        // piece and b, and the empty piece is skipped below.
        for (String label : labels.split("[|]")) {
            if (StringUtils.isEmpty(label)) {
                continue;
            }
            LabelTextviewForUserinfo chip = new LabelTextviewForUserinfo(this);
            chip.setText(label);
            chip.setTextColor(Color.parseColor("#ff5b8c"));
            flow.addView(chip);
        }
    }

    private void onRowClicked(View v) {
        // Falls back to a new PersonalInfo, so taps still work before the first load has finished.
        PersonalInfo data = info == null ? new PersonalInfo() : info;
        int id = v.getId();
        // The back, save, change-photo, memo-sound card and reset ids belong to
        // SetUserInfoActivity4's layout. Listening on them there routes them here as well.
        if (id == R.id.iv_back || id == R.id.rb_save) {
            finish();
        } else if (id == R.id.addheadpho || id == R.id.rb_changeheadpho) {
            startActivity(new Intent(this, AnchorHeadImageActivity.class).putExtra("truthMan", false));
        } else if (id == R.id.iv_headpho) {
            // Only a null photo falls back to the session's. The preview receives it as "headpho".
            String url = data.headpho == null ? UserSession.getHeadpho() : data.headpho;
            startActivity(new Intent(this, SingleHeadPhoPreviewActivity.class).putExtra("headpho", url));
        } else if (id == R.id.face_auth_layout) {
            RechargeHelper.startAuthFlow(this, true);
        } else if (id == R.id.layout_nickname) {
            // Editor pages get the current text as "content" and are not asked for a result.
            // onResume reloads instead.
            startActivity(new Intent(this, SetNicknameActivity.class).putExtra("content", data.nickname));
        } else if (id == R.id.layout_memotext) {
            startActivity(new Intent(this, SetMemotextActivity.class).putExtra("content", data.memoText));
        } else if (id == R.id.layout_interest) {
            startActivity(new Intent(this, SetInterestActivity.class).putExtra("content", data.interest));
        } else if (id == R.id.layout_birthday) {
            pickBirthday(data.birthday);
        } else if (id == R.id.layout_area) {
            // Free-text fields go through the input dialog, and height gets a numeric input type.
            input("所在地", "area", data.area, InputType.TYPE_CLASS_TEXT);
        } else if (id == R.id.layout_height) {
            input("身高", "height", data.height, InputType.TYPE_CLASS_NUMBER);
        } else if (id == R.id.layout_wc) {
            input("三围", "wc", data.wc, InputType.TYPE_CLASS_TEXT);
        } else if (id == R.id.layout_work) {
            input("职业", "work", data.work, InputType.TYPE_CLASS_TEXT);
        } else if (id == R.id.layout_emotion) {
            input("情感状态", "married", data.married, InputType.TYPE_CLASS_TEXT);
        } else if (id == R.id.layout_label) {
            RechargeHelper.openMyselfLabel(this, data.label);
        } else if (id == R.id.layout_likelabel) {
            RechargeHelper.openLikeLabel(this, data.likelabel);
        } else if (id == R.id.ib_transcribe || id == R.id.ib_replace || id == R.id.layout_memosound
                || id == R.id.iv_resetmemosound) {
            // The current player is released before the recorder opens.
            stopVoice();
            RechargeHelper.openSelfMemoSound(this);
        } else if (id == R.id.ib_play || id == R.id.card_palymemosound) {
            // The same buttons toggle playback: a live player is stopped, and otherwise playback
            // of the stored memoSound starts.
            if (player != null) {
                stopVoice();
            } else {
                playVoice(data.memoSound);
            }
        }
    }

    private void pickBirthday(String current) {
        // Without a usable stored date, the picker opens at 1 January twenty years before the
        // current year.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR) - 20;
        int month = 0;
        int day = 1;
        // Only a yyyy-m-d date is read. For example, "1995-3-7" opens at year 1995, month index 2
        // and day 7, because DatePickerDialog counts months from 0.
        if (!StringUtils.isEmpty(current) && current.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            String[] parts = current.split("-");
            year = StringUtils.toInt(parts[0]);
            month = StringUtils.toInt(parts[1]) - 1;
            day = StringUtils.toInt(parts[2]);
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d) {
                // The chosen date is saved zero-padded with the month shifted back to 1-based. For
                // example, 1995, 2, 7 becomes "1995-03-07".
                save("birthday", String.format("%04d-%02d-%02d", y, m + 1, d));
            }
        }, year, month, day).show();
    }

    private void input(String title, final String key, String current, int inputType) {
        final EditText editText = new EditText(this);
        editText.setInputType(inputType);
        // The current value is filled in with the cursor at its end so it can be edited in place.
        if (!StringUtils.isEmpty(current)) {
            editText.setText(current);
            editText.setSelection(current.length());
        }
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String value = editText.getText().toString().trim();
                        // A blank or whitespace-only entry is not saved, so a field cannot be
                        // cleared through this dialog.
                        if (!StringUtils.isEmpty(value)) {
                            save(key, value);
                        }
                    }
                })
                .show();
    }

    private void save(String key, String value) {
        AccountApi.getInstance().updateFieldValue(key, value, new DataCallback<String>() {
            @Override
            public void onSuccess(String message) {
                ToastUtil.postShortToast("保存成功");
                // Reloading after a save shows the value as the server now holds it, rather than
                // what was typed.
                load();
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.postShortToast(code == -1 ? "网络连接失败，请稍后重试" : message);
            }
        });
    }

    private void playVoice(String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        try {
            // A fresh player is created for each play. prepareAsync returns at once, and playback
            // starts in onPrepared.
            player = new MediaPlayer();
            player.setDataSource(url);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoice();
                }
            });
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // If stopVoice released or replaced this player before preparing finished, it
                    // no longer matches the field and is not started.
                    if (mp != player) {
                        return;
                    }
                    mp.start();
                    showPlaying(true);
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    stopVoice();
                    ToastUtil.postShortToast("播放失败");
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            stopVoice();
            ToastUtil.postShortToast("播放失败");
        }
    }

    /**
     * Copies the play position into the bar every 200 ms, and stops rescheduling itself once
     * player is null.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                seekbarTime.setProgress(player.getCurrentPosition());
                seekbarTime.postDelayed(this, 200);
            }
        }
    };

    private void stopVoice() {
        if (player != null) {
            player.release();
            player = null;
        }
        // Runs even when there is no player, so the button and bar always end in the stopped
        // state.
        showPlaying(false);
    }

    protected void showPlaying(boolean playing) {
        ibPlay.setSelected(playing);
        // Progress restarts from zero on both start and stop.
        seekbarTime.setProgress(0);
        if (playing) {
            // The first update comes 200 ms after playback starts, and the runnable then reposts
            // itself.
            seekbarTime.postDelayed(progress, 200);
        } else {
            seekbarTime.removeCallbacks(progress);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_user_info;
    }
}
