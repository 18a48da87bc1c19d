/*
 * Binds live-room chat entries to list rows, turning each entry into one styled line of text. The
 * constructor maps each entry's raw type code to a view type and registers a layout for each view
 * type. convert then hands the row to a binder that builds a SpannableStringBuilder. In that
 * builder a user-tag view is drawn over a leading space, and gift pictures are drawn over
 * placeholder spaces once their image loads finish. The binders share mSpanColor, mTextColor,
 * mSeparator and mMountsPrefix, which each bind overwrites before use, and they all read
 * mTextSize, which setTextSize sets. addItem and addAll append rows and notify the exact positions
 * they insert.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.zego.widgets.UserTagView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiveChatAdapter extends AdapterItemHost<ChatEntity, ItemViewHolder> {
    private static final String TAG = "LiveChatAdapter";

    /**
     * View-type values that itemTypeOf returns. TYPE_PLAIN and TYPE_CHAT share one layout and one
     * binder, and TYPE_GIFT and TYPE_GIFT_LARGE share one layout.
     */
    public static final int TYPE_PLAIN = 100;
    public static final int TYPE_NOTICE = 300;          //公告消息
    public static final int TYPE_GIFT = 200;            //送礼消息
    public static final int TYPE_CHAT = 400;
    public static final int TYPE_GIFT_LARGE = 700;      //招财猫消息
    public static final int TYPE_MANAGER = 501;
    public static final int TYPE_ACTIVITY = 500;
    public static final int TYPE_SYSTEM = 600;
    /**
     * Called with the row's entry when its root layout is tapped. Set it before any tap can
     * happen, because the click handler calls it without a null check.
     */
    public ClickCallback<ChatEntity> mItemClickListener;
    /**
     * Text size in sp applied to every message TextView. The value 0 means each view keeps its
     * layout's own size. setTextSize sets it.
     */
    private float mTextSize;
    /**
     * Color of the message body, and of the name in mSpanColor below. Each binder rewrites both
     * before it builds its spans, so their values only hold meaning within one bind call.
     */
    private int mTextColor;
    private int mSpanColor;

    public void setItemClickListener(ClickCallback<ChatEntity> mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public List<ChatEntity> data;
    private Context mContext;
    /**
     * Paint kept at the chat text size and used by measureCharWidth.
     */
    private TextPaint mTextPaint;
    /**
     * Text between nickname and message. bindTextMessage sets it to a space or ': ', and the
     * length of the separator decides where the name span ends.
     */
    private String mSeparator;
    /**
     * Color used for both the name and the content when an entry has no user level.
     */
    private int main_color = Color.parseColor("#74FEF8");
    private int mColorGrayText = Color.parseColor("#d9d4d7");
    private int mColorWhiteText = Color.parseColor("#ffffff");
    private int mColorGrayName = Color.parseColor("#d9d4d7");
    private int mColorWhiteName = Color.parseColor("#ffffff");
    private int mColorCyanText = Color.parseColor("#74FEF8");
    private int mColorRedText = Color.parseColor("#F44257");
    private int mColorOrangeText = Color.parseColor("#FF7A21");
    private int mColorWhiteMount = Color.parseColor("#ffffff");
    private int mColorCyanGift = Color.parseColor("#74FEF8");
    private int mColorYellowGift = Color.parseColor("#FFDF1A");
    private int mColorCyanLucky = Color.parseColor("#74FEF8");
    private int mColorCyanLuckyAlt = Color.parseColor("#74FEF8");
    private int mColorCyanSpan = Color.parseColor("#74FEF8");
    private int mColorCyanSpanAlt = Color.parseColor("#74FEF8");
    private int mColorOrangeRed = Color.parseColor("#FF571C");
    private int mColorWhite = Color.parseColor("#FFFFFF");
    /**
     * Side length in pixels of gift pictures drawn inside the text: 22dp, converted in the
     * constructor.
     */
    private int mGiftSize;

    private ForegroundColorSpan mRedSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));

    private String mActionSend=" 送出 ";
    /**
     * Mount verb prefix. bindTextMessage replaces it with the result of getMountSuffix before each
     * use, so this starting value only applies until the first mount message.
     */
    private String mMountsPrefix="开着\"";
    private String mActionPass=" 通过招财";
    private String mActionGet=" 获得 ";
    /**
     * The three titles have the same length of six characters, so bindLuckyCatMessage measures
     * whichever title it picked by the length of mLuckyCatTitleA.
     */
    private String mLuckyCatTitleA=" 千金猫聚宝";
    private String mLuckyCatTitleB=" 万贯猫聚宝";
    private String mLuckyCatTitleC=" 财神猫聚宝";




    /**
     * Hands the list to the base class and also keeps it in data. The gift size and the paint are
     * prepared first, so both are ready before any row binds.
     */
    public LiveChatAdapter(Context context, List<ChatEntity> data) {
        super(data);
        this.data = data;
        this.mContext = context;
        mGiftSize = DisplayUtils2.dp2px(mContext, 22);
        initTextPaint();
        setMultiItemTypeSupport(new MultiItemTypeSupport<ChatEntity>() {
            @Override
            protected int getItemType(ChatEntity item) {
                return itemTypeOf(item);
            }

            // Several raw codes fold into one view type. For example, raw 200 and 4115 both give
            // TYPE_GIFT. Any code not listed, such as 4110 or 4109, falls through to TYPE_CHAT.
            // Raw 100, 200, 300 and 700 equal the constants they map to.
            protected int itemTypeOf(ChatEntity item) {
                int type = item.getType();
                if (type == 300) {
                    return TYPE_NOTICE;
                } else if (type == 200 || type == 4115) {
                    return TYPE_GIFT;
                } else if (type == 100 || type == 4098) {
                    return TYPE_PLAIN;
                } else if (type == 4100
                        || type == 4101
                        || type == 4104
                        || type == 4107
                        || type == 4108) {
                    return TYPE_MANAGER;
                } else if (type == 700 || type == 4114) {
                    return TYPE_GIFT_LARGE;
                } else {
                    return TYPE_CHAT;
                }
            }
        });
        // Every view type that itemTypeOf can return needs a layout here, or the row cannot be
        // created. PLAIN and CHAT both use live_chat_item.
        getTypeRegistry()
                .addItemType(TYPE_NOTICE, R.layout.live_chat_notice_item)
                .addItemType(TYPE_GIFT, R.layout.live_chat_gift_item)
                .addItemType(TYPE_PLAIN, R.layout.live_chat_item)
                .addItemType(TYPE_MANAGER, R.layout.live_chat_manager_item)
                .addItemType(TYPE_CHAT, R.layout.live_chat_item)
                .addItemType(TYPE_GIFT_LARGE, R.layout.live_chat_gift_item)
                ;
    }

    /**
     * Dispatches on the holder's view type, which itemTypeOf derived from the entry. Every type
     * except TYPE_NOTICE also gets the root click handler. Notices only get the text size and the
     * raw content.
     */
    @Override
    protected void convert(ItemViewHolder holder, final ChatEntity item) {
        int itemType = holder.getItemViewType();
        switch (itemType) {
            case TYPE_PLAIN:
            case TYPE_CHAT:
                bindTextMessage(item, holder);
                bindRootClickListener(holder, item);
                break;
            case TYPE_GIFT:
                bindGiftMessage(item, holder);
                bindRootClickListener(holder, item);
                break;
            case TYPE_GIFT_LARGE:
                bindLuckyCatMessage(item, holder);
                bindRootClickListener(holder, item);
                break;
            // Manager rows are built by bindClickListener, which sets text only. The tap handling
            // comes from bindRootClickListener.
            case TYPE_MANAGER:
            bindClickListener(item, holder);
            bindRootClickListener(holder, item);
            break;
                case TYPE_NOTICE:
                    TextView txt_notice =(TextView) holder.getView(R.id.txt_notice);
                    if (mTextSize!= 0 ) {
                        txt_notice.setTextSize(mTextSize);
                    }
                     txt_notice.setText(item.getMsgContent());
                break;
            default:
                break;
        }
    }

    /**
     * 普通文字消息
     */
    private void bindTextMessage(ChatEntity item, ItemViewHolder holder) {
        // Any exception in the binding is caught and printed, so a bad entry leaves the row partly
        // bound instead of crashing the list.
        try {
            // tvContent is final because image callbacks set its text again after this method
            // returns.
            final TextView tvContent = (TextView) holder.getView(R.id.tv_content);
            if (mTextSize != 0) {
                tvContent.setTextSize(mTextSize);
            }

            // A non-empty user level selects the rich form with tag view and colored spans.
            // Without one, the else branch shows plain text in main_color.
            String user_level = item.getUser_level();
            String guard_id = item.getGuard_id();
            String nickname;

            // The display name falls back to the user number and then to a single space, so
            // nickname is never null or empty when its length is later used for span offsets.
            if (!StringUtils.isEmpty(item.getNickname())) {
                nickname = item.getNickname();
            } else {
                nickname = item.getUsernum();
            }


            if(TextUtils.isEmpty(nickname)){
                nickname = " ";
            }


            String values = null;
            if (!TextUtils.isEmpty(user_level)) {
                String fans_medal_name = item.getFans_medal_name();
                String fans_medal_level = item.getFans_medal_level();
                String first_punch = item.getFirst_punch();

                // The raw type chooses separator and colors. Types 4110, 4105 and 4106 use a
                // space. Types 100 and 4098 use a space, plus a mount phrase when a mount is
                // named. Any other type uses ': '.
                int type = item.getType();
                if (type == 4110) {
                    mSeparator = " ";
                    values = nickname + mSeparator + item.getMsgContent();
                    mSpanColor = mColorGrayName;
                    mTextColor = mColorWhiteName;
                }  else if(type == 4105
                        ||type == 4106) {
                    mSeparator = " ";
                    values = nickname + mSeparator + item.getMsgContent();
                    mSpanColor = mColorCyanLucky;
                    mTextColor = mColorCyanLuckyAlt;
                } else if (type == 100
                        || type == 4098) {

                    if (!TextUtils.isEmpty(item.getMounts_name())) {
                        mSeparator = " ";
                        String mount = item.getMounts_name();
                        // The prefix depends on the mount name. For example, mount 滑板 with
                        // nickname Amy and content hi gives values Amy 脚踩"滑板"hi, where the closing
                        // quote is added after the mount.
                        mMountsPrefix = getMountSuffix(mount);
                        values = nickname + mSeparator + mMountsPrefix + mount + "\"" + item.getMsgContent();
                        mSpanColor = mColorOrangeText;
                        mTextColor = mColorWhiteMount;
                    } else {
                        mSeparator = " ";
                        values = nickname + mSeparator + item.getMsgContent();
                        mSpanColor = mColorCyanSpan;
                        mTextColor = mColorCyanSpanAlt;
                    }

                } else {
                    mSeparator = ": ";
                    values = nickname + mSeparator + item.getMsgContent();
                    mSpanColor = mColorGrayText;
                    mTextColor = mColorWhiteText;
                }

                // The tag view is inflated with no parent and never added to the row. It reaches
                // the screen only through the ViewReplacementSpan set over the builder's first
                // character.
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.live_item_user_tag_view, null);
                UserTagView mine = (UserTagView) inflate.findViewById(R.id.user_tag);
                mine.bindViews()
                        .setUserLevel(user_level)
                        .setGuardId(guard_id)
                        .setFansMedalName(fans_medal_name)
                        .setFansMedalLevel(fans_medal_level)
                        .setFirstPunch(first_punch)
                        .refresh();

                // Offsets count the leading space. With nickname Amy and separator ': ', length is
                // 5 and the builder is ' Amy: hi'. The name span then covers indexes 1 to 5
                // ('Amy:'). Without web content, the body span covers 5 to 8 (' hi'), ending at
                // values.length() + 1 because of the leading space.
                int length = nickname.length() + mSeparator.length();
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(" ");
                builder.append(values);
                ViewReplacementSpan span = new ViewReplacementSpan(mine);
                builder.setSpan(span, 0, " ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan nameSpan = new ForegroundColorSpan(mSpanColor);
                builder.setSpan(nameSpan, " ".length(), length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                //如果图文混排的数据为空，则显示文本消息
                List<ChatEntity.WebContent> content = item.getWeb_content();
                if (content == null || content.size() == 0) {
                    ForegroundColorSpan contentSpan = new ForegroundColorSpan(mTextColor);
                    builder.setSpan(contentSpan, length, values.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                } else {
                    // The first content character sits at length + 1, after the placeholder, the
                    // nickname and the separator. Each piece that has both text and color colors
                    // the next txt.length() characters and moves start past them. A piece with
                    // neither text nor image is skipped and does not move start.
                    int start = length + " ".length();
                    for (ChatEntity.WebContent webcontent : content) {
                        String txt = webcontent.getContent();
                        String color = webcontent.getColor();
                        if (!TextUtils.isEmpty(txt) && !TextUtils.isEmpty(color)) {
                            int end = start + txt.length();
                            // Color.parseColor throws on a color string it cannot read. The outer
                            // catch then ends the whole bind before any text is set.
                            int parseColor = Color.parseColor(color);
                            ForegroundColorSpan textColor = new ForegroundColorSpan(parseColor);
                            builder.setSpan(textColor, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            start = end;

                        } else if (!TextUtils.isEmpty(webcontent.getImg_url())) {

                            try {
                                // A space is appended as the slot for the picture. The span over
                                // [start, start + 1) is set only when the image arrives.
                                builder.append(" ");
                                // The gift layout is inflated but never attached. Its ImageView
                                // only serves as the load target, so the picture reaches the text
                                // only through the span the listener sets.
                                View view = LayoutInflater.from(mContext).inflate(R.layout.live_item_gift_layout, null);
                                final int end = start + " ".length();
                                final int imageStart = start;

                                try {
                                    // Each image entry shows the picture at its own image URL.
                                    ImageLoader.with(mContext)
                                            .load(webcontent.getImg_url())
                                            .placeholder(R.drawable.default_img)
                                            .listener(new ImageLoadListener<String, ImageResource>() {
                                                // Runs after the picture loads, which may be after
                                                // the row has been bound again. It sizes the
                                                // drawable to mGiftSize, spans it over the slot and
                                                // sets the whole builder on the view again.
                                                @Override
                                                public boolean onResourceReady(ImageResource resource, String model, ImageTarget<ImageResource> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                                    resource.setBounds(0, 0, mGiftSize, mGiftSize);//图文混排礼物大小
                                                    GiftImageSpan gfispan = new GiftImageSpan(resource);
                                                    builder.setSpan(gfispan, imageStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    tvContent.setText(builder);
                                                    return false;
                                                }

                                                @Override
                                                public boolean onException(Exception e, String model, ImageTarget<ImageResource> target, boolean isFirstResource) {
                                                    return false;
                                                }
                                            })
                                            .priority(Priority.HIGH)
                                            .dontAnimate()
                                            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT)
                                            .into((ImageView) view.findViewById(R.id.img_gift));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // start moves past the slot even when the load call threw, so
                                // later pieces keep their offsets.
                                start = end;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // The text is set now with plain placeholders, and each finished image load sets
                // it again. The rounded background is chosen after layout.
                tvContent.setText(builder);
                applyRoundBackground((ViewGroup) holder.getView(R.id.root_layout), tvContent);

            } else {
                // 无用户等级时只显示昵称和内容
                String msgContent = item.getMsgContent();
                // Raw type 4109 shows a fixed message in place of its content.
                if (item.getType() == 4109) {
                    msgContent = "发送了一个红包";
                }
                mSpanColor = main_color;
                mTextColor =  main_color;

                // Without spans the whole line, name included, takes the view's text color.
                tvContent.setTextColor(mTextColor);
                tvContent.setText(nickname + " " + msgContent);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindClickListener(ChatEntity item, ItemViewHolder holder) {
        try {
            // Builds the manager line: the pointed nickname in mColorCyanText, followed by the
            // content in the view color mColorRedText.
            TextView txt_cat_chat_view = (TextView) holder.getView(R.id.tv_content);
            if (mTextSize != 0) {
                txt_cat_chat_view.setTextSize(mTextSize);
            }
            String msgContent = item.getMsgContent();
            mSpanColor = mColorCyanText;
            mTextColor = mColorRedText;
            String nickname = item.getPointnickname();
            txt_cat_chat_view.setTextColor(mTextColor);
            // An empty nickname becomes ':' so that the name span still covers one character.
            if(TextUtils.isEmpty(nickname)){
                nickname = ":";
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(nickname+msgContent);
            ForegroundColorSpan nameSpan = new ForegroundColorSpan(mSpanColor);
            builder.setSpan(nameSpan, 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            txt_cat_chat_view.setText(builder);
            applyRoundBackground((ViewGroup) holder.getView(R.id.root_layout), txt_cat_chat_view);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 送礼物消息
     */
    private void bindGiftMessage(ChatEntity item, final ItemViewHolder holder) {
        // Builds '<name> 送出 <gift> x<count> ' with the tag view before it. The gift picture is
        // later drawn over the trailing space.
        try {
            String nickname;
            if (!StringUtils.isEmpty(item.getNickname())) {
                nickname = item.getNickname();
            } else {
                nickname = item.getUsernum();
            }
            String giftname = item.getGiftdata().getName();
            int giftcount = item.getGiftdata().getCount();
            // A count of 0 is shown as 1.
            if ( giftcount== 0) {
                giftcount = 1;
            }
                mSpanColor = mColorCyanGift;
                mTextColor = mColorYellowGift;
                final TextView tvContent = (TextView) holder.getView(R.id.tv_content);
            if (mTextSize != 0) {
                tvContent.setTextSize(mTextSize);
            }

            String user_level = item.getUser_level();
            String guard_id = item.getGuard_id();
            String fans_medal_name = item.getFans_medal_name();
            String fans_medal_level = item.getFans_medal_level();
            String first_punch = item.getFirst_punch();

                final String values;
            // When luckycat_type is "1", mActionPass is inserted before mActionSend. That stretch
            // is colored mColorWhite, and the rest from there on is colored mTextColor.
            if (!StringUtils.isEmpty(item.getLuckycat_type()) && item.getLuckycat_type().equals("1")) {
                values = nickname + mActionPass+mActionSend + giftname + " x" + giftcount +" ";
            }else{
                values = nickname + mActionSend + giftname + " x" + giftcount +" ";
            }
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.live_item_user_tag_view, null);
            UserTagView mine = (UserTagView) inflate.findViewById(R.id.user_tag);
            mine.bindViews()
                    .setUserLevel(user_level)
                    .setGuardId(guard_id)
                    .setFansMedalName(fans_medal_name)
                    .setFansMedalLevel(fans_medal_level)
                    .setFirstPunch(first_punch)
                    .refresh();

            // Detached gift layout whose ImageView only serves as the load target, as in
            // bindTextMessage.
            View view = LayoutInflater.from(mContext).inflate(R.layout.live_item_gift_layout, null);
            final SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(" ");
            builder.append(values);
            ViewReplacementSpan span = new ViewReplacementSpan(mine);
            builder.setSpan(span, 0, " ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan nameSpan = new ForegroundColorSpan(mSpanColor);
            // The name span covers exactly the nickname: indexes 1 to 1 + nickname.length() in the
            // builder.
            int length = nickname.length();
            builder.setSpan(nameSpan, " ".length(), " ".length() + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!StringUtils.isEmpty(item.getLuckycat_type()) && item.getLuckycat_type().equals("1")){
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mColorWhite);
                builder.setSpan(colorSpan, " ".length()+nickname.length() ,  " ".length()+nickname.length()+mActionPass.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(mTextColor);
                builder.setSpan(colorSpan1, " ".length()+nickname.length()+mActionPass.length(), values.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(mTextColor);
                builder.setSpan(colorSpan, " ".length() + nickname.length(), values.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvContent.setText(builder);
            // The builder is stored as the view's tag so that a late image callback can tell
            // whether the view still shows this message. A view bound again holds another builder,
            // and the callback leaves it untouched.
            tvContent.setTag(builder);
            try {
                ImageLoader.with(mContext).load(item.getGiftdata().getGifturl())
                        .placeholder(R.drawable.default_img)
                        .listener(new ImageLoadListener<String, ImageResource>() {
                            @Override
                            public boolean onResourceReady(ImageResource resource, String model, ImageTarget<ImageResource> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                resource.setBounds(0, 0, mGiftSize, mGiftSize);//图文混排礼物大小
                                GiftImageSpan gfispan = new GiftImageSpan(resource);
                                if (tvContent.getTag() != builder) {
                                    return false;
                                }
                                // The builder length is values.length() + 1, so index
                                // values.length() is the trailing space of values, and the picture
                                // replaces that space. For example, values 'Amy 送出 Rose x1 ' has
                                // 15 characters, the builder has 16, and the picture covers index
                                // 15.
                                int start = values.length();
                                builder.setSpan(gfispan, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvContent.setText(builder);
                                return false;
                            }

                            @Override
                            public boolean onException(Exception e, String model, ImageTarget<ImageResource> target, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .priority(Priority.HIGH)
                        .dontAnimate()
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into((ImageView) view.findViewById(R.id.img_gift));

            applyRoundBackground((ViewGroup) holder.getView(R.id.root_layout), tvContent);
            }catch (Exception e){
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 招财猫消息
     */
    private void bindLuckyCatMessage(final ChatEntity item, final ItemViewHolder holder) {
        // Builds a lucky-cat line from luckycat_type. The value "2" gives name + mActionPass +
        // mActionGet + gift. The value "3" picks one of three titles by luckycat_cat_type ("1",
        // "2", or anything else).
        try {
            String nickname;
            if (!StringUtils.isEmpty(item.getNickname())) {
                nickname = item.getNickname();
            } else {
                nickname = item.getUsernum();
            }
            String giftname = item.getGiftdata().getName();
            int giftcount = item.getGiftdata().getCount();
            if ( giftcount== 0) {
                giftcount = 1;
            }
            // The name color is mColorGrayText and the body color is mColorWhiteText, reused from
            // the plain chat palette.
            mSpanColor = mColorGrayText;
            mTextColor = mColorWhiteText;
            final TextView tvContent = (TextView) holder.getView(R.id.tv_content);
            if (mTextSize != 0) {
                tvContent.setTextSize(mTextSize);
            }

            String user_level = item.getUser_level();
            String guard_id = item.getGuard_id();
            String fans_medal_name = item.getFans_medal_name();
            String fans_medal_level = item.getFans_medal_level();
            String first_punch = item.getFirst_punch();

            final String values;
            if (!StringUtils.isEmpty(item.getLuckycat_type()) && item.getLuckycat_type().equals("2")) {
                values = nickname + mActionPass +mActionGet+ giftname + " x" + giftcount +" ";
            }else if(!StringUtils.isEmpty(item.getLuckycat_type()) && item.getLuckycat_type().equals("3")){
                if (!StringUtils.isEmpty(item.getLuckycat_cat_type()) && item.getLuckycat_cat_type().equals("1")) {
                    values = nickname + mLuckyCatTitleA +mActionGet+ giftname + " x" + giftcount +" ";
                }else if(!StringUtils.isEmpty(item.getLuckycat_cat_type()) && item.getLuckycat_cat_type().equals("2")){
                    values = nickname + mLuckyCatTitleB +mActionGet+ giftname + " x" + giftcount +" ";
                }else{
                    values = nickname + mLuckyCatTitleC +mActionGet+ giftname + " x" + giftcount +" ";
                }

            }else{
                values = "";
            }

            View inflate = LayoutInflater.from(mContext).inflate(R.layout.live_item_user_tag_view, null);
            UserTagView mine = (UserTagView) inflate.findViewById(R.id.user_tag);
            mine.bindViews()
                    .setUserLevel(user_level)
                    .setGuardId(guard_id)
                    .setFansMedalName(fans_medal_name)
                    .setFansMedalLevel(fans_medal_level)
                    .setFirstPunch(first_punch)
                    .refresh();

            View view = LayoutInflater.from(mContext).inflate(R.layout.live_item_gift_layout, null);
            final SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(" ");
            builder.append(values);
            ViewReplacementSpan span = new ViewReplacementSpan(mine);
            builder.setSpan(span, 0, " ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan nameSpan = new ForegroundColorSpan(mSpanColor);
            int length = nickname.length();
            // length + 1 equals 1 + nickname.length(), so this span covers exactly the nickname
            // after the tag placeholder.
            builder.setSpan(nameSpan, " ".length(), length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!StringUtils.isEmpty(item.getLuckycat_type()) && item.getLuckycat_type().equals("2")){
                ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(mTextColor);
                builder.setSpan(colorSpan1, " ".length()+nickname.length(), values.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(mColorOrangeRed);
                // Skips the first three characters of mActionPass (the space and two characters)
                // and colors its last two with mColorOrangeRed. This lies over the mTextColor span
                // set on the whole body.
                builder.setSpan(colorSpan, " ".length()+nickname.length()+3,  " ".length()+nickname.length()+mActionPass.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                // Every title has the length of mLuckyCatTitleA, so this span covers whichever
                // title was chosen, followed by the body in mTextColor.
                builder.setSpan(new ForegroundColorSpan(mColorOrangeRed), " ".length()+nickname.length(),  " ".length()+nickname.length()+mLuckyCatTitleA.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(mTextColor);
                builder.setSpan(colorSpan1, " ".length()+nickname.length()+mLuckyCatTitleA.length(), values.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvContent.setText(builder);
            try {
            ImageLoader.with(mContext).load(item.getGiftdata().getGifturl())
                    .placeholder(R.drawable.default_img)
                    .listener(new ImageLoadListener<String, ImageResource>() {
                        @Override
                        public boolean onResourceReady(ImageResource resource, String model, ImageTarget<ImageResource> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            resource.setBounds(0, 0, mGiftSize, mGiftSize);//图文混排礼物大小
                            GiftImageSpan gfispan = new GiftImageSpan(resource);
                            // Same slot rule as the gift line: the picture covers the trailing
                            // space at index values.length().
                            int start = values.length();
                            builder.setSpan(gfispan, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvContent.setText(builder);
                            return false;
                        }

                        @Override
                        public boolean onException(Exception e, String model, ImageTarget<ImageResource> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into((ImageView) view.findViewById(R.id.img_gift));

            applyRoundBackground((ViewGroup) holder.getView(R.id.root_layout), tvContent);
            }catch (Exception e){
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 图文混排
     */
    private void setHighlightedText(SpannableStringBuilder highlightedView, String source, TextView textView, int max_length) {
        // Measures the TextView's line width, passes it with the builder, source and max_length to
        // EmojiInputWatcher.replaceEmojis, and shows whatever that returns.
        final int lineWidth = ActivityUtil.getLineWidth(textView);
        CharSequence charSequence = EmojiInputWatcher.replaceEmojis(mContext, highlightedView, source, lineWidth, null, max_length);
        textView.setText(charSequence);
    }

    /**
     * 单行消息圆角较大，多行消息圆角较小
     */
    private void applyRoundBackground(final ViewGroup layout, final TextView txt_chat_view) {
        // Posting defers the check until the TextView has laid out its new text, so getLineCount
        // is current. Before layout, getLineCount reports 0. More than one line gets 8dp corners
        // and a single line gets 20dp. The fill is the same either way.
        if (layout != null && txt_chat_view != null) {
            txt_chat_view.post(new Runnable() {
                @Override
                public void run() {
                    int radius;
                    if (txt_chat_view.getLineCount() > 1) {
                        radius = DisplayUtils2.dp2px(mContext, 8);
                    } else {
                        radius = DisplayUtils2.dp2px(mContext, 20);
                    }
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(Color.parseColor("#30000000"));
                    drawable.setCornerRadius(radius);
                    layout.setBackground(drawable);
                }
            });
        }
    }

    /**
     * Same background as applyRoundBackground, but the caller's flag picks the radius instead of
     * the line count: true gives 8dp and false gives 20dp.
     */
    private void setBubbleBackground(ViewGroup layout, boolean isMain) {
        if (layout != null) {
            int radius;
            if (isMain) {
                radius = DisplayUtils2.dp2px(mContext, 8);
            } else {
                radius = DisplayUtils2.dp2px(mContext, 20);
            }
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor("#30000000"));
            drawable.setCornerRadius(radius);
            layout.setBackground(drawable);
        }
    }

    /**
     * Each bind replaces the listener, so a row always reports the entry it currently shows. The
     * try only covers registration, such as a layout without root_layout, and not the click
     * itself.
     */
    private void bindRootClickListener(ItemViewHolder holder, final ChatEntity item) {
        try {
            holder.getView(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onClick(item);
                }
            });
        } catch (Exception e) {
            Log.i(TAG, "setOnclick exception = " + e.toString());
        }
    }

    /**
     * Shows one chat line at the bottom of the list. The room adds it to RoomFragment.chatEntities, the list this
     * adapter shows, before handing it on, so it is added here only when it does not stand last already.
     */
    public void addItem(ChatEntity entity) {
        if (mData.isEmpty() || mData.get(mData.size() - 1) != entity) {
            mData.add(entity);
        }
        // The insert is notified at the last data position, shifted by the header rows.
        notifyItemInserted(getHeaderLayoutCount() + mData.size() - 1);
    }

    /**
     * Appends the chat lines at the bottom of the list.
     */
    public void addAll(List<ChatEntity> entities) {
        // The start position is read before the list grows. An empty argument notifies a range of
        // 0.
        int start = getHeaderLayoutCount() + mData.size();
        mData.addAll(entities);
        notifyItemRangeInserted(start, entities.size());
    }

    /**
     * Empties the list given to the constructor and redraws all rows. A null list only triggers
     * the redraw.
     */
    public void clear() {
        if (data != null) {
            data.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Fills the separate badge views of a row layout. With a user level, LiveRoomUtils binds the
     * level, guard and fan-medal views. Without one, the level background is hidden.
     */
    private void bindLevelAndMedal(final ChatEntity item, ItemViewHolder holder) {
        try {
            final LinearLayout ll_level_bg = (LinearLayout) holder.getView(R.id.ll_level_bg);
            final ImageView iv_guard_logo = (ImageView) holder.getView(R.id.iv_guard_logo);
            final ImageView iv_first_punch = (ImageView) holder.getView(R.id.iv_first_punch);

            String user_level = item.getUser_level();

            if (!TextUtils.isEmpty(user_level)) {
                final TextView tv_level = (TextView) holder.getView(R.id.tv_level);
                final FrameLayout fl_fans_medal = (FrameLayout) holder.getView(R.id.fl_fans_medal);
                final View view_medal_bg = holder.getView(R.id.view_medal_bg);
                final ImageView iv_fans_medal = (ImageView) holder.getView(R.id.iv_fans_medal);
                final LinearLayout ll_fans_level = (LinearLayout) holder.getView(R.id.ll_fans_level);
                final TextView tv_fans_name = (TextView) holder.getView(R.id.tv_fans_name);
                LiveRoomUtils.bindUserBadgeViews(mContext,
                        user_level,
                        item.getGuard_id(),
                        ll_level_bg,
                        tv_level,
                        iv_guard_logo,
                        fl_fans_medal,
                        view_medal_bg,
                        iv_fans_medal,
                        ll_fans_level,
                        tv_fans_name,
                        item.getFans_medal_name(),
                        item.getFans_medal_level()
                );
            } else {
                ll_level_bg.setVisibility(View.GONE);
            }

            String first_punch = item.getFirst_punch();
            // Only the string "1" shows the first-punch icon. null or any other value hides it.
            if ("1".equals(first_punch)) {
                iv_first_punch.setVisibility(View.VISIBLE);
            } else {
                iv_first_punch.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 测量字符宽度
     */
    public float measureCharWidth(char ch) {
        // Returns the width in pixels of one character at the paint's size, which is 14sp until
        // setTextSize changes it.
        float[] width = new float[1];
        mTextPaint.getTextWidths(new char[]{ch}, 0, 1, width);
        return width[0];
    }

    /**
     * Sets up the measuring paint at 14sp with left alignment. The constructor calls it once,
     * before setTextSize can adjust the size.
     */
    private void initTextPaint() {
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(DensityUtil2.sp2px(mContext, 14));
        mTextPaint.setColor(Color.parseColor("#ffffff"));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }


    /**
     * 关键字高亮显示
     *
     * @param keywords 需要高亮的关键字
     * @param color    高亮颜色
     */
    public static SpannableStringBuilder highlightKeywords(String text, String[] keywords, String color) {
        // Works on a copy of keywords, so the caller's array is left unchanged. Only '*', '(' and
        // ')' are escaped to match literally, and any other pattern character keeps its regex
        // meaning.
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        String[] values = new String[keywords.length];
        System.arraycopy(keywords, 0, values, 0, keywords.length);
        for (int i = 0; i < values.length; i++) {
            if (values[i].contains("*") || values[i].contains("(") || values[i].contains(")")) {
                char[] chars = values[i].toCharArray();
                StringBuilder builder = new StringBuilder("");
                for (int j = 0; j < chars.length; j++) {
                    if (chars[j] == '*' || chars[j] == '(' || chars[j] == ')') {
                        String target = String.valueOf(chars[j]);
                        String source = "\\" + target;
                        builder.append(source);
                    } else {
                        builder.append(String.valueOf(chars[j]));
                    }
                }
                // For example, 'a*b' becomes 'a\*b', which then matches 'a*b' and, being
                // case-insensitive, 'A*B'.
                values[i] = builder.toString();
            }

            // Matches are found in the original text. A new span is made for each match because
            // one span object can cover only one range.
            Pattern p = Pattern.compile("(?i)" + values[i]);
            Matcher m = p.matcher(text);

            while (m.find()) {
                style.setSpan(
                        new ForegroundColorSpan(Color.parseColor(color)),
                        m.start(),
                        m.end(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                );
            }
        }
        return style;
    }

     /**
      * Five named mounts get 骑着 and two get 脚踩. Any other name, including null, gets the default
      * 开着. Each result ends with a quote that bindTextMessage closes after the mount name.
      */
     private String getMountSuffix(String mount) {
        if("凤凰".equals(mount)
                ||"青龙".equals(mount)
                ||"玄武".equals(mount)
                ||"白虎".equals(mount)
                ||"大白鲨".equals(mount)){
            return "骑着\"";
        }else if ("滑板".equals(mount)
                ||"筋斗云".equals(mount)) {
            return "脚踩\"";
        }else{
            return "开着\"";
        }
    }

    /**
     * Keeps the size in sp for TextView.setTextSize, whose default unit is sp, and converts it to
     * pixels for mTextPaint. It then rebinds every row so the new size applies.
     */
    public void setTextSize(float textSize) {
        this.mTextSize = textSize;
        mTextPaint.setTextSize(DensityUtil2.sp2px(mContext, textSize));
        notifyDataSetChanged();
    }

}
