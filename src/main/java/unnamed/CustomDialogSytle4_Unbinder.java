/*
 * Butter Knife style binder. The constructor fills twelve view fields of the target by looking
 * each id up in source through the Finder, and unbind sets the same fields back to null and drops
 * the target. findRequiredViewAsType fails when a view is missing or has another class, so the
 * layout must contain every id with the listed type. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.chat.ui.widget.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.liveroom.dialog.CustomDialogSytle4;

/**
 * Binds the views of a CustomDialogSytle4 (the live room user card); unbind() clears them.
 */
public class CustomDialogSytle4_Unbinder<T extends CustomDialogSytle4> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  public CustomDialogSytle4_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted text names the field in the error that is raised when the id is absent or has the
    // wrong type.
    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.layoutHead = finder.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", FrameLayout.class);
    target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    target.imgPurplecarmen = finder.findRequiredViewAsType(source, R.id.img_purplecarmen, "field 'imgPurplecarmen'", ImageView.class);
    target.imgBluecarmen = finder.findRequiredViewAsType(source, R.id.img_bluecarmen, "field 'imgBluecarmen'", ImageView.class);
    target.imgGoldcarmen = finder.findRequiredViewAsType(source, R.id.img_goldcarmen, "field 'imgGoldcarmen'", ImageView.class);
    target.txtLiveId = finder.findRequiredViewAsType(source, R.id.txt_live_id, "field 'txtLiveId'", TextView.class);
    target.txtSignature = finder.findRequiredViewAsType(source, R.id.txt_signature, "field 'txtSignature'", TextView.class);
    target.layoutLocation = finder.findRequiredViewAsType(source, R.id.layout_location, "field 'layoutLocation'", LinearLayout.class);
    target.txtLocationCity = finder.findRequiredViewAsType(source, R.id.txt_location_city, "field 'txtLocationCity'", TextView.class);
    target.txtAge1 = finder.findRequiredViewAsType(source, R.id.txt_age1, "field 'txtAge1'", RoundButton.class);
    target.layoutTop = finder.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgHead = null;
    target.layoutHead = null;
    target.txtNickname = null;
    target.imgPurplecarmen = null;
    target.imgBluecarmen = null;
    target.imgGoldcarmen = null;
    target.txtLiveId = null;
    target.txtSignature = null;
    target.layoutLocation = null;
    target.txtLocationCity = null;
    target.txtAge1 = null;
    target.layoutTop = null;

    // Releases the binder's reference to the target.
    this.target = null;
  }
}
