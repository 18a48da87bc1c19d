/*
 * Linearly interpolates each 8-bit channel of two packed ARGB ints.
 */
package unnamed;

/**
 * Blends two ARGB colours: fraction 0 gives startColor, 1 gives endColor, each channel moving in
 * a straight line between them.
 */
public class ColorEvaluator {

    public static int evaluate(float fraction, int startColor, int endColor) {
        int startA = (startColor >> 24) & 0xff;
        int startR = (startColor >> 16) & 0xff;
        int startG = (startColor >> 8) & 0xff;
        int startB = startColor & 0xff;
        int endA = (endColor >> 24) & 0xff;
        int endR = (endColor >> 16) & 0xff;
        int endG = (endColor >> 8) & 0xff;
        int endB = endColor & 0xff;
        // The (int) cast truncates each step toward zero. Example: fraction 0.5 from 0xFF000000 to
        // 0xFFFFFFFF adds 127 to each colour channel, giving 0xFF7F7F7F.
        return ((startA + (int) (fraction * (endA - startA))) << 24)
                | ((startR + (int) (fraction * (endR - startR))) << 16)
                | ((startG + (int) (fraction * (endG - startG))) << 8)
                | (startB + (int) (fraction * (endB - startB)));
    }
}
