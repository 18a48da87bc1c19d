/*
 * Wires the views of the SetUserInfoActivity layout into fields on the activity, and later
 * releases them. The constructor looks up each view by resource id in source through the Finder.
 * It stores the view, cast to the declared widget class, straight onto target. unbind clears those
 * same fields and then the stored target. Construction must come after the layout exists in
 * source, and unbind may run only once per instance. No click listeners are attached here, so
 * unbinding only drops references.
 */
package unnamed;

import android.support.v7.widget.AppCompatSeekBar;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.personal.ui.activity.SetUserInfoActivity;

/**
 * The bound T lets one binding serve SetUserInfoActivity or any subclass, because only fields
 * declared on SetUserInfoActivity are written.
 */
public class SetUserInfoBinding<T extends SetUserInfoActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the same fields; it becomes null after unbind, and that is how a
   * second unbind is detected.
   */
  protected T target;

  /**
   * Every lookup is required. If an id is absent from source, or the view is not an instance of
   * the requested class, the Finder throws IllegalStateException, using the description string to
   * name the field. Construction then stops with the earlier fields already assigned.
   */
  public SetUserInfoBinding(T target, Finder finder, Object source) {
    this.target = target;

    // ivHeadpho is typed as the framework's CircleImageView, so the view under iv_headpho must be
    // that widget or a subclass of it; a plain ImageView would fail the cast here.
    target.ivHeadpho = finder.findRequiredViewAsType(source, R.id.iv_headpho, "field 'ivHeadpho'", CircleImageView.class);
    target.tvReference = finder.findRequiredViewAsType(source, R.id.tv_reference, "field 'tvReference'", TextView.class);
    // Both bind rows are typed as SuperTextView, while the other text values below are bound as
    // plain TextView, so changing either widget class in the layout must be matched here.
    target.stvbindweixin = finder.findRequiredViewAsType(source, R.id.stv_bindweixin, "field 'stvbindweixin'", SuperTextView.class);
    target.stvbindqq = finder.findRequiredViewAsType(source, R.id.stv_bindqq, "field 'stvbindqq'", SuperTextView.class);
    target.divider01 = finder.findRequiredViewAsType(source, R.id.divider01, "field 'divider01'", ImageView.class);
    target.addheadpho = finder.findRequiredViewAsType(source, R.id.addheadpho, "field 'addheadpho'", RelativeLayout.class);
    target.layoutNomemovoice = finder.findRequiredViewAsType(source, R.id.layout_nomemovoice, "field 'layoutNomemovoice'", RelativeLayout.class);
    target.ibTranscribe = finder.findRequiredViewAsType(source, R.id.ib_transcribe, "field 'ibTranscribe'", ImageButton.class);
    target.layoutHasmemovoice = finder.findRequiredViewAsType(source, R.id.layout_hasmemovoice, "field 'layoutHasmemovoice'", RelativeLayout.class);
    target.tvMemotime = finder.findRequiredViewAsType(source, R.id.tv_memotime, "field 'tvMemotime'", TextView.class);
    target.seekbarTime = finder.findRequiredViewAsType(source, R.id.seekbar_time, "field 'seekbarTime'", AppCompatSeekBar.class);
    target.ibPlay = finder.findRequiredViewAsType(source, R.id.ib_play, "field 'ibPlay'", ImageButton.class);
    target.ibReplace = finder.findRequiredViewAsType(source, R.id.ib_replace, "field 'ibReplace'", ImageButton.class);
    target.faceAuthLayout = finder.findRequiredViewAsType(source, R.id.face_auth_layout, "field 'faceAuthLayout'", RelativeLayout.class);
    // From here most fields come in pairs: a TextView with an stv_ or tv_ id and a RelativeLayout
    // with the matching layout_ id, for example stvNickname with layoutNickname.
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
    target.stvInterest = finder.findRequiredViewAsType(source, R.id.stv_interest, "field 'stvInterest'", TextView.class);
    target.layoutInterest = finder.findRequiredViewAsType(source, R.id.layout_interest, "field 'layoutInterest'", RelativeLayout.class);
    target.stvWork = finder.findRequiredViewAsType(source, R.id.stv_work, "field 'stvWork'", TextView.class);
    target.layoutWork = finder.findRequiredViewAsType(source, R.id.layout_work, "field 'layoutWork'", RelativeLayout.class);
    target.stvMemotext = finder.findRequiredViewAsType(source, R.id.stv_memotext, "field 'stvMemotext'", TextView.class);
    target.layoutMemotext = finder.findRequiredViewAsType(source, R.id.layout_memotext, "field 'layoutMemotext'", RelativeLayout.class);
    target.tvMemomemotime = finder.findRequiredViewAsType(source, R.id.tv_memomemotime, "field 'tvMemomemotime'", TextView.class);
    target.layoutEmotion = finder.findRequiredViewAsType(source, R.id.layout_emotion, "field 'layoutEmotion'", RelativeLayout.class);
    target.tvEmotion = finder.findRequiredViewAsType(source, R.id.tv_emotion, "field 'tvEmotion'", TextView.class);
    target.labelHint = finder.findRequiredViewAsType(source, R.id.labelhint, "field 'labelHint'", TextView.class);
    // selectLabel and selectLikelabel are cast to the app's FlowLayout, so swapping those layout
    // tags for another container fails at bind time, not later.
    target.selectLabel = finder.findRequiredViewAsType(source, R.id.selectlabel, "field 'selectLabel'", FlowLayout.class);
    target.layoutLabel = finder.findRequiredViewAsType(source, R.id.layout_label, "field 'layoutLabel'", RelativeLayout.class);
    target.layoutSelflabel = finder.findRequiredViewAsType(source, R.id.layout_selflabel, "field 'layoutSelflabel'", LinearLayout.class);
    target.tvLikelabelhint = finder.findRequiredViewAsType(source, R.id.tv_likelabelhint, "field 'tvLikelabelhint'", TextView.class);
    target.selectLikelabel = finder.findRequiredViewAsType(source, R.id.selectlikelabel, "field 'selectLikelabel'", FlowLayout.class);
    target.layoutLikelabel = finder.findRequiredViewAsType(source, R.id.layout_likelabel, "field 'layoutLikelabel'", RelativeLayout.class);
    target.layoutSelflikeable = finder.findRequiredViewAsType(source, R.id.layout_selflikeable, "field 'layoutSelflikeable'", LinearLayout.class);
    target.divider03 = finder.findRequiredViewAsType(source, R.id.divider03, "field 'divider03'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so that the null check and every clearing line below work on one
    // reference.
    T target = this.target;
    // Makes unbind single-use: a second call finds this.target null and throws instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field drops the activity's references to its views, so views from a torn-down
    // layout are not kept reachable through the activity; code that reads these fields after
    // unbind gets null.
    target.ivHeadpho = null;
    target.tvReference = null;
    target.stvbindweixin = null;
    target.stvbindqq = null;
    target.divider01 = null;
    target.addheadpho = null;
    target.layoutNomemovoice = null;
    target.ibTranscribe = null;
    target.layoutHasmemovoice = null;
    target.tvMemotime = null;
    target.seekbarTime = null;
    target.ibPlay = null;
    target.ibReplace = null;
    target.faceAuthLayout = null;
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
    target.stvInterest = null;
    target.layoutInterest = null;
    target.stvWork = null;
    target.layoutWork = null;
    target.stvMemotext = null;
    target.layoutMemotext = null;
    target.tvMemomemotime = null;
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
    target.divider03 = null;

    // Nulled last, after every field is cleared, so the guard above fires on any later call.
    this.target = null;
  }
}
