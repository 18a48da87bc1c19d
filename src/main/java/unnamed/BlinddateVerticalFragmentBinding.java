/*
 * Binds four views of BlinddateVerticalFragment into its fields in the constructor and nulls them
 * in unbind. There are no click handlers. unbind may run only once.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.BlinddateVerticalFragment;

/**
 * Binds the blind-date video feed's two lists, the follow panel and the refresh text (the layout of
 * VerticalFragment), and clears them in unbind.
 */
public class BlinddateVerticalFragmentBinding<T extends BlinddateVerticalFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if its id is missing or the view has another type, so the fragment's view
   * must already be inflated.
   */
  public BlinddateVerticalFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.llRecommendfollow = finder.findRequiredViewAsType(source, R.id.ll_recommendfollow, "field 'llRecommendfollow'", LinearLayout.class);
    target.tvOnrefre = finder.findRequiredViewAsType(source, R.id.tv_onrefre, "field 'tvOnrefre'", TextView.class);
    target.videolist = finder.findRequiredViewAsType(source, R.id.videolist, "field 'videolist'", EasyRecyclerView.class);
    target.recommendvideofollowlist = finder.findRequiredViewAsType(source, R.id.recommendvideofollowlist, "field 'recommendvideofollowlist'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRecommendfollow = null;
    target.tvOnrefre = null;
    target.videolist = null;
    target.recommendvideofollowlist = null;

    // Set only after the four fields are cleared, marking the binding as spent.
    this.target = null;
  }
}
