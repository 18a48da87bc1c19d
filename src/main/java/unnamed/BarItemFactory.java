/*
 * Builds item descriptions for the title bar. Each create method fills the fields for its kind,
 * then asks BarIdResolver for the next free slot id on the chosen side and returns null when that
 * side is full. Slot ids are judged by views already in the title bar, so creating two items
 * before adding the first yields the same id twice.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.mm.framework.titlebar.TitleBarView;
import com.mm.framework.titlebar.barHelper.BarPosition;
import com.mm.framework.titlebar.barHelper.BarType;

public class BarItemFactory {
	private Context context = null;
	private TitleBarView titleBarView;

	public BarItemFactory(final TitleBarView titleBarView) {
		this.context = titleBarView.getContext();
		this.titleBarView = titleBarView;
	}

	public TextBarItemData createText(BarPosition pos, String text, int id, boolean backText, boolean enabled) {
		TextBarItemData tbid = new TextBarItemData();
		// A color resource id of 0 keeps the data's default text color; any other value is looked
		// up as a color resource.
		if (id != 0) {
			tbid.textColor = this.context.getResources().getColor(id);
		}
		tbid.text = text;
		tbid.backText = backText;
		tbid.enabled = enabled;
		tbid.position = pos;

		// backText selects the back-text type; otherwise the item is plain text.
		if (backText) {
			tbid.type = BarType.TBackText;
		} else {
			tbid.type = BarType.TTextView;
		}

		// Fields are filled before the slot check, but when it returns -1 the whole object is
		// dropped and null is returned.
		int resId = resolveId(pos);
		if (resId == -1) {
			return null;
		}

		tbid.id = resId;
		return tbid;
	}

	public ImageBarItemData createImage(BarPosition pos, int src) {
		ImageBarItemData ibid = new ImageBarItemData();
		ibid.type = BarType.TImageView;
		ibid.src = src;
		ibid.position = pos;
		int resId = resolveId(pos);
		if (resId == -1) {
			return null;
		}

		ibid.id = resId;
		return ibid;
	}

	public CustomViewBarItemData createCustomView(BarPosition pos, View customView) {
		CustomViewBarItemData cvbi = new CustomViewBarItemData();
		cvbi.type = BarType.TCustomView;
		cvbi.view = customView;
		cvbi.position = pos;
		int resId = resolveId(pos);
		if (resId == -1) {
			return null;
		}
		
		cvbi.id = resId;
		return cvbi;
	}

	public SubTextBarItemData createSubText(BarPosition pos, String mainText, String subText, int id) {
		// This overload creates the item disabled.
		return createSubText(pos, mainText, subText, id, false);
	}

	public SubTextBarItemData createSubText(BarPosition pos, String mainText, String subText, int id, boolean enabled) {
		SubTextBarItemData tbsd = new SubTextBarItemData();
		tbsd.type = BarType.TMainSubText;
		tbsd.mainText = mainText;
		tbsd.subText = subText;
		tbsd.enabled = enabled;
		tbsd.position = pos;
		if (id != 0) {
			tbsd.textColor = this.context.getResources().getColor(id);
		}

		int resId = resolveId(pos);
		if (resId == -1) {
			return null;
		}

		tbsd.id = resId;
		return tbsd;
	}

	/**
	 * 每次create的时候找一下可以用的ID
	 * 
	 * @return -1不成功
	 */
	public int resolveId(BarPosition pos) {
		// For Center the resolver returns the center id even when a center view exists, so only
		// the sides can yield -1.
		int id = -1;

		switch (pos) {
		case Left:
			id = BarIdResolver.resolve(titleBarView, BarPosition.Left);
			break;

		case Center:
			id = BarIdResolver.resolve(titleBarView, BarPosition.Center);
			break;

		case Right:
			id = BarIdResolver.resolve(titleBarView, BarPosition.Right);
			break;

		default:
			break;
		}

		return id;
	}
}
