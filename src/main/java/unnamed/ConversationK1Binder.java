/*
 * Binds a ConversationFragmentK1 layout: nine views, including a label list, an EasyRecyclerView
 * and a WebView, go from source into the fragment. Three views, the setting button, the hint text
 * and the close layout, get debounced handlers that pass the clicked view to onViewClicked(v).
 * unbind reverses this once, and throws on a second call.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.ConversationFragmentK1;

public class ConversationK1Binder<T extends ConversationFragmentK1> implements Unbinder {
  protected T target;

  private View gotoSettingView;

  private View persionhintView;

  /**
   * The close layout is wired for clicks only, so this is the sole reference unbind can use to
   * clear its listener.
   */
  private View closeImageView;

  public ConversationK1Binder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Every lookup must succeed: a missing id or a mismatched view type throws with the quoted
    // field in the message.
    target.recycler_view_label = finder.findRequiredViewAsType(source, R.id.recycler_view_label, "field 'recycler_view_label'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.goto_setting, "field 'gotoSetting' and method 'onViewClicked'");
    target.gotoSetting = finder.castView(view, R.id.goto_setting, "field 'gotoSetting'", RoundButton.class);
    gotoSettingView = view;
    // The debounced handler ignores a click arriving before its posted reset has run, so a double
    // tap triggers one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_persionhint, "field 'tvPersionhint' and method 'onViewClicked'");
    target.tvPersionhint = finder.castView(view, R.id.tv_persionhint, "field 'tvPersionhint'", TextView.class);
    persionhintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.noticeLayout = finder.findRequiredViewAsType(source, R.id.notice_layout, "field 'noticeLayout'", RelativeLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    target.tvUnreader = finder.findRequiredViewAsType(source, R.id.tv_unreader, "field 'tvUnreader'", TextView.class);
    // No target field receives this view; only its click is routed to the fragment.
    view = finder.findRequiredView(source, R.id.layout_closeimg, "method 'onViewClicked'");
    closeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails if bindings were already cleared, because target is set to null at the end of the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recycler_view_label = null;
    target.gotoSetting = null;
    target.tvPersionhint = null;
    target.noticeLayout = null;
    target.recyclerView = null;
    target.webview = null;
    target.ivStatusbg = null;
    target.singletitle = null;
    target.tvUnreader = null;

    // Listeners capture the fragment, so clearing them keeps the views from calling into it after
    // unbind.
    gotoSettingView.setOnClickListener(null);
    gotoSettingView = null;
    persionhintView.setOnClickListener(null);
    persionhintView = null;
    closeImageView.setOnClickListener(null);
    closeImageView = null;

    this.target = null;
  }
}
