/*
 * Static helpers that style title-bar items and attach the bar to a screen. Backgrounds and text
 * colors are state lists built from three shared color drawables. Attaching inserts the bar as
 * child 0 of a container and gives the content a 48dp top margin so it starts below the bar.
 * applyVisibility later toggles that margin together with the bar's visibility, relying on the
 * content being child 1.
 */
package unnamed;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mm.framework.titlebar.TitleBarView;

public class TitleBarLayouts {
	/**
	 * Shared static instances: every background built by createBackground references these same
	 * three drawables.
	 */
	public static ColorDrawable pressedDrawable = new ColorDrawable(Color.parseColor("#20ffffff"));
	public static ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));
	public static ColorDrawable highlightDrawable = new ColorDrawable(Color.parseColor("#40ffffff"));

	public static StateListDrawable createBackground() {
		// A state list uses the first entry that matches. Pressed therefore wins over selected,
		// and enabled, which most views are, wins over focused; the empty set is the fallback.
		StateListDrawable sld = new StateListDrawable();
		sld.addState(new int[] { android.R.attr.state_pressed }, pressedDrawable);
		sld.addState(new int[] { android.R.attr.state_selected }, highlightDrawable);
		sld.addState(new int[] { android.R.attr.state_enabled }, transparentDrawable);
		sld.addState(new int[] { android.R.attr.state_focused }, highlightDrawable);
		sld.addState(new int[] {}, transparentDrawable);
		return sld;
	}

	public static ColorStateList createTextColor() {
		// Colors pair by index with the states below; the empty state comes last, which makes
		// white the default.
		int[] colors = new int[] { Color.parseColor("#20ffffff"), Color.parseColor("#40ffffff"), Color.parseColor("#40ffffff"), Color.WHITE };
		int[][] states = new int[4][];
		states[0] = new int[] { android.R.attr.state_pressed };
		states[1] = new int[] { android.R.attr.state_focused };
		states[2] = new int[] { android.R.attr.state_selected };
		states[3] = new int[] {};
		ColorStateList Color = new ColorStateList(states, colors);
		return Color;
	}

	public static void applyVisibility(View contentView, TitleBarView titleBar, int newVisibility) {
		DisplayMetrics dm = titleBar.getContext().getResources().getDisplayMetrics();
		// 48dp in pixels, for example 144px at density 3.0.
		final int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, dm);

		// setMargins(int left, int top, int right, int bottom)
		if (newVisibility == View.GONE) {
			// Hiding removes the margin so the content moves up into the bar's space; showing
			// restores it.
			setChildTopMargin(contentView, 0);
			titleBar.setVisibility(View.GONE);
		} else {
			setChildTopMargin(contentView, height);
			titleBar.setVisibility(View.VISIBLE);
		}
	}

	public static void addToActivity(TitleBarView titleBar, Activity activity) {
		// Needs the activity's content view already set, since child 0 is read before the bar is
		// inserted. Afterwards the bar is child 0 and the content is child 1.
		FrameLayout viewParent = (FrameLayout) activity.findViewById(android.R.id.content);
		// 内容区域下移标题栏的高度
		View contentView = viewParent.getChildAt(0);

		((FrameLayout.LayoutParams) contentView.getLayoutParams()).setMargins(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, titleBar.getContext().getResources().getDisplayMetrics()), 0, 0);

		viewParent.addView(titleBar, 0);
	}
	
	public static void addToParent(TitleBarView titleBar, View parent) {
		// LinearLayout 直接加在最前面，其他布局需要把内容下移
		if (parent instanceof LinearLayout) {
			LinearLayout p = (LinearLayout) parent;
			p.addView(titleBar, 0);
		} else {
			ViewGroup p = (ViewGroup) parent;
			p.addView(titleBar, 0);

			// Only shift when content existed before the bar was added; child 1 is the former
			// first child.
			if (p.getChildCount() > 1) {
				// 将原来的内容向下移动titlebar的高度
				int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, titleBar.getContext().getResources().getDisplayMetrics());
				setChildTopMargin(parent, height);
			}
		}
	}
	
	/**
	 * 将除了titleBar之外的内容 topmargin设置为指定高度
	 */
	private static void setChildTopMargin(View contentParent, int height) {
		// Child 1 is the first child after the bar at index 0. Params of other layout types are
		// left unchanged, and a parent with fewer than two children fails here.
		View contentView = ((ViewGroup) contentParent).getChildAt(1);
		if (contentView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
			((FrameLayout.LayoutParams) contentView.getLayoutParams()).setMargins(0, height, 0, 0);
		} else if (contentView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			((RelativeLayout.LayoutParams) contentView.getLayoutParams()).setMargins(0, height, 0, 0);
		} else if (contentView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
			((FrameLayout.LayoutParams) contentView.getLayoutParams()).setMargins(0, height, 0, 0);
		}
	}
}
