/*
 * Shows a profile card dialog with nickname, avatar, signature, gender badge and VIP badges, plus
 * an admin link and a close icon. onCreate inflates the layout and calls initView. initView binds
 * the views, shows the admin link only when the session user's id equals anchor_id, and then calls
 * initData. initData reads the locally stored record for the session user id, parses its JSON with
 * Gson into OtherUserInfoReqParam and fills the views. Both methods catch and print every
 * exception, so a missing record or field leaves the remaining views at their layout defaults.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.model.OtherUserModel;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.zego.ui.AdminNameListActivity;

public class UserInfoDialog extends Dialog implements View.OnClickListener {
    private CircleImageView imgHead;
    private TextView txtNickname;
    private TextView txtSignature;
    private RoundButton btnMen;
    private RoundButton btnWomen;
    private Context mContext;
    private ImageView  imgBluecarmen, imgGoldcarmen, imgPurplecarmen;
    OtherUserInfoReqParam reqParam = new OtherUserInfoReqParam();
    OtherUserModel otherUserModel = null;
    private TextView tvAdmin;
    private ImageView imgClose;

    public UserInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public UserInfoDialog(Context context, int themeResId,String anchor_id) {
        super(context, themeResId);
        this.mContext = context;
        this.anchor_id = anchor_id;
    }

    /**
     * Only the three-argument constructor sets this; with the two-argument one it stays null, the
     * equals check fails and the admin link is hidden.
     */
    private String anchor_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_style7);
        // initView later sets this back to true, so the dialog ends up closable by touching
        // outside it.
        setCanceledOnTouchOutside(false);

        initView();
    }

    public void initData() {
        try {
            Gson gson = new Gson();
            // The record is looked up by the session user's id, not by anchor_id. If no record is
            // stored, reading its json throws and the catch below skips all filling.
            otherUserModel = OtherUserInfoStore.queryOtherUserInfo(UserSession.getUserid());
            reqParam = gson.fromJson(otherUserModel.json, OtherUserInfoReqParam.class);
            LiveRoomUtils.loadImage(reqParam.headpho, imgHead);
            // The user number is shown when the nickname is null or empty.
            if(StringUtils.isEmpty(reqParam.nickname)){
                txtNickname.setText(reqParam.usernum);
            }else{
                txtNickname.setText(reqParam.nickname);
            }
            //男1 女2
            if (UserSession.getUserInfo().sex.equals("1")) {
                btnMen.setVisibility(View.VISIBLE);
                btnWomen.setVisibility(View.GONE);
            }
            // A sex value other than the two handled here leaves both badges as the layout sets
            // them.
            if (UserSession.getUserInfo().sex.equals("2")) {
                btnWomen.setVisibility(View.VISIBLE);
                btnMen.setVisibility(View.GONE);

            }
            //签名
            if ( !StringUtils.isEmpty(reqParam.memotext)) {
                txtSignature.setText(reqParam.memotext);
            } else {
                txtSignature.setVisibility(View.GONE);
            }

            // A badge is only made visible, never hidden, and only for the value "Y". A null
            // vipInfo throws and skips the remaining badges.
            if( !StringUtils.isEmpty(reqParam.vipInfo.blue) && reqParam.vipInfo.blue.equals("Y")){
                imgBluecarmen.setVisibility(View.VISIBLE);
            }
            if( !StringUtils.isEmpty(reqParam.vipInfo.yellow) && reqParam.vipInfo.yellow.equals("Y")){
                imgGoldcarmen.setVisibility(View.VISIBLE);
            }
            if( !StringUtils.isEmpty(reqParam.vipInfo.purple) && reqParam.vipInfo.purple.equals("Y")){
                imgPurplecarmen.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void initView() {
        try {
            tvAdmin = (TextView) findViewById(R.id.tv_admin);
            imgClose = (ImageView) findViewById(R.id.img_close);
            txtNickname = (TextView) findViewById(R.id.txt_nickname);
            imgHead = (CircleImageView) findViewById(R.id.img_head);
            btnWomen = (RoundButton) findViewById(R.id.txt_age_sex_women);
            btnMen = (RoundButton) findViewById(R.id.txt_age_sex_men);
            imgBluecarmen = (ImageView) findViewById(R.id.img_bluecarmen);
            imgGoldcarmen = (ImageView) findViewById(R.id.img_goldcarmen);
            imgPurplecarmen = (ImageView) findViewById(R.id.img_purplecarmen);
            txtSignature = (TextView) findViewById(R.id.txt_signature);

            tvAdmin.setOnClickListener(this);
            imgClose.setOnClickListener(this);

            setCanceledOnTouchOutside(true);

            if( UserSession.getUserid().equals(anchor_id)){
                tvAdmin.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE, unlike GONE, keeps the link's space in the layout.
                tvAdmin.setVisibility(View.INVISIBLE);
            }

            initData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_admin:
                if(getContext()!=null){
                    // The dialog stays open while the admin list starts; in this handler only the
                    // close icon dismisses it.
                    Intent it = new Intent(getContext(), AdminNameListActivity.class );
                    getContext().startActivity(it);

                }

                break;
            case R.id.img_close:
                dismiss();
                break;

        }
    }
}
