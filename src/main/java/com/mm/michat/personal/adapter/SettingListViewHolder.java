/*
 * Binds one settings-menu entry to a list row and wires what tapping it does. The constructor
 * inflates item_commonsetting_list and keeps a context, a PayClickListener and a style flag.
 * setData casts the item and forwards it to bindData. bindData sets divider and hint visibility,
 * picks the left icon, then uses is_jump to choose between a clickable navigation row and a toggle
 * switch. Both kinds of listener capture the same menu bean and write to its value field, so the
 * bean carries the switch state across later rebinds.
 */
package com.mm.michat.personal.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.personal.model.SettingListBean;
import com.mm.michat.personal.ui.activity.verifynew.AnchorAuthResultActivity;

import unnamed.RechargeHelper;
import unnamed.GlideImageLoader;
import unnamed.ToastUtil;
import unnamed.LiveRoomUtils;
import unnamed.UserSession;
import unnamed.BaseViewHolder2;
import unnamed.Logger2;
import unnamed.UrlHandler;
import unnamed.ClickCallback2;
import unnamed.PayClickListener;
import unnamed.TitleContentDialog;

/**
 * 面板设置的viewholder
 **/
public class SettingListViewHolder extends BaseViewHolder2 {
    @BindView(R.id.layout_item)
    public LinearLayout layout_item = (LinearLayout) findView(R.id.layout_item);
    @BindView(R.id.iv_left)
    public ImageView iv_left = (ImageView) findView(R.id.iv_left);
    @BindView(R.id.tv_left)
    public TextView tv_left = (TextView) findView(R.id.tv_left);
    @BindView(R.id.tv_right)
    public RoundButton tv_right = (RoundButton) findView(R.id.tv_right);
    @BindView(R.id.sb_right)
    public SwitchButton sb_right = (SwitchButton) findView(R.id.sb_right);
    @BindView(R.id.tv_line_top)
    public TextView tv_line_top = (TextView) findView(R.id.tv_line_top);
    @BindView(R.id.tv_line_down)
    public TextView tv_line_down = (TextView) findView(R.id.tv_line_down);
    @BindView(R.id.tv_uphite)
    public TextView tv_uphite = (TextView) findView(R.id.tv_uphite);
    @BindView(R.id.tv_downhite)
    public TextView tv_downhite = (TextView) findView(R.id.tv_downhite);
    @BindView(R.id.layout_down_total)
    public LinearLayout layout_down_total = (LinearLayout) findView(R.id.layout_down_total);

    /**
     * Receives toggle requests from the switch; when null, taps on the switch do nothing.
     */
    private PayClickListener handler;
    private Context context;
    /**
     * Row layout variant: 1 means the second layout, which has no left icon and, with no hints,
     * draws the divider below rather than above; any other value uses the default arrangement.
     */
    private int style = 0;

    /**
     * The style given here applies to every later bind of this holder.
     */
    public SettingListViewHolder(ViewGroup itemView, Context con, PayClickListener handler, int style) {
        super(itemView, R.layout.item_commonsetting_list);
        context = con;
        this.handler = handler;
        //第一行行布局的样式
        this.style = style;
    }

    @Override
    public void setData(Object data) {
        // The cast sits outside bindData's try block, so an item of any other type throws
        // ClassCastException to the caller instead of being swallowed.
        bindData((SettingListBean.SettingMenuBean) data);
    }


    /**
     * A null item returns at once, leaving the views as the previous bind left them.
     */
    public void bindData(SettingListBean.SettingMenuBean data) {
        if (data == null)
            return;
        final SettingListBean.SettingMenuBean menu = data;
        // Any exception during binding is printed and swallowed, so the row can be left partly
        // updated.
        try {

            if (!TextUtils.isEmpty(menu.tophint) && !TextUtils.isEmpty(menu.hint)) {
                //上下行的提示都有值时，分割线要隐藏
                tv_line_down.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(menu.tophint) && TextUtils.isEmpty(menu.hint)) {
                // With neither hint, style 1 shows only the bottom line and every other style
                // shows only the top line.
                if (style == 1) {
                    tv_line_down.setVisibility(View.VISIBLE);
                    tv_line_top.setVisibility(View.GONE);
                } else {
                    tv_line_down.setVisibility(View.GONE);
                    tv_line_top.setVisibility(View.VISIBLE);
                }

            } else if (TextUtils.isEmpty(menu.tophint)) {
                // Only the lower hint is present: the top line follows the style rule and the
                // bottom line is hidden.
                if (style == 1) {
                    tv_line_top.setVisibility(View.GONE);
                } else {
                    tv_line_top.setVisibility(View.VISIBLE);
                }
                tv_line_down.setVisibility(View.GONE);

            } else {
                // Only the upper hint is present: the bottom line is hidden and the top line is
                // not changed.
                tv_line_down.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(menu.tophint)) {
                tv_uphite.setText("" + menu.tophint);
                tv_uphite.setVisibility(View.VISIBLE);
            } else {
                tv_uphite.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(menu.hint)) {
                tv_downhite.setText(menu.hint);
                tv_downhite.setVisibility(View.VISIBLE);
            } else {
                tv_downhite.setVisibility(View.GONE);
            }
            //第二种布局没有左侧的iv
            if (style == 1) {
                iv_left.setVisibility(View.GONE);
                //如果不是第二种样式则iv需要加载本地图标
            } else {
                //判断是否需要加载一个本地图片过来
                if (TextUtils.equals("1", menu.img)) {
                    // The codes "1" to "4" pick bundled drawables, set as the background rather
                    // than the image content.
                    iv_left.setBackgroundResource(R.drawable.anchor_icon_real);
                } else if (TextUtils.equals("2", menu.img)) {
                    //这个是配置直播的
                    iv_left.setBackgroundResource(R.drawable.anchor_icon_live);
                } else if (TextUtils.equals("3", menu.img)) {
                    iv_left.setBackgroundResource(R.drawable.anchor_icon_hongniang);
                } else if (TextUtils.equals("4", menu.img)) {
                    iv_left.setBackgroundResource(R.drawable.anchor_icon_my_renzhen);
                } else if (!TextUtils.isEmpty(menu.img) && menu.img.startsWith("http")) {
                    GlideImageLoader.loadImage(context, menu.img, R.drawable.default_img, iv_left);
                    iv_left.setVisibility(View.VISIBLE);
                } else {
                    iv_left.setVisibility(View.INVISIBLE);
                }
            }

            // The "" prefix makes a null name show as the text "null" instead of failing.
            tv_left.setText("" + menu.name);

            // Only is_jump equal to "1" gives a navigation row; null or any other value gives a
            // switch row.
            if (TextUtils.equals("1", menu.is_jump)) {
                //如果是跳转类型的话，则显示tv
                sb_right.setVisibility(View.GONE);
                tv_right.setVisibility(View.VISIBLE);
                // An empty right_text leaves whatever text the button already shows.
                if (!TextUtils.isEmpty(menu.right_text)) {
                    tv_right.setText(menu.right_text);
                }
                //设置右侧的的文字颜色
                if (!TextUtils.isEmpty(menu.right_color)) {
                    // Color.parseColor throws IllegalArgumentException for an unrecognised string
                    // such as "red1"; catching it here keeps the rest of the row binding.
                    try {
                        tv_right.setTextColor(Color.parseColor(menu.right_color));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click is processed only when LiveRoomUtils.isClickAllowed returns
                        // true; otherwise it is ignored.
                        if (LiveRoomUtils.isClickAllowed()) {

                            //设置为跳转模式
                            if (!TextUtils.isEmpty(menu.jump_page) && menu.jump_page.indexOf("verifycardname") > -1) {
                                // A jump_page containing "verifycardname" takes precedence over
                                // the name checks; when openLink returns false the click stops,
                                // otherwise routing continues below.
                                if (!UserSession.openLink(context, "in://bindmobile?type=truthname"))
                                    return;
                            } else if (!TextUtils.isEmpty(menu.name)) {
                                // The keyword groups are tested in order and the first match wins;
                                // the first two groups set AnchorAuthResultActivity.index to 1 and
                                // the live group sets it to 0 before the link check, and a name
                                // matching none skips any link check.
                                if (menu.name.indexOf("相亲") > -1 || menu.name.indexOf("月老") > -1 || menu.name.indexOf("红娘") > -1) {
                                    AnchorAuthResultActivity.index = 1;
                                    if (!UserSession.openLink(context, "in://bindmobile?type=applyhongniang"))
                                        return;
                                } else if (menu.name.indexOf("坐等") > -1) {
                                    AnchorAuthResultActivity.index = 1;
                                    if (!UserSession.openLink(context, "in://bindmobile?type=zuodeng"))
                                        return;
                                } else if (menu.name.indexOf("直播") > -1 || menu.name.indexOf("主播") > -1) {
                                    AnchorAuthResultActivity.index = 0;
                                    if (!UserSession.openLink(context, "in://bindmobile?type=applylive"))
                                        return;
                                }
                            }
                            //判断是否是点击头像的按钮
                            if (!TextUtils.isEmpty(menu.goto_url)) {
                                // A non-empty goto_url takes priority over all jump_page routing;
                                // a name containing either photo keyword passes mode 0 to
                                // showDialog and every other name passes mode 3.
                                if (!TextUtils.isEmpty(menu.name) && (menu.name.indexOf("头像") > -1 || menu.name.indexOf("照片") > -1)) {
                                    RechargeHelper.showDialog(context, "", menu.goto_url, menu.confirm_button, "" + menu.jump_page, 0, "0");
                                } else {
                                    RechargeHelper.showDialog(context, "", menu.goto_url, menu.confirm_button, "" + menu.jump_page, 3, "0");
                                }
                            } else if (TextUtils.equals("in://live_authed", menu.jump_page)) {
                                // Both result pages set value to "1" on the shared bean before
                                // handing it to RechargeHelper.handleBean, and that change stays
                                // in the bean for later binds.
                                menu.value = "1";
                                RechargeHelper.handleBean(context, menu);
                            } else if (TextUtils.equals("in://liveverifyresult", menu.jump_page)) {
                                menu.value = "1";
                                RechargeHelper.handleBean(context, menu);
                            } else if (menu.pop_text != null) {
                                // A non-null pop_text shows a title and content dialog; the
                                // confirm action that opens jump_page is attached only when
                                // jump_page is non-empty.
                                TitleContentDialog dialog = new TitleContentDialog(context);
                                dialog.setTitle("" + menu.pop_text.title);
                                dialog.setMessage("" + menu.pop_text.remark);
                                dialog.setCommitVisibility(true, View.GONE);
                                dialog.setRoundButtonVisibility(true, View.VISIBLE);
                                if (!TextUtils.isEmpty(menu.jump_page)) {
                                    dialog.setCommitAction("", new TitleContentDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            UrlHandler.handleUrl(menu.jump_page, context);
                                        }
                                    });
                                }
                                dialog.show();
                            } else if (!TextUtils.isEmpty(menu.jump_page)) {
                                UrlHandler.handleUrl(menu.jump_page, context);
                            } else if (!TextUtils.isEmpty(menu.toast)) {
                                ToastUtil.postLongToast(menu.toast);
                            }
                        }
                    }
                });
            } else {
                // Clearing the row listener matters because a recycled holder may still carry one
                // from an earlier navigation-mode bind.
                tv_right.setVisibility(View.GONE);
                layout_item.setOnClickListener(null);
                //开关形式的按钮
                sb_right.setVisibility(View.VISIBLE);


                // Only value "1" shows the switch as on; null or any other value shows it off.
                if (TextUtils.equals("1", menu.value)) {
                    sb_right.setCheckedImmediatelyNoEvent(true);
                } else {
                    sb_right.setCheckedImmediatelyNoEvent(false);
                }

                sb_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap decision reads menu.value, not the switch's drawn state. The
                        // handler receives 0 to turn the field off or 1 to turn it on, and both
                        // value and the switch change only when the handler invokes the callback;
                        // if it never does, they stay as they were.
                        if (TextUtils.equals("1", menu.value)) {
                            if (handler != null) {
                                handler.onClick(0, menu.field, new ClickCallback2() {
                                    @Override
                                    public void onclick(int index, Object param) {
                                        Logger2.d("设置完成后的回调：index=" + index);
                                        menu.value = "0";
                                        sb_right.setCheckedImmediatelyNoEvent(false);
                                    }
                                });

                            }
                        } else {
                            if (handler != null) {
                                handler.onClick(1, menu.field, new ClickCallback2() {
                                    @Override
                                    public void onclick(int index, Object param) {
                                        Logger2.e("设置完成后的回调：index=" + index);
                                        menu.value = "1";
                                        sb_right.setCheckedImmediatelyNoEvent(true);
                                    }
                                });
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Reached by any failure in the binding steps above, including a null field hit by a
            // string method.
            e.printStackTrace();
        }
    }

}
