/*
 * Binds the views of a ConversationFragmentforfengliao layout into the fragment's fields, sends
 * clicks on five of them to the fragment, and undoes both in unbind. The constructor finds each
 * view by resource id in source through the Finder and stores it in the target. For each clickable
 * view it also keeps the raw View here, so unbind can detach its listener. The constructor must
 * run before unbind, and unbind may run only once.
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
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.ConversationFragmentforfengliao;

public class ConversationFengliaoBinder<T extends ConversationFragmentforfengliao> implements Unbinder {
  /**
   * Holds the fragment until unbind, which sets it to null; that null is how a repeated unbind is
   * caught.
   */
  protected T target;

  private View friendView;

  private View gotoSettingView;

  private View persionhintView;

  private View searchView;

  /**
   * The close layout has no field in the target, so this reference is the only handle unbind has
   * to clear its listener.
   */
  private View closeImageView;

  public ConversationFengliaoBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if source lacks the id or the view is
    // of another type, so a layout missing any of these views cannot be bound.
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    target.tvUnreader = finder.findRequiredViewAsType(source, R.id.tv_unreader, "field 'tvUnreader'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_friend, "field 'ivFriend' and method 'onViewClicked'");
    target.ivFriend = finder.castView(view, R.id.iv_friend, "field 'ivFriend'", ImageView.class);
    friendView = view;
    // The debouncing listener drops a click that arrives before its reset, posted on the main
    // thread, has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.noticeLayout = finder.findRequiredViewAsType(source, R.id.notice_layout, "field 'noticeLayout'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.goto_setting, "field 'gotoSetting' and method 'onViewClicked'");
    target.gotoSetting = finder.castView(view, R.id.goto_setting, "field 'gotoSetting'", RoundButton.class);
    gotoSettingView = view;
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
    target.adContentRecyclerView = finder.findRequiredViewAsType(source, R.id.easyrectclerview_adcontent, "field 'adContentRecyclerView'", EasyRecyclerView.class);
    target.ivDevice = finder.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDevice'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other clickable views, search calls the no-argument onViewClicked, so the
        // fragment is not told which view fired.
        target.onViewClicked();
      }
    });
    target.messageContentRecyclerView = finder.findRequiredViewAsType(source, R.id.easyrectclerview_messagecontent, "field 'messageContentRecyclerView'", EasyRecyclerView.class);
    // Only a click handler is wired here, and no target field receives this view.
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
    // A second unbind stops here rather than dereferencing the View fields below, which were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivStatusbg = null;
    target.singletitle = null;
    target.tvUnreader = null;
    target.ivFriend = null;
    target.noticeLayout = null;
    target.gotoSetting = null;
    target.tvPersionhint = null;
    target.adContentRecyclerView = null;
    target.ivDevice = null;
    target.ivSearch = null;
    target.messageContentRecyclerView = null;

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer reach the fragment after unbind.
    friendView.setOnClickListener(null);
    friendView = null;
    gotoSettingView.setOnClickListener(null);
    gotoSettingView = null;
    persionhintView.setOnClickListener(null);
    persionhintView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    closeImageView.setOnClickListener(null);
    closeImageView = null;

    this.target = null;
  }
}
