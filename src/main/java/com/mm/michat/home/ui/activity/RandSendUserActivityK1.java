/*
 * Subclasses RandSendUserActivity with its own layout, hides txtSetSwitch in the header, and
 * replaces the greeting chooser with a ListPopupWindow anchored under spinner_layout. A pick
 * writes the greeting into both the chooser label and the parent's etSayhellow box, and the
 * arrow's rotation follows whether the popup is open.
 */
package com.mm.michat.home.ui.activity;

import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * RandSendUserActivity in the K1 look: the same grid of recommended users, greeting box and send
 * button, with the greeting picked from a drop-down list under the chooser row (its arrow turns
 * while the list is open) and no page title. Extras as RandSendUserActivity.
 */
public class RandSendUserActivityK1 extends RandSendUserActivity {

    public RelativeLayout spinner_layout;
    public TextView tv_choose_content;
    public ImageView iv_arrow;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_randsenduser_k1;
    }

    @Override
    protected void initHeader() {
        // Replaces the parent's header setup without calling super, and only hides the switch.
        txtSetSwitch.setVisibility(View.GONE);
    }

    @Override
    protected void initGreetingChooser() {
        tv_choose_content.setText(GREETINGS[0]);
        // Built once per call and reused on every tap, so its adapter and listeners are set only
        // here.
        final ListPopupWindow popup = new ListPopupWindow(this);
        popup.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, GREETINGS));
        popup.setAnchorView(spinner_layout);
        // Modal, so a touch outside dismisses the popup instead of reaching the views below.
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_choose_content.setText(GREETINGS[position]);
                etSayhellow.setText(GREETINGS[position]);
                // Puts the cursor after the new text.
                etSayhellow.setSelection(etSayhellow.getText().length());
                popup.dismiss();
            }
        });
        // Runs on every dismissal, whether by a pick, an outside touch or back, so the arrow never
        // stays turned.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_arrow.setRotation(0);
            }
        });
        spinner_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_arrow.setRotation(180);
                popup.show();
            }
        });
    }
}
