/*
 * Binds the views of a QqEmoticonsKeyBoard to its fields and routes taps on eight buttons to its
 * handler methods, using ButterKnife's binding types. The constructor looks up every view by id
 * through the Finder, which throws when a required view is missing or has the wrong type. It
 * assigns the target's fields, keeps each clickable view in a private field and attaches a
 * debouncing click listener to it. unbind undoes this: it nulls the target's fields, detaches each
 * listener and clears the target, so a second call throws. Construct the binding once the layout
 * exists, and call unbind exactly once when the host is torn down.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsKeyBoard;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;

/**
 * The type parameter lets subclasses of the keyboard reuse this binding with their own handler
 * overrides.
 */
public class EmoticonKeyboardBinding<T extends QqEmoticonsKeyBoard> implements Unbinder {
  /**
   * A null target marks the binding as already cleared; unbind checks it.
   */
  protected T target;

  /**
   * The clickable views are kept apart from the target's fields so that unbind can still detach
   * their listeners after those fields are nulled.
   */
  private View viewBtnVoice;

  private View viewBtnEmoticon;

  private View viewBtnPlus;

  private View viewBtnSendgifts;

  private View viewBtnImage;

  private View viewBtnCallVideo;

  private View viewBtnCallAudio;

  private View viewBtnQuickreply;

  public EmoticonKeyboardBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view: it is looked up untyped, then cast for the target field.
    View view;
    target.etChat = finder.findRequiredViewAsType(source, R.id.et_chat, "field 'etChat'", EmoticonsEditText.class);
    target.btnSend = finder.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    target.btnTalk = finder.findRequiredViewAsType(source, R.id.btn_talk, "field 'btnTalk'", TextView.class);
    // The description string is used only in the error message thrown when the view is missing.
    view = finder.findRequiredView(source, R.id.btn_voice, "field 'btnVoice' and method 'btn_voice'");
    target.btnVoice = finder.castView(view, R.id.btn_voice, "field 'btnVoice'", Button.class);
    viewBtnVoice = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first
    // click's pass has finished, so a quick double tap calls btn_voice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btn_voice();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_emoticon, "field 'btnEmoticon' and method 'btn_emoticon'");
    target.btnEmoticon = finder.castView(view, R.id.btn_emoticon, "field 'btnEmoticon'", Button.class);
    viewBtnEmoticon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btn_emoticon();
      }
    });
    // Handler names do not always follow the ids: this button calls btn_plug, and btn_call_video
    // below calls btn_camera.
    view = finder.findRequiredView(source, R.id.btn_plus, "field 'btnPlus' and method 'btn_plug'");
    target.btnPlus = finder.castView(view, R.id.btn_plus, "field 'btnPlus'", Button.class);
    viewBtnPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btn_plug();
      }
    });
    // Sends-gifts, image, video-call, audio-call and quick-reply buttons are bound as ImageView,
    // unlike the three Button fields above.
    view = finder.findRequiredView(source, R.id.btn_sendgifts, "field 'btn_sendgifts' and method 'btn_sendgifts'");
    target.btn_sendgifts = finder.castView(view, R.id.btn_sendgifts, "field 'btn_sendgifts'", ImageView.class);
    viewBtnSendgifts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btn_sendgifts();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_image, "field 'btnImage' and method 'btn_image'");
    target.btnImage = finder.castView(view, R.id.btn_image, "field 'btnImage'", ImageView.class);
    viewBtnImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btn_image();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_call_video, "field 'btnCallVideo' and method 'btn_camera'");
    target.btnCallVideo = finder.castView(view, R.id.btn_call_video, "field 'btnCallVideo'", ImageView.class);
    viewBtnCallVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btn_camera();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_call_audio, "field 'btn_call_audio' and method 'btn_call_audio'");
    target.btn_call_audio = finder.castView(view, R.id.btn_call_audio, "field 'btn_call_audio'", ImageView.class);
    viewBtnCallAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btn_call_audio();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_quickreply, "field 'btnQuickreply' and method 'btnQuickreply'");
    target.btnQuickreply = finder.castView(view, R.id.btn_quickreply, "field 'btnQuickreply'", ImageView.class);
    viewBtnQuickreply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnQuickreply();
      }
    });
    // These two views get no listener, so they have no private field and unbind only nulls them on
    // the target.
    target.lyKvml = finder.findRequiredViewAsType(source, R.id.ly_kvml, "field 'lyKvml'", FuncLayout.class);
    target.llAllbottom = finder.findRequiredViewAsType(source, R.id.ll_allbottom, "field 'llAllbottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields drops its references to the bound views.
    target.etChat = null;
    target.btnSend = null;
    target.btnTalk = null;
    target.btnVoice = null;
    target.btnEmoticon = null;
    target.btnPlus = null;
    target.btn_sendgifts = null;
    target.btnImage = null;
    target.btnCallVideo = null;
    target.btn_call_audio = null;
    target.btnQuickreply = null;
    target.lyKvml = null;
    target.llAllbottom = null;

    // Listeners are removed so these views can no longer call into the target after unbinding.
    viewBtnVoice.setOnClickListener(null);
    viewBtnVoice = null;
    viewBtnEmoticon.setOnClickListener(null);
    viewBtnEmoticon = null;
    viewBtnPlus.setOnClickListener(null);
    viewBtnPlus = null;
    viewBtnSendgifts.setOnClickListener(null);
    viewBtnSendgifts = null;
    viewBtnImage.setOnClickListener(null);
    viewBtnImage = null;
    viewBtnCallVideo.setOnClickListener(null);
    viewBtnCallVideo = null;
    viewBtnCallAudio.setOnClickListener(null);
    viewBtnCallAudio = null;
    viewBtnQuickreply.setOnClickListener(null);
    viewBtnQuickreply = null;

    // Cleared last, so a partly finished unbind can still be retried.
    this.target = null;
  }
}
