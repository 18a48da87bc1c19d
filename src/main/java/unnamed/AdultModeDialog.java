/*
 * Builds the reminder dialog entirely in code: a padded white column with a title, an explanation,
 * a link-style entry and a confirm button. It records the day each time it is shown.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Daily teen-mode (青少年模式) reminder on the home page. Showing it stores today's date under
 * PreferenceStore.adolescentModelKey, which the home page compares to show it once a day.
 * "进入青少年模式" opens the teen-mode setting page, "我知道了" closes the dialog.
 */
public class AdultModeDialog extends Dialog {
    private Activity activity;

    public AdultModeDialog(Activity activity, boolean cancelable, boolean canceledOnTouchOutside) {
        super(activity);
        this.activity = activity;
        // cancelable decides whether the back key closes the dialog; canceledOnTouchOutside
        // decides whether a tap outside does.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        // 20 density-independent pixels in screen pixels, for example 60 at density 3; the confirm
        // button uses half of it above and below its text.
        int pad = (int) (20 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(activity);
        title.setText("青少年模式");
        title.setTextSize(18);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        TextView content = new TextView(activity);
        content.setText("为呵护未成年人健康成长，特别推出青少年模式，该模式下部分功能无法正常使用。请监护人主动选择，并设置监护密码。");
        content.setTextColor(Color.parseColor("#666666"));
        content.setPadding(0, pad, 0, pad);
        root.addView(content);
        TextView enter = new TextView(activity);
        enter.setText("进入青少年模式 >");
        enter.setTextColor(Color.parseColor("#ff2281"));
        enter.setGravity(Gravity.CENTER);
        enter.setPadding(0, 0, 0, pad);
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the teen-mode link goes to UrlHandler with the
                // host activity, so it does not stay over the page that opens.
                dismiss();
                UrlHandler.handleUrl("in://setadolescentmodel", AdultModeDialog.this.activity);
            }
        });
        root.addView(enter);
        TextView ok = new TextView(activity);
        ok.setText("我知道了");
        ok.setTextColor(Color.WHITE);
        ok.setBackgroundColor(Color.parseColor("#ff2281"));
        ok.setGravity(Gravity.CENTER);
        ok.setPadding(0, pad / 2, 0, pad / 2);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(ok);
        setContentView(root);
    }

    @Override
    public void show() {
        super.show();
        // The date is saved after the dialog shows, from the current time in seconds, so a dialog
        // closed at once still counts for the day. A later show on the same day writes the same
        // value again.
        new PreferenceStore(PreferenceStore.commonKey).saveString(PreferenceStore.adolescentModelKey,
                DateUtils.formatDate("yyyy-MM-dd", System.currentTimeMillis() / 1000));
    }
}
