/*
 * Binds six view fields of a price-setting screen and routes clicks on the back image to the
 * screen's onViewClicked(). The back image is found with findRequiredView and then cast, so the
 * same view can fill a field and also receive a listener. That view is also kept in ivTopbackView,
 * so unbind can remove the listener after it has nulled the screen's fields.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.SetUserPriceActivity;

public class SetUserPriceActivityBinding<T extends SetUserPriceActivity> implements Unbinder {
  protected T target;

  /**
   * This is held apart from target.ivTopback because unbind nulls that field before it removes the
   * listener.
   */
  private View ivTopbackView;

  public SetUserPriceActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    ivTopbackView = view;
    // Repeated clicks in quick succession are dropped by the debouncing listener. The anonymous
    // class captures target, which is why the constructor parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.vpPricecontent = finder.findRequiredViewAsType(source, R.id.vp_pricecontent, "field 'vpPricecontent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCentertitle = null;
    target.ivTopback = null;
    target.tvRight = null;
    target.rlTitlebar = null;
    target.commonTabLayout = null;
    target.vpPricecontent = null;

    // Removing the listener releases the anonymous class that holds target. Without this step, the
    // view would keep the screen reachable.
    ivTopbackView.setOnClickListener(null);
    ivTopbackView = null;

    this.target = null;
  }
}
