package unnamed;

import android.widget.ImageView;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.chat.model.OtherUserModel;
import com.mm.michat.home.params.OtherUserInfoReqParam;

/**
 * Head photos into ImageViews: from a url, or for a user id from the own session or the cached
 * profile of that user (OtherUserInfoStore); the default head while nothing is known.
 */
public class AvatarLoader {

    public static void loadAvatar(String url, ImageView imageView) {
        if (StringUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.head_default);
            return;
        }
        ImageLoader.with(imageView.getContext()).load(url).dontAnimate().error(R.drawable.head_default).into(imageView);
    }

    public static void display(String url, ImageView imageView) {
        loadAvatar(url, imageView);
    }

    public static void loadUserAvatar(String userid, ImageView imageView) {
        if (userid != null && userid.equals(UserSession.getUserid())) {
            loadAvatar(UserSession.getAvatarUrl(), imageView);
            return;
        }
        String url = "";
        OtherUserModel cached = OtherUserInfoStore.queryOtherUserInfo(userid);
        if (cached != null && cached.json != null) {
            OtherUserInfoReqParam param = new Gson().fromJson(cached.json, OtherUserInfoReqParam.class);
            if (param != null) {
                url = !StringUtils.isEmpty(param.smallheadpho) ? param.smallheadpho : param.headpho;
            }
        }
        loadAvatar(url, imageView);
    }
}
