/*
 * Wires the views of a SettingListViewHolder for ButterKnife. The constructor looks up ten views
 * by id through the Finder, checks each view's type, and stores it in the matching field of the
 * target. unbind must run after construction and only once. It nulls those same fields and then
 * drops the target, so a second call throws IllegalStateException.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.personal.adapter.SettingListViewHolder;

public class SettingListViewHolderBinding<T extends SettingListViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required. The quoted field name goes into ButterKnife's error message if the
   * view is absent or has the wrong type.
   */
  public SettingListViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.layout_item = finder.findRequiredViewAsType(source, R.id.layout_item, "field 'layout_item'", LinearLayout.class);
    target.iv_left = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.tv_left = finder.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.tv_right = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", RoundButton.class);
    target.sb_right = finder.findRequiredViewAsType(source, R.id.sb_right, "field 'sb_right'", SwitchButton.class);
    target.tv_line_top = finder.findRequiredViewAsType(source, R.id.tv_line_top, "field 'tv_line_top'", TextView.class);
    target.tv_line_down = finder.findRequiredViewAsType(source, R.id.tv_line_down, "field 'tv_line_down'", TextView.class);
    target.tv_downhite = finder.findRequiredViewAsType(source, R.id.tv_downhite, "field 'tv_downhite'", TextView.class);
    target.tv_uphite = finder.findRequiredViewAsType(source, R.id.tv_uphite, "field 'tv_uphite'", TextView.class);
    target.layout_down_total = finder.findRequiredViewAsType(source, R.id.layout_down_total, "field 'layout_down_total'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local variable so the null check and the clearing act on one
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_item = null;
    target.iv_left = null;
    target.tv_left = null;
    target.tv_right = null;
    target.sb_right = null;
    target.tv_line_top = null;
    target.tv_line_down = null;
    target.tv_downhite = null;
    target.tv_uphite = null;
    target.layout_down_total = null;

    // Dropping the target both releases the holder and makes any later unbind call fail fast.
    this.target = null;
  }
}
