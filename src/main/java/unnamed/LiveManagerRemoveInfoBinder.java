/*
 * Fills a list row holder's six view fields with views found in source by id, each cast to the
 * field's declared type, using Butter Knife's Finder. The constructor does all the binding at
 * once. unbind then nulls the same six fields and drops the target, so it works exactly once and
 * throws IllegalStateException if called again.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.liveroom.fragment.LiveManagerRemoveListFragment;

public class LiveManagerRemoveInfoBinder<T extends LiveManagerRemoveListFragment.LiveRemoveInfoViewHolder> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required, so a missing id or a view of the wrong type stops the constructor
   * with an exception, and any fields assigned before that point stay set.
   */
  public LiveManagerRemoveInfoBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    target.txtAgeSexWomen = finder.findRequiredViewAsType(source, R.id.txt_age_sex_women, "field 'txtAgeSexWomen'", RoundButton.class);
    target.txtAgeSexMen = finder.findRequiredViewAsType(source, R.id.txt_age_sex_men, "field 'txtAgeSexMen'", RoundButton.class);
    target.txtEndTime = finder.findRequiredViewAsType(source, R.id.txt_end_time, "field 'txtEndTime'", TextView.class);
    target.layoutRevoke = finder.findRequiredViewAsType(source, R.id.layout_revoke, "field 'layoutRevoke'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target becomes null only inside unbind, so a repeat call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgHead = null;
    target.txtNickname = null;
    target.txtAgeSexWomen = null;
    target.txtAgeSexMen = null;
    target.txtEndTime = null;
    target.layoutRevoke = null;

    this.target = null;
  }
}
