/*
 * Builds a bottom sheet of choices entirely in code. Call builder (or init, or create) first,
 * because setTitle, setCancelable and the like touch the views and the dialog it creates. Items
 * are only recorded by addSheetItem and are turned into views when show runs, so items may be
 * added in any order with the other setters. show rebuilds the rows each time, and a tap on a row
 * calls that item's listener with its 1-based position and then closes the sheet.
 */
package com.mm.framework.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of choices rising from the bottom of the screen: an optional title, the added items in
 * order, and a separate "取消" button. Tapping an item closes the sheet and calls its listener with
 * the item's number, counted from 1 in the order the items were added; cancel only closes it.
 */
public class ActionSheetDialog {

    /**
     * Each colour holds its hex text, which show turns into a colour with Color.parseColor.
     */
    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E"), BLAK("#333333");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public interface SheetClickListener {
        void onClick(int which);
    }

    /**
     * Adds nothing to SheetClickListener, so either type can be passed to addSheetItem.
     */
    public interface OnSheetItemClickListener extends SheetClickListener {
    }

    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final SheetClickListener listener;

        SheetItem(String name, SheetItemColor color, SheetClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout itemsLayout;
    private TextView titleView;
    private final List<SheetItem> sheetItems = new ArrayList<>();
    /**
     * Null means each item uses its own colour. Once set, it wins over every item's colour.
     */
    private Integer itemTextColor;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /** Builds the (still empty) sheet; the other setters are called on what this returns. */
    public ActionSheetDialog builder() {
        float density = context.getResources().getDisplayMetrics().density;
        int margin = (int) (8 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(margin, margin, margin, margin);

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        // The title and items share one white box with rounded corners. Cancel gets its own box
        // below it, separated by a margin.
        sheet.setBackground(roundedWhite(density));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#8F8F8F"));
        titleView.setTextSize(13);
        titleView.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);
        titleView.setVisibility(View.GONE);
        sheet.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The items sit in a ScrollView, so a long list can scroll instead of pushing the sheet
        // off screen.
        ScrollView scroll = new ScrollView(context);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(itemsLayout);
        sheet.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(sheet, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = itemView("取消", Color.parseColor("#037BFF"), density);
        cancel.setBackground(roundedWhite(density));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the dialog field when clicked, so it closes whichever dialog the latest
                // builder call made.
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = margin;
        root.addView(cancel, cancelParams);

        dialog = new Dialog(context);
        // Android requires window features to be requested before setContentView, so this order
        // must stay.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // With a transparent window, the rounded boxes and the margins around them show;
            // otherwise the window's own background would fill behind them.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            // The sheet takes the full screen width at the bottom, and its height follows its
            // content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    private GradientDrawable roundedWhite(float density) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(10 * density);
        return drawable;
    }

    private TextView itemView(String text, int color, float density) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextColor(color);
        item.setTextSize(18);
        item.setGravity(Gravity.CENTER);
        item.setMinHeight((int) (50 * density));
        return item;
    }

    public ActionSheetDialog setTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    public ActionSheetDialog setTitleVisible(boolean visible) {
        // Makes the title visible only when it has text. A hidden title with empty text stays
        // hidden.
        titleView.setVisibility(visible && titleView.getText().length() > 0 ? View.VISIBLE : View.GONE);
        return this;
    }

    public ActionSheetDialog setTitleColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** Colour for every item's text, in place of the colour each item was added with. */
    public ActionSheetDialog setItemTextColor(int color) {
        itemTextColor = color;
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, SheetClickListener listener) {
        // Only recorded here. The item's row is created in show.
        sheetItems.add(new SheetItem(strItem, color, listener));
        return this;
    }

    // The callers use these other names for the same steps.
    public ActionSheetDialog init() { return builder(); }

    public ActionSheetDialog create() { return builder(); }

    public ActionSheetDialog isTitleShow(boolean show) { return setTitleVisible(show); }

    public ActionSheetDialog isCancelable(boolean cancel) { return setCancelable(cancel); }

    public ActionSheetDialog setTextColor(int color) { return setItemTextColor(color); }

    public ActionSheetDialog addItem(String strItem, SheetItemColor color, SheetClickListener listener) { return addSheetItem(strItem, color, listener); }

    public void show() {
        float density = context.getResources().getDisplayMetrics().density;
        // Clears rows from an earlier show, so showing twice does not duplicate them.
        itemsLayout.removeAllViews();
        for (int i = 0; i < sheetItems.size(); i++) {
            final SheetItem sheetItem = sheetItems.get(i);
            // Numbers start at 1 in the order items were added. For example, the third item added
            // reports 3.
            final int which = i + 1;
            // A divider goes above every item except the first, and above the first too when a
            // title is visible. For example, a title with two items gives two dividers, and no
            // title with two items gives one.
            if (i > 0 || titleView.getVisibility() == View.VISIBLE) {
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#E5E5E5"));
                itemsLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            // Colour precedence is setItemTextColor, then the item's own colour, then Blue when
            // the item has none.
            int color = itemTextColor != null ? itemTextColor
                    : Color.parseColor((sheetItem.color == null ? SheetItemColor.Blue : sheetItem.color).getName());
            TextView item = itemView(sheetItem.name, color, density);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sheetItem.listener != null) {
                        sheetItem.listener.onClick(which);
                    }
                    // The listener runs before the sheet closes. An item without a listener only
                    // closes the sheet.
                    dialog.dismiss();
                }
            });
            itemsLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.show();
    }
}
