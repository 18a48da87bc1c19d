/*
 * Works out which user of a banner entry a tap means and opens that profile through
 * UserInfoNavigator, returning quietly at each missing step.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.mm.michat.ad_notice.bean.AdListBean;

/**
 * Taps on the users of a gift or guard banner (AdPagerAdapter): side 1 opens the profile of the
 * user who sent (from_user_info), side 2 the one who received (to_user_info). An ad without that
 * user opens nothing.
 */
public class AdNavigator {

    public static void navigate(Context context, AdListBean.DataBeanX ad, int side) {
        if (ad == null || ad.getData() == null) {
            return;
        }
        AdListBean.DataBeanX.DataBean.UserInfoBean user =
                side == 1 ? ad.getData().getFrom_user_info() : ad.getData().getTo_user_info();
        if (user != null && !TextUtils.isEmpty(user.getUserid())) {
            UserInfoNavigator.openUserInfo(context, user.getUserid());
        }
    }
}
