/*
 * Lazily creates one shared Observable that registers itself as a TIM message listener and
 * forwards each incoming message to every added Observer, one notification per message.
 */
package unnamed;

import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;
import java.util.Observable;

public class TimMessageDispatcher extends Observable implements TIMMessageListener {
    private static volatile TimMessageDispatcher instance;

    private TimMessageDispatcher() {
        TIMManager.getInstance().addMessageListener(this);
    }

    public static TimMessageDispatcher getInstance() {
        if (instance == null) {
            synchronized (TimMessageDispatcher.class) {
                if (instance == null) {
                    instance = new TimMessageDispatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage message: msgs) {
            // setChanged must precede each notifyObservers, otherwise Observable skips the
            // notification.
            setChanged();
            notifyObservers(message);
        }
        return false;
    }

    public void dispatchMessage(TIMMessage message){
        setChanged();
        notifyObservers(message);
    }

    public void clear(){
        // Only the static reference is cleared; nothing is removed from TIMManager, so the next
        // getInstance registers another dispatcher.
        instance = null;
    }
}
