/*
 * Carries what a member gets on entering a room: their own is_ flags with out_prompt and
 * saymsg_prompt, the fans medal, gold, the PK timers and status, the linked user, recent chat
 * history, the online treasure box, the share data, and mount_name with svga_url. Fields are
 * public with getters; only anchorLinkSwitch and is_say also have setters, so those two are the
 * values callers can change through a method on a held instance. Unset Strings, lists and beans
 * stay null, and ints stay 0.
 */
package com.mm.michat.liveroom.model;

import com.mm.michat.zego.model.OnlineBoxContentEntity;

import java.util.List;

public class LiveMemberJoin {
    /**
     * Kept as a String with a setter, so a caller may update the link switch on the held join data
     * after entering.
     */
    public String anchorLinkSwitch;
    public String fans_medal_level;
    public int fans_medal_min;
    public String fans_medal_name;
    public String fans_medal_unparalleled_name;
    public String first_pay_medal;
    public int gethongbao;
    public int goldcoin;
    /**
     * Same AnchorGuardEntity type as AnchorCreateRoomInfo.guard_info.
     */
    public AnchorGuardEntity guard_info;
    /**
     * A list of HistoryMessageBean in the order given; it is null, not empty, when absent.
     */
    public List<HistoryMessageBean> history_message;
    public String introduce_id;
    /**
     * The is_ flags are Strings, not booleans, so compare them with equals; a missing one is null.
     */
    public String is_follow;
    public String is_guard;
    public String is_housekeeper;
    public String is_out;
    public String is_say;
    public int linkTime;
    /**
     * Stays null unless the data holds a linked user; LinkUserBean offers getters only.
     */
    public LinkUserBean linkUser;
    public String mount_name;
    public String official_say;
    public int online_count_down;
    public int online_treasuer_id;
    /**
     * Each entry is an OnlineBoxContentEntity; online_count_down and online_treasuer_id beside it
     * are plain ints.
     */
    public List<OnlineBoxContentEntity> online_treasure_content;
    public String out_prompt;
    /**
     * pkPuniTime, pkStatus and pkTime are ints and read 0 when unset, which callers cannot tell
     * apart from a real 0.
     */
    public int pkPuniTime;
    public int pkStatus;
    public int pkTime;
    public String saymsg_prompt;
    /**
     * This is LiveMemberJoin.ShareBean, not AnchorCreateRoomInfo.ShareBean: same fields, different
     * type.
     */
    public ShareBean share;
    public String status;
    public String svga_url;

    public String getAnchorLinkSwitch() {
        return anchorLinkSwitch;
    }

    public void setAnchorLinkSwitch(String anchorLinkSwitch) {
        this.anchorLinkSwitch = anchorLinkSwitch;
    }

    public String getFans_medal_level() {
        return fans_medal_level;
    }

    public int getFans_medal_min() {
        return fans_medal_min;
    }

    public String getFans_medal_name() {
        return fans_medal_name;
    }

    public String getFans_medal_unparalleled_name() {
        return fans_medal_unparalleled_name;
    }

    public String getFirst_pay_medal() {
        return first_pay_medal;
    }

    public int getGethongbao() {
        return gethongbao;
    }

    public int getGoldcoin() {
        return goldcoin;
    }

    public AnchorGuardEntity getGuard_info() {
        return guard_info;
    }

    public List<HistoryMessageBean> getHistory_message() {
        return history_message;
    }

    public String getIntroduce_id() {
        return introduce_id;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public String getIs_guard() {
        return is_guard;
    }

    public String getIs_housekeeper() {
        return is_housekeeper;
    }

    public String getIs_out() {
        return is_out;
    }

    public String getIs_say() {
        return is_say;
    }

    public void setIs_say(String is_say) {
        this.is_say = is_say;
    }

    public int getLinkTime() {
        return linkTime;
    }

    public LinkUserBean getLinkUser() {
        return linkUser;
    }

    public String getMount_name() {
        return mount_name;
    }

    public String getOfficial_say() {
        return official_say;
    }

    public int getOnline_count_down() {
        return online_count_down;
    }

    public int getOnline_treasuer_id() {
        return online_treasuer_id;
    }

    public List<OnlineBoxContentEntity> getOnline_treasure_content() {
        return online_treasure_content;
    }

    public String getOut_prompt() {
        return out_prompt;
    }

    public int getPkPuniTime() {
        return pkPuniTime;
    }

    public int getPkStatus() {
        return pkStatus;
    }

    public int getPkTime() {
        return pkTime;
    }

    public String getSaymsg_prompt() {
        return saymsg_prompt;
    }

    public ShareBean getShare() {
        return share;
    }

    public String getStatus() {
        return status;
    }

    public String getSvga_url() {
        return svga_url;
    }

    /**
     * Read-only view of the linked user; all five fields are Strings, including streamId and
     * usernum.
     */
    public static class LinkUserBean {
        public String headpho;
        public String nickname;
        public String streamId;
        public String userid;
        public String usernum;

        public String getHeadpho() {
            return headpho;
        }

        public String getNickname() {
            return nickname;
        }

        public String getStreamId() {
            return streamId;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsernum() {
            return usernum;
        }
    }

    /**
     * Same field set as AnchorCreateRoomInfo.ShareBean but a separate nested type, so values pass
     * between the two only by copying field by field.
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

    /**
     * One past chat line of the room; level and is_guard are Strings like the outer flags.
     */
    public static class HistoryMessageBean {
        public String is_guard;
        public String level;
        public String message;
        public String nickname;
        public String userid;
        public String username;

        public String getIs_guard() {
            return is_guard;
        }

        public String getLevel() {
            return level;
        }

        public String getMessage() {
            return message;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }
    }
}
