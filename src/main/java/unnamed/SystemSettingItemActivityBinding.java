/*
 * Binds SystemSettingItemActivity's views in the Butter Knife style. The constructor looks up the
 * recycler view, back button, title text and title bar in source, stores them in the target's
 * fields and wires the back button to onViewClicked. unbind nulls those fields and removes the
 * click listener. A second unbind throws IllegalStateException.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingItemActivity;

public class SystemSettingItemActivityBinding<T extends SystemSettingItemActivity> implements Unbinder {
    protected T target;

    private View backView;

    public SystemSettingItemActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
        View view;
        view = finder.findRequiredView(source, R.id.ivback, "field 'ivback' and method 'onViewClicked'");
        target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a double tap fires onViewClicked once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvtitle = finder.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
        target.rltitle = finder.findRequiredViewAsType(source, R.id.rltitle, "field 'rltitle'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.easyrectclerview = null;
        target.ivback = null;
        target.tvtitle = null;
        target.rltitle = null;

        // The anonymous listener captures target, so clearing it lets the activity be released.
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
