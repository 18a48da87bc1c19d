/*
 * Binds a ConversationFragmentforhuliao layout the same way as its fengliao counterpart, minus the
 * ad list and device icon. It copies nine views from source into the fragment and attaches
 * debounced click handlers to five. unbind first clears the fragment's fields, then strips those
 * handlers through the View references kept here. It throws if called a second time.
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
import com.mm.michat.home.ui.fragment.ConversationFragmentforhuliao;

public class ConversationHuliaoBinder<T extends ConversationFragmentforhuliao> implements Unbinder {
  protected T target;

  private View friendView;

  private View gotoSettingView;

  private View persionhintView;

  private View searchView;

  /**
   * Kept because the close layout is bound only for clicks and has no target field through which
   * unbind could reach it.
   */
  private View closeImageView;

  public ConversationHuliaoBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the Finder throw, with the quoted text naming
    // the field in the message.
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    target.tvUnreader = finder.findRequiredViewAsType(source, R.id.tv_unreader, "field 'tvUnreader'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_friend, "field 'ivFriend' and method 'onViewClicked'");
    target.ivFriend = finder.castView(view, R.id.iv_friend, "field 'ivFriend'", ImageView.class);
    friendView = view;
    // Repeated taps are collapsed by the debouncing listener until its posted reset runs, so
    // onViewClicked(v) sees a single click.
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
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Search goes to the no-argument onViewClicked, while the other four handlers pass the
        // clicked view.
        target.onViewClicked();
      }
    });
    target.messageContentRecyclerView = finder.findRequiredViewAsType(source, R.id.easyrectclerview_messagecontent, "field 'messageContentRecyclerView'", EasyRecyclerView.class);
    // Bound for its click only; the fragment holds no field for this view.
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
    // A null target means unbind already ran, so the second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivStatusbg = null;
    target.singletitle = null;
    target.tvUnreader = null;
    target.ivFriend = null;
    target.noticeLayout = null;
    target.gotoSetting = null;
    target.tvPersionhint = null;
    target.ivSearch = null;
    target.messageContentRecyclerView = null;

    // Listeners hold the fragment through their captured target, so removing them ends that link
    // even if the views outlive the fragment.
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
