/*
 * Maps the pager's flat page positions back to page sets. The adapter's sets lie end to end, so
 * each set starts at the sum of the page counts of the sets before it. setAdapter resets the
 * position to 0 and announces the first set. Each onPageSelected compares the new position with
 * the stored previous one and reports either a switch to another set or a move within the same
 * set; setCurrentPageSet goes the other way, from a set to its first position. Each event is sent
 * under every one of the listener's names.
 */
package com.mm.michat.chat.ui.keyboard.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;

import java.util.List;

import unnamed.EmoticonPageSetAdapter;

/**
 * The pager of the emoticon panel. Its adapter lays the pages of every page set one after another;
 * when the user swipes, the listener learns which set is shown (to select its toolbar button) and
 * which page of the set (to move the page indicator).
 */
public class EmoticonsFuncView extends ViewPager {

    /**
     * Hosts of the panel. Hosts name these callbacks differently, so every form is declared here
     * with an empty default and the pager calls each form: a host overrides the form it uses.
     */
    public interface EmoticonFuncListener {
        /** A page of another page set is now shown: select its toolbar button. */
        default void onPageSetSelected(PageSetEntity pageSetEntity) {
        }

        default void onToolBarPageSelected(PageSetEntity pageSetEntity) {
        }

        /** The indicator is to show position (page within the set) of the set. */
        default void onIndicatorPage(int position, PageSetEntity pageSetEntity) {
        }

        default void onPageChanged(int position, PageSetEntity pageSetEntity) {
        }

        default void onPageIndicatorChanged(int position, PageSetEntity pageSetEntity) {
        }

        default void onIndicatorPageChanged(int position, PageSetEntity pageSetEntity) {
        }

        /** The indicator moves from oldPosition to newPosition within the set. */
        default void onIndicatorPageChanged(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        }

        default void onPageScrolled(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        }

        default void onPageIndicatorSelected(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        }

        default void onIndicatorPageSwitched(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        }
    }

    /**
     * The adapter's page sets, in order, define the position layout that checkPageChange and
     * getPageSetStartPosition use.
     */
    protected EmoticonPageSetAdapter mPageSetAdapter;
    /**
     * The previously selected pager position; it is updated only after checkPageChange has
     * compared against it.
     */
    protected int mCurrentPagePosition;
    private EmoticonFuncListener mListener;

    public EmoticonsFuncView(Context context) {
        this(context, null);
    }

    public EmoticonsFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Order matters: checkPageChange reads mCurrentPagePosition as the old position,
                // so it must run before the field is overwritten.
                checkPageChange(position);
                mCurrentPagePosition = position;
            }
        });
    }

    public void setAdapter(EmoticonPageSetAdapter adapter) {
        super.setAdapter(adapter);
        this.mPageSetAdapter = adapter;
        // Starting from 0, the first page change is measured against the first set.
        mCurrentPagePosition = 0;
        List<PageSetEntity> sets = adapter == null ? null : adapter.getPageSets();
        if (sets != null && !sets.isEmpty()) {
            PageSetEntity first = sets.get(0);
            // With no sets nothing is announced, and the listener keeps whatever it showed before.
            notifyPageSetSelected(first);
            notifyIndicatorPage(0, first);
        }
    }

    /** Shows the first page of the given set. */
    public void setCurrentPageSet(PageSetEntity pageSetEntity) {
        if (mPageSetAdapter == null || mPageSetAdapter.getCount() <= 0) {
            return;
        }
        // A set that is not in the adapter gets start 0, so the first page of the first set is
        // shown.
        setCurrentItem(getPageSetStartPosition(pageSetEntity));
    }

    public void setOnIndicatorListener(EmoticonFuncListener listener) {
        mListener = listener;
    }

    private int getPageSetStartPosition(PageSetEntity pageSetEntity) {
        int start = 0;
        for (PageSetEntity set : mPageSetAdapter.getPageSets()) {
            // Matches by identity or by uuid. Example: with sets of 3 and 2 pages, the second set
            // starts at position 3.
            if (set == pageSetEntity || set.getUuid().equals(pageSetEntity.getUuid())) {
                return start;
            }
            start += set.getPageCount();
        }
        return 0;
    }

    /**
     * Works out the set and the page within it for the old and the new pager position and tells
     * the listener: a new set (toolbar button and indicator reset) or a move within the same set.
     */
    void checkPageChange(int position) {
        if (mPageSetAdapter == null) {
            return;
        }
        int end = 0;
        for (PageSetEntity set : mPageSetAdapter.getPageSets()) {
            int count = set.getPageCount();
            // Example: sets of 3 and 2 pages and position 4. The first set fails 0+3>4, the second
            // passes 3+2>4, so end is 3 and the page within the set is 1.
            if (end + count > position) {
                // sameSet checks whether the old position lies in the same range [end, end+count).
                // With old 3 and new 4, both are in the second set, so a move from 0 to 1 is
                // reported. With old 2, it is a new set shown at page 1.
                boolean sameSet = mCurrentPagePosition - end >= 0 && mCurrentPagePosition - end < count;
                if (sameSet) {
                    notifyIndicatorMove(mCurrentPagePosition - end, position - end, set);
                } else {
                    notifyPageSetSelected(set);
                    notifyIndicatorPage(position - end, set);
                }
                // Stops at the first set that contains the position; a position past the last set
                // reports nothing.
                return;
            }
            end += count;
        }
    }

    private void notifyPageSetSelected(PageSetEntity set) {
        if (mListener != null) {
            mListener.onPageSetSelected(set);
            mListener.onToolBarPageSelected(set);
        }
    }

    private void notifyIndicatorPage(int position, PageSetEntity set) {
        if (mListener != null) {
            mListener.onIndicatorPage(position, set);
            mListener.onPageChanged(position, set);
            mListener.onPageIndicatorChanged(position, set);
            mListener.onIndicatorPageChanged(position, set);
        }
    }

    /**
     * A move within a set passes both the old and new positions, so the indicator can go from one
     * dot to the next.
     */
    private void notifyIndicatorMove(int oldPosition, int newPosition, PageSetEntity set) {
        if (mListener != null) {
            mListener.onIndicatorPageChanged(oldPosition, newPosition, set);
            mListener.onPageScrolled(oldPosition, newPosition, set);
            mListener.onPageIndicatorSelected(oldPosition, newPosition, set);
            mListener.onIndicatorPageSwitched(oldPosition, newPosition, set);
        }
    }
}
