/*
 * Builds its whole layout in the constructor and leaves texts and listeners to setters, which are
 * meant to be called before show. The check box stays hidden until setHint receives text. Its
 * change handler first writes the new state under hintKey in the system settings store, when a key
 * is set, and then tells the hint listener. Cancel and commit clicks call their listener, if any,
 * and then dismiss, so a listener runs while the dialog is still showing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A notice with a message, a commit and a cancel button and, when a hint text is set, a
 * "don't remind me again" box. Ticking the box stores true under the hint key in the system
 * settings, which the callers read to skip the notice next time. Both buttons close the dialog
 * after telling their listener.
 */
public class DemandPhoDialog extends Dialog {
    private TextView messageView;
    private TextView commitView;
    private TextView cancelView;
    private CheckBox hintBox;
    private CommitListener commitListener;
    private CancelListener cancelListener;
    private HintListener hintListener;
    /**
     * Preference key for the check box; while it is null or empty, the box state is never stored.
     */
    private String hintKey;

    public interface CommitListener {
        void onCommit();
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface HintListener {
        void onHintChanged(boolean flag);
    }

    public DemandPhoDialog(Context context) {
        super(context);
        // 20 dp converted to pixels by truncation, for example density 2.625 gives 52 px; it also
        // sets the button height as pad * 2.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor("#333333"));
        // The single-argument setTextSize takes sp.
        messageView.setTextSize(15);
        messageView.setGravity(Gravity.CENTER);
        root.addView(messageView);
        hintBox = new CheckBox(context);
        hintBox.setTextColor(Color.parseColor("#999999"));
        hintBox.setVisibility(View.GONE);
        hintBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The key is read when the box changes, so setHintKey still applies when it is
                // called after setHint.
                if (!TextUtils.isEmpty(hintKey)) {
                    // The unchecked state is written too, so unticking the box replaces an earlier
                    // true with false.
                    new PreferenceStore(PreferenceStore.sysSettingKey).put(hintKey, isChecked);
                }
                if (hintListener != null) {
                    hintListener.onHintChanged(isChecked);
                }
            }
        });
        root.addView(hintBox);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, pad, 0, 0);
        // Cancel sits on the left with a transparent fill, and commit on the right with a filled
        // background.
        cancelView = button(context, "#999999", Color.TRANSPARENT);
        commitView = button(context, "#ffffff", Color.parseColor("#ff2281"));
        // Equal weights split the row in half, and the height is 40 dp (pad * 2).
        buttons.addView(cancelView, new LinearLayout.LayoutParams(0, pad * 2, 1));
        buttons.addView(commitView, new LinearLayout.LayoutParams(0, pad * 2, 1));
        root.addView(buttons);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                // dismiss runs after the listener, so the listener sees the dialog still showing.
                dismiss();
            }
        });
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commitListener != null) {
                    commitListener.onCommit();
                }
                dismiss();
            }
        });
        setContentView(root);
    }

    private static TextView button(Context context, String textColor, int background) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setTextColor(Color.parseColor(textColor));
        view.setBackgroundColor(background);
        return view;
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * Replaces both the text and the listener; with a null listener the button only closes the
     * dialog.
     */
    public void setCommit(String text, CommitListener listener) {
        commitView.setText(text);
        commitListener = listener;
    }

    public void setCancel(String text, CancelListener listener) {
        cancelView.setText(text);
        cancelListener = listener;
    }

    /**
     * Empty text hides the box again, and the listener is stored even while the box is hidden.
     */
    public void setHint(String text, HintListener listener) {
        hintListener = listener;
        hintBox.setText(text);
        hintBox.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setHintKey(String key) {
        hintKey = key;
    }
}
