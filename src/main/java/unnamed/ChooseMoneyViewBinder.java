/*
 * Binds the money row views of a ChooseMoneyViewHolder. The constructor finds each required view
 * by resource id through the Finder and stores it, typed, in the holder's field; unbind nulls the
 * same fields and forgets the target.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.ChooseMoneyViewHolder;

public class ChooseMoneyViewBinder<T extends ChooseMoneyViewHolder> implements Unbinder {
  protected T target;

  public ChooseMoneyViewBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.ll_money = finder.findRequiredViewAsType(source, R.id.ll_money, "field 'll_money'", LinearLayout.class);
    target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_money_text = finder.findRequiredViewAsType(source, R.id.tv_money_text, "field 'tv_money_text'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_money = null;
    target.tv_money = null;
    target.tv_money_text = null;

    this.target = null;
  }
}
