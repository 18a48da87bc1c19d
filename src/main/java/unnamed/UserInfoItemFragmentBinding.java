/*
 * Binds twenty-three views of the user info item fragment and clears them on unbind. Most text
 * views are bound alongside a LinearLayout with a matching name. The label, evaluation, gift and
 * honors groups each bind their content view plus an outer layout. The constructor looks up each
 * id in source and checks its type. Unbind nulls the same fields in the same order and then drops
 * the target, so a second unbind throws.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.home.ui.fragment.UserInfoItemFragment;

public class UserInfoItemFragmentBinding<T extends UserInfoItemFragment> implements Unbinder {
  /**
   * Set once in the constructor and nulled by unbind; the guard in unbind checks for this null
   * state.
   */
  protected T target;

  public UserInfoItemFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required. If the layout lacks an id such as tv_birthday, the constructor
    // throws at that line and the later fields stay unset.
    target.tvBirthday = finder.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.llBirthday = finder.findRequiredViewAsType(source, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    target.tvInterest = finder.findRequiredViewAsType(source, R.id.tv_interest, "field 'tvInterest'", TextView.class);
    target.llInterest = finder.findRequiredViewAsType(source, R.id.ll_interest, "field 'llInterest'", LinearLayout.class);
    target.tvCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.llCity = finder.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.tvWork = finder.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
    target.llWork = finder.findRequiredViewAsType(source, R.id.ll_work, "field 'llWork'", LinearLayout.class);
    target.tvMarried = finder.findRequiredViewAsType(source, R.id.tv_married, "field 'tvMarried'", TextView.class);
    target.llMarried = finder.findRequiredViewAsType(source, R.id.ll_married, "field 'llMarried'", LinearLayout.class);
    target.tvSoundprice = finder.findRequiredViewAsType(source, R.id.tv_soundprice, "field 'tvSoundprice'", TextView.class);
    target.tvVideoprice = finder.findRequiredViewAsType(source, R.id.tv_videoprice, "field 'tvVideoprice'", TextView.class);
    target.llLadyPrice = finder.findRequiredViewAsType(source, R.id.ll_lady_price, "field 'llLadyPrice'", LinearLayout.class);
    // FlowLayout is the app's own widget class, so the view under this id must be that exact type
    // or a subclass, not a plain ViewGroup.
    target.otherlabelinfo = finder.findRequiredViewAsType(source, R.id.otherlabelinfo, "field 'otherlabelinfo'", FlowLayout.class);
    target.layoutLabelinfo = finder.findRequiredViewAsType(source, R.id.layout_labelinfo, "field 'layoutLabelinfo'", LinearLayout.class);
    target.otherevaluateinfo = finder.findRequiredViewAsType(source, R.id.otherevaluateinfo, "field 'otherevaluateinfo'", FlowLayout.class);
    target.layoutEvaluateinfo = finder.findRequiredViewAsType(source, R.id.layout_evaluateinfo, "field 'layoutEvaluateinfo'", LinearLayout.class);
    target.stvMoregifts = finder.findRequiredViewAsType(source, R.id.stv_moregifts, "field 'stvMoregifts'", SuperTextView.class);
    // Two EasyRecyclerView fields are bound, one here and one for honors below. Each needs its own
    // id in the layout.
    target.easyrectclerviewGift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerviewGift'", EasyRecyclerView.class);
    target.layoutGifts = finder.findRequiredViewAsType(source, R.id.layout_gifts, "field 'layoutGifts'", LinearLayout.class);
    target.stvMorehonors = finder.findRequiredViewAsType(source, R.id.stv_morehonors, "field 'stvMorehonors'", SuperTextView.class);
    target.easyrectclerviewHonors = finder.findRequiredViewAsType(source, R.id.easyrectclerview_honors, "field 'easyrectclerviewHonors'", EasyRecyclerView.class);
    target.layoutHonors = finder.findRequiredViewAsType(source, R.id.layout_honors, "field 'layoutHonors'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind: target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field bound in the constructor is nulled here too, so adding a view means editing both
    // lists.
    target.tvBirthday = null;
    target.llBirthday = null;
    target.tvInterest = null;
    target.llInterest = null;
    target.tvCity = null;
    target.llCity = null;
    target.tvWork = null;
    target.llWork = null;
    target.tvMarried = null;
    target.llMarried = null;
    target.tvSoundprice = null;
    target.tvVideoprice = null;
    target.llLadyPrice = null;
    target.otherlabelinfo = null;
    target.layoutLabelinfo = null;
    target.otherevaluateinfo = null;
    target.layoutEvaluateinfo = null;
    target.stvMoregifts = null;
    target.easyrectclerviewGift = null;
    target.layoutGifts = null;
    target.stvMorehonors = null;
    target.easyrectclerviewHonors = null;
    target.layoutHonors = null;

    // Clearing target last arms the guard above for any later call.
    this.target = null;
  }
}
