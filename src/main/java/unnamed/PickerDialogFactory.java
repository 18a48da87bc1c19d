/*
 * Styles a wheel picker dialog with fixed colours, centred placement and a fixed dp size, and
 * holds a large set of shared static string and int constants. createPickerDialog reads its
 * resources through the application-wide context, so it needs no Activity and does not depend on
 * the caller's theme. Most of the constants are public static fields that are not final, so any
 * code can reassign them and every reader then sees the new value. Several fields hold the same
 * string, so code that compares by value cannot tell them apart.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;

import cn.qqtheme.framework.widget.WheelView;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;

public class PickerDialogFactory {

    public  static  final  String KEY = "download_ID";
    public static  final  String wifiDownloadSwitchKey = "wifi_download_switch";
    /**
     * Changes the given picker in place and returns that same instance, so a caller can wrap a new
     * picker in one expression. The divider and top line share one colour, and the cancel and
     * submit texts share another. Sizes are dp converted to pixels for the current display: at
     * density 2, 300 by 225 dp becomes 600 by 450 px and the padding 8 dp becomes 16 px. Touching
     * outside the dialog cancels it. A null argument fails on the first call made on it.
     */
    public static WheelPickerDialog createPickerDialog(WheelPickerDialog optionPicker ) {
        Context mContext = MiChatApplication.instance();

        //wheelview divider
        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setRatio(1f);
        config.setColor(mContext.getResources().getColor(R.color.primaryDividerColor));
        optionPicker.setDividerConfig(config);

        optionPicker.setTopLineColor(mContext.getResources().getColor(R.color.primaryDividerColor));
        optionPicker.setTextColor(mContext.getResources().getColor(R.color.TextColorPrimary));
        optionPicker.setCancelTextColor(mContext.getResources().getColor(R.color.agreementcolor));
        optionPicker.setSubmitTextColor(mContext.getResources().getColor(R.color.agreementcolor));
        optionPicker.setTopBackgroundColor(mContext.getResources().getColor(R.color.divider_color));
        optionPicker.setGravity(Gravity.CENTER);
        optionPicker.setPadding(DisplayUtils2.dp2px(mContext, 8f));
        optionPicker.setSize(DisplayUtils2.dp2px(mContext, 300f), DisplayUtils2.dp2px(mContext, 225f));

        optionPicker.setCanceledOnTouchOutside(true);

        return optionPicker;
    }

    /**
     * These values match the cases in TwoButtonImageDialog.setSmallImageState: 1 shows the
     * selected icon, 0 shows the normal icon, and 2 hides it, as any other value does.
     * stateEnabled shares the value 1 with stateSelect, so an int check cannot tell the two apart.
     */
    public static final int stateSelect = 1;
    public static final int stateNormal = 0;
    public static final int stateHidden = 2;
    public static final int stateEnabled = 1;

    /**
     * Gender codes are strings rather than ints, so compare them with equals, not with ==.
     */
    public static final String  MAN = "1";
    public static final String  LADY = "2";

    public static final String systemSettingName = "systemsetting";
    public static String defaultEmptyValue = "" ;
    public static String fixedNumber = "UzhBU0QyMlk=" ;
    public static String appKey = "YOUR_APP_KEY";
    public static String videoType = "video";
    public static String soundType = "sound";
    public static String linkType = "link";
    public static String storeType = "store";
    public static String messageType = "message";
    public static String messageKnapsackType = "message_knapsack";
    public static String trendType = "trend";
    public static String liveType = "live";
    public static String liveKnapsackType = "live_knapsack";
    public static String livePlaybackType = "live_playback";
    public static String shortVideoType = "shortvideo";
    public static String medalsType = "medals";
    public static String missCallType = "misscall";
    public static String fastType = "fast";
    public static final String allType = "all";
    public static String shortLinkType = "shortlink";
    public static String shorVideoType = "shorvideo";
    public static String matchVideoType = "matchvideo";
    public static String simulatorType = "simulater";
    public static String liveModeType = "liveMode";
    public static String userInfoType = "userinfo";
    public static String messagePage = "message";
    public static String wishListType = "wish_list";
    public static String supremeKnapsackType = "supreme_knapsack";
    // gifts sent from the chat gift panel's backpack tab go out with this source
    public static String backpackModel = messageKnapsackType;
    public static String randomType = "random";
    public static String imType = "im";
    public static String conversationType = "conversation";
    public static final String likeType = "like";
    public static String topSceneType = "topscene";
    public static String videoTrendListType = "videotrendlist";
    public static String trendDetailType = "trenddetail";
    public static String callType = "call";
    public static String guardType = "guard";
    public static String giftWallType = "giftwall";
    public static String messageListType = "message";
    public static String storePage = "store";
    public static String liveNewType = "live_new";
    public static String trendsDetailPage = "trendsDetail";
    public static String trendsVideoDetailPage = "trendsVideoDetail";
    public static String liveRoomType = "live";
    public static String imChatType = "im";
    public static String followerListType = "followerlist";
    public static String followListType = "followlist";
    public static String followListPage = "followlist";
    public static String followerListPage = "followerlist";
    public static String liveListType = "live";
    public static String trendsVideoDetailRoute = "trendsVideoDetail";
    public static String trendsDetailRoute = "trendsDetail";
    public static String trendsType = "trends";
    public static String trendsListType = "trends";
    public static String callVideoType = "callvideo";
    public static String shortVideoPage = "shortvideo";
    public static String userInfoPage = "userinfo";
    public static String myselfInfoType = "myselfInfo";
    public static String michatType = "michat";
    public static String callVideoPage = "callvideo";
    public static String myselfInfoPage = "myselfInfo";

    public static String blindType = "blind";
    public static String userInfoRoute = "userinfo";
    public static String tipViewType = "tipview";
    public static String kickOffType = "kickof";
    public static String payType = "pay";
    /**
     * Unlike the fields around it, separatorType holds a single semicolon rather than a word.
     */
    public static String separatorType = ";";
    public static String imPage = "im";

    public static String shortVideoRoute = "shortvideo";
    public static String trendDetailRoute = "trenddetail";
    public static String trendsRoute = "trends";
    public static String callVideoRoute = "callvideo";

    public static String trendsPage = "trends";
    public static String trendsDetailScreen = "trendsDetail";
    public static String trendsVideoDetailScreen = "trendsVideoDetail";
    public static String followerListScreen = "followerlist";
    public static String followListScreen = "followlist";
    public static String userInfoScreen = "userinfo";
    public static String mainType = "main";
    public static String liveEndType = "liveend";
    public static String liveScreen = "live";
    public static String myUserInfoType = "myuserinfo";
    public static String liverType = "liver";
    public static String shortVideoScreen = "shortvideo";
    public static String userInfoRoute2 = "userinfo";
    public static String liverRoute = "liver";
    public static String liveRoute = "live";
    public static String michatRoute = "michat";
    public static String conversationRoute = "conversation";
    public static String chatType = "chat";
    public static String shortVideoRoute2 = "shortvideo";
    public static String visitListType = "visitlist";
    public static String mountType = "mount";
    public static String videoChatType = "videochat";
    public static String searchType = "search";

    /**
     * User-facing Chinese messages for camera and microphone use; the two permission tips tell the
     * user to open the system settings page, and the other two report that the device failed to
     * start.
     */
    public static String cameraPermissionTip = "使用视频通话功能需要摄像头权限，请前往系统设置页面进行设置";

    public static String cameraOpenFailed = "摄像头启动失败";

    public static String micFailed = "麦克风获取失败";
    public static String recordPermissionTip = "使用录音功能需要麦克风权限，请前往系统设置页面进行设置";


}
