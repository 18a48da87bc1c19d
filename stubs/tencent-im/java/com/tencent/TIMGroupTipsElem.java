// Replacement for the Tencent IM client API (old TIM SDK): a small in-process IM client, no network.
package com.tencent;

/**
 * A group event (members joined or left, group changed), shown as a tip line.
 */
public class TIMGroupTipsElem extends TIMElem {
    private String groupId;
    private String opUser;
    private String tipsType;

    public TIMGroupTipsElem(String groupId, String opUser, String tipsType) {
        this.groupId = groupId;
        this.opUser = opUser;
        this.tipsType = tipsType;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupTips;
    }
}
