/*
 * Binds fourteen views of a UserRankViewHolder from source, including two LinearLayouts and four
 * RoundButtons, and clears them on unbind. Every lookup is required and typed. ButterKnife's
 * Finder throws if an id is missing or the view has another class, so one bad view aborts the
 * whole binding. The constructor runs once before unbind, and unbind succeeds at most once, after
 * which the target reference is gone.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.AutofitTextView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.adapter.UserRankViewHolder;

public class UserRankViewHolderUnbinder<T extends UserRankViewHolder> implements Unbinder {
  /**
   * Set in the constructor and null after unbind, which is the state the guard checks.
   */
  protected T target;

  public UserRankViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Looked up as an AutofitTextView, not a RoundButton, so the field's declared type must accept
    // that class.
    target.rbKaitong = finder.findRequiredViewAsType(source, R.id.rb_kaitong, "field 'rbKaitong'", AutofitTextView.class);
    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    // The field ll_Info is read from R.id.ll_info, and the two spellings differ in case.
    target.ll_Info = finder.findRequiredViewAsType(source, R.id.ll_info, "field 'll_Info'", LinearLayout.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.layoutLadyUserInfo = finder.findRequiredViewAsType(source, R.id.layout_ladyUserInfo, "field 'layoutLadyUserInfo'", LinearLayout.class);
    // Each RoundButton is found by searching from source, not from the LinearLayout bound above
    // it. If an id occurs more than once in that view tree, the first match found is bound.
    target.rbLadyAge = finder.findRequiredViewAsType(source, R.id.rb_ladyage, "field 'rbLadyAge'", RoundButton.class);
    target.rbLadyWc = finder.findRequiredViewAsType(source, R.id.rb_ladyWc, "field 'rbLadyWc'", RoundButton.class);
    target.layoutManUserInfo = finder.findRequiredViewAsType(source, R.id.layout_ManUserInfo, "field 'layoutManUserInfo'", LinearLayout.class);
    target.rbManAge = finder.findRequiredViewAsType(source, R.id.rb_manAge, "field 'rbManAge'", RoundButton.class);
    target.rbManaa = finder.findRequiredViewAsType(source, R.id.rb_manaa, "field 'rbManaa'", RoundButton.class);
    target.tvMemotext = finder.findRequiredViewAsType(source, R.id.tv_memotext, "field 'tvMemotext'", TextView.class);
    target.tvRankcharmtitle = finder.findRequiredViewAsType(source, R.id.tv_rankcharmtitle, "field 'tvRankcharmtitle'", TextView.class);
    target.tvRankcharmvalue = finder.findRequiredViewAsType(source, R.id.tv_rankcharmvalue, "field 'tvRankcharmvalue'", TextView.class);
    target.ivRankupdown = finder.findRequiredViewAsType(source, R.id.iv_rankupdown, "field 'ivRankupdown'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the previous unbind left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbKaitong = null;
    target.cirheadpho = null;
    target.ll_Info = null;
    target.nickname = null;
    target.layoutLadyUserInfo = null;
    target.rbLadyAge = null;
    target.rbLadyWc = null;
    target.layoutManUserInfo = null;
    target.rbManAge = null;
    target.rbManaa = null;
    target.tvMemotext = null;
    target.tvRankcharmtitle = null;
    target.tvRankcharmvalue = null;
    target.ivRankupdown = null;

    this.target = null;
  }
}
