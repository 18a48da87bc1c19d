/*
 * Binds MineMedalActivity's views and click handlers from a layout source, then releases them on
 * unbind. The constructor assigns each required view to a target field. Clicks on the medal-list
 * button and on the auto row both go to the same onViewClick, so that handler must tell them apart
 * by view. The two clicked views are kept here so unbind can detach their listeners. unbind may
 * run only once; a second call throws.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.zego.ui.MineMedalActivity;

public class MineMedalActivityBinder<T extends MineMedalActivity> implements Unbinder {
    protected T target;

    private View rbMedalListView;

    private View llAutoView;

    public MineMedalActivityBinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.sb_auto = finder.findRequiredViewAsType(source, R.id.sb_auto, "field 'sb_auto'", SwitchButton.class);
        // This view is both stored in a field and given a click listener, so it is looked up once
        // and then cast.
        view = finder.findRequiredView(source, R.id.rb_medal_list, "field 'rb_medal_list' and method 'onViewClick'");
        target.rb_medal_list = finder.castView(view, R.id.rb_medal_list, "field 'rb_medal_list'", RoundButton.class);
        rbMedalListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.web_view = finder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
        target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
        // The auto row only gets a click listener and is never stored on the target.
        view = finder.findRequiredView(source, R.id.ll_auto, "method 'onViewClick'");
        llAutoView = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.sb_auto = null;
        target.rb_medal_list = null;
        target.web_view = null;
        target.recycler_view = null;

        rbMedalListView.setOnClickListener(null);
        rbMedalListView = null;
        llAutoView.setOnClickListener(null);
        llAutoView = null;

        this.target = null;
    }
}
