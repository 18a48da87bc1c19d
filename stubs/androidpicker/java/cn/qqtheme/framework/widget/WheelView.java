// Replacement (small, working) for AndroidPicker's WheelView: here only its DividerConfig, the look of the lines
// around the selected row that a picker applies to its wheels. The two setters keep the names the app calls.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.view.View;

public class WheelView extends View {

    /**
     * Draws nothing and holds no items, unlike AndroidPicker's WheelView, which shows a scrolling
     * wheel of choices.
     */
    public WheelView(Context context) {
        super(context);
    }

    public static class DividerConfig {
        public static final float FILL = 0f;

        protected boolean visible = true;
        protected int color = 0xFF83CDE6;
        /** The value given to setRatio (1f from the app): the divider's thickness or length ratio. */
        protected float ratio = 0.1f;

        public DividerConfig() {
        }

        public DividerConfig setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }

        public DividerConfig setColor(int color) {
            this.color = color;
            return this;
        }

        public int getColor() {
            return color;
        }

        public float getRatio() {
            return ratio;
        }

        public boolean isVisible() {
            return visible;
        }
    }
}
