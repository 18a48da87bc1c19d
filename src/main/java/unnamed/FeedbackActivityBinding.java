/*
 * Binds FeedbackActivity's two EditText fields, the tvMaxLength label and clearNumberImageView to
 * the activity's fields. unbind nulls them and the target, and a repeated unbind throws. No click
 * handling is wired here.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.FeedbackActivity;

public class FeedbackActivityBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  public FeedbackActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The Finder checks the EditText and TextView types, so changing a view's class in the layout
    // breaks binding at construction.
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvMaxLength = finder.findRequiredViewAsType(source, R.id.tv_maxLength, "field 'tvMaxLength'", TextView.class);
    target.etContact = finder.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.clearNumberImageView = finder.findRequiredViewAsType(source, R.id.clearNumberImageView, "field 'clearNumberImageView'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the activity's view fields are null, so the activity must not use
    // them once unbind has run.
    target.etContent = null;
    target.tvMaxLength = null;
    target.etContact = null;
    target.clearNumberImageView = null;

    this.target = null;
  }
}
