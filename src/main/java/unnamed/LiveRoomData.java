/*
 * Carries one live-room request or update as a plain mutable object: a string tag in extraText
 * plus whichever payload fields the chosen constructor or later setters fill. The class also
 * defines string constants whose values can serve as such tags. No method checks which fields go
 * with which tag, so a reader must know from the tag which fields were filled. Fields left unset
 * keep Java defaults: null for references, 0 for ints and false for selected. Beyond storing and
 * returning references, the class holds no logic.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.zego.bean.LiveLabelBean;
import com.mm.michat.zego.bean.LuckyCatMoneyBean;
import com.mm.michat.zego.bean.TempMountsBean;
import com.mm.michat.zego.model.OpenOnLineBoxEntity;

import java.util.List;

public class LiveRoomData {

    public static final String CLOSE_LUCKYCAT_DIALOG="close_luckycat_dialog";
    public static final String SEND_LUCKYCAT_MESSAGE="send_luckycat_message";

    public static final String HOUR_RANK_TIP="hour_rank_tip";
    public static final String FINISH_LIVE="finish_live";
    public static final String FINISH_HOST_LIVE="finish_host_live";
    public static final String JS_MSG="js_msg";
    public static final String CLOSE_HOUR_DIALOG="close_hour_dialog";
    public static final String SHOW_CHANGE_LIVE_LABEL="show_change_live_label";
    public static final String SHOW_NOTICE_LIVE_LABEL="show_notice_live_label";
    public static final String CLOSE_WEB_DIALOG="close_web_dialog";
    public static final String SHOW_LIVE_LABEL="show_live_label";
    public static final String SHOW_WEB_DIALOG="show_web_dialog";
    public static final String SHOW_DOWNLOAD_IMAGEVIEW="show_download_imageview";
    public static final String OPEN_SHARE="open_share";
    public static final String CLICK_USER_DIALOG_ITEM = "click_user_dialog_item";
    public static final String BUY_MOUNTS = "buy_mounts";
    public static final String OPEN_SLIDE = "open_slide";
    public static final String DOWN_EFFECTS_PROGRESS = "down_effects_progress";
    public static final String GIFT_MESSAGE_BY_DOUBLE = "gift_message_by_double";
    public static final String UPDATE_EFFECTS = "update_effects";
    public static final String SEND_ENVELOPES_SUCCESS = "send_envelopes_success";
    public static final String OPEN_ENVELOPES = "open_envelopes";
    public static final String GONE_ENVELOPES = "gone_envelopes";
    public static final String RUSH_RANK = "rush_rank";
    public static final String OPEN_PROP_BAG = "open_prop_bag";
    public static final String UPDATE_VIDEO_DATA = "update_video_data";
    public static final String UPDATE_SELECT_INDEX = "update_select_index";
    /**
     * Its value is uppercase while the others here are lowercase; string comparison is
     * case-sensitive, so only the exact text UPDATE_VIDEO_STATE matches it.
     */
    public static final String UPDATE_VIDEO_STATE = "UPDATE_VIDEO_STATE";
    public static final String UPDATE_MINE_RANKING = "update_mine_ranking";
    public static final String QUERY_ROOM_ENVELOPES = "query_room_envelopes";
    public static final String OPEN_CHALLENGE_DESC = "open_challenge_desc";
    public static final String OPEN_PRIVATE_MSG = "open_private_msg";
    public static final String OPEN_LUCK = "open_luck";
    public static final String OPEN_WISHLIST_VIEWER="open_wishlist_viewer";
    public static final String OPEN_WISHLIST_LIVER="open_wishlist_liver";
    public static final String REFRESH_GIFT = "refresh_gift";
    public static final String UPDATE_PROP_GIFT = "update_prop_gift";
    public static final String CHECK_ENVELOPES_DETAIL = "check_envelopes_detail";
    public static final String CHECK_OTHER_INFO = "check_other_info";
    public static final String REFRESH_ANCHOR_FOLLOW = "refresh_anchor_follow";
    public static final String REFRESH_LIVE_LIST = "refresh_live_list";
    public static final String OPEN_LIVE_LABEL = "open_live_label";
    public static final String OPEN_SHOP = "open_shop";
    public static final String JUMP_OTHER_ANCHOR = "jump_other_anchor";
    public static final String PAY_FIRST_SUCCESS = "pay_first_success";
    public static final String LUCK_GIFT = "luck_gift";
    public static final String OPEN_FANS_PROP_BAG = "open_fans_prop_bag";
    public static final String RECEIVE_ONLINE_BOX = "receive_online_box";
    public static final String ATTENTION_ANCHOR = "attention_anchor";
    public static final String SET_TEXT_SIZE = "set_text_size";
    public static final String SET_CAMERA = "set_camera";
    public static final String LIVE_VOICE_LINK = "live_voice_link";
    public static final String SET_BEAUTY = "set_beauty";

    /**
     * Every constructor except the no-argument one sets this field, and setExtraText can change it
     * later.
     */
    private String extraText;
    private ImageView imageView;
    private Bitmap bitmap;
    private String svg_url;
    private String product_id;
    private String sourceText;
    private String descText;
    private String titleText;
    private boolean selected;
    /**
     * The explicit 0 matches the int default, so a count never set and a count of zero read the
     * same.
     */
    private int onlineCount=0;
    /**
     * memberRank and boxCount are filled together only by the (String, int, int) constructor; a
     * caller passing a single int reaches the onlineCount constructor instead.
     */
    private int memberRank;
    private int boxCount;
    private String countText;
    private String subtitleText;
    private int giftCount;
    private String hintText;
    private String noticeText;
    private String goodsPrice;
    private String goodsName;
    private String goodsImage;
    private LiveOnlineMemberEntity onlineMember;
    private OpenOnLineBoxEntity.DataBean boxData;
    private String tipText;
    private int rankValue;
    private LiveLabelBean.DataBean labelData;
    private String envelopes_id;
    /**
     * Both lists are stored as the reference given and never copied, so later changes the caller
     * makes to a list show through its getter.
     */
    private List<TempMountsBean> mountsList;
    private List<LuckyCatMoneyBean.LuckyCatBean> luckyCatBeanList;
    private String money;
    /**
     * No constructor takes the five share fields; they stay null until their own setters are
     * called.
     */
    private String shareTitle,shareContent,shareUrl,shareIcon,shareType;
    /**
     * Leaves every field at its default, extraText included, so all data must come through setters
     * afterwards.
     */
    public LiveRoomData() {
    }
    public LiveRoomData(String extraText) {
        this.extraText = extraText;
    }

    /**
     * Java picks this overload over (String, int, int) by argument count; for example, new
     * LiveRoomData(tag, 5) sets onlineCount to 5 and leaves memberRank and boxCount at 0.
     */
    public LiveRoomData(String extraText, int onlineCount) {
        this.extraText = extraText;
        this.onlineCount=onlineCount;
    }
    public LiveRoomData(String extraText, int memberRank,int boxCount) {
        this.extraText = extraText;
        this.memberRank = memberRank;
        this.boxCount=boxCount;
    }
    /**
     * This constructor and the next two differ only in the type of the second argument. A bare
     * null there also fits the (String, String) constructor, so such a call does not compile
     * without a cast to the wanted type.
     */
    public LiveRoomData(String extraText, LiveOnlineMemberEntity onlineMember) {
        this.extraText = extraText;
        this.onlineMember=onlineMember;
    }
    public LiveRoomData(String extraText, LiveLabelBean.DataBean dataBean) {
        this.extraText = extraText;
        this.labelData=dataBean;
    }
    public LiveRoomData(String extraText, OpenOnLineBoxEntity.DataBean box) {
        this.extraText = extraText;
        this.boxData=box;
    }
    /**
     * Java chooses this constructor over the three-string one by argument count: two strings set
     * envelopes_id, while three set svg_url and product_id.
     */
    public LiveRoomData(String extraText, String envelopes_id) {
        this.extraText = extraText;
        this.envelopes_id=envelopes_id;
    }
    /**
     * This is the only way to set sourceText, imageView and bitmap, since those fields have no
     * setters; the view and bitmap references are kept as given.
     */
    public LiveRoomData(String extraText, String source, ImageView imageView, Bitmap bitmap) {
        this.extraText = extraText;
        this.sourceText =source;
        this.imageView=imageView;
        this.bitmap=bitmap;
    }
    public LiveRoomData(String extraText, String svg_url,String product_id) {
        this.extraText = extraText;
        this.svg_url=svg_url;
        this.product_id = product_id;
    }
    /**
     * The list is kept by reference, and money stays a string that nothing here parses or checks.
     */
    public LiveRoomData(String extraText, List<LuckyCatMoneyBean.LuckyCatBean> luckyCatBeanList,String money) {
        this.extraText = extraText;
        this.luckyCatBeanList=luckyCatBeanList;
        this.money=money;
    }
    /**
     * titleText, descText, subtitleText, countText, hintText and tipText are filled only through
     * setters; no constructor sets them.
     */
    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }
    public String getTitleText() {

        return this.titleText;
    }

    public String getDescText() {
        return descText;
    }
    public void setDescText(String descText) {
        this.descText=descText;
    }
    /**
     * selected starts false and changes only through setSelected.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * No constructor sets giftCount or rankValue, so each reads 0 until its setter is called.
     */
    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    /**
     * svg_url and product_id can come from the three-string constructor or be replaced through
     * these setters, which overwrite without any check, null included.
     */
    public String getSvg_url() {
        return svg_url;
    }

    public void setSvg_url(String svg_url) {
        this.svg_url = svg_url;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    /**
     * Returns the box payload only if the OpenOnLineBoxEntity.DataBean constructor or setBoxData
     * filled it; otherwise it returns null.
     */
    public OpenOnLineBoxEntity.DataBean getBoxData() {
        return boxData;
    }

    public void setBoxData(OpenOnLineBoxEntity.DataBean boxData) {
        this.boxData = boxData;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public void setSubtitleText(String subtitleText) {
        this.subtitleText=subtitleText;
    }

    public int getRankValue() {
        return rankValue;
    }

    public void setRankValue(int rankValue) {
        this.rankValue = rankValue;
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public String getCountText() {
        return countText;
    }

    public void setCountText(String countText) {
        this.countText=countText;
    }

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText=hintText;
    }

    /**
     * No constructor sets the three goods fields, and all are held as strings, so nothing here
     * parses or validates goodsPrice.
     */
    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    /**
     * sourceText cannot change after construction; only the four-argument constructor sets it.
     */
    public String getSourceText() {
        return sourceText;
    }
    public String getExtraText() {
        return extraText;
    }

    /**
     * Replaces the tag without clearing fields set for the previous one, so payload from the
     * earlier tag can remain.
     */
    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public LiveOnlineMemberEntity getOnlineMember() {
        return onlineMember;
    }

    public void setOnlineMember(LiveOnlineMemberEntity onlineMember) {
        this.onlineMember = onlineMember;
    }

    public int getMemberRank() {
        return memberRank;
    }

    public void setMemberRank(int memberRank) {
        this.memberRank = memberRank;
    }

    public int getBoxCount() {
        return boxCount;
    }

    public void setBoxCount(int boxCount) {
        this.boxCount = boxCount;
    }

    /**
     * The (String, String) constructor fills this field; otherwise it stays null until set here.
     */
    public String getEnvelopes_id() {
        return envelopes_id;
    }

    public void setEnvelopes_id(String envelopes_id) {
        this.envelopes_id = envelopes_id;
    }

    /**
     * No constructor sets mountsList, so it is null until setMountsList is called, and readers
     * must allow for null.
     */
    public List<TempMountsBean> getMountsList() {
        return mountsList;
    }

    public void setMountsList(List<TempMountsBean> mountsList) {
        this.mountsList = mountsList;
    }

    public List<LuckyCatMoneyBean.LuckyCatBean> getLuckyCatBeanList() {
        return luckyCatBeanList;
    }

    public void setLuckyCatBeanList(List<LuckyCatMoneyBean.LuckyCatBean> luckyCatBeanList) {
        this.luckyCatBeanList = luckyCatBeanList;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public LiveLabelBean.DataBean getLabelData() {
        return labelData;
    }

    public void setLabelData(LiveLabelBean.DataBean labelData) {
        this.labelData = labelData;
    }

    /**
     * These getters return the view and bitmap passed to the four-argument constructor, or null if
     * another constructor was used.
     */
    public ImageView getImageView() {
        return imageView;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * The share fields are filled one at a time, so any not yet set reads as null.
     */
    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }
}
