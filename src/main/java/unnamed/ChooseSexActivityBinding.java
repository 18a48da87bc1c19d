/*
 * Binds the views of a ChooseSexActivity layout into the activity's fields and sends clicks from
 * four of them to the activity's single onViewClicked handler. The constructor looks up each view
 * by resource id through the Butter Knife Finder, casts it to the declared widget type and stores
 * it on the target. unbind reverses this. The four clickable views are also kept in private fields
 * here, so unbind can still detach their listeners after the activity's own fields are nulled.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.login.ui.activity.ChooseSexActivity;

public class ChooseSexActivityBinding<T extends ChooseSexActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can clear this view's click listener; llGirlView, tvCommitView and
   * layoutInvateClickView do the same for their views.
   */
  private View llBoyView;

  private View llGirlView;

  private View tvCommitView;

  private View layoutInvateClickView;

  /**
   * source is what the Finder searches. Every lookup is a required one, so an id absent from the
   * layout makes construction fail with the description string in the error instead of leaving a
   * null field.
   */
  public ChooseSexActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.ivBoy = finder.findRequiredViewAsType(source, R.id.iv_boy, "field 'ivBoy'", ImageView.class);
    target.tvBoy = finder.findRequiredViewAsType(source, R.id.tv_boy, "field 'tvBoy'", TextView.class);
    // For clickable views, lookup and cast are split into two steps. The raw View can then be
    // stored for unbind and also receive the listener. The description names both the field and
    // the method for error messages.
    view = finder.findRequiredView(source, R.id.ll_boy, "field 'llBoy' and method 'onViewClicked'");
    target.llBoy = finder.castView(view, R.id.ll_boy, "field 'llBoy'", LinearLayout.class);
    llBoyView = view;
    // All four listeners forward to the same onViewClicked, which must tell the views apart by v.
    // Debouncing drops a repeated click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivGirl = finder.findRequiredViewAsType(source, R.id.iv_girl, "field 'ivGirl'", ImageView.class);
    target.tvGirl = finder.findRequiredViewAsType(source, R.id.tv_girl, "field 'tvGirl'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_girl, "field 'llGirl' and method 'onViewClicked'");
    target.llGirl = finder.castView(view, R.id.ll_girl, "field 'llGirl'", LinearLayout.class);
    llGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutUseagreement = finder.findRequiredViewAsType(source, R.id.layout_useagreement, "field 'layoutUseagreement'", RelativeLayout.class);
    target.cbHint = finder.findRequiredViewAsType(source, R.id.cb_hint, "field 'cbHint'", CheckBox.class);
    target.tvUseagreement2 = finder.findRequiredViewAsType(source, R.id.tv_useagreement2, "field 'tvUseagreement2'", AlxUrlTextView.class);
    view = finder.findRequiredView(source, R.id.layout_invate_click, "field 'layoutInvateClick' and method 'onViewClicked'");
    target.layoutInvateClick = finder.castView(view, R.id.layout_invate_click, "field 'layoutInvateClick'", LinearLayout.class);
    layoutInvateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgInvateTipsOn = finder.findRequiredViewAsType(source, R.id.img_invate_tips_on, "field 'imgInvateTipsOn'", ImageView.class);
    target.imgInvateTipsOff = finder.findRequiredViewAsType(source, R.id.img_invate_tips_off, "field 'imgInvateTipsOff'", ImageView.class);
    target.layoutInvateCode = finder.findRequiredViewAsType(source, R.id.layout_invate_code, "field 'layoutInvateCode'", LinearLayout.class);
    target.etInvieationcode = finder.findRequiredViewAsType(source, R.id.et_invieationcode, "field 'etInvieationcode'", EditText.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws here, because target is set to null only at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivStatusbg = null;
    target.ivBoy = null;
    target.tvBoy = null;
    target.llBoy = null;
    target.ivGirl = null;
    target.tvGirl = null;
    target.llGirl = null;
    target.tvCommit = null;
    target.layoutUseagreement = null;
    target.cbHint = null;
    target.tvUseagreement2 = null;
    target.layoutInvateClick = null;
    target.imgInvateTipsOn = null;
    target.imgInvateTipsOff = null;
    target.layoutInvateCode = null;
    target.etInvieationcode = null;

    // The listeners are removed because each anonymous listener captures target, so the views
    // would otherwise keep referring to the activity.
    llBoyView.setOnClickListener(null);
    llBoyView = null;
    llGirlView.setOnClickListener(null);
    llGirlView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    layoutInvateClickView.setOnClickListener(null);
    layoutInvateClickView = null;

    this.target = null;
  }
}
