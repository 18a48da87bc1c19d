/*
 * Assigns a SendGiftBottomFragment's gift pager and its LinearLayout from the source when
 * constructed, and nulls both fields on unbind.
 */
package unnamed;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager2;
import com.mm.michat.home.ui.fragment.SendGiftBottomFragment;

public class SendGiftBottomFragmentBinding<T extends SendGiftBottomFragment> implements Unbinder {
  protected T target;

  public SendGiftBottomFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.sendGiftView = finder.findRequiredViewAsType(source, R.id.sendGiftView, "field 'sendGiftView'", SendGiftsViewPager2.class);
    target.layoutSendGiftView = finder.findRequiredViewAsType(source, R.id.layoutSendGiftView, "field 'layoutSendGiftView'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sendGiftView = null;
    target.layoutSendGiftView = null;

    // Clearing target last makes any later unbind throw instead of repeating the work.
    this.target = null;
  }
}
