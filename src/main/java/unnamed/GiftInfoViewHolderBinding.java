/*
 * Fills a gift-wall list row holder with its views: the constructor looks up the gift icon, gift
 * name, gift count, the head layout and three circular avatar images in the row's source and
 * writes each into the holder's fields. Unbind later nulls the same seven fields and forgets the
 * holder, so the pair must be called constructor first, unbind once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.UserGiftWallActivity;

public class GiftInfoViewHolderBinding<T extends UserGiftWallActivity.GiftGridFragment.GiftInfoViewHolder> implements Unbinder {
	protected T target;

	/**
	 * Each lookup is required, so a row layout missing any of these ids fails here rather than
	 * leaving a null field for later code.
	 */
	public GiftInfoViewHolderBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.ivGift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
		target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
		target.tv_giftnum = finder.findRequiredViewAsType(source, R.id.tv_giftnum, "field 'tv_giftnum'", TextView.class);
		target.layout_head = finder.findRequiredViewAsType(source, R.id.layout_head, "field 'layout_head'", RelativeLayout.class);
		target.iv_gift_head1 = finder.findRequiredViewAsType(source, R.id.iv_gift_head1, "field 'iv_gift_head1'", CircleImageView.class);
		target.iv_gift_head2 = finder.findRequiredViewAsType(source, R.id.iv_gift_head2, "field 'iv_gift_head2'", CircleImageView.class);
		target.iv_gift_head3 = finder.findRequiredViewAsType(source, R.id.iv_gift_head3, "field 'iv_gift_head3'", CircleImageView.class);
	}

	@Override public void unbind() {
		T target = this.target;
		// Guards against a double unbind: target is nulled only after all fields are cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.ivGift = null;
		target.tvGiftname = null;
		target.tv_giftnum = null;
		target.layout_head = null;
		target.iv_gift_head1 = null;
		target.iv_gift_head2 = null;
		target.iv_gift_head3 = null;

		this.target = null;
	}
}
