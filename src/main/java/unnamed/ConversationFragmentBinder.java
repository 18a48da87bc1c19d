package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.ConversationFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the container screen that holds the indicator and pager. Only the search view has a click
 * handler to detach later.
 */
public class ConversationFragmentBinder<T extends ConversationFragment> implements Unbinder {
  protected T target;

  private View searchView;

  /**
   * Required lookups throw on construction if the layout lacks an id or a view has the wrong type.
   */
  public ConversationFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.converMagicIndicator = finder.findRequiredViewAsType(source, R.id.conver_magic_indicator, "field 'converMagicIndicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    target.tvUnreader = finder.findRequiredViewAsType(source, R.id.tv_unreader, "field 'tvUnreader'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    searchView = view;
    // Debounced, and it calls the no-argument onViewClicked, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws instead of hitting the nulled search view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivStatusbg = null;
    target.converMagicIndicator = null;
    target.viewPager = null;
    target.singletitle = null;
    target.tvUnreader = null;
    target.ivSearch = null;

    // Removing the listener drops the anonymous class's reference to the target.
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
