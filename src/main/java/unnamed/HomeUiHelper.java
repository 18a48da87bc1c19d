/*
 * Singleton front for menu clicks, plus static helpers for banners and badge backgrounds.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.personal.model.SysParamBean;

import java.util.List;

/**
 * Home page UI actions: the second-level menu entries (say hi, video chat hall, wait room,
 * short video, speed match, pages …), handled as UpdateDialogManager.handleMenuClick does, and
 * starting/stopping all ad banners of a list together.
 */
public class HomeUiHelper {
    private static HomeUiHelper instance;

    /**
     * Created on the first call; the null check is repeated inside the lock so that two threads
     * racing on that first call do not both construct an instance.
     */
    public static HomeUiHelper getInstance() {
        if (instance == null) {
            synchronized (HomeUiHelper.class) {
                if (instance == null) {
                    instance = new HomeUiHelper();
                }
            }
        }
        return instance;
    }

    public void openMenu(SysParamBean.MenuBean.SecondMenu menu, Context context) {
        // All menu handling is delegated, so the menu behaviour is defined in UpdateDialogManager.
        UpdateDialogManager.getInstance().handleMenuClick(menu, context);
    }

    public static void setAdsVisible(List<NewAdLayout> adLayouts, boolean visible) {
        // A null list is a no-op, and null entries are skipped, so a list with holes still toggles
        // the banners that exist.
        if (adLayouts == null) {
            return;
        }
        for (NewAdLayout adLayout : adLayouts) {
            if (adLayout != null) {
                adLayout.controlBanner(visible);
            }
        }
    }

    /**
     * Colours the rounded badge behind an age / gender / area tag. The view's own background is
     * used when it is a GradientDrawable (a shape), otherwise a new rounded shape replaces it.
     */
    public static void tintBadge(View view, int color) {
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(color);
            return;
        }
        GradientDrawable shape = new GradientDrawable();
        // The radius is 8 dp turned into pixels; for example, at density 2 the radius is 16 px.
        shape.setCornerRadius(8 * view.getResources().getDisplayMetrics().density);
        shape.setColor(color);
        view.setBackgroundDrawable(shape);
    }
}
