/*
 * Binds WebActivity's views in Butter Knife style. The constructor finds each required view by id
 * in source through Finder, casts it and stores it in a target field. On five of those views it
 * sets a debouncing listener that passes the click to target.onViewClicked. Those five views are
 * kept so unbind can later remove their listeners. unbind clears every target field, detaches the
 * listeners and drops the target, so it must run once after construction; a second call throws
 * IllegalStateException.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.activity.WebActivity;

public class WebActivityBinder<T extends WebActivity> implements Unbinder {
  /**
   * Stays set until unbind; null means the bindings were cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it holds.
   */
  private View deleteClickView;

  private View goBackClickView;

  private View closeClickView;

  private View reghttitleClickView;

  private View reloadClickView;

  public WebActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists; the description string names the field and method in
    // that error.
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onViewClicked'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    deleteClickView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread's next loop,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed along, so one handler serves all five clickable views.
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.webView = finder.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    view = finder.findRequiredView(source, R.id.iv_title_goback, "field 'ivTitleGoback' and method 'onViewClicked'");
    target.ivTitleGoback = finder.castView(view, R.id.iv_title_goback, "field 'ivTitleGoback'", ImageView.class);
    goBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_close, "field 'ivTitleClose' and method 'onViewClicked'");
    target.ivTitleClose = finder.castView(view, R.id.iv_title_close, "field 'ivTitleClose'", ImageView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_reghttitle, "field 'tvReghttitle' and method 'onViewClicked'");
    target.tvReghttitle = finder.castView(view, R.id.tv_reghttitle, "field 'tvReghttitle'", TextView.class);
    reghttitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_reload, "field 'ivReload' and method 'onViewClicked'");
    target.ivReload = finder.castView(view, R.id.iv_reload, "field 'ivReload'", ImageView.class);
    reloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlWebviewTitle = finder.findRequiredViewAsType(source, R.id.rl_webview_title, "field 'rlWebviewTitle'", RelativeLayout.class);
    target.webviewprogress = finder.findRequiredViewAsType(source, R.id.webview_progress, "field 'webviewprogress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the target fields be cleared after the null check.
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_delete = null;
    target.webView = null;
    target.ivTitleGoback = null;
    target.ivTitleClose = null;
    target.tvTitle = null;
    target.tvReghttitle = null;
    target.ivReload = null;
    target.rlWebviewTitle = null;
    target.webviewprogress = null;

    // Each anonymous listener holds the target, so removing it stops these views keeping the
    // activity alive.
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    goBackClickView.setOnClickListener(null);
    goBackClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    reghttitleClickView.setOnClickListener(null);
    reghttitleClickView = null;
    reloadClickView.setOnClickListener(null);
    reloadClickView = null;

    // Marks the bindings cleared for the check at the top.
    this.target = null;
  }
}
