/*
 * Binds the eight views of an OtherUserHonorsActivity.OtherHonorsViewHolder: the honor image and
 * name, a count text, a ProgressBar with its progress text, an expiry text, and the hide and get
 * texts. The constructor looks each one up by id in source and casts it to the field's type;
 * unbind nulls all eight and then the target, and throws if it was already called.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.OtherUserHonorsActivity;

public class OtherHonorsViewHolderBinder<T extends OtherUserHonorsActivity.OtherHonorsViewHolder> implements Unbinder {
  protected T target;

  public OtherHonorsViewHolderBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
    target.tvHonorsname = finder.findRequiredViewAsType(source, R.id.tv_honorsname, "field 'tvHonorsname'", TextView.class);
    target.tv_honor_num = finder.findRequiredViewAsType(source, R.id.tv_honor_num, "field 'tv_honor_num'", TextView.class);
    // honor_progress is the only view here that is neither text nor image, so its id must resolve
    // to a ProgressBar or binding fails.
    target.honor_progress = finder.findRequiredViewAsType(source, R.id.honor_progress, "field 'honor_progress'", ProgressBar.class);
    target.tv_progress = finder.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_expirytime = finder.findRequiredViewAsType(source, R.id.tv_expirytime, "field 'tv_expirytime'", TextView.class);
    target.tv_hide = finder.findRequiredViewAsType(source, R.id.tv_hide, "field 'tv_hide'", TextView.class);
    target.tv_get = finder.findRequiredViewAsType(source, R.id.tv_get, "field 'tv_get'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading this.target once is what catches a second unbind.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundimageview = null;
    target.tvHonorsname = null;
    target.tv_honor_num = null;
    target.honor_progress = null;
    target.tv_progress = null;
    target.tv_expirytime = null;
    target.tv_hide = null;
    target.tv_get = null;

    this.target = null;
  }
}
