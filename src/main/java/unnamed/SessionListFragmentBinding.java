/*
 * Wires a SessionListFragment to its layout, storing seven views in fragment fields. Three views,
 * goto_setting, tv_persionhint and layout_closeimg, also get debounced click listeners that all
 * call the same onViewClicked and pass the clicked view. The clickable views are kept in private
 * fields so that unbind can remove their listeners after nulling the fragment fields.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.SessionListFragment;

public class SessionListFragmentBinding<T extends SessionListFragment> implements Unbinder {
  protected T target;

  private View viewGotoSetting;

  private View viewTvPersionhint;

  /**
   * layout_closeimg has no fragment field, so this private reference is the only handle unbind has
   * for removing its listener.
   */
  private View viewLayoutCloseimg;

  public SessionListFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView uses one lookup for both the typed field and the
    // listener, rather than finding the view twice.
    view = finder.findRequiredView(source, R.id.goto_setting, "field 'gotoSetting' and method 'onViewClicked'");
    target.gotoSetting = finder.castView(view, R.id.goto_setting, "field 'gotoSetting'", RoundButton.class);
    viewGotoSetting = view;
    // The anonymous listener captures target, so the fragment stays reachable from this view until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_persionhint, "field 'tvPersionhint' and method 'onViewClicked'");
    target.tvPersionhint = finder.castView(view, R.id.tv_persionhint, "field 'tvPersionhint'", TextView.class);
    viewTvPersionhint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.noticeLayout = finder.findRequiredViewAsType(source, R.id.notice_layout, "field 'noticeLayout'", RelativeLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.rlLoginfail = finder.findRequiredViewAsType(source, R.id.rl_loginfail, "field 'rlLoginfail'", RelativeLayout.class);
    target.tvLoginfail = finder.findRequiredViewAsType(source, R.id.tv_loginfail, "field 'tvLoginfail'", TextView.class);
    view = finder.findRequiredView(source, R.id.layout_closeimg, "method 'onViewClicked'");
    viewLayoutCloseimg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gotoSetting = null;
    target.tvPersionhint = null;
    target.noticeLayout = null;
    target.recyclerView = null;
    target.webview = null;
    target.rlLoginfail = null;
    target.tvLoginfail = null;

    // Listeners are removed before the view references are dropped; otherwise clicks would still
    // reach onViewClicked on a fragment whose fields are already null.
    viewGotoSetting.setOnClickListener(null);
    viewGotoSetting = null;
    viewTvPersionhint.setOnClickListener(null);
    viewTvPersionhint = null;
    viewLayoutCloseimg.setOnClickListener(null);
    viewLayoutCloseimg = null;

    this.target = null;
  }
}
