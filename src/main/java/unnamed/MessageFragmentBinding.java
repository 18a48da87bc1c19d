/*
 * Binds five views of a MessageFragment by resource id and makes the head image a click target
 * that calls the fragment's onViewClicked. The clicked view is kept in headView so unbind can
 * detach its listener after nulling the fragment's fields; any unbind after the first throws
 * IllegalStateException.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mitera.lvzhou.fragment.MessageFragment;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;

public class MessageFragmentBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  private View headView;

  public MessageFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvUnreader = finder.findRequiredViewAsType(source, R.id.tv_unreader, "field 'tvUnreader'", TextView.class);
    // The head view is found once as a plain View and then cast, so one instance serves both the
    // iv_head field and the click listener.
    View view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onViewClicked'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    headView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.viewPager = null;
    target.tvUnreader = null;
    target.iv_head = null;
    target.commonTabLayout = null;

    // The anonymous listener holds target, so it must be detached from the view here; nulling only
    // the fields would leave the fragment reachable through the view.
    headView.setOnClickListener(null);
    headView = null;
    this.target = null;
  }
}
