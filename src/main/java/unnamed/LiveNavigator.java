/*
 * Starts the live-room screens, each by building an explicit Intent, putting its arguments in as
 * extras and launching it from the given context. There are two ways into the Zego live screen.
 * openLiveRoom parses room data from a string and forces viewer mode, while openZegoLive takes
 * parsed data and a host flag. Both set static flags in LiveConstants before launch rather than
 * passing them as extras, so those flags are shared state that the next live screen reads.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.ui.HostExitActivity;
import com.mm.michat.liveroom.ui.HostManagerActivity;
import com.mm.michat.liveroom.ui.LiveEndActivity;
import com.mm.michat.liveroom.ui.LivePlaybackActivity;
import com.mm.michat.liveroom.ui.LiveStartActivity;
import com.mm.michat.zego.ui.ZegoLiveActivity;

public class LiveNavigator {
    /**
     * Removes every occurrence of target from result and parses the rest as LiveListInfo JSON.
     * Only if parsing yields an object is the live screen opened, as a viewer, with target still
     * passed along as an extra.
     */
    public static void openLiveRoom(Context context, String result,String target){
        // For example, a result of "abc{...}" with target "abc" leaves "{...}" to parse.
        result = result.replace(target, "");
        LiveListInfo liveInfo = GsonUtils.parseJson(result, LiveListInfo.class);
        if (liveInfo != null) {
            // The chained assignment resets all three static flags to false before launch.
            LiveConstants.isAnchor = LiveConstants.liveFlag4 = LiveConstants.manageMode = false;
            Intent zegoIntent = new Intent(context, ZegoLiveActivity.class);
            zegoIntent.putExtra("LiveListInfo", liveInfo);
            zegoIntent.putExtra("host", false);
            zegoIntent.putExtra("target", target);
            context.startActivity(zegoIntent);
        }
    }

    public static void doNothing(Context context){

    }

    public static void openHostManager(Context context,String anchorId,String roomId){
        Intent managerIntent = new Intent(context, HostManagerActivity.class);
        managerIntent.putExtra("anchor_id", anchorId);
        managerIntent.putExtra("room_id", roomId);
        context.startActivity(managerIntent);
    }


    public static void openLiveStart(Context context){
        context.startActivity(new Intent(context, LiveStartActivity.class));
    }

    /**
     * Extra keys differ from parameter names: show_number goes under "room_id" and sex under
     * "reason".
     */
    public static void openHostExit(Context context,long living_time,String watch_num,String recv_gold,String show_number,String sex){
        Intent exitIntent = new Intent(context, HostExitActivity.class);
        exitIntent.putExtra("live_duration", living_time);
        exitIntent.putExtra("watch_num", watch_num);
        exitIntent.putExtra("recv_total", recv_gold);
        exitIntent.putExtra("room_id", show_number);
        exitIntent.putExtra("reason", sex);
        context.startActivity(exitIntent);
    }

    public static void openLiveEnd(Context context,LiveListInfo playbackInfo,String watcher){
        Intent intent = new Intent(context, LiveEndActivity.class);
        intent.putExtra("LiveListInfo", playbackInfo);
        intent.putExtra("watch_num", watcher);
        context.startActivity(intent);
    }

    /**
     * Unlike openZegoLive, the host flag travels as an extra and no static flag is touched.
     */
    public static void openLivePlayback(Context context,LiveListInfo liveListInfo,boolean isHost){
        Intent playbackIntent = new Intent(context, LivePlaybackActivity.class);
        playbackIntent.putExtra("LiveListInfo", liveListInfo);
        playbackIntent.putExtra("host", isHost);
        context.startActivity(playbackIntent);
    }

    /**
     * Sets host status in the static LiveConstants.isAnchor (read by the activity) and liveFlag4
     * (read by the room fragment and the permission check) instead of an extra; this must happen
     * before start, so the activity sees the new value. The room's own anchor also gets manageMode
     * (the manager sheet offers to appoint or revoke admins).
     */
    public static void openZegoLive(Context context,LiveListInfo liveListInfo,boolean isHost){
        LiveConstants.isAnchor = LiveConstants.liveFlag4 = LiveConstants.manageMode = isHost;
        Intent intent = new Intent(context, ZegoLiveActivity.class);
        intent.putExtra("LiveListInfo", liveListInfo);
        context.startActivity(intent);
    }
}
