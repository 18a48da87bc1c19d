/*
 * ILVCallOption preset with auto render, high audio quality, IM support, auto mic, group type
 * "AVChatRoom" and a room id. When no valid id is supplied, a random one is generated and also
 * written to the static RoomIdStore.roomId. If the chain throws, it is repeated without setRoomId.
 */
package unnamed;

import com.tencent.callsdk.ILVCallOption;

import java.util.Random;

public class RandomRoomCallOption extends ILVCallOption {
    int generateRoomId() {
        // nextInt gives 0 to 99999999, the modulo maps that to 0 to 99999000, and adding 1000
        // gives 1000 to 100000000. For example, 99999500 gives 499 and then 1499.
        RoomIdStore.roomId = new Random().nextInt(100000000) % 99999001 + 1000;
        return RoomIdStore.roomId;
    }

    public RandomRoomCallOption(String runId) {
        super(runId);
        try {
            super.autoRender(true).highAudioQuality(true).imsupport(true).autoMic(true).setRoomId(generateRoomId()).groupType("AVChatRoom");
        } catch (Exception e) {
            super.autoRender(true).highAudioQuality(true).imsupport(true).autoMic(true).groupType("AVChatRoom");
        }
    }

    public RandomRoomCallOption(String runId, int roomID) {
        super(runId);
        try {
            // Zero or negative ids are replaced by a generated one, which also overwrites
            // RoomIdStore.roomId.
            if (roomID <= 0) {
                roomID = generateRoomId();
            }
            super.autoRender(true).highAudioQuality(true).imsupport(true).autoMic(true).setRoomId(roomID).groupType("AVChatRoom");
        } catch (Exception e) {
            super.autoRender(true).highAudioQuality(true).imsupport(true).autoMic(true).groupType("AVChatRoom");
        }
    }
}
