/*
 * Puts an account list activity's views into its fields, sends clicks on three of them to one
 * handler, and undoes both on unbind. The constructor looks up each required view through the
 * given Finder and casts it to its field's type. For each clickable view it also keeps the raw
 * view in a private field, so that unbind can later remove that view's listener. Unbind may run
 * only once after construction, and a second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.AccountListActivity;

public class AccountListBinding<T extends AccountListActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value here is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The three view fields exist only so unbind can remove the click listeners attached in the
   * constructor.
   */
  private View ivTopbackView;

  private View tvEditmodeView;

  private View rlFindaccountView;

  public AccountListBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    // The description names both the field and the method, so if the view is missing, the error
    // says what needed it.
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    ivTopbackView = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first one
    // has been handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same onViewClicked with the clicked view, so that method
        // has to tell them apart by the view it receives.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_editmode, "field 'tvEditmode' and method 'onViewClicked'");
    target.tvEditmode = finder.castView(view, R.id.tv_editmode, "field 'tvEditmode'", TextView.class);
    tvEditmodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.rl_findaccount, "field 'rlFindaccount' and method 'onViewClicked'");
    target.rlFindaccount = finder.castView(view, R.id.rl_findaccount, "field 'rlFindaccount'", RelativeLayout.class);
    rlFindaccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.ivTopback = null;
    target.tvEditmode = null;
    target.recyclerView = null;
    target.rlFindaccount = null;

    // Each anonymous listener captures target, so leaving it on the view would keep the activity
    // reachable from the view.
    ivTopbackView.setOnClickListener(null);
    ivTopbackView = null;
    tvEditmodeView.setOnClickListener(null);
    tvEditmodeView = null;
    rlFindaccountView.setOnClickListener(null);
    rlFindaccountView = null;

    // Cleared last, so a second unbind hits the null check rather than throwing a
    // NullPointerException on the view fields.
    this.target = null;
  }
}
