/*
 * Flattens the pages of several emoticon sets into one range of pager positions. getCount sums the
 * sets' page counts, and pageAt walks the sets in order to map a pager position to one page of one
 * set. Each page builds its own view in instantiateItem.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.mm.michat.chat.ui.keyboard.data.EmoticonPageEntity;
import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the emoticon keyboard's pager: every page of every emoticon set, one after the
 * other; each page makes its own view.
 */
public class EmoticonPageSetAdapter extends PagerAdapter {

    private final ArrayList<PageSetEntity> pageSets = new ArrayList<>();

    /**
     * Both getters return the live list, so changes made through them need notifyDataSetChanged
     * before the pager sees them.
     */
    public List<PageSetEntity> getPageSets() {
        return pageSets;
    }

    public ArrayList<PageSetEntity> getPages() {
        return pageSets;
    }

    /** Adds an emoticon set (its pages go after those already there). */
    public void setEntity(PageSetEntity pageSet) {
        pageSets.add(pageSet);
        notifyDataSetChanged();
    }

    /**
     * Example: sets of 3 and 2 pages; position 4 passes the first set (start becomes 3) and
     * returns page 1 of the second set. A position past the end gives null.
     */
    private EmoticonPageEntity pageAt(int position) {
        int start = 0;
        for (PageSetEntity set : pageSets) {
            int count = set.getPageCount();
            if (position < start + count) {
                return (EmoticonPageEntity) set.getPageEntityList().get(position - start);
            }
            start += count;
        }
        return null;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (PageSetEntity set : pageSets) {
            count += set.getPageCount();
        }
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pageAt(position).instantiateItem(container, position);
        // The view is added only when it has no parent, so a view that is already in a container
        // is not added a second time.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
