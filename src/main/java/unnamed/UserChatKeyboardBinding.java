/*
 * Looks up the views of a user chat keyboard layout and assigns them to fields of the target
 * keyboard, then clears those fields on unbind. The constructor resolves each id through the
 * Finder, which requires the view to exist and casts it to the field's declared type. Two medal
 * background views are stored as plain Views without a cast. No click listeners are attached here,
 * so unbind only nulls the target's fields and releases the target itself. Build one binding per
 * inflated layout and call unbind at most once, since a second call throws.
 */
package unnamed;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsToolBarView;
import com.mm.michat.chat.ui.emoticons.widget.AnimEmoticonsIndicatorView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.zego.widgets.UserChatKeyBoard;

public class UserChatKeyboardBinding<T extends UserChatKeyBoard> implements Unbinder {
  /**
   * The keyboard whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * source is the object the Finder searches for views. Each required lookup throws if its id is
   * absent, so a layout missing any of these ids fails during construction, after the earlier
   * fields in this list have already been assigned.
   */
  public UserChatKeyboardBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted description names the field being filled and is used in the Finder's error
    // message when the view is missing or has the wrong type.
    target.layout_send_message = finder.findRequiredViewAsType(source, R.id.layout_send_message, "field 'layout_send_message'", LinearLayout.class);
    target.ll_choose_dan = finder.findRequiredViewAsType(source, R.id.ll_choose_dan, "field 'll_choose_dan'", LinearLayout.class);
    target.ll_dan_normal = finder.findRequiredViewAsType(source, R.id.ll_dan_normal, "field 'll_dan_normal'", LinearLayout.class);
    target.tv_dan_normal = finder.findRequiredViewAsType(source, R.id.tv_dan_normal, "field 'tv_dan_normal'", TextView.class);
    target.ll_dan_dazzle = finder.findRequiredViewAsType(source, R.id.ll_dan_dazzle, "field 'll_dan_dazzle'", LinearLayout.class);
    target.tv_dan_dazzle = finder.findRequiredViewAsType(source, R.id.tv_dan_dazzle, "field 'tv_dan_dazzle'", TextView.class);
    target.ll_chat = finder.findRequiredViewAsType(source, R.id.ll_chat, "field 'll_chat'", LinearLayout.class);
    target.iv_emoticon = finder.findRequiredViewAsType(source, R.id.iv_emoticon, "field 'iv_emoticon'", ImageView.class);
    target.iv_dan = finder.findRequiredViewAsType(source, R.id.iv_dan, "field 'iv_dan'", ImageView.class);
    target.ll_anchor_medal = finder.findRequiredViewAsType(source, R.id.ll_anchor_medal, "field 'll_anchor_medal'", LinearLayout.class);
    target.fl_fans_medal = finder.findRequiredViewAsType(source, R.id.fl_fans_medal, "field 'fl_fans_medal'", FrameLayout.class);
    // findRequiredView returns an untyped View, so no cast class is passed; view_medal_bg_chat
    // below is looked up the same way.
    target.view_medal_bg = finder.findRequiredView(source, R.id.view_medal_bg, "field 'view_medal_bg'");
    target.iv_fans_medal = finder.findRequiredViewAsType(source, R.id.iv_fans_medal, "field 'iv_fans_medal'", ImageView.class);
    target.ll_fans_level = finder.findRequiredViewAsType(source, R.id.ll_fans_level, "field 'll_fans_level'", LinearLayout.class);
    target.tv_fans_name = finder.findRequiredViewAsType(source, R.id.tv_fans_name, "field 'tv_fans_name'", TextView.class);
    target.iv_medal_arrow = finder.findRequiredViewAsType(source, R.id.iv_medal_arrow, "field 'iv_medal_arrow'", ImageView.class);
    // send_edit must be an EditText in the layout; a plain TextView at this id would fail the cast
    // even though txt_send_msg accepts one.
    target.send_edit = finder.findRequiredViewAsType(source, R.id.send_edit, "field 'send_edit'", EditText.class);
    target.txt_send_msg = finder.findRequiredViewAsType(source, R.id.txt_send_msg, "field 'txt_send_msg'", TextView.class);
    // The _chat fields repeat the medal views above under their own ids, so each copy is looked up
    // and cleared separately.
    target.ll_medal_chat = finder.findRequiredViewAsType(source, R.id.ll_medal_chat, "field 'll_medal_chat'", LinearLayout.class);
    target.tv_medal_desc = finder.findRequiredViewAsType(source, R.id.tv_medal_desc, "field 'tv_medal_desc'", TextView.class);
    target.fl_fans_medal_chat = finder.findRequiredViewAsType(source, R.id.fl_fans_medal_chat, "field 'fl_fans_medal_chat'", FrameLayout.class);
    target.view_medal_bg_chat = finder.findRequiredView(source, R.id.view_medal_bg_chat, "field 'view_medal_bg_chat'");
    target.iv_fans_medal_chat = finder.findRequiredViewAsType(source, R.id.iv_fans_medal_chat, "field 'iv_fans_medal_chat'", ImageView.class);
    target.ll_fans_level_chat = finder.findRequiredViewAsType(source, R.id.ll_fans_level_chat, "field 'll_fans_level_chat'", LinearLayout.class);
    target.tv_fans_name_chat = finder.findRequiredViewAsType(source, R.id.tv_fans_name_chat, "field 'tv_fans_name_chat'", TextView.class);
    target.tv_understand_medal = finder.findRequiredViewAsType(source, R.id.tv_understand_medal, "field 'tv_understand_medal'", TextView.class);
    // The emoticon panel views use custom widget types from the emoticon packages, so a layout
    // that puts another class at these ids fails the cast here.
    target.rl_emoticon = finder.findRequiredViewAsType(source, R.id.rl_emoticon, "field 'rl_emoticon'", RelativeLayout.class);
    target.view_epv = finder.findRequiredViewAsType(source, R.id.view_epv, "field 'view_epv'", EmoticonsFuncView.class);
    target.view_eiv = finder.findRequiredViewAsType(source, R.id.view_eiv, "field 'view_eiv'", AnimEmoticonsIndicatorView.class);
    target.view_etv = finder.findRequiredViewAsType(source, R.id.view_etv, "field 'view_etv'", QqEmoticonsToolBarView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field assigned in the constructor is reset here, which drops the target's references to
    // the layout views; a field added to the constructor needs a matching line in this block.
    target.layout_send_message = null;
    target.ll_choose_dan = null;
    target.ll_dan_normal = null;
    target.tv_dan_normal = null;
    target.ll_dan_dazzle = null;
    target.tv_dan_dazzle = null;
    target.ll_chat = null;
    target.iv_emoticon = null;
    target.iv_dan = null;
    target.ll_anchor_medal = null;
    target.fl_fans_medal = null;
    target.view_medal_bg = null;
    target.iv_fans_medal = null;
    target.ll_fans_level = null;
    target.tv_fans_name = null;
    target.iv_medal_arrow = null;
    target.send_edit = null;
    target.txt_send_msg = null;
    target.ll_medal_chat = null;
    target.tv_medal_desc = null;
    target.fl_fans_medal_chat = null;
    target.view_medal_bg_chat = null;
    target.iv_fans_medal_chat = null;
    target.ll_fans_level_chat = null;
    target.tv_fans_name_chat = null;
    target.tv_understand_medal = null;
    target.rl_emoticon = null;
    target.view_epv = null;
    target.view_eiv = null;
    target.view_etv = null;

    // Cleared last so the target's fields are reset before the binding lets go of it, and so later
    // calls fail the guard above.
    this.target = null;
  }
}
