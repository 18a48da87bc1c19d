package com.mm.michat.zego.fragment;

import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.michat.R;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.zego.bean.LiveLabelBean;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.widgets.DisallowRelativeLayout;
import unnamed.BannerHolder;
import unnamed.ImageLoader;
import unnamed.RoomEventListener;
import unnamed.RoomStateListener;
import unnamed.StringUtil;

public class RoomFragment extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonFuncListener, EmoticonsToolBarView.EmoticonToolBarListener, RoomEventListener, RoomStateListener {

    public static PkParamEntiry pkParam;
    private int labelBottomOffset;
    private boolean labelMoved;
    private int labelDownX;
    private int labelDownY;
    public DisallowRelativeLayout labelLayout;
    private LiveLabelBean.DataBean labelData;
    public DrawerLayout drawerLayout;
    RelativeLayout topBarLayout;
    private RelativeLayout labelDeleteLayout;
    private TextView labelDeleteText;
    private int labelUpY;
    private int labelLastX;
    private int labelLastY;
    private int labelMoveX;
    private int labelUpX;
    private int labelMoveY;
    private int labelDeltaY;
    private int labelOriginLeft;
    private int labelDeltaX;
    private int screenHeight;
    private int labelOriginTop;
    private int screenWidth;
    private boolean labelInDeleteArea;
    Handler mHandler;

    /**
     * Drags the live label around; dropping it on the delete area hides it.
     */
    class LabelTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case 0:
                    {
                        RoomFragment.this.labelMoved = false;
                        RoomFragment.this.labelLastX = (int) event.getRawX();
                        RoomFragment.this.labelLastY = (int) event.getRawY();
                        RoomFragment.this.labelDownX = (int) event.getRawX();
                        RoomFragment.this.labelDownY = (int) event.getRawY();
                        // remember the label's first position so it can be restored after deletion
                        if (RoomFragment.this.labelOriginLeft == 0
                                && RoomFragment.this.labelOriginTop == 0) {
                            RoomFragment.this.labelOriginLeft = RoomFragment.this.labelLayout.getLeft();
                            RoomFragment.this.labelOriginTop = RoomFragment.this.labelLayout.getTop();
                        }
                        break;
                    }
                case 1:
                    {
                        // 8 is View.GONE. The delete area shows only while a drag is in progress.
                        if (RoomFragment.this.labelDeleteLayout != null
                                && RoomFragment.this.labelDeleteLayout.getVisibility() != 8) {
                            RoomFragment.this.labelDeleteLayout.setVisibility(8);
                        }
                        RoomFragment.this.labelUpX = (int) event.getRawX();
                        RoomFragment.this.labelUpY = (int) event.getRawY();
                        // A difference of one raw pixel on either axis is enough to count as a
                        // drag. Only a drag lets the drop delete the label, so a tap inside the
                        // delete area never hides it.
                        if (Math.abs(RoomFragment.this.labelDownX
                                - RoomFragment.this.labelUpX) >= 1
                                || Math.abs(RoomFragment.this.labelDownY
                                - RoomFragment.this.labelUpY) >= 1) {
                            RoomFragment.this.labelMoved = true;
                        }
                        // layout() in the move branch only moves the view until the next layout
                        // pass. Writing the final spot into margins keeps it there afterwards.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
                        params.leftMargin = RoomFragment.this.labelLayout.getLeft();
                        params.topMargin = RoomFragment.this.labelLayout.getTop();
                        // Deletion needs both the overlap flag from the last move and real
                        // movement. The hidden label's margins are reset to its first position, so
                        // it reappears there when shown again.
                        if (RoomFragment.this.labelInDeleteArea && RoomFragment.this.labelMoved) {
                            RoomFragment.this.labelLayout.setVisibility(8);
                            params.leftMargin = RoomFragment.this.labelOriginLeft;
                            params.topMargin = RoomFragment.this.labelOriginTop;
                        }
                        params.setMargins(params.leftMargin, params.topMargin, 0, 0);
                        RoomFragment.this.labelLayout.setLayoutParams(params);
                        // The saved position is a fraction of the screen so it maps onto other
                        // screen sizes. For example, leftMargin 270 on a 1080-wide screen gives
                        // 0.25. This divides by zero-sized fields if screenWidth or screenHeight
                        // is still 0.
                        float f = (float) params.leftMargin / RoomFragment.this.screenWidth;
                        float f1 = (float) params.topMargin / RoomFragment.this.screenHeight;
                        RoomFragment.this.labelData.setHeightRatio(f1);
                        RoomFragment.this.labelData.setWidthRatio(f);
                        // "0" marks the label hidden and "1" shown. The delete flag is taken from
                        // the last move event, not from the lift position.
                        RoomFragment.this.labelData.setIsShow(RoomFragment.this.labelInDeleteArea
                                ? "0" : "1");
                        RoomFragment.this.updateLiveLabel(RoomFragment.this.labelData);
                        break;
                    }
                case 2:
                    {
                        // Message 13 is posted to mHandler on every move event, not once per drag.
                        RoomFragment.this.mHandler.sendEmptyMessage(13);
                        if (RoomFragment.this.labelDeleteLayout != null
                                && RoomFragment.this.labelDeleteLayout.getVisibility() != 0) {
                            // 0 is View.VISIBLE. The check skips repeated visibility changes on
                            // each move event.
                            RoomFragment.this.labelDeleteLayout.setVisibility(0);
                        }
                        RoomFragment.this.labelMoveX = (int) event.getRawX();
                        RoomFragment.this.labelMoveY = (int) event.getRawY();
                        // The delta is measured from the previous move event, not from the
                        // touch-down point. Adding it to the current left and top moves the label
                        // incrementally.
                        RoomFragment.this.labelDeltaX = RoomFragment.this.labelMoveX
                                - RoomFragment.this.labelLastX;
                        RoomFragment.this.labelDeltaY = RoomFragment.this.labelMoveY
                                - RoomFragment.this.labelLastY;
                        int left = RoomFragment.this.labelLayout.getLeft();
                        int top = RoomFragment.this.labelLayout.getTop();
                        int i4 = left + RoomFragment.this.labelDeltaX;
                        int i5 = top + RoomFragment.this.labelDeltaY;
                        // keep the label between the top bar and the bottom of the screen
                        if (i5 <= RoomFragment.this.topBarLayout.getBottom()) {
                            i5 = RoomFragment.this.topBarLayout.getBottom();
                        } else if (i5 >= RoomFragment.this.screenHeight
                                - RoomFragment.this.labelLayout.getHeight()
                                - RoomFragment.this.labelBottomOffset) {
                            i5 = RoomFragment.this.screenHeight
                                    - RoomFragment.this.labelLayout.getHeight()
                                    - RoomFragment.this.labelBottomOffset;
                        }
                        // Horizontal clamp to [0, screenWidth - label width]. For example, a
                        // 200-wide label on a 1080 screen can sit at left 0 to 880.
                        if (i4 <= 0) {
                            i4 = 0;
                        } else if (i4 >= RoomFragment.this.screenWidth
                                - RoomFragment.this.labelLayout.getWidth()) {
                            i4 = RoomFragment.this.screenWidth
                                    - RoomFragment.this.labelLayout.getWidth();
                        }
                        // The label counts as over the delete area once its bottom edge passes the
                        // area's top. Unlike the visibility checks above, this line does not guard
                        // against labelDeleteLayout being null.
                        if (RoomFragment.this.labelLayout.getHeight() + i5
                                > RoomFragment.this.labelDeleteLayout.getTop()) {
                            RoomFragment.this.labelDeleteLayout.setBackgroundResource(R.drawable.label_delete_select);
                            RoomFragment.this.labelDeleteText.setText("\u677e\u624b\u5373\u53ef\u5220\u9664");
                            RoomFragment.this.labelInDeleteArea = true;
                        } else {
                            RoomFragment.this.labelDeleteLayout.setBackgroundResource(R.drawable.label_delete_normal);
                            RoomFragment.this.labelDeleteText.setText("\u62d6\u81f3\u6b64\u533a\u57df\u5220\u9664\u6807\u7b7e");
                            RoomFragment.this.labelInDeleteArea = false;
                        }
                        int i6 = RoomFragment.this.labelLayout.getWidth() + i4;
                        int i7 = RoomFragment.this.labelLayout.getHeight() + i5;
                        RoomFragment.this.labelLayout.layout(i4, i5, i6, i7);
                        // The last point advances only after the label has moved. The next delta
                        // then covers just the newest movement.
                        RoomFragment.this.labelLastX = RoomFragment.this.labelMoveX;
                        RoomFragment.this.labelLastY = RoomFragment.this.labelMoveY;
                        break;
                    }
                default:
                    break;
            }
            // Returning true only after the finger has moved consumes the gesture as a drag. A
            // plain tap returns false, so click handling on the label still runs.
            return RoomFragment.this.labelMoved;
        }
    }

    /**
     * Shows the image of a floating window banner item.
     */
    public class FloatWindowHolder
            implements BannerHolder<LiveActivityEntity.DataBean.FloatWindowBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void updateUI(Context context, int i, LiveActivityEntity.DataBean.FloatWindowBean bean) {
            // An empty URL leaves the ImageView as it was. A recycled holder may then still show a
            // previous image.
            if (!StringUtil.isEmpty(bean.getImg_url())) {
                ImageLoader.load(bean.getImg_url(),
                        imageView);
            }
        }
    }
}
