/*
 * Binds the one NewAdLayout view under R.id.newAdLayout into the holder's adLayout field; unbind
 * nulls that field and the target and throws if called again.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.home.adapter.LiveAdInfoViewHolder;

public class LiveAdInfoViewBinder<T extends LiveAdInfoViewHolder> implements Unbinder {
  protected T target;

  public LiveAdInfoViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The view id and the field name differ; the quoted field text only labels the error if the
    // view is missing.
    target.adLayout = finder.findRequiredViewAsType(source, R.id.newAdLayout, "field 'adLayout'", NewAdLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adLayout = null;

    this.target = null;
  }
}
