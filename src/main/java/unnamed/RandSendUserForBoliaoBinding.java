/*
 * Looks up the activity's send button, spinner, spinner layout, change-recommend text, close
 * button and nine `RandSendView` cells, and stores them in its fields. A tap on any of the nine
 * cells goes to the single `onViewClicked` method, which receives the tapped `View` as its only
 * way to tell the cells apart. Each cell's raw `View` is also kept in a private field, so `unbind`
 * can still reach it after the target's fields are nulled. `unbind` clears the target's fields
 * first, then the listeners, then the target reference, and throws if called a second time.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.RandSendUserActivityForBoliao;
import com.mm.michat.home.ui.widget.RandSendView;

public class RandSendUserForBoliaoBinding<T extends RandSendUserActivityForBoliao> implements Unbinder {
  protected T target;

  /**
   * One private field per clickable cell, mirroring the target's typed fields. They exist so
   * `unbind` can remove listeners after those typed fields are already null.
   */
  private View usercenterView;

  private View usertopView;

  private View userlefttopView;

  private View userrighttopView;

  private View userleftView;

  private View userrightView;

  private View userrightbottomView;

  private View userbottomView;

  private View userleftbottomView;

  /**
   * Lookups run from top to bottom, and each one is required. A missing or mistyped id throws at
   * that step, so later fields and listeners are never set.
   */
  public RandSendUserForBoliaoBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable cell: the raw view is fetched once, cast for the target field,
    // saved for `unbind` and given a listener.
    View view;
    target.rbSendmessage = finder.findRequiredViewAsType(source, R.id.rb_sendmessage, "field 'rbSendmessage'", RoundButton.class);
    target.niceSpinner = finder.findRequiredViewAsType(source, R.id.nice_spinner, "field 'niceSpinner'", Spinner.class);
    target.spinnerLayout = finder.findRequiredViewAsType(source, R.id.spinner_layout, "field 'spinnerLayout'", RelativeLayout.class);
    target.txtChangeRecommand = finder.findRequiredViewAsType(source, R.id.txt_change_recommand, "field 'txtChangeRecommand'", TextView.class);
    target.rbClose = finder.findRequiredViewAsType(source, R.id.rb_close, "field 'rbClose'", RoundButton.class);
    // The description names both the field and the method, so an error at this lookup mentions
    // everything bound to this id.
    view = finder.findRequiredView(source, R.id.rsv_usercenter, "field 'rsvUsercenter' and method 'onViewClicked'");
    target.rsvUsercenter = finder.castView(view, R.id.rsv_usercenter, "field 'rsvUsercenter'", RandSendView.class);
    usercenterView = view;
    // `target` is final so this anonymous listener can capture it. Each cell gets its own
    // debouncing listener, but all of them forward to the same `onViewClicked`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The same fetch, cast, save and listen steps repeat for the remaining cells. Only the id, the
    // target field and the saved-view field differ.
    view = finder.findRequiredView(source, R.id.rsv_usertop, "field 'rsvUsertop' and method 'onViewClicked'");
    target.rsvUsertop = finder.castView(view, R.id.rsv_usertop, "field 'rsvUsertop'", RandSendView.class);
    usertopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rsv_userlefttop, "field 'rsvUserlefttop' and method 'onViewClicked'");
    target.rsvUserlefttop = finder.castView(view, R.id.rsv_userlefttop, "field 'rsvUserlefttop'", RandSendView.class);
    userlefttopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rsv_userrighttop, "field 'rsvUserrighttop' and method 'onViewClicked'");
    target.rsvUserrighttop = finder.castView(view, R.id.rsv_userrighttop, "field 'rsvUserrighttop'", RandSendView.class);
    userrighttopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rsv_userleft, "field 'rsvUserleft' and method 'onViewClicked'");
    target.rsvUserleft = finder.castView(view, R.id.rsv_userleft, "field 'rsvUserleft'", RandSendView.class);
    userleftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rsv_userright, "field 'rsvUserright' and method 'onViewClicked'");
    target.rsvUserright = finder.castView(view, R.id.rsv_userright, "field 'rsvUserright'", RandSendView.class);
    userrightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rsv_userrightbottom, "field 'rsvUserrightbottom' and method 'onViewClicked'");
    target.rsvUserrightbottom = finder.castView(view, R.id.rsv_userrightbottom, "field 'rsvUserrightbottom'", RandSendView.class);
    userrightbottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rsv_userbottom, "field 'rsvUserbottom' and method 'onViewClicked'");
    target.rsvUserbottom = finder.castView(view, R.id.rsv_userbottom, "field 'rsvUserbottom'", RandSendView.class);
    userbottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rsv_userleftbottom, "field 'rsvUserleftbottom' and method 'onViewClicked'");
    target.rsvUserleftbottom = finder.castView(view, R.id.rsv_userleftbottom, "field 'rsvUserleftbottom'", RandSendView.class);
    userleftbottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the check, so the method can set `this.target` to
    // null at the end and still use it until then.
    T target = this.target;
    // Thrown on a second call, because the first call ends by nulling `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the typed fields means the activity no longer holds these views after unbinding.
    target.rbSendmessage = null;
    target.niceSpinner = null;
    target.spinnerLayout = null;
    target.txtChangeRecommand = null;
    target.rbClose = null;
    target.rsvUsercenter = null;
    target.rsvUsertop = null;
    target.rsvUserlefttop = null;
    target.rsvUserrighttop = null;
    target.rsvUserleft = null;
    target.rsvUserright = null;
    target.rsvUserrightbottom = null;
    target.rsvUserbottom = null;
    target.rsvUserleftbottom = null;

    // Uses the saved raw views because the target's own fields were nulled just above. Detaching
    // each listener removes its captured reference to the target.
    usercenterView.setOnClickListener(null);
    usercenterView = null;
    usertopView.setOnClickListener(null);
    usertopView = null;
    userlefttopView.setOnClickListener(null);
    userlefttopView = null;
    userrighttopView.setOnClickListener(null);
    userrighttopView = null;
    userleftView.setOnClickListener(null);
    userleftView = null;
    userrightView.setOnClickListener(null);
    userrightView = null;
    userrightbottomView.setOnClickListener(null);
    userrightbottomView = null;
    userbottomView.setOnClickListener(null);
    userbottomView = null;
    userleftbottomView.setOnClickListener(null);
    userleftbottomView = null;

    // Marks the binding as spent, which is exactly what the guard at the top checks.
    this.target = null;
  }
}
