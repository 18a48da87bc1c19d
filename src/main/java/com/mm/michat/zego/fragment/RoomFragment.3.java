package com.mm.michat.zego.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.mm.michat.zego.widgets.CheckPointView;
import com.mm.michat.zego.widgets.DisallowRelativeLayout;
import com.mm.michat.zego.widgets.GuardMarqueeView;
import com.mm.michat.zego.widgets.UserApproachView;
import com.mm.michat.zego.widgets.giftAnimal.GiftRootLayout;
import master.flame.danmaku.controller.IDanmakuView;
import unnamed.LiveChatAdapter;
import unnamed.LiveRoomMessageSender;
import unnamed.MountAnimator;
import unnamed.SvgaQueuePlayer;
import unnamed.RoomEventListener;
import unnamed.RoomStateListener;
import unnamed.Logger2;
import unnamed.PickerDialogFactory;
import unnamed.TextHistory;

/**
 * Fragment for a live room screen that can switch to another room in place through applyLiveInfo
 * instead of being recreated.
 */
public class RoomFragment extends MichatBaseFragment implements View.OnClickListener,
        EmoticonsFuncView.PageListener,
        EmoticonsToolBarView.ItemClickListener, RoomEventListener,
        RoomStateListener {

    /**
     * These fields are static, so they outlive this instance and are shared by every RoomFragment;
     * applyLiveInfo clears chatAdapter2 for that reason.
     */
    public static PkParamEntiry pkParam;
    public static PowerfulRecyclerView recyclerView2;
    public static LiveChatAdapter chatAdapter2;
    public CheckPointView checkPointView;
    public DisallowRelativeLayout disallowLayout;
    private GuardMarqueeView guardMarqueeView;
    private UserApproachView userApproachView;
    private GiftRootLayout giftRootLayout;
    private IDanmakuView danmakuView;
    private MountAnimator envelopeCountdownView;
    private SvgaQueuePlayer animalView;
    private EditText inputEditText;
    RelativeLayout animatedLayout;
    private LinearLayout bottomBarLayout;
    private boolean canRedeemPk;
    Handler mHandler;
    Handler mMsgHandler;

    public static RoomFragment newInstance() {
        Bundle bundle = new Bundle();
        RoomFragment fragment = new RoomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // LiveConstants.liveFlag4 is global state and picks the TextHistory mode, so it must be
        // set before this view is created.
        Logger2.e("isHost:"+ LiveConstants.liveFlag4);
        if(LiveConstants.liveFlag4){
            TextHistory.getInstance().setMode(PickerDialogFactory.liverType);
        }else{
            TextHistory.getInstance().setMode(PickerDialogFactory.liveScreen);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //清除直播间显示
        TextHistory.getInstance().removeLatest();
    }

    // Clears the current room's state and switches to the given live room.
    public void applyLiveInfo(LiveListInfo liveInfo) {

        canRedeemPk = true;

        // animatedLayout and bottomBarLayout are dereferenced without a null check, so this method
        // must only run after the view is created.
        if(animatedLayout.getVisibility() == View.VISIBLE){
            animatedLayout.setVisibility(View.GONE);
        }
        if(envelopeCountdownView != null){
            envelopeCountdownView.stopAnimation();
        }
        if(animalView != null){
            animalView.reset();
        }
        if(userApproachView != null){
            userApproachView.clear();
        }
        if(chatAdapter2 != null){
            chatAdapter2.clear();
        }
        if(checkPointView != null){
            checkPointView.reset();
        }

        if((bottomBarLayout.getVisibility() == View.VISIBLE)){
            bottomBarLayout.setVisibility(View.GONE);
        }
        if (danmakuView != null) {
            danmakuView.clearDanmakusOnScreen();
        }
        if (disallowLayout != null) {
            disallowLayout.setVisibility(View.GONE);
        }

        // Passing null removes every pending callback and message, so delayed work from the
        // previous room cannot fire after the switch.
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        if(mMsgHandler != null){
            mMsgHandler.removeCallbacksAndMessages(null);
        }
        
        if(guardMarqueeView != null){
            guardMarqueeView.stopTimer();
            guardMarqueeView.clearData();
        }

        // Leaving the old room is reported before the listener is detached and the room data is
        // reset.
        reportExitRoom();

        // Detaching the listener stops messages from the old room landing in the cleared chat
        // before new data loads.
        LiveRoomMessageSender.getInstance().setMessageListener(null);

        resetRoomData();

        // currentLiveInfo must be replaced before loadLazyData, which runs after it, so the load
        // uses the new room.
        LiveConstants.currentLiveInfo = liveInfo;

        loadLazyData();

        // The timers are stopped after the load starts, so anything loadLazyData started
        // synchronously is stopped too.
        stopTimer();

        stopPkTimer(false);

        stopCountdown();

        //移除礼物信息
        if(giftRootLayout != null ){
            giftRootLayout.clearAnimation();
            giftRootLayout.clearGifts();

            if(giftRootLayout.getVisibility() == View.VISIBLE){
                giftRootLayout.setVisibility(View.GONE);
            }
        }


        //清空聊天框
        if(inputEditText != null){
            inputEditText.setText("");
        }


        ((ZegoLiveActivity)getActivity()).refreshRoom();

    }

}
