/*
 * The two shorter constructors chain into the three-argument one, so every way of creating the
 * list gets the same reversed layout manager and no item animator.
 */
package com.mm.michat.chat.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The message list of a chat: a vertical RecyclerView laid out from the bottom, since the chat
 * adapters keep the newest message first; the newest message sits at the bottom.
 */
public class MessageListView extends RecyclerView {

    public MessageListView(Context context) {
        this(context, null);
    }

    public MessageListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The third argument reverses the layout, so adapter position 0 is drawn at the bottom and
        // the list fills from the bottom up.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
        // Null turns off change animations, so inserted or updated messages appear at once.
        setItemAnimator(null);
    }
}
