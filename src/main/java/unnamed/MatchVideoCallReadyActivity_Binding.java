/*
 * Wires the speed-match activity's fields to its layout views for ButterKnife. The constructor
 * looks each view up by id through the finder, casts it to the field's type and stores it on the
 * target. For nine of these views it also installs a debounced listener that forwards to
 * target.onViewClicked. unbind must then be called once to undo all of this: it nulls every field,
 * removes the nine listeners and forgets the target.
 */
package unnamed;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.call.ui.widget.RadarScanView;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.common.widget.marqueen.SimpleMarqueeView;
import com.mm.michat.widget.tagcloudlib.view.TagCloudView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.call.ui.activity.MatchVideoCallReadyActivity;

/**
 * Binds the speed-match screen: its radar, match cards, head rows and buttons; the title-bar
 * buttons, start/cancel, the finish card's close, follow, retry and time line call onViewClicked.
 */
public class MatchVideoCallReadyActivity_Binding<T extends MatchVideoCallReadyActivity> implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each view kept in these fields got a click listener in the constructor, and is held only so
   * unbind can remove that listener.
   */
  private View tvCancelView;

  private View tvBeginView;

  private View ivTopbackView;

  private View ivToprulesView;

  private View llMatchfinishfollowView;

  private View tvMatchfinishtimestrView;

  private View tvMatchfinishretryView;

  private View ivMatchmusicView;

  private View ivClosematchView;

  /**
   * Every lookup here is required. A missing id or a view of the wrong type throws instead of
   * leaving the field null, so the layout must contain all these ids with matching classes.
   */
  public MatchVideoCallReadyActivity_Binding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view, because its listener is set on the found view before the
    // next lookup overwrites it.
    View view;
    // Field-only lookups use findRequiredViewAsType, which finds and casts in one call. Clickable
    // ones split these steps so the raw view can be kept and given a listener.
    target.tvOppositenickname = finder.findRequiredViewAsType(source, R.id.tv_oppositenickname, "field 'tvOppositenickname'", AppCompatTextView.class);
    target.centeroppositehead = finder.findRequiredViewAsType(source, R.id.centeroppositehead, "field 'centeroppositehead'", CircleImageView.class);
    target.centerselfhead = finder.findRequiredViewAsType(source, R.id.centerselfhead, "field 'centerselfhead'", CircleImageView.class);
    target.layoutBeginandcancel = finder.findRequiredViewAsType(source, R.id.layout_beginandcancel, "field 'layoutBeginandcancel'", LinearLayout.class);
    // The description string is used only in the error message of a failed lookup, naming the
    // field and method that needed the view.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'", AppCompatTextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener lets one click through, then drops clicks on any debounced view
    // until the main thread has run the re-enable it posts. A fast double tap therefore calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call the same method with the clicked view, so onViewClicked must
        // branch on the view or its id.
        target.onViewClicked(v);
      }
    });
    // The start button goes through the same find, cast, keep and listen steps as the cancel
    // button.
    view = finder.findRequiredView(source, R.id.tv_begin, "field 'tvBegin' and method 'onViewClicked'");
    target.tvBegin = finder.castView(view, R.id.tv_begin, "field 'tvBegin'", AppCompatTextView.class);
    tvBeginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    // Title-bar back button, routed to onViewClicked like the others.
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", AppCompatImageView.class);
    ivTopbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", AppCompatTextView.class);
    // Title-bar rules button, also sent to onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_toprules, "field 'ivToprules' and method 'onViewClicked'");
    target.ivToprules = finder.castView(view, R.id.iv_toprules, "field 'ivToprules'", AppCompatImageView.class);
    ivToprulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tag cloud, radar scan and url text fields must be exactly these custom view classes,
    // because the cast checks the type.
    target.mSoulplanetsview = finder.findRequiredViewAsType(source, R.id.soulplanetsview, "field 'mSoulplanetsview'", TagCloudView.class);
    target.radarscanview = finder.findRequiredViewAsType(source, R.id.radarscanview, "field 'radarscanview'", RadarScanView.class);
    target.tvEarningshinttop = finder.findRequiredViewAsType(source, R.id.tv_earningshinttop, "field 'tvEarningshinttop'", AlxUrlTextView.class);
    // Bound as a SimpleMarqueeView, not a text view, despite the tv prefix of its field.
    target.tvEarningshintbottom = finder.findRequiredViewAsType(source, R.id.tv_earningshintbottom, "field 'tvEarningshintbottom'", SimpleMarqueeView.class);
    target.layoutBgradar = finder.findRequiredViewAsType(source, R.id.layout_bgradar, "field 'layoutBgradar'", ConstraintLayout.class);
    target.smvPrompt = finder.findRequiredViewAsType(source, R.id.smv_prompt, "field 'smvPrompt'", SimpleMarqueeView.class);
    // The id and the field both keep the laout spelling; renaming either one in the layout or the
    // activity breaks this lookup.
    target.laoutPrompt = finder.findRequiredViewAsType(source, R.id.laout_prompt, "field 'laoutPrompt'", RelativeLayout.class);
    target.layoutSpeeddating = finder.findRequiredViewAsType(source, R.id.layout_speeddating, "field 'layoutSpeeddating'", ConstraintLayout.class);
    target.layoutBgcallfinish = finder.findRequiredViewAsType(source, R.id.layout_bgcallfinish, "field 'layoutBgcallfinish'", ConstraintLayout.class);
    // Container layouts are typed as ConstraintLayout or LinearLayout to match the layout file.
    target.layoutBatingcall = finder.findRequiredViewAsType(source, R.id.layout_batingcall, "field 'layoutBatingcall'", LinearLayout.class);
    // These two text views get no listener from this binding.
    target.tvAcceptbatingcall = finder.findRequiredViewAsType(source, R.id.tv_acceptbatingcall, "field 'tvAcceptbatingcall'", AppCompatTextView.class);
    target.tvCancelbatingcall = finder.findRequiredViewAsType(source, R.id.tv_cancelbatingcall, "field 'tvCancelbatingcall'", AppCompatTextView.class);
    target.ivHeadimage = finder.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", CircleImageView.class);
    target.layoutDatingsuccess = finder.findRequiredViewAsType(source, R.id.layout_datingsuccess, "field 'layoutDatingsuccess'", LinearLayout.class);
    target.tvMemotext = finder.findRequiredViewAsType(source, R.id.tv_memotext, "field 'tvMemotext'", AppCompatTextView.class);
    target.ivHead1 = finder.findRequiredViewAsType(source, R.id.iv_head1, "field 'ivHead1'", CircleImageView.class);
    target.ivHead2 = finder.findRequiredViewAsType(source, R.id.iv_head2, "field 'ivHead2'", CircleImageView.class);
    target.ivHead3 = finder.findRequiredViewAsType(source, R.id.iv_head3, "field 'ivHead3'", CircleImageView.class);
    // The whole follow row, a LinearLayout, is the click target rather than a text or icon inside
    // it.
    view = finder.findRequiredView(source, R.id.ll_matchfinishfollow, "field 'llMatchfinishfollow' and method 'onViewClicked'");
    target.llMatchfinishfollow = finder.castView(view, R.id.ll_matchfinishfollow, "field 'llMatchfinishfollow'", LinearLayout.class);
    llMatchfinishfollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.civMatchfinishhead = finder.findRequiredViewAsType(source, R.id.civ_matchfinishhead, "field 'civMatchfinishhead'", CircleImageView.class);
    target.tvMatchfinishnickname = finder.findRequiredViewAsType(source, R.id.tv_matchfinishnickname, "field 'tvMatchfinishnickname'", AppCompatTextView.class);
    // The finish time string is clickable, unlike tvMatchfinishtime further down, which gets no
    // listener.
    view = finder.findRequiredView(source, R.id.tv_matchfinishtimestr, "field 'tvMatchfinishtimestr' and method 'onViewClicked'");
    target.tvMatchfinishtimestr = finder.castView(view, R.id.tv_matchfinishtimestr, "field 'tvMatchfinishtimestr'", AppCompatTextView.class);
    tvMatchfinishtimestrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Declared as a plain ImageView, so any ImageView subclass in the layout passes the cast.
    target.ivGuideHint = finder.findRequiredViewAsType(source, R.id.iv_guidehint, "field 'ivGuideHint'", ImageView.class);
    target.ivLadyhint = finder.findRequiredViewAsType(source, R.id.iv_ladyhint, "field 'ivLadyhint'", AppCompatImageView.class);
    target.tvSelfnickname = finder.findRequiredViewAsType(source, R.id.tv_selfnickname, "field 'tvSelfnickname'", AppCompatTextView.class);
    // Retry on the finish card, with the same listener as the rest.
    view = finder.findRequiredView(source, R.id.tv_matchfinishretry, "field 'tvMatchfinishretry' and method 'onViewClicked'");
    target.tvMatchfinishretry = finder.castView(view, R.id.tv_matchfinishretry, "field 'tvMatchfinishretry'", AppCompatTextView.class);
    tvMatchfinishretryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The music toggle is typed as ImageView, while most other icons here are AppCompatImageView.
    view = finder.findRequiredView(source, R.id.iv_matchmusic, "field 'ivMatchmusic' and method 'onViewClicked'");
    target.ivMatchmusic = finder.castView(view, R.id.iv_matchmusic, "field 'ivMatchmusic'", ImageView.class);
    ivMatchmusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", AppCompatTextView.class);
    target.tvMatchfinishtime = finder.findRequiredViewAsType(source, R.id.tv_matchfinishtime, "field 'tvMatchfinishtime'", AppCompatTextView.class);
    // Close button of the match card, the last of the nine clickable views.
    view = finder.findRequiredView(source, R.id.iv_closematch, "field 'ivClosematch' and method 'onViewClicked'");
    target.ivClosematch = finder.castView(view, R.id.iv_closematch, "field 'ivClosematch'", AppCompatImageView.class);
    ivClosematchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three head rows and the remaining background and status images are bound without
    // listeners.
    target.layoutHead1 = finder.findRequiredViewAsType(source, R.id.layout_head1, "field 'layoutHead1'", RelativeLayout.class);
    target.layoutHead2 = finder.findRequiredViewAsType(source, R.id.layout_head2, "field 'layoutHead2'", RelativeLayout.class);
    target.layoutHead3 = finder.findRequiredViewAsType(source, R.id.layout_head3, "field 'layoutHead3'", RelativeLayout.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", AppCompatImageView.class);
    target.ivStatusbg2 = finder.findRequiredViewAsType(source, R.id.iv_statusbg2, "field 'ivStatusbg2'", AppCompatImageView.class);
    target.layoutButtoncontrol = finder.findRequiredViewAsType(source, R.id.layout_buttoncontrol, "field 'layoutButtoncontrol'", RelativeLayout.class);
    target.ivMatchsuccesslove = finder.findRequiredViewAsType(source, R.id.iv_matchsuccesslove, "field 'ivMatchsuccesslove'", AppCompatImageView.class);
    target.ivMatchsuccesstitle = finder.findRequiredViewAsType(source, R.id.iv_matchsuccesstitle, "field 'ivMatchsuccesstitle'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    // Reads the target once. A null target means unbind already ran, and a second call throws
    // rather than doing nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field drops the activity's references to its views, so they are not held
    // after the layout is gone. This list must match the constructor's assignments.
    target.tvOppositenickname = null;
    target.centeroppositehead = null;
    target.centerselfhead = null;
    target.layoutBeginandcancel = null;
    target.tvCancel = null;
    target.tvBegin = null;
    target.rlTitlebar = null;
    target.ivTopback = null;
    target.tvNickname = null;
    target.ivToprules = null;
    target.mSoulplanetsview = null;
    target.radarscanview = null;
    target.tvEarningshinttop = null;
    target.tvEarningshintbottom = null;
    target.layoutBgradar = null;
    target.smvPrompt = null;
    target.laoutPrompt = null;
    target.layoutSpeeddating = null;
    target.layoutBgcallfinish = null;
    target.layoutBatingcall = null;
    target.tvAcceptbatingcall = null;
    target.tvCancelbatingcall = null;
    target.ivHeadimage = null;
    target.layoutDatingsuccess = null;
    target.tvMemotext = null;
    target.ivHead1 = null;
    target.ivHead2 = null;
    target.ivHead3 = null;
    target.llMatchfinishfollow = null;
    target.civMatchfinishhead = null;
    target.tvMatchfinishnickname = null;
    target.tvMatchfinishtimestr = null;
    target.ivGuideHint = null;
    target.ivLadyhint = null;
    target.tvSelfnickname = null;
    target.tvMatchfinishretry = null;
    target.ivMatchmusic = null;
    target.tvCentertitle = null;
    target.tvMatchfinishtime = null;
    target.ivClosematch = null;
    target.layoutHead1 = null;
    target.layoutHead2 = null;
    target.layoutHead3 = null;
    target.ivStatusbg = null;
    target.ivStatusbg2 = null;
    target.layoutButtoncontrol = null;
    target.ivMatchsuccesslove = null;
    target.ivMatchsuccesstitle = null;

    // Removing each listener frees the view of its anonymous listener, which holds the target.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvBeginView.setOnClickListener(null);
    tvBeginView = null;
    ivTopbackView.setOnClickListener(null);
    ivTopbackView = null;
    ivToprulesView.setOnClickListener(null);
    ivToprulesView = null;
    // These are the same nine views saved in the constructor; a clickable view added there needs a
    // matching pair of lines here.
    llMatchfinishfollowView.setOnClickListener(null);
    llMatchfinishfollowView = null;
    tvMatchfinishtimestrView.setOnClickListener(null);
    tvMatchfinishtimestrView = null;
    tvMatchfinishretryView.setOnClickListener(null);
    tvMatchfinishretryView = null;
    ivMatchmusicView.setOnClickListener(null);
    ivMatchmusicView = null;
    ivClosematchView.setOnClickListener(null);
    ivClosematchView = null;

    // Cleared last; from here on the binding holds nothing, and another unbind throws.
    this.target = null;
  }
}
