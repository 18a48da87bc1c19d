/*
 * ButterKnife binding for BeautySettingActivity. The constructor looks up each annotated view by
 * id, fails if the view is missing, and stores it in the activity's fields. The back,
 * camera-switch and save buttons also get DebouncingOnClickListeners that forward to
 * onViewClicked. Each of those views is kept in a private field so unbind can detach its listener.
 * unbind nulls every activity field, clears the three listeners and drops target, and a second
 * call throws.
 */
package com.faceunity.ui;

import android.opengl.GLSurfaceView;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.faceunity.nama.ui.CameraFocus;
import com.faceunity.nama.ui.VerticalSeekBar;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlRoundButton;

public class BeautySettingActivity_ViewBinding<T extends BeautySettingActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are gone.
   */
  protected T target;

  /**
   * Holds the save button only so unbind can remove its listener.
   */
  private View view2131296353;

  /**
   * Holds the back button only so unbind can remove its listener.
   */
  private View view2131296823;

  /**
   * Holds the camera-switch button only so unbind can remove its listener.
   */
  private View view2131296824;

  public BeautySettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does lookup and cast in one step; the quoted text names the field in
    // the exception thrown when the view is missing or of another type.
    target.mGlSurfaceView = finder.findRequiredViewAsType(source, R.id.fu_base_gl_surface, "field 'mGlSurfaceView'", GLSurfaceView.class);
    target.clRoot = finder.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.fuBaseTopBackground = finder.findRequiredViewAsType(source, R.id.fu_base_top_background, "field 'fuBaseTopBackground'", ImageView.class);
    // For clickable views, lookup and cast are separate steps, so the same view can be stored both
    // in the activity and here before it gets a listener.
    view = finder.findRequiredView(source, R.id.fu_base_back, "field 'fuBaseBack' and method 'onViewClicked'");
    target.fuBaseBack = finder.castView(view, R.id.fu_base_back, "field 'fuBaseBack'", ImageButton.class);
    view2131296823 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fu_base_camera_change, "field 'fuBaseCameraChange' and method 'onViewClicked'");
    target.fuBaseCameraChange = finder.castView(view, R.id.fu_base_camera_change, "field 'fuBaseCameraChange'", ImageButton.class);
    view2131296824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.photographFocus = finder.findRequiredViewAsType(source, R.id.photograph_focus, "field 'photographFocus'", CameraFocus.class);
    target.photographLightSeek = finder.findRequiredViewAsType(source, R.id.photograph_light_seek, "field 'photographLightSeek'", VerticalSeekBar.class);
    target.photographLightLayout = finder.findRequiredViewAsType(source, R.id.photograph_light_layout, "field 'photographLightLayout'", LinearLayout.class);
    target.beautyControlView = finder.findRequiredViewAsType(source, R.id.beauty_control_view, "field 'beautyControlView'", MyBeautyControlView.class);
    view = finder.findRequiredView(source, R.id.arb_savebeautyparameter, "field 'arbSavebeautyparameter' and method 'onViewClicked'");
    target.arbSavebeautyparameter = finder.castView(view, R.id.arb_savebeautyparameter, "field 'arbSavebeautyparameter'", AlxUrlRoundButton.class);
    view2131296353 = view;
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
    // Guards against a second unbind, which would otherwise dereference the already-cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGlSurfaceView = null;
    target.clRoot = null;
    target.fuBaseTopBackground = null;
    target.fuBaseBack = null;
    target.fuBaseCameraChange = null;
    target.photographFocus = null;
    target.photographLightSeek = null;
    target.photographLightLayout = null;
    target.beautyControlView = null;
    target.arbSavebeautyparameter = null;

    // Each listener is removed before its view reference is dropped, so the view no longer points
    // back to the activity.
    view2131296823.setOnClickListener(null);
    view2131296823 = null;
    view2131296824.setOnClickListener(null);
    view2131296824 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;

    this.target = null;
  }
}
