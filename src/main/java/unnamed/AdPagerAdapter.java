/*
 * Feeds a ViewPager with ad banner pages. Each page is a prebuilt view from the views list,
 * matched by index to an entry of the ad data. instantiateItem attaches that view, then bindView
 * fills it according to the entry's type string "1" to "4" and its sub type. Page count follows
 * the views list, not the data, so both must stay the same length and in the same order. Click
 * listeners read the data afresh on each tap, so setAdData changes where an existing page leads,
 * while notifyDataSetChanged with a non-empty list rebuilds every page because getItemPosition
 * returns POSITION_NONE.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.ad_notice.bean.AdListBean;

import java.util.ArrayList;
import java.util.List;

public class AdPagerAdapter extends BasePagerAdapter {
    String TAG = AdPagerAdapter.class.getSimpleName();
    /**
     * Type values compared with equals against each entry's getType(); an entry whose type matches
     * none of them gets no binding in bindView and no view from createView.
     */
    public static String LAYOUT_TYPE_1 = "1";
    public static String LAYOUT_TYPE_4 = "4";
    public static String LAYOUT_TYPE_2 = "2";
    public static String LAYOUT_TYPE_3 = "3";
    /**
     * The constructor replaces this default with the caller's list object itself, so clearViews
     * and createView change that shared list.
     */
    List<View> views = new ArrayList<View>();  // one page view per ad entry
    /**
     * Set only by the constructor, so isInitialized returns true for every constructed adapter.
     */
    boolean initialized= false;
    private AdListBean adData;
    Context context;
    private LayoutInflater inflater;
    /**
     * Notified only by type 1 pages, before navigation, with the tapped entry and "fromImage" or
     * "toImage".
     */
    AuthSection clickListener;

    /**
     * views must already hold one inflated page per entry of datas, in the same order, each with
     * the layout matching its entry's type, since bindView looks up child views by id at the same
     * index.
     */
    public AdPagerAdapter(Context contexts, AdListBean datas, List<View> views ) {
        this.adData = datas;
        this.views = views;
        this.context = contexts;
        this.initialized = true;
    }

    /**
     * May be null; type 1 taps then still navigate, just without the callback.
     */
    public void setClickListener(AuthSection listener){
        this.clickListener = listener;
    }

    /**
     * Swaps the data without notifying the pager: text and images already bound stay until the
     * page is instantiated again, but click listeners, which read adData at click time, use the
     * new entry at the same index at once.
     */
    public void setAdData(AdListBean data){
        this.adData = data;
    }

    /**
     * Counts page views rather than data entries; with three views and five entries only three
     * pages show.
     */
    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Fetched on every call; this is the only place inflater is assigned, so createView
        // depends on an earlier instantiateItem.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Log.i(TAG,"viewList size = " + views.size()+  " position = " + position);

        // Any exception from adding or binding, such as a null child view when a page's layout
        // does not match its entry's type, is only logged here; the page stays attached but may be
        // partly filled.
        try {
            container.addView(views.get(position));
            bindView(position);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG,"instantiateItem exception  = " + e.toString());
        }
        // With an empty list the get inside the try throws and is caught, so null is returned here
        // instead of indexing again.
        if(views.size()==0)
            return null;

        // Returning the view itself lets isViewFromObject match by identity and destroyItem remove
        // it.
        return views.get(position);
    }

    /**
     * Fills the page view at the given position with its ad data, depending on the layout type.
     * @param position page index
     */
    void bindView(int position){
        // Reads adData.getData() at the same index as views, so the data list must be at least as
        // long as the views list.
        Log.i(TAG,"viewList size ="+views.size()+" |data size ="+adData.getData().size());
        String type = adData.getData().get(position).getType();
        String sub_type = adData.getData().get(position).getSub_type();
        // Layout 1: banner background plus two avatars and nicknames; the left and right halves
        // navigate with argument 1 and 2 respectively.
        if(type.equals(LAYOUT_TYPE_1)){
            final View viewLeft =views.get(position).findViewById(R.id.view_left);
            final View viewRight =views.get(position).findViewById(R.id.view_right);
            final ImageView imgBannerBg = (ImageView)views.get(position).findViewById(R.id.img_banner_bg);
            final CircleImageView rivHeadphoFrom = (CircleImageView)views.get(position).findViewById(R.id.riv_headpho_from);
            final CircleImageView rivHeadphoTo = (CircleImageView)views.get(position).findViewById(R.id.riv_headpho_to);
            final TextView txtNicknameFrom = (TextView)views.get(position).findViewById(R.id.txt_nickname_from);
            final TextView txtNicknameTo = (TextView)views.get(position).findViewById(R.id.txt_nickname_to);

            txtNicknameFrom.setText(adData.getData().get(position).getData().getFrom_user_info().getNickname());
            txtNicknameTo.setText(adData.getData().get(position).getData().getTo_user_info().getNickname());
            // The banner goes through CircleCropTransform and RoundedCornersTransform2 with 4,
            // skips the memory cache and caches everything on disk; the same chain loads the
            // banner in every layout below.
            ImageLoader.with(context).load(adData.getData().get(position).getImg()).dontAnimate().skipMemoryCache( true ).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).transform(new CircleCropTransform(context),new RoundedCornersTransform2(context,4)).into(imgBannerBg);
            AvatarLoader.loadAvatar(adData.getData().get(position).getData().getFrom_user_info().getHeadpho(),rivHeadphoFrom);
            AvatarLoader.loadAvatar(adData.getData().get(position).getData().getTo_user_info().getHeadpho(),rivHeadphoTo);
            // Listeners capture position and look the entry up when tapped, not when bound.
            viewLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener!=null){
                        // The callback fires first; navigation happens whether or not a listener
                        // is set.
                        clickListener.onClick(adData.getData().get(position),"fromImage");
                    }
                    AdNavigator.navigate(context, adData.getData().get(position), 1);

                }
            });
            viewRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener!=null){
                        clickListener.onClick(adData.getData().get(position),"toImage");
                    }
                    AdNavigator.navigate(context, adData.getData().get(position), 2);
                }
            });
        } else if(type.equals(LAYOUT_TYPE_2)) {
            // Layout 2: two avatars with nicknames tinted by sex, an optional right image, and a
            // guard or gift section chosen by sub type.
            Log.i("MyPageAdapter", "LAYOUT_TYPE_DOUBLE_HEAD  = " + type);
            final RelativeLayout rlLeft = (RelativeLayout) views.get(position).findViewById(R.id.rl_left);
            final RelativeLayout rlRight = (RelativeLayout) views.get(position).findViewById(R.id.rl_right);
            final ImageView imgBannerBg = (ImageView) views.get(position).findViewById(R.id.img_banner_bg);
            final CircleImageView rivHeadphoFrom = (CircleImageView) views.get(position).findViewById(R.id.riv_headpho_from);
            final CircleImageView rivHeadphoTo = (CircleImageView) views.get(position).findViewById(R.id.riv_headpho_to);
            final RelativeLayout layoutGuard = (RelativeLayout)views.get(position).findViewById(R.id.layout_guard);
            final RelativeLayout layoutGift = (RelativeLayout)views.get(position).findViewById(R.id.layout_gift);
            final TextView txtNicknameFrom = (TextView) views.get(position).findViewById(R.id.txt_nickname_from);
            final TextView txtNicknameTo = (TextView) views.get(position).findViewById(R.id.txt_nickname_to);
            // Sex "1" and "2" pick the boy and girl nickname colors; any other value leaves the
            // color as the layout or an earlier bind of this same view left it.
            if(adData.getData().get(position).getData().getFrom_user_info().getSex().equals("1")){
                txtNicknameFrom.setTextColor(context.getResources().getColor(R.color.banner_boy_nickname_color));
            }else if(adData.getData().get(position).getData().getFrom_user_info().getSex().equals("2")){
                txtNicknameFrom.setTextColor(context.getResources().getColor(R.color.banner_girl_nickname_color));
            }
            if(adData.getData().get(position).getData().getTo_user_info().getSex().equals("1")){
                txtNicknameTo.setTextColor(context.getResources().getColor(R.color.banner_boy_nickname_color));
            }else if(adData.getData().get(position).getData().getTo_user_info().getSex().equals("2")){
                txtNicknameTo.setTextColor(context.getResources().getColor(R.color.banner_girl_nickname_color));
            }

            txtNicknameFrom.setText(adData.getData().get(position).getData().getFrom_user_info().getNickname());
            txtNicknameTo.setText(adData.getData().get(position).getData().getTo_user_info().getNickname());
            // The banner navigates only when the entry's sub type is "1" at tap time; for other
            // sub types tapping it does nothing.
            imgBannerBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(adData.getData().get(position).getSub_type().equals("1"))
                        AdNavigator.navigate(context, adData.getData().get(position), 2);
                }
            });
            rlLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdNavigator.navigate(context, adData.getData().get(position), 1);
                }
            });
            rlRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdNavigator.navigate(context, adData.getData().get(position), 2);
                }
            });

            final ImageView ivGoontv = (ImageView ) views.get(position).findViewById(R.id.iv_goontv);
            // The right image is shown only when its URL is non-empty, and becomes clickable only
            // when right_url is non-empty too.
            if(!StringUtils.isEmpty(adData.getData().get(position).getRight_img())) {
                ImageLoader.with(context).load(adData.getData().get(position).getRight_img()).dontAnimate().skipMemoryCache( true ).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(ivGoontv);
                ivGoontv.setVisibility(View.VISIBLE);
                if(!StringUtils.isEmpty(adData.getData().get(position).getRight_url())) {
                    ivGoontv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UrlHandler.handleUrl(adData.getData().get(position).getRight_url(),context);
                        }
                    });
                }
            }else
                ivGoontv.setVisibility(View.GONE);


            // Sub type "1" shows the guard section, "2" the gift section, and any other value
            // hides both.
            if(sub_type.equals("1")){
                layoutGuard.setVisibility(View.VISIBLE);
                layoutGift.setVisibility(View.GONE);
                final ImageView imgGuardIcon = (ImageView)views.get(position).findViewById(R.id.img_guard_icon);
                final ImageView imgGuardIndicatorIcon = (ImageView) views.get(position).findViewById(R.id.img_guard_indicator_icon);
                ImageLoader.with(context).load(adData.getData().get(position).getImg()).dontAnimate().skipMemoryCache( true ).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).transform(new CircleCropTransform(context),new RoundedCornersTransform2(context,4)).into(imgBannerBg);
                ImageLoader.with(context).load(adData.getData().get(position).getIcon_img()).dontAnimate().skipMemoryCache( true ).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(imgGuardIcon);
                ImageLoader.with(context).load(adData.getData().get(position).getLine_img()).dontAnimate().skipMemoryCache( true ).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(imgGuardIndicatorIcon);
                ((TextView)views.get(position).findViewById(R.id.txt_guard_title)).setText(adData.getData().get(position).getTitle_1());
                ((TextView)views.get(position).findViewById(R.id.txt_guard_sub_title)).setText(adData.getData().get(position).getTitle_2());

            }else if(sub_type.equals("2")){
                ImageView imgGiftIcon = (ImageView) views.get(position).findViewById(R.id.img_gift_icon);
                TextView giftNameAndNum = (TextView) views.get(position).findViewById(R.id.gift_name_and_num);
                ImageLoader.with(context).load(adData.getData().get(position).getIcon_img()).dontAnimate().skipMemoryCache( true ).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(imgGiftIcon);
                giftNameAndNum.setText(adData.getData().get(position).getTitle());
                layoutGift.setVisibility(View.VISIBLE);
                layoutGuard.setVisibility(View.GONE);
            }else{
                layoutGift.setVisibility(View.GONE);
                layoutGuard.setVisibility(View.GONE);
            }
            // Loads the banner for every sub type, including "1", which already loaded it above.
            ImageLoader.with(context).load(adData.getData().get(position).getImg()).dontAnimate().skipMemoryCache( true ).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).transform(new CircleCropTransform(context),new RoundedCornersTransform2(context,4)).into(imgBannerBg);

            AvatarLoader.loadAvatar(adData.getData().get(position).getData().getFrom_user_info().getHeadpho(),rivHeadphoFrom);
            AvatarLoader.loadAvatar(adData.getData().get(position).getData().getTo_user_info().getHeadpho(),rivHeadphoTo);

        } else if(type.equals(LAYOUT_TYPE_3)){
            // Layout 3: a single avatar and nickname beside a title block whose contents,
            // visibility and margins depend on sub type "1" to "5".
            final RelativeLayout rlLeft = (RelativeLayout) views.get(position).findViewById(R.id.rl_left);
            final ImageView imgBannerBg = (ImageView) views.get(position).findViewById(R.id.img_banner_bg);
            final CircleImageView rivHeadpho = (CircleImageView) views.get(position).findViewById(R.id.riv_headpho);
            final ImageView ivHeadtitle = (ImageView) views.get(position).findViewById(R.id.iv_headtitle);
            final ImageView subImgIcon = (ImageView) views.get(position).findViewById(R.id.sub_img_icon);
            final TextView txtNickname = (TextView) views.get(position).findViewById(R.id.txt_nickname);
            final RelativeLayout adLayoutGrade = (RelativeLayout) views.get(position).findViewById(R.id.ad_layout_grade);
            final TextView txtTitle = (TextView) views.get(position).findViewById(R.id.txt_title);
            final TextView txtSubTitle = (TextView) views.get(position).findViewById(R.id.txt_sub_title);
            final TextView txtDesrc = (TextView) views.get(position).findViewById(R.id.txt_desrc);
            final ImageView imgNavto = (ImageView) views.get(position).findViewById(R.id.img_navto);
            final ImageView imgIndicatorIcon = (ImageView) views.get(position).findViewById(R.id.img_indicator_icon);
            // type 3 with sub type 2 navigates with 1, all others with 2
            imgBannerBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdListBean.DataBeanX data = adData.getData().get(position);
                    if (data != null) {
                        if ("3".equals(data.getType()) && "2".equals(data.getSub_type())) {
                            AdNavigator.navigate(context, adData.getData().get(position), 1);
                        } else {
                            AdNavigator.navigate(context, adData.getData().get(position), 2);
                        }
                    }
                }
            });
            rlLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdNavigator.navigate(context, adData.getData().get(position), 1);
                }
            });
            // Nickname and avatar come from the entry's from_user_info; the head-title icon loads
            // only when that user's icon string is non-empty.
            txtNickname.setText(adData.getData().get(position).getData().getFrom_user_info().getNickname());

            ImageLoader.with(context).load(adData.getData().get(position).getImg()).dontAnimate().skipMemoryCache( true ).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).transform(new CircleCropTransform(context),new RoundedCornersTransform2(context,4)).into(imgBannerBg);
            AvatarLoader.loadAvatar(adData.getData().get(position).getData().getFrom_user_info().getHeadpho(),rivHeadpho);
            if(!StringUtils.isEmpty(adData.getData().get(position).getData().getFrom_user_info().getIcon())) {
                ImageLoader.with(context).load(adData.getData().get(position).getData().getFrom_user_info().getIcon()).dontAnimate().skipMemoryCache( true ).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(ivHeadtitle);
            }
            // Sub type "1": gift image and button, with the description showing the gift count
            // after an X in white, so a gift_num of 5 shows "X5".
            if(sub_type.equals("1")){
                // Titles go through Html.fromHtml, so markup in the data renders as styled text.
                txtTitle.setText(Html.fromHtml(adData.getData().get(position).getTitle()));
                ImageLoader.with(context).load(adData.getData().get(position).getGift_img()).dontAnimate().skipMemoryCache( true ).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(subImgIcon);
                ImageLoader.with(context).load(adData.getData().get(position).getButton_img()).dontAnimate().skipMemoryCache( true ).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(imgNavto);
                txtSubTitle.setVisibility(View.GONE);
                imgIndicatorIcon.setVisibility(View.GONE);
                txtDesrc.setTextColor(Color.parseColor("#ffffff"));
                txtDesrc.setText("X" + adData.getData().get(position).getGift_num());

            } else if(sub_type.equals("4")){
                // Sub type "4": two-line title, button image and indicator line, with the icon and
                // description hidden.
                subImgIcon.setVisibility(View.GONE);
                txtDesrc.setVisibility(View.GONE);
                ImageLoader.with(context).load(adData.getData().get(position).getButton_img()).dontAnimate().skipMemoryCache( true ).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(imgNavto);
                txtTitle.setText(Html.fromHtml(adData.getData().get(position).getTitle_1()));
                txtSubTitle.setText(Html.fromHtml(adData.getData().get(position).getTitle_2()));
                ImageLoader.with(context).load(adData.getData().get(position).getLine_img()).dontAnimate().skipMemoryCache( true ).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(imgIndicatorIcon);
            } else if(sub_type.equals("2")){
                // Sub type "2": icon and button, with the description set from title_2 in a gold
                // color; subtitle and indicator hidden.
                txtTitle.setText(Html.fromHtml(adData.getData().get(position).getTitle_1()));
                ImageLoader.with(context).load(adData.getData().get(position).getIcon_img()).dontAnimate().skipMemoryCache( true ).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(subImgIcon);
                ImageLoader.with(context).load(adData.getData().get(position).getButton_img()).dontAnimate().skipMemoryCache( true ).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(imgNavto);
                txtSubTitle.setVisibility(View.GONE);
                imgIndicatorIcon.setVisibility(View.GONE);
                txtDesrc.setTextColor(Color.parseColor("#FED790"));
                txtDesrc.setText(Html.fromHtml(adData.getData().get(position).getTitle_2()));

            } else if(sub_type.equals("3")){
                // Sub type "3": same as "4" except that no button image is loaded.
                subImgIcon.setVisibility(View.GONE);
                txtDesrc.setVisibility(View.GONE);
                txtTitle.setText(Html.fromHtml(adData.getData().get(position).getTitle_1()));
                txtSubTitle.setText(Html.fromHtml(adData.getData().get(position).getTitle_2()));
                ImageLoader.with(context).load(adData.getData().get(position).getLine_img()).dontAnimate().skipMemoryCache( true ).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(imgIndicatorIcon);
            } else if(sub_type.equals("5")){
                // Sub type "5": two-line title; the button area shows exchange_img and opens
                // exchange_url only when each is non-empty.
                subImgIcon.setVisibility(View.GONE);
                txtDesrc.setVisibility(View.GONE);
                txtTitle.setText(Html.fromHtml(adData.getData().get(position).getTitle_1()));
                txtSubTitle.setText(Html.fromHtml(adData.getData().get(position).getTitle_2()));
                if(!StringUtils.isEmpty(adData.getData().get(position).getExchange_img())){
                    ImageLoader.with(context).load(adData.getData().get(position).getExchange_img()).dontAnimate().skipMemoryCache( true ).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(imgNavto);
                    if(!StringUtils.isEmpty(adData.getData().get(position).getExchange_url())){
                        imgNavto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UrlHandler.handleUrl(adData.getData().get(position).getExchange_url(),context);
                            }
                        });
                    }
                }
            }
            // Sub types "3" and "4" get an 80 dp left margin on the grade block and a 5 dp top
            // margin on the title, all others 90 dp and 0; the margins change only when both views
            // have RelativeLayout params.
            ViewGroup.LayoutParams layoutParams = adLayoutGrade.getLayoutParams();
            ViewGroup.LayoutParams titleLayoutParams = txtTitle.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams && titleLayoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) layoutParams).leftMargin = sub_type.equals("3") || sub_type.equals("4") ? DisplayUtils2.dp2px(context, 80) : DisplayUtils2.dp2px(context, 90);
                ((RelativeLayout.LayoutParams) titleLayoutParams).topMargin = sub_type.equals("3") || sub_type.equals("4") ? DisplayUtils2.dp2px(context, 5) : 0;
                // Setting the params back is what requests a new layout with the changed margins.
                adLayoutGrade.setLayoutParams(layoutParams);
                txtTitle.setLayoutParams(titleLayoutParams);
            }
        }else if(type.equals(LAYOUT_TYPE_4)){
            // Layout 4: a banner only, whose tap hands jump_url to UrlHandler.
            final ImageView imgBannerBg = (ImageView)views.get(position).findViewById(R.id.img_banner_bg);
            ImageLoader.with(context).load(adData.getData().get(position).getImg()).dontAnimate().skipMemoryCache( true ).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).transform(new CircleCropTransform(context),new RoundedCornersTransform2(context,4)).into(imgBannerBg);
            imgBannerBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlHandler.handleUrl(adData.getData().get(position).getJump_url(),context);
                }
            });
        }
    }

    /**
     * Inflates the page layout matching the ad type at the given position, unless all pages exist already.
     */
    void createView(ViewGroup container, int position){
        // Stops once there are as many views as entries; otherwise the new view is appended at the
        // end, so calls must come in position order for views and entries to stay aligned.
        if(adData.getData().size()==views.size()) {
            return;
        }
        // An entry of any other type adds no view, leaving the two lists unequal in length.
        if(adData.getData().get(position).getType().equals(LAYOUT_TYPE_1)) {
            // Inflated with attachToRoot false; instantiateItem adds it to the container later.
            View view = inflater.inflate(R.layout.ad_layout1, container, false);
            views.add(view);
        }else if(adData.getData().get(position).getType().equals(LAYOUT_TYPE_2)) {
            View view = inflater.inflate(R.layout.ad_layout2, container, false);
            views.add(view);
        }else if(adData.getData().get(position).getType().equals(LAYOUT_TYPE_3)) {
            View view = inflater.inflate(R.layout.ad_layout3, container, false);
            views.add(view);
        }else if(adData.getData().get(position).getType().equals(LAYOUT_TYPE_4)) {
            View view = inflater.inflate(R.layout.ad_layout4, container, false);
            views.add(view);
        }
    }

    /**
     * Field set resembles layout 4, which binds only a banner image.
     */
    static class BannerHolder {
        ImageView image;
    }

    /**
     * Field set resembles the single-user detail views of layout 3.
     */
    static class DetailHolder {
        TextView nickname;
        TextView txt_title;
        CircleImageView avatar;
        TextView subtitle;
        TextView description;
        ImageView icon;
        ImageView arrow;
        ImageView indicator;
    }

    /**
     * Field set resembles the two-user views of layout 1.
     */
    static class HeadHolder {
        CircleImageView avatarFrom;
        CircleImageView avatarTo;
        TextView nicknameFrom;
        TextView nicknameTo;
        ImageView icon;
    }

    /**
     * Field set resembles layout 2 with its guard and gift sections.
     */
    static class GuardHolder {
        RelativeLayout layoutGuard;
        RelativeLayout layoutGift;
        CircleImageView avatarFrom;
        CircleImageView avatarTo;
        TextView nicknameFrom;
        TextView nicknameTo;
        ImageView guardIcon;
    }

    /**
     * Only detaches the view, and needs container to be a ViewPager; the view stays in views so a
     * later instantiateItem can attach and rebind the same object.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.i(TAG,"destroyItem");
        ((ViewPager)container).removeView((View) object);
    }

    /**
     * Returning POSITION_NONE for every page whenever views is non-empty makes the pager destroy
     * and instantiate each page again on notifyDataSetChanged, which rebinds it from the current
     * adData.
     */
    @Override
    public int getItemPosition(Object object) {
        if(views.size()>0)
            return POSITION_NONE;
        else
            return super.getItemPosition(object);
    }

    /**
     * Identity check, matching instantiateItem, which returns the page view itself.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public boolean isInitialized(){
        return initialized;
    }

    /**
     * Empties the list passed to the constructor, so the caller's list is emptied too and getCount
     * drops to 0; notifyDataSetChanged then lets the pager update its pages.
     */
    public void clearViews() {
        if(views!=null){
            views.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Callback for type 1 page taps; v receives the ad entry and type is "fromImage" or "toImage".
     */
    public interface AuthSection{
        void onClick(Object v,String type);
    }
}
