/*
 * Connects the video detail screen to its layout: the constructor looks up each view by resource
 * id, stores it in the activity's fields, and gives clickable views a debouncing listener that
 * forwards every click to the activity's single onViewClick handler, which tells views apart by
 * the View it receives. Each clickable view is also kept in a private field here so that unbind
 * can detach its listener. The constructor must run first; unbind then clears the activity's
 * fields, removes all fifteen listeners and drops the target, and a second unbind throws.
 */
package unnamed;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.widget.collapsibletextview.CollapsibleTextView;
import com.mm.michat.home.ui.activity.NewTrendVideoDetailActivity;
import com.mm.michat.home.ui.widget.DiscussEmoticonsKeyBoard;
import com.mm.michat.videoplayer.view.TrendVideoView;

/**
 * T is bounded by the activity type, so every field assigned below must exist on that type and be
 * reachable from this class.
 */
public class TrendVideoDetailActivityBinding<T extends NewTrendVideoDetailActivity> implements Unbinder {
  /**
   * Null after unbind; unbind uses that as its already-cleared flag.
   */
  protected T target;

  /**
   * These fields hold the clicked views themselves, apart from the activity's fields, so unbind
   * can still remove listeners after it has nulled the activity's fields.
   */
  private View topbackView;

  private View cirheadphoView;

  private View layoutInfoView;

  private View arbFollowView;

  private View rlMoreactiionView;

  private View layoutSayhellowView;

  private View tvSayhellowView;

  private View layoutDiscussView;

  private View tvDiscussCountView;

  private View layoutEvaluationokView;

  private View sbEvaluationokView;

  private View tvEvaluationokView;

  /**
   * This and the next two views get click handling but no activity field, so these references are
   * the only way unbind can reach them.
   */
  private View mainContentView;

  private View ivSayhellowView;

  private View ivDiscussicView;

  /**
   * If any required view is missing or of the wrong class, the exception leaves the constructor
   * partway, and fields and listeners set before that point stay in place.
   */
  public TrendVideoDetailActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    // Clickable views are fetched untyped first with a description naming both the field and
    // onViewClick, so a missing id reports both uses; castView then checks the class separately.
    View view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClick'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    topbackView = view;
    // A tap that arrives before the library's shared debounce flag is reset is ignored, so a quick
    // burst of taps on any of these views yields one onViewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This target is the constructor parameter captured by the anonymous class, not the field,
        // so the listener keeps calling the activity even after unbind nulls this.target; only
        // removing the listener in unbind stops it.
        target.onViewClick(v);
      }
    });
    target.rlHeadpho = finder.findRequiredViewAsType(source, R.id.rl_headpho, "field 'rlHeadpho'", RelativeLayout.class);
    // The local view is reused for each clickable lookup, so its private field must be assigned
    // before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.cirheadpho, "field 'cirheadpho' and method 'onViewClick'");
    target.cirheadpho = finder.castView(view, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    cirheadphoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.ivUsergader = finder.findRequiredViewAsType(source, R.id.iv_usergader, "field 'ivUsergader'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout_info, "field 'layoutInfo' and method 'onViewClick'");
    target.layoutInfo = finder.castView(view, R.id.layout_info, "field 'layoutInfo'", RelativeLayout.class);
    layoutInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.llNickname = finder.findRequiredViewAsType(source, R.id.ll_nickname, "field 'llNickname'", LinearLayout.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", AppCompatTextView.class);
    target.tvUseronliontimeinfo = finder.findRequiredViewAsType(source, R.id.tv_useronliontimeinfo, "field 'tvUseronliontimeinfo'", AppCompatTextView.class);
    // The follow control is bound as a TextView, so castView accepts any TextView subclass the
    // layout declares for this id.
    view = finder.findRequiredView(source, R.id.arb_follow, "field 'arbFollow' and method 'onViewClick'");
    target.arbFollow = finder.castView(view, R.id.arb_follow, "field 'arbFollow'", TextView.class);
    arbFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_moreactiion, "field 'rlMoreactiion' and method 'onViewClick'");
    target.rlMoreactiion = finder.castView(view, R.id.rl_moreactiion, "field 'rlMoreactiion'", RelativeLayout.class);
    rlMoreactiionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.layoutScroll = finder.findRequiredViewAsType(source, R.id.layout_scroll, "field 'layoutScroll'", NestedScrollView.class);
    target.trendVideoView = finder.findRequiredViewAsType(source, R.id.trendvideo_view, "field 'trendVideoView'", TrendVideoView.class);
    target.llUseroperation = finder.findRequiredViewAsType(source, R.id.ll_useroperation, "field 'llUseroperation'", LinearLayout.class);
    // The say-hello container and its text view both get listeners; a tap on the text is consumed
    // by the text view, so onViewClick receives the text view's id rather than the container's.
    view = finder.findRequiredView(source, R.id.layout_sayhellow, "field 'layoutSayhellow' and method 'onViewClick'");
    target.layoutSayhellow = finder.castView(view, R.id.layout_sayhellow, "field 'layoutSayhellow'", RelativeLayout.class);
    layoutSayhellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sayhellow, "field 'tvSayhellow' and method 'onViewClick'");
    target.tvSayhellow = finder.castView(view, R.id.tv_sayhellow, "field 'tvSayhellow'", AppCompatTextView.class);
    tvSayhellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The discuss container and its count text follow the same pattern, so onViewClick can be
    // reached with either id for one visual area.
    view = finder.findRequiredView(source, R.id.layout_discuss, "field 'layoutDiscuss' and method 'onViewClick'");
    target.layoutDiscuss = finder.castView(view, R.id.layout_discuss, "field 'layoutDiscuss'", RelativeLayout.class);
    layoutDiscussView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discuss_count, "field 'tvDiscussCount' and method 'onViewClick'");
    target.tvDiscussCount = finder.castView(view, R.id.tv_discuss_count, "field 'tvDiscussCount'", AppCompatTextView.class);
    tvDiscussCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The evaluation area binds three clickable views, the container, the shine button and the
    // text, each reporting its own id to onViewClick.
    view = finder.findRequiredView(source, R.id.layout_evaluationok, "field 'layoutEvaluationok' and method 'onViewClick'");
    target.layoutEvaluationok = finder.castView(view, R.id.layout_evaluationok, "field 'layoutEvaluationok'", RelativeLayout.class);
    layoutEvaluationokView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sb_evaluationok, "field 'sbEvaluationok' and method 'onViewClick'");
    target.sbEvaluationok = finder.castView(view, R.id.sb_evaluationok, "field 'sbEvaluationok'", ShineButton.class);
    sbEvaluationokView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_evaluationok, "field 'tvEvaluationok' and method 'onViewClick'");
    target.tvEvaluationok = finder.castView(view, R.id.tv_evaluationok, "field 'tvEvaluationok'", AppCompatTextView.class);
    tvEvaluationokView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // From here to the keyboard, the views are display-only and get no listener or private
    // reference.
    target.tvDiscusstitle = finder.findRequiredViewAsType(source, R.id.tv_discusstitle, "field 'tvDiscusstitle'", AppCompatTextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CollapsibleTextView.class);
    target.layoutTrendvideo = finder.findRequiredViewAsType(source, R.id.layout_trendvideo, "field 'layoutTrendvideo'", RelativeLayout.class);
    target.layoutTrendinfo = finder.findRequiredViewAsType(source, R.id.layout_trendinfo, "field 'layoutTrendinfo'", RelativeLayout.class);
    target.tvTrendpublishtime = finder.findRequiredViewAsType(source, R.id.tv_trendpublishtime, "field 'tvTrendpublishtime'", AppCompatTextView.class);
    target.tvTrendpublishadress = finder.findRequiredViewAsType(source, R.id.tv_trendpublishadress, "field 'tvTrendpublishadress'", AppCompatTextView.class);
    target.tvTrendpublishdistrict = finder.findRequiredViewAsType(source, R.id.tv_trendpublishdistrict, "field 'tvTrendpublishdistrict'", AppCompatTextView.class);
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    target.diskeyboard = finder.findRequiredViewAsType(source, R.id.diskeyboard, "field 'diskeyboard'", DiscussEmoticonsKeyBoard.class);
    // These three views must exist and get listeners but are never stored on the activity, so the
    // description names only the method and no class cast is done.
    view = finder.findRequiredView(source, R.id.main_content, "method 'onViewClick'");
    mainContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sayhellow, "method 'onViewClick'");
    ivSayhellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_discussic, "method 'onViewClick'");
    ivDiscussicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    final T target = this.target;
    // A second call throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, code in the activity that reads any of these view fields gets null, so it must
    // not touch them once unbind has run.
    target.ivStatusbg = null;
    target.rlTitlebar = null;
    target.ivTopback = null;
    target.rlHeadpho = null;
    target.cirheadpho = null;
    target.ivUsergader = null;
    target.layoutInfo = null;
    target.llNickname = null;
    target.tvNickname = null;
    target.tvUseronliontimeinfo = null;
    target.arbFollow = null;
    target.rlMoreactiion = null;
    target.ivMore = null;
    target.layoutScroll = null;
    target.trendVideoView = null;
    target.llUseroperation = null;
    target.layoutSayhellow = null;
    target.tvSayhellow = null;
    target.layoutDiscuss = null;
    target.tvDiscussCount = null;
    target.layoutEvaluationok = null;
    target.sbEvaluationok = null;
    target.tvEvaluationok = null;
    target.tvDiscusstitle = null;
    target.tvTitle = null;
    target.layoutTrendvideo = null;
    target.layoutTrendinfo = null;
    target.tvTrendpublishtime = null;
    target.tvTrendpublishadress = null;
    target.tvTrendpublishdistrict = null;
    target.recycler_view = null;
    target.diskeyboard = null;

    // Each listener is removed before its reference is dropped; the listeners hold the activity
    // through the captured target, so leaving them attached would keep later taps reaching
    // onViewClick.
    topbackView.setOnClickListener(null);
    topbackView = null;
    cirheadphoView.setOnClickListener(null);
    cirheadphoView = null;
    layoutInfoView.setOnClickListener(null);
    layoutInfoView = null;
    arbFollowView.setOnClickListener(null);
    arbFollowView = null;
    rlMoreactiionView.setOnClickListener(null);
    rlMoreactiionView = null;
    layoutSayhellowView.setOnClickListener(null);
    layoutSayhellowView = null;
    tvSayhellowView.setOnClickListener(null);
    tvSayhellowView = null;
    layoutDiscussView.setOnClickListener(null);
    layoutDiscussView = null;
    tvDiscussCountView.setOnClickListener(null);
    tvDiscussCountView = null;
    layoutEvaluationokView.setOnClickListener(null);
    layoutEvaluationokView = null;
    sbEvaluationokView.setOnClickListener(null);
    sbEvaluationokView = null;
    tvEvaluationokView.setOnClickListener(null);
    tvEvaluationokView = null;
    mainContentView.setOnClickListener(null);
    mainContentView = null;
    ivSayhellowView.setOnClickListener(null);
    ivSayhellowView = null;
    ivDiscussicView.setOnClickListener(null);
    ivDiscussicView = null;

    // Setting target to null last is what makes the guard at the top reject a later unbind.
    this.target = null;
  }
}
