/*
 * Binds seventeen view fields of an anchor verification activity and attaches click listeners to
 * five views, all of which call the same onViewClicked. Four of the clickable views are also
 * stored in activity fields. The view with id round_auth goes into no activity field and is
 * reachable from this binding only through roundAuthView. Unbind nulls the activity fields first,
 * then removes the five listeners and drops the views, and finally clears target so a later call
 * throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.home.ui.widget.C2RoundAngleImageView;
import com.mm.michat.personal.ui.activity.AnchorVerifyTruthPersonActivity;

public class AnchorVerifyTruthPersonBinding<T extends AnchorVerifyTruthPersonActivity> implements Unbinder {
  protected T target;

  /**
   * These five fields exist only so unbind can reach the views whose listeners it must remove.
   */
  private View ivHeadphoView;

  private View ivVerifyphoView;

  private View ivAuthView;

  private View rbCommitView;

  private View roundAuthView;

  public AnchorVerifyTruthPersonBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused as scratch storage for each clickable view between lookup, cast and listener setup.
    View view;
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    // The lookup and the cast are split because the uncast view is still needed for the listener
    // and the private field.
    view = finder.findRequiredView(source, R.id.iv_headpho, "field 'ivHeadpho' and method 'onViewClicked'");
    target.ivHeadpho = finder.castView(view, R.id.iv_headpho, "field 'ivHeadpho'", C2RoundAngleImageView.class);
    ivHeadphoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener captures the final target, which is why the constructor parameter is
        // declared final.
        target.onViewClicked(v);
      }
    });
    target.tvChangeheadpho = finder.findRequiredViewAsType(source, R.id.tv_changeheadpho, "field 'tvChangeheadpho'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_verifypho, "field 'ivVerifypho' and method 'onViewClicked'");
    target.ivVerifypho = finder.castView(view, R.id.iv_verifypho, "field 'ivVerifypho'", ImageView.class);
    ivVerifyphoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description spells the field as 'iv_auth', matching the field name exactly as the
    // activity declares it.
    view = finder.findRequiredView(source, R.id.iv_auth, "field 'iv_auth' and method 'onViewClicked'");
    target.iv_auth = finder.castView(view, R.id.iv_auth, "field 'iv_auth'", C2RoundAngleImageView.class);
    ivAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_auth_play = finder.findRequiredViewAsType(source, R.id.iv_auth_play, "field 'iv_auth_play'", ImageView.class);
    target.ivVerifyphowatermark = finder.findRequiredViewAsType(source, R.id.iv_verifyphowatermark, "field 'ivVerifyphowatermark'", ImageView.class);
    target.tvChangeverifypho = finder.findRequiredViewAsType(source, R.id.tv_changeverifypho, "field 'tvChangeverifypho'", TextView.class);
    target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The id rb_commit feeds the field rbCommitverify, and castView requires the view to be a
    // TextView or one of its subclasses.
    view = finder.findRequiredView(source, R.id.rb_commit, "field 'rbCommitverify' and method 'onViewClicked'");
    target.rbCommitverify = finder.castView(view, R.id.rb_commit, "field 'rbCommitverify'", TextView.class);
    rbCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here down, the views are bound without listeners, so unbind only nulls them.
    target.addStatuslayout = finder.findRequiredViewAsType(source, R.id.addstatuslayout, "field 'addStatuslayout'", RelativeLayout.class);
    target.ivVerifystatus = finder.findRequiredViewAsType(source, R.id.iv_verifystatus, "field 'ivVerifystatus'", ImageView.class);
    target.ivAnchorwarnimg = finder.findRequiredViewAsType(source, R.id.iv_anchorwarnimg, "field 'ivAnchorwarnimg'", ImageView.class);
    target.tvVerifystatus = finder.findRequiredViewAsType(source, R.id.tv_verifystatus, "field 'tvVerifystatus'", TextView.class);
    target.tvVerifystatushint = finder.findRequiredViewAsType(source, R.id.tv_verifystatushint, "field 'tvVerifystatushint'", AlxUrlTextView.class);
    target.rbAffirm = finder.findRequiredViewAsType(source, R.id.rb_affirm, "field 'rbAffirm'", RoundButton.class);
    target.rbLianxikefu = finder.findRequiredViewAsType(source, R.id.rb_lianxikefu, "field 'rbLianxikefu'", RoundButton.class);
    // The description names only the method because no field receives this view; if it is missing,
    // the error points at the click handler.
    view = finder.findRequiredView(source, R.id.round_auth, "method 'onViewClicked'");
    roundAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target is set to null only as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Field clearing covers all seventeen bound fields, including the four clickable ones, but not
    // the round_auth view.
    target.content = null;
    target.ivHeadpho = null;
    target.tvChangeheadpho = null;
    target.ivVerifypho = null;
    target.iv_auth = null;
    target.iv_auth_play = null;
    target.ivVerifyphowatermark = null;
    target.tvChangeverifypho = null;
    target.llBottom = null;
    target.rbCommitverify = null;
    target.addStatuslayout = null;
    target.ivVerifystatus = null;
    target.ivAnchorwarnimg = null;
    target.tvVerifystatus = null;
    target.tvVerifystatushint = null;
    target.rbAffirm = null;
    target.rbLianxikefu = null;

    // Removing each listener drops that view's reference to the activity captured in the anonymous
    // listener.
    ivHeadphoView.setOnClickListener(null);
    ivHeadphoView = null;
    ivVerifyphoView.setOnClickListener(null);
    ivVerifyphoView = null;
    ivAuthView.setOnClickListener(null);
    ivAuthView = null;
    rbCommitView.setOnClickListener(null);
    rbCommitView = null;
    roundAuthView.setOnClickListener(null);
    roundAuthView = null;

    // Set only after all listeners are removed, so an exception partway through would leave target
    // set.
    this.target = null;
  }
}
