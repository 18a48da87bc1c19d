/*
 * Shows a centered dialog for ending a relationship with another user. initView fills an HTML
 * message from the FriendInfo2 passed in. The relieve button opens a ConfirmDialog2 whose positive
 * button calls relieveFriendship. Success broadcasts two EventBus events and shows the server's
 * reply, while failure shows an error or, for code 502, a balance message plus a URL handoff; each
 * of these results then dismisses this dialog.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.widget.BaseCenterDialog;

import unnamed.ConfirmDialog2;
import unnamed.DataCallback;
import unnamed.FriendInfo2;
import unnamed.ItemType;
import unnamed.ProfileSlotH;
import unnamed.RandomUserRequest;
import unnamed.ToastUtil;
import unnamed.UrlHandler;
import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class RelieveFriendlyDialog extends BaseCenterDialog {


    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.tv_relieve)
    public TextView tvRelieve;
    @BindView(R.id.rb_relieve)
    public RoundButton rbRelieve;
    Unbinder unbinder;


    /**
     * Set only by the one-arg constructor. initView reads its nickname, friendtitle and goldcoin,
     * and the confirm action reads its userid, so it must be non-null before the view is built.
     */
    FriendInfo2 friendInfo;

    public RelieveFriendlyDialog(){
    }

    @SuppressLint("ValidFragment")
    public RelieveFriendlyDialog(FriendInfo2 friendInfo) {
        this.friendInfo=friendInfo;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.center_relievefriendly;
    }

    @Override
    public void initView(View view) {
        // Binding here and unbinding in onDestroyView keeps the three @BindView fields valid only
        // while the view exists.
        unbinder = ButterKnife.bind(this, view);

        // Wraps the nickname, relationship title and coin cost each in a colored font tag and
        // appends the app's coin name; Html.fromHtml turns the tags into styled spans.
        String text="解除与“<font color='#ffce21'>"+friendInfo.nickname +"</font>”之间的“<font color='#ffce21'>"+friendInfo.friendtitle+"</font>”关系,需要“<font color='#ffce21'>"+friendInfo.goldcoin+"</font>”个"+ MiChatApplication.goldName;
        tvRelieve.setText(Html.fromHtml(text));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_close, R.id.rb_relieve})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rb_relieve:
                ConfirmDialog2 ex2=new ConfirmDialog2(getContext()).build();
                ex2.setMessage("确认和她解除关系？");
                ex2.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new RandomUserRequest().relieveFriendship(friendInfo.userid, new DataCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                // Notifies EventBus subscribers of ItemType and ProfileSlotH, then
                                // shows the returned string as a toast before closing.
                                EventBus.getDefault().post(new ItemType("all"));
                                EventBus.getDefault().post(new ProfileSlotH());
                                ToastUtil.postShortToast(data);
                                dismiss();
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                // Only code 502 gets special handling: a fixed balance message
                                // built from the coin name, with errMsg passed to UrlHandler as a
                                // URL. Any other code shows errMsg directly.
                                if (errCode==502){
                                    ToastUtil.postShortToast(MiChatApplication.goldName+"余额不足");
                                    // The callback can run after the dialog is detached, when
                                    // getContext returns null; the application instance then
                                    // serves as UrlHandler's context.
                                    if (getContext()!=null) {
                                        UrlHandler.handleUrl(errMsg, getContext());
                                    }else{
                                        UrlHandler.handleUrl(errMsg, MiChatApplication.instance());
                                    }
                                }else{
                                    ToastUtil.postShortToast(errMsg);
                                }
                                dismiss();
                            }
                        });
                    }
                });

                ex2.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // View.OnClickListener declares only onClick, so this dismiss closes
                        // RelieveFriendlyDialog itself.
                        dismiss();
                    }
                });
                ex2.show();
                break;
        }
    }
}
