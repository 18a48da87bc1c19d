/*
 * Fills six view fields of a DenialListActivity.DenialIntoViewHolder from source through the
 * Finder and sets them back to null in unbind. Every lookup is required, so a layout that lacks an
 * id or holds the wrong view class fails at binding time. unbind works only once; a second call
 * throws IllegalStateException.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.personal.ui.activity.DenialListActivity;

/**
 * Butter Knife binding of DenialListActivity.DenialIntoViewHolder: looks up its views (all required) and wires its click handlers;
 * unbind releases them.
 */
public class DenialIntoViewHolderBinding<T extends DenialListActivity.DenialIntoViewHolder> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  protected T target;

  public DenialIntoViewHolderBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    target.txtAgeSexWomen = finder.findRequiredViewAsType(source, R.id.txt_age_sex_women, "field 'txtAgeSexWomen'", RoundButton.class);
    target.txtAgeSexMen = finder.findRequiredViewAsType(source, R.id.txt_age_sex_men, "field 'txtAgeSexMen'", RoundButton.class);
    target.txt_signature = finder.findRequiredViewAsType(source, R.id.txt_signature, "field 'txt_signature'", TextView.class);
    target.layoutRevoke = finder.findRequiredViewAsType(source, R.id.layout_revoke, "field 'layoutRevoke'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgHead = null;
    target.txtNickname = null;
    target.txtAgeSexWomen = null;
    target.txtAgeSexMen = null;
    target.txt_signature = null;
    target.layoutRevoke = null;

    this.target = null;
  }
}
