/*
 * Binds ten view fields of a gift-editing screen and sends clicks on seven of them to the screen's
 * onViewClicked(View). That handler receives the clicked view, so one method serves all seven
 * views. Each clickable view is found once, cast into its field, saved in a matching private View
 * field and given its own debouncing listener. unbind nulls the ten screen fields first, then
 * clears each saved view's listener and reference, and finally drops the target.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.TailorGiftCompileActivity;

public class TailorGiftCompileActivityBinding<T extends TailorGiftCompileActivity> implements Unbinder {
  protected T target;

  /**
   * The seven View fields mirror the clickable screen fields. They survive the nulling at the
   * start of unbind, so the listeners can still be removed afterwards.
   */
  private View addgiftpicView;

  private View ivCleangiftnameView;

  private View tvGiftpriceView;

  private View llGiftpriceView;

  private View llGiftbackgroudView;

  private View ivTopbackView;

  private View tvRightView;

  public TailorGiftCompileActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivGiftpic = finder.findRequiredViewAsType(source, R.id.iv_giftpic, "field 'ivGiftpic'", ImageView.class);
    // view is reused for every clickable lookup. Each saved field must be assigned before the next
    // reuse, or that view's listener could no longer be reached in unbind.
    View view;
    view = finder.findRequiredView(source, R.id.addgiftpic, "field 'addgiftpic' and method 'onViewClicked'");
    target.addgiftpic = finder.castView(view, R.id.addgiftpic, "field 'addgiftpic'", ImageView.class);
    addgiftpicView = view;
    // Every clickable view gets its own listener instance, and each one forwards the clicked view
    // v unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Because v is passed through, the handler can tell the seven sources apart by their ids.
        target.onViewClicked(v);
      }
    });
    target.etGiftname = finder.findRequiredViewAsType(source, R.id.et_giftname, "field 'etGiftname'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_cleangiftname, "field 'ivCleangiftname' and method 'onViewClicked'");
    target.ivCleangiftname = finder.castView(view, R.id.iv_cleangiftname, "field 'ivCleangiftname'", ImageView.class);
    ivCleangiftnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_giftprice, "field 'tvGiftprice' and method 'onViewClicked'");
    target.tvGiftprice = finder.castView(view, R.id.tv_giftprice, "field 'tvGiftprice'", TextView.class);
    tvGiftpriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_giftprice, "field 'llGiftprice' and method 'onViewClicked'");
    target.llGiftprice = finder.castView(view, R.id.ll_giftprice, "field 'llGiftprice'", LinearLayout.class);
    llGiftpriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_giftbackgroud, "field 'llGiftbackgroud' and method 'onViewClicked'");
    target.llGiftbackgroud = finder.castView(view, R.id.ll_giftbackgroud, "field 'llGiftbackgroud'", LinearLayout.class);
    llGiftbackgroudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvCentertitle takes no clicks, so it uses the plain typed lookup and has no saved View
    // field.
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    ivTopbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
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
    // A second unbind throws here, because the last statement of the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGiftpic = null;
    target.addgiftpic = null;
    target.etGiftname = null;
    target.ivCleangiftname = null;
    target.tvGiftprice = null;
    target.llGiftprice = null;
    target.llGiftbackgroud = null;
    target.tvCentertitle = null;
    target.ivTopback = null;
    target.tvRight = null;

    // Listeners are removed only after all screen fields are nulled. This works because the saved
    // View fields are used here, not the screen's own fields.
    addgiftpicView.setOnClickListener(null);
    addgiftpicView = null;

    ivCleangiftnameView.setOnClickListener(null);
    ivCleangiftnameView = null;

    tvGiftpriceView.setOnClickListener(null);
    tvGiftpriceView = null;

    llGiftpriceView.setOnClickListener(null);
    llGiftpriceView = null;

    llGiftbackgroudView.setOnClickListener(null);
    llGiftbackgroudView = null;

    ivTopbackView.setOnClickListener(null);
    ivTopbackView = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;

    // target is cleared last, so an exception earlier in unbind leaves it set, and a retry does
    // not hit the already-cleared check.
    this.target = null;
  }
}
