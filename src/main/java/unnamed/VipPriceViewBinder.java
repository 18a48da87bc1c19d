/*
 * Looks up five views by id and stores them on a VipChooseTimeActivity.VipPriceViewHolder: the
 * price image, two text views and two round buttons. unbind nulls the same five fields and then
 * the target, so it can run only once per binding.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.VipChooseTimeActivity;

public class VipPriceViewBinder<T extends VipChooseTimeActivity.VipPriceViewHolder> implements Unbinder {
    protected T target;

    public VipPriceViewBinder(T target, Finder finder, Object source) {
        this.target = target;

        // Every lookup is required, so a layout that lacks any of these ids, or holds a different
        // view type under one, fails here before the holder is used.
        target.ivPrice = finder.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rbtiemKaitong = finder.findRequiredViewAsType(source, R.id.rb_kaitong, "field 'rbtiemKaitong'", RoundButton.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rbtimeXufei = finder.findRequiredViewAsType(source, R.id.rb_xufei, "field 'rbtimeXufei'", RoundButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, because the first one clears the target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivPrice = null;
        target.tvTitle = null;
        target.rbtiemKaitong = null;
        target.tvName = null;
        target.rbtimeXufei = null;

        this.target = null;
    }
}
