/*
 * Binds the identity verification screen's twenty-four view fields and wires seven of them to the
 * activity's single onViewClicked handler, as a ButterKnife Unbinder. For each clickable view the
 * constructor fetches it once, casts it into the activity field, keeps the raw View in a private
 * field and installs a debouncing listener. unbind nulls every activity field, detaches each
 * listener through those saved Views, and finally clears target so any later unbind call fails.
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
import com.mm.michat.personal.ui.activity.AddIdentityVerifyActivity;

public class AddIdentityVerifyActivityBinding<T extends AddIdentityVerifyActivity> implements Unbinder {
  /**
   * Activity receiving the bindings; it is also captured by every click listener, and it is null
   * once unbind has run.
   */
  protected T target;

  /**
   * Raw Views for the seven clicked widgets, kept so unbind can remove their listeners after it
   * has already nulled the matching activity fields.
   */
  private View rbLianxikefuView;

  private View ivTopbackView;

  private View ivAddidentityfrontView;

  private View ivAddidentitybackView;

  private View delidcardfontView;

  private View delidcardbackView;

  private View rbCommitView;

  /**
   * target is final because the anonymous listeners below capture it. Each lookup is required, so
   * a missing id or a view of another class makes the Finder throw and name the field; the
   * activity fields are written from another package and so must be public.
   */
  public AddIdentityVerifyActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.addverifylayout = finder.findRequiredViewAsType(source, R.id.addverifylayout, "field 'addverifylayout'", LinearLayout.class);
    target.failLayout = finder.findRequiredViewAsType(source, R.id.faillayout, "field 'failLayout'", LinearLayout.class);
    target.tvFailcontent = finder.findRequiredViewAsType(source, R.id.tv_failcontent, "field 'tvFailcontent'", TextView.class);
    target.addstatuslayout = finder.findRequiredViewAsType(source, R.id.addstatuslayout, "field 'addstatuslayout'", RelativeLayout.class);
    target.rbAffirm = finder.findRequiredViewAsType(source, R.id.rb_affirm, "field 'rbAffirm'", RoundButton.class);
    target.rbBackhome = finder.findRequiredViewAsType(source, R.id.rb_backhome, "field 'rbBackhome'", RoundButton.class);
    // Fetched as a plain View first so the same instance can be cast into the field and also given
    // the listener; the description names both uses for the error message.
    view = finder.findRequiredView(source, R.id.rb_lianxikefu, "field 'rbLianxikefu' and method 'onViewClicked'");
    target.rbLianxikefu = finder.castView(view, R.id.rb_lianxikefu, "field 'rbLianxikefu'", RoundButton.class);
    rbLianxikefuView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the re-enable posted by
    // the previous click has run, and that state is shared by all such listeners, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners forward the clicked view to the same method, so the activity can
        // only tell them apart through that view, for example its id.
        target.onViewClicked(v);
      }
    });
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    target.tvBackhint = finder.findRequiredViewAsType(source, R.id.tv_backhint, "field 'tvBackhint'", TextView.class);
    target.tvFonthint = finder.findRequiredViewAsType(source, R.id.tv_fonthint, "field 'tvFonthint'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    ivTopbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.tvVerifyhint = finder.findRequiredViewAsType(source, R.id.tv_verifyhint, "field 'tvVerifyhint'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_addidentityfront, "field 'ivAddidentityfront' and method 'onViewClicked'");
    target.ivAddidentityfront = finder.castView(view, R.id.iv_addidentityfront, "field 'ivAddidentityfront'", ImageView.class);
    ivAddidentityfrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_addidentityback, "field 'ivAddidentityback' and method 'onViewClicked'");
    target.ivAddidentityback = finder.castView(view, R.id.iv_addidentityback, "field 'ivAddidentityback'", ImageView.class);
    ivAddidentitybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.delidcardfont, "field 'delidcardfont' and method 'onViewClicked'");
    target.delidcardfont = finder.castView(view, R.id.delidcardfont, "field 'delidcardfont'", ImageView.class);
    delidcardfontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.delidcardback, "field 'delidcardback' and method 'onViewClicked'");
    target.delidcardback = finder.castView(view, R.id.delidcardback, "field 'delidcardback'", ImageView.class);
    delidcardbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_commit, "field 'rbCommit' and method 'onViewClicked'");
    // castView checks the actual class at runtime, so the widget with this id must be a TextView
    // or a subclass.
    target.rbCommit = finder.castView(view, R.id.rb_commit, "field 'rbCommit'", TextView.class);
    rbCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVerifystatus = finder.findRequiredViewAsType(source, R.id.tv_verifystatus, "field 'tvVerifystatus'", TextView.class);
    // Requested as AlxUrlTextView, so the layout must use that widget class for this id or binding
    // fails.
    target.tvVerifystatushint = finder.findRequiredViewAsType(source, R.id.tv_verifystatushint, "field 'tvVerifystatushint'", AlxUrlTextView.class);
    target.ivVerifystatus = finder.findRequiredViewAsType(source, R.id.iv_verifystatus, "field 'ivVerifystatus'", ImageView.class);
    target.rlFonthint = finder.findRequiredViewAsType(source, R.id.rl_fonthint, "field 'rlFonthint'", RelativeLayout.class);
    target.rlBackhint = finder.findRequiredViewAsType(source, R.id.rl_backhint, "field 'rlBackhint'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails on a second call because this.target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's references go first; the private View fields still point at the clicked
    // widgets for the listener cleanup below.
    target.addverifylayout = null;
    target.failLayout = null;
    target.tvFailcontent = null;
    target.addstatuslayout = null;
    target.rbAffirm = null;
    target.rbBackhome = null;
    target.rbLianxikefu = null;
    target.tvCentertitle = null;
    target.tvBackhint = null;
    target.tvFonthint = null;
    target.ivTopback = null;
    target.tvRight = null;
    target.rlTitlebar = null;
    target.tvVerifyhint = null;
    target.ivAddidentityfront = null;
    target.ivAddidentityback = null;
    target.delidcardfont = null;
    target.delidcardback = null;
    target.rbCommit = null;
    target.tvVerifystatus = null;
    target.tvVerifystatushint = null;
    target.ivVerifystatus = null;
    target.rlFonthint = null;
    target.rlBackhint = null;

    // Each listener holds the activity through its captured target, so removing it stops a view
    // that outlives this binding from keeping the activity reachable.
    rbLianxikefuView.setOnClickListener(null);
    rbLianxikefuView = null;
    ivTopbackView.setOnClickListener(null);
    ivTopbackView = null;
    ivAddidentityfrontView.setOnClickListener(null);
    ivAddidentityfrontView = null;
    ivAddidentitybackView.setOnClickListener(null);
    ivAddidentitybackView = null;
    delidcardfontView.setOnClickListener(null);
    delidcardfontView = null;
    delidcardbackView.setOnClickListener(null);
    delidcardbackView = null;
    rbCommitView.setOnClickListener(null);
    rbCommitView = null;

    // Done last, so target stays non-null until all cleanup has finished.
    this.target = null;
  }
}
