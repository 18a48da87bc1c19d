/*
 * Lets the user greet a batch of users in one step. The beans in users are the same objects the
 * adapter shows, so a row tap flips a bean's isselect flag, and selectedIds and updateSendButton
 * read those flags to count and send. send checks that ids and text exist, starts QuickSendServer
 * and closes on success. reload swaps in a new batch and uses loading to keep requests from
 * overlapping.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.service.QuickSendServer;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.ui.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.ImageLoader;
import unnamed.RandomUserRequest;
import unnamed.ToastUtil;

/**
 * "Say hi" to several recommended users at once: a grid of the users (all ticked at first), a
 * greeting picked from a list or typed, and one send button that hands the ticked ids and the
 * text to QuickSendServer (type 4, one message per user). "换一批" loads another set.
 * Extras: "random_send_users_data" (RandSendUserBean), optional "scene".
 */
public class RandSendUserActivity extends MichatBaseActivity {
    /**
     * Intent extra keys for the Parcelable user batch and the optional scene text.
     */
    public static final String EXTRA_USERS = "random_send_users_data";
    public static final String EXTRA_SCENE = "scene";

    /** Greetings offered in the spinner; the first one fills the text box at start. */
    static final String[] GREETINGS = {
            "你好呀，可以认识一下吗？",
            "在吗？想和你聊聊天~",
            "看了你的资料，感觉我们很合得来",
            "嗨，今天过得怎么样？",
            "交个朋友吧，期待你的回复",
    };

    public EasyRecyclerView easyrectclerview;
    public EditText etSayhellow;
    public RoundButton rbSendmessage;
    public RelativeLayout llSaydialog;
    public ImageView ivClose;
    public ImageView ivBgrandsend;
    public Spinner niceSpinner;
    public RelativeLayout spinnerLayout;
    public TextView txtChangeRecommand;
    public TextView txtTitle;
    public TextView txtSetSwitch;

    /**
     * The working list; the adapter gets the same objects, so isselect changes made by rows are
     * seen here.
     */
    private final List<RandSendUserBean.RandSendUser> users = new ArrayList<>();
    private BaseRecyclerAdapter<RandSendUserBean.RandSendUser> adapter;
    private String scene = "";
    /**
     * True while a reload request is running; further taps on "换一批" are ignored until it ends.
     */
    private boolean loading;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_randsenduser;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        RandSendUserBean bean = intent.getParcelableExtra(EXTRA_USERS);
        if (bean != null && bean.data != null) {
            users.addAll(bean.data);
        }
        String s = intent.getStringExtra(EXTRA_SCENE);
        // A missing scene extra becomes "".
        scene = s == null ? "" : s;
        // Every user starts ticked, so sending right away greets the whole batch.
        for (RandSendUserBean.RandSendUser user : users) {
            user.isselect = true;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initHeader();

        adapter = new BaseRecyclerAdapter<RandSendUserBean.RandSendUser>(this) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new RandSendUserViewHolder(parent);
            }
        };
        easyrectclerview.setLayoutManager(new GridLayoutManager(this, 3));
        easyrectclerview.setAdapter(adapter);
        // Adds the users read from the intent; an absent or empty extra gives an empty grid and a
        // disabled send button.
        adapter.addAll(users);

        initGreetingChooser();
        // The text box starts with the first greeting, matching the spinner's first entry.
        etSayhellow.setText(GREETINGS[0]);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping the background closes the page as the close button does.
        ivBgrandsend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rbSendmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        txtChangeRecommand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        // Sets the button for the initial selection: 6 users all ticked give "打招呼(6)".
        updateSendButton();
    }

    /** The title of the page; the switch to turn the greeting off is not offered here. */
    protected void initHeader() {
        txtTitle.setText("一键打招呼");
        txtSetSwitch.setVisibility(View.GONE);
    }

    /** The list of greetings to pick from; picking one fills the text box. */
    protected void initGreetingChooser() {
        ArrayAdapter<String> greetingAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, GREETINGS);
        greetingAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        niceSpinner.setAdapter(greetingAdapter);
        niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                etSayhellow.setText(GREETINGS[position]);
                // The cursor is moved to the end of the new text so typing continues after it.
                etSayhellow.setSelection(etSayhellow.getText().length());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private ArrayList<String> selectedIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (RandSendUserBean.RandSendUser user : users) {
            // Users with an empty id are left out even when ticked: 4 ticked users, one without an
            // id, give 3 ids.
            if (user.isselect && !TextUtils.isEmpty(user.userid)) {
                ids.add(user.userid);
            }
        }
        return ids;
    }

    void updateSendButton() {
        int count = selectedIds().size();
        // With no ids the button shows no count and is disabled.
        rbSendmessage.setText(count > 0 ? "打招呼(" + count + ")" : "打招呼");
        rbSendmessage.setEnabled(count > 0);
    }

    private void send() {
        ArrayList<String> ids = selectedIds();
        // Checked again here even though the button is disabled at zero; an empty or blank text
        // also stops before the service is started.
        if (ids.isEmpty()) {
            ToastUtil.showShortToastCenter(RandSendUserActivity.this, "请至少选择一位用户");
            return;
        }
        String text = etSayhellow.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showShortToastCenter(RandSendUserActivity.this, "请输入打招呼内容");
            return;
        }
        Intent intent = new Intent(this, QuickSendServer.class);
        // Type 4 with the id list and the trimmed text; the service does the sending, so this page
        // does not learn whether each message arrives.
        intent.putExtra(QuickSendServer.EXTRA_QUICK_SEND_TYPE, 4);
        intent.putStringArrayListExtra(QuickSendServer.EXTRA_QUICK_MANY_USER_LIST, ids);
        intent.putExtra(QuickSendServer.EXTRA_QUICK_MANY_USER_TEXT, text);
        // If starting the service throws, a failure message is shown and the page stays open with
        // its selection; the success message only means the service was started.
        try {
            startService(intent);
            ToastUtil.showShortToastCenter(RandSendUserActivity.this, "打招呼成功");
        } catch (Exception e) {
            ToastUtil.showShortToastCenter(RandSendUserActivity.this, "发送失败，请稍后再试");
            return;
        }
        finish();
    }

    private void reload() {
        // A reload already running makes further taps do nothing.
        if (loading) {
            return;
        }
        loading = true;
        new RandomUserRequest().loadRandomUsers(new DataCallback<RandSendUserBean>() {
            @Override
            public void onSuccess(RandSendUserBean bean) {
                // The flag is cleared before the checks, so an empty or late answer still allows
                // the next tap.
                loading = false;
                // An empty batch, or a page already closing, keeps the current users on screen.
                if (isFinishing() || bean == null || bean.data == null || bean.data.isEmpty()) {
                    return;
                }
                users.clear();
                for (RandSendUserBean.RandSendUser user : bean.data) {
                    // The new batch is ticked in full, as in getIntentData, and replaces both
                    // users and the adapter content.
                    user.isselect = true;
                    users.add(user);
                }
                adapter.clear();
                adapter.addAll(users);
                updateSendButton();
            }

            @Override
            public void onFail(int code, String msg) {
                loading = false;
                // Failures without a message are silent.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showShortToastCenter(RandSendUserActivity.this, msg);
                }
            }
        });
    }

    /** One user: avatar, nickname and a tick; a tap on the row toggles the tick. */
    public class RandSendUserViewHolder extends BaseViewHolder2<RandSendUserBean.RandSendUser> {
        public RoundImageView rivHeadpho;
        public CheckBox cbIsselected;
        public TextView tvNickname;
        public RelativeLayout rlItem;

        public RandSendUserViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_randsenduser);
            rivHeadpho = findView(R.id.riv_headpho);
            cbIsselected = findView(R.id.cb_isselected);
            tvNickname = findView(R.id.tv_nickname);
            rlItem = findView(R.id.rl_item);
        }

        @Override
        public void setData(final RandSendUserBean.RandSendUser user) {
            ImageLoader.with(getContext()).load(user.smallheadpho).dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.head_default).error(R.drawable.head_default).into(rivHeadpho);
            tvNickname.setText(user.nickname);
            tvNickname.setTextColor(Color.parseColor("#333333"));
            // The listener is removed before setChecked so that restoring the bean's state
            // triggers no listener.
            cbIsselected.setOnCheckedChangeListener(null);
            cbIsselected.setChecked(user.isselect);
            // The box itself is not clickable; the row tap below is the only way to change the
            // tick.
            cbIsselected.setClickable(false);
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the bean itself, so the change survives scrolling and is seen by
                    // selectedIds; the button count is then refreshed.
                    user.isselect = !user.isselect;
                    cbIsselected.setChecked(user.isselect);
                    updateSendButton();
                }
            });
        }
    }
}
