/*
 * Builds the whole consent view tree in code: a centred title, a fixed-height scrolling message
 * parsed from HTML, and a row of two equal-width buttons. Cancelling and touching outside follow
 * the constructor flags. Each button dismisses the dialog before calling its listener, so the
 * listener runs while the dialog is already closing. Sizes are given in dp and converted by dp()
 * through the context's display metrics.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The privacy-policy consent dialog of the first start: the server's policy text (HTML links are
 * clickable), a refuse button with the given text and an agree button. Each button closes the
 * dialog and then runs its listener.
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context, boolean cancelable, boolean canceledOnTouchOutside, String content, String cancelText,
                         final View.OnClickListener cancelListener, final View.OnClickListener agreeListener) {
        super(context);
        // With cancelable true, the back key can close the dialog without either listener running.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        // One 16 dp spacing is used for the root padding and for the gaps above the message and
        // above the buttons.
        int pad = dp(context, 16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(context);
        title.setText("用户协议和隐私政策");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        ScrollView scroll = new ScrollView(context);
        TextView message = new TextView(context);
        message.setTextColor(Color.parseColor("#666666"));
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // API 24 and newer use the flag-taking fromHtml; older versions have only the one-argument
        // form.
        message.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(content));
        // Without LinkMovementMethod, links would be drawn but would not react to taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        scroll.addView(message);
        // The message area is 280 dp tall whatever the text length, so a long policy scrolls and a
        // short one leaves empty space.
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(context, 280));
        scrollParams.topMargin = pad;
        root.addView(scroll, scrollParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText(cancelText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first; a null listener just closes the dialog.
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
        Button agree = new Button(context);
        agree.setText("同意");
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works the same way as the refuse button: it closes first, then calls
                // agreeListener if one was given.
                dismiss();
                if (agreeListener != null) {
                    agreeListener.onClick(v);
                }
            }
        });
        // Width 0 with weight 1 on each button splits the row evenly between the two buttons.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(agree, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonsParams.topMargin = pad;
        root.addView(buttons, buttonsParams);

        setContentView(root);
        // The transparent window background leaves only the white root visible around the content.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private static int dp(Context context, int value) {
        // Converts dp to pixels and truncates. For example, 16 dp at density 3 gives 48 px, and
        // 280 dp at 2.75 gives 770.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
