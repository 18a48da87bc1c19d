/*
 * Gives SessionListFragment a different layout resource, fragment_conversation_k1, and declares
 * the extra views that layout carries. All list loading and behaviour come unchanged from the
 * parent.
 */
package com.mm.michat.home.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * The K1 variant of SessionListFragment (消息): the same session list, with its own title bar, unread
 * count and label row. Nothing the app starts opens this variant.
 */
public class ConversationFragmentK1 extends SessionListFragment {
    /**
     * No code in this class reads these view fields; getContentView is the only behaviour this
     * class changes.
     */
    public RecyclerView recycler_view_label;
    public ImageView ivStatusbg;
    public TextView singletitle;
    public TextView tvUnreader;

    @Override
    public int getContentView() {
        return R.layout.fragment_conversation_k1;
    }
}
