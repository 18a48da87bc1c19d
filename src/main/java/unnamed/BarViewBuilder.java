package unnamed;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.titlebar.TitleBarView;
import com.mm.framework.titlebar.barHelper.BarPosition;

/**
 * Turns item data into a BarItem whose view carries the slot id, the layout rules of its side and
 * a click that goes to the title bar's listener.
 */
public class BarViewBuilder {

	public BarItem build(final TitleBarView titleBarView, final BarItemData data) {
		BarItem item;
		switch (data.type) {
		case TImageView:
			item = new BarItem(titleBarView) {
				ImageView view;

				@Override
				protected void initView() {
					view = new ImageView(context);
					view.setScaleType(ImageView.ScaleType.CENTER);
					view.setImageResource(((ImageBarItemData) data).src);
					finish(this, view);
				}

				@Override
				protected int getWidth() {
					return dp(titleBarView, 48);
				}

				@Override
				protected View getItemView() {
					return view;
				}
			};
			break;
		case TMainSubText:
			item = new BarItem(titleBarView) {
				LinearLayout view;

				@Override
				protected void initView() {
					SubTextBarItemData sub = (SubTextBarItemData) data;
					view = new LinearLayout(context);
					view.setOrientation(LinearLayout.VERTICAL);
					view.setGravity(Gravity.CENTER);
					TextView main = new TextView(context);
					main.setText(sub.mainText);
					main.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TitleBarConfig.VALUE_16);
					TextView small = new TextView(context);
					small.setText(sub.subText);
					small.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TitleBarConfig.VALUE_10);
					if (sub.textColor != 0) {
						main.setTextColor(sub.textColor);
						small.setTextColor(sub.textColor);
					}
					view.addView(main);
					view.addView(small);
					finish(this, view);
				}

				@Override
				protected int getWidth() {
					return LinearLayout.LayoutParams.WRAP_CONTENT;
				}

				@Override
				protected View getItemView() {
					return view;
				}
			};
			break;
		case TCustomView:
			item = new BarItem(titleBarView) {
				@Override
				protected void initView() {
					finish(this, ((CustomViewBarItemData) data).view);
				}

				@Override
				protected int getWidth() {
					return LinearLayout.LayoutParams.WRAP_CONTENT;
				}

				@Override
				protected View getItemView() {
					return ((CustomViewBarItemData) data).view;
				}
			};
			break;
		default:
			// TTextView and TBackText: a single line of text; the center title is larger.
			item = new BarItem(titleBarView) {
				TextView view;

				@Override
				protected void initView() {
					TextBarItemData text = (TextBarItemData) data;
					view = new TextView(context);
					view.setText(text.text);
					view.setGravity(Gravity.CENTER);
					view.setSingleLine(true);
					view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, position == BarPosition.Center ? TitleBarConfig.VALUE_18A : TitleBarConfig.VALUE_16);
					view.setTextColor(text.textColor != 0 ? text.textColor : Color.parseColor("#333333"));
					int pad = dp(titleBarView, TitleBarConfig.VALUE_10);
					view.setPadding(pad, 0, pad, 0);
					finish(this, view);
				}

				@Override
				protected int getWidth() {
					return LinearLayout.LayoutParams.WRAP_CONTENT;
				}

				@Override
				protected View getItemView() {
					return view;
				}
			};
			break;
		}
		item.id = data.id;
		item.position = data.position;
		item.type = data.type;
		item.enabled = data.enabled;
		return item;
	}

	/**
	 * Gives the built view its slot id, background, layout params of its side and the click that
	 * reaches the bar's listener.
	 */
	private void finish(final BarItem item, View view) {
		view.setId(item.id);
		view.setEnabled(item.enabled);
		if (item.type != com.mm.framework.titlebar.barHelper.BarType.TCustomView) {
			view.setBackgroundDrawable(item.background);
		}
		switch (item.position) {
		case Left:
			view.setLayoutParams(item.leftLayoutParams());
			break;
		case Right:
			view.setLayoutParams(item.rightLayoutParams());
			break;
		default:
			view.setLayoutParams(item.centerLayoutParams());
			break;
		}
		final TitleBarView bar = item.titleBarView;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bar.dispatchClick(v.getId());
			}
		});
	}

	private static int dp(TitleBarView bar, int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, bar.getContext().getResources().getDisplayMetrics());
	}
}
