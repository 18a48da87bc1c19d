/*
 * Binds FansMedalActivity's confirm button, name input and list from source into the activity's
 * fields, and clears them in unbind. rb_sure gets no click listener in this class.
 */
package unnamed;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.ui.FansMedalActivity;

public class FansMedalActivityBinding<T extends FansMedalActivity> implements Unbinder {
  protected T target;

  public FansMedalActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rb_sure = finder.findRequiredViewAsType(source, R.id.rb_sure, "field 'rb_sure'", RoundButton.class);
    target.et_fans_name = finder.findRequiredViewAsType(source, R.id.et_fans_name, "field 'et_fans_name'", EditText.class);
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. target is already null by then, and failing loudly makes a
    // double release visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rb_sure = null;
    target.et_fans_name = null;
    target.recycler_view = null;

    this.target = null;
  }
}
