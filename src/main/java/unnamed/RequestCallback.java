/*
 * Callback base whose onFinish and onRequest do nothing; subclasses implement the rest.
 */
package unnamed;

import com.webank.mbank.wehttp2.WeReq;

public abstract class RequestCallback<T>
        implements WeReq.Callback<T> {
    @Override
    public void onFinish() {

    }

    @Override
    public void onRequest(WeReq req){

    }
}
