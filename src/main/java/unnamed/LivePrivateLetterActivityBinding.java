/*
 * Binds ten views of LivePrivateLetterActivity: the title, the back area, the message list, the
 * text input with its send text, and the emoticon icon, container, func view, indicator and
 * toolbar. The constructor fills the fields from source by id. Unbind nulls them all and then
 * target. This class attaches no listeners.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.mm.michat.chat.ui.widget.MessageListView;
import com.mm.michat.zego.ui.LivePrivateLetterActivity;

public class LivePrivateLetterActivityBinding<T extends LivePrivateLetterActivity> implements Unbinder {
  protected T target;

  public LivePrivateLetterActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_emoticon = finder.findRequiredViewAsType(source, R.id.iv_emoticon, "field 'iv_emoticon'", ImageView.class);
    // Several field names differ from their ids. msgListview comes from msg_listview, and the
    // three emoticon views come from view_epv, view_eiv and view_etv. Renaming either side means
    // updating this mapping.
    target.msgListview = finder.findRequiredViewAsType(source, R.id.msg_listview, "field 'msgListview'", MessageListView.class);
    target.send_edit = finder.findRequiredViewAsType(source, R.id.send_edit, "field 'send_edit'", EmoticonsEditText.class);
    target.txt_title = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_send_msg = finder.findRequiredViewAsType(source, R.id.txt_send_msg, "field 'txt_send_msg'", TextView.class);
    // img_back is bound as a LinearLayout, so the view with that id must be a LinearLayout or a
    // subclass of it. Otherwise the typed lookup fails at construction.
    target.img_back = finder.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayout.class);
    target.rl_emoticon = finder.findRequiredViewAsType(source, R.id.rl_emoticon, "field 'rl_emoticon'", RelativeLayout.class);
    target.mEmoticonsFuncView = finder.findRequiredViewAsType(source, R.id.view_epv, "field 'mEmoticonsFuncView'", EmoticonsFuncView.class);
    target.mEmoticonsIndicatorView = finder.findRequiredViewAsType(source, R.id.view_eiv, "field 'mEmoticonsIndicatorView'", EmoticonsIndicatorView.class);
    target.mEmoticonsToolBarView = finder.findRequiredViewAsType(source, R.id.view_etv, "field 'mEmoticonsToolBarView'", QqEmoticonsToolBarView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here. After the first call, every field listed above is null in
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_emoticon = null;
    target.msgListview = null;
    target.send_edit = null;
    target.txt_title = null;
    target.txt_send_msg = null;
    target.img_back = null;
    target.rl_emoticon = null;
    target.mEmoticonsFuncView = null;
    target.mEmoticonsIndicatorView = null;
    target.mEmoticonsToolBarView = null;

    this.target = null;
  }
}
