/*
 * Binds HostExitActivity's views through Butter Knife: the constructor fills the activity's view
 * fields from the layout and wires the OK button to its no-argument onViewClicked handler, keeping
 * that button in btnOkView. unbind must run after binding and only once; it nulls every field and
 * removes the click listener, so neither the views nor the listener keep the activity reachable.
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
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.liveroom.ui.HostExitActivity;

public class HostExitBinding<T extends HostExitActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener; the target's own btnOk field is nulled
   * separately.
   */
  private View btnOkView;

  /**
   * target is final because the anonymous listener captures it; each required lookup throws if its
   * id is absent or the view has the wrong type, so the layout must contain all of them.
   */
  public HostExitBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivHeadbg = finder.findRequiredViewAsType(source, R.id.iv_headbg, "field 'ivHeadbg'", ImageView.class);
    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
    target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    target.txtWatchNum = finder.findRequiredViewAsType(source, R.id.txt_watch_num, "field 'txtWatchNum'", TextView.class);
    target.txtRecvTotal = finder.findRequiredViewAsType(source, R.id.txt_recv_total, "field 'txtRecvTotal'", TextView.class);
    // Looked up untyped first because the same view serves both the btnOk field and the click
    // listener; castView then checks that it is a RoundButton.
    View view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'", RoundButton.class);
    btnOkView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables after a previous
    // one, so rapid repeat taps do not each reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.txtLiveDuration = finder.findRequiredViewAsType(source, R.id.txt_live_duration, "field 'txtLiveDuration'", TextView.class);
    target.layout_center = finder.findRequiredViewAsType(source, R.id.layout_center, "field 'layout_center'", LinearLayout.class);
    target.layout_bottom = finder.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", RelativeLayout.class);
    target.ll_sure = finder.findRequiredViewAsType(source, R.id.ll_sure, "field 'll_sure'", RelativeLayout.class);
    target.ll_cancel = finder.findRequiredViewAsType(source, R.id.ll_cancel, "field 'll_cancel'", LinearLayout.class);
    target.tv_cancel_time = finder.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tv_cancel_time'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeadbg = null;
    target.rivHeadpho = null;
    target.txtNickname = null;
    target.txtWatchNum = null;
    target.txtRecvTotal = null;
    target.btnOk = null;
    target.txtLiveDuration = null;
    target.layout_center = null;
    target.layout_bottom = null;
    target.ll_sure = null;
    target.ll_cancel = null;
    target.tv_cancel_time = null;

    // Removing the listener breaks the reference from the view back to the captured target.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    this.target = null;
  }
}
