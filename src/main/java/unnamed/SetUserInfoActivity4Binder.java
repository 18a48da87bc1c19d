/*
 * Puts all of the profile-editing screen's views into a SetUserInfoActivity4 by looking each one
 * up by id in source with ButterKnife's Finder. The constructor only assigns fields and attaches
 * no listeners, so any click or scroll handling for these views is the activity's own job. unbind
 * sets every field it assigned back to null and then drops the target, so the activity does not
 * keep the views past that point. The fields assigned in the constructor and the fields cleared in
 * unbind must stay matched one to one; a field added to one list and not the other would either
 * stay unset or keep its view after unbind.
 */
package unnamed;

import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SquareImageView;
import com.mm.michat.R;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.personal.ui.activity.SetUserInfoActivity4;

/**
 * Every field set here is declared on the activity and written from another package, so each one
 * must be public; renaming or hiding one breaks this class at compile time.
 */
public class SetUserInfoActivity4Binder<T extends SetUserInfoActivity4> implements Unbinder {
  /**
   * Serves both as the object that receives the views and as the only marker of whether unbind has
   * already run.
   */
  protected T target;

  public SetUserInfoActivity4Binder(T target, Finder finder, Object source) {
    this.target = target;

    // The declared classes are checked when each view is cast, so a layout change that swaps a
    // widget type fails at this lookup instead of later in the activity.
    target.ivHeadpho = finder.findRequiredViewAsType(source, R.id.iv_headpho, "field 'ivHeadpho'", SquareImageView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // No type is passed here, so spiteLine gets the view as a plain View and the layout can use
    // any widget for this id.
    target.spiteLine = finder.findRequiredView(source, R.id.spite_line, "field 'spiteLine'");
    target.rbSave = finder.findRequiredViewAsType(source, R.id.rb_save, "field 'rbSave'", RoundButton.class);
    target.rbChangeheadpho = finder.findRequiredViewAsType(source, R.id.rb_changeheadpho, "field 'rbChangeheadpho'", RoundButton.class);
    target.obsContent = finder.findRequiredViewAsType(source, R.id.obscontent, "field 'obsContent'", ObservableScrollView.class);
    target.toolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", RelativeLayout.class);
    target.topNickname = finder.findRequiredViewAsType(source, R.id.topnickname, "field 'topNickname'", TextView.class);
    // The field is rb_examine rather than a camel-case name, and the id string passed here must
    // match it for the failure message to name the right field.
    target.rb_examine = finder.findRequiredViewAsType(source, R.id.rb_examine, "field 'rb_examine'", RoundButton.class);
    // Each lookup from here down is independent of the others, so their order only decides which
    // fields are already set if an id is missing and the constructor fails partway through.
    target.stvNickname = finder.findRequiredViewAsType(source, R.id.stv_nickname, "field 'stvNickname'", TextView.class);
    target.layoutNickname = finder.findRequiredViewAsType(source, R.id.layout_nickname, "field 'layoutNickname'", RelativeLayout.class);
    target.stvBirthday = finder.findRequiredViewAsType(source, R.id.stv_birthday, "field 'stvBirthday'", TextView.class);
    target.layoutBirthday = finder.findRequiredViewAsType(source, R.id.layout_birthday, "field 'layoutBirthday'", RelativeLayout.class);
    target.stvArea = finder.findRequiredViewAsType(source, R.id.stv_area, "field 'stvArea'", TextView.class);
    target.layoutArea = finder.findRequiredViewAsType(source, R.id.layout_area, "field 'layoutArea'", RelativeLayout.class);
    target.stvHeight = finder.findRequiredViewAsType(source, R.id.stv_height, "field 'stvHeight'", TextView.class);
    target.layoutHeight = finder.findRequiredViewAsType(source, R.id.layout_height, "field 'layoutHeight'", RelativeLayout.class);
    target.stvWc = finder.findRequiredViewAsType(source, R.id.stv_wc, "field 'stvWc'", TextView.class);
    target.layoutWc = finder.findRequiredViewAsType(source, R.id.layout_wc, "field 'layoutWc'", RelativeLayout.class);
    target.stvWork = finder.findRequiredViewAsType(source, R.id.stv_work, "field 'stvWork'", TextView.class);
    target.layoutWork = finder.findRequiredViewAsType(source, R.id.layout_work, "field 'layoutWork'", RelativeLayout.class);
    target.stvMemotext = finder.findRequiredViewAsType(source, R.id.stv_memotext, "field 'stvMemotext'", TextView.class);
    target.layoutMemotext = finder.findRequiredViewAsType(source, R.id.layout_memotext, "field 'layoutMemotext'", RelativeLayout.class);
    target.stvMemosound = finder.findRequiredViewAsType(source, R.id.stv_memosound, "field 'stvMemosound'", TextView.class);
    // The id spells the word as palymemosound, and the field keeps that spelling; renaming either
    // one requires the other name to be changed to match.
    target.cardPalymemosound = finder.findRequiredViewAsType(source, R.id.card_palymemosound, "field 'cardPalymemosound'", CardView.class);
    target.ivStatus = finder.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvCountdown = finder.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.ivResetmemosound = finder.findRequiredViewAsType(source, R.id.iv_resetmemosound, "field 'ivResetmemosound'", ImageView.class);
    // The field layoutMemoSound differs in case from the id layout_memosound, which is allowed
    // because only the R.id constant and the field name need to exist.
    target.layoutMemoSound = finder.findRequiredViewAsType(source, R.id.layout_memosound, "field 'layoutMemoSound'", RelativeLayout.class);
    target.layoutEmotion = finder.findRequiredViewAsType(source, R.id.layout_emotion, "field 'layoutEmotion'", RelativeLayout.class);
    target.tvEmotion = finder.findRequiredViewAsType(source, R.id.tv_emotion, "field 'tvEmotion'", TextView.class);
    target.labelHint = finder.findRequiredViewAsType(source, R.id.labelhint, "field 'labelHint'", TextView.class);
    // selectLabel and selectLikelabel are both FlowLayout, so the activity can fill the two label
    // groups through the same layout type.
    target.selectLabel = finder.findRequiredViewAsType(source, R.id.selectlabel, "field 'selectLabel'", FlowLayout.class);
    target.layoutLabel = finder.findRequiredViewAsType(source, R.id.layout_label, "field 'layoutLabel'", RelativeLayout.class);
    target.layoutSelflabel = finder.findRequiredViewAsType(source, R.id.layout_selflabel, "field 'layoutSelflabel'", LinearLayout.class);
    target.tvLikelabelhint = finder.findRequiredViewAsType(source, R.id.tv_likelabelhint, "field 'tvLikelabelhint'", TextView.class);
    target.selectLikelabel = finder.findRequiredViewAsType(source, R.id.selectlikelabel, "field 'selectLikelabel'", FlowLayout.class);
    target.layoutLikelabel = finder.findRequiredViewAsType(source, R.id.layout_likelabel, "field 'layoutLikelabel'", RelativeLayout.class);
    target.layoutSelflikeable = finder.findRequiredViewAsType(source, R.id.layout_selflikeable, "field 'layoutSelflikeable'", LinearLayout.class);
    // The three count labels are the last views bound; a missing one throws only after every other
    // field has been assigned.
    target.tvBaseinfocount = finder.findRequiredViewAsType(source, R.id.tv_baseinfocount, "field 'tvBaseinfocount'", TextView.class);
    target.tvSelfinfocount = finder.findRequiredViewAsType(source, R.id.tv_selfinfocount, "field 'tvSelfinfocount'", TextView.class);
    target.tvOtherinfocount = finder.findRequiredViewAsType(source, R.id.tv_otherinfocount, "field 'tvOtherinfocount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reading target into a local first means the null check and the clearing below all act on the
    // same object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each of the forty-two fields assigned in the constructor is cleared, in the same order, so
    // the activity keeps none of these views after unbind.
    target.ivHeadpho = null;
    target.ivBack = null;
    target.spiteLine = null;
    target.rbSave = null;
    target.rbChangeheadpho = null;
    target.obsContent = null;
    target.toolBar = null;
    target.topNickname = null;
    target.rb_examine = null;
    target.stvNickname = null;
    target.layoutNickname = null;
    target.stvBirthday = null;
    target.layoutBirthday = null;
    target.stvArea = null;
    target.layoutArea = null;
    target.stvHeight = null;
    target.layoutHeight = null;
    target.stvWc = null;
    target.layoutWc = null;
    target.stvWork = null;
    target.layoutWork = null;
    target.stvMemotext = null;
    target.layoutMemotext = null;
    target.stvMemosound = null;
    target.cardPalymemosound = null;
    target.ivStatus = null;
    target.tvCountdown = null;
    target.ivResetmemosound = null;
    target.layoutMemoSound = null;
    target.layoutEmotion = null;
    target.tvEmotion = null;
    target.labelHint = null;
    target.selectLabel = null;
    target.layoutLabel = null;
    target.layoutSelflabel = null;
    target.tvLikelabelhint = null;
    target.selectLikelabel = null;
    target.layoutLikelabel = null;
    target.layoutSelflikeable = null;
    target.tvBaseinfocount = null;
    target.tvSelfinfocount = null;
    target.tvOtherinfocount = null;

    // Clearing the target last is what makes a second unbind throw.
    this.target = null;
  }
}
