/*
 * Binds ten view fields of a search-result list holder to views found in a source object, and
 * clears them on unbind. The fields are name, id, description, area and age labels, a sex icon and
 * its container, a row container, a round avatar and a vip image line. The constructor fills them
 * in order, and unbind nulls the same ten fields before releasing the holder.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.widget.VipImageLineView;
import com.mm.michat.home.ui.activity.SearchActivity;

/**
 * T is bounded by the result holder nested in the search screen class, so this binding accepts
 * only that holder or its subclasses.
 */
public class SearchResultViewHolderBinding<T extends SearchActivity.Result2ListViewHolder> implements Unbinder {
  protected T target;

  public SearchResultViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_area = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    // layout_itme uses the same id as layoutItme in the friend-info holder binding. Each lookup
    // searches only its own source, so the shared id does not clash.
    target.layout_itme = finder.findRequiredViewAsType(source, R.id.layout_itme, "field 'layout_itme'", RelativeLayout.class);
    target.civ_userhead = finder.findRequiredViewAsType(source, R.id.civ_userhead, "field 'civ_userhead'", CircleImageView.class);
    target.ll_sex = finder.findRequiredViewAsType(source, R.id.ll_sex, "field 'll_sex'", LinearLayout.class);
    target.layout_vipimage = finder.findRequiredViewAsType(source, R.id.layout_vipimage, "field 'layout_vipimage'", VipImageLineView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_name = null;
    target.tv_id = null;
    target.tv_desc = null;
    target.tv_area = null;
    target.iv_sex = null;
    target.tv_age = null;
    target.layout_itme = null;
    target.civ_userhead = null;
    target.ll_sex = null;
    target.layout_vipimage = null;

    // Releasing the holder last means an exception while nulling fields leaves target set.
    this.target = null;
  }
}
