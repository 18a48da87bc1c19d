/*
 * Modal dialog with an optional title, an HTML-rendered message or custom content, and confirm
 * controls. Every constructor inflates the layout and wires both confirm controls before any
 * setter can run, so the setters only change text and visibility on views that already exist.
 * Tapping either confirm control runs the stored ConfirmListener if one is set, then dismisses the
 * dialog. Window size is applied in onStart: the width is 75% of the screen, and the height is
 * either a fixed dp value from setHeight or wrap-content.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

public class TitleContentDialog extends Dialog {
    private Context context;
    private LayoutInflater inflater;
    private View view;

    private TextView tvTitle;
    private TextView messageText;
    private TextView commitText;
    private RoundButton commitRoundButton;
    private LinearLayout contentContainer;

    private ConfirmListener confirmListener;

    /**
     * Requested height in dp, where 0 or less means wrap content. It is read only in onStart, so
     * set it before show().
     */
    private int height;

    public TitleContentDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    protected TitleContentDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initView();
    }


    public TitleContentDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so a height changed between two shows takes effect on the next
        // show.
        applyWindowLayout();
    }

    private void applyWindowLayout() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        // 获取屏幕宽、高用
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(d);
        // The transparent window background leaves only the inflated layout's own background
        // visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        lp.dimAmount = 0.2f;
        // 宽度设置为屏幕的0.75
        lp.width = (int) (d.widthPixels * 0.75);
        lp.alpha = 1.0f;
        // This replaces the 0.2 set above; only the last dimAmount reaches setAttributes, so the
        // screen behind dims at 0.6.
        lp.dimAmount = 0.6f;
        // A positive height is passed through DensityUtil.dpToPx; otherwise the window wraps its
        // content.
        if (height > 0) {
            lp.height = DensityUtil.dpToPx(context, height);
        } else {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    public void setHeight(int height) {
        this.height = height;
    }

    private void initView() {
        // The inflater is created lazily and reused by setCustomLayout.
        if (inflater == null)
            inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so root layout params are not resolved against a container;
        // setContentView then attaches the view.
        view = inflater.inflate(R.layout.dialog_common_titleandcontent, (ViewGroup) null);
        setContentView(view);

        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        messageText = (TextView) view.findViewById(R.id.tv_content);
        commitText = (TextView) view.findViewById(R.id.tv_commit);
        commitRoundButton = (RoundButton) view.findViewById(R.id.tv_commit_round);
        contentContainer = (LinearLayout) view.findViewById(R.id.view_content);

        // The click handlers read confirmListener at click time, so setCommitAction may safely be
        // called after construction.
        bindButtons();
    }

    /**
     * Sets the button label, which falls back to a default when empty, and stores the listener; a
     * later call replaces the earlier listener.
     */
    public void setCommitAction(String text, ConfirmListener listener) {
        setCommitText(text);
        confirmListener = listener;
    }

    /**
     * Non-empty text is parsed as HTML and shown, while null or empty text hides the message view.
     * Any exception is printed and swallowed, so a failed parse leaves the visibility unchanged.
     */
    public void setMessage(final String message) {
        try {
            if (!StringUtils.isEmpty(message)) {
                messageText.setText(Html.fromHtml(message));
                messageText.setVisibility(View.VISIBLE);
            } else {
                messageText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call inflates another layout and appends it to the container, so repeated calls stack
     * views. The plain message is hidden so the container is shown instead.
     */
    public void setCustomLayout(final int layoutId) {
        if (inflater == null)
            inflater = LayoutInflater.from(context);
        View view = inflater.inflate(layoutId, (ViewGroup) null);
        contentContainer.addView(view);
        contentContainer.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.GONE);
    }

    /**
     * Null is ignored. The view must not already have a parent, because addView throws an
     * IllegalStateException for a child that is already attached.
     */
    public void addCustomView(View view) {
        if (view != null) {
            contentContainer.addView(view);
            contentContainer.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.GONE);
        }
    }

    /**
     * Overloads Dialog.setTitle with a String version that targets the layout's own title view;
     * null or empty input hides that view.
     */
    public void setTitle(String title) {
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
    }

    private void bindButtons() {
        // The null checks let layouts that lack one of the two confirm controls still work.
        if (commitText != null) {
            commitText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                    // Dismisses even when no listener is set, so a tap always closes the dialog.
                    dismiss();
                }
            });
        }
        if (commitRoundButton != null) {
            commitRoundButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmListener != null) confirmListener.onConfirm();
                    dismiss();
                }
            });
        }
    }

    /**
     * Null or empty text falls back to the fixed default label.
     */
    public void setCommitText(String txt) {
        if (!StringUtils.isEmpty(txt)) {
            commitText.setText(txt);
        } else {
            commitText.setText("知道了");
        }
    }

    /**
     * Cancelability is applied even when the view is missing; with false, the back key no longer
     * closes the dialog.
     */
    public void setCommitVisibility(boolean cancelable, int visibility) {
        if (commitText != null) {
            commitText.setVisibility(visibility);
        }

        this.setCancelable(cancelable);
    }

    /**
     * Same as setCommitVisibility, but for the round button.
     */
    public void setRoundButtonVisibility(boolean cancelable, int visibility) {
        if (commitRoundButton != null) {
            commitRoundButton.setVisibility(visibility);
        }

        this.setCancelable(cancelable);
    }

    /**
     * Run before dismissal whenever a confirm control is tapped.
     */
    public interface ConfirmListener {
        void onConfirm();
    }
}
