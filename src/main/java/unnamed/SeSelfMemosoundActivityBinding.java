/*
 * Uses ButterKnife to bind the voice-memo recording screen. The constructor assigns fifteen
 * required views to the activity. Four of them (reload, reset recording, start playback and pause
 * playback) are wired to the activity's single onViewClicked(View) through debouncing listeners.
 * Those four views are also kept in fields here, so that unbind can detach the listeners after it
 * nulls the activity's fields. The record-start image gets no listener from this binding, so any
 * touch handling for it has to be set up elsewhere.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SeSelfMemosoundActivity;

public class SeSelfMemosoundActivityBinding<T extends SeSelfMemosoundActivity> implements Unbinder {
  protected T target;

  /**
   * One kept View per clickable element, used only for removing its listener in unbind.
   */
  private View rbReloadingView;

  private View imgResetRecordView;

  private View imgStartPlayView;

  private View imgPausePlayView;

  /**
   * target must be final because each anonymous listener calls target.onViewClicked.
   */
  public SeSelfMemosoundActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.llmemosoundcontent = finder.findRequiredViewAsType(source, R.id.ll_memosoundcontent, "field 'llmemosoundcontent'", LinearLayout.class);
    // The error view is looked up by R.id.errorview and must be a RelativeLayout in the layout, or
    // the lookup throws.
    target.viewError = finder.findRequiredViewAsType(source, R.id.errorview, "field 'viewError'", RelativeLayout.class);
    // The untyped view is fetched first so the same object can receive the listener and be cast to
    // RoundButton for the activity.
    view = finder.findRequiredView(source, R.id.rb_reloading, "field 'rbReloading' and method 'onViewClicked'");
    target.rbReloading = finder.castView(view, R.id.rb_reloading, "field 'rbReloading'", RoundButton.class);
    rbReloadingView = view;
    // Reload, reset, play and pause all call the same handler, which must tell them apart by the
    // clicked View's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutRecord = finder.findRequiredViewAsType(source, R.id.layout_record, "field 'layoutRecord'", RelativeLayout.class);
    target.tvCoverrequire = finder.findRequiredViewAsType(source, R.id.tv_coverrequire, "field 'tvCoverrequire'", TextView.class);
    view = finder.findRequiredView(source, R.id.img_reset_record, "field 'imgResetRecord' and method 'onViewClicked'");
    target.imgResetRecord = finder.castView(view, R.id.img_reset_record, "field 'imgResetRecord'", ImageView.class);
    imgResetRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutStartRecord = finder.findRequiredViewAsType(source, R.id.layout_start_record, "field 'layoutStartRecord'", FrameLayout.class);
    target.imgVoiceBigbj = finder.findRequiredViewAsType(source, R.id.img_voice_big_bj, "field 'imgVoiceBigbj'", ImageView.class);
    target.imgVoiceSmallbj = finder.findRequiredViewAsType(source, R.id.img_voice_small_bj, "field 'imgVoiceSmallbj'", ImageView.class);
    // Bound without a click listener, unlike the play and pause images below.
    target.imgStartRecord = finder.findRequiredViewAsType(source, R.id.img_start_record, "field 'imgStartRecord'", ImageView.class);
    target.layoutStartAndPause = finder.findRequiredViewAsType(source, R.id.layout_startandpause, "field 'layoutStartAndPause'", FrameLayout.class);
    // Start and pause playback are separate views with separate listeners; both still reach the
    // same onViewClicked.
    view = finder.findRequiredView(source, R.id.img_start_play, "field 'imgStartPlay' and method 'onViewClicked'");
    target.imgStartPlay = finder.castView(view, R.id.img_start_play, "field 'imgStartPlay'", ImageView.class);
    imgStartPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_pause_play, "field 'imgPausePlay' and method 'onViewClicked'");
    target.imgPausePlay = finder.castView(view, R.id.img_pause_play, "field 'imgPausePlay'", ImageView.class);
    imgPausePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVoicetime = finder.findRequiredViewAsType(source, R.id.tv_voicetime, "field 'tvVoicetime'", TextView.class);
    target.recordStatus = finder.findRequiredViewAsType(source, R.id.record_status, "field 'recordStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the activity's references are cleared here; the view objects are not touched.
    target.llmemosoundcontent = null;
    target.viewError = null;
    target.rbReloading = null;
    target.layoutRecord = null;
    target.tvCoverrequire = null;
    target.imgResetRecord = null;
    target.layoutStartRecord = null;
    target.imgVoiceBigbj = null;
    target.imgVoiceSmallbj = null;
    target.imgStartRecord = null;
    target.layoutStartAndPause = null;
    target.imgStartPlay = null;
    target.imgPausePlay = null;
    target.tvVoicetime = null;
    target.recordStatus = null;

    // Listeners are removed from the kept views because the activity fields that pointed to them
    // are now null.
    rbReloadingView.setOnClickListener(null);
    rbReloadingView = null;
    imgResetRecordView.setOnClickListener(null);
    imgResetRecordView = null;
    imgStartPlayView.setOnClickListener(null);
    imgStartPlayView = null;
    imgPausePlayView.setOnClickListener(null);
    imgPausePlayView = null;

    // Dropping target makes a repeated unbind throw IllegalStateException.
    this.target = null;
  }
}
