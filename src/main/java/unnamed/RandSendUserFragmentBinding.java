/*
 * Attaches twelve views of the random send user fragment to its fields and detaches them again.
 * The constructor looks up each view by id in source, checks its type and stores it on the target.
 * Unbind sets the same fields to null and drops the target. The constructor must run before
 * unbind, and unbind works once per binding.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.RandSendUserFragment;

public class RandSendUserFragmentBinding<T extends RandSendUserFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  public RandSendUserFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view has a different
    // type. Fields assigned before the failing line stay set.
    target.civ_img = finder.findRequiredViewAsType(source, R.id.civ_img, "field 'civ_img'", CircleImageView.class);
    target.layout_sayhello_total = finder.findRequiredViewAsType(source, R.id.layout_sayhello_total, "field 'layout_sayhello_total'", LinearLayout.class);
    target.tv_nickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.rb_age_girl = finder.findRequiredViewAsType(source, R.id.rb_age_girl, "field 'rb_age_girl'", RoundButton.class);
    target.rb_age_boy = finder.findRequiredViewAsType(source, R.id.rb_age_boy, "field 'rb_age_boy'", RoundButton.class);
    target.tv_local = finder.findRequiredViewAsType(source, R.id.tv_local, "field 'tv_local'", TextView.class);
    target.tv_line = finder.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.tv_id = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_sign = finder.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.layout_sayhello_text = finder.findRequiredViewAsType(source, R.id.layout_sayhello_text, "field 'layout_sayhello_text'", LinearLayout.class);
    target.tv_sayhello = finder.findRequiredViewAsType(source, R.id.tv_sayhello, "field 'tv_sayhello'", TextView.class);
    target.iv_sayhello = finder.findRequiredViewAsType(source, R.id.iv_sayhello, "field 'iv_sayhello'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the target's references to these views even while the target
    // object itself lives on.
    target.civ_img = null;
    target.layout_sayhello_total = null;
    target.tv_nickname = null;
    target.rb_age_girl = null;
    target.rb_age_boy = null;
    target.tv_local = null;
    target.tv_line = null;
    target.tv_id = null;
    target.tv_sign = null;
    target.layout_sayhello_text = null;
    target.tv_sayhello = null;
    target.iv_sayhello = null;

    this.target = null;
  }
}
