package com.mm.michat.zego.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.liveroom.adapters.HourUserMountViewHolder;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.bean.LiveLabelBean;
import com.mm.michat.zego.bean.SvgBean;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.widgets.DisallowRelativeLayout;
import com.mm.michat.zego.widgets.LabelEmoticonsKeyBoard;
import unnamed.DisplayUtils2;
import unnamed.StringUtils;
import unnamed.CallLogger;
import unnamed.ToastUtil;
import unnamed.LiveApi;
import unnamed.LiveRoomUtils;
import unnamed.UserSession;
import unnamed.SvgaQueuePlayer;
import unnamed.RoomEventListener;
import unnamed.RoomStateListener;
import unnamed.LiveChatManager;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;

public class RoomFragment extends MichatBaseFragment
        implements View.OnClickListener, EmoticonsFuncView.EmoticonFuncListener, EmoticonsToolBarView.EmoticonToolBarListener, RoomEventListener, RoomStateListener {
    public static PowerfulRecyclerView recyclerView2;
    public DisallowRelativeLayout disallowLayout;
    String TAG = this.getClass().getSimpleName();
    public static PkParamEntiry pkParam;
    private EditText inputEditText;
    private boolean isAnchor;
    private SysParamBean sysParam;
    private LabelEmoticonsKeyBoard labelKeyBoard;
    private TextView labelText;
    private ImageView labelImage;
    private int labelWidthBase;
    private int labelHeightBase;

    public boolean isFullScreen;

    private SvgaQueuePlayer animalView;
    private boolean hourRewardShown;

    /**
     * Shows the label only when the server flag is "1" and the room is not full screen; otherwise
     * it is hidden. Margins are the base size scaled by the server ratio, e.g. a 1080 px base
     * times 0.25 gives a 270 px left margin.
     */
    private void applyLabel(LiveLabelBean.DataBean dataBean) {
        if (dataBean.getIsShow().equals("1") && !isFullScreen) {
            if (disallowLayout.getVisibility() != View.VISIBLE) {
                disallowLayout.setVisibility(View.VISIBLE);
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = (int) (labelWidthBase * dataBean.getWidthRatio());
            layoutParams.topMargin = (int) (labelHeightBase * dataBean.getHeightRatio());
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, 0, 0);
            disallowLayout.setLayoutParams(layoutParams);
            // Only type "2" labels carry text and colour; any other type clears the text and keeps
            // just the image.
            if (dataBean.getType().equals("2")) {
                if (!StringUtils.isEmpty(dataBean.getText())) {
                    labelText.setText(dataBean.getText() + "");
                    // Keeps the label editor keyboard in step with the text shown on screen.
                    labelKeyBoard.et_label.setText(dataBean.getText());
                }
                if (!StringUtils.isEmpty(dataBean.getColor())) {
                    // The colour string must be in a form Color.parseColor accepts, such as
                    // "#RRGGBB".
                    labelText.setTextColor(Color.parseColor(dataBean.getColor()));
                }
            } else {
                labelText.setText("");
            }
            if (!StringUtils.isEmpty(dataBean.getImage())) {
                LiveRoomUtils.loadBitmapSync(dataBean.getImage(), labelImage,1);
            }
        } else {
            if (disallowLayout.getVisibility() != View.GONE) {
                disallowLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Shows a dismissible tip whose text may hold simple HTML markup.
     */
    private void showTipDialog(String info) {

        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_hour_host, null);
        TextView tv_detail = dialogView.findViewById(R.id.tv_detail);
        RoundButton rb_ok = dialogView.findViewById(R.id.rb_ok);
        tv_detail.setText(Html.fromHtml(info));

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(dialogView);//自定义dialog
        builder.setCancelable(true);//可以点击外部取消
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Window size and dim are set after show() so they replace the defaults the dialog applies
        // when shown. The width is 75% of the screen, e.g. 1080 px gives 810 px.
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.75);
        lp.alpha = 1.0f;
        lp.dimAmount = 0.8f;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        rb_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    //奖励坐骑选择弹窗，关闭时提交选中的坐骑
    private void showHourUserDialog(LiveOnlineMemberEntityReqParam.HourRankReward hourUserReward) {

        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_hour_user, null);
        TextView tv_detail = dialogView.findViewById(R.id.tv_detail);
        EasyRecyclerView easyrectclerview = dialogView.findViewById(R.id.easyrectclerview);
        RoundButton rb_ok = dialogView.findViewById(R.id.rb_ok);
        ImageView iv_close = dialogView.findViewById(R.id.iv_close);
        tv_detail.setText(hourUserReward.getTitle());
        final BaseRecyclerAdapter<LiveOnlineMemberEntityReqParam.HourRankReward.MountsBean> adapter = new BaseRecyclerAdapter<LiveOnlineMemberEntityReqParam.HourRankReward.MountsBean>(getContext()) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new HourUserMountViewHolder(parent);
            }
        };
        easyrectclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        easyrectclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // The first item gets 10dp above and the last gets 10dp below, with 5dp between
                // items. A single item matches the first branch only, so it gets 10dp on top and
                // 5dp at the bottom.
                int pos = parent.getChildAdapterPosition(view);
                int itemCount = parent.getAdapter().getItemCount()-1;
                if(pos == 0){
                    outRect.set(0, DisplayUtils2.dp2px(getContext(), 10), 0, DisplayUtils2.dp2px(getContext(), 5));
                } else if(pos == itemCount){
                    outRect.set(0, DisplayUtils2.dp2px(getContext(), 5), 0, DisplayUtils2.dp2px(getContext(), 10));
                } else {
                    outRect.set(0, DisplayUtils2.dp2px(getContext(), 5), 0, DisplayUtils2.dp2px(getContext(), 5));
                }
            }
        });
        easyrectclerview.setAdapter(adapter);

        //默认选中
        if (hourUserReward.getMounts().size() > 0){
            hourUserReward.getMounts().get(0).setIs_checked(1);
        }
        adapter.addAll(hourUserReward.getMounts());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clears every checked item before checking the tapped one, so at most one mount
                // is checked at a time.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    LiveOnlineMemberEntityReqParam.HourRankReward.MountsBean item = adapter.getData().get(i);
                    if (item.getIs_checked() == 1){
                        item.setIs_checked(0);
                        adapter.notifyItemChanged(i);
                    }
                }

                LiveOnlineMemberEntityReqParam.HourRankReward.MountsBean item = adapter.getData().get(position);
                if (item.getIs_checked() == 0){
                    item.setIs_checked(1);
                    adapter.notifyItemChanged(position);
                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);//自定义dialog
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // As in the tip dialog, the layout parameters are applied after show().
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.75);
        lp.alpha = 1.0f;
        lp.dimAmount = 0.8f;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        rb_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

                // Submits the last checked mount's id. If nothing is checked, an empty id is sent.
                String id = "";
                for (int i = 0; i < adapter.getData().size(); i++) {
                    LiveOnlineMemberEntityReqParam.HourRankReward.MountsBean item = adapter.getData().get(i);
                    if (item.getIs_checked() == 1){
                        id = item.getId();
                    }
                }

                // Clears the shown flag so a later reward can open the picker again.
                hourRewardShown = false;

                LiveApi.getInstance().updateHourMount(id, new DataCallback<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        // The request finishes asynchronously, so the fragment may already be
                        // detached; in that case the result is dropped.
                        if (mContext == null){
                            return;
                        }

                        try {
                            ToastUtil.postShortToast(msg);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (mContext == null){
                            return;
                        }

                        try {
                            Log.i(TAG, "  onFail error = " + errorCode + "|mesage|" + msg);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Queues a user's entry effect. The entry chat message is posted whether the animation plays,
     * fails or has no file.
     */
    private void playEntranceEffect(String svgaUrl,
                                    String mountName,
                                    final String userId,
                                    String nickName,
                                    String userNum,
                                    String userLevel,
                                    String guardId,
                                    String firstPayMedal,
                                    String fansMedalName,
                                    String fansMedalLevel) {
        // A bare effect name is expanded to a full address using the configured effects base, e.g.
        // "car01" becomes effectsUrl + "car01.svga".
        if (!StringUtils.isEmpty(svgaUrl) && !svgaUrl.startsWith("http") && !svgaUrl.startsWith("https") && !StringUtils.isEmpty(sysParam.config.effectsUrl)) {
            svgaUrl = sysParam.config.effectsUrl + svgaUrl + ".svga";
        }


        String name;
        String localSvgaPath;
        // A remote address is cached under its last path segment in the SVGA folder. A bare name
        // is cached as name + ".svga".
        if (svgaUrl.startsWith("http") || svgaUrl.startsWith("https")) {
            int i1 = svgaUrl.lastIndexOf("/");
            name = svgaUrl.substring(i1 + 1);
            localSvgaPath = FileUtil.svgaDir + name;
        } else {
            localSvgaPath = FileUtil.svgaDir + svgaUrl + ".svga";
        }
        boolean exists = FileUtil.exists(localSvgaPath);

        // Plays from the local file only when it is already on disk.
        if (!TextUtils.isEmpty(svgaUrl) && exists) {

            // The callback is replaced on every call. It posts the chat message on both load and
            // error, so the entry text appears even when the animation fails.
            animalView.setCallback(new SvgaQueuePlayer.SvgCallback() {
                @Override
                public void onLoaded(SvgBean msg) {
                    CallLogger.log(TAG, "坐骑加载完成______user_id: " + msg.getUser_id() + "______svga_url: " + msg.getSvga_url());
                    LiveChatManager.getInstance().addMountChatMessage(
                            msg.getMount_name(),
                            msg.getUser_id(),
                            msg.getNick_name(),
                            msg.getUser_num(),
                            msg.getUser_level(),
                            msg.getGuard_id(),
                            msg.getFirst_pay_medal(),
                            msg.getMsgContent(),
                            msg.getFans_medal_name(),
                            msg.getFans_medal_level(),
                            msg.getMark()
                    );
                }

                @Override
                public void onError2(SvgBean msg) {
                    CallLogger.log(TAG, "坐骑加载失败______user_id: " + msg.getUser_id() + "______svga_url: " + msg.getSvga_url());
                    LiveChatManager.getInstance().addMountChatMessage(
                            msg.getMount_name(),
                            msg.getUser_id(),
                            msg.getNick_name(),
                            msg.getUser_num(),
                            msg.getUser_level(),
                            msg.getGuard_id(),
                            msg.getFirst_pay_medal(),
                            msg.getMsgContent(),
                            msg.getFans_medal_name(),
                            msg.getFans_medal_level(),
                            msg.getMark()
                    );
                }
            });


            // Enqueued by user id. The same details are carried in the bean so the callback can
            // rebuild the chat message.
            animalView.enqueue(userId, localSvgaPath, new SvgBean("1",
                    svgaUrl,
                    mountName,
                    userId,
                    nickName,
                    userNum,
                    userLevel,
                    guardId,
                    firstPayMedal,
                    "进入直播间",
                    fansMedalName,
                    fansMedalLevel,
                    100
            ));


        } else  {

            // The file is not cached yet, so the effect is handed to addMount together with the
            // same entry details.
            if (!TextUtils.isEmpty(svgaUrl) && !exists){
                addMount(userId, svgaUrl, "1", new SvgBean("1",
                        svgaUrl,
                        mountName,
                        userId,
                        nickName,
                        userNum,
                        userLevel,
                        guardId,
                        firstPayMedal,
                        "进入直播间",
                        fansMedalName,
                        fansMedalLevel,
                        100
                ));
            } else {
                // With no effect at all, only the plain entry message is posted.
                LiveChatManager.getInstance().addMountChatMessage(
                        mountName,
                        userId,
                        nickName,
                        userNum,
                        userLevel,
                        guardId,
                        firstPayMedal,
                        "进入直播间",
                        fansMedalName,
                        fansMedalLevel,
                        100
                );
            }

            if (!TextUtils.isEmpty(svgaUrl) && !exists){
                CallLogger.log(TAG, "坐骑加载失败___本地无特效文件___user_id: " + userId + "______svga_url: " + svgaUrl);
            }
        }
    }

    /**
     * Handles a change to a user's admin role. isTip marks the notice for the user who made the
     * change; otherwise the notice concerns the target user or another viewer.
     */
    private void handleAdminChange(ChatEntity chatEntity, boolean is_management, boolean isTip) {
        //设置管理员刷新列表
        loadOnlineTopMembers();

        if (getActivity() == null){
            return;
        }

        //通知管理员变更。
        if (!isTip) {
            // When the current user is the target, their own admin state is updated and a dialog
            // is shown; other viewers only get a chat line.
            if (chatEntity.getPointid().equals(UserSession.getUserid())) {
                //当前用户自己的提示。
                String message = null;
                if (is_management) {
                    message = "恭喜，你已经被主播任命为管理员，可点击观众资料进行秩序管理";
                    // The stored role follows the new grant, so admin tools are available in this
                    // room right away.
                    isAnchor = true;
                } else {
                    message = "你已被主播撤销管理权限";
                    isAnchor = false;
                }

                showTipsDialog(message);
            } else {
                String sysMsg = "";
                if (is_management) {
                    // The sysMsg text starts with a space, so the line reads after the target's
                    // name in the chat entry.
                    sysMsg += " 被任命为管理员";
                } else {
                    sysMsg += " 被撤销管理员";
                }

                chatEntity.setMsgContent(sysMsg);
                LiveChatManager.getInstance().addChatEntity(chatEntity);
            }
        } else {
            // This branch runs for the user who made the change and confirms the action to them.
            String message = "";
            if (is_management) {
                message = "你已成功任命管理员！管理员可以处罚直播间用户禁言、移出直播间";

            } else {
                message = "你已撤销该用户的管理权限";
            }

            showTipsDialog(message);
        }
    }
}
