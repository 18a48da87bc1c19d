/*
 * Binds the eight views of a contributor-ranking row in DevoteTopDialog onto the fields of its
 * view holder, and clears them again on unbind. The constructor looks up every view through the
 * Finder as soon as the binder is created, so a missing id fails right away. Unbind may run only
 * once.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.liveroom.dialog.DevoteTopDialog;

public class DevoteTopViewHolderBinder<T extends DevoteTopDialog.LiveDevpteInfoViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required. If an id is absent from source or has another type, the Finder
     * throws, and its message names the field.
     */
    public DevoteTopViewHolderBinder(T target, Finder finder, Object source) {
        this.target = target;

        target.imgTopIcon = finder.findRequiredViewAsType(source, R.id.img_top_icon, "field 'imgTopIcon'", ImageView.class);
        target.txtTopNumber = finder.findRequiredViewAsType(source, R.id.txt_top_number, "field 'txtTopNumber'", TextView.class);
        target.layoutTopIcon = finder.findRequiredViewAsType(source, R.id.layout_top_icon, "field 'layoutTopIcon'", FrameLayout.class);
        target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
        target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        target.tvLady = finder.findRequiredViewAsType(source, R.id.tv_lady, "field 'tvLady'", RoundButton.class);
        target.tvMan = finder.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", RoundButton.class);
        target.txtDevoteValue = finder.findRequiredViewAsType(source, R.id.txt_devote_value, "field 'txtDevoteValue'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call throws instead of quietly
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgTopIcon = null;
        target.txtTopNumber = null;
        target.layoutTopIcon = null;
        target.rivHeadpho = null;
        target.nickname = null;
        target.tvLady = null;
        target.tvMan = null;
        target.txtDevoteValue = null;

        // Dropping the holder reference marks the binder as spent for the check above.
        this.target = null;
    }
}
