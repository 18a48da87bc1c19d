/*
 * Binds the views of a gift-count dialog layout onto fields of a ChooseGiftCountDialog target, and
 * routes clicks on three of them to the target's onViewClicked. The constructor looks up each
 * required view by id in source through Finder and stores it on the target. It also keeps the
 * three clickable views in private fields so unbind can detach their listeners. unbind nulls every
 * bound field, clears the listeners and then drops target, so a second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SquareImageView;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.home.ui.fragment.ChooseGiftCountDialog;
import com.mm.michat.home.ui.widget.DropEditText;
import com.mm.michat.widget.OvalImageView;
import com.mm.michat.widget.RoundLayout;

public class ChooseGiftCountDialogBinding<T extends ChooseGiftCountDialog> implements Unbinder {
  /**
   * Held so unbind can reach the target's fields; it is set to null at the end of unbind, and that
   * null is what marks the bindings as already cleared.
   */
  protected T target;

  /**
   * ivCloseView, dropEditView and rbCommitsendView keep the raw clickable views so unbind can
   * still remove their listeners after the target's own fields have been nulled.
   */
  private View ivCloseView;

  private View dropEditView;

  private View rbCommitsendView;

  public ChooseGiftCountDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.llBggift = finder.findRequiredViewAsType(source, R.id.ll_bggift, "field 'llBggift'", RelativeLayout.class);
    // findRequiredView is used here instead of findRequiredViewAsType because the untyped view is
    // needed both for the listener and for ivCloseView. castView then checks it against ImageView,
    // and the message names both the field and the method, so a missing id reports both.
    View view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been handled. The anonymous listener captures the final target, which is why unbind
    // removes it again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sivGiftpic = finder.findRequiredViewAsType(source, R.id.siv_giftpic, "field 'sivGiftpic'", SquareImageView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.tvGifthint = finder.findRequiredViewAsType(source, R.id.tv_gifthint, "field 'tvGifthint'", TextView.class);
    target.tvGiftprice = finder.findRequiredViewAsType(source, R.id.tv_giftprice, "field 'tvGiftprice'", TextView.class);
    // This follows the same lookup, store and listener steps as iv_close. All three clickable
    // views share onViewClicked, which receives the clicked View to tell them apart.
    view = finder.findRequiredView(source, R.id.drop_edit, "field 'dropEdit' and method 'onViewClicked'");
    target.dropEdit = finder.castView(view, R.id.drop_edit, "field 'dropEdit'", DropEditText.class);
    dropEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_commitsend, "field 'rbCommitsend' and method 'onViewClicked'");
    target.rbCommitsend = finder.castView(view, R.id.rb_commitsend, "field 'rbCommitsend'", RoundButton.class);
    rbCommitsendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining lookups bind views without listeners. A missing id or a wrong type throws from
    // the constructor, leaving the earlier fields and listeners already set.
    target.imgSpecGiftBg = finder.findRequiredViewAsType(source, R.id.img_spec_gift_bg, "field 'imgSpecGiftBg'", OvalImageView.class);
    target.imgHead1 = finder.findRequiredViewAsType(source, R.id.img_head1, "field 'imgHead1'", CircleImageView.class);
    target.imgHead2 = finder.findRequiredViewAsType(source, R.id.img_head2, "field 'imgHead2'", CircleImageView.class);
    target.specGiftLayout = finder.findRequiredViewAsType(source, R.id.spec_gift_layout, "field 'specGiftLayout'", FrameLayout.class);
    target.normalGiftRoundLayout = finder.findRequiredViewAsType(source, R.id.normal_gift_round_layout, "field 'normalGiftRoundLayout'", RoundLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so calling it twice is an error rather than a
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBggift = null;
    target.iv_close = null;
    target.sivGiftpic = null;
    target.tvGiftname = null;
    target.tvGifthint = null;
    target.tvGiftprice = null;
    target.dropEdit = null;
    target.rbCommitsend = null;
    target.imgSpecGiftBg = null;
    target.imgHead1 = null;
    target.imgHead2 = null;
    target.specGiftLayout = null;
    target.normalGiftRoundLayout = null;

    // Listeners are removed through the private copies because the target fields are already null.
    // Each listener holds target, so leaving one in place would keep target reachable from its
    // view.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    dropEditView.setOnClickListener(null);
    dropEditView = null;
    rbCommitsendView.setOnClickListener(null);
    rbCommitsendView = null;

    // Clearing target last makes any later unbind call fail the check above.
    this.target = null;
  }
}
