/*
 * Once inflation finishes, collects every RadioButton under it at any depth and gives each the
 * same listener. A button becoming checked calls check, which sets all buttons from one id.
 * Buttons added after inflation are not tracked.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A radio group whose RadioButtons may sit anywhere inside it (each product card nests its
 * button in its own layout): checking one unchecks all the others.
 */
public class MyRadioGroup extends LinearLayout {
    private final List<RadioButton> buttons = new ArrayList<>();
    private int checkedId = View.NO_ID;
    /**
     * True while check is setting buttons, so the listener ignores the changes check itself
     * causes.
     */
    private boolean settling;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (settling || !isChecked) {
                return;
            }
            check(button.getId());
        }
    };

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        collect(this);
    }

    private void collect(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton button = (RadioButton) child;
                buttons.add(button);
                // This replaces any checked-change listener the button already had.
                button.setOnCheckedChangeListener(childListener);
                if (button.isChecked()) {
                    // If several buttons are checked in the layout, the last one in traversal
                    // order sets checkedId.
                    checkedId = button.getId();
                }
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child);
            }
        }
    }

    /** Checks the button with this id and unchecks every other one. */
    public void check(int id) {
        settling = true;
        for (RadioButton button : buttons) {
            // Buttons sharing the id all end up checked; an id that matches none unchecks every
            // button and is still stored.
            button.setChecked(button.getId() == id);
        }
        settling = false;
        checkedId = id;
    }

    public int getCheckedRadioButtonId() {
        // NO_ID until a button is checked or check is called.
        return checkedId;
    }
}
