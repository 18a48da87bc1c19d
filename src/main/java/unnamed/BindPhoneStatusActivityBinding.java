/*
 * Binds the phone status screen's two views and routes debounced clicks on the change-number
 * button to the activity's onViewClicked, as a ButterKnife Unbinder. unbind clears both fields,
 * removes the listener through the saved View, then drops target.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.BindPhoneStatusActivity;

public class BindPhoneStatusActivityBinding<T extends BindPhoneStatusActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener after the activity field is already null.
   */
  private View rbChangephonenumberView;

  public BindPhoneStatusActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.bindedphonenumber = finder.findRequiredViewAsType(source, R.id.bindedphonenumber, "field 'bindedphonenumber'", TextView.class);
    view = finder.findRequiredView(source, R.id.rb_changephonenumber, "field 'rbChangephonenumber' and method 'onViewClicked'");
    target.rbChangephonenumber = finder.castView(view, R.id.rb_changephonenumber, "field 'rbChangephonenumber'", RoundButton.class);
    rbChangephonenumberView = view;
    // Taps that land before the previous click's posted re-enable has run are ignored.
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
    // A second call fails because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bindedphonenumber = null;
    target.rbChangephonenumber = null;

    rbChangephonenumberView.setOnClickListener(null);
    rbChangephonenumberView = null;

    this.target = null;
  }
}
