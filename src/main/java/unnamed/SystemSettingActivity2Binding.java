/*
 * Connects a SystemSettingActivity2's views. Twelve fields are filled from source by resource id,
 * and eleven views get a debounced click listener that hands the clicked view to the activity's
 * onViewClicked. Ten of those clickable views are also fields. The stv_choosetime view is looked
 * up only for its listener and is not assigned to any activity field. The binding keeps a private
 * reference to each clickable view so unbind can remove the listeners after nulling the fields,
 * and unbind may run only once.
 */
package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingActivity2;

public class SystemSettingActivity2Binding<T extends SystemSettingActivity2> implements Unbinder {
  protected T target;

  /**
   * There is one saved view for each click-bound id. These are the handles unbind uses to detach
   * listeners, because it nulls the activity fields first.
   */
  private View viewNewmsg;

  private View viewAccountsecurity;

  private View viewDenial;

  private View viewMeiyan;

  private View viewAbout;

  private View viewExit;

  private View viewUserhelp;

  private View viewYoungmode;

  private View viewCleanappspace;

  private View viewCheck;

  /**
   * Unlike the other ten saved views, this one has no activity field at all. This reference is the
   * only way unbind can reach its listener.
   */
  private View viewChoosetime;

  public SystemSettingActivity2Binding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each clickable entry takes the same four steps: findRequiredView, castView into the field,
    // save the view here, then attach the listener. castView throws if the view is not a
    // SuperTextView.
    View view;
    view = finder.findRequiredView(source, R.id.stv_newmsg, "field 'stvNewmsg' and method 'onViewClicked'");
    target.stvNewmsg = finder.castView(view, R.id.stv_newmsg, "field 'stvNewmsg'", SuperTextView.class);
    viewNewmsg = view;
    // The listener captures target, which is why the constructor parameter is final, and does
    // nothing but forward. The debouncing base class drops a click that arrives before the
    // re-enable posted after the previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_accountsecurity, "field 'stvAccountsecurity' and method 'onViewClicked'");
    target.stvAccountsecurity = finder.castView(view, R.id.stv_accountsecurity, "field 'stvAccountsecurity'", SuperTextView.class);
    viewAccountsecurity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The recycler view here, and stvUserdestory further down, are bound as fields only. They get
    // no listener, so unbind has nothing to detach for them.
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.stv_denial, "field 'stvDenial' and method 'onViewClicked'");
    target.stvDenial = finder.castView(view, R.id.stv_denial, "field 'stvDenial'", SuperTextView.class);
    viewDenial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_meiyan, "field 'stv_meiyan' and method 'onViewClicked'");
    target.stv_meiyan = finder.castView(view, R.id.stv_meiyan, "field 'stv_meiyan'", SuperTextView.class);
    viewMeiyan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_about, "field 'stvAbout' and method 'onViewClicked'");
    target.stvAbout = finder.castView(view, R.id.stv_about, "field 'stvAbout'", SuperTextView.class);
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_exit, "field 'stvExit' and method 'onViewClicked'");
    target.stvExit = finder.castView(view, R.id.stv_exit, "field 'stvExit'", SuperTextView.class);
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_userhelp, "field 'stvUserhelp' and method 'onViewClicked'");
    target.stvUserhelp = finder.castView(view, R.id.stv_userhelp, "field 'stvUserhelp'", SuperTextView.class);
    viewUserhelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_youngmode, "field 'stvYoungmode' and method 'onViewClicked'");
    target.stvYoungmode = finder.castView(view, R.id.stv_youngmode, "field 'stvYoungmode'", SuperTextView.class);
    viewYoungmode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_cleanappspace, "field 'stvCleanappspace' and method 'onViewClicked'");
    target.stvCleanappspace = finder.castView(view, R.id.stv_cleanappspace, "field 'stvCleanappspace'", SuperTextView.class);
    viewCleanappspace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.stvUserdestory = finder.findRequiredViewAsType(source, R.id.stv_userdestory, "field 'stvUserdestory'", SuperTextView.class);
    view = finder.findRequiredView(source, R.id.stv_check, "field 'stvCheck' and method 'onViewClicked'");
    target.stvCheck = finder.castView(view, R.id.stv_check, "field 'stvCheck'", SuperTextView.class);
    viewCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The description mentions only the method because no field is bound. A missing stv_choosetime
    // view still makes findRequiredView throw and halts construction.
    view = finder.findRequiredView(source, R.id.stv_choosetime, "method 'onViewClicked'");
    viewChoosetime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears the twelve fields, then detaches all eleven listeners through the saved views, then
   * clears target. Without the detaching, each view would keep a listener that captures target and
   * so holds the activity.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stvNewmsg = null;
    target.stvAccountsecurity = null;
    target.easyrectclerview = null;
    target.stvDenial = null;
    target.stv_meiyan = null;
    target.stvAbout = null;
    target.stvExit = null;
    target.stvUserhelp = null;
    target.stvYoungmode = null;
    target.stvCleanappspace = null;
    target.stvUserdestory = null;
    target.stvCheck = null;

    viewNewmsg.setOnClickListener(null);
    viewNewmsg = null;
    viewAccountsecurity.setOnClickListener(null);
    viewAccountsecurity = null;
    viewDenial.setOnClickListener(null);
    viewDenial = null;
    viewMeiyan.setOnClickListener(null);
    viewMeiyan = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewUserhelp.setOnClickListener(null);
    viewUserhelp = null;
    viewYoungmode.setOnClickListener(null);
    viewYoungmode = null;
    viewCleanappspace.setOnClickListener(null);
    viewCleanappspace = null;
    viewCheck.setOnClickListener(null);
    viewCheck = null;
    // Cleared like the others even though no field pairs with it. Skipping this step would leave
    // the choose-time listener attached to its view.
    viewChoosetime.setOnClickListener(null);
    viewChoosetime = null;

    // Set last, so a second unbind fails the null check and throws instead of running the clearing
    // steps again.
    this.target = null;
  }
}
