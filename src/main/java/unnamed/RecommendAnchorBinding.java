/*
 * Binds RecommendAnchorActivity's follow button, header, avatar, nickname, watch count and list to
 * its fields, and sends clicks on the follow, user-info and close views to the activity's
 * onViewClicked(View). The same handler serves all three, so the activity tells them apart by the
 * view passed in. unbind clears the six fields, removes the three listeners and then drops the
 * activity, after which another unbind throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.liveroom.ui.RecommendAnchorActivity;

public class RecommendAnchorBinding<T extends RecommendAnchorActivity> implements Unbinder {
  protected T target;

  private View rbAttentionView;

  /**
   * The activity has no fields for the user-info and close views, so only this binding holds them
   * for unbind to detach.
   */
  private View rbUserInfoView;

  private View ivCloseView;

  public RecommendAnchorBinding(final T target, Finder finder, Object source) {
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
    // This lookup throws if the layout declares a class under this id that is not an
    // EasyRecyclerView.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.rb_user_info, "method 'onViewClicked'");
    rbUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // In this layout the close control is iv_close, where NoLiveAnchorBinding uses rb_close, so
    // each layout must keep its own id.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rb_attention = null;
    target.ivHeadbg = null;
    target.rivHeadpho = null;
    target.txtNickname = null;
    target.txtWatchNum = null;
    target.recyclerView = null;

    rbAttentionView.setOnClickListener(null);
    rbAttentionView = null;
    rbUserInfoView.setOnClickListener(null);
    rbUserInfoView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    this.target = null;
  }
}
