/*
 * Fills thirty-one view fields of a HonorsDetailFragment from a source object, looking each one up
 * by resource id and casting it to the widget class named in the call, and releases them all in
 * unbind. Several ids come in numbered sets of three, so each index from 1 to 3 gets a
 * LinearLayout, a RoundImageView, a TextView and a ProgressBar. The constructor is the only place
 * these fields are set. unbind clears the same set and then drops the target, after which any
 * further unbind call throws.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.HonorsDetailFragment;
import com.mm.michat.home.ui.widget.RoundImageView;

public class HonorsDetailFragmentBinder<T extends HonorsDetailFragment> implements Unbinder {
  /**
   * The fragment, or a subclass of it, whose fields are written; it stays set from construction
   * until unbind.
   */
  protected T target;

  /**
   * Every lookup is required. If the source lacks an id, or the view there is not of the requested
   * class, the Finder throws and no binder is returned, while the fields earlier in the list are
   * already assigned on the target.
   */
  public HonorsDetailFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted third argument only names the field in the Finder's error message; it does not
    // affect which view is found.
    target.ivHonors = finder.findRequiredViewAsType(source, R.id.iv_honors, "field 'ivHonors'", ImageView.class);
    target.tv_geted_num = finder.findRequiredViewAsType(source, R.id.tv_geted_num, "field 'tv_geted_num'", TextView.class);
    target.tv_gift_update = finder.findRequiredViewAsType(source, R.id.tv_gift_update, "field 'tv_gift_update'", TextView.class);
    target.tvHonorsname = finder.findRequiredViewAsType(source, R.id.tv_honorsname, "field 'tvHonorsname'", TextView.class);
    target.tv_onceget = finder.findRequiredViewAsType(source, R.id.tv_onceget, "field 'tv_onceget'", TextView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tv_expirytime = finder.findRequiredViewAsType(source, R.id.tv_expirytime, "field 'tv_expirytime'", TextView.class);
    target.tvAward = finder.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", TextView.class);
    target.tv_honors_list_name = finder.findRequiredViewAsType(source, R.id.tv_honors_list_name, "field 'tv_honors_list_name'", TextView.class);
    target.tv_honors_line2 = finder.findRequiredViewAsType(source, R.id.tv_honors_line2, "field 'tv_honors_line2'", TextView.class);
    target.tv_honors_line3 = finder.findRequiredViewAsType(source, R.id.tv_honors_line3, "field 'tv_honors_line3'", TextView.class);
    // Indexes 1 to 3 below repeat one pattern across four widget kinds, so another entry needs a
    // matching id, field and null-out line for each kind.
    target.layout_honors_smallhead1 = finder.findRequiredViewAsType(source, R.id.layout_honors_smallhead1, "field 'layout_honors_smallhead1'", LinearLayout.class);
    target.layout_honors_smallhead2 = finder.findRequiredViewAsType(source, R.id.layout_honors_smallhead2, "field 'layout_honors_smallhead2'", LinearLayout.class);
    target.layout_honors_smallhead3 = finder.findRequiredViewAsType(source, R.id.layout_honors_smallhead3, "field 'layout_honors_smallhead3'", LinearLayout.class);
    // The cast checks against the app's RoundImageView class, so a layout holding a plain
    // ImageView under this id would fail here.
    target.iv_honors_smallhead1 = finder.findRequiredViewAsType(source, R.id.iv_honors_smallhead1, "field 'iv_honors_smallhead1'", RoundImageView.class);
    target.iv_honors_smallhead2 = finder.findRequiredViewAsType(source, R.id.iv_honors_smallhead2, "field 'iv_honors_smallhead2'", RoundImageView.class);
    target.iv_honors_smallhead3 = finder.findRequiredViewAsType(source, R.id.iv_honors_smallhead3, "field 'iv_honors_smallhead3'", RoundImageView.class);
    target.iv_honors_small_name1 = finder.findRequiredViewAsType(source, R.id.iv_honors_small_name1, "field 'iv_honors_small_name1'", TextView.class);
    target.iv_honors_small_name2 = finder.findRequiredViewAsType(source, R.id.iv_honors_small_name2, "field 'iv_honors_small_name2'", TextView.class);
    target.iv_honors_small_name3 = finder.findRequiredViewAsType(source, R.id.iv_honors_small_name3, "field 'iv_honors_small_name3'", TextView.class);
    // The binder only stores these ProgressBar references and sets no range or progress on them.
    target.honors_small_process1 = finder.findRequiredViewAsType(source, R.id.honors_small_process1, "field 'honors_small_process1'", ProgressBar.class);
    target.honors_small_process2 = finder.findRequiredViewAsType(source, R.id.honors_small_process2, "field 'honors_small_process2'", ProgressBar.class);
    target.honors_small_process3 = finder.findRequiredViewAsType(source, R.id.honors_small_process3, "field 'honors_small_process3'", ProgressBar.class);
    target.layout_honors_list_total = finder.findRequiredViewAsType(source, R.id.layout_honors_list_total, "field 'layout_honors_list_total'", LinearLayout.class);
    target.layout_honors_list_top = finder.findRequiredViewAsType(source, R.id.layout_honors_list_top, "field 'layout_honors_list_top'", LinearLayout.class);
    target.layout_honors_list = finder.findRequiredViewAsType(source, R.id.layout_honors_list, "field 'layout_honors_list'", LinearLayout.class);
    target.layout_honors_list_null = finder.findRequiredViewAsType(source, R.id.layout_honors_list_null, "field 'layout_honors_list_null'", LinearLayout.class);
    // This view is a RelativeLayout while its siblings are LinearLayouts, and the target's field
    // types must match these classes for the assignments to compile.
    target.ll_honorsinfos_head = finder.findRequiredViewAsType(source, R.id.ll_honorsinfos_head, "field 'll_honorsinfos_head'", RelativeLayout.class);
    target.llHonorsinfos = finder.findRequiredViewAsType(source, R.id.ll_honorsinfos, "field 'llHonorsinfos'", LinearLayout.class);
    target.ll_honorsinfos_down = finder.findRequiredViewAsType(source, R.id.ll_honorsinfos_down, "field 'll_honorsinfos_down'", LinearLayout.class);
    target.easyrectclerviewHonorsGiftinfo = finder.findRequiredViewAsType(source, R.id.easyrectclerview_honorsGiftinfo, "field 'easyrectclerviewHonorsGiftinfo'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind from running with a null target, and tells the caller the bindings
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls exactly the fields set in the constructor, so the fragment keeps no reference to these
    // views once unbound; a field bound above but left out here would stay attached.
    target.ivHonors = null;
    target.tv_geted_num = null;
    target.tv_gift_update = null;
    target.tvHonorsname = null;
    target.tv_onceget = null;
    target.tvHint = null;
    target.tv_expirytime = null;
    target.tvAward = null;
    target.tv_honors_list_name = null;
    target.tv_honors_line2 = null;
    target.tv_honors_line3 = null;
    target.layout_honors_smallhead1 = null;
    target.layout_honors_smallhead2 = null;
    target.layout_honors_smallhead3 = null;
    target.iv_honors_smallhead1 = null;
    target.iv_honors_smallhead2 = null;
    target.iv_honors_smallhead3 = null;
    target.iv_honors_small_name1 = null;
    target.iv_honors_small_name2 = null;
    target.iv_honors_small_name3 = null;
    target.honors_small_process1 = null;
    target.honors_small_process2 = null;
    target.honors_small_process3 = null;
    target.layout_honors_list_total = null;
    target.layout_honors_list_top = null;
    target.layout_honors_list = null;
    target.layout_honors_list_null = null;
    target.ll_honorsinfos_head = null;
    target.llHonorsinfos = null;
    target.ll_honorsinfos_down = null;
    target.easyrectclerviewHonorsGiftinfo = null;

    // Cleared last, since this is both the binder's link to the fragment and the flag tested at
    // the top of unbind.
    this.target = null;
  }
}
