/*
 * Wires a DivinePeachFragment to its layout views and later releases them. The constructor looks
 * up each required view by resource id through the Finder and stores it on the fragment's fields.
 * It also gives the head image a debouncing click listener that calls onViewClicked. unbind nulls
 * every field the constructor set, detaches that listener and drops the target, so a second call
 * throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mitera.lvzhou.fragment.DivinePeachFragment;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;

public class DivinePeachFragmentBinder<T extends DivinePeachFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the same view even after the fragment's
     * iv_head field has been nulled.
     */
    private View headView;

    public DivinePeachFragmentBinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
        // Fetched as a plain View because it serves twice, as the field and as the click source;
        // the description string names both uses in the error raised when the id is missing.
        View view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onViewClicked'");
        target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
        headView = view;
        // The debouncing listener ignores a click that comes too soon after the previous one, so a
        // fast double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.ll_test = finder.findRequiredViewAsType(source, R.id.ll_test, "field 'll_test'", LinearLayout.class);
        target.img_other_head1 = finder.findRequiredViewAsType(source, R.id.img_other_head1, "field 'img_other_head1'", CircleImageView.class);
        target.img_other_head2 = finder.findRequiredViewAsType(source, R.id.img_other_head2, "field 'img_other_head2'", CircleImageView.class);
        target.img_other_head3 = finder.findRequiredViewAsType(source, R.id.img_other_head3, "field 'img_other_head3'", CircleImageView.class);
        target.ivStart1 = finder.findRequiredViewAsType(source, R.id.iv_start_1, "field 'ivStart1'", ImageView.class);
        target.ivStart2 = finder.findRequiredViewAsType(source, R.id.iv_start_2, "field 'ivStart2'", ImageView.class);
        target.ivStart3 = finder.findRequiredViewAsType(source, R.id.iv_start_3, "field 'ivStart3'", ImageView.class);
        target.ivStart4 = finder.findRequiredViewAsType(source, R.id.iv_start_4, "field 'ivStart4'", ImageView.class);
        target.ivStart5 = finder.findRequiredViewAsType(source, R.id.iv_start_5, "field 'ivStart5'", ImageView.class);
        target.tvGood = finder.findRequiredViewAsType(source, R.id.tv_good, "field 'tvGood'", TextView.class);
        target.tvNotGood = finder.findRequiredViewAsType(source, R.id.tv_not_good, "field 'tvNotGood'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled as the last step, so a repeated unbind stops here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivStatusbg = null;
        target.iv_head = null;
        target.ll_test = null;
        target.img_other_head1 = null;
        target.img_other_head2 = null;
        target.img_other_head3 = null;
        target.ivStart1 = null;
        target.ivStart2 = null;
        target.ivStart3 = null;
        target.ivStart4 = null;
        target.ivStart5 = null;
        target.tvGood = null;
        target.tvNotGood = null;

        // Clearing the listener releases the anonymous listener's reference to the fragment held
        // by the view.
        headView.setOnClickListener(null);
        headView = null;

        this.target = null;
    }
}
