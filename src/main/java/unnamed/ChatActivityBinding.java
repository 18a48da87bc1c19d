/*
 * Binds the chat screen's views into a LvzhouChatActivity: the constructor finds each required
 * view in source through ButterKnife's Finder and writes it into the target's fields. The
 * constructor must run after the layout exists, because a missing view or a wrong type makes the
 * Finder throw. Only the back button gets a debounced click handler, which forwards to
 * target.onViewClicked. unbind nulls every bound field and detaches that handler. It may run only
 * once, since a second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mitera.lvzhou.activity.LvzhouChatActivity;
import com.mm.michat.R;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsKeyBoard;
import com.mm.michat.chat.ui.widget.MessageListView;
import com.mm.michat.chat.ui.widget.VoiceSendingView;
import com.mm.michat.common.widget.marqueen.SimpleMarqueeView;

/**
 * T lets the same binding fill any subclass of LvzhouChatActivity.
 */
public class ChatActivityBinding<T extends LvzhouChatActivity> implements Unbinder {
    protected T target;

    /**
     * The back view is kept here because unbind nulls target.ivBack first but still has to remove
     * the listener from the view.
     */
    private View ivBackView;

    public ChatActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The description string only feeds the exception message thrown when the id is missing or
        // the cast fails.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // ButterKnife's debouncing listener ignores a click that comes before it re-enables itself
        // after the previous one, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.msg_listview = finder.findRequiredViewAsType(source, R.id.msg_listview, "field 'msg_listview'", MessageListView.class);
        target.ekBar = finder.findRequiredViewAsType(source, R.id.ek_bar, "field 'ekBar'", QqEmoticonsKeyBoard.class);
        target.ll_loading_more = finder.findRequiredViewAsType(source, R.id.ll_loading_more, "field 'll_loading_more'", LinearLayout.class);
        target.voiceSendingView = finder.findRequiredViewAsType(source, R.id.voiceSendingView, "field 'voiceSendingView'", VoiceSendingView.class);
        target.llHintcontent = finder.findRequiredViewAsType(source, R.id.ll_hintcontent, "field 'llHintcontent'", RelativeLayout.class);
        target.llWarncontent = finder.findRequiredViewAsType(source, R.id.ll_warncontent, "field 'llWarncontent'", RelativeLayout.class);
        // tvWarntext is bound as a SimpleMarqueeView, not a TextView, so the activity's field must
        // have a compatible type.
        target.tvWarntext = finder.findRequiredViewAsType(source, R.id.mqv_warntext, "field 'tvWarntext'", SimpleMarqueeView.class);
        target.txt_follow_tips = finder.findRequiredViewAsType(source, R.id.txt_follow_tips, "field 'txt_follow_tips'", TextView.class);
        target.rltitlebar = finder.findRequiredViewAsType(source, R.id.titlebar, "field 'rltitlebar'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // this.target doubles as the "still bound" marker, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvNickname = null;
        target.msg_listview = null;
        target.ekBar = null;
        target.ll_loading_more = null;
        target.voiceSendingView = null;
        target.llHintcontent = null;
        target.llWarncontent = null;
        target.tvWarntext = null;
        target.txt_follow_tips = null;
        target.rltitlebar = null;

        // The anonymous listener holds the final target, so clearing it stops the view from
        // keeping the activity reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        // Nulled last, after all cleanup, so the guard above only trips once every field and the
        // listener are already released.
        this.target = null;
    }
}
