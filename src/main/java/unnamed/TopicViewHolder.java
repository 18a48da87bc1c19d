/*
 * View holder for item_topic_list rows that shows a ThemeItem's image, its name and a hot marker.
 * setData delegates to bindTopic, which loads the image through LiveRoomUtils.loadImageDefault,
 * sets the name text and shows the hot button only when the hot flag is the string "1".
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

public class TopicViewHolder extends BaseViewHolder2<ThemeInfo.ThemeItem> {
    ImageView image = (ImageView) findViewById(R.id.iv_topic);
    TextView name = (TextView) findViewById(R.id.tv_topic_name);
    RoundButton hotButton = (RoundButton) findViewById( R.id.rb_hot );

    @Override
    public void setData(ThemeInfo.ThemeItem model) {
        bindTopic(model);
    }

    public TopicViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_topic_list);
    }

    public void bindTopic(ThemeInfo.ThemeItem model) {
        LiveRoomUtils.loadImageDefault(model.getImage(), image);
        name.setText(model.getName());
        // Any other flag, null included, hides the button with GONE, so it takes no space in the
        // row.
        if ("1".equals(model.getHotFlag())) {
            hotButton.setVisibility( View.VISIBLE );
        } else {
            hotButton.setVisibility( View.GONE );
        }
    }

}
