/*
 * Attaches thirty-one view fields of a search screen to their views in a source object, and
 * detaches them on unbind. The views include a search box with back and cancel controls, a range
 * seek bar with min and max labels, reset and confirm labels, two recycler lists, two rows of four
 * labels each, province and city labels, and all/only label pairs for auth and vip. No click
 * listeners are set here, so binding and unbinding touch only the screen's fields.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaygoo.widget.RangeSeekBar;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.SearchActivity;

public class SearchActivityBinding<T extends SearchActivity> implements Unbinder {
  /**
   * The screen whose fields are filled. unbind nulls it as its last step, and the guard there
   * depends on that.
   */
  protected T target;

  public SearchActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted field name appears in that error, which points to the exact field at fault.
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvMin = finder.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.tvMax = finder.findRequiredViewAsType(source, R.id.tv_max, "field 'tvMax'", TextView.class);
    target.sb_range = finder.findRequiredViewAsType(source, R.id.sb_range, "field 'sb_range'", RangeSeekBar.class);
    target.tvReset = finder.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
    target.tvSure = finder.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    // The field names differ from their ids here. recyclerSearch and recyclerResult are found
    // under ids spelled easyrectclerview_search and easyrectclerview_result, so renaming the
    // layout id means editing this line and the next result lookup, not just matching names.
    target.recyclerSearch = finder.findRequiredViewAsType(source, R.id.easyrectclerview_search, "field 'recyclerSearch'", EasyRecyclerView.class);
    target.rl_saerch = finder.findRequiredViewAsType(source, R.id.rl_saerch, "field 'rl_saerch'", RelativeLayout.class);
    target.ll_searchresult = finder.findRequiredViewAsType(source, R.id.ll_searchresult, "field 'll_searchresult'", LinearLayout.class);
    target.recyclerResult = finder.findRequiredViewAsType(source, R.id.easyrectclerview_result, "field 'recyclerResult'", EasyRecyclerView.class);
    target.ll_search_total = finder.findRequiredViewAsType(source, R.id.ll_search_total, "field 'll_search_total'", LinearLayout.class);
    target.layout_clear_searchhistory = finder.findRequiredViewAsType(source, R.id.layout_clear_searchhistory, "field 'layout_clear_searchhistory'", LinearLayout.class);
    // The four tv_top and four tv_down labels are bound one at a time with no grouping. Adding a
    // fifth needs a field on the screen, a lookup here and a matching null in unbind.
    target.tv_top1 = finder.findRequiredViewAsType(source, R.id.tv_top1, "field 'tv_top1'", TextView.class);
    target.tv_top2 = finder.findRequiredViewAsType(source, R.id.tv_top2, "field 'tv_top2'", TextView.class);
    target.tv_top3 = finder.findRequiredViewAsType(source, R.id.tv_top3, "field 'tv_top3'", TextView.class);
    target.tv_top4 = finder.findRequiredViewAsType(source, R.id.tv_top4, "field 'tv_top4'", TextView.class);
    target.ll_search_down = finder.findRequiredViewAsType(source, R.id.ll_search_down, "field 'll_search_down'", LinearLayout.class);
    target.tv_down1 = finder.findRequiredViewAsType(source, R.id.tv_down1, "field 'tv_down1'", TextView.class);
    target.tv_down2 = finder.findRequiredViewAsType(source, R.id.tv_down2, "field 'tv_down2'", TextView.class);
    target.tv_down3 = finder.findRequiredViewAsType(source, R.id.tv_down3, "field 'tv_down3'", TextView.class);
    target.tv_down4 = finder.findRequiredViewAsType(source, R.id.tv_down4, "field 'tv_down4'", TextView.class);
    target.tv_province = finder.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
    target.tv_city = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_auth_all = finder.findRequiredViewAsType(source, R.id.tv_auth_all, "field 'tv_auth_all'", TextView.class);
    target.tv_auth_only = finder.findRequiredViewAsType(source, R.id.tv_auth_only, "field 'tv_auth_only'", TextView.class);
    target.ll_auth = finder.findRequiredViewAsType(source, R.id.ll_auth, "field 'll_auth'", LinearLayout.class);
    target.ll_vip = finder.findRequiredViewAsType(source, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
    target.tv_vip_all = finder.findRequiredViewAsType(source, R.id.tv_vip_all, "field 'tv_vip_all'", TextView.class);
    target.tv_vip_only = finder.findRequiredViewAsType(source, R.id.tv_vip_only, "field 'tv_vip_only'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the last statement below nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only fields are cleared. The constructor attached no listeners, so nothing on the views
    // themselves needs undoing.
    target.iv_back = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.tvMin = null;
    target.tvMax = null;
    target.sb_range = null;
    target.tvReset = null;
    target.tvSure = null;
    target.recyclerSearch = null;
    target.rl_saerch = null;
    target.ll_searchresult = null;
    target.recyclerResult = null;
    target.ll_search_total = null;
    target.layout_clear_searchhistory = null;
    target.tv_top1 = null;
    target.tv_top2 = null;
    target.tv_top3 = null;
    target.tv_top4 = null;
    target.ll_search_down = null;
    target.tv_down1 = null;
    target.tv_down2 = null;
    target.tv_down3 = null;
    target.tv_down4 = null;
    target.tv_province = null;
    target.tv_city = null;
    target.tv_auth_all = null;
    target.tv_auth_only = null;
    target.ll_auth = null;
    target.ll_vip = null;
    target.tv_vip_all = null;
    target.tv_vip_only = null;

    // Dropping the screen reference lets it be garbage collected even if this binding object is
    // still held somewhere.
    this.target = null;
  }
}
