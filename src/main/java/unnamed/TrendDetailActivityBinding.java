/*
 * Wires a trend detail screen to its views: the constructor finds the comment list, bottom bar,
 * chat input, send button, emoticon toggle and emoticon panel parts and stores them on the
 * activity. The chat input, send button, emoticon toggle and root layout also get debounced click
 * listeners that all route to the activity's single onViewClick, which must tell them apart by the
 * clicked view. The clickable views are kept in private fields so that unbind can remove those
 * listeners after nulling the activity's fields.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.mm.michat.home.ui.activity.TrendDetailActivity;

public class TrendDetailActivityBinding<T extends TrendDetailActivity> implements Unbinder {
	protected T target;

	/**
	 * This and the three View fields below are kept only so unbind can detach the click listeners;
	 * the root layout has no field of its own on the activity.
	 */
	private View etChatView;

	private View rbSendView;

	private View ivEmoticonView;

	private View llRootView;

	public TrendDetailActivityBinding(final T target, Finder finder, Object source) {
		this.target = target;

		target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
		target.view_bottom = finder.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
		target.rl_bottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
		// Looked up once as a plain View, then cast for the field, so the stored field and the
		// listener share the same view object.
		View view = finder.findRequiredView(source, R.id.et_chat, "field 'et_chat' and method 'onViewClick'");
		target.et_chat = finder.castView(view, R.id.et_chat, "field 'et_chat'", EditText.class);
		etChatView = view;
		// The ButterKnife debouncing listener drops rapid repeat clicks so onViewClick is not run
		// twice for one tap.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onViewClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.rb_send, "field 'rb_send' and method 'onViewClick'");
		target.rb_send = finder.castView(view, R.id.rb_send, "field 'rb_send'", RoundButton.class);
		rbSendView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onViewClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_emoticon, "field 'iv_emoticon' and method 'onViewClick'");
		target.iv_emoticon = finder.castView(view, R.id.iv_emoticon, "field 'iv_emoticon'", ImageView.class);
		ivEmoticonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onViewClick(v);
			}
		});
		target.rl_emoticon = finder.findRequiredViewAsType(source, R.id.rl_emoticon, "field 'rl_emoticon'", RelativeLayout.class);
		target.mEmoticonsFuncView = finder.findRequiredViewAsType(source, R.id.view_epv, "field 'mEmoticonsFuncView'", EmoticonsFuncView.class);
		target.mEmoticonsIndicatorView = finder.findRequiredViewAsType(source, R.id.view_eiv, "field 'mEmoticonsIndicatorView'", EmoticonsIndicatorView.class);
		target.mEmoticonsToolBarView = finder.findRequiredViewAsType(source, R.id.view_etv, "field 'mEmoticonsToolBarView'", QqEmoticonsToolBarView.class);
		// The root layout is bound for clicks only; its lookup names just the method, and nothing
		// is written to the activity.
		view = finder.findRequiredView(source, R.id.ll_root, "method 'onViewClick'");
		llRootView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onViewClick(v);
			}
		});
	}

	@Override public void unbind() {
		T target = this.target;
		// Calling unbind twice throws here, because target is set to null only at the very end.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.recycler_view = null;
		target.view_bottom = null;
		target.rl_bottom = null;
		target.et_chat = null;
		target.rb_send = null;
		target.iv_emoticon = null;
		target.rl_emoticon = null;
		target.mEmoticonsFuncView = null;
		target.mEmoticonsIndicatorView = null;
		target.mEmoticonsToolBarView = null;

		// The listeners hold the activity as target, so clearing them stops clicks from reaching
		// it once it is unbound.
		etChatView.setOnClickListener(null);
		etChatView = null;
		rbSendView.setOnClickListener(null);
		rbSendView = null;
		ivEmoticonView.setOnClickListener(null);
		ivEmoticonView = null;
		llRootView.setOnClickListener(null);
		llRootView = null;

		this.target = null;
	}
}
