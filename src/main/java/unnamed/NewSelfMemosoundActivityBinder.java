/*
 * Binds the views of a NewSelfMemosoundActivity and routes clicks on five of them to a single
 * onViewClicked(View). That handler receives the clicked view, so it can tell the five apart. Four
 * of the clickable views are also stored in activity fields, while ll_change_desc is only listened
 * to and has no field. Each clickable view is kept in a private field of this binder so unbind can
 * detach its listener after the activity's fields are nulled. Construction stops at the first
 * missing or wrongly typed view, leaving earlier fields set and later listeners unattached.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.NewSelfMemosoundActivity;

public class NewSelfMemosoundActivityBinder<T extends NewSelfMemosoundActivity> implements Unbinder {
  protected T target;

  /**
   * These five fields hold the clickable views only so unbind can detach their listeners. All of
   * them are non-null between a completed constructor and unbind.
   */
  private View viewRbReloading;

  private View viewLayoutStartandpause;

  private View viewFlOk;

  private View viewFlClose;

  private View viewLlChangeDesc;

  /**
   * target is final because every anonymous listener below captures it.
   */
  public NewSelfMemosoundActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.llmemosoundcontent = finder.findRequiredViewAsType(source, R.id.ll_memosoundcontent, "field 'llmemosoundcontent'", LinearLayout.class);
    target.ll_top = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    // The field viewError is filled from the errorview id.
    target.viewError = finder.findRequiredViewAsType(source, R.id.errorview, "field 'viewError'", RelativeLayout.class);
    // findRequiredView returns an untyped View. It is then cast for the field, saved for unbind
    // and given the listener.
    view = finder.findRequiredView(source, R.id.rb_reloading, "field 'rbReloading' and method 'onViewClicked'");
    target.rbReloading = finder.castView(view, R.id.rb_reloading, "field 'rbReloading'", RoundButton.class);
    viewRbReloading = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        // Passing v lets the shared handler branch on which view was clicked.
        target.onViewClicked(v);
      }
    });
    target.tvCoverrequire = finder.findRequiredViewAsType(source, R.id.tv_coverrequire, "field 'tvCoverrequire'", TextView.class);
    view = finder.findRequiredView(source, R.id.layout_startandpause, "field 'layout_startandpause' and method 'onViewClicked'");
    target.layout_startandpause = finder.castView(view, R.id.layout_startandpause, "field 'layout_startandpause'", FrameLayout.class);
    viewLayoutStartandpause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    target.img_start_play = finder.findRequiredViewAsType(source, R.id.img_start_play, "field 'img_start_play'", ImageView.class);
    target.img_recording = finder.findRequiredViewAsType(source, R.id.img_recording, "field 'img_recording'", ImageView.class);
    target.record_status = finder.findRequiredViewAsType(source, R.id.record_status, "field 'record_status'", TextView.class);
    target.tv_recording_complete = finder.findRequiredViewAsType(source, R.id.tv_recording_complete, "field 'tv_recording_complete'", TextView.class);
    target.tv_example = finder.findRequiredViewAsType(source, R.id.tv_example, "field 'tv_example'", TextView.class);
    view = finder.findRequiredView(source, R.id.fl_ok, "field 'fl_ok' and method 'onViewClicked'");
    target.fl_ok = finder.castView(view, R.id.fl_ok, "field 'fl_ok'", FrameLayout.class);
    viewFlOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_close, "field 'fl_close' and method 'onViewClicked'");
    target.fl_close = finder.castView(view, R.id.fl_close, "field 'fl_close'", FrameLayout.class);
    viewFlClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    // This view is bound for its click only: the description names no field, so unbind has no
    // target field to clear for it.
    view = finder.findRequiredView(source, R.id.ll_change_desc, "method 'onViewClicked'");
    viewLlChangeDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared before listeners. Each step only drops references, so the order does not
    // change the outcome.
    target.llmemosoundcontent = null;
    target.ll_top = null;
    target.viewError = null;
    target.rbReloading = null;
    target.tvCoverrequire = null;
    target.layout_startandpause = null;
    target.img_start_play = null;
    target.img_recording = null;
    target.record_status = null;
    target.tv_recording_complete = null;
    target.tv_example = null;
    target.fl_ok = null;
    target.fl_close = null;

    // Each listener captures target, so leaving one on its view would keep the activity reachable
    // through that view.
    viewRbReloading.setOnClickListener(null);
    viewRbReloading = null;
    viewLayoutStartandpause.setOnClickListener(null);
    viewLayoutStartandpause = null;
    viewFlOk.setOnClickListener(null);
    viewFlOk = null;
    viewFlClose.setOnClickListener(null);
    viewFlClose = null;
    viewLlChangeDesc.setOnClickListener(null);
    viewLlChangeDesc = null;

    // A null target marks the binder as unbound, and any later unbind then throws.
    this.target = null;
  }
}
