/*
 * Full-screen, untitled dialog-style activity showing a title, an HTML message, an action button
 * and an optional secondary link, all filled from a CommonHintBean read from the launching intent
 * under the key "CommonHintBean". getIntentData stores the bean that initView later uses. initView
 * finds the views, fills them from the bean and then wires the click listeners. While filling, it
 * sets the rightTag field, which the commit button reads when clicked. Each of the three clickable
 * views finishes the activity after its action.
 */
package com.mm.michat.common.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlRoundButton;

import unnamed.RechargeHelper;
import unnamed.StringUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.UrlHandler;
import unnamed.Result;

public class CommonButtonWithXiaoMiShu extends MichatBaseActivity implements View.OnClickListener{
    private CommonHintBean hintBean;
    private String rightTag;
    private TextView tvTitle;
    private ImageView imgClose;
    private TextView tvContent;
    private TextView tvXiaomishu;
    private AlxUrlRoundButton commitButton;
    private int height;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        hintBean = getIntent().getParcelableExtra("CommonHintBean");
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // requestWindowFeature only takes effect before the content view is set, which is why
        // these window calls sit in beforeCreate rather than in initView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_button_with_xiaomishu;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    public void setHeight(int height){
        this.height=height;
    }

    @Override
    protected void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        imgClose = (ImageView) findViewById(R.id.img_close);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvXiaomishu = (TextView) findViewById(R.id.tv_xiaomishu);
        commitButton = (AlxUrlRoundButton) findViewById(R.id.tv_commit_round);
         // The views must be found first because every setter writes to them; populateFromBean
         // also sets rightTag, which the commit listener reads at click time.
         populateFromBean();
         bindClickListeners();

    }


    @Override
    public void onClick(View v) {

    }


    /**
     * Renders the message as HTML and shows the view, while an empty message hides it; any
     * exception from parsing or from a null tvContent is caught and printed, leaving the view as
     * it was.
     */
    public void setMessage(String message) {
        try {
            if (!StringUtils.isEmpty(message)) {
                tvContent.setText(Html.fromHtml(message));

                tvContent.setVisibility(View.VISIBLE);
            } else {
                tvContent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike setMessage, this runs outside a try block, so failures here propagate to the caller.
     */
    public void setTitle(String title) {
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);

        }
    }
    private void bindClickListeners() {


        // Each view is null-checked because findViewById returns null when the layout has no view
        // with that id.
        if(tvXiaomishu!=null){
            tvXiaomishu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The secondary link hands control to RechargeHelper.goBack and then closes
                    // this dialog.
                    RechargeHelper.goBack(CommonButtonWithXiaoMiShu.this);
                    finish();
                }
            });

        }
        if(commitButton!=null){
            commitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A positive needEvent takes priority and is posted on EventBus as a Result
                    // holding the number as text; for example, needEvent 3 posts Result("3", "").
                    // Only when there is no bean, or needEvent is zero or negative, is the
                    // rightTag link opened, and only if it is non-empty. In every case the dialog
                    // then finishes.
                    if (hintBean != null && hintBean.needEvent > 0) {
                        EventBus.getDefault().post(new Result("" + hintBean.needEvent, ""));

                    } else if (!TextUtils.isEmpty(rightTag))
                        UrlHandler.handleUrl(rightTag, CommonButtonWithXiaoMiShu.this);
                    finish();

                }
            });
        }

        if(imgClose!=null){
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finish();


                }
            });
        }

    }

    private void populateFromBean() {
        // Without a bean the views keep their layout defaults and rightTag stays null, so the
        // commit button only finishes the dialog.
        if (hintBean != null) {
            setTitle(hintBean.hintTitle);
            setMessage(hintBean.hintContent);
            setButtonText(hintBean.positiveName);
            setRightTag(hintBean.positiveShortLink);
            setXiaoMiShuVisibility(hintBean.needXiaoMiShu);
        }
    }



    /**
     * Empty text leaves the button's layout text in place rather than blanking it.
     */
    public void setButtonText(final String rightButtonText) {
        if (commitButton != null) {
            if (!TextUtils.isEmpty(rightButtonText)) {
                commitButton.setText(rightButtonText);
            }
        }
    }

    public void setXiaoMiShuVisibility(final int visibility) {
        if (tvXiaomishu != null) {
            // Only the value 1 shows the link; 0 or any other number hides it, so needXiaoMiShu 2
            // also hides it.
            if (visibility == 1) {
                tvXiaomishu.setVisibility(View.VISIBLE);
            } else {
                tvXiaomishu.setVisibility(View.GONE);
            }
        }
    }

    public void setRightTag(String rightTag) {
        this.rightTag = rightTag;
    }
}
