/*
 * Binds CountryCodeActivity's ListView, MyLetterListView and RelativeLayout to its fields and
 * nulls them on unbind. No listeners are attached here.
 */
package unnamed;

import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.CountryCodeActivity;
import com.mm.michat.personal.ui.widget.MyLetterListView;

public class CountryCodeActivityBinding<T extends CountryCodeActivity> implements Unbinder {
  protected T target;

  public CountryCodeActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required. A missing id or a wrong view type in source throws during
    // construction.
    target.mCityLit = finder.findRequiredViewAsType(source, R.id.city_list, "field 'mCityLit'", ListView.class);
    target.letterListView = finder.findRequiredViewAsType(source, R.id.cityLetterListView, "field 'letterListView'", MyLetterListView.class);
    target.cityLayout = finder.findRequiredViewAsType(source, R.id.city_layout, "field 'cityLayout'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCityLit = null;
    target.letterListView = null;
    target.cityLayout = null;

    this.target = null;
  }
}
