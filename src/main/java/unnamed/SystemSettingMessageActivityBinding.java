/*
 * Wires the message-settings activity's switches, layouts, progress bar and text views to its
 * fields, and routes taps on three views to its onViewClicked handlers. The constructor resolves
 * every view from source in order; unbind() reverses it by clearing fields, then removing click
 * listeners through the binder's own saved references, then dropping target so a repeated unbind()
 * throws. The anonymous listeners hold target, which is why they are detached.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingMessageActivity;

// Butter Knife generated binding for SystemSettingMessageActivity.
// Framework: butterknife.
public class SystemSettingMessageActivityBinding<T extends SystemSettingMessageActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the activity's fields so unbind() can still reach the clickable views and
   * detach their listeners after those fields are nulled.
   */
  private View chooseTimeView;
  private View sayhelloSetView;
  private View chooseVersionView;

  /**
   * target is final because the anonymous listeners below capture it; each listener calls back
   * into the activity until unbind() removes it.
   */
  public SystemSettingMessageActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.sbNewmsgvoice = finder.findRequiredViewAsType(source, R.id.sb_newmsgvoice, "field 'sbNewmsgvoice'", SwitchButton.class);
    target.sbNewmsgshake = finder.findRequiredViewAsType(source, R.id.sb_newmsgshake, "field 'sbNewmsgshake'", SwitchButton.class);
    target.sbNewcallvoice = finder.findRequiredViewAsType(source, R.id.sb_newcallvoice, "field 'sbNewcallvoice'", SwitchButton.class);
    target.sbNewcallshake = finder.findRequiredViewAsType(source, R.id.sb_newcallshake, "field 'sbNewcallshake'", SwitchButton.class);
    target.disturbenable = finder.findRequiredViewAsType(source, R.id.disturbenable, "field 'disturbenable'", SwitchButton.class);
    target.llDisturbenable = finder.findRequiredViewAsType(source, R.id.ll_disturbenable, "field 'llDisturbenable'", LinearLayout.class);
    // Clickable views are found untyped first so the same View object can be cast for the field,
    // saved here and given a listener; the description names both uses for the error message if
    // the id is missing.
    view = finder.findRequiredView(source, R.id.stv_choosetime, "field 'stvChoosetime' and method 'onViewClicked'");
    target.stvChoosetime = finder.castView(view, R.id.stv_choosetime, "field 'stvChoosetime'", SuperTextView.class);
    chooseTimeView = view;
    // Butter Knife's debouncing listener drops further taps that arrive before it re-enables
    // itself, then passes the tapped view to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sbFllowerhint = finder.findRequiredViewAsType(source, R.id.sb_fllowerhint, "field 'sbFllowerhint'", SwitchButton.class);
    target.llfollowhint = finder.findRequiredViewAsType(source, R.id.llfollowhint, "field 'llfollowhint'", LinearLayout.class);
    target.llMiandarao = finder.findRequiredViewAsType(source, R.id.ll_miandarao, "field 'llMiandarao'", LinearLayout.class);
    target.sbSayhelloSet = finder.findRequiredViewAsType(source, R.id.sb_sayhello_set, "field 'sbSayhelloSet'", SwitchButton.class);
    target.layoutSetSayhelloPage = finder.findRequiredViewAsType(source, R.id.layout_set_sayhello_page, "field 'layoutSetSayhelloPage'", LinearLayout.class);
    target.sbShowMessageDetails = finder.findRequiredViewAsType(source, R.id.sb_show_message_details, "field 'sbShowMessageDetails'", SwitchButton.class);
    view = finder.findRequiredView(source, R.id.txt_sayhello_set, "field 'txtSayhelloSet' and method 'onViewClicked'");
    target.txtSayhelloSet = finder.castView(view, R.id.txt_sayhello_set, "field 'txtSayhelloSet'", SuperTextView.class);
    sayhelloSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This listener calls the no-argument onViewClicked, so the handler is not told which view
        // was tapped, unlike the other two listeners.
        target.onViewClicked();
      }
    });
    target.progress_effect = finder.findRequiredViewAsType(source, R.id.progress_effect, "field 'progress_effect'", ProgressBar.class);
    target.tv_effect_progress = finder.findRequiredViewAsType(source, R.id.tv_effect_progress, "field 'tv_effect_progress'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_update, "field 'll_update' and method 'onViewClicked'");
    target.ll_update = finder.castView(view, R.id.ll_update, "field 'll_update'", LinearLayout.class);
    chooseVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the null check and the clearing below act on the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sbNewmsgvoice = null;
    target.sbNewmsgshake = null;
    target.sbNewcallvoice = null;
    target.sbNewcallshake = null;
    target.disturbenable = null;
    target.llDisturbenable = null;
    target.stvChoosetime = null;
    target.sbFllowerhint = null;
    target.llfollowhint = null;
    target.llMiandarao = null;
    target.sbSayhelloSet = null;
    target.layoutSetSayhelloPage = null;
    target.sbShowMessageDetails = null;
    target.txtSayhelloSet = null;
    target.progress_effect = null;
    target.tv_effect_progress = null;
    target.ll_update = null;

    // These views were saved at bind time; removing their listeners drops the listeners' hold on
    // target, which the field nulling above does not do.
    chooseTimeView.setOnClickListener(null);
    chooseTimeView = null;
    sayhelloSetView.setOnClickListener(null);
    sayhelloSetView = null;
    chooseVersionView.setOnClickListener(null);
    chooseVersionView = null;

    this.target = null;
  }
}
