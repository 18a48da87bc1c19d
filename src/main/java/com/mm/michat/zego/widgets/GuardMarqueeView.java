/*
 * Shows one guard's avatar over a throne background and, when there are two or more guards, cycles
 * through them every five seconds. setData and addEntity fill mData. A Timer thread posts message
 * 0 to GuardHandler, which advances currentIndex on the handler's thread and calls showItem with
 * the index wrapped by the list size. showItem stores the shown index in position, and the click
 * listener reports that value. clearData shows the empty-throne background and empties the list.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.AnchorGuardEntity;
import com.mm.michat.zego.model.GuardMarqueeEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.LiveRoomUtils;

/**
 * 守护团头像
 */

public class GuardMarqueeView extends RelativeLayout{

    private CircleImageView cir_head;
    private ImageView iv_guard_bg;
    /**
     * mData is shared by setData, addEntity, clearData and the handler, which uses its size to
     * wrap the rotation index.
     */
    private List<GuardMarqueeEntity> mData = new ArrayList<>();
    /**
     * currentIndex starts at -1 so that the first tick's pre-increment shows entry 0.
     */
    private int currentIndex = -1;
    private Timer timer;
    private GuardHandler handler = new GuardHandler(new WeakReference<GuardMarqueeView>(this));

    public GuardMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_guard_marquee, this);

        cir_head = (CircleImageView) findViewById(R.id.cir_head);
        iv_guard_bg = (ImageView)findViewById(R.id.iv_guard_bg);

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index last passed to showItem, so the click reports whichever
                // guard is currently visible.
                if (clickListener != null)
                    clickListener.onGuardClick(position);
            }
        });
    }

    /**
     * Both throne URLs are overwritten only by non-empty values, so an empty URL in a later
     * payload keeps the one cached earlier.
     */
    private String void_throne;
    private String king_throne;

    public void setData(AnchorGuardEntity anchorGuardEntity){
        // A missing entity or view falls back to the empty-throne state instead of showing stale
        // guards.
        if (anchorGuardEntity == null || iv_guard_bg == null || mData == null){
            clearData();
            return;
        }

        String voidThroneUrl = anchorGuardEntity.getVoid_throne();
        if (!TextUtils.isEmpty(voidThroneUrl)){
            void_throne = voidThroneUrl;
        }

        List<GuardMarqueeEntity> data = anchorGuardEntity.getList();
        if (data == null || data.size() == 0){
            clearData();
            return;
        }

        String kingThroneUrl = data.get(0).getKing_throne();
        if (!TextUtils.isEmpty(kingThroneUrl)){
            king_throne = kingThroneUrl;
        }

        mData.clear();
        mData.addAll(data);

        // A single guard is shown without a timer. Two or more start the rotation, whose first
        // tick fires at once because the delay is 0.
        if (data.size() == 1){
            showItem(0);
        }else if (data.size() >= 2){
            startTimer();
        }
    }

    public void addEntity(GuardMarqueeEntity guardMarqueeEntity){
        if (mData != null){
            // Resetting the index makes the rotation restart from entry 0 on its next tick after
            // the list grows.
            currentIndex = -1;
            if (mData.size() == 0) {
                mData.add(guardMarqueeEntity);
                showItem(0);
            }else if(mData.size() == 1) {
                mData.add(guardMarqueeEntity);
                startTimer();
            }else{
                mData.add(guardMarqueeEntity);
            }
        }
    }

    public void clearData(){
        if (iv_guard_bg != null) {
            if (!TextUtils.isEmpty(void_throne)) {
                LiveRoomUtils.loadImage(void_throne, iv_guard_bg);
            } else {
                iv_guard_bg.setImageResource(R.drawable.guard_bg_none);
            }
        }

        if (mData != null && mData.size() != 0){
            mData.clear();
        }
    }

    private void startTimer(){
        // stopTimer cancels any earlier timer and resets currentIndex, so only one timer runs and
        // each restart begins from entry 0.
        stopTimer();
        timer = new Timer();
        // 延迟0ms有轮播事件，每5000ms有一次;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own background thread, so it only sends a message
                // and the view is updated in handleMessage.
                handler.sendEmptyMessage(0);
            }
        }, 0, 5000);
    }

    public void stopTimer(){
        currentIndex = -1;
        if (timer != null){
            timer.cancel();
            timer = null;
        }
    }

    private int position;
    private void showItem(int index){
        position = index;
        // index must lie within mData; callers pass 0 or a value already wrapped by the list size.
        GuardMarqueeEntity guardMarqueeEntity = mData.get(index);
        LiveRoomUtils.loadImage(guardMarqueeEntity.getHead_url(), cir_head);
        if (!TextUtils.isEmpty(king_throne)){
            LiveRoomUtils.loadImage(king_throne, iv_guard_bg);
        }else {
            iv_guard_bg.setImageResource(R.drawable.guard_bg);
        }
    }

    /**
     * 点击监听
     */
    private OnGuardClickListener clickListener;

    public void setOnClickGuardListener(OnGuardClickListener listener) {
        clickListener = listener;
    }

    /**
     * 点击回调
     */
    public interface OnGuardClickListener {
        public void onGuardClick(int position);
    }

    static class GuardHandler extends Handler {

        private WeakReference<GuardMarqueeView> view;

        private GuardHandler(WeakReference<GuardMarqueeView> view) {
            this.view = view;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == 0) {
                    // With 3 entries, successive ticks raise currentIndex to 0, 1, 2, 3 and show
                    // entries 0, 1, 2, 0. If the list is empty the modulo throws
                    // ArithmeticException, and a collected view throws NullPointerException; both
                    // are caught and printed.
                    int nextIndex = ++view.get().currentIndex;
                    view.get().showItem(nextIndex % view.get().mData.size());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
