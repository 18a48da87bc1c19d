/*
 * Wraps a group-tips TIM message so it can sit in the chat list without being stored or drawn, and
 * exposes its first element as JSON.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.mm.michat.chat.entity.ChatMessage;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMMessage;

public class GroupTipsMessage extends ChatMessage {

    public GroupTipsMessage(TIMMessage message){
        this.timMessage = message;
    }

    @Override
    public void save() {
        //不保存
    }

    @Override
    public void bindView(ChatMessageAdapter.ViewHolder viewHolder, Context context) {

    }

    @Override
    public String getTipsJson() {
        // Element 0 is assumed to be a TIMGroupTipsElem; any other element type makes this cast
        // throw ClassCastException.
        TIMGroupTipsElem tips = (TIMGroupTipsElem) timMessage.getElement(0);
        return new Gson().toJson(tips);
    }
}
