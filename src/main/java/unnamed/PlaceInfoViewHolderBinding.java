/*
 * Binds a MyLocationActivity.PlaceInfoViewHolder's place name, address and selection icon to views
 * found by id in source. unbind nulls those three fields and drops the target. It throws if called
 * again after that.
 */
package unnamed;

import android.support.v7.widget.AppCompatTextView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.chat.ui.activity.MyLocationActivity;

public class PlaceInfoViewHolderBinding<T extends MyLocationActivity.PlaceInfoViewHolder> implements Unbinder {
  protected T target;

  public PlaceInfoViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the row layout.
    target.placeName = finder.findRequiredViewAsType(source, R.id.place_name, "field 'placeName'", AppCompatTextView.class);
    target.placeAdress = finder.findRequiredViewAsType(source, R.id.place_adress, "field 'placeAdress'", AppCompatTextView.class);
    target.placeSelect = finder.findRequiredViewAsType(source, R.id.place_select, "field 'placeSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.placeName = null;
    target.placeAdress = null;
    target.placeSelect = null;

    this.target = null;
  }
}
