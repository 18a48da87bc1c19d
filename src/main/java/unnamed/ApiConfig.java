/*
 * Wraps a PopupWindow sized to its content. The Builder collects the content view and
 * focusability, build or create makes the window, and showAsDropDown places it and returns the
 * same instance for a later dismiss.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A small popup window (gift preview bubbles): built with a content view and focusability, shown
 * below an anchor with an offset, dismissed by the caller or by a touch outside.
 */
public class ApiConfig {
    private final PopupWindow window;

    private ApiConfig(Context context, View contentView, boolean focusable) {
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        // A background drawable, even a transparent one, is what lets the popup react to outside
        // touches and back on older platform versions.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
    }

    public ApiConfig showAsDropDown(View anchor, int gravity, int x, int y) {
        // The four-argument form, available from API 19, places the popup below the anchor, offset
        // by x and y and aligned by gravity.
        window.showAsDropDown(anchor, x, y, gravity);
        return this;
    }

    public void dismiss() {
        window.dismiss();
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        /**
         * Focusable by default, so the popup takes key events such as back unless the caller turns
         * this off.
         */
        private boolean focusable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public ApiConfig build() {
            return new ApiConfig(context, contentView, focusable);
        }

        public ApiConfig create() {
            return build();
        }
    }

    public static class PopupBuilder extends Builder {
        public PopupBuilder(Context context) {
            super(context);
        }
    }
}
