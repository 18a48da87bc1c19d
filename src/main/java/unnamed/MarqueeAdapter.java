/*
 * Turns a list of items into single-line text views for a marquee to roll through. setData
 * rebuilds the whole list, one view per item, with String.valueOf as its text. getMarqueeViews
 * hands out that same list.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the views of a {@link com.mm.michat.common.widget.marqueen.SimpleMarqueeView}: one
 * single-line text view per item given with {@link #setData}, in order.
 */
public class MarqueeAdapter<T> {

    private final Context context;
    private final List<TextView> views = new ArrayList<>();

    public MarqueeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces every earlier view. Null data leaves the list empty, and a null item shows as the
     * text null.
     */
    public void setData(List<T> data) {
        views.clear();
        if (data == null) {
            return;
        }
        for (T item : data) {
            TextView textView = new TextView(context);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(String.valueOf(item));
            views.add(textView);
        }
    }

    public List<TextView> getMarqueeViews() {
        return views;
    }
}
