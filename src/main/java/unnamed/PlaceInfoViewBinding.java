/*
 * Binds three views of a place row, name, address and selection image, onto a
 * GetLocationDescActivity.PlaceInfoViewHolder and clears them on unbind; no listeners are set.
 */
package unnamed;

import android.support.v7.widget.AppCompatTextView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.chat.ui.activity.GetLocationDescActivity;

public class PlaceInfoViewBinding<T extends GetLocationDescActivity.PlaceInfoViewHolder>
    implements Unbinder {
  protected T target;

  public PlaceInfoViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated type.
    target.placeName = finder.findRequiredViewAsType(source, R.id.place_name, "field 'placeName'", AppCompatTextView.class);
    target.placeAdress = finder.findRequiredViewAsType(source, R.id.place_adress, "field 'placeAdress'", AppCompatTextView.class);
    target.placeSelect = finder.findRequiredViewAsType(source, R.id.place_select, "field 'placeSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.placeName = null;
    target.placeAdress = null;
    target.placeSelect = null;

    this.target = null;
  }
}
