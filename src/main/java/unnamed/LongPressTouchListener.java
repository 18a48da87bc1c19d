/*
 * Turns touches into two callback codes: on ACTION_DOWN it stores the view and schedules
 * longPressRunnable after 500 ms, which reports code 1; on ACTION_UP or ACTION_CANCEL it reports
 * code 2 and removes the pending runnable. A release after 300 ms therefore yields only code 2,
 * while a hold of 800 ms yields code 1 and then code 2.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class LongPressTouchListener implements View.OnTouchListener {
    private View view;
    private ClickCallback2 callback;

    public LongPressTouchListener(ClickCallback2 click)
    {
        this.callback = click;
    }



    /**
     * The no-argument Handler binds to the Looper of the thread that builds this listener, so that
     * thread needs a Looper.
     */
    final Handler handler = new Handler();

    final Runnable longPressRunnable =new Runnable() {
        @Override
        public void run() {
            if(callback!=null){
                callback.onclick(1,view);
            }
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() ==MotionEvent.ACTION_DOWN) {
            view = v;
            // 触屏按下后延时500ms，产生长按事件
            handler.postDelayed(longPressRunnable, 500);
        }else if(event.getAction() ==MotionEvent.ACTION_UP ||
                event.getAction() ==MotionEvent.ACTION_CANCEL) {
            if(callback!=null){
                callback.onclick(2,v);
            }
            // 移除Handler删除事件，即当触屏松开
            //时就不会产生长按事件了。
            handler.removeCallbacks(longPressRunnable);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
