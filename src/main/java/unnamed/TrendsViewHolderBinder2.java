/*
 * Sets the roundimageview field of a MyselfUserInfoActivity.TrendsViewHolder to the ImageView with
 * that id in source, a required lookup that throws if the view is absent. unbind nulls the field
 * and target and refuses a second call.
 */
package unnamed;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.MyselfUserInfoActivity;

public class TrendsViewHolderBinder2<T extends MyselfUserInfoActivity.TrendsViewHolder> implements Unbinder {
  protected T target;

  public TrendsViewHolderBinder2(T target, Finder finder, Object source) {
    this.target = target;

    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.roundimageview = null;

    target = null;
  }
}
