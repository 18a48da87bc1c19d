/*
 * Builds a vertical stack in code: the emoticon pager fills the free height, with a 16dp dot row
 * and a 40dp toolbar below it. The view listens to the pager and the toolbar and relays between
 * them. Pager page changes move the dots and highlight the toolbar button of the current set, and
 * toolbar taps move the pager to that set. setAdapter fills both from one EmoticonPageSetAdapter.
 */
package com.mm.michat.chat.ui.emoticons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;

import java.util.List;

import unnamed.EmoticonPageSetAdapter;

/**
 * The emoticon panel of the chat keyboard: the emoticon pager, its page dots and the page-set
 * toolbar, kept in step with each other.
 */
public class SimpleQqGridView extends LinearLayout implements EmoticonsFuncView.EmoticonFuncListener,
        EmoticonsToolBarView.EmoticonToolBarListener {
    protected final EmoticonsFuncView funcView;
    protected final EmoticonsIndicatorView indicatorView;
    protected final QqEmoticonsToolBarView toolBarView;

    public SimpleQqGridView(Context context) {
        this(context, null);
    }

    public SimpleQqGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        funcView = new EmoticonsFuncView(context);
        indicatorView = new EmoticonsIndicatorView(context);
        toolBarView = new QqEmoticonsToolBarView(context);
        // Height 0 with weight 1 makes the pager take whatever height the two fixed rows leave.
        addView(funcView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // dp sizes become pixels through the display density: at density 2.0 the dot row is 32px
        // and the toolbar 80px.
        addView(indicatorView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (16 * density)));
        addView(toolBarView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));
        funcView.setOnIndicatorListener(this);
        toolBarView.setOnToolBarItemClickListener(this);
    }

    public void setAdapter(EmoticonPageSetAdapter adapter) {
        // A null adapter, or one with no page sets, adds no toolbar buttons but is still passed to
        // the pager.
        List<PageSetEntity> sets = adapter == null ? null : adapter.getPageSets();
        if (sets != null) {
            for (PageSetEntity set : sets) {
                toolBarView.addToolBtn(set);
            }
        }
        funcView.setAdapter(adapter);
    }

    @Override
    public void onPageSetSelected(PageSetEntity pageSetEntity) {
        // The toolbar button is matched by the set's uuid.
        toolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    @Override
    public void onIndicatorPage(int position, PageSetEntity pageSetEntity) {
        // The dots jump straight to the position, as opposed to playBy below, which moves from the
        // old position to the new one.
        indicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void onIndicatorPageChanged(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        indicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }

    @Override
    public void onPageSetChanged(PageSetEntity pageSetEntity) {
        // Toolbar taps come back here and move the pager to the tapped set.
        funcView.setCurrentPageSet(pageSetEntity);
    }
}
