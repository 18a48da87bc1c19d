/*
 * Assigns OpenGuardActivity's gold and silver status texts and images, its tab indicator and its
 * view pager from a layout source, with no click handlers. unbind nulls those six fields and the
 * target, and throws if the bindings are already cleared.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.ui.OpenGuardActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OpenGuardActivityBinder<T extends OpenGuardActivity> implements Unbinder {
    protected T target;

    public OpenGuardActivityBinder(T target, Finder finder, Object source) {
        this.target = target;

        target.tv_gold_status = finder.findRequiredViewAsType(source, R.id.tv_gold_status, "field 'tv_gold_status'", TextView.class);
        target.tv_silver_status = finder.findRequiredViewAsType(source, R.id.tv_silver_status, "field 'tv_silver_status'", TextView.class);
        target.iv_gold_guard = finder.findRequiredViewAsType(source, R.id.iv_gold_guard, "field 'iv_gold_guard'", ImageView.class);
        target.iv_silver_guard = finder.findRequiredViewAsType(source, R.id.iv_silver_guard, "field 'iv_silver_guard'", ImageView.class);
        target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        // The pager is looked up as the support ViewPager type, so a view of another type under
        // this id fails the typed lookup.
        target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tv_gold_status = null;
        target.tv_silver_status = null;
        target.iv_gold_guard = null;
        target.iv_silver_guard = null;
        target.magic_indicator = null;
        target.viewPager = null;

        // Clearing the target is what makes a repeated unbind call detectable.
        this.target = null;
    }
}
