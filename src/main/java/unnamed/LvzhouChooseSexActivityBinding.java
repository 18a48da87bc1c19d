/*
 * The constructor looks up each view by id through the Finder, casts it and stores it in the
 * matching field of target; it fails, quoting the field name, when a view is missing or of the
 * wrong type. Four views, the boy and girl rows, the commit button and the invite row, also get a
 * debouncing click listener that calls target.onViewClicked, and those views are kept here. unbind
 * reverses everything once: it nulls the target's fields, removes the four listeners and drops the
 * target, so a second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mitera.lvzhou.activity.LvzhouChooseSexActivity;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;

/**
 * Binds the views of a LvzhouChooseSexActivity into its fields and sends the clicks of its
 * @OnClick views to its click method.
 */
public class LvzhouChooseSexActivityBinding<T extends LvzhouChooseSexActivity> implements Unbinder {
  /**
   * Null after unbind; a non-null value means the bindings are live.
   */
  protected T target;

  /**
   * The four clickable views are kept so that unbind can still remove their listeners after the
   * target's fields are cleared.
   */
  private View view_layout_invate_click;
  private View view_ll_boy;
  private View view_ll_girl;
  private View view_tv_commit;

  public LvzhouChooseSexActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into its field, then given its
    // listener.
    View view;
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.etInvieationcode = finder.findRequiredViewAsType(source, R.id.et_invieationcode, "field 'etInvieationcode'", EditText.class);
    // The description names both the field and the click method, so a failure message tells which
    // binding needed the view.
    view = finder.findRequiredView(source, R.id.ll_boy, "field 'llBoy' and method 'onViewClicked'");
    target.llBoy = finder.castView(view, R.id.ll_boy, "field 'llBoy'", LinearLayout.class);
    view_ll_boy = view;
    // DebouncingOnClickListener drops a click that follows too quickly after one already handled,
    // so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views share onViewClicked; the activity tells them apart by the view
        // passed in.
        target.onViewClicked(v);
      }
    });
    target.ivBoy = finder.findRequiredViewAsType(source, R.id.iv_boy, "field 'ivBoy'", ImageView.class);
    target.tvBoy = finder.findRequiredViewAsType(source, R.id.tv_boy, "field 'tvBoy'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_girl, "field 'llGirl' and method 'onViewClicked'");
    target.llGirl = finder.castView(view, R.id.ll_girl, "field 'llGirl'", LinearLayout.class);
    view_ll_girl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivGirl = finder.findRequiredViewAsType(source, R.id.iv_girl, "field 'ivGirl'", ImageView.class);
    target.tvGirl = finder.findRequiredViewAsType(source, R.id.tv_girl, "field 'tvGirl'", TextView.class);
    target.cbHint = finder.findRequiredViewAsType(source, R.id.cb_hint, "field 'cbHint'", CheckBox.class);
    target.tvUseagreement2 = finder.findRequiredViewAsType(source, R.id.tv_useagreement2, "field 'tvUseagreement2'", AlxUrlTextView.class);
    target.layoutUseagreement = finder.findRequiredViewAsType(source, R.id.layout_useagreement, "field 'layoutUseagreement'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view_tv_commit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_invate_click, "field 'layoutInvateClick' and method 'onViewClicked'");
    target.layoutInvateClick = finder.castView(view, R.id.layout_invate_click, "field 'layoutInvateClick'", LinearLayout.class);
    view_layout_invate_click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutInvateCode = finder.findRequiredViewAsType(source, R.id.layout_invate_code, "field 'layoutInvateCode'", LinearLayout.class);
    target.imgInvateTipsOff = finder.findRequiredViewAsType(source, R.id.img_invate_tips_off, "field 'imgInvateTipsOff'", ImageView.class);
    target.imgInvateTipsOn = finder.findRequiredViewAsType(source, R.id.img_invate_tips_on, "field 'imgInvateTipsOn'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly instead of touching views that are no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the activity's views be collected once the activity is gone.
    target.ivStatusbg = null;
    target.etInvieationcode = null;
    target.llBoy = null;
    target.ivBoy = null;
    target.tvBoy = null;
    target.llGirl = null;
    target.ivGirl = null;
    target.tvGirl = null;
    target.cbHint = null;
    target.tvUseagreement2 = null;
    target.layoutUseagreement = null;
    target.tvCommit = null;
    target.layoutInvateClick = null;
    target.layoutInvateCode = null;
    target.imgInvateTipsOff = null;
    target.imgInvateTipsOn = null;

    // Each listener holds the target, so the listeners are removed to keep the activity from
    // staying reachable through its views.
    view_layout_invate_click.setOnClickListener(null);
    view_layout_invate_click = null;
    view_ll_boy.setOnClickListener(null);
    view_ll_boy = null;
    view_ll_girl.setOnClickListener(null);
    view_ll_girl = null;
    view_tv_commit.setOnClickListener(null);
    view_tv_commit = null;

    // Dropping the target last marks the binding as cleared for the check above.
    this.target = null;
  }
}
