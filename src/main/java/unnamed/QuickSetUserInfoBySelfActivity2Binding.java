/*
 * Binds the QuickSetUserInfoBySelfActivity2 layout to its activity. The constructor looks up
 * fourteen views by id from source through the Finder and stores them in the activity's fields. It
 * attaches a click listener to seven of them, and each listener forwards the click to the single
 * target.onViewClicked method. Those seven views are also kept in private fields so unbind can
 * strip their listeners later. unbind may run only once, because it nulls target and a second call
 * throws.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.QuickSetUserInfoBySelfActivity2;

public class QuickSetUserInfoBySelfActivity2Binding<T extends QuickSetUserInfoBySelfActivity2> implements Unbinder {
  /**
   * Kept until unbind so the views can be detached from this activity; unbind sets it to null, and
   * that null is what its already-cleared check tests.
   */
  protected T target;

  /**
   * Raw view behind ivHeadpho, kept apart from the target field so unbind can still remove its
   * listener after the target field is nulled; the six view fields below follow the same pattern.
   */
  private View viewIvHeadpho;

  private View viewAddheadpho;

  private View viewLayoutBirthday;

  private View viewLayoutArea;

  private View viewLayoutMemotext;

  private View viewLayoutLabel;

  private View viewRbCommit;

  public QuickSetUserInfoBySelfActivity2Binding(final T target, Finder finder, Object source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it holds the untyped view long enough to
    // cast it into the target field, save it and attach the listener.
    View view;
    // findRequiredViewAsType looks up and casts in one step. The quoted description goes into the
    // exception thrown when the id is absent or the view has another type, so a layout without
    // ll_content fails here rather than later with a null field.
    target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
    // Clickable views are fetched untyped first because the same View is used three times: cast
    // into the field, saved for unbind, and given the listener.
    view = finder.findRequiredView(source, R.id.iv_headpho, "field 'ivHeadpho' and method 'onViewClicked'");
    target.ivHeadpho = finder.castView(view, R.id.iv_headpho, "field 'ivHeadpho'", ImageView.class);
    viewIvHeadpho = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick; the anonymous
    // class captures target, which is why unbind has to remove it again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven clickable views call the same handler with the clicked view as argument, so
        // the handler has to tell the sources apart from v alone.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.addheadpho, "field 'addheadpho' and method 'onViewClicked'");
    target.addheadpho = finder.castView(view, R.id.addheadpho, "field 'addheadpho'", ImageView.class);
    viewAddheadpho = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNickname = finder.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.layoutNickname = finder.findRequiredViewAsType(source, R.id.layout_nickname, "field 'layoutNickname'", RelativeLayout.class);
    target.stvBirthday = finder.findRequiredViewAsType(source, R.id.stv_birthday, "field 'stvBirthday'", TextView.class);
    view = finder.findRequiredView(source, R.id.layout_birthday, "field 'layoutBirthday' and method 'onViewClicked'");
    target.layoutBirthday = finder.castView(view, R.id.layout_birthday, "field 'layoutBirthday'", RelativeLayout.class);
    viewLayoutBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.stvArea = finder.findRequiredViewAsType(source, R.id.stv_area, "field 'stvArea'", TextView.class);
    view = finder.findRequiredView(source, R.id.layout_area, "field 'layoutArea' and method 'onViewClicked'");
    target.layoutArea = finder.castView(view, R.id.layout_area, "field 'layoutArea'", RelativeLayout.class);
    viewLayoutArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.stvMemotext = finder.findRequiredViewAsType(source, R.id.stv_memotext, "field 'stvMemotext'", TextView.class);
    view = finder.findRequiredView(source, R.id.layout_memotext, "field 'layoutMemotext' and method 'onViewClicked'");
    target.layoutMemotext = finder.castView(view, R.id.layout_memotext, "field 'layoutMemotext'", RelativeLayout.class);
    viewLayoutMemotext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.stvLabel = finder.findRequiredViewAsType(source, R.id.stv_label, "field 'stvLabel'", TextView.class);
    view = finder.findRequiredView(source, R.id.layout_label, "field 'layoutLabel' and method 'onViewClicked'");
    target.layoutLabel = finder.castView(view, R.id.layout_label, "field 'layoutLabel'", RelativeLayout.class);
    viewLayoutLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_commit, "field 'rbCommit' and method 'onViewClicked'");
    // rbCommit is cast to TextView, so the layout element may be any TextView subclass, but a
    // non-TextView makes the cast step throw.
    target.rbCommit = finder.castView(view, R.id.rb_commit, "field 'rbCommit'", TextView.class);
    viewRbCommit = view;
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
    // Guards against double unbinding: target is nulled at the end of this method, so a second
    // call fails fast here instead of dereferencing the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields drops its references to this layout's views.
    target.llContent = null;
    target.ivHeadpho = null;
    target.addheadpho = null;
    target.etNickname = null;
    target.layoutNickname = null;
    target.stvBirthday = null;
    target.layoutBirthday = null;
    target.stvArea = null;
    target.layoutArea = null;
    target.stvMemotext = null;
    target.layoutMemotext = null;
    target.stvLabel = null;
    target.layoutLabel = null;
    target.rbCommit = null;

    // Listeners are removed before the saved views are dropped, because each listener holds
    // target; otherwise any view that outlives the screen would keep the activity reachable.
    viewIvHeadpho.setOnClickListener(null);
    viewIvHeadpho = null;
    viewAddheadpho.setOnClickListener(null);
    viewAddheadpho = null;
    viewLayoutBirthday.setOnClickListener(null);
    viewLayoutBirthday = null;
    viewLayoutArea.setOnClickListener(null);
    viewLayoutArea = null;
    viewLayoutMemotext.setOnClickListener(null);
    viewLayoutMemotext = null;
    viewLayoutLabel.setOnClickListener(null);
    viewLayoutLabel = null;
    viewRbCommit.setOnClickListener(null);
    viewRbCommit = null;

    this.target = null;
  }
}
