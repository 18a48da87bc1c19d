/*
 * Binds the views of a CommonHintDialog layout into the dialog's fields and sends clicks on the
 * close, negative and positive views to the dialog's single onViewClicked handler. The constructor
 * looks up each required view by resource id through the Finder and casts it to the field's type.
 * It also keeps the three clickable views in private fields so that unbind can detach their
 * listeners later. unbind may run only once after construction: it nulls every bound field on the
 * target, clears the three listeners, then drops the target, so a second call throws.
 */
package unnamed;

import android.support.v7.widget.CardView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.activity.CommonHintDialog;
import com.mm.michat.common.widget.AlxUrlTextView;

public class CommonHintDialogBinder<T extends CommonHintDialog> implements Unbinder {
  /**
   * Holds the dialog until unbind sets it to null; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Kept apart from target.ivClose so the listener can still be removed in unbind after that
   * target field has been nulled.
   */
  private View viewIvClose;

  private View viewTvNegative;

  private View viewTvPositive;

  public CommonHintDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView is used here instead of findRequiredViewAsType because the raw view is
    // needed twice, for the cast field and for the listener. The description names both uses so an
    // error about a missing id reports them.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // DebouncingOnClickListener routes the click to doClick. All three clickable views call the
    // same handler, which has to tell them apart by the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTitleimg = finder.findRequiredViewAsType(source, R.id.iv_titleimg, "field 'ivTitleimg'", ImageView.class);
    target.tvHinttitle = finder.findRequiredViewAsType(source, R.id.tv_hinttitle, "field 'tvHinttitle'", TextView.class);
    target.tvHintcontent = finder.findRequiredViewAsType(source, R.id.tv_hintcontent, "field 'tvHintcontent'", AlxUrlTextView.class);
    target.llHinttext = finder.findRequiredViewAsType(source, R.id.ll_hinttext, "field 'llHinttext'", LinearLayout.class);
    target.ivHintimg = finder.findRequiredViewAsType(source, R.id.iv_hintimg, "field 'ivHintimg'", ImageView.class);
    view = finder.findRequiredView(source, R.id.tv_negative, "field 'tvNegative' and method 'onViewClicked'");
    target.tvNegative = finder.castView(view, R.id.tv_negative, "field 'tvNegative'", TextView.class);
    viewTvNegative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // devide and devide02 are plain View fields, so they need no cast.
    target.devide = finder.findRequiredView(source, R.id.devide, "field 'devide'");
    target.devide02 = finder.findRequiredView(source, R.id.devide02, "field 'devide02'");
    view = finder.findRequiredView(source, R.id.tv_positive, "field 'tvPositive' and method 'onViewClicked'");
    target.tvPositive = finder.castView(view, R.id.tv_positive, "field 'tvPositive'", TextView.class);
    viewTvPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wbContent = finder.findRequiredViewAsType(source, R.id.wb_content, "field 'wbContent'", WebView.class);
    target.llButton = finder.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    target.cvContent = finder.findRequiredViewAsType(source, R.id.cv_content, "field 'cvContent'", CardView.class);
    target.llAllcontent = finder.findRequiredViewAsType(source, R.id.ll_allcontent, "field 'llAllcontent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of reaching the private view fields, which are
    // already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClose = null;
    target.ivTitleimg = null;
    target.tvHinttitle = null;
    target.tvHintcontent = null;
    target.llHinttext = null;
    target.ivHintimg = null;
    target.tvNegative = null;
    target.devide = null;
    target.devide02 = null;
    target.tvPositive = null;
    target.wbContent = null;
    target.llButton = null;
    target.cvContent = null;
    target.llAllcontent = null;

    // Listeners are removed after the target fields are cleared, because these private references
    // still point at the views.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvNegative.setOnClickListener(null);
    viewTvNegative = null;
    viewTvPositive.setOnClickListener(null);
    viewTvPositive = null;

    this.target = null;
  }
}
