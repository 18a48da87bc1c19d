/*
 * Builds its whole layout in code: a vertical white panel with a title, a message line and a
 * full-width button. setMessage fills in the message after construction and returns the dialog for
 * chaining. The button only calls the listener, so the listener decides whether the dialog closes.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tells the user how many free video-chat minutes they have; its button hands the dialog to the
 * listener.
 */
public class FreeTimeDialog extends Dialog {
    private final TextView messageView;

    public interface CustomDialogListener {
        void onClick(Dialog dialog);
    }

    public FreeTimeDialog(Context context, int theme, final CustomDialogListener listener) {
        super(context, theme);
        // The padding is 20 dp in pixels: at density 3.0 that is 60 px, and the button uses half
        // of it, 30 px.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("免费时长");
        title.setTextSize(17);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor("#ff2281"));
        messageView.setTextSize(15);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, pad, 0, pad);
        root.addView(messageView);
        TextView button = new TextView(context);
        button.setText("开始聊天");
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.parseColor("#ff2281"));
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, pad / 2, 0, pad / 2);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the button then does nothing.
                if (listener != null) {
                    listener.onClick(FreeTimeDialog.this);
                }
            }
        });
        root.addView(button);
        setContentView(root);
    }

    /**
     * Works at any time after construction, since the constructor creates the message view.
     */
    public FreeTimeDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }
}
