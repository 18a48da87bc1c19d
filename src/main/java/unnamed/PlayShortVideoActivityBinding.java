/*
 * ButterKnife view binding for the short-video player activity. The constructor writes the found
 * pager into the activity's field, and unbind() clears that field so the activity no longer refers
 * to the view. unbind() must follow the constructor exactly once.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.PlayShortVideoActivity;
import com.mm.michat.home.ui.widget.HorizontalViewPager;

/**
 * Binds the activity's horizontal view pager; the one required lookup fails at construction if the
 * layout lacks that id.
 */
public class PlayShortVideoActivityBinding<T extends PlayShortVideoActivity> implements Unbinder {
    /**
     * Null after unbind, which is what makes a second unbind throw.
     */
    protected T target;

    public PlayShortVideoActivityBinding(T target, Finder finder, Object source) {
        this.target = target;

        // The description string is what the finder puts in its error when the id is missing or
        // the view has another type.
        target.horizontalViewPager = finder.findRequiredViewAsType(source, R.id.horizontalViewPager, "field 'horizontalViewPager'", HorizontalViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws rather than silently returning.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.horizontalViewPager = null;

        this.target = null;
    }
}
