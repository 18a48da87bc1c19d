/*
 * Binds a live-video fragment's views with Butter Knife's Finder: each view is found in source by
 * id and stored on the fragment's matching field. Thirteen clickable ones also get a debouncing
 * click listener that forwards the clicked view to the fragment's onViewClicked. Those thirteen
 * views are kept in private fields too, because unbind must detach each listener after it has
 * already nulled the fragment's fields. The constructor must run before unbind, and unbind works
 * only once; a second call throws IllegalStateException.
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
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.liveroom.fragment.LiveVideoFragment;
import com.tencent.ilivesdk.view.AVRootView;

public class LiveVideoFragmentBinder<T extends LiveVideoFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these private View fields holds a clickable view as it was found in source. They are
   * kept apart from the fragment's typed fields so unbind can still reach them to remove listeners
   * after those typed fields are nulled.
   */
  private View clickViewForClick;

  private View arbExitView;

  private View layoutNoVoiceMemoView;

  private View imgAddVoiceMemoView;

  private View layoutYesVoiceMemoView;

  private View layoutPlayView;

  private View imgPlayVoiceMemoView;

  private View imgModifyVoiceMemoView;

  private View imgFullGuideView;

  private View btnStartView;

  private View imgLiveTipsView;

  private View imgSwitchCameraView;

  private View imgBeautifulView;

  /**
   * target is final because every anonymous listener below captures it. Each clickable view
   * therefore keeps a reference to the fragment through its listener until unbind replaces that
   * listener with null.
   */
  public LiveVideoFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.avRootView = finder.findRequiredViewAsType(source, R.id.av_root_view, "field 'avRootView'", AVRootView.class);
    // view is reused for each clickable binding: it is first found untyped, then cast for the
    // fragment field, then saved in a private field and given a listener.
    View view;
    // The description names both the field and onViewClicked, so a failed required lookup reports
    // which binding needed the view.
    view = finder.findRequiredView(source, R.id.viewforclick, "field 'viewForClick' and method 'onViewClicked'");
    // castView checks the found view against ImageView before the fragment field gets it; the
    // saved reference below keeps the same object as a plain View.
    target.viewForClick = finder.castView(view, R.id.viewforclick, "field 'viewForClick'", ImageView.class);
    clickViewForClick = view;
    // DebouncingOnClickListener ignores a click that lands right after another, so a quick double
    // tap reaches onViewClicked once. All thirteen clickable views share this one handler, which
    // gets the clicked view as its only argument to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views bound without a listener, like this one, get no saved reference, so unbind only nulls
    // their fragment field.
    target.txtStartTips = finder.findRequiredViewAsType(source, R.id.txt_start_tips, "field 'txtStartTips'", TextView.class);
    view = finder.findRequiredView(source, R.id.arb_exit, "field 'arbExit' and method 'onViewClicked'");
    target.arbExit = finder.castView(view, R.id.arb_exit, "field 'arbExit'", AlxUrlRoundButton.class);
    arbExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutExit = finder.findRequiredViewAsType(source, R.id.layout_exit, "field 'layoutExit'", RelativeLayout.class);
    target.layoutLine3 = finder.findRequiredViewAsType(source, R.id.layout_line3, "field 'layoutLine3'", LinearLayout.class);
    target.layoutSubTips = finder.findRequiredViewAsType(source, R.id.layout_sub_tips, "field 'layoutSubTips'", LinearLayout.class);
    // Each clickable binding repeats the same four steps in the same order. A new one needs its
    // own private field and both matching lines in unbind, or its listener stays attached.
    view = finder.findRequiredView(source, R.id.layout_no_voice_memo, "field 'layoutNoVoiceMemo' and method 'onViewClicked'");
    target.layoutNoVoiceMemo = finder.castView(view, R.id.layout_no_voice_memo, "field 'layoutNoVoiceMemo'", RelativeLayout.class);
    layoutNoVoiceMemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutStart = finder.findRequiredViewAsType(source, R.id.layout_start, "field 'layoutStart'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.img_add_voice_memo, "field 'imgAddVoiceMemo' and method 'onViewClicked'");
    target.imgAddVoiceMemo = finder.castView(view, R.id.img_add_voice_memo, "field 'imgAddVoiceMemo'", ImageView.class);
    imgAddVoiceMemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_yes_voice_memo, "field 'layoutYesVoiceMemo' and method 'onViewClicked'");
    target.layoutYesVoiceMemo = finder.castView(view, R.id.layout_yes_voice_memo, "field 'layoutYesVoiceMemo'", RelativeLayout.class);
    layoutYesVoiceMemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_play, "field 'layoutPlay' and method 'onViewClicked'");
    target.layoutPlay = finder.castView(view, R.id.layout_play, "field 'layoutPlay'", RelativeLayout.class);
    layoutPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutVoiceMemo = finder.findRequiredViewAsType(source, R.id.layout_voice_memo, "field 'layoutVoiceMemo'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.img_play_voice_memo, "field 'imgPlayVoiceMemo' and method 'onViewClicked'");
    target.imgPlayVoiceMemo = finder.castView(view, R.id.img_play_voice_memo, "field 'imgPlayVoiceMemo'", ImageView.class);
    imgPlayVoiceMemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtVoiceMomoDuration = finder.findRequiredViewAsType(source, R.id.txt_voice_momo_duration, "field 'txtVoiceMomoDuration'", TextView.class);
    // txtVoiceMomoDuration, bound just above, is spelled that way in the fragment field and the
    // layout id alike. Both must change together.
    view = finder.findRequiredView(source, R.id.img_modify_voice_memo, "field 'imgModifyVoiceMemo' and method 'onViewClicked'");
    target.imgModifyVoiceMemo = finder.castView(view, R.id.img_modify_voice_memo, "field 'imgModifyVoiceMemo'", ImageView.class);
    imgModifyVoiceMemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.img_full_guide, "field 'imgFullGuide' and method 'onViewClicked'");
    target.imgFullGuide = finder.castView(view, R.id.img_full_guide, "field 'imgFullGuide'", ImageView.class);
    imgFullGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlVideochatprepare = finder.findRequiredViewAsType(source, R.id.rl_videochatprepare, "field 'rlVideochatprepare'", RelativeLayout.class);
    target.txtPrice = finder.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    // btnStart is a RoundButton, but it is found and saved as a plain View, like the other
    // clickable views, before being cast for the fragment.
    view = finder.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = finder.castView(view, R.id.btn_start, "field 'btnStart'", RoundButton.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutTips = finder.findRequiredViewAsType(source, R.id.layout_tips, "field 'layoutTips'", RelativeLayout.class);
    target.txtTips = finder.findRequiredViewAsType(source, R.id.txt_tips, "field 'txtTips'", TextView.class);
    target.txtTips1 = finder.findRequiredViewAsType(source, R.id.txt_tips1, "field 'txtTips1'", TextView.class);
    view = finder.findRequiredView(source, R.id.img_live_tips, "field 'imgLiveTips' and method 'onViewClicked'");
    target.imgLiveTips = finder.castView(view, R.id.img_live_tips, "field 'imgLiveTips'", ImageView.class);
    imgLiveTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.img_switch_camera, "field 'imgSwitchCamera' and method 'onViewClicked'");
    target.imgSwitchCamera = finder.castView(view, R.id.img_switch_camera, "field 'imgSwitchCamera'", ImageView.class);
    imgSwitchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The layout id and fragment field are spelled img_beatiful and imgBeatiful, while the saved
    // reference is imgBeautifulView. A rename must keep the layout id, the fragment field and
    // unbind in step.
    view = finder.findRequiredView(source, R.id.img_beatiful, "field 'imgBeatiful' and method 'onViewClicked'");
    target.imgBeatiful = finder.castView(view, R.id.img_beatiful, "field 'imgBeatiful'", ImageView.class);
    imgBeautifulView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These last two lookups have no listener. They run after all thirteen listeners are set, so
    // if either throws, the constructor never returns a binder and nothing is left to call unbind
    // and remove those listeners.
    target.mybeautyview = finder.findRequiredViewAsType(source, R.id.mybeautyview, "field 'mybeautyview'", MyBeautyControlView.class);
    target.llInvideochating = finder.findRequiredViewAsType(source, R.id.ll_invideochating, "field 'llInvideochating'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is null only after an earlier unbind, so it serves as the bound flag that
    // rejects a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All twenty-eight fragment view fields are nulled first. The listener views below are reached
    // through the binder's own fields, so clearing these does not stop the listener cleanup.
    target.avRootView = null;
    target.viewForClick = null;
    target.txtStartTips = null;
    target.arbExit = null;
    target.layoutExit = null;
    target.layoutLine3 = null;
    target.layoutSubTips = null;
    target.layoutNoVoiceMemo = null;
    target.layoutStart = null;
    target.imgAddVoiceMemo = null;
    target.layoutYesVoiceMemo = null;
    target.layoutPlay = null;
    target.layoutVoiceMemo = null;
    target.imgPlayVoiceMemo = null;
    target.txtVoiceMomoDuration = null;
    target.imgModifyVoiceMemo = null;
    target.imgFullGuide = null;
    target.rlVideochatprepare = null;
    target.txtPrice = null;
    target.btnStart = null;
    target.layoutTips = null;
    target.txtTips = null;
    target.txtTips1 = null;
    target.imgLiveTips = null;
    target.imgSwitchCamera = null;
    target.imgBeatiful = null;
    target.mybeautyview = null;
    target.llInvideochating = null;

    // Passing null removes the anonymous listener, and with it the captured fragment reference
    // that each view would otherwise keep alive. Each saved field is then cleared so the binder
    // holds no views either.
    clickViewForClick.setOnClickListener(null);
    clickViewForClick = null;
    arbExitView.setOnClickListener(null);
    arbExitView = null;
    layoutNoVoiceMemoView.setOnClickListener(null);
    layoutNoVoiceMemoView = null;
    imgAddVoiceMemoView.setOnClickListener(null);
    imgAddVoiceMemoView = null;
    layoutYesVoiceMemoView.setOnClickListener(null);
    layoutYesVoiceMemoView = null;
    layoutPlayView.setOnClickListener(null);
    layoutPlayView = null;
    imgPlayVoiceMemoView.setOnClickListener(null);
    imgPlayVoiceMemoView = null;
    imgModifyVoiceMemoView.setOnClickListener(null);
    imgModifyVoiceMemoView = null;
    imgFullGuideView.setOnClickListener(null);
    imgFullGuideView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    imgLiveTipsView.setOnClickListener(null);
    imgLiveTipsView = null;
    imgSwitchCameraView.setOnClickListener(null);
    imgSwitchCameraView = null;
    imgBeautifulView.setOnClickListener(null);
    imgBeautifulView = null;

    // Clearing target last marks the binder as unbound; any later unbind call then throws at the
    // check above.
    this.target = null;
  }
}
