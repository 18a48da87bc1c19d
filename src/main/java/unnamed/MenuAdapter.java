/*
 * Binds the box menu items into grid cells. Each bind loads the icon, sets the name, and decides
 * the red dot by reading every stored PersonalHintTime row. The click listener is set on every
 * bind and reports the holder's current adapter position, so callers must check for -1. Red dots
 * change only on a rebind, which setData or markItemClicked triggers.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.personal.model.PersonalListBean;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

/**
 * The box (grid) menu of the "me" page: icon and name of each item, with a red dot while the
 * item's hint ("text,time") has not been clicked for that time. A tap reports the view and the
 * position (-1 when the holder is no longer bound).
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
    /**
     * Never null: the constructor and setData both replace a null list with an empty one, so
     * getItemCount is then 0.
     */
    private List<PersonalListBean.BoxMenuItem> items = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public MenuAdapter(List<PersonalListBean.BoxMenuItem> items, Context context) {
        if (items != null) {
            this.items = items;
        }
        this.context = context;
    }

    public void setData(List<PersonalListBean.BoxMenuItem> items) {
        this.items = items == null ? new ArrayList<PersonalListBean.BoxMenuItem>() : items;
        notifyDataSetChanged();
    }

    /**
     * Throws for a position outside the list, including the -1 that a click on an unbound holder
     * reports.
     */
    public PersonalListBean.BoxMenuItem getItem(int position) {
        return items.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Hides the red dot of the item, whose click has just been stored. */
    public void markItemClicked(int position) {
        // Storage must already hold the click, because the rebind this triggers reads it again in
        // showsDot.
        notifyItemChanged(position);
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.item_personal_boxmenu, parent, false));
    }

    @Override
    public void onBindViewHolder(final MenuViewHolder holder, int position) {
        PersonalListBean.BoxMenuItem item = items.get(position);
        holder.tvName.setText(item.name);
        ImageLoader2.load(context, item.img, holder.ivIcon);
        holder.ivRedDot.setVisibility(showsDot(item) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the click happens, not at bind time, so later
                    // inserts or removals don't shift the reported index.
                    listener.onClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    private boolean showsDot(PersonalListBean.BoxMenuItem item) {
        if (StringUtils.isEmpty(item.hint)) {
            return false;
        }
        // The time is the part after the first comma: hint "new,3" gives 3, and a hint without a
        // comma gives 0.
        int time = item.hint.contains(",") ? StringUtils.toInt(item.hint.substring(item.hint.indexOf(",") + 1)) : 0;
        // All stored click records are read on every bind; a null result leaves the dot shown.
        List<PersonalHintTime> clicked = new Select().from(PersonalHintTime.class).queryList();
        if (clicked != null) {
            for (PersonalHintTime hint : clicked) {
                // The dot hides only for a record with this item's id, the same time and isClick
                // true, so a new time such as "new,4" shows the dot again.
                if (item.id != null && item.id.equals(hint.type) && hint.time != null && hint.time == time
                        && Boolean.TRUE.equals(hint.isClick)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class MenuViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        View ivRedDot;

        MenuViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivRedDot = itemView.findViewById(R.id.iv_reddot);
        }
    }
}
