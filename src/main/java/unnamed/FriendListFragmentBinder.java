/*
 * Binds the ViewPager, CommonTabLayout and WebView of a FriendListFragment from source by resource
 * id, and clears them on unbind. No listeners are attached. A missing or mistyped view throws
 * during construction, and a second unbind throws IllegalStateException.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.FriendListFragment;

public class FriendListFragmentBinder<T extends FriendListFragment> implements Unbinder {
  protected T target;

  public FriendListFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    // The WebView is only referenced by the fragment; nulling it in unbind does not destroy it.
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.commonTabLayout = null;
    target.webview = null;

    this.target = null;
  }
}
