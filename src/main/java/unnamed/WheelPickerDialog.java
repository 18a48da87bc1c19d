/*
 * Builds its whole layout in code in the constructor: a header row with the two buttons, a
 * one-pixel line and a NumberPicker whose values are the option indices shown with the option
 * texts. The setters change views straight away, except gravity and size, which are stored and
 * applied to the window by show. Tapping "确定" dismisses the dialog and reports the wheel's current
 * index and text.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

/**
 * A one-column option picker: a header with "取消" and "确定" over a wheel of the given options.
 * "确定" reports the selected index and text to the select listener. Colours, size, padding and
 * gravity are set by PickerDialogFactory before it is shown.
 */
public class WheelPickerDialog {

    public interface OnSelectListener {
        void onSelect(int index, String item);
    }

    private final Activity activity;
    private final String[] items;
    private final Dialog dialog;
    private final LinearLayout root;
    private final LinearLayout header;
    private final TextView cancelView;
    private final TextView submitView;
    private final View topLine;
    private final NumberPicker wheel;
    private OnSelectListener onSelectListener;
    /**
     * These defaults give a full-width, content-high dialog at the bottom of the screen unless
     * setSize or setGravity change them.
     */
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int gravity = Gravity.BOTTOM;

    public WheelPickerDialog(Activity activity, String[] items) {
        this.activity = activity;
        this.items = items;
        dialog = new Dialog(activity);
        // Must run before setContentView, which a window feature request has to precede.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        cancelView = headerButton("取消");
        submitView = headerButton("确定");
        View space = new View(activity);
        header.addView(cancelView);
        // The weighted empty view takes the free width, pushing "确定" to the right edge.
        header.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        header.addView(submitView);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        topLine = new View(activity);
        topLine.setBackgroundColor(Color.LTGRAY);
        // The line is 1 pixel high, not 1 dp.
        root.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        wheel = new NumberPicker(activity);
        wheel.setMinValue(0);
        // The values run 0..length-1; with no items the range is 0..0.
        wheel.setMaxValue(Math.max(0, items.length - 1));
        // Null is passed for an empty array because the displayed values must cover every value in
        // the range.
        wheel.setDisplayedValues(items.length == 0 ? null : items);
        // Keeps the picker's text field from taking focus, so the wheel cannot be typed into and
        // opens no keyboard.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Zero height with weight 1 gives the wheel whatever height is left under the header when
        // the dialog height is fixed.
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                int index = wheel.getValue();
                // The bounds check covers an empty item list, where value 0 has no text; without a
                // listener the tap only closes the dialog.
                if (onSelectListener != null && index < items.length) {
                    onSelectListener.onSelect(index, items[index]);
                }
            }
        });
        dialog.setContentView(root);
    }

    private TextView headerButton(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(16);
        // 12 dp converted to pixels: at a density of 3 this is 36 px on every side.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setDividerConfig(WheelView.DividerConfig config) {
        // A null or hidden config leaves the line colour unchanged.
        if (config != null && config.isVisible()) {
            topLine.setBackgroundColor(config.getColor());
        }
    }

    /** Colour of the line under the header. */
    public void setTopLineColor(int color) {
        topLine.setBackgroundColor(color);
    }

    /** Colour of the "取消" text. */
    public void setCancelTextColor(int color) {
        cancelView.setTextColor(color);
    }

    /** Colour of the "确定" text. */
    public void setSubmitTextColor(int color) {
        submitView.setTextColor(color);
    }

    /** Background colour of the header. */
    public void setTopBackgroundColor(int color) {
        header.setBackgroundColor(color);
    }

    /** Colour of the selected option's text (the wheel's own text field). */
    public void setTextColor(int color) {
        // Only direct TextView children of the picker are coloured; the option rows the picker
        // draws itself keep their colour.
        for (int i = 0; i < wheel.getChildCount(); i++) {
            View child = wheel.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            }
        }
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setPadding(int padding) {
        // No top padding, so the header stays flush with the top edge.
        root.setPadding(padding, 0, padding, padding);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    /** Off: the wheel stops at the first and last option instead of wrapping round. */
    public void setCycleDisable(boolean disable) {
        wheel.setWrapSelectorWheel(!disable);
    }

    public void setSelectedIndex(int index) {
        // An out-of-range index is ignored and the wheel keeps its value.
        if (index >= 0 && index < items.length) {
            wheel.setValue(index);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    public void show() {
        // Gravity and size are set after show, once the window is in use; calling setGravity or
        // setSize later takes effect at the next show. For example, setSize(MATCH_PARENT, 600)
        // gives a full-width window 600 px high.
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
            window.setLayout(width, height);
        }
    }
}
