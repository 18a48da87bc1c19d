/*
 * Binds the six view fields of a LvzhouFollowFragment.FriendInfoViewHolder to views found by
 * resource id, and clears them again. The constructor fills each field through the Finder, which
 * fails when an id is missing or the view has another type. unbind nulls the same six fields and
 * the target, so it may run only once per binder.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mitera.lvzhou.fragment.LvzhouFollowFragment;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;

public class FriendInfoViewHolderBinder<T extends LvzhouFollowFragment.FriendInfoViewHolder> implements Unbinder {
    protected T target;

    public FriendInfoViewHolderBinder(T target, Finder finder, Object source) {
        this.target = target;

        target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
        target.layoutHeadpho = finder.findRequiredViewAsType(source, R.id.layout_headpho, "field 'layoutHeadpho'", RelativeLayout.class);
        target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        target.tvLady = finder.findRequiredViewAsType(source, R.id.tv_lady, "field 'tvLady'", RoundButton.class);
        target.tvMan = finder.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", RoundButton.class);
        target.layoutItme = finder.findRequiredViewAsType(source, R.id.layout_itme, "field 'layoutItme'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a repeated call throws here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rivHeadpho = null;
        target.layoutHeadpho = null;
        target.nickname = null;
        target.tvLady = null;
        target.tvMan = null;
        target.layoutItme = null;

        this.target = null;
    }
}
