/*
 * Looks up a tag `TextView` and an item `RelativeLayout` in a list row and assigns them to the
 * nested holder's fields. `unbind` nulls both and throws if called twice.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.SearchActivity;

public class SearchMarkHolderBinding<T extends SearchActivity.MarkListViewHolder> implements Unbinder {
  protected T target;

  /**
   * Both ids are required in `source`. If either is absent, the lookup throws and the holder is
   * left partly bound.
   */
  public SearchMarkHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_tag = finder.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.layout_itme = finder.findRequiredViewAsType(source, R.id.layout_itme, "field 'layout_itme'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tv_tag = null;
    target.layout_itme = null;

    this.target = null;
  }
}
