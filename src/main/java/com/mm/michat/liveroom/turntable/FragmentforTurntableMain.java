package com.mm.michat.liveroom.turntable;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.common.widget.marqueeview.MarqueeView;
import com.mm.michat.liveroom.view.CornersWebView;
import com.mm.michat.zego.dialog.BaseDialogFragment;

/**
 * The room's own lucky wheel (转盘, used when the room's is_luck_local is 1 or 2) in a bottom sheet:
 * the wheels as tabs, the user's coupons and gold, the winners ticker, and side panels for the
 * user's prizes and the prize list, each closed with its back arrow. Arguments: anchor_id,
 * room_id. No call in the code loads the wheels, their prizes or a spin, so the sheet opens on its
 * error view ("view_error_luckwheel") with the panels closed.
 */
public class FragmentforTurntableMain extends BaseDialogFragment {
    public RelativeLayout layout_total_bg;
    public RelativeLayout layout_main_total;
    public ImageView iv_show_info;
    public CommonTabLayout commonTabLayout;
    public ImageView iv_right;
    public ViewPager viewPager;
    public ProgressBar view_progress;
    public LinearLayout layout_mycoupon_turntimes;
    public TextView tv_mycoupon_left;
    public RelativeLayout layout_cardview;
    public ImageView iv_gift;
    public TextView tv_name;
    public TextView tv_price;
    public TextView tv_desc;
    public EditText edit;
    public TextView tv_send;
    public LinearLayout layout_close;
    public ImageView iv_back_game_info;
    public LinearLayout layout_game_info;
    public CornersWebView web_view;
    public ProgressBar progress_bar_webinfo;
    public View view_error_webinfo;
    public ImageView iv_back_awardlist;
    public LinearLayout layout_awardlist;
    public EasyRecyclerView recycler_awardlist;
    public ImageView iv_back_mylist;
    public LinearLayout layout_mylist;
    public EasyRecyclerView recycler_mylist;
    public RelativeLayout layout_total_right;
    public LinearLayout layout_right_mylist;
    public LinearLayout layout_right_awardlist;
    public RelativeLayout layout_send_result;
    public LinearLayout layout_result_close;
    public TextView tv_send_again;
    public RecyclerView recycle_reslut;
    public RelativeLayout layout_mycoupon;
    public TextView tv_mycoupon;
    public TextView tv_goldnum;
    public TextView tv_goldname;
    public TextView tv_get_coupon;
    public MarqueeView marqueeview;
    public View view_error_luckwheel;
    public TextView tv_num1;
    public TextView tv_num10;
    public TextView tv_num100;
    public LinearLayout layout_turn1;
    public LinearLayout layout_turn10;
    public LinearLayout layout_turn50;
    public TextView tv_up_zhuan1;
    public TextView tv_up_zhuan10;
    public TextView tv_up_zhuan50;
    public TextView tv_down_quan1;
    public TextView tv_down_quan10;
    public TextView tv_down_quan50;

    /**
     * HomeActivity calls this at start so the wheels are ready before a room opens. No call in the
     * code loads the wheels (see above), so there is nothing to fetch ahead.
     */
    public static void preloadTurntable() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_turntable_main;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view_progress.setVisibility(View.GONE);
        layout_game_info.setVisibility(View.GONE);
        layout_awardlist.setVisibility(View.GONE);
        layout_mylist.setVisibility(View.GONE);
        layout_send_result.setVisibility(View.GONE);
        layout_cardview.setVisibility(View.GONE);
        view_error_luckwheel.setVisibility(View.VISIBLE);
        layout_right_mylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_mylist.setVisibility(View.VISIBLE);
            }
        });
        layout_right_awardlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_awardlist.setVisibility(View.VISIBLE);
            }
        });
        iv_back_mylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_mylist.setVisibility(View.GONE);
            }
        });
        iv_back_awardlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_awardlist.setVisibility(View.GONE);
            }
        });
        iv_back_game_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_game_info.setVisibility(View.GONE);
            }
        });
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        layout_close.setOnClickListener(close);
        layout_result_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_send_result.setVisibility(View.GONE);
            }
        });
    }
}
