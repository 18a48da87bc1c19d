/*
 * Shows a user's nickname and head photo and lets the viewer set or clear a remark name for that
 * user. The constructor takes the user and a Context. bindView fills the header after ButterKnife
 * binds the views, and onDestroyView releases them. Every button goes through onViewClicked.
 * Saving goes through RandomUserRequest, whose callback reports the result, posts the new name and
 * closes the dialog.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.BaseCenterDialog;

import unnamed.DataCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImageLoader2;
import unnamed.NicknameHolder;
import unnamed.RandomUserRequest;
import unnamed.ToastUtil;

/**
 * Sets the remark name (备注名) the viewer gives a user (/friend/set_user_memo_name.php); an
 * empty name clears it.
 */
public class SetMemoNameDialog extends BaseCenterDialog {
    Unbinder unbinder;
    public TextView tvNickname;
    public EditText etMemoname;
    public ImageView ivClean;
    public RoundButton rbCancle;
    public RoundButton rbClean;
    public RoundButton rbCommit;
    public LinearLayout llSetmemoname;
    public CircleImageView ivHeadpho;
    String userid;
    String headpho;
    String nickname;
    Context context;

    /**
     * No-argument form used when the system re-creates the dialog; it sets none of the fields.
     */
    public SetMemoNameDialog() {
    }

    public SetMemoNameDialog(String userid, String headpho, String nickname, Context context) {
        this.userid = userid;
        this.headpho = headpho;
        this.nickname = nickname;
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, CenterDialog style, and the background dimmed to 0.7.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog);
        setDimAmount(0.7);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_setmemoname;
    }

    @Override
    public void bindView(View view) {
        // Kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        tvNickname.setText(nickname);
        ImageLoader2.load(getContext(), headpho, ivHeadpho);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clean:
                // Clears only the input; nothing is sent.
                etMemoname.setText("");
                break;
            case R.id.rb_cancle:
                dismiss();
                break;
            case R.id.rb_clean:
                // Sends an empty name at once, which clears the remark.
                saveMemoName("");
                break;
            case R.id.rb_commit:
                // The input is trimmed, so a name of only spaces is sent as empty and also clears
                // the remark.
                saveMemoName(etMemoname.getText().toString().trim());
                break;
        }
    }

    private void saveMemoName(String memoName) {
        new RandomUserRequest().setUserMemoName(userid, memoName, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil.postShortToast("备注设置成功");
                // Listeners get the new remark, which is empty when cleared, so they can show it
                // at once.
                EventBus.getDefault().post(new NicknameHolder(memoName));
                dismiss();
            }

            @Override
            public void onFail(int errCode, String errorStr) {
                // On failure, the server's message is shown and the dialog stays open for another
                // try.
                ToastUtil.postShortToast(errorStr);
            }
        });
    }
}
