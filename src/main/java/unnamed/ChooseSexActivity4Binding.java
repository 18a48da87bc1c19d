/*
 * Wires the views of a ChooseSexActivity4 through ButterKnife. The constructor finds each required
 * view in source by its resource id, casts it and stores it in a field of target. On seven of the
 * views it also installs a click listener that forwards to target.onViewClicked. unbind undoes
 * this by clearing every bound field on target, detaching those seven listeners and dropping
 * target itself. Each instance is meant to be constructed once and unbound at most once.
 */
package unnamed;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.login.ui.activity.ChooseSexActivity4;

public class ChooseSexActivity4Binding<T extends ChooseSexActivity4> implements Unbinder {
  /**
   * Set to null at the end of unbind, and that null is the check that makes a second unbind call
   * fail.
   */
  protected T target;

  /**
   * This and the next six fields hold the clickable views. They are kept only so unbind can detach
   * their listeners after target's own fields have been cleared.
   */
  private View closeView;

  private View headphoView;

  private View clearView;

  private View nextnameView;

  private View boyView;

  private View girlView;

  private View commitView;

  /**
   * findRequiredView and findRequiredViewAsType throw if the id is absent from source. The
   * description string passed with each id names the field and method for that error, so a layout
   * missing any of these ids makes construction fail.
   */
  public ChooseSexActivity4Binding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The same local view is reused for each clickable view: it is looked up, cast into the target
    // field, remembered in its private field, and then given a listener.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks. All seven listeners call the
    // same target.onViewClicked, so that method has to tell the views apart by the View it is
    // passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound with findRequiredViewAsType get no listener, so no reference to them is kept
    // here and unbind only nulls the target field.
    target.llFillinauthcode = finder.findRequiredViewAsType(source, R.id.ll_fillinauthcode, "field 'llFillinauthcode'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_headpho, "field 'ivHeadpho' and method 'onViewClicked'");
    target.ivHeadpho = finder.castView(view, R.id.iv_headpho, "field 'ivHeadpho'", CircleImageView.class);
    headphoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNickname = finder.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_nextname, "field 'ivNextname' and method 'onViewClicked'");
    target.ivNextname = finder.castView(view, R.id.iv_nextname, "field 'ivNextname'", ImageView.class);
    nextnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_boy, "field 'ivBoy' and method 'onViewClicked'");
    target.ivBoy = finder.castView(view, R.id.iv_boy, "field 'ivBoy'", ImageView.class);
    boyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_girl, "field 'ivGirl' and method 'onViewClicked'");
    target.ivGirl = finder.castView(view, R.id.iv_girl, "field 'ivGirl'", ImageView.class);
    girlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_commit, "field 'rbCommit' and method 'onViewClicked'");
    target.rbCommit = finder.castView(view, R.id.rb_commit, "field 'rbCommit'", RoundButton.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last six views are bound for access only. They get no click handling, so they have no
    // private field.
    target.imgInvateTipsOn = finder.findRequiredViewAsType(source, R.id.img_invate_tips_on, "field 'imgInvateTipsOn'", ImageView.class);
    target.imgInvateTipsOff = finder.findRequiredViewAsType(source, R.id.img_invate_tips_off, "field 'imgInvateTipsOff'", ImageView.class);
    target.layoutInvateClick = finder.findRequiredViewAsType(source, R.id.layout_invate_click, "field 'layoutInvateClick'", LinearLayout.class);
    target.etInvieationcode = finder.findRequiredViewAsType(source, R.id.et_invieationcode, "field 'etInvieationcode'", EditText.class);
    target.layoutInvateCode = finder.findRequiredViewAsType(source, R.id.layout_invate_code, "field 'layoutInvateCode'", LinearLayout.class);
    target.tvHeadphohint = finder.findRequiredViewAsType(source, R.id.tv_headphohint, "field 'tvHeadphohint'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call, or a call on a binding that is already cleared, throws instead of failing
    // later on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields stops the activity from holding on to the views after unbind.
    target.ivClose = null;
    target.llFillinauthcode = null;
    target.ivHeadpho = null;
    target.etNickname = null;
    target.ivClear = null;
    target.ivNextname = null;
    target.ivBoy = null;
    target.ivGirl = null;
    target.rbCommit = null;
    target.imgInvateTipsOn = null;
    target.imgInvateTipsOff = null;
    target.layoutInvateClick = null;
    target.etInvieationcode = null;
    target.layoutInvateCode = null;
    target.tvHeadphohint = null;

    // Each listener is removed before its reference is dropped. Otherwise the view would still
    // hold a listener that captures target.
    closeView.setOnClickListener(null);
    closeView = null;
    headphoView.setOnClickListener(null);
    headphoView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    nextnameView.setOnClickListener(null);
    nextnameView = null;
    boyView.setOnClickListener(null);
    boyView = null;
    girlView.setOnClickListener(null);
    girlView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    // Cleared last, so the guard above catches any later unbind call.
    this.target = null;
  }
}
