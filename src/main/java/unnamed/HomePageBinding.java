/*
 * Binds the home screen's views into a HomePageActivity by looking up each required id in source
 * and writing the result into the activity's fields. Five views (reload button, header, friend,
 * taohua and message tabs) get debounced click handlers that all call the same
 * target.onViewClicked, which has to tell them apart by the clicked view. The other fifteen fields
 * are plain lookups. unbind clears all twenty fields, then detaches the five handlers, and may
 * only run once.
 */
package unnamed;

import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mitera.lvzhou.activity.HomePageActivity;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

public class HomePageBinding<T extends HomePageActivity> implements Unbinder {
    protected T target;

    /**
     * The five clickable views are held here, apart from the target's fields, so unbind can still
     * reach them after those fields are nulled.
     */
    private View rbReloadingView;
    private View rlHeadView;
    private View llFriendView;
    private View llTaohuaView;
    private View llMsgView;

    /**
     * Lookups run in order, and the first missing or mistyped view throws. Fields assigned before
     * that point stay set on the target, and later ones stay unset.
     */
    public HomePageBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.viewPger = finder.findRequiredViewAsType(source, R.id.viewPger, "field 'viewPger'", ViewPager.class);
        target.rlErrorcontent = finder.findRequiredViewAsType(source, R.id.rl_errorcontent, "field 'rlErrorcontent'", RelativeLayout.class);
        target.ivError = finder.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
        target.tvError = finder.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        View view;
        // Clickable views use findRequiredView plus castView rather than findRequiredViewAsType
        // because the uncast View is needed for the listener.
        view = finder.findRequiredView(source, R.id.rb_reloading, "field 'rbReloading' and method 'onViewClicked'");
        target.rbReloading = finder.castView(view, R.id.rb_reloading, "field 'rbReloading'", RoundButton.class);
        rbReloadingView = view;
        // Each handler takes the clicked view, not a fixed id, so a single onViewClicked serves
        // all five views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvNichen = finder.findRequiredViewAsType(source, R.id.tv_nichen, "field 'tvNichen'", TextView.class);
        target.tvId = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        // The local view is reused for every clickable view, so each one is saved into its own
        // field before the variable is overwritten.
        view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead' and method 'onViewClicked'");
        target.rlHead = finder.castView(view, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
        rlHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.navigationView = finder.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
        target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        // Same pattern as above: keep the view, cast it into target.ll_friend and route its click
        // to onViewClicked.
        view = finder.findRequiredView(source, R.id.ll_friend, "field 'll_friend' and method 'onViewClicked'");
        target.ll_friend = finder.castView(view, R.id.ll_friend, "field 'll_friend'", LinearLayout.class);
        llFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Same pattern, for the ll_taohua tab.
        view = finder.findRequiredView(source, R.id.ll_taohua, "field 'll_taohua' and method 'onViewClicked'");
        target.ll_taohua = finder.castView(view, R.id.ll_taohua, "field 'll_taohua'", LinearLayout.class);
        llTaohuaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Same pattern, for the ll_msg tab, the last clickable view.
        view = finder.findRequiredView(source, R.id.ll_msg, "field 'll_msg' and method 'onViewClicked'");
        target.ll_msg = finder.castView(view, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
        llMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // From here on the views are display-only. They get no listener and need no field in this
        // class.
        target.iv_friend = finder.findRequiredViewAsType(source, R.id.iv_friend, "field 'iv_friend'", ImageView.class);
        target.iv_msg = finder.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
        target.tv_friend = finder.findRequiredViewAsType(source, R.id.tv_friend, "field 'tv_friend'", TextView.class);
        target.tv_msg = finder.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
        target.rlv_linemenu = finder.findRequiredViewAsType(source, R.id.rlv_linemenu, "field 'rlv_linemenu'", RecyclerView.class);
        target.rlv_linemenu2 = finder.findRequiredViewAsType(source, R.id.rlv_linemenu2, "field 'rlv_linemenu2'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so the call fails instead of dereferencing
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The twenty nulls mirror the twenty fields set in the constructor, and a field added
        // there must also be cleared here.
        target.viewPger = null;
        target.rlErrorcontent = null;
        target.ivError = null;
        target.tvError = null;
        target.rbReloading = null;
        target.ivHead = null;
        target.tvNichen = null;
        target.tvId = null;
        target.rlHead = null;
        target.navigationView = null;
        target.drawerLayout = null;
        target.ll_friend = null;
        target.ll_taohua = null;
        target.ll_msg = null;
        target.iv_friend = null;
        target.iv_msg = null;
        target.tv_friend = null;
        target.tv_msg = null;
        target.rlv_linemenu = null;
        target.rlv_linemenu2 = null;

        // Each anonymous listener captures the activity, so every saved view must have its
        // listener removed before its reference is dropped.
        rbReloadingView.setOnClickListener(null);
        rbReloadingView = null;
        rlHeadView.setOnClickListener(null);
        rlHeadView = null;
        llFriendView.setOnClickListener(null);
        llFriendView = null;
        llTaohuaView.setOnClickListener(null);
        llTaohuaView = null;
        llMsgView.setOnClickListener(null);
        llMsgView = null;

        // Cleared last so a repeat unbind hits the guard above.
        this.target = null;
    }
}
