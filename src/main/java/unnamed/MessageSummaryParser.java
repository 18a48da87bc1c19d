/*
 * Builds a CommentBean from a chat message. Messages sent by the user keep their raw content as
 * text. Other messages are read as a JSON object for their text, nickname and headpho fields.
 */
package unnamed;

import android.util.Log;

import com.mm.michat.chat.entity.ChatMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageSummaryParser {

    static String TAG = "\u6cde\u56fe\u8151\u8fab\u7597\u80fd\u6266\u4f9b";

    public static CommentBean parse(ChatMessage chatMessage) {
        CommentBean commentBean = null;
        try {
            commentBean = new CommentBean();
            if (chatMessage.isSelf()) {
                commentBean.text = chatMessage.getContent();
            } else {
                JSONObject jsonObject = new JSONObject(chatMessage.getContent());
                // A missing key leaves that field at its default in the bean.
                if (jsonObject.has("Text")) {
                    commentBean.text = jsonObject.getString("Text");
                }
                if (jsonObject.has("nickname")) {
                    commentBean.nickname = jsonObject.getString("nickname");
                }
                if (jsonObject.has("headpho")) {
                    commentBean.headpho = jsonObject.getString("headpho");
                }
            }
        } catch (JSONException e) {
            // When the content is not a valid JSON object, the raw content becomes the text
            // instead.
            Log.i(TAG, "parseNewTextSummary e = " + e.toString());
            commentBean.text = chatMessage.getContent();
        } catch (Exception e) {
            commentBean.text = chatMessage.getContent();
        }
        return commentBean;
    }
}
