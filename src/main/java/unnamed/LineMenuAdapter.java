/*
 * A RecyclerView adapter over its own copy of the menu items. Each row is built in code (icon,
 * name, hint text, red dot) rather than from a layout file. Binding decides for each row whether
 * the hint shows as the red dot or as text. clearHint blanks the hint in place, so the next bind
 * shows neither. Clicks carry the holder's adapter position, read at the moment of the click.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.personal.model.PersonalListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a personal line menu: an icon, the item's name, and on the right either its red-dot
 * hint ("red,…") as a dot or its hint text. A click reports the row's view and position.
 */
public class LineMenuAdapter extends RecyclerView.Adapter<LineMenuAdapter.LineMenuHolder> {

    public interface OnItemClickListener {
        void onClick(View view, int pos);
    }

    private final Context context;
    /**
     * Never null: setItems replaces a null list with an empty one.
     */
    private List<PersonalListBean.LineMenuItem> items = new ArrayList<>();
    private OnItemClickListener listener;

    public LineMenuAdapter(List<PersonalListBean.LineMenuItem> items, Context context) {
        this.context = context;
        setItems(items);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<PersonalListBean.LineMenuItem> items) {
        // Copies the list, so outside changes to it do not alter the rows without a notify. The
        // item objects themselves are shared, so clearHint also edits the caller's items.
        this.items = items != null ? new ArrayList<>(items) : new ArrayList<PersonalListBean.LineMenuItem>();
        notifyDataSetChanged();
    }

    public void setData(List<PersonalListBean.LineMenuItem> items) {
        setItems(items);
    }

    public PersonalListBean.LineMenuItem getItem(int pos) {
        // Throws for a position outside 0 to size − 1.
        return items.get(pos);
    }

    /** The row's hint has been seen: its red dot goes. */
    public void clearHint(int pos) {
        // Out-of-range positions are ignored, including RecyclerView.NO_POSITION (−1).
        if (pos >= 0 && pos < items.size()) {
            // An empty hint binds with no dot and empty text.
            items.get(pos).hint = "";
            notifyItemChanged(pos);
        }
    }

    public void markItemClicked(int pos) {
        clearHint(pos);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public LineMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row is built the same way, so viewType is not used.
        return new LineMenuHolder(context);
    }

    @Override
    public void onBindViewHolder(final LineMenuHolder holder, int position) {
        PersonalListBean.LineMenuItem item = items.get(position);
        holder.name.setText(item.name);
        // Rows without an image hide the icon with GONE, so the icon takes no space.
        if (!StringUtils.isEmpty(item.img)) {
            ImageLoader2.load(context, item.img, holder.icon);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        // Any hint that contains "red" anywhere shows the dot and no text. "red,3" gives only the
        // dot, while "3 new" gives the text "3 new".
        boolean red = !StringUtils.isEmpty(item.hint) && item.hint.contains("red");
        holder.dot.setVisibility(red ? View.VISIBLE : View.GONE);
        // A null hint becomes empty text.
        holder.hint.setText(!red && item.hint != null ? item.hint : "");
        // A new listener is set on every bind. It reads the position when clicked, so a moved row
        // reports where it is now, and a row being removed can report −1.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    static class LineMenuHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView hint;
        final View dot;

        LineMenuHolder(Context context) {
            // The root LinearLayout is the row; its child views are created here once and reused
            // on every bind.
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            int pad = dp(context, 12);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            // RecyclerView.LayoutParams at full width, so the row spans the whole list.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            icon = new ImageView(context);
            row.addView(icon, new LinearLayout.LayoutParams(dp(context, 22), dp(context, 22)));
            name = new TextView(context);
            name.setTextColor(Color.parseColor("#333333"));
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            name.setPadding(pad, 0, 0, 0);
            // Zero width with weight 1 lets the name fill the space between icon and hint, which
            // pushes the hint and dot to the right edge.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            hint = new TextView(context);
            hint.setTextColor(Color.parseColor("#999999"));
            hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            row.addView(hint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dot = new View(context);
            dot.setBackgroundColor(Color.RED);
            // The dot is a plain red 8 dp square; binding toggles its visibility.
            row.addView(dot, new LinearLayout.LayoutParams(dp(context, 8), dp(context, 8)));
        }

        private static int dp(Context context, float dp) {
            // Converts dp to pixels and truncates: 22 dp at density 2.75 is 60.5, which becomes 60
            // px.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        }
    }
}
