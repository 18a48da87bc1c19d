/*
 * Built from a Context, it turns its dp defaults into pixels with the screen density and keeps the
 * bubble drawables in step with the colours. Setters change single values. setBubbleColors and
 * applyBubbleBackground rebuild both bubbles, while refreshSelfStyle rebuilds only the sent one.
 * The background getters hand out separate mutated copies to each row, and the voice icon getters
 * return fixed resources.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.mm.michat.R;

/**
 * Look of the chat rows, handed to each row holder when it is built: date text size and colour,
 * avatar size, whether received rows show the sender name (layout type 1), the bubble backgrounds
 * of sent and received messages, and the voice icons (idle and playing) of either side.
 */
public class ChatItemStyle {
    /**
     * Kept so that sizes derived later, the padding floor and the corner radius, use the same
     * scale as the constructor.
     */
    private final float density;
    private float textSize = 12;
    private int textColor = Color.parseColor("#999999");
    /**
     * 40dp, e.g. 120 px at density 3.0; width and height both return it, so avatars are square.
     */
    private int avatarSize;
    /**
     * Starts at 0, so received rows don't show the sender name until the type is set to 1.
     */
    private int layoutType;
    private int selfBubbleColor = Color.parseColor("#9EEA6A");
    private int otherBubbleColor = Color.WHITE;
    private int bubblePadding;
    private Drawable selfBackground;
    private Drawable otherBackground;

    public ChatItemStyle(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        avatarSize = (int) (40 * density);
        bubblePadding = (int) (10 * density);
        // Must come after density is set, because bubble reads it for the corner radius; before
        // that the corners would be 0.
        applyBubbleBackground();
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public int getAvatarWidth() {
        return avatarSize;
    }

    public int getAvatarHeight() {
        return avatarSize;
    }

    /**
     * The same avatar size as getAvatarWidth and getAvatarHeight.
     */
    public int getWidth() {
        return avatarSize;
    }

    public int getHeight() {
        return avatarSize;
    }

    public int getBubblePadding() {
        return bubblePadding;
    }

    /** Sets the bubble colours; the bubbles are rebuilt with them. */
    public void setBubbleColors(int selfColor, int otherColor) {
        this.selfBubbleColor = selfColor;
        this.otherBubbleColor = otherColor;
        applyBubbleBackground();
    }

    /** Builds the rounded bubble backgrounds of both sides from the current colours. */
    public void applyBubbleBackground() {
        selfBackground = bubble(selfBubbleColor);
        otherBackground = bubble(otherBubbleColor);
    }

    /** Keeps the bubble padding at least the default 10dp. */
    public void applyBubblePadding() {
        // Only ever raises the padding: at density 2.0 a padding of 15 becomes 20, while 30 stays
        // 30.
        bubblePadding = Math.max(bubblePadding, (int) (10 * density));
    }

    public void applyBubbleStyle() {
        applyBubbleBackground();
    }

    public void applyTextStyle() {
        // A zero or negative size falls back to the default of 12; positive sizes are kept.
        if (textSize <= 0) {
            textSize = 12;
        }
    }

    public void refreshSelfStyle() {
        // Rebuilds only the sent bubble; the received bubble keeps its drawable.
        selfBackground = bubble(selfBubbleColor);
    }

    public void refreshSelfLayout() {
        applyBubblePadding();
    }

    private Drawable bubble(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        // 8dp corners, e.g. 24 px at density 3.0.
        d.setCornerRadius(8 * density);
        return d;
    }

    /** A fresh copy each time, since one background drawable can't serve several views. */
    public Drawable getSelfBackground() {
        // mutate gives the copy its own state, so tinting or changing one row's bubble leaves the
        // other rows alone.
        return selfBackground.getConstantState().newDrawable().mutate();
    }

    public Drawable getOtherBackground() {
        return otherBackground.getConstantState().newDrawable().mutate();
    }

    /**
     * Sent messages sit on the right and received ones on the left, so these map onto the self and
     * other backgrounds.
     */
    public Drawable getRightBubbleDrawable() {
        return getSelfBackground();
    }

    public Drawable getLeftBubbleDrawable() {
        return getOtherBackground();
    }

    public int getRightIdleRes() {
        // The idle and plain icon getters return the same resource on each side; only the playing
        // variants differ.
        return R.drawable.chat_right_voice_icon3;
    }

    public int getLeftIdleRes() {
        return R.drawable.chat_left_voice_icon3;
    }

    public int getRightIconRes() {
        return R.drawable.chat_right_voice_icon3;
    }

    public int getLeftIconRes() {
        return R.drawable.chat_left_voice_icon3;
    }

    public int getRightPlayingRes() {
        return R.drawable.chat_right_voice_playing;
    }

    public int getLeftPlayingRes() {
        return R.drawable.chat_left_voice_playing;
    }
}
