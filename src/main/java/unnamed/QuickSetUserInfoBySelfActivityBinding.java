/*
 * Binds the QuickSetUserInfoBySelfActivity layout to its activity. The constructor resolves eleven
 * views by id through the Finder into the activity's fields. It wires six of them to a debounced
 * click listener that calls target.onViewClicked with the clicked view. The six clickable views
 * are also remembered privately so unbind can remove their listeners after the activity's fields
 * are nulled. unbind may run only once; the nulled target makes a second call throw.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.QuickSetUserInfoBySelfActivity;

public class QuickSetUserInfoBySelfActivityBinding<T extends QuickSetUserInfoBySelfActivity> implements Unbinder {
  protected T target;

  /**
   * Saved raw view for ivHeadpho; this field and the five below exist only so unbind can reach the
   * clickable views after the target's own fields are cleared.
   */
  private View viewIvHeadpho;

  private View viewAddheadpho;

  private View viewIvCleannickname;

  private View viewIvCleanmemotext;

  private View viewVideopricecid;

  private View viewSoundpricecid;

  public QuickSetUserInfoBySelfActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Fetched untyped so the same View can be cast into the field, saved for unbind and given a
    // listener; a missing id throws with the quoted description.
    view = finder.findRequiredView(source, R.id.iv_headpho, "field 'ivHeadpho' and method 'onViewClicked'");
    target.ivHeadpho = finder.castView(view, R.id.iv_headpho, "field 'ivHeadpho'", ImageView.class);
    viewIvHeadpho = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    // The image at iv_cleannickname also routes through onViewClicked; nothing in this binding
    // ties it to etNickname, so any pairing between them lives in the handler.
    view = finder.findRequiredView(source, R.id.iv_cleannickname, "field 'ivCleannickname' and method 'onViewClicked'");
    target.ivCleannickname = finder.castView(view, R.id.iv_cleannickname, "field 'ivCleannickname'", ImageView.class);
    viewIvCleannickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etMemotext = finder.findRequiredViewAsType(source, R.id.et_memotext, "field 'etMemotext'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_cleanmemotext, "field 'ivCleanmemotext' and method 'onViewClicked'");
    target.ivCleanmemotext = finder.castView(view, R.id.iv_cleanmemotext, "field 'ivCleanmemotext'", ImageView.class);
    viewIvCleanmemotext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.videopricecid, "field 'videopricecid' and method 'onViewClicked'");
    // Cast to SuperTextView, so the element at videopricecid must be that type or a subclass, or
    // this step throws.
    target.videopricecid = finder.castView(view, R.id.videopricecid, "field 'videopricecid'", SuperTextView.class);
    viewVideopricecid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The switch beside each price row is bound without a listener; only the row views
    // videopricecid and soundpricecid report clicks here.
    target.sbVideopricecid = finder.findRequiredViewAsType(source, R.id.sb_videopricecid, "field 'sbVideopricecid'", SwitchButton.class);
    view = finder.findRequiredView(source, R.id.soundpricecid, "field 'soundpricecid' and method 'onViewClicked'");
    target.soundpricecid = finder.castView(view, R.id.soundpricecid, "field 'soundpricecid'", SuperTextView.class);
    viewSoundpricecid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sbSoundpricecid = finder.findRequiredViewAsType(source, R.id.sb_soundpricecid, "field 'sbSoundpricecid'", SwitchButton.class);
    target.layoutPrice = finder.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails on a second call, because target is nulled at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeadpho = null;
    target.addheadpho = null;
    target.etNickname = null;
    target.ivCleannickname = null;
    target.etMemotext = null;
    target.ivCleanmemotext = null;
    target.videopricecid = null;
    target.sbVideopricecid = null;
    target.soundpricecid = null;
    target.sbSoundpricecid = null;
    target.layoutPrice = null;

    // Each listener captures target, so it is detached before the saved view reference is dropped;
    // skipping this would leave the activity reachable from its views.
    viewIvHeadpho.setOnClickListener(null);
    viewIvHeadpho = null;
    viewAddheadpho.setOnClickListener(null);
    viewAddheadpho = null;
    viewIvCleannickname.setOnClickListener(null);
    viewIvCleannickname = null;
    viewIvCleanmemotext.setOnClickListener(null);
    viewIvCleanmemotext = null;
    viewVideopricecid.setOnClickListener(null);
    viewVideopricecid = null;
    viewSoundpricecid.setOnClickListener(null);
    viewSoundpricecid = null;

    this.target = null;
  }
}
