/*
 * Binds the four views of an online-member list row onto the fields of a
 * LiveOnlineMemberViewHolder, in the style of ButterKnife. The constructor looks up each required
 * view by id in the source and casts it to the expected type. unbind clears those fields and drops
 * the target, and it may run only once.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.liveroom.dialog.OnlineMemberListDialog;

public class OnlineMemberViewBinder<T extends OnlineMemberListDialog.LiveOnlineMemberViewHolder> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType fails if a view id is missing from source, so the row layout must
     * contain all four ids.
     */
    public OnlineMemberViewBinder(T target, Finder finder, Object source) {
        this.target = target;

        target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
        target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        target.tvLady = finder.findRequiredViewAsType(source, R.id.tv_lady, "field 'tvLady'", RoundButton.class);
        target.tvMan = finder.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", RoundButton.class);
    }

    @Override
    public void unbind() {
        // Reads the field into a local so the check and the clearing work on one reference.
        T target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rivHeadpho = null;
        target.nickname = null;
        target.tvLady = null;
        target.tvMan = null;

        // Dropping the reference marks this binder as used, which the null check above relies on.
        this.target = null;
    }
}
