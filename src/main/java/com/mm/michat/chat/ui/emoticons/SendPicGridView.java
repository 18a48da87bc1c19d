/*
 * A four-column grid with two fixed entries built in the constructor, drawn and run by
 * FunctionGridAdapter. The transparent selector hides the default press highlight.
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
 * The picture panel of the chat keyboard: pick a photo from the gallery or take one with the
 * camera (FunctionGridAdapter runs the one tapped).
 */
public class SendPicGridView extends GridView {

    public SendPicGridView(Context context) {
        this(context, null);
    }

    public SendPicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(4);
        setSelector(android.R.color.transparent);
        ArrayList<FunctionItem> items = new ArrayList<>();
        // These are the same labels and icon as the first two cells of MichatMoreGridView.
        items.add(new FunctionItem("本地照片", R.drawable.chat_photo_icon));
        items.add(new FunctionItem("拍摄照片", R.drawable.chat_photo_icon));
        setAdapter(new FunctionGridAdapter(context, items));
    }
}
