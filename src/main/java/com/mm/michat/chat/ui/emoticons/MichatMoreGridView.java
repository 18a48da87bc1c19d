/*
 * A fixed four-column grid of function entries, built in the constructor. Six FunctionItems, each
 * a label and an icon, are handed in a set order to FunctionGridAdapter, which draws the cells and
 * runs the tapped one. The transparent selector removes the default press highlight.
 */
package com.mm.michat.chat.ui.emoticons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.mm.michat.R;

import java.util.ArrayList;

import unnamed.FunctionGridAdapter;
import unnamed.FunctionItem;

/**
 * The "more" panel of the chat keyboard: a grid of chat functions (photos, camera, location, dice,
 * rock-paper-scissors …); FunctionGridAdapter runs the one tapped.
 */
public class MichatMoreGridView extends GridView {

    public MichatMoreGridView(Context context) {
        this(context, null);
    }

    public MichatMoreGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(4);
        setSelector(android.R.color.transparent);
        ArrayList<FunctionItem> items = new ArrayList<>();
        // The order here is the cell order, four per row: the first four fill row one and the last
        // two start row two.
        items.add(new FunctionItem("本地照片", R.drawable.chat_photo_icon));
        items.add(new FunctionItem("拍摄照片", R.drawable.chat_photo_icon));
        items.add(new FunctionItem("位置", R.drawable.chat_photo_icon));
        items.add(new FunctionItem("礼物", R.drawable.chat_sendgifts_icon));
        items.add(new FunctionItem("骰子", R.drawable.chat_photo_icon));
        items.add(new FunctionItem("猜拳", R.drawable.chat_photo_icon));
        setAdapter(new FunctionGridAdapter(context, items));
    }
}
