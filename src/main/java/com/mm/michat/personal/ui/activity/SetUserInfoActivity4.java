package com.mm.michat.personal.ui.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.bumptech.glide.Glide;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SquareImageView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.ui.activity.verifynew.AnchorHeadImageActivity;
import com.mm.michat.personal.ui.widget.LabelTextviewForUserinfo;
import com.mm.michat.home.ui.widget.ObservableScrollView;

import java.util.Calendar;

import unnamed.AccountApi;
import unnamed.DataCallback;
import unnamed.RechargeHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;

/**
 * The own profile in the large-photo layout: the head photo on top (changed in
 * AnchorHeadImageActivity, marked while a new one is under review), the nickname, and the rows of
 * base, self and other information with how many of each are filled. It loads the profile
 * (AccountApi.fetchPersonalInfo) each time it comes to the front; each row edits its field as
 * SetUserInfoActivity does (editor pages, date picker, input dialog, all saved as that profile field
 * with AccountApi.updateFieldValue; labels in their pages; the voice signature recorded in
 * NewSelfMemosoundActivity and played here). "完成" and back close the page.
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


    private PersonalInfo info;
    private MediaPlayer player;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        showHead(UserSession.getHeadpho());
        rbSave.setText("完成");
        rbChangeheadpho.setText("更换头像");
        View.OnClickListener rowClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRowClicked(v);
            }
        };
        for (View row : new View[]{ivBack, rbSave, rbChangeheadpho, ivHeadpho, layoutNickname, layoutBirthday, layoutArea,
                layoutHeight, layoutWc, layoutWork, layoutMemotext, layoutEmotion, layoutLabel, layoutLikelabel,
                layoutMemoSound, cardPalymemosound, ivResetmemosound}) {
            row.setOnClickListener(rowClick);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        load();
    }

    @Override
    protected void onDestroy() {
        stopVoice();
        super.onDestroy();
    }

    private void load() {
        AccountApi.getInstance().fetchPersonalInfo(new PersonalInfo(), new DataCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo data) {
                if (isFinishing() || data == null) {
                    return;
                }
                info = data;
                show(data);
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.postShortToast(code == -1 ? "网络连接失败，请稍后重试" : message);
            }
        });
    }

    private void show(PersonalInfo data) {
        showHead(data.headpho);
        stvNickname.setText(orHint(data.nickname));
        stvBirthday.setText(orHint(data.birthday));
        stvArea.setText(orHint(data.area));
        stvHeight.setText(orHint(data.height));
        stvWc.setText(orHint(data.wc));
        stvWork.setText(orHint(data.work));
        stvMemotext.setText(orHint(data.memoText));
        tvEmotion.setText(orHint(data.married));
        topNickname.setText(data.nickname);
        rb_examine.setVisibility(!StringUtils.isEmpty(data.checkHeadpho) && !data.checkHeadpho.equals(data.headpho) ? View.VISIBLE : View.GONE);
        rb_examine.setText("审核中");
        boolean hasVoice = !StringUtils.isEmpty(data.memoSound);
        cardPalymemosound.setVisibility(hasVoice ? View.VISIBLE : View.GONE);
        ivResetmemosound.setVisibility(hasVoice ? View.VISIBLE : View.GONE);
        stvMemosound.setText(hasVoice ? "" : "未录制");
        tvCountdown.setText((StringUtils.isEmpty(data.memomemotime) ? "0" : data.memomemotime) + "\"");
        tvBaseinfocount.setText(count(data.nickname, data.birthday, data.area, data.height, data.wc, data.work) + "/6");
        tvSelfinfocount.setText(count(data.memoText, data.memoSound, data.married) + "/3");
        tvOtherinfocount.setText(count(data.label, data.likelabel) + "/2");
        showLabels(selectLabel, labelHint, data.label);
        showLabels(selectLikelabel, tvLikelabelhint, data.likelabel);
    }

    private void showHead(String url) {
        if (!StringUtils.isEmpty(url)) {
            Glide.with(this).load(url).placeholder(R.drawable.head_default).into(ivHeadpho);
        }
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

    private static String orHint(String value) {
        return StringUtils.isEmpty(value) ? "未填写" : value;
    }

    /** Labels come as "a|b|c"; none shows the hint instead. */
    private void showLabels(FlowLayout flow, TextView hint, String labels) {
        flow.removeAllViews();
        if (StringUtils.isEmpty(labels)) {
            hint.setVisibility(View.VISIBLE);
            flow.setVisibility(View.GONE);
            return;
        }
        hint.setVisibility(View.GONE);
        flow.setVisibility(View.VISIBLE);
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
        PersonalInfo data = info == null ? new PersonalInfo() : info;
        int id = v.getId();
        if (id == R.id.iv_back || id == R.id.rb_save) {
            finish();
        } else if (id == R.id.rb_changeheadpho) {
            startActivity(new Intent(this, AnchorHeadImageActivity.class).putExtra("truthMan", false));
        } else if (id == R.id.iv_headpho) {
            String url = data.headpho == null ? UserSession.getHeadpho() : data.headpho;
            startActivity(new Intent(this, SingleHeadPhoPreviewActivity.class).putExtra("headpho", url));
        } else if (id == R.id.layout_nickname) {
            startActivity(new Intent(this, SetNicknameActivity.class).putExtra("content", data.nickname));
        } else if (id == R.id.layout_memotext) {
            startActivity(new Intent(this, SetMemotextActivity.class).putExtra("content", data.memoText));
        } else if (id == R.id.layout_birthday) {
            pickBirthday(data.birthday);
        } else if (id == R.id.layout_area) {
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
        } else if (id == R.id.layout_memosound || id == R.id.iv_resetmemosound) {
            stopVoice();
            RechargeHelper.openSelfMemoSound(this);
        } else if (id == R.id.card_palymemosound) {
            if (player != null) {
                stopVoice();
            } else {
                playVoice(data.memoSound);
            }
        }
    }

    private void pickBirthday(String current) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR) - 20;
        int month = 0;
        int day = 1;
        if (!StringUtils.isEmpty(current) && current.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            String[] parts = current.split("-");
            year = StringUtils.toInt(parts[0]);
            month = StringUtils.toInt(parts[1]) - 1;
            day = StringUtils.toInt(parts[2]);
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d) {
                save("birthday", String.format("%04d-%02d-%02d", y, m + 1, d));
            }
        }, year, month, day).show();
    }

    private void input(String title, final String key, String current, int inputType) {
        final EditText editText = new EditText(this);
        editText.setInputType(inputType);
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
            player = new MediaPlayer();
            player.setDataSource(url);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoice();
                }
            });
            player.prepare();
            player.start();
            ivStatus.setSelected(true);
        } catch (Exception e) {
            stopVoice();
            ToastUtil.postShortToast("播放失败");
        }
    }

    private void stopVoice() {
        if (player != null) {
            player.release();
            player = null;
        }
        ivStatus.setSelected(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_user_info4;
    }
}
