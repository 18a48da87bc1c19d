/*
 * Pairs a java.util.Observable with an arbitrary data object, matching the two arguments
 * Observer.update receives, so both can travel as one value.
 */
package com.mm.michat.chat.bean;

import java.util.Observable;

public class NewMessageBean {

    public    Observable observable;

    public Observable getObservable() {
        return observable;
    }

    public void setObservable(Observable observable) {
        this.observable = observable;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public    Object data;
}
