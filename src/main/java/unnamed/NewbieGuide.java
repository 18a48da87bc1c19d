/*
 * Built with chained setters. show() then checks a preference counter to decide whether to
 * display, adds an overlay holding the first guide's page to the window's decor view, and wires
 * the page's close views and listeners to one GuideController.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A first-use guide over an activity: a dimmed full-screen overlay with the guide page's layout.
 * Unless always shown, it appears at most showCounts times per tag (counted in the preferences).
 * A click on one of the page's close ids removes it.
 */
public class NewbieGuide {
    private final Activity activity;
    private String tag = "";
    private boolean alwaysShow;
    /**
     * Used only when alwaysShow is false.
     */
    private int showCounts = 1;
    private final List<GuideBuilder> guides = new ArrayList<>();
    private OnGuideListener listener;

    private NewbieGuide(Activity activity) {
        this.activity = activity;
    }

    public static NewbieGuide newInstance(Activity activity) {
        return new NewbieGuide(activity);
    }

    public NewbieGuide setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public NewbieGuide setAlwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public NewbieGuide setShowCounts(int showCounts) {
        this.showCounts = showCounts;
        return this;
    }

    public NewbieGuide addGuide(GuideBuilder guide) {
        guides.add(guide);
        return this;
    }

    public NewbieGuide setOnGuideListener(OnGuideListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        if (guides.isEmpty() || activity.isFinishing()) {
            return;
        }
        // The counter key is built from the tag, so guides with the same tag share one count.
        String key = "newbie_guide_" + tag;
        PreferenceStore store = new PreferenceStore(PreferenceStore.sysSettingKey);
        int shown = store.getInt(key, 0);
        // With showCounts 1, the first call reads 0 and shows, storing 1; the next call reads 1
        // and returns.
        if (!alwaysShow && shown >= showCounts) {
            return;
        }
        // The count rises before the view is added, and it rises even when alwaysShow is set.
        store.put(key, shown + 1);
        // Only the first added guide is shown by this call.
        GuideBuilder guide = guides.get(0);
        FrameLayout overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.parseColor("#b3000000"));
        // The clickable overlay takes the touches, so views under the dimmed layer don't react.
        overlay.setClickable(true);
        View page = LayoutInflater.from(activity).inflate(guide.layoutRes, overlay, false);
        overlay.addView(page);
        // Adding to the decor view puts the overlay above the whole window content.
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView();
        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final GuideController controller = new GuideController(overlay, listener);
        // Ids not found in the page are skipped.
        for (int id : guide.closeIds) {
            View close = page.findViewById(id);
            if (close != null) {
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.remove();
                    }
                });
            }
        }
        // Runs after the close listeners are set, so this callback can change them.
        if (guide.inflatedListener != null) {
            guide.inflatedListener.onLayoutInflated(page, controller);
        }
        if (listener != null) {
            listener.onShowed(controller);
        }
    }
}
