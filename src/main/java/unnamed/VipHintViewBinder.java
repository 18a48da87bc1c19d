/*
 * Binds the two RoundButtons of a VipChooseTimeActivity.VipHintViewHolder from the source view by
 * id, and unbind clears them again so that the holder drops its view references.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.VipChooseTimeActivity;

public class VipHintViewBinder<T extends VipChooseTimeActivity.VipHintViewHolder> implements Unbinder {
    protected T target;

    public VipHintViewBinder(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view is not a RoundButton.
        target.rbBai = finder.findRequiredViewAsType(source, R.id.rb_bai, "field 'rbBai'", RoundButton.class);
        target.rbHui = finder.findRequiredViewAsType(source, R.id.rb_hui, "field 'rbHui'", RoundButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears the target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rbBai = null;
        target.rbHui = null;

        this.target = null;
    }
}
