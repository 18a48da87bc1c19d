/*
 * Reuses the parent binding unchanged for the lvzhou activity subclass. The generic bound keeps
 * the target type exact, while the parent does all finding, click wiring and unbinding.
 */
package unnamed;

import butterknife.internal.Finder;

import com.mitera.lvzhou.activity.LvzhouQuickSetUserInfoBySelfActivity2;

/**
 * Binds the lvzhou quick-setup page: the views and clicks of
 * {@link QuickSetUserInfoBySelfActivity2Binding}.
 */
public class QuickSetUserInfoBinding<T extends LvzhouQuickSetUserInfoBySelfActivity2> extends QuickSetUserInfoBySelfActivity2Binding<T> {

    public QuickSetUserInfoBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
    }
}
