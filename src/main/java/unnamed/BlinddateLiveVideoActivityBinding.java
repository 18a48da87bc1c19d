/*
 * Butter Knife binder for BlinddateLiveVideoActivity. The constructor looks up each required view
 * by id and stores it in the matching field of the activity. It then attaches a click listener to
 * every id in CLICKED, and each listener forwards to target.onViewClicked. unbind undoes both
 * steps and may run only once. The binder must be built after the activity's layout is set,
 * because each required lookup throws when its view is absent.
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

import com.faceunity.ui.MyBeautyControlView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.BlinddateLiveVideoActivity;
import com.tencent.ilivesdk.view.AVRootView;

/**
 * Binds the waiting-room screen (坐等): its preview, start and tips views and the voice-signature rows; the views
 * its @OnClick names call onViewClicked.
 */
public class BlinddateLiveVideoActivityBinding<T extends BlinddateLiveVideoActivity> implements Unbinder {
  /**
   * Every id here sends its clicks to onViewClicked, and the order fixes each view's index in
   * clickedViews. Several ids, such as viewforclick and btn_start, are also bound to fields below,
   * so those views are looked up twice.
   */
  private static final int[] CLICKED = {R.id.viewforclick, R.id.btn_start, R.id.img_add_voice_memo, R.id.img_play_voice_memo,
      R.id.layout_no_voice_memo, R.id.layout_play, R.id.img_modify_voice_memo, R.id.layout_yes_voice_memo,
      R.id.iv_closevidechat, R.id.img_live_tips, R.id.img_switch_camera, R.id.img_beatiful, R.id.img_full_guide};

  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Same length as CLICKED and filled by the loop in the constructor, so unbind can remove each
   * listener.
   */
  private final View[] clickedViews = new View[CLICKED.length];

  /**
   * target is final so the anonymous listeners can capture it; they call the activity until unbind
   * removes them.
   */
  public BlinddateLiveVideoActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The quoted text names the field in the error that findRequiredViewAsType raises when the
    // view is missing or of a different type.
    target.avRootView = finder.findRequiredViewAsType(source, R.id.av_root_view, "field 'avRootView'", AVRootView.class);
    target.ivClosevidechat = finder.findRequiredViewAsType(source, R.id.iv_closevidechat, "field 'ivClosevidechat'", ImageView.class);
    target.imgSwitchCamera = finder.findRequiredViewAsType(source, R.id.img_switch_camera, "field 'imgSwitchCamera'", ImageView.class);
    target.imgBeatiful = finder.findRequiredViewAsType(source, R.id.img_beatiful, "field 'imgBeatiful'", ImageView.class);
    target.rlVideochatprepare = finder.findRequiredViewAsType(source, R.id.rl_videochatprepare, "field 'rlVideochatprepare'", RelativeLayout.class);
    target.llInvideochating = finder.findRequiredViewAsType(source, R.id.ll_invideochating, "field 'llInvideochating'", LinearLayout.class);
    target.txtStartTips = finder.findRequiredViewAsType(source, R.id.txt_start_tips, "field 'txtStartTips'", TextView.class);
    target.txtPrice = finder.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.btnStart = finder.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", RoundButton.class);
    target.mybeautyview = finder.findRequiredViewAsType(source, R.id.mybeautyview, "field 'mybeautyview'", MyBeautyControlView.class);
    target.viewForClick = finder.findRequiredViewAsType(source, R.id.viewforclick, "field 'viewForClick'", ImageView.class);
    target.imgLiveTips = finder.findRequiredViewAsType(source, R.id.img_live_tips, "field 'imgLiveTips'", ImageView.class);
    target.imgFullGuide = finder.findRequiredViewAsType(source, R.id.img_full_guide, "field 'imgFullGuide'", ImageView.class);
    target.txtTips = finder.findRequiredViewAsType(source, R.id.txt_tips, "field 'txtTips'", TextView.class);
    target.txtTips1 = finder.findRequiredViewAsType(source, R.id.txt_tips1, "field 'txtTips1'", TextView.class);
    target.layoutStart = finder.findRequiredViewAsType(source, R.id.layout_start, "field 'layoutStart'", LinearLayout.class);
    target.layoutTips = finder.findRequiredViewAsType(source, R.id.layout_tips, "field 'layoutTips'", RelativeLayout.class);
    target.layoutLine3 = finder.findRequiredViewAsType(source, R.id.layout_line3, "field 'layoutLine3'", LinearLayout.class);
    target.layoutSubTips = finder.findRequiredViewAsType(source, R.id.layout_sub_tips, "field 'layoutSubTips'", LinearLayout.class);
    target.layoutVoiceMemo = finder.findRequiredViewAsType(source, R.id.layout_voice_memo, "field 'layoutVoiceMemo'", RelativeLayout.class);
    target.layoutNoVoiceMemo = finder.findRequiredViewAsType(source, R.id.layout_no_voice_memo, "field 'layoutNoVoiceMemo'", RelativeLayout.class);
    target.imgAddVoiceMemo = finder.findRequiredViewAsType(source, R.id.img_add_voice_memo, "field 'imgAddVoiceMemo'", ImageView.class);
    target.layoutYesVoiceMemo = finder.findRequiredViewAsType(source, R.id.layout_yes_voice_memo, "field 'layoutYesVoiceMemo'", RelativeLayout.class);
    target.layoutPlay = finder.findRequiredViewAsType(source, R.id.layout_play, "field 'layoutPlay'", RelativeLayout.class);
    target.imgPlayVoiceMemo = finder.findRequiredViewAsType(source, R.id.img_play_voice_memo, "field 'imgPlayVoiceMemo'", ImageView.class);
    target.txtVoiceMomoDuration = finder.findRequiredViewAsType(source, R.id.txt_voice_momo_duration, "field 'txtVoiceMomoDuration'", TextView.class);
    target.imgModifyVoiceMemo = finder.findRequiredViewAsType(source, R.id.img_modify_voice_memo, "field 'imgModifyVoiceMemo'", ImageView.class);
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // post has run, so a quick double tap reaches onViewClicked once.
    for (int i = 0; i < CLICKED.length; i++) {
      clickedViews[i] = finder.findRequiredView(source, CLICKED[i], "method 'onViewClicked'");
      clickedViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // v is the clicked view, so one handler serves all thirteen ids and must tell them apart
          // itself.
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to the views it no longer shows.
    target.avRootView = null;
    target.ivClosevidechat = null;
    target.imgSwitchCamera = null;
    target.imgBeatiful = null;
    target.rlVideochatprepare = null;
    target.llInvideochating = null;
    target.txtStartTips = null;
    target.txtPrice = null;
    target.btnStart = null;
    target.mybeautyview = null;
    target.viewForClick = null;
    target.imgLiveTips = null;
    target.imgFullGuide = null;
    target.txtTips = null;
    target.txtTips1 = null;
    target.layoutStart = null;
    target.layoutTips = null;
    target.layoutLine3 = null;
    target.layoutSubTips = null;
    target.layoutVoiceMemo = null;
    target.layoutNoVoiceMemo = null;
    target.imgAddVoiceMemo = null;
    target.layoutYesVoiceMemo = null;
    target.layoutPlay = null;
    target.imgPlayVoiceMemo = null;
    target.txtVoiceMomoDuration = null;
    target.imgModifyVoiceMemo = null;
    // Listeners are removed so that a late click cannot reach onViewClicked after the view fields
    // are null.
    for (View view : clickedViews) {
      view.setOnClickListener(null);
    }

    // Cleared last, which marks the binding as spent for the check at the top.
    this.target = null;
  }
}
