/*
 * Binds WebActivityForWxH5's views in the same Butter Knife pattern as WebActivityBinder, but
 * without the delete button, so four views get click listeners. Each required view is found by id
 * in source, cast and stored in the target. Each click is debounced and passed to
 * target.onViewClicked. unbind clears the target fields, removes the four listeners and nulls the
 * target, and throws IllegalStateException if it is called again.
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
import com.mm.michat.common.activity.WebActivityForWxH5;

public class WebActivityForWxH5Binder<T extends WebActivityForWxH5> implements Unbinder {
  /**
   * Null once unbind has run.
   */
  protected T target;

  /**
   * Kept only for removing its listener in unbind.
   */
  private View goBackClickView;

  private View closeClickView;

  private View reghttitleClickView;

  private View reloadClickView;

  public WebActivityForWxH5Binder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, naming the field in the message.
    target.webView = finder.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    view = finder.findRequiredView(source, R.id.iv_title_goback, "field 'ivTitleGoback' and method 'onViewClicked'");
    target.ivTitleGoback = finder.castView(view, R.id.iv_title_goback, "field 'ivTitleGoback'", ImageView.class);
    goBackClickView = view;
    // Rapid repeat taps are dropped until the main thread loops, so onViewClicked runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so the target can tell which button fired.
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
    T target = this.target;
    // A second unbind fails here instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.ivTitleGoback = null;
    target.ivTitleClose = null;
    target.tvTitle = null;
    target.tvReghttitle = null;
    target.ivReload = null;
    target.rlWebviewTitle = null;
    target.webviewprogress = null;

    // Removing each listener drops its captured reference to the target.
    goBackClickView.setOnClickListener(null);
    goBackClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    reghttitleClickView.setOnClickListener(null);
    reghttitleClickView = null;
    reloadClickView.setOnClickListener(null);
    reloadClickView = null;

    // Later unbind calls see null and throw.
    this.target = null;
  }
}
