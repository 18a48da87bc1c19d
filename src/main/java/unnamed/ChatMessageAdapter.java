/*
 * ArrayAdapter over ChatMessage that inflates one row layout, caches its child views in a
 * ViewHolder kept as the row's tag, and lets each message fill the row through bindView. The view
 * and vh fields are overwritten on every getView call, so they only ever hold the row handled most
 * recently.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.chat.entity.ChatMessage;

import java.util.List;

public class ChatMessageAdapter extends ArrayAdapter<ChatMessage> {
    private View view;
    private ViewHolder vh;
    private final String TAG = "ChatAdapter";
    /**
     * The same id is passed to the super constructor and is inflated as the whole row layout in
     * getView.
     */
    private int resourceId;

    /**
     * Each inflated row gets one holder, filled once with its findViewById lookups and then reused
     * whenever that row view is recycled.
     */
    public class ViewHolder {
        public RelativeLayout leftMessage;
        public RelativeLayout leftPanel;
        public RelativeLayout rightMessage;
        public RelativeLayout rightPanel;
        public TextView rightDesc;
        public ProgressBar sending;
        public ImageView sendError;
        public TextView sender;
        public TextView systemMessage;

        public ViewHolder() {
        }
    }

    public ChatMessageAdapter(Context context, int textViewResourceId, List<ChatMessage> objects) {
        super(context, textViewResourceId, objects);
        this.resourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is assumed to come from this adapter, so its tag is the ViewHolder set
        // when it was inflated; any other tag makes this cast fail.
        if (convertView != null) {
            this.view = convertView;
            this.vh = (ViewHolder) this.view.getTag();
        } else {
            // Inflating with a null parent means the row root's layout_ attributes are not
            // resolved against the list.
            this.view = LayoutInflater.from(getContext()).inflate(this.resourceId, (ViewGroup) null);
            this.vh = new ViewHolder();
            this.vh.leftMessage = (RelativeLayout) this.view.findViewById(R.id.leftMessage);
            this.vh.rightMessage = (RelativeLayout) this.view.findViewById(R.id.rightMessage);
            this.vh.leftPanel = (RelativeLayout) this.view.findViewById(R.id.leftPanel);
            this.vh.rightPanel = (RelativeLayout) this.view.findViewById(R.id.rightPanel);
            this.vh.sending = (ProgressBar) this.view.findViewById(R.id.sending);
            this.vh.sendError = (ImageView) this.view.findViewById(R.id.sendError);
            this.vh.sender = (TextView) this.view.findViewById(R.id.sender);
            this.vh.rightDesc = (TextView) this.view.findViewById(R.id.rightDesc);
            this.vh.systemMessage = (TextView) this.view.findViewById(R.id.systemMessage);
            this.view.setTag(this.vh);
        }
        // When position is out of range no message is bound, and a recycled view is returned still
        // showing the content it had before.
        if (position < getCount()) {
            ChatMessage msg = getItem(position);
            // The message sets the holder's views itself, including which of the left, right or
            // system parts show.
            msg.bindView(this.vh, getContext());
        }
        return this.view;
    }
}
