/*
 * Builds a chain of full-screen overlay views over an activity's content frame. show checks and
 * sets a per-tag flag in private shared preferences, then showMask adds the first mask. Each
 * mask's handle, when removed, adds the next one, so masks appear strictly one at a time. The
 * masks list, callback and activity are shared by every handle of one manager, so masks must be
 * added before show. The chain ends after the last mask or once the activity is finishing.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows guide overlays (masks) over an activity, one after another, once per tag: after the masks
 * of a tag have been shown they are not shown again for this install. A touchable mask keeps
 * taps from reaching the screen below; taps go through one that is not, except on its clickable views.
 */
public class MaskManager {
    private static final String PREFS = "mask_manager";

    private final Activity activity;
    private final List<MaskBuilder> masks = new ArrayList<>();
    private String tag = "";
    private int priority;
    private MaskCallback callback;

    private MaskManager(Activity activity) {
        this.activity = activity;
    }

    public static MaskManager forActivity(Activity activity) {
        return new MaskManager(activity);
    }

    public MaskManager setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /** Order among guides of the same screen; kept for the caller's bookkeeping. */
    public MaskManager setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public MaskManager addMask(MaskBuilder mask) {
        masks.add(mask);
        return this;
    }

    public MaskManager setCallback(MaskCallback callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
        // Nothing happens with no masks or when this tag is already marked. The mark is written
        // before the first mask appears, so any later show for the same tag returns here.
        if (masks.isEmpty() || prefs.getBoolean(tag, false)) {
            return;
        }
        prefs.edit().putBoolean(tag, true).apply();
        showMask(0);
    }

    private void showMask(final int index) {
        if (index >= masks.size() || activity.isFinishing()) {
            return;
        }
        final MaskBuilder mask = masks.get(index);
        final FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // Inflated with the frame as parent but not attached, so the layout's own params resolve;
        // it is attached below at full size.
        final View view = LayoutInflater.from(activity).inflate(mask.layoutRes, content, false);
        // Consuming every touch on the root keeps touches from reaching the views under the mask.
        if (mask.touchable) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        final MaskHandle handle = new MaskHandle() {
            private boolean removed;

            @Override
            public void remove() {
                // Guards against a second remove, which would otherwise fire the callback again
                // and show the following mask twice.
                if (removed) {
                    return;
                }
                removed = true;
                content.removeView(view);
                if (callback != null) {
                    callback.onMaskRemoved(this);
                }
                showMask(index + 1);
            }
        };
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mask.binder != null) {
            mask.binder.bindView(view, handle);
        }
        if (callback != null) {
            callback.onMaskShown(handle);
        }
    }
}
