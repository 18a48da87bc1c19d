/*
 * Reuses the parent binder unchanged. The bound on T forces OtherUserInfoActivityformiliao to
 * subclass OtherUserInfoActivity, so it inherits every bound field and onViewClicked.
 */
package unnamed;

import butterknife.internal.Finder;

import com.mm.michat.home.ui.activity.OtherUserInfoActivityformiliao;

/**
 * Binds OtherUserInfoActivityformiliao: the same views and clicks as OtherUserInfoActivity.
 */
public class OtherUserInfoActivityformiliaoUnbinder<T extends OtherUserInfoActivityformiliao> extends OtherUserInfoActivityUnbinder<T> {
  /**
   * All lookups and listeners come from the super constructor, and unbind is inherited as-is.
   */
  public OtherUserInfoActivityformiliaoUnbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);
  }
}
