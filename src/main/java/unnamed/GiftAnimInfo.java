/*
 * Mutable value object describing one gift animation: image url, count, id, name, sender,
 * animation type and the SendGiftBean it came from. Four constructors fill overlapping subsets of
 * the fields, so which optional fields are set depends on the one used: mark, desc, svg_url,
 * hasSvg and isSpecial stay at their defaults unless that constructor takes them. The counters and
 * doubleHintCount are never set by a constructor and keep their initial values until assigned
 * directly.
 */
package unnamed;

import com.mm.michat.home.entity.SendGiftBean;

public class GiftAnimInfo {
    public String gifturl;//礼物地址
    /**
     * Starts as an empty string rather than null, and no constructor overwrites it.
     */
    public String giftModel = "";
    public int count;//礼物个数
    public String giftid;//礼物ID
    public String name; //礼物名字
    public String userId;
    public String anim_type;//礼物动画类型
    public String mark;
    public String desc;
    public String svg_url;
    public SendGiftBean giftBean;
    public boolean hasSvg = false;

    /**
     * repeatCount and currentDoubleCount start at 0 because no constructor sets them.
     */
    public int repeatCount;
    public int currentDoubleCount;
    /**
     * Starts at -1 and no constructor assigns it, so readers see -1 until it is set directly.
     */
    public int doubleHintCount = -1; //双击提示数量
    public boolean isSpecial = false;

    /**
     * Minimal form: mark, desc and svg_url stay null, while hasSvg and isSpecial stay false.
     */
    public GiftAnimInfo(String giftUrl, int count, String giftId, String giftName, String userId, String anim_type, SendGiftBean bean) {
        this.gifturl = giftUrl;
        this.count = count;
        this.giftid = giftId;
        this.name = giftName;
        this.userId = userId;
        this.anim_type = anim_type;

        this.giftBean = bean;
    }

    public GiftAnimInfo(String giftUrl, int count, String giftId, String giftName, String userId, String anim_type, SendGiftBean bean,String mark) {
        this.gifturl = giftUrl;
        this.count = count;
        this.giftid = giftId;
        this.name = giftName;
        this.userId = userId;
        this.anim_type = anim_type;
        this.mark = mark;

        this.giftBean = bean;
    }

    /**
     * Only constructor that sets desc, svg_url and hasSvg; it leaves isSpecial false.
     */
    public GiftAnimInfo(String giftUrl, int count, String giftId, String giftName, String userId, String anim_type, SendGiftBean bean,String mark,String desc,String svg_url,boolean hasSvg) {
        this.gifturl = giftUrl;
        this.count = count;
        this.giftid = giftId;
        this.name = giftName;
        this.userId = userId;
        this.anim_type = anim_type;
        this.mark = mark;
        this.desc = desc;
        this.svg_url = svg_url;

        this.giftBean = bean;
        this.hasSvg = hasSvg;
    }


    /**
     * Sets mark and isSpecial but leaves desc, svg_url and hasSvg at their defaults.
     */
    public GiftAnimInfo(String giftUrl, int count, String giftId, String giftName, String userId, String anim_type, SendGiftBean bean,String mark,boolean isSpecial) {
        this.gifturl = giftUrl;
        this.count = count;
        this.giftid = giftId;
        this.name = giftName;
        this.userId = userId;
        this.anim_type = anim_type;
        this.mark = mark;

        this.giftBean = bean;
        this.isSpecial = isSpecial;
    }
}
