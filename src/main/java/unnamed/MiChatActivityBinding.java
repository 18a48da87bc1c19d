/*
 * Connects MiChatActivity's view fields to its layout and routes clicks on the back, follow and
 * more icons to the activity's onViewClicked. The constructor looks up each required view by id
 * through the Finder, casts it, assigns it to the target, and wraps the three clickable icons in
 * debouncing listeners. It keeps those three views in its own fields so that unbind can detach
 * their listeners. unbind must run at most once: it nulls every bound target field, clears the
 * listeners and forgets the target, and a second call throws.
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

import com.mm.michat.R;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsKeyBoard;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager2;
import com.mm.michat.chat.ui.widget.MessageListView;
import com.mm.michat.chat.ui.widget.VoiceSendingView;
import com.mm.michat.common.widget.marqueen.SimpleMarqueeView;

public class MiChatActivityBinding<T extends MiChatActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored in
   * target.ivBack.
   */
  private View ivBackView;

  private View ivFollowView;

  private View ivMoreView;

  public MiChatActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View iv_back;
    // The description string is used in the error Finder reports when the id is missing from the
    // layout.
    iv_back = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(iv_back, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = iv_back;
    // All three clickable icons call the same onViewClicked, so the activity has to tell them
    // apart by the view it receives.
    iv_back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType looks up and casts in one call; it is used for views that have no
    // click binding.
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvFrienddetail = finder.findRequiredViewAsType(source, R.id.tv_frienddetail, "field 'tvFrienddetail'", TextView.class);
    View iv_follow;
    iv_follow = finder.findRequiredView(source, R.id.iv_follow, "field 'Iv_follow' and method 'onViewClicked'");
    target.Iv_follow = finder.castView(iv_follow, R.id.iv_follow, "field 'Iv_follow'", ImageView.class);
    ivFollowView = iv_follow;
    iv_follow.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View iv_more;
    iv_more = finder.findRequiredView(source, R.id.iv_more, "field 'Iv_more' and method 'onViewClicked'");
    target.Iv_more = finder.castView(iv_more, R.id.iv_more, "field 'Iv_more'", ImageView.class);
    ivMoreView = iv_more;
    iv_more.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.msg_listview = finder.findRequiredViewAsType(source, R.id.msg_listview, "field 'msg_listview'", MessageListView.class);
    target.ekBar = finder.findRequiredViewAsType(source, R.id.ek_bar, "field 'ekBar'", QqEmoticonsKeyBoard.class);
    target.ll_loading_more = finder.findRequiredViewAsType(source, R.id.ll_loading_more, "field 'll_loading_more'", LinearLayout.class);
    target.voiceSendingView = finder.findRequiredViewAsType(source, R.id.voiceSendingView, "field 'voiceSendingView'", VoiceSendingView.class);
    target.llHintcontent = finder.findRequiredViewAsType(source, R.id.ll_hintcontent, "field 'llHintcontent'", RelativeLayout.class);
    target.llWarncontent = finder.findRequiredViewAsType(source, R.id.ll_warncontent, "field 'llWarncontent'", RelativeLayout.class);
    // The field name and the id differ here: tvWarntext is bound to mqv_warntext and typed as
    // SimpleMarqueeView, not TextView.
    target.tvWarntext = finder.findRequiredViewAsType(source, R.id.mqv_warntext, "field 'tvWarntext'", SimpleMarqueeView.class);
    target.rlLoginfail = finder.findRequiredViewAsType(source, R.id.rl_loginfail, "field 'rlLoginfail'", RelativeLayout.class);
    target.ivError = finder.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    target.tvLoginfail = finder.findRequiredViewAsType(source, R.id.tv_loginfail, "field 'tvLoginfail'", TextView.class);
    target.ivRitht = finder.findRequiredViewAsType(source, R.id.iv_ritht, "field 'ivRitht'", ImageView.class);
    target.txt_follow_tips = finder.findRequiredViewAsType(source, R.id.txt_follow_tips, "field 'txt_follow_tips'", TextView.class);
    target.layout_top_unread = finder.findRequiredViewAsType(source, R.id.layout_top_unread, "field 'layout_top_unread'", LinearLayout.class);
    // rltitlebar is bound to the id titlebar, so a search for rltitlebar in the layout finds
    // nothing.
    target.rltitlebar = finder.findRequiredViewAsType(source, R.id.titlebar, "field 'rltitlebar'", RelativeLayout.class);
    target.ivHeadbg = finder.findRequiredViewAsType(source, R.id.iv_headbg, "field 'ivHeadbg'", ImageView.class);
    target.rl_bulletchat = finder.findRequiredViewAsType(source, R.id.rl_bulletchat, "field 'rl_bulletchat'", RelativeLayout.class);
    target.sendGiftView = finder.findRequiredViewAsType(source, R.id.sendGiftView, "field 'sendGiftView'", SendGiftsViewPager2.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvNickname = null;
    target.tvFrienddetail = null;
    target.Iv_follow = null;
    target.Iv_more = null;
    target.msg_listview = null;
    target.ekBar = null;
    target.ll_loading_more = null;
    target.voiceSendingView = null;
    target.llHintcontent = null;
    target.llWarncontent = null;
    target.tvWarntext = null;
    target.rlLoginfail = null;
    target.ivError = null;
    target.tvLoginfail = null;
    target.ivRitht = null;
    target.txt_follow_tips = null;
    target.layout_top_unread = null;
    target.rltitlebar = null;
    target.ivHeadbg = null;
    target.rl_bulletchat = null;
    target.sendGiftView = null;
    // The listeners hold the target, so detaching them lets the activity be released even if these
    // views are still referenced elsewhere.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivFollowView.setOnClickListener(null);
    ivFollowView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;

    // Clearing the target is what makes the next unbind call throw.
    this.target = null;
  }
}
