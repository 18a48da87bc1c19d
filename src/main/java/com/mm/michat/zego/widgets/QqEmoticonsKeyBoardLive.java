/*
 * Reuses QqEmoticonsKeyBoardBase, passing the live layout to its constructor; the public fields
 * are filled by the matching view binder. setAdapter must run after lyKvml already holds its
 * grids, because only the grids present at that moment receive the adapter.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.michat.R;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsKeyBoardBase;
import com.mm.michat.chat.ui.emoticons.SimpleQqGridView;

import unnamed.ActivityUtil;
import unnamed.EmoticonPageSetAdapter;

/**
 * The live-room variant of the chat keyboard (QqEmoticonsKeyBoard): a text line with emoticon and
 * send buttons (ll_right_layout), the row of picture / call / gift / quick-reply buttons and the
 * emoticon panel (ly_kvml). It has no press-to-talk button: btn_voice closes the panels and goes
 * back to typing.
 */
public class QqEmoticonsKeyBoardLive extends QqEmoticonsKeyBoardBase {
    public LinearLayout llRightLayout;
    public ImageView btnSendgifts;
    public ImageView btnCallAudio;

    public QqEmoticonsKeyBoardLive(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.view_keyboard_qq_live);
    }

    /** The emoticon pages of the emoticon panel. */
    public void setAdapter(EmoticonPageSetAdapter adapter) {
        // Kept in the base field pageSetAdapter as well as handed to each grid.
        this.pageSetAdapter = adapter;
        // Walks the direct children of lyKvml only; any child that is not a SimpleQqGridView is
        // skipped.
        for (int i = 0; i < lyKvml.getChildCount(); i++) {
            View child = lyKvml.getChildAt(i);
            if (child instanceof SimpleQqGridView) {
                ((SimpleQqGridView) child).setAdapter(adapter);
            }
        }
    }

    public void btn_voice() {
        // Every function panel is closed first, then the soft keyboard is opened on etChat.
        lyKvml.hideAllFuncView();
        ActivityUtil.showSoftKeyboard(etChat);
    }
}
