/*
 * Keeps the local call's media state (camera on or off, camera index, mic and speaker route) in
 * public fields and pushes each change to the ILive SDK singletons. The getters return only these
 * fields and never query the SDK, so the values reflect the last request made through this class.
 */
package unnamed;

import com.tencent.callsdk.ILVCallManager;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.view.AVRootView;

public class CallMediaController {
    private AVRootView avRootView;
    public boolean cameraEnabled = true;
    public boolean micEnabled = false;
    public boolean speakerEnabled = false;
    public int curCameraId = 0;

    public CallMediaController() {
    }

    public CallMediaController(AVRootView avRootView) {
        this.avRootView = avRootView;
    }

    public boolean isCameraEnable() {
        return cameraEnabled;
    }

    public boolean isMicEnabled() {
        return micEnabled;
    }

    public boolean isSpeakerOn() {
        return speakerEnabled;
    }

    public int getCurCameraId() {
        return curCameraId;
    }



    /**
     * Passes camera id 0 to open and -1 to close. cameraEnabled changes only when enableCamera
     * does not throw, so a failure keeps the previous value.
     */
    public void setCameraEnable(boolean isOpen) {
        try {
            if (isOpen) {
                // 0: front camera
                ILiveRoomManager.getInstance().enableCamera(
                        0, true);
            } else {
                // -1: no camera
                ILiveRoomManager.getInstance().enableCamera(
                        -1, true);
            }
            cameraEnabled = isOpen;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void switchCamera() {
        // Flips the index between 0 and 1, so 0 becomes 1 and 1 becomes 0. The field changes even
        // when no ILVCallManager instance exists, in which case no switch is sent.
        curCameraId = curCameraId == 0 ? 1 : 0;
        if(ILVCallManager.getInstance() != null) {
            ILVCallManager.getInstance().switchCamera(curCameraId);
        }
    }

    public void toggleMic() {
        if (micEnabled) {//这里先开麦再切
            if(ILiveSDK.getInstance().getAvAudioCtrl() != null){
                ILiveSDK.getInstance().getAvAudioCtrl().enableMic(true);}
        } else {
            if(ILiveSDK.getInstance().getAvAudioCtrl() != null){
             ILiveSDK.getInstance().getAvAudioCtrl().enableMic(false);}
        }
        // The flag flips after the SDK call even when no audio controller is available.
        micEnabled =! micEnabled;
    }

    public void setSpeakerOn(boolean isOn) {
        // The field is stored before the SDK call and is kept even when the audio controller is
        // missing. Output mode 1 is sent for on and 0 for off.
        speakerEnabled = isOn;
        if(isOn){
            if(ILiveSDK.getInstance().getAvAudioCtrl() != null){
              ILiveSDK.getInstance().getAvAudioCtrl().setAudioOutputMode(1);
            }
        }else {
            if (ILiveSDK.getInstance().getAvAudioCtrl() != null) { ILiveSDK.getInstance().getAvAudioCtrl().setAudioOutputMode(0); }
        }
    }
}
