/*
 * Binds a SetMemoNameDialog by storing eight views in dialog fields. Four of them, iv_clean,
 * rb_cancle, rb_clean and rb_commit, also get debounced click listeners that all call
 * onViewClicked with the clicked view, and they are kept in private fields for unbind. unbind
 * nulls the dialog fields, then clears the listeners, then drops the target, so a second call
 * throws IllegalStateException.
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

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.SetMemoNameDialog;

public class SetMemoNameDialogBinding<T extends SetMemoNameDialog> implements Unbinder {
  protected T target;

  private View viewIvClean;

  private View viewRbCancle;

  private View viewRbClean;

  private View viewRbCommit;

  public SetMemoNameDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    // view is reused as a scratch variable for each clickable view before being copied into the
    // matching private field.
    View view;
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.etMemoname = finder.findRequiredViewAsType(source, R.id.et_memoname, "field 'etMemoname'", EditText.class);
    // The description names both the field and the onViewClicked handler, since both depend on
    // this view.
    view = finder.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
    target.ivClean = finder.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    viewIvClean = view;
    // Every listener calls the same handler, so the view v passed in is the only thing that tells
    // the four sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_cancle, "field 'rbCancle' and method 'onViewClicked'");
    target.rbCancle = finder.castView(view, R.id.rb_cancle, "field 'rbCancle'", RoundButton.class);
    viewRbCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_clean, "field 'rbClean' and method 'onViewClicked'");
    target.rbClean = finder.castView(view, R.id.rb_clean, "field 'rbClean'", RoundButton.class);
    viewRbClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_commit, "field 'rbCommit' and method 'onViewClicked'");
    target.rbCommit = finder.castView(view, R.id.rb_commit, "field 'rbCommit'", RoundButton.class);
    viewRbCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llSetmemoname and ivHeadpho get no listener, so unbind has no private reference to clear for
    // them.
    target.llSetmemoname = finder.findRequiredViewAsType(source, R.id.ll_setmemoname, "field 'llSetmemoname'", LinearLayout.class);
    target.ivHeadpho = finder.findRequiredViewAsType(source, R.id.iv_headpho, "field 'ivHeadpho'", CircleImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNickname = null;
    target.etMemoname = null;
    target.ivClean = null;
    target.rbCancle = null;
    target.rbClean = null;
    target.rbCommit = null;
    target.llSetmemoname = null;
    target.ivHeadpho = null;

    // Listeners are cleared only for the four clickable views, each one before its reference is
    // dropped, because a remaining listener would keep the dialog reachable.
    viewIvClean.setOnClickListener(null);
    viewIvClean = null;
    viewRbCancle.setOnClickListener(null);
    viewRbCancle = null;
    viewRbClean.setOnClickListener(null);
    viewRbClean = null;
    viewRbCommit.setOnClickListener(null);
    viewRbCommit = null;

    // Nulling target last is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
