/*
 * Binds the video-auth screen's views into AnchorVideoAuthActivity. It fills six fields, one of
 * which is the GL surface, and routes taps on layout_record to onViewClicked. unbind releases the
 * fields and the listener, and it may run only once.
 */
package com.mm.michat.personal.ui.activity;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.common.widget.CircularCoverView;

/**
 * Butter Knife binding of AnchorVideoAuthActivity: looks up its views (all required) and wires its click handlers;
 * unbind releases them.
 */
public class AnchorVideoAuthActivity_ViewBinding<T extends AnchorVideoAuthActivity> implements Unbinder {
  /**
   * unbind sets this to null, which makes a repeated unbind throw.
   */
  protected T target;

  /**
   * This view is kept only so unbind can detach its click listener.
   */
  private View viewlayout_record;

  public AnchorVideoAuthActivity_ViewBinding(final T target, Finder finder, Object source) {
    View view;
    this.target = target;

    // Each findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain all six views.
    target.fu_base_gl_surface = finder.findRequiredViewAsType(source, R.id.fu_base_gl_surface, "field 'fu_base_gl_surface'", GLSurfaceView.class);
    target.layout_video_perview = finder.findRequiredViewAsType(source, R.id.layout_video_perview, "field 'layout_video_perview'", RelativeLayout.class);
    target.tv_record = finder.findRequiredViewAsType(source, R.id.tv_record, "field 'tv_record'", TextView.class);
    target.video_coverview = finder.findRequiredViewAsType(source, R.id.video_coverview, "field 'video_coverview'", CircularCoverView.class);
    target.record_code = finder.findRequiredViewAsType(source, R.id.record_code, "field 'record_code'", TextView.class);
    // layout_record is the only view here that is both stored on the activity and clickable.
    view = finder.findRequiredView(source, R.id.layout_record, "field 'layout_record' and method 'onViewClicked'");
    target.layout_record = finder.castView(view, R.id.layout_record, "field 'layout_record'", LinearLayout.class);
    viewlayout_record = view;
    // Butter Knife's debouncing listener drops taps that come in quick succession, so rapid taps
    // on layout_record produce one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which is marked by the null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fu_base_gl_surface = null;
    target.layout_video_perview = null;
    target.tv_record = null;
    target.video_coverview = null;
    target.record_code = null;
    target.layout_record = null;

    // No null check is needed, because the constructor either set this field or threw.
    viewlayout_record.setOnClickListener(null);
    viewlayout_record = null;

    this.target = null;
  }
}
