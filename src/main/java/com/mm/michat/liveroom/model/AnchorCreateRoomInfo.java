/*
 * Read-only holder for a room's creation data: every field has a getter and none has a setter, so
 * values are set only through the public fields. Unset Strings and beans stay null and linkTime
 * stays 0, so callers check them before use.
 */
package com.mm.michat.liveroom.model;

public class AnchorCreateRoomInfo {
    public String anchorLinkSwitch;
    public String anchorPkSwitch;
    /**
     * The same AnchorGuardEntity type that LiveMemberJoin uses, so guard data can be handled alike
     * for both.
     */
    public AnchorGuardEntity guard_info;
    public String introduce_id;
    public int linkTime;
    public String official_say;
    public ShareBean share;

    public String getAnchorLinkSwitch() {
        return anchorLinkSwitch;
    }

    public String getAnchorPkSwitch() {
        return anchorPkSwitch;
    }

    public AnchorGuardEntity getGuard_info() {
        return guard_info;
    }

    public String getIntroduce_id() {
        return introduce_id;
    }

    public int getLinkTime() {
        return linkTime;
    }

    public String getOfficial_say() {
        return official_say;
    }

    public ShareBean getShare() {
        return share;
    }

    /**
     * A separate type from LiveMemberJoin.ShareBean despite having the same fields, so a value of
     * one cannot be passed where the other is expected.
     */
    public static class ShareBean {
        public String body;
        public String imgurl;
        public String qq_shareapp_key;
        public String qq_shareappid;
        public String title;
        public String url;
        public String wx_shareapp_key;
        public String wx_shareappid;

        public String getBody() {
            return body;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getQq_shareapp_key() {
            return qq_shareapp_key;
        }

        public String getQq_shareappid() {
            return qq_shareappid;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getWx_shareapp_key() {
            return wx_shareapp_key;
        }

        public String getWx_shareappid() {
            return wx_shareappid;
        }
    }
}
