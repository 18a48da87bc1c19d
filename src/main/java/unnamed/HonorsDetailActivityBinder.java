/*
 * Binds a HonorsDetailActivity: it looks up its pager and two indicator images by id. Clicks on
 * those indicators and on a go-back view all go to the single onViewClicked(View) method, which
 * receives the clicked view to tell them apart. Each clicked view is also kept in a private field
 * so unbind can detach its listener after nulling the target's fields. unbind then clears target,
 * so it can run only once.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.HonorsDetailActivity;

public class HonorsDetailActivityBinder<T extends HonorsDetailActivity> implements Unbinder {
  protected T target;

  private View leftIndicatorView;

  private View rightIndicatorView;

  private View goBackView;

  public HonorsDetailActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.honorsdetail = finder.findRequiredViewAsType(source, R.id.honorsdetail, "field 'honorsdetail'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.iv_leftindicator, "field 'ivLeftindicator' and method 'onViewClicked'");
    target.ivLeftindicator = finder.castView(view, R.id.iv_leftindicator, "field 'ivLeftindicator'", ImageView.class);
    leftIndicatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_rightindicator, "field 'ivRightindicator' and method 'onViewClicked'");
    target.ivRightindicator = finder.castView(view, R.id.iv_rightindicator, "field 'ivRightindicator'", ImageView.class);
    rightIndicatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is found only for its click and gets no target field, so unbind clears just its
    // listener.
    view = finder.findRequiredView(source, R.id.iv_title_goback, "method 'onViewClicked'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.honorsdetail = null;
    target.ivLeftindicator = null;
    target.ivRightindicator = null;
    // Each listener captures the constructor's target parameter, not this field, so it must be
    // removed for the views to stop holding the activity.
    leftIndicatorView.setOnClickListener(null);
    leftIndicatorView = null;
    rightIndicatorView.setOnClickListener(null);
    rightIndicatorView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;

    target = null;
  }
}
