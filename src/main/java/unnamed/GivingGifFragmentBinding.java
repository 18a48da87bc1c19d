/*
 * Fills the fragment's four view fields by looking each one up by resource id in the source, and
 * clears them again on unbind. findRequiredViewAsType throws if an id is missing or the view has a
 * different class, naming the quoted field. unbind may run once; after it, target is null, so a
 * second call throws IllegalStateException.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.fragment.GivingGifFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GivingGifFragmentBinding<T extends GivingGifFragment> implements Unbinder {
  protected T target;

  public GivingGifFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rl_content = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.view_bottom = finder.findRequiredViewAsType(source, R.id.view_bottom, "field 'view_bottom'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied into a local so that the null check and the clearing below work on the
    // same reference before the binding drops its own.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_content = null;
    target.magic_indicator = null;
    target.viewPager = null;
    target.view_bottom = null;

    this.target = null;
  }
}
