/*
 * Receives stream update entities, or an error with its stream id, code and text.
 */
package unnamed;

import com.mm.michat.zego.model.StreamUpdateEntity;

/**
 * 流更新回调
 */
public interface StreamUpdateListener {
    void onStreamUpdate(StreamUpdateEntity streamUpdateEntity);

    void onError(String streamId, int errorCode,String error);
}
