/*
 * A Butter Knife binder that fills the dialog's ll_content and rb_sure fields from the given
 * source when it is constructed, and sets them back to null on unbind.
 */
package unnamed;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.BuyFirstPunchDialog;

public class FirstPunchBinder<T extends BuyFirstPunchDialog> implements Unbinder {
    protected T target;

    public FirstPunchBinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.ll_content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.rb_sure = finder.findRequiredViewAsType(source, R.id.rb_sure, "field 'rb_sure'", RoundButton.class);
    }

    @Override
    public void unbind() {
        // Because the first unbind clears target, a second call throws, so each binder can be
        // unbound only once.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.ll_content = null;
            target.rb_sure = null;
            this.target = null;
        }
    }
}
