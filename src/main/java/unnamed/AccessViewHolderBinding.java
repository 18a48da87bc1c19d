/*
 * Binds the nineteen views of one MyAccessActivity.AccessViewHolder to the holder's fields, and
 * later clears them. The constructor finds each view by resource id inside source through the
 * Finder and writes it into the matching field of target. unbind nulls every one of those fields
 * and then the binder's own reference. The binder keeps target between the two calls, so unbind
 * must come after construction and can succeed only once.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.personal.ui.activity.MyAccessActivity;

public class AccessViewHolderBinding<T extends MyAccessActivity.AccessViewHolder> implements Unbinder {
  /**
   * The holder being bound. The constructor sets it and unbind resets it to null, and that null is
   * how a second unbind is detected.
   */
  protected T target;

  /**
   * source is the object the Finder searches for views. Each lookup is required, so a missing id
   * or a view of another type throws here instead of leaving a null field.
   */
  public AccessViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", RoundImageView.class);
    target.ivMan = finder.findRequiredViewAsType(source, R.id.iv_man, "field 'ivMan'", ImageView.class);
    target.ivLady = finder.findRequiredViewAsType(source, R.id.iv_lady, "field 'ivLady'", ImageView.class);
    target.layoutItem = finder.findRequiredViewAsType(source, R.id.layout_itme, "field 'layoutItem'", RelativeLayout.class);
    // The age, sex, wc, verify and charm value views are looked up as RoundButton. The holder's
    // fields must therefore be declared as RoundButton or a supertype for these assignments to
    // compile.
    target.tvLadyAge = finder.findRequiredViewAsType(source, R.id.tv_ladyAge, "field 'tvLadyAge'", RoundButton.class);
    target.tvLadySex = finder.findRequiredViewAsType(source, R.id.tv_ladySex, "field 'tvLadySex'", RoundButton.class);
    target.tvLadyWc = finder.findRequiredViewAsType(source, R.id.tv_ladyWc, "field 'tvLadyWc'", RoundButton.class);
    target.tvLadyVerify = finder.findRequiredViewAsType(source, R.id.tv_ladyVerify, "field 'tvLadyVerify'", RoundButton.class);
    target.tvLadyCharmValue = finder.findRequiredViewAsType(source, R.id.tv_ladyCharmValue, "field 'tvLadyCharmValue'", RoundButton.class);
    target.layoutLadyUserInfo = finder.findRequiredViewAsType(source, R.id.layout_ladyUserInfo, "field 'layoutLadyUserInfo'", LinearLayout.class);
    target.tvManAge = finder.findRequiredViewAsType(source, R.id.tv_manAge, "field 'tvManAge'", RoundButton.class);
    target.tvManSex = finder.findRequiredViewAsType(source, R.id.tv_manSex, "field 'tvManSex'", RoundButton.class);
    target.tvManPluteValue = finder.findRequiredViewAsType(source, R.id.tv_manPluteValue, "field 'tvManPluteValue'", RoundButton.class);
    target.layoutManUserInfo = finder.findRequiredViewAsType(source, R.id.layout_ManUserInfo, "field 'layoutManUserInfo'", LinearLayout.class);
    target.layoutUserInfo = finder.findRequiredViewAsType(source, R.id.layout_userInfo, "field 'layoutUserInfo'", RelativeLayout.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.tvMemotext = finder.findRequiredViewAsType(source, R.id.tv_memotext, "field 'tvMemotext'", TextView.class);
    target.tvDateline = finder.findRequiredViewAsType(source, R.id.tv_dateline, "field 'tvDateline'", TextView.class);
    target.revertDenial = finder.findRequiredViewAsType(source, R.id.revert_denial, "field 'revertDenial'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a double unbind fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the holder's references to the views so they can be collected along
    // with their layout.
    target.rivHeadpho = null;
    target.ivMan = null;
    target.ivLady = null;
    target.layoutItem = null;
    target.tvLadyAge = null;
    target.tvLadySex = null;
    target.tvLadyWc = null;
    target.tvLadyVerify = null;
    target.tvLadyCharmValue = null;
    target.layoutLadyUserInfo = null;
    target.tvManAge = null;
    target.tvManSex = null;
    target.tvManPluteValue = null;
    target.layoutManUserInfo = null;
    target.layoutUserInfo = null;
    target.nickname = null;
    target.tvMemotext = null;
    target.tvDateline = null;
    target.revertDenial = null;

    // Clearing the binder's own reference comes last; this is what makes the null check above fire
    // on a repeated call.
    this.target = null;
  }
}
