/*
 * Holds theme color constants as ARGB ints, with the nested palette grouping the primary, dark,
 * accent and highlight colors.
 */
package unnamed;

import android.graphics.Color;

/**
 * Default theme colors as ARGB int values.
 */
public class ColorValues {

    public static final int material_deep_teal_500 = 0xFF009688;

    public static final class ColorPalette {
        public static final int colorPrimary = 0xFFBDBDBD;
        public static final int colorPrimaryDark = 0xFF757575;
        public static final int colorAccent = 0xFF009688;
        /**
         * Built by a Color.parseColor call at class load, so unlike the others it is not a
         * compile-time constant.
         */
        public static final int colorControlHighlight = Color.parseColor("#00ffffff");
    }
}
