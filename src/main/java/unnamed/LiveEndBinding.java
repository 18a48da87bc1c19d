/*
 * Binds LiveEndActivity's views through Butter Knife: it stores seven views on the activity and
 * routes clicks on the follow, main page and live list texts to one onViewClicked(View) handler
 * that receives the clicked view. The three clickable views are also kept here so unbind can strip
 * their listeners after nulling the target's fields; unbind may run only once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.liveroom.ui.LiveEndActivity;

public class LiveEndBinding<T extends LiveEndActivity> implements Unbinder {
  protected T target;

  /**
   * Held only for unbind; the target's own fields are cleared before these listeners are removed.
   */
  private View txtFollowView;
  private View txtMainPageView;
  private View txtLiveListView;

  /**
   * Each required lookup throws if its id is missing or the view is of the wrong type.
   */
  public LiveEndBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivHeadbg = finder.findRequiredViewAsType(source, R.id.iv_headbg, "field 'ivHeadbg'", ImageView.class);
    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
    target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    // The local view is reused for each clickable item: found untyped, cast into the target field,
    // saved here, then given a listener.
    View view = finder.findRequiredView(source, R.id.txt_follow, "field 'txtFollow' and method 'onViewClicked'");
    target.txtFollow = finder.castView(view, R.id.txt_follow, "field 'txtFollow'", TextView.class);
    txtFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes v so the shared handler can tell which of the three views was tapped.
        target.onViewClicked(v);
      }
    });
    target.txtWatchNum = finder.findRequiredViewAsType(source, R.id.txt_watch_num, "field 'txtWatchNum'", TextView.class);
    // Same pattern as the follow text, reassigning the local view.
    view = finder.findRequiredView(source, R.id.txt_main_page, "field 'txtMainPage' and method 'onViewClicked'");
    target.txtMainPage = finder.castView(view, R.id.txt_main_page, "field 'txtMainPage'", TextView.class);
    txtMainPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_live_list, "field 'txtLiveList' and method 'onViewClicked'");
    target.txtLiveList = finder.castView(view, R.id.txt_live_list, "field 'txtLiveList'", TextView.class);
    txtLiveListView = view;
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
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeadbg = null;
    target.rivHeadpho = null;
    target.txtNickname = null;
    target.txtFollow = null;
    target.txtWatchNum = null;
    target.txtMainPage = null;
    target.txtLiveList = null;

    // Detaching each listener drops the anonymous class's captured reference to the target.
    txtFollowView.setOnClickListener(null);
    txtFollowView = null;
    txtMainPageView.setOnClickListener(null);
    txtMainPageView = null;
    txtLiveListView.setOnClickListener(null);
    txtLiveListView = null;
    this.target = null;
  }
}
