/*
 * Gson model of the protocol-check reply. The "dialog" object maps onto DialogInfo, and its
 * snake_case button names map onto the renamed fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the user must first accept a protocol (e.g. before going live): when a dialog comes
 * back, its text, link and button names are shown; no dialog means nothing is pending.
 */
public class ProtocolResult {
    @SerializedName("dialog")
    private DialogInfo dialogInfo;

    /**
     * Null when the reply has no dialog, which means nothing is waiting to be accepted.
     */
    public DialogInfo getDialogInfo() {
        return dialogInfo;
    }

    /**
     * Any field the reply leaves out stays null.
     */
    public static class DialogInfo {
        private String content;
        private String url;
        @SerializedName("positive_name")
        private String positiveName;
        @SerializedName("negative_name")
        private String negativeName;

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public String getPositiveName() {
            return positiveName;
        }

        public String getNegativeName() {
            return negativeName;
        }
    }
}
