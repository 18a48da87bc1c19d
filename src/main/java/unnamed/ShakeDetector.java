/*
 * Listens to the accelerometer between start and stop and calls the listener when the total force,
 * in units of gravity, passes a threshold, at most once a second. start registers this object with
 * the sensor manager, stop removes it, and lastShake carries the time of the last reported shake
 * between readings.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Detects a shake of the phone from the accelerometer (a jolt well above gravity) and tells the
 * listener, at most once a second, between start() and stop().
 */
public class ShakeDetector implements SensorEventListener {
    private static final float SHAKE_THRESHOLD = 2.7f;
    private static final long MIN_INTERVAL_MS = 1000;
    private final SensorManager sensorManager;
    private OnShakeListener listener;
    private long lastShake;

    public interface OnShakeListener {
        void onShake();
    }

    public ShakeDetector(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Without a sensor manager or an accelerometer, start does nothing and no shake is ever
        // reported.
        if (sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Dividing by gravity makes a phone at rest read about 1; a jolt of 30 m/s² on one axis
        // gives about 3.06, above 2.7.
        float gx = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gy = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gz = event.values[2] / SensorManager.GRAVITY_EARTH;
        double force = Math.sqrt(gx * gx + gy * gy + gz * gz);
        long now = System.currentTimeMillis();
        // lastShake starts at zero, so the first strong jolt always counts; later ones need more
        // than 1000 ms since the last.
        if (force > SHAKE_THRESHOLD && now - lastShake > MIN_INTERVAL_MS) {
            lastShake = now;
            if (listener != null) {
                listener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
