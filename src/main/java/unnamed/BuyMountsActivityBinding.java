/*
 * Binds BuyMountsActivity's views and wires its two buttons to the activity's click handler. The
 * constructor fills thirteen view fields from source and hooks rb_check and rb_sure to
 * target.onViewClick. Unbind clears those fields, detaches both listeners and then drops target.
 * The two button views are also kept in this object's own fields, because unbind still needs them
 * after the activity's copies are nulled.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.ui.BuyMountsActivity;

public class BuyMountsActivityBinding<T extends BuyMountsActivity> implements Unbinder {
  protected T target;

  /**
   * Untyped view of rb_check, kept only so unbind can remove the click listener set in the
   * constructor.
   */
  private View rbCheckView;

  private View rbSureView;

  public BuyMountsActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.iv_mount = finder.findRequiredViewAsType(source, R.id.iv_mount, "field 'iv_mount'", ImageView.class);
    target.et_user_id = finder.findRequiredViewAsType(source, R.id.et_user_id, "field 'et_user_id'", EditText.class);
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType,
    // because the untyped view is also needed for the listener and for rbCheckView. The message
    // names both the field and the method.
    view = finder.findRequiredView(source, R.id.rb_check, "field 'rb_check' and method 'onViewClick'");
    target.rb_check = finder.castView(view, R.id.rb_check, "field 'rb_check'", RoundButton.class);
    rbCheckView = view;
    // The debouncing listener drops a repeat click that arrives before the previous click's reset
    // has run on the main thread. Both buttons call the same onViewClick, so the activity can tell
    // them apart only by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_user_info = finder.findRequiredViewAsType(source, R.id.ll_user_info, "field 'll_user_info'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.rb_sure, "field 'rb_sure' and method 'onViewClick'");
    target.rb_sure = finder.castView(view, R.id.rb_sure, "field 'rb_sure'", RoundButton.class);
    rbSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.ll_money = finder.findRequiredViewAsType(source, R.id.ll_money, "field 'll_money'", LinearLayout.class);
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    target.ll_money_jifen = finder.findRequiredViewAsType(source, R.id.ll_money_jifen, "field 'll_money_jifen'", LinearLayout.class);
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_mount = null;
    target.et_user_id = null;
    target.rb_check = null;
    target.ll_user_info = null;
    target.rb_sure = null;
    target.cir_head = null;
    target.tv_name = null;
    target.tv_id = null;
    target.ll_money = null;
    target.recycler_view = null;
    target.ll_money_jifen = null;
    target.commonTabLayout = null;
    target.viewPager = null;

    // Each anonymous listener captures target, so leaving it attached would keep the activity
    // referenced from these views after unbind.
    rbCheckView.setOnClickListener(null);
    rbCheckView = null;
    rbSureView.setOnClickListener(null);
    rbSureView = null;

    this.target = null;
  }
}
