/*
 * Binds the views of an HourDialog: a header with left, centre and right parts, a countdown row, a
 * scrolling tab indicator with a ViewPager, and a game-info panel. That panel holds a rounded web
 * view, a loading bar and an error view. All twelve lookups happen in the constructor, and there
 * are no click bindings, so unbind only has to null the same twelve fields and drop the target.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.liveroom.view.CornersWebView;
import com.mm.michat.zego.dialog.HourDialog;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class HourDialogBinder<T extends HourDialog> implements Unbinder {
  protected T target;

  /**
   * Lookups run in declaration order; the first one that is missing or of the wrong type throws,
   * so later fields stay unset.
   */
  public HourDialogBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_left = finder.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.center_hour = finder.findRequiredViewAsType(source, R.id.center_hour, "field 'center_hour'", TextView.class);
    target.iv_right = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.ll_countdown = finder.findRequiredViewAsType(source, R.id.ll_countdown, "field 'll_countdown'", LinearLayout.class);
    target.tv_countdown = finder.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tv_countdown'", TextView.class);
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", ScrollIndicatorView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.iv_back_game_info = finder.findRequiredViewAsType(source, R.id.iv_back_game_info, "field 'iv_back_game_info'", ImageView.class);
    target.layout_game_info = finder.findRequiredViewAsType(source, R.id.layout_game_info, "field 'layout_game_info'", LinearLayout.class);
    // The web view must be the custom CornersWebView class, not a plain WebView, or the typed
    // lookup fails.
    target.web_view = finder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", CornersWebView.class);
    target.progress_bar_webinfo = finder.findRequiredViewAsType(source, R.id.progress_bar_webinfo, "field 'progress_bar_webinfo'", ProgressBar.class);
    // The error view is bound as a plain View with no cast, so any view type in the layout is
    // accepted for it.
    target.view_error_webinfo = finder.findRequiredView(source, R.id.view_error_webinfo, "field 'view_error_webinfo'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After unbind every field below is null, so the dialog must not touch these views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tv_left = null;
    target.center_hour = null;
    target.iv_right = null;
    target.ll_countdown = null;
    target.tv_countdown = null;
    target.magic_indicator = null;
    target.viewPager = null;
    target.iv_back_game_info = null;
    target.layout_game_info = null;
    target.web_view = null;
    target.progress_bar_webinfo = null;
    target.view_error_webinfo = null;

    this.target = null;
  }
}
