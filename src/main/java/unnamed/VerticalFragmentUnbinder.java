/*
 * Binds two EasyRecyclerView lists, a LinearLayout and a TextView of a VerticalFragment by
 * resource id into its fields. unbind nulls all four fields and throws IllegalStateException if
 * the bindings were already cleared.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.shortvideo.ui.fragment.VerticalFragment;

public class VerticalFragmentUnbinder<T extends VerticalFragment> implements Unbinder {
  protected T target;

  public VerticalFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type stops construction with an
    // error that names the field.
    target.videolist = finder.findRequiredViewAsType(source, R.id.videolist, "field 'videolist'", EasyRecyclerView.class);
    target.llRecommendfollow = finder.findRequiredViewAsType(source, R.id.ll_recommendfollow, "field 'llRecommendfollow'", LinearLayout.class);
    target.tvOnrefre = finder.findRequiredViewAsType(source, R.id.tv_onrefre, "field 'tvOnrefre'", TextView.class);
    target.recommendvideofollowlist = finder.findRequiredViewAsType(source, R.id.recommendvideofollowlist, "field 'recommendvideofollowlist'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videolist = null;
    target.llRecommendfollow = null;
    target.tvOnrefre = null;
    target.recommendvideofollowlist = null;

    // target is released last, after the fields, so a second call hits the null check.
    this.target = null;
  }
}
