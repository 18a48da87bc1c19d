/*
 * Binds MyGradeActivity's profile header views, level progress bar, tab indicator and pager from a
 * layout source, and sends clicks on the check button to onViewClick. Every field lookup is
 * required, so a layout lacking any of these ids fails at construction. unbind clears the eight
 * fields, removes the button's listener and can run only once.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.ui.widget.CustomViewPager;
import com.mm.michat.zego.ui.MyGradeActivity;
import com.mm.michat.zego.widgets.HorizontalProgressBarWithNumber;

import net.lucode.hackware.magicindicator.MagicIndicator;

import android.view.View;
import android.widget.TextView;

public class MyGradeActivityBinder<T extends MyGradeActivity> implements Unbinder {
    protected T target;

    private View rbCheckView;

    public MyGradeActivityBinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Each description string is used only in the error raised when that view is missing or of
        // the wrong type.
        target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
        target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_mine_level = finder.findRequiredViewAsType(source, R.id.tv_mine_level, "field 'tv_mine_level'", TextView.class);
        target.tv_level_progress = finder.findRequiredViewAsType(source, R.id.tv_level_progress, "field 'tv_level_progress'", TextView.class);
        target.tv_remark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.progressNumber = finder.findRequiredViewAsType(source, R.id.progressNumber, "field 'progressNumber'", HorizontalProgressBarWithNumber.class);
        target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
        // The check button gets a click handler but no target field, so only this binder keeps a
        // reference to it.
        view = finder.findRequiredView(source, R.id.rb_check, "method 'onViewClick'");
        rbCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so the second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.cir_head = null;
        target.tv_name = null;
        target.tv_mine_level = null;
        target.tv_level_progress = null;
        target.tv_remark = null;
        target.progressNumber = null;
        target.magic_indicator = null;
        target.viewPager = null;

        // The listener is removed because it captures the target; after that the stored view
        // reference is dropped too.
        rbCheckView.setOnClickListener(null);
        rbCheckView = null;

        this.target = null;
    }
}
