/*
 * Binds the views of an OtherUserGiftsActivity2 layout into the activity's fields and sends clicks
 * on the back, search and clean icons to its onViewClicked method. The constructor looks up each
 * view once through the given Finder and source. The binder keeps the three clickable views so
 * that unbind can detach their listeners after the target's fields are cleared, and unbind may run
 * only once.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.OtherUserGiftsActivity2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OtherUserGiftsActivity2Binder<T extends OtherUserGiftsActivity2> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Kept apart from target.ivBack because unbind nulls that field first but still needs the view
   * to remove its listener.
   */
  private View ivBackView;

  private View ivSearchView;

  private View ivCleanView;

  public OtherUserGiftsActivity2Binder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the description names the field and method in
    // the error message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All three icons call the same onViewClicked on the captured target, passing the clicked view
    // as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are not clicked are only looked up and cast to the given class, which throws if
    // the view is missing or of another type.
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
    target.ivClean = finder.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    ivCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSearch = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.vpgift = finder.findRequiredViewAsType(source, R.id.vpgift, "field 'vpgift'", ViewPager.class);
    target.easyrectclerviewGift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerviewGift'", EasyRecyclerView.class);
    target.giftMagicIndicator = finder.findRequiredViewAsType(source, R.id.gift_magic_indicator, "field 'giftMagicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.ivClean = null;
    target.tvSearch = null;
    target.llSearch = null;
    target.vpgift = null;
    target.easyrectclerviewGift = null;
    target.giftMagicIndicator = null;

    // Removing the listeners drops their captured reference to the target, so the views no longer
    // keep the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivCleanView.setOnClickListener(null);
    ivCleanView = null;

    this.target = null;
  }
}
