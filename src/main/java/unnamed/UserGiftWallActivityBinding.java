/*
 * Binds the user gift wall screen to its layout: the constructor stores the view pager, tab
 * indicator, money text, title text and money info row on the activity, and hooks the title back
 * button to the activity's onViewClicked through a debounced listener. The back button itself is
 * not stored on the activity; this binding keeps it so that unbind can remove its listener after
 * clearing the activity's fields.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.UserGiftWallActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UserGiftWallActivityBinding<T extends UserGiftWallActivity> implements Unbinder {
	protected T target;

	/**
	 * Held only so unbind can detach the click listener from the back button.
	 */
	private View goBackView;

	public UserGiftWallActivityBinding(final T target, Finder finder, Object source) {
		this.target = target;

		target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
		target.conver_magic_indicator = finder.findRequiredViewAsType(source, R.id.conver_magic_indicator, "field 'conver_magic_indicator'", MagicIndicator.class);
		target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
		target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
		target.ll_moneyinfo = finder.findRequiredViewAsType(source, R.id.ll_moneyinfo, "field 'll_moneyinfo'", LinearLayout.class);
		// Only a click handler is bound for the back button; the activity gets no field for it.
		View view = finder.findRequiredView(source, R.id.iv_title_goback, "method 'onViewClicked'");
		goBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override public void unbind() {
		T target = this.target;
		// Unbind may run once; afterwards target is null and a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.viewPager = null;
		target.conver_magic_indicator = null;
		target.tvMoney = null;
		target.tv_title = null;
		target.ll_moneyinfo = null;

		// Removing the listener stops back clicks from calling into the activity after it has been
		// unbound.
		goBackView.setOnClickListener(null);
		goBackView = null;

		this.target = null;
	}
}
