/*
 * Samples the accelerometer and keeps a running average of how sharply readings change, so
 * getAverage can summarise device movement. start registers the listener and a timer whose message
 * on the main looper stops sampling after 50 seconds. stop clears the totals, so an average is
 * only readable while running. getAverage returns negative codes for failure, no samples or
 * stopped.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class MotionMonitor implements SensorEventListener {

    private static final int SAMPLE_LIMIT = 8;
    /**
     * Events closer than 150 ms to the last accepted one are dropped, so at most about seven
     * samples a second count.
     */
    private static final int MIN_INTERVAL_MS = 150;

    private SensorManager sensorManager;
    private Sensor sensor;
    private ValueCallback callback;

    private float lastX, lastY, lastZ;
    /**
     * Starts at zero, so the first event's dt is the whole epoch time in ms and its delta comes
     * out near zero.
     */
    private long lastUpdateTime;

    private double totalDelta = 0.0;
    private int sampleCount = 0;

    public interface ValueCallback {
        void onValueChanged(double avgDelta);
    }

    public static MotionMonitor instance;

    public static MotionMonitor getInstance() {
        if (instance == null) {
            synchronized (MotionMonitor.class) {
                if (instance == null) {
                    instance = new MotionMonitor();
                }
            }
        }
        return instance;
    }

    private Context context;
    String TAG  = getClass().getSimpleName();

    public void start(Context context) {
        this.context = context;
        try {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            }
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
            // Runs even when no accelerometer exists, so running becomes true and getAverage
            // returns -1 rather than -3.
            startTimer();
            running = true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG,"Exception = "+e.toString());
            failed  = true;
        }
    }

    /**
     * 停止采样并释放资源
     */
    public void stop() {
        try {
            running = false;
            totalDelta = 0;
            sampleCount = 0;
            sensorManager.unregisterListener(this);
        } catch (Exception e) {

        }
    }

    /**
     * 设置回调接口
     */
    public void setCallback(ValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        long now = System.currentTimeMillis();
        long dt = now - lastUpdateTime;

        if (dt < MIN_INTERVAL_MS) {
            return;
        }

        lastUpdateTime = now;

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        float dx = x - lastX;
        float dy = y - lastY;
        float dz = z - lastZ;

        lastX = x;
        lastY = y;
        lastZ = z;
        //计算 震动 数值
        double delta = Math.sqrt(dx * dx + dy * dy + dz * dz) / dt * 10000;

        // 参与平均值计算
        sampleCount++;
        totalDelta += delta;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    boolean failed  = false;
    boolean running = false;

    /**
     * 返回平均波动值，-1表示没有采样，-2表示获取失败，-3表示已停止
     */
    public double getAverage() {

        // Failure wins first; because stop zeroes sampleCount, a stopped monitor must reach the
        // running check to return -3 rather than -1.
        if(failed){
            return -2;
        }
        if(sampleCount==0 && running){
            return -1;
        }
        if (!running) {
            return -3;
        }

        return totalDelta/(double)sampleCount;
    }


    Timer timer = null;

    Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 comes from the timer; handling it here stops timer and sampling on the
            // main thread.
            if(msg.what==0) {
                stopTimer();
                stop();
            }
        }
    };


    public  void startTimer(){
        stopTimer();
        this.timer = new Timer();
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
            }
        }, 50000L, 1000*60L);
    }

    public void stopTimer() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

}
