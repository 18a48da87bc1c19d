/*
 * Binds a list of BaseConversation items into list rows, inflating the given layout only when no
 * recycled row is offered and caching the row's child views in a ConversationViewHolder stored as
 * the view's tag. Each getView call then fills the name, avatar, subtitle, formatted sort time and
 * an unread-count badge from the item at that position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;

import java.util.List;

public class ConversationListAdapter extends ArrayAdapter<BaseConversation> {

    private int resourceId;
    /**
     * Scratch fields overwritten on every getView call; between calls they refer only to the most
     * recently bound row.
     */
    private View view;
    private ConversationViewHolder holder;

    public ConversationListAdapter(Context context, int textViewResourceId, List<BaseConversation> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            view = convertView;
            // A recycled row already carries its holder as a tag, set when it was first inflated
            // below, so no findViewById lookups are repeated.
            holder = (ConversationViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            holder = new ConversationViewHolder();
            holder.tvName = (TextView) view.findViewById(R.id.name);
            holder.avatar = (CircleImageView) view.findViewById(R.id.avatar);
            holder.lastMessageText = (TextView) view.findViewById(R.id.last_message);
            holder.timeText = (TextView) view.findViewById(R.id.message_time);
            holder.unreadText = (TextView) view.findViewById(R.id.unread_num);
            view.setTag(holder);
        }
        BaseConversation conversationItem = getItem(position);
        holder.tvName.setText(conversationItem.getName());
        // getRank() is passed straight to setImageResource, so it must hold a drawable resource
        // id.
        holder.avatar.setImageResource(conversationItem.getRank());
        holder.lastMessageText.setText(conversationItem.getSubtitle());
        holder.timeText.setText(TextFormatter.format(conversationItem.getSortTime()));
        long unreadNum = conversationItem.getUnreadNum();
        // Zero or negative counts hide the badge with INVISIBLE, keeping its space. 1 to 9 shows
        // the digit on point1; 10 to 99 shows the number on point2; above 99, e.g. 150, shows the
        // time_more string on point2.
        if (unreadNum <= 0) {
            holder.unreadText.setVisibility(View.INVISIBLE);
        } else {
            holder.unreadText.setVisibility(View.VISIBLE);
            String unreadstr = String.valueOf(unreadNum);
            if (unreadNum < 10) {
                holder.unreadText.setBackgroundDrawable(this.getContext().getResources().getDrawable(R.drawable.point1));
            } else {
                if (unreadNum > 99) {
                    unreadstr = this.getContext().getResources().getString(R.string.time_more);
                }
                holder.unreadText.setBackgroundDrawable(this.getContext().getResources().getDrawable(R.drawable.point2));
            }
            holder.unreadText.setText(unreadstr);
        }

        return view;
    }

    public class ConversationViewHolder {
        public TextView tvName;
        public CircleImageView avatar;
        public TextView lastMessageText;
        public TextView timeText;
        public TextView unreadText;
    }

}
