/*
 * Binds the WebView, the title-bar controls, the title layout and the progress bar of an
 * ExternalWebActivity into its fields by resource id. Four controls, the back and close icons, the
 * right-hand title text and the reload icon, forward their clicks to the activity's single
 * onViewClicked, which must tell them apart by the view passed in. The constructor does all
 * lookups at once, and a missing required view fails there. unbind clears the fields and detaches
 * the four listeners, and it may run only once.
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
import com.mm.michat.common.activity.ExternalWebActivity;

public class ExternalWebActivityBinding<T extends ExternalWebActivity> implements Unbinder {
  /**
   * Set to null by unbind; that null makes any later unbind throw.
   */
  protected T target;

  /**
   * This field and the three after it keep the clickable views so unbind can remove their
   * listeners after the target's own fields have been cleared.
   */
  private View viewIvTitleGoback;

  private View viewIvTitleClose;

  private View viewTvReghttitle;

  private View viewIvReload;

  public ExternalWebActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.webView = finder.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    // Each clickable view is fetched untyped, then cast into its field, and the same reference
    // also gets the listener.
    view = finder.findRequiredView(source, R.id.iv_title_goback, "field 'ivTitleGoback' and method 'onViewClicked'");
    target.ivTitleGoback = finder.castView(view, R.id.iv_title_goback, "field 'ivTitleGoback'", ImageView.class);
    viewIvTitleGoback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_close, "field 'ivTitleClose' and method 'onViewClicked'");
    target.ivTitleClose = finder.castView(view, R.id.iv_title_close, "field 'ivTitleClose'", ImageView.class);
    viewIvTitleClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The centre title is bound as a plain field and gets no click handling.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The right-hand title text is a TextView, yet it is wired like the buttons, so taps on it
    // also reach onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_reghttitle, "field 'tvReghttitle' and method 'onViewClicked'");
    target.tvReghttitle = finder.castView(view, R.id.tv_reghttitle, "field 'tvReghttitle'", TextView.class);
    viewTvReghttitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The reload icon follows the same pattern; what a reload does is decided in onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_reload, "field 'ivReload' and method 'onViewClicked'");
    target.ivReload = finder.castView(view, R.id.iv_reload, "field 'ivReload'", ImageView.class);
    viewIvReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title layout and the progress bar are bound only, with no listeners, so unbind has
    // nothing to detach for them.
    target.rlWebviewTitle = finder.findRequiredViewAsType(source, R.id.rl_webview_title, "field 'rlWebviewTitle'", RelativeLayout.class);
    target.webviewprogress = finder.findRequiredViewAsType(source, R.id.webview_progress, "field 'webviewprogress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-cleared view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.ivTitleGoback = null;
    target.ivTitleClose = null;
    target.tvTitle = null;
    target.tvReghttitle = null;
    target.ivReload = null;
    target.rlWebviewTitle = null;
    target.webviewprogress = null;

    // Listeners are removed after the target fields are nulled, and this works because the binder
    // kept its own references to these views.
    viewIvTitleGoback.setOnClickListener(null);
    viewIvTitleGoback = null;
    viewIvTitleClose.setOnClickListener(null);
    viewIvTitleClose = null;
    viewTvReghttitle.setOnClickListener(null);
    viewTvReghttitle = null;
    viewIvReload.setOnClickListener(null);
    viewIvReload = null;

    this.target = null;
  }
}
