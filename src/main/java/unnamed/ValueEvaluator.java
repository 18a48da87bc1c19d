/*
 * The animator passes the elapsed fraction. evaluate turns it into a time by multiplying by
 * duration, and bounceOut divides by duration again, so the duration cancels out and only the
 * fraction shapes the curve.
 */
package unnamed;

import android.animation.TypeEvaluator;

/**
 * Bounce-out easing for a float animation: the value runs to its end and bounces back a few
 * times before it settles. The duration (ms) is the time the easing curve is laid over.
 */
public class ValueEvaluator implements TypeEvaluator<Number> {
    private float duration = 1000f;

    public void setDuration(float duration) {
        this.duration = duration;
    }

    @Override
    public Number evaluate(float fraction, Number startValue, Number endValue) {
        float t = duration * fraction;
        float b = startValue.floatValue();
        float c = endValue.floatValue() - b;
        return bounceOut(t, b, c, duration);
    }

    private static float bounceOut(float t, float b, float c, float d) {
        // Four parabola pieces split at 1/2.75, 2/2.75 and 2.5/2.75. For example, fraction 0.5
        // falls in the second piece: 0.5 - 0.5455 = -0.0455, squared times 7.5625 is 0.0156, plus
        // 0.75 gives 0.7656 of the distance. Fraction 1 gives exactly the end value.
        if ((t /= d) < (1 / 2.75f)) {
            return c * (7.5625f * t * t) + b;
        } else if (t < (2 / 2.75f)) {
            return c * (7.5625f * (t -= (1.5f / 2.75f)) * t + .75f) + b;
        } else if (t < (2.5 / 2.75)) {
            return c * (7.5625f * (t -= (2.25f / 2.75f)) * t + .9375f) + b;
        } else {
            return c * (7.5625f * (t -= (2.625f / 2.75f)) * t + .984375f) + b;
        }
    }
}
