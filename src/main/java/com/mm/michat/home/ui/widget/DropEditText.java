/*
 * Lays out a number-only EditText and an arrow in a row, with a ListPopupWindow anchored under the
 * whole row. setAdapter supplies the labels shown and, in the same order, the values written on a
 * pick. getText reads the field back trimmed.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;

import java.util.List;

/**
 * A number field with a drop-down: the arrow opens the list of the adapter's labels; picking one
 * puts the matching value into the field. The field can also be typed in.
 */
public class DropEditText extends LinearLayout {
    private final EditText editText;
    private final ImageView arrow;
    private final ListPopupWindow popup;
    /**
     * Values in the labels' order: the label at position i puts values.get(i) in the field. Null
     * until setAdapter is called.
     */
    private List<String> values;

    public DropEditText(Context context) {
        this(context, null);
    }

    public DropEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setSingleLine(true);
        // Width 0 with weight 1 gives the field all the width the arrow leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        arrow = new ImageView(context);
        arrow.setImageResource(android.R.drawable.arrow_down_float);
        // 24dp in pixels for the arrow, e.g. 48 px at density 2.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        addView(arrow, new LayoutParams(size, size));
        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position past the end of values, or no values yet, leaves the field as it is,
                // and the popup still closes.
                if (values != null && position < values.size()) {
                    setText(values.get(position));
                }
                popup.dismiss();
            }
        });
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.show();
            }
        });
    }

    public void setAdapter(BaseAdapter labels, List<String> values) {
        this.values = values;
        popup.setAdapter(labels);
    }

    public void setText(String text) {
        editText.setText(text);
        // Puts the cursor after the new text.
        editText.setSelection(editText.getText().length());
    }

    public String getText() {
        // Trimmed, so a field holding only spaces reads as an empty string.
        return editText.getText().toString().trim();
    }
}
