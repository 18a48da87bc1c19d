/*
 * Binds the countdown web activity's title bar, web view, error text and agreement views to its
 * fields, and sends taps on the back icon and the two agreement text views to target.onViewClicked
 * with the tapped view. The constructor must finish before any of these fields are used. unbind()
 * then clears the fields, detaches the three listeners via the saved views and nulls target, so
 * calling it a second time throws.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.TimeCountDownWebActivity;

// Butter Knife generated binding for TimeCountDownWebActivity.
// Framework: butterknife.
public class TimeCountDownWebActivityBinding<T extends TimeCountDownWebActivity> implements Unbinder {
  protected T target;

  /**
   * Private copies of the three clickable views, since unbind() nulls the activity's fields before
   * it removes the listeners.
   */
  private View ivBackView;
  private View agreeView;
  private View agreeIntroView;

  public TimeCountDownWebActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // view_top is bound as a plain View with no cast, so any view class at that id is accepted.
    target.view_top = finder.findRequiredView(source, R.id.view_top, "field 'view_top'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.wv = finder.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    target.view_error = finder.findRequiredViewAsType(source, R.id.view_error, "field 'view_error'", TextView.class);
    // All three listeners call the same handler, so the passed view is the only thing that tells
    // the back icon and the two agreement views apart.
    view = finder.findRequiredView(source, R.id.btn_to_agree, "field 'btn_to_agree' and method 'onViewClicked'");
    target.btn_to_agree = finder.castView(view, R.id.btn_to_agree, "field 'btn_to_agree'", TextView.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layout_button = finder.findRequiredViewAsType(source, R.id.layout_button, "field 'layout_button'", LinearLayout.class);
    target.layout_agree_intro = finder.findRequiredViewAsType(source, R.id.layout_agree_intro, "field 'layout_agree_intro'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_to_agree_intro, "field 'tv_to_agree_intro' and method 'onViewClicked'");
    target.tv_to_agree_intro = finder.castView(view, R.id.tv_to_agree_intro, "field 'tv_to_agree_intro'", TextView.class);
    agreeIntroView = view;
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
    // target is null only after a completed unbind(), so this check catches double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_top = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.wv = null;
    target.view_error = null;
    target.btn_to_agree = null;
    target.layout_button = null;
    target.layout_agree_intro = null;
    target.tv_to_agree_intro = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    agreeIntroView.setOnClickListener(null);
    agreeIntroView = null;

    this.target = null;
  }
}
