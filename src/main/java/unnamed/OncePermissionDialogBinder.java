/*
 * Wires an OncePermissionDialog to its layout. Five views are bound to fields and given click
 * listeners, eight ImageViews are bound as plain fields, and a close view only gets a listener.
 * Every listener forwards to target.onViewClicked, so the dialog tells clicks apart by the View it
 * receives. The binder keeps its own references to the six clickable views so that unbind can
 * detach their listeners, including the close view, which the target never stores.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.OncePermissionDialog;

public class OncePermissionDialogBinder<T extends OncePermissionDialog> implements Unbinder {
  protected T target;

  /**
   * Each of these is kept only so unbind can remove the listener set here, and each is nulled
   * there.
   */
  private View btnOncePermissionView;

  private View locationPermissionView;

  private View albumPermissionView;

  private View cameraPermissionView;

  private View micPermissionView;

  private View closeView;

  /**
   * target is final because the anonymous listeners below capture it directly.
   */
  public OncePermissionDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Lookup and cast are split here, unlike the one-step lookups further down, because the raw
    // View is also needed to attach the listener and to keep for unbind; the description names
    // both the field and the method for the error message.
    view = finder.findRequiredView(source, R.id.btn_once_permission, "field 'btn_once_permission' and method 'onViewClicked'");
    target.btn_once_permission = finder.castView(view, R.id.btn_once_permission, "field 'btn_once_permission'", TextView.class);
    btnOncePermissionView = view;
    // ButterKnife's DebouncingOnClickListener drops any click that arrives after an accepted one
    // until clicks are re-enabled by a message posted to the main thread, then passes the accepted
    // click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four permission rows repeat the same bind, store and listen steps, and all share the one
    // onViewClicked handler.
    view = finder.findRequiredView(source, R.id.layout_once_permission_location, "field 'layout_once_permission_location' and method 'onViewClicked'");
    target.layout_once_permission_location = finder.castView(view, R.id.layout_once_permission_location, "field 'layout_once_permission_location'", RelativeLayout.class);
    locationPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_once_permission_album, "field 'layout_once_permission_album' and method 'onViewClicked'");
    target.layout_once_permission_album = finder.castView(view, R.id.layout_once_permission_album, "field 'layout_once_permission_album'", RelativeLayout.class);
    albumPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_once_permission_camera, "field 'layout_once_permission_camera' and method 'onViewClicked'");
    target.layout_once_permission_camera = finder.castView(view, R.id.layout_once_permission_camera, "field 'layout_once_permission_camera'", RelativeLayout.class);
    cameraPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_once_permission_mic, "field 'layout_once_permission_mic' and method 'onViewClicked'");
    target.layout_once_permission_mic = finder.castView(view, R.id.layout_once_permission_mic, "field 'layout_once_permission_mic'", RelativeLayout.class);
    micPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These eight icons get no listener, so unbind only has to null their fields.
    target.iv_location_head = finder.findRequiredViewAsType(source, R.id.iv_location_head, "field 'iv_location_head'", ImageView.class);
    target.iv_album_head = finder.findRequiredViewAsType(source, R.id.iv_album_head, "field 'iv_album_head'", ImageView.class);
    target.iv_camera_head = finder.findRequiredViewAsType(source, R.id.iv_camera_head, "field 'iv_camera_head'", ImageView.class);
    target.iv_mic_head = finder.findRequiredViewAsType(source, R.id.iv_mic_head, "field 'iv_mic_head'", ImageView.class);
    target.iv_location_check = finder.findRequiredViewAsType(source, R.id.iv_location_check, "field 'iv_location_check'", ImageView.class);
    target.iv_album_check = finder.findRequiredViewAsType(source, R.id.iv_album_check, "field 'iv_album_check'", ImageView.class);
    target.iv_camera_check = finder.findRequiredViewAsType(source, R.id.iv_camera_check, "field 'iv_camera_check'", ImageView.class);
    target.iv_mic_check = finder.findRequiredViewAsType(source, R.id.iv_mic_check, "field 'iv_mic_check'", ImageView.class);
    // layout_close has no field on the target, so closeView is the only reference through which
    // its listener can later be removed.
    view = finder.findRequiredView(source, R.id.layout_close, "method 'onViewClicked'");
    closeView = view;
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
    // Without this check, a second call would reach the listener removal below with views already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_once_permission = null;
    target.layout_once_permission_location = null;
    target.layout_once_permission_album = null;
    target.layout_once_permission_camera = null;
    target.layout_once_permission_mic = null;
    target.iv_location_head = null;
    target.iv_album_head = null;
    target.iv_camera_head = null;
    target.iv_mic_head = null;
    target.iv_location_check = null;
    target.iv_album_check = null;
    target.iv_camera_check = null;
    target.iv_mic_check = null;

    // Removing each listener detaches the callback that captured target, so these views no longer
    // call into the dialog after unbinding.
    btnOncePermissionView.setOnClickListener(null);
    btnOncePermissionView = null;
    locationPermissionView.setOnClickListener(null);
    locationPermissionView = null;
    albumPermissionView.setOnClickListener(null);
    albumPermissionView = null;
    cameraPermissionView.setOnClickListener(null);
    cameraPermissionView = null;
    micPermissionView.setOnClickListener(null);
    micPermissionView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
