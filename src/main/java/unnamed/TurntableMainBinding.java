/*
 * Binds FragmentforTurntableMain's views through Butter Knife: the constructor resolves 54 views
 * from the layout by resource id and writes each into a field of the fragment, and unbind nulls
 * the same 54 fields and forgets the fragment. No click listeners are attached here, so unlike
 * binders with handlers it keeps no view references of its own. Binding must precede unbind, and
 * unbind may be called only once.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.common.widget.marqueeview.MarqueeView;
import com.mm.michat.liveroom.turntable.FragmentforTurntableMain;
import com.mm.michat.liveroom.view.CornersWebView;

/**
 * T lets subclasses of the fragment reuse this binder; every assigned field must be accessible
 * from this package.
 */
public class TurntableMainBinding<T extends FragmentforTurntableMain> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means already unbound.
   */
  protected T target;

  /**
   * The first lookup that fails throws, naming the field from its description string, and any
   * fields assigned before it stay set on the fragment.
   */
  public TurntableMainBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Outer containers come first; the order only decides which missing view is reported first.
    target.layout_total_bg = finder.findRequiredViewAsType(source, R.id.layout_total_bg, "field 'layout_total_bg'", RelativeLayout.class);
    target.layout_main_total = finder.findRequiredViewAsType(source, R.id.layout_main_total, "field 'layout_main_total'", RelativeLayout.class);
    target.iv_show_info = finder.findRequiredViewAsType(source, R.id.iv_show_info, "field 'iv_show_info'", ImageView.class);
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.iv_right = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    // The view pager and tab layout are stored separately; this binder does not connect them.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.view_progress = finder.findRequiredViewAsType(source, R.id.view_progress, "field 'view_progress'", ProgressBar.class);
    target.layout_mycoupon_turntimes = finder.findRequiredViewAsType(source, R.id.layout_mycoupon_turntimes, "field 'layout_mycoupon_turntimes'", LinearLayout.class);
    target.tv_mycoupon_left = finder.findRequiredViewAsType(source, R.id.tv_mycoupon_left, "field 'tv_mycoupon_left'", TextView.class);
    target.layout_cardview = finder.findRequiredViewAsType(source, R.id.layout_cardview, "field 'layout_cardview'", RelativeLayout.class);
    target.iv_gift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    // Each of these three is required; removing any one from the layout makes construction throw
    // at that line.
    target.tv_num1 = finder.findRequiredViewAsType(source, R.id.tv_num1, "field 'tv_num1'", TextView.class);
    target.tv_num10 = finder.findRequiredViewAsType(source, R.id.tv_num10, "field 'tv_num10'", TextView.class);
    target.tv_num100 = finder.findRequiredViewAsType(source, R.id.tv_num100, "field 'tv_num100'", TextView.class);
    // edit is typed as EditText, so the layout view must be an EditText or subclass, otherwise the
    // cast check throws.
    target.edit = finder.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.tv_send = finder.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.layout_close = finder.findRequiredViewAsType(source, R.id.layout_close, "field 'layout_close'", LinearLayout.class);
    target.iv_back_game_info = finder.findRequiredViewAsType(source, R.id.iv_back_game_info, "field 'iv_back_game_info'", ImageView.class);
    target.layout_game_info = finder.findRequiredViewAsType(source, R.id.layout_game_info, "field 'layout_game_info'", LinearLayout.class);
    // CornersWebView is a project type; the id must resolve to that class or a subclass.
    target.web_view = finder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", CornersWebView.class);
    target.progress_bar_webinfo = finder.findRequiredViewAsType(source, R.id.progress_bar_webinfo, "field 'progress_bar_webinfo'", ProgressBar.class);
    // Bound with findRequiredView rather than findRequiredViewAsType, so any View type is accepted
    // and only its presence is checked.
    target.view_error_webinfo = finder.findRequiredView(source, R.id.view_error_webinfo, "field 'view_error_webinfo'");
    target.iv_back_awardlist = finder.findRequiredViewAsType(source, R.id.iv_back_awardlist, "field 'iv_back_awardlist'", ImageView.class);
    target.layout_awardlist = finder.findRequiredViewAsType(source, R.id.layout_awardlist, "field 'layout_awardlist'", LinearLayout.class);
    // The two list containers use EasyRecyclerView, while recycle_reslut below is a plain
    // RecyclerView; the layout types must match each exactly.
    target.recycler_awardlist = finder.findRequiredViewAsType(source, R.id.recycler_awardlist, "field 'recycler_awardlist'", EasyRecyclerView.class);
    target.iv_back_mylist = finder.findRequiredViewAsType(source, R.id.iv_back_mylist, "field 'iv_back_mylist'", ImageView.class);
    target.layout_mylist = finder.findRequiredViewAsType(source, R.id.layout_mylist, "field 'layout_mylist'", LinearLayout.class);
    target.recycler_mylist = finder.findRequiredViewAsType(source, R.id.recycler_mylist, "field 'recycler_mylist'", EasyRecyclerView.class);
    target.layout_total_right = finder.findRequiredViewAsType(source, R.id.layout_total_right, "field 'layout_total_right'", RelativeLayout.class);
    target.layout_right_mylist = finder.findRequiredViewAsType(source, R.id.layout_right_mylist, "field 'layout_right_mylist'", LinearLayout.class);
    target.layout_right_awardlist = finder.findRequiredViewAsType(source, R.id.layout_right_awardlist, "field 'layout_right_awardlist'", LinearLayout.class);
    target.layout_send_result = finder.findRequiredViewAsType(source, R.id.layout_send_result, "field 'layout_send_result'", RelativeLayout.class);
    target.layout_result_close = finder.findRequiredViewAsType(source, R.id.layout_result_close, "field 'layout_result_close'", LinearLayout.class);
    target.tv_send_again = finder.findRequiredViewAsType(source, R.id.tv_send_again, "field 'tv_send_again'", TextView.class);
    // The spelling recycle_reslut must match both the fragment field and the resource id, since
    // both are referenced by name here.
    target.recycle_reslut = finder.findRequiredViewAsType(source, R.id.recycle_reslut, "field 'recycle_reslut'", RecyclerView.class);
    target.layout_mycoupon = finder.findRequiredViewAsType(source, R.id.layout_mycoupon, "field 'layout_mycoupon'", RelativeLayout.class);
    target.tv_mycoupon = finder.findRequiredViewAsType(source, R.id.tv_mycoupon, "field 'tv_mycoupon'", TextView.class);
    target.tv_goldnum = finder.findRequiredViewAsType(source, R.id.tv_goldnum, "field 'tv_goldnum'", TextView.class);
    target.tv_goldname = finder.findRequiredViewAsType(source, R.id.tv_goldname, "field 'tv_goldname'", TextView.class);
    target.tv_get_coupon = finder.findRequiredViewAsType(source, R.id.tv_get_coupon, "field 'tv_get_coupon'", TextView.class);
    // Three parallel groups follow, suffixed 1, 10 and 50, each with a container, an upper text
    // and a lower text bound separately.
    target.layout_turn1 = finder.findRequiredViewAsType(source, R.id.layout_turn1, "field 'layout_turn1'", LinearLayout.class);
    target.layout_turn10 = finder.findRequiredViewAsType(source, R.id.layout_turn10, "field 'layout_turn10'", LinearLayout.class);
    target.layout_turn50 = finder.findRequiredViewAsType(source, R.id.layout_turn50, "field 'layout_turn50'", LinearLayout.class);
    target.tv_up_zhuan1 = finder.findRequiredViewAsType(source, R.id.tv_up_zhuan1, "field 'tv_up_zhuan1'", TextView.class);
    target.tv_up_zhuan10 = finder.findRequiredViewAsType(source, R.id.tv_up_zhuan10, "field 'tv_up_zhuan10'", TextView.class);
    target.tv_up_zhuan50 = finder.findRequiredViewAsType(source, R.id.tv_up_zhuan50, "field 'tv_up_zhuan50'", TextView.class);
    target.tv_down_quan1 = finder.findRequiredViewAsType(source, R.id.tv_down_quan1, "field 'tv_down_quan1'", TextView.class);
    target.tv_down_quan10 = finder.findRequiredViewAsType(source, R.id.tv_down_quan10, "field 'tv_down_quan10'", TextView.class);
    target.tv_down_quan50 = finder.findRequiredViewAsType(source, R.id.tv_down_quan50, "field 'tv_down_quan50'", TextView.class);
    // MarqueeView is a project widget; like the others it must exist in the layout.
    target.marqueeview = finder.findRequiredViewAsType(source, R.id.marqueeview, "field 'marqueeview'", MarqueeView.class);
    // Second untyped lookup, same rule as view_error_webinfo: presence only.
    target.view_error_luckwheel = finder.findRequiredView(source, R.id.view_error_luckwheel, "field 'view_error_luckwheel'");
  }

  /**
   * Clears the fragment's view fields so it stops holding the layout's views after unbinding; no
   * listeners are touched because none were set.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled in the same order they were bound; the order has no effect, but keeping it
    // parallel makes a missed field easy to spot.
    target.layout_total_bg = null;
    target.layout_main_total = null;
    target.iv_show_info = null;
    target.commonTabLayout = null;
    target.iv_right = null;
    target.viewPager = null;
    target.view_progress = null;
    target.layout_mycoupon_turntimes = null;
    target.tv_mycoupon_left = null;
    target.layout_cardview = null;
    target.iv_gift = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_desc = null;
    target.tv_num1 = null;
    target.tv_num10 = null;
    target.tv_num100 = null;
    target.edit = null;
    target.tv_send = null;
    target.layout_close = null;
    target.iv_back_game_info = null;
    target.layout_game_info = null;
    // Nulling web_view only drops the fragment's reference; the web view itself is not destroyed
    // here.
    target.web_view = null;
    target.progress_bar_webinfo = null;
    target.view_error_webinfo = null;
    target.iv_back_awardlist = null;
    target.layout_awardlist = null;
    target.recycler_awardlist = null;
    target.iv_back_mylist = null;
    target.layout_mylist = null;
    target.recycler_mylist = null;
    target.layout_total_right = null;
    target.layout_right_mylist = null;
    target.layout_right_awardlist = null;
    target.layout_send_result = null;
    target.layout_result_close = null;
    target.tv_send_again = null;
    // The list fields are only set to null; nothing here clears anything set on those views.
    target.recycle_reslut = null;
    target.layout_mycoupon = null;
    target.tv_mycoupon = null;
    target.tv_goldnum = null;
    target.tv_goldname = null;
    target.tv_get_coupon = null;
    target.layout_turn1 = null;
    target.layout_turn10 = null;
    target.layout_turn50 = null;
    target.tv_up_zhuan1 = null;
    target.tv_up_zhuan10 = null;
    target.tv_up_zhuan50 = null;
    target.tv_down_quan1 = null;
    target.tv_down_quan10 = null;
    target.tv_down_quan50 = null;
    target.marqueeview = null;
    // After this every one of the 54 bound fields is null again.
    target.view_error_luckwheel = null;

    // Dropping the fragment reference last arms the guard above for any later call.
    this.target = null;
  }
}
