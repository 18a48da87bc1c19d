// Replacement for the Tencent IM client API (old TIM SDK): a small in-process IM client, no network.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * The unsent elements kept with a conversation.
 */
public class TIMMessageDraft {
    private final List<TIMElem> elems = new ArrayList<>();

    public void addElem(TIMElem elem) {
        elems.add(elem);
    }
}
