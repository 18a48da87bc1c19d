/*
 * Looks up thirty-four required views of a user profile screen from the source, stores each in a
 * field of the target activity, and wires eleven of them to the activity's single
 * onViewClicked(View) handler through debouncing listeners. The binder keeps its own references to
 * those eleven views so unbind() can detach their listeners after it has nulled the activity's
 * fields. The constructor must complete before unbind() is called, and unbind() may run only once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.activity.OtherUserInfoActivityK1;
import com.mm.michat.home.ui.widget.CustomViewPager;
import com.mm.michat.home.ui.widget.ObservableScrollView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * T is bounded by the activity class because every field written below, and the onViewClicked
 * callback, belong to it.
 */
public class OtherUserInfoActivityK1Binder<T extends OtherUserInfoActivityK1> implements Unbinder {
  /**
   * Null only after unbind(); a second unbind() sees this and throws.
   */
  protected T target;

  /**
   * Each private View field below mirrors one clickable view, because unbind() nulls the target's
   * fields before it removes listeners and could not reach the views through them afterwards.
   */
  private View llTitleView;

  private View ivBackView;

  private View ivBackHasBgView;

  private View ivMoreView;

  private View ivMoreHasBgView;

  private View ivMemosoundView;

  private View llFollowView;

  private View btvSayhelloView;

  private View btvChatView;

  private View btvPhoneView;

  private View btvVideoView;

  /**
   * target is final because the anonymous listeners capture it; they keep calling
   * target.onViewClicked until unbind() removes them, even after this.target is cleared.
   */
  public OtherUserInfoActivityK1Binder(final T target, Finder finder, Object source) {
    this.target = target;

    // Scratch holder for the clickable views: one findRequiredView lookup feeds the typed field,
    // the saved reference and the listener.
    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type,
    // and the quoted field name goes into that error.
    target.myScrollview = finder.findRequiredViewAsType(source, R.id.myScrollview, "field 'myScrollview'", ObservableScrollView.class);
    target.lineAddNavigationFixation = finder.findRequiredViewAsType(source, R.id.line_add_navigation_fixation, "field 'lineAddNavigationFixation'", LinearLayout.class);
    target.lineAddNavigationSuspension = finder.findRequiredViewAsType(source, R.id.line_add_navigation_suspension, "field 'lineAddNavigationSuspension'", LinearLayout.class);
    target.mainMagicIndicator = finder.findRequiredViewAsType(source, R.id.main_magic_indicator, "field 'mainMagicIndicator'", MagicIndicator.class);
    // The description names both field and method, so a missing ll_title is reported as needed by
    // the click handler too.
    view = finder.findRequiredView(source, R.id.ll_title, "field 'll_title' and method 'onViewClicked'");
    // castView only checks and narrows the type of the view already found; it does no second
    // lookup.
    target.ll_title = finder.castView(view, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    llTitleView = view;
    // Every clickable view routes to the same onViewClicked, which gets the clicked view as its
    // only way to tell the eleven sources apart; DebouncingOnClickListener filters rapid repeat
    // clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two are stored as plain View, so no type check is made on them.
    target.temp_top_view = finder.findRequiredView(source, R.id.temp_top_view, "field 'temp_top_view'");
    target.top_view = finder.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.rl_base_top = finder.findRequiredViewAsType(source, R.id.rl_base_top, "field 'rl_base_top'", RelativeLayout.class);
    target.tvFriendtitle = finder.findRequiredViewAsType(source, R.id.tvfriendtitle, "field 'tvFriendtitle'", TextView.class);
    target.tvFriend = finder.findRequiredViewAsType(source, R.id.tvfriend, "field 'tvFriend'", TextView.class);
    // The back button exists in two forms, plain and with background, and both are bound and
    // forwarded to the same handler.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_has_bg, "field 'iv_back_has_bg' and method 'onViewClicked'");
    target.iv_back_has_bg = finder.castView(view, R.id.iv_back_has_bg, "field 'iv_back_has_bg'", ImageView.class);
    ivBackHasBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The more button, like the back button, has a plain form and a with-background form, each
    // bound separately.
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_more_has_bg, "field 'iv_more_has_bg' and method 'onViewClicked'");
    target.iv_more_has_bg = finder.castView(view, R.id.iv_more_has_bg, "field 'iv_more_has_bg'", ImageView.class);
    ivMoreHasBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rbLadyverify = finder.findRequiredViewAsType(source, R.id.rb_ladyverify, "field 'rbLadyverify'", RoundButton.class);
    target.headbanner = finder.findRequiredViewAsType(source, R.id.headbanner, "field 'headbanner'", MZBannerView.class);
    // The one clickable view in the middle of the profile header; the views around it are bound
    // for display only.
    view = finder.findRequiredView(source, R.id.iv_memosound, "field 'ivMemosound' and method 'onViewClicked'");
    target.ivMemosound = finder.castView(view, R.id.iv_memosound, "field 'ivMemosound'", ImageView.class);
    ivMemosoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rbLadyAge = finder.findRequiredViewAsType(source, R.id.rb_ladyage, "field 'rbLadyAge'", RoundButton.class);
    target.rbManAge = finder.findRequiredViewAsType(source, R.id.rb_manage, "field 'rbManAge'", RoundButton.class);
    target.rbID = finder.findRequiredViewAsType(source, R.id.rb_ID, "field 'rbID'", RoundButton.class);
    target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
    target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
    target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
    target.ivRedCarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedCarmen'", ImageView.class);
    target.ivIconFollow = finder.findRequiredViewAsType(source, R.id.iv_icon_follow, "field 'ivIconFollow'", ImageView.class);
    target.tvFollow = finder.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    // Only the ll_follow container takes clicks; its icon and text child views above are bound
    // without listeners.
    view = finder.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'onViewClicked'");
    target.llFollow = finder.castView(view, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    llFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four bottom buttons that follow all share the same handler and are told apart only by
    // the view passed in.
    view = finder.findRequiredView(source, R.id.btv_sayhellow, "field 'btvSayhellow' and method 'onViewClicked'");
    target.btvSayhellow = finder.castView(view, R.id.btv_sayhellow, "field 'btvSayhellow'", RoundButton.class);
    btvSayhelloView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btv_chat, "field 'btvChat' and method 'onViewClicked'");
    target.btvChat = finder.castView(view, R.id.btv_chat, "field 'btvChat'", RoundButton.class);
    btvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btv_phone, "field 'btvPhone' and method 'onViewClicked'");
    target.btvPhone = finder.castView(view, R.id.btv_phone, "field 'btvPhone'", RoundButton.class);
    btvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btv_video, "field 'btvVideo' and method 'onViewClicked'");
    target.btvVideo = finder.castView(view, R.id.btv_video, "field 'btvVideo'", RoundButton.class);
    btvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last two views take no listener, so they have no private field and need only nulling in
    // unbind().
    target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is null only after a completed unbind(), so a repeated call fails here before
    // touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling all thirty-four fields releases the activity's hold on the view tree; any later read
    // of them in the activity gets null.
    target.myScrollview = null;
    target.lineAddNavigationFixation = null;
    target.lineAddNavigationSuspension = null;
    target.mainMagicIndicator = null;
    target.ll_title = null;
    target.temp_top_view = null;
    target.top_view = null;
    target.rl_base_top = null;
    target.tvFriendtitle = null;
    target.tvFriend = null;
    target.ivBack = null;
    target.iv_back_has_bg = null;
    target.ivMore = null;
    target.iv_more_has_bg = null;
    target.tv_name = null;
    target.rbLadyverify = null;
    target.headbanner = null;
    target.ivMemosound = null;
    target.rbLadyAge = null;
    target.rbManAge = null;
    target.rbID = null;
    target.ivBluecarmen = null;
    target.ivGoldcarmen = null;
    target.ivPurplecarmen = null;
    target.ivRedCarmen = null;
    target.ivIconFollow = null;
    target.tvFollow = null;
    target.llFollow = null;
    target.btvSayhellow = null;
    target.btvChat = null;
    target.btvPhone = null;
    target.btvVideo = null;
    target.llBottom = null;
    target.viewPager = null;

    // Removing each listener stops the views from keeping the activity reachable through the
    // captured target; the private references are nulled right after so the binder also lets the
    // views go.
    llTitleView.setOnClickListener(null);
    llTitleView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivBackHasBgView.setOnClickListener(null);
    ivBackHasBgView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivMoreHasBgView.setOnClickListener(null);
    ivMoreHasBgView = null;
    ivMemosoundView.setOnClickListener(null);
    ivMemosoundView = null;
    llFollowView.setOnClickListener(null);
    llFollowView = null;
    btvSayhelloView.setOnClickListener(null);
    btvSayhelloView = null;
    btvChatView.setOnClickListener(null);
    btvChatView = null;
    btvPhoneView.setOnClickListener(null);
    btvPhoneView = null;
    btvVideoView.setOnClickListener(null);
    btvVideoView = null;

    // Cleared last, so a failure in the steps above leaves the target set.
    this.target = null;
  }
}
