/*
 * Binds NoLiveAnchorActivity's follow button, header image, avatar, nickname and watch-count
 * views, and attaches a click handler to three buttons. All three handlers call
 * onViewClicked(View) with the tapped view, so the activity tells the buttons apart by that
 * argument. Only rb_attention is also stored in an activity field. This binding alone keeps
 * rb_user_info and rb_close, so unbind can detach their listeners.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.liveroom.ui.NoLiveAnchorActivity;

public class NoLiveAnchorBinding<T extends NoLiveAnchorActivity> implements Unbinder {
  protected T target;

  private View rbAttentionView;

  private View rbUserInfoView;

  private View rbCloseView;

  public NoLiveAnchorBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view = finder.findRequiredView(source, R.id.rb_attention, "field 'rb_attention' and method 'onViewClicked'");
    target.rb_attention = finder.castView(view, R.id.rb_attention, "field 'rb_attention'", RoundButton.class);
    rbAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHeadbg = finder.findRequiredViewAsType(source, R.id.iv_headbg, "field 'ivHeadbg'", ImageView.class);
    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
    target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    target.txtWatchNum = finder.findRequiredViewAsType(source, R.id.txt_watch_num, "field 'txtWatchNum'", TextView.class);
    // The message names only the method because no field receives this view. A missing id still
    // throws.
    view = finder.findRequiredView(source, R.id.rb_user_info, "method 'onViewClicked'");
    rbUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_close, "method 'onViewClicked'");
    rbCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rb_attention = null;
    target.ivHeadbg = null;
    target.rivHeadpho = null;
    target.txtNickname = null;
    target.txtWatchNum = null;

    // Each listener captured target, so leaving it attached would let a click reach an unbound
    // activity.
    rbAttentionView.setOnClickListener(null);
    rbAttentionView = null;
    rbUserInfoView.setOnClickListener(null);
    rbUserInfoView = null;
    rbCloseView.setOnClickListener(null);
    rbCloseView = null;

    this.target = null;
  }
}
