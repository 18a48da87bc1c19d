/*
 * Binds views from a layout, looked up by resource ID in source, into ten fields of a
 * GiftShopActivity, and sends clicks on two of them to the activity's onViewClicked(View). The
 * constructor finds each view through the Finder, casts it to the field's declared type and stores
 * it. For the two clickable views it also keeps the View privately and attaches a listener. unbind
 * nulls all ten fields, detaches both listeners through the kept views, then clears target, so it
 * can run only once per instance.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.SlidingTabLayout;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.GiftShopActivity;

public class GiftShopActivityBinding<T extends GiftShopActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach this listener, because target.rbPay is already null by the time
   * listeners are removed.
   */
  private View viewRbPay;

  private View viewIvSearch;

  public GiftShopActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.slidingTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // Looked up as a plain View first, so the same instance is cast into the field and stored in
    // viewRbPay; the listener is then set on exactly the view unbind later clears.
    View view = finder.findRequiredView(source, R.id.rb_pay, "field 'rbPay' and method 'onViewClicked'");
    target.rbPay = finder.castView(view, R.id.rb_pay, "field 'rbPay'", RoundButton.class);
    viewRbPay = view;
    // The anonymous listener captures the final target, so the view holds a reference to the
    // activity until unbind removes it; DebouncingOnClickListener may ignore a click that follows
    // another too soon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llMoneyinfo = finder.findRequiredViewAsType(source, R.id.ll_moneyinfo, "field 'llMoneyinfo'", RelativeLayout.class);
    target.vpGiftshop = finder.findRequiredViewAsType(source, R.id.vp_giftshop, "field 'vpGiftshop'", ViewPager.class);
    target.llError = finder.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.searchRectcleview = finder.findRequiredViewAsType(source, R.id.search_rectcleview, "field 'searchRectcleview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.slidingTabLayout = null;
    target.tvMoney = null;
    target.rbPay = null;
    target.llMoneyinfo = null;
    target.vpGiftshop = null;
    target.llError = null;
    target.etSearch = null;
    target.llSearch = null;
    target.ivSearch = null;
    target.searchRectcleview = null;

    // Removing the listeners drops the views' hold on the captured activity; without this, a view
    // that outlives the activity would keep it reachable.
    viewRbPay.setOnClickListener(null);
    viewRbPay = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;

    // Clearing target last arms the guard above for any repeated call.
    this.target = null;
  }
}
