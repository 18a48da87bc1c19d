/*
 * Binds the views of a live-chat emoticon keyboard layout to fields of the target keyboard and
 * wires two click handlers, then undoes both in unbind. The constructor looks up each required
 * view by id through the Finder and casts it to the field's type. It also keeps the two clickable
 * views so that unbind can detach their listeners. unbind may run once: it nulls the target's view
 * fields, clears both listeners and drops the target, after which a second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;
import com.mm.michat.zego.widgets.QqEmoticonsKeyBoardLive;

public class LiveEmoticonKeyboardBinding<T extends QqEmoticonsKeyBoardLive> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener set on this view; the target's btnEmoticon field holds
   * the same view cast to Button.
   */
  private View emoticonButtonView;

  /**
   * The voice button has no field on the target, so this reference is the only handle unbind has
   * for clearing its listener.
   */
  private View voiceButtonView;

  public LiveEmoticonKeyboardBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etChat = finder.findRequiredViewAsType(source, R.id.et_chat, "field 'etChat'", EmoticonsEditText.class);
    view = finder.findRequiredView(source, R.id.btn_emoticon, "field 'btnEmoticon' and method 'btn_emoticon'");
    target.btnEmoticon = finder.castView(view, R.id.btn_emoticon, "field 'btnEmoticon'", Button.class);
    emoticonButtonView = view;
    // The anonymous listener captures the final target parameter and forwards each accepted click
    // to btn_emoticon() until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_emoticon();
      }
    });
    target.btnSend = finder.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    target.llRightLayout = finder.findRequiredViewAsType(source, R.id.ll_right_layout, "field 'llRightLayout'", LinearLayout.class);
    target.btnQuickreply = finder.findRequiredViewAsType(source, R.id.btn_quickreply, "field 'btnQuickreply'", ImageView.class);
    target.btnSendgifts = finder.findRequiredViewAsType(source, R.id.btn_sendgifts, "field 'btnSendgifts'", ImageView.class);
    target.btnImage = finder.findRequiredViewAsType(source, R.id.btn_image, "field 'btnImage'", ImageView.class);
    target.btnCallAudio = finder.findRequiredViewAsType(source, R.id.btn_call_audio, "field 'btnCallAudio'", ImageView.class);
    target.btnCallVideo = finder.findRequiredViewAsType(source, R.id.btn_call_video, "field 'btnCallVideo'", ImageView.class);
    target.lyKvml = finder.findRequiredViewAsType(source, R.id.ly_kvml, "field 'lyKvml'", FuncLayout.class);
    view = finder.findRequiredView(source, R.id.btn_voice, "method 'btn_voice'");
    voiceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_voice();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call throws here instead of running on
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etChat = null;
    target.btnEmoticon = null;
    target.btnSend = null;
    target.llRightLayout = null;
    target.btnQuickreply = null;
    target.btnSendgifts = null;
    target.btnImage = null;
    target.btnCallAudio = null;
    target.btnCallVideo = null;
    target.lyKvml = null;

    // Listeners are removed before the view references are dropped, because each anonymous
    // listener holds the target and would keep it reachable from the view.
    emoticonButtonView.setOnClickListener(null);
    emoticonButtonView = null;
    voiceButtonView.setOnClickListener(null);
    voiceButtonView = null;

    this.target = null;
  }
}
