/*
 * Shared title bar constants: plain integers, color strings in #AARRGGBB or #RRGGBB form, and a
 * back icon resource id.
 */
package unnamed;

import com.mm.framework.R;

public class TitleBarConfig {

    //数值
    public static final int VALUE_6=6;
    public static final int VALUE_8=8;
    public static final int VALUE_10=10;
    public static final int VALUE_16=16;
    public static final int VALUE_18A=18;
    public static final int VALUE_46=46;
    public static final int VALUE_48=48;
    //颜色
    public static final String TRANSPARENT="#00000000";
    /**
     * Alpha 0x40 is 64 of 255, so white at about 25% opacity.
     */
    public static final String TRANSLUCENT_WHITE="#40ffffff";
    /**
     * Alpha 0x20 is 32 of 255, about 12.5% opacity.
     */
    public static final String TRANSLUCENT_WHITE_LIGHT="#20ffffff";
    public static final String BLUE="#3CA5E6";
    public static final String WHITE="#ffffff";
    //参数
    public static final int BACK_ICON_DRAWABLE= R.drawable.back_icon_tv;
    /**
     * Equals VALUE_18A but is a separate constant.
     */
    public static final int VALUE_18B=18;
}
