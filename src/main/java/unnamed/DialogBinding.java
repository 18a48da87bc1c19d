/*
 * Binds SayHellowDialog's views and click handling into its fields, in the pattern ButterKnife
 * generates. The constructor finds each view by id in source through the Finder and casts it into
 * the matching field of target. For the seven clickable views it also keeps the view in a private
 * field and attaches a listener that forwards to target.onViewClicked, which must tell the buttons
 * apart by the view's id. unbind undoes all of this and may run only once.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.dialog.SayHellowDialog;

/**
 * ButterKnife binding of SayHellowDialog (8.2 shape): its views, and onViewClicked for the send,
 * greeting, clear and close buttons.
 */
public class DialogBinding<T extends SayHellowDialog> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as already released.
   */
  protected T target;

  /**
   * The seven view fields hold the clickable views only so that unbind can remove their listeners
   * after the target's own fields are nulled.
   */
  private View viewIvClose;

  private View viewIvClean;

  private View viewRbSendCard;

  private View viewRbOftenone;

  private View viewRbOftentwo;

  private View viewRbOftenthree;

  private View viewRbSendmessage;

  public DialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, so every listed view must exist in
    // the dialog's layout; the description strings appear in that failure message.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
    target.ivClean = finder.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    viewIvClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one step and need no private reference.
    target.ivHeadpho = finder.findRequiredViewAsType(source, R.id.iv_headpho, "field 'ivHeadpho'", CircleImageView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = finder.findRequiredView(source, R.id.rb_send_card, "field 'rbSendCard' and method 'onViewClicked'");
    target.rbSendCard = finder.castView(view, R.id.rb_send_card, "field 'rbSendCard'", RoundButton.class);
    viewRbSendCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_oftenone, "field 'rbOftenone' and method 'onViewClicked'");
    target.rbOftenone = finder.castView(view, R.id.rb_oftenone, "field 'rbOftenone'", RoundButton.class);
    viewRbOftenone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_oftentwo, "field 'rbOftentwo' and method 'onViewClicked'");
    target.rbOftentwo = finder.castView(view, R.id.rb_oftentwo, "field 'rbOftentwo'", RoundButton.class);
    viewRbOftentwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_oftenthree, "field 'rbOftenthree' and method 'onViewClicked'");
    target.rbOftenthree = finder.castView(view, R.id.rb_oftenthree, "field 'rbOftenthree'", RoundButton.class);
    viewRbOftenthree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSayhellow = finder.findRequiredViewAsType(source, R.id.et_sayhellow, "field 'etSayhellow'", EditText.class);
    view = finder.findRequiredView(source, R.id.rb_sendmessage, "field 'rbSendmessage' and method 'onViewClicked'");
    target.rbSendmessage = finder.castView(view, R.id.rb_sendmessage, "field 'rbSendmessage'", RoundButton.class);
    viewRbSendmessage = view;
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
    // Rejects a second unbind, which would otherwise fail on the view fields already set to null
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClose = null;
    target.ivClean = null;
    target.ivHeadpho = null;
    target.tvNickname = null;
    target.rbSendCard = null;
    target.rbOftenone = null;
    target.rbOftentwo = null;
    target.rbOftenthree = null;
    target.etSayhellow = null;
    target.rbSendmessage = null;

    // Removing the listeners releases the anonymous classes that hold target, so the views no
    // longer keep the dialog reachable.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewIvClean.setOnClickListener(null);
    viewIvClean = null;
    viewRbSendCard.setOnClickListener(null);
    viewRbSendCard = null;
    viewRbOftenone.setOnClickListener(null);
    viewRbOftenone = null;
    viewRbOftentwo.setOnClickListener(null);
    viewRbOftentwo = null;
    viewRbOftenthree.setOnClickListener(null);
    viewRbOftenthree = null;
    viewRbSendmessage.setOnClickListener(null);
    viewRbSendmessage = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
