/*
 * Wraps one TruthMessageSendBean in a public field set by the constructor.
 */
package unnamed;

import com.mm.michat.chat.bean.TruthMessageSendBean;

public class TruthMessageWrapper {
    public TruthMessageSendBean message;
    public TruthMessageWrapper(TruthMessageSendBean message){
        this.message = message;
    }

}
