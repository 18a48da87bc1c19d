package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.zego.fragment.OnlineUserFragment;

/**
 * Binds the row views of the online-member view holder nested inside OnlineUserFragment: avatar,
 * nickname and two round buttons. The source is the view passed in; each field is filled once, and
 * unbind nulls the four fields and then the target.
 */
public class OnlineUserHolderBinder<T extends OnlineUserFragment.LiveOnlineMemberViewHolder> implements Unbinder {
  protected T target;

  public OnlineUserHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The field names are camel case while the ids are underscored, for example rivHeadpho from
    // riv_headpho. The avatar uses the chat module's CircleImageView, not the framework one used
    // by the other binders.
    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    // tvLady and tvMan are RoundButton views, so lookups against TextView-only ids would fail the
    // type check.
    target.tvLady = finder.findRequiredViewAsType(source, R.id.tv_lady, "field 'tvLady'", RoundButton.class);
    target.tvMan = finder.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Holders are reused by the list, but each binder may still unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rivHeadpho = null;
    target.nickname = null;
    target.tvLady = null;
    target.tvMan = null;

    this.target = null;
  }
}
