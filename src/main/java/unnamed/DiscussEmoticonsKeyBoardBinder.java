/*
 * Looks up the keyboard widget's chat input, send button, emoticon icon and function layout from a
 * layout source and stores them in the widget's own fields. It also routes clicks on the emoticon
 * icon to the widget's iv_emoticon method. Unbind clears those fields and the listener, and a
 * binder can be unbound only once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;
import com.mm.michat.home.ui.widget.DiscussEmoticonsKeyBoard;

public class DiscussEmoticonsKeyBoardBinder<T extends DiscussEmoticonsKeyBoard> implements Unbinder {
	protected T target;

	/**
	 * Kept so that unbind can detach the click listener from the same view that was found at
	 * construction.
	 */
	private View emoticonView;

	public DiscussEmoticonsKeyBoardBinder(final T target, Finder finder, Object source) {
		this.target = target;

		target.etChat = finder.findRequiredViewAsType(source, R.id.et_chat, "field 'etChat'", EmoticonsEditText.class);
		target.btnSend = finder.findRequiredViewAsType(source, R.id.rb_send, "field 'btnSend'", RoundButton.class);
		View view;
		// Looked up first as a plain View so that one lookup serves both the cast field and the
		// listener.
		view = finder.findRequiredView(source, R.id.iv_emoticon, "field 'ivEmoticon' and method 'iv_emoticon'");
		target.ivEmoticon = finder.castView(view, R.id.iv_emoticon, "field 'ivEmoticon'", ImageView.class);
		emoticonView = view;
		// The debouncing listener drops repeat clicks that come in quick succession before it
		// calls the handler.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.iv_emoticon();
			}
		});
		target.lyKvml = finder.findRequiredViewAsType(source, R.id.ly_kvml, "field 'lyKvml'", FuncLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.etChat = null;
		target.btnSend = null;
		target.ivEmoticon = null;
		target.lyKvml = null;

		emoticonView.setOnClickListener(null);
		emoticonView = null;

		this.target = null;
	}
}
