/*
 * Shows a user profile screen that fills itself from one account request. getIntentData picks the
 * user id, initView looks up the views and attaches four-column grid adapters, and initData sends
 * the request. When the request succeeds, bindUserInfo fills every section. The answer replaces
 * userParam, so the click handlers read the loaded list, nickname and head photo from there.
 * showGifts and showHonors are static, and the gift and honor holders are static nested classes,
 * so they work without an instance of this activity. Subclasses change the layout, skip findViews
 * and add to bindUserInfo and onViewClicked.
 */
package com.mm.michat.home.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.entity.OtherUserInfoTrends;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.personal.model.PhotoModel;

import unnamed.AccountApi;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.ImageLoader;
import unnamed.PreferenceStore;
import unnamed.RechargeHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserInfoNavigator;
import unnamed.UserSession;

/**
 * My own profile as others see it: head photo, name and ID, then my photos, trends, received
 * gifts and honors (each row opening its full list, a photo opening the preview), and the button
 * that opens the profile editor. Extra: optional "userid" (mine by default).
 */
public class MyselfUserInfoActivity extends MichatBaseActivity {

    public TextView tvNickname;
    public ImageView ivHeader;
    public ImageView ivBack;
    public RoundButton rbID;
    public EasyRecyclerView easyrectclerviewPhoto;
    public EasyRecyclerView easyrectclerviewTrends;
    public SuperTextView stvMoregifts;
    public EasyRecyclerView easyrectclerviewGift;
    public LinearLayout layoutGifts;
    public SuperTextView stvMorehonors;
    public EasyRecyclerView easyrectclerviewHonors;
    public LinearLayout layoutHonors;
    public RoundButton rbEditUserinfo;

    /**
     * Taken from the "userid" extra, or from the session when the extra is missing or empty. It is
     * never empty after getIntentData unless the session id itself is empty.
     */
    protected String userid;
    /**
     * Starts as the request that carries the header flags. On success it is replaced by the
     * server's answer, so before then fields such as photosList and nickname are unset.
     */
    protected OtherUserInfoReqParam userParam = new OtherUserInfoReqParam();
    /**
     * Base address for the gift tag badges, read from the system-settings store in initView. An
     * empty value turns the badges off in GiftsViewHolder.
     */
    protected String giftTagUrl = "";
    protected BaseRecyclerAdapter<PhotoModel> photoAdapter;
    protected BaseRecyclerAdapter<OtherUserInfoTrends> trendsAdapter;
    protected BaseRecyclerAdapter<OtherUserInfoGifts> giftAdapter;
    protected BaseRecyclerAdapter<OtherUserInfoHonors> honorAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myself_userinfo;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        // Runs before initView and initData read userid, so the fallback below is already applied
        // when the request is built.
        super.getIntentData();
        userid = getIntent().getStringExtra("userid");
        if (StringUtils.isEmpty(userid)) {
            userid = UserSession.getUserid();
        }
    }

    /** The views of this layout; a variant whose binding class fills its fields overrides this. */
    protected void findViews() {
        // Each view is looked up by id. A subclass whose layout lacks these ids overrides this
        // method, because lookups against the wrong layout would return null.
        tvNickname = (TextView) findViewById(R.id.tvnickname);
        ivHeader = (ImageView) findViewById(R.id.iv_header);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        rbID = (RoundButton) findViewById(R.id.rb_ID);
        easyrectclerviewPhoto = (EasyRecyclerView) findViewById(R.id.easyrectclerview_photo);
        easyrectclerviewTrends = (EasyRecyclerView) findViewById(R.id.easyrectclerview_trends);
        stvMoregifts = (SuperTextView) findViewById(R.id.stv_moregifts);
        easyrectclerviewGift = (EasyRecyclerView) findViewById(R.id.easyrectclerview_gift);
        layoutGifts = (LinearLayout) findViewById(R.id.layout_gifts);
        stvMorehonors = (SuperTextView) findViewById(R.id.stv_morehonors);
        easyrectclerviewHonors = (EasyRecyclerView) findViewById(R.id.easyrectclerview_honors);
        layoutHonors = (LinearLayout) findViewById(R.id.layout_honors);
        rbEditUserinfo = (RoundButton) findViewById(R.id.rb_editUserinfo);
        // One shared listener sends every click to onViewClicked. Because that method is virtual,
        // a subclass override also receives these clicks.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        ivBack.setOnClickListener(click);
        stvMoregifts.setOnClickListener(click);
        stvMorehonors.setOnClickListener(click);
        rbEditUserinfo.setOnClickListener(click);
        // These two ids have no fields and are only wired here for their clicks.
        findViewById(R.id.stv_morepho).setOnClickListener(click);
        findViewById(R.id.stv_morethends).setOnClickListener(click);
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before the adapters below, because they are attached to the views it finds.
        findViews();
        // Read before the gift adapter exists. Each gift holder receives the field's value at the
        // moment that holder is created.
        giftTagUrl = new PreferenceStore(PreferenceStore.sysSettingKey).getString("gifttag_url");
        // The photo and trend grids are optional: when a layout lacks them, their adapters stay
        // null and bindUserInfo skips them. The gift and honor grids have no such check and must
        // exist.
        if (easyrectclerviewPhoto != null) {
            photoAdapter = new BaseRecyclerAdapter<PhotoModel>(this) {
                @Override
                public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                    return new PhotoViewHolder(parent);
                }
            };
            photoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Passes the loaded photosList and the tapped position, so position 2 opens
                    // the preview at the third photo. The list is the same one bindUserInfo put
                    // into the adapter.
                    RechargeHelper.open(MyselfUserInfoActivity.this, userid, userParam.photosList, position, true);
                }
            });
            easyrectclerviewPhoto.setLayoutManager(new GridLayoutManager(this, 4));
            easyrectclerviewPhoto.setAdapter(photoAdapter);
        }
        if (easyrectclerviewTrends != null) {
            trendsAdapter = new BaseRecyclerAdapter<OtherUserInfoTrends>(this) {
                @Override
                public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                    return new TrendsViewHolder(parent);
                }
            };
            trendsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Every trend cell opens the same trends page for the user, whichever cell was
                    // tapped.
                    RechargeHelper.openTrends(userid, MyselfUserInfoActivity.this);
                }
            });
            easyrectclerviewTrends.setLayoutManager(new GridLayoutManager(this, 4));
            easyrectclerviewTrends.setAdapter(trendsAdapter);
        }
        // Built without the null check used for photos and trends, so easyrectclerviewGift must be
        // bound.
        giftAdapter = new BaseRecyclerAdapter<OtherUserInfoGifts>(this) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new GiftsViewHolder(parent, giftTagUrl);
            }
        };
        easyrectclerviewGift.setLayoutManager(new GridLayoutManager(this, 4));
        easyrectclerviewGift.setAdapter(giftAdapter);
        honorAdapter = new BaseRecyclerAdapter<OtherUserInfoHonors>(this) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new HonorsViewHolder(parent);
            }
        };
        easyrectclerviewHonors.setLayoutManager(new GridLayoutManager(this, 4));
        easyrectclerviewHonors.setAdapter(honorAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        userParam.userid = userid;
        // The four "Y" flags ask for the photo, trend, honor and gift sections together with the
        // profile.
        userParam.getphotoheader = "Y";
        userParam.gettrendheader = "Y";
        userParam.gethonorheader = "Y";
        userParam.getgiftheader = "Y";
        new AccountApi().fetchOtherUserInfo(userParam, new DataCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam result) {
                // A result that arrives after the screen started finishing, or a null result, is
                // dropped so no finished views are touched.
                if (isFinishing() || result == null) {
                    return;
                }
                // Replaces the request with the answer, so later clicks read the loaded data.
                userParam = result;
                bindUserInfo(result);
            }

            @Override
            public void onFail(int errCode, String msg) {
                // Error code -1 shows a fixed network-failure message; any other code shows the
                // server's message.
                ToastUtil.showShortToastCenter(MyselfUserInfoActivity.this, errCode == -1 ? "网络连接失败，请检查你的网络~" : msg);
            }
        });
    }

    /**
     * Can run more than once. Each list is cleared before it is refilled, so binding a second
     * result replaces the rows instead of adding to them.
     */
    protected void bindUserInfo(OtherUserInfoReqParam result) {
        tvNickname.setText(result.nickname);
        ImageLoader.with(this).load(result.headpho).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.head_default).into(ivHeader);
        if (rbID != null) {
            // With usernum "12345" the button reads "ID:12345". An empty usernum hides the button
            // entirely.
            rbID.setText("ID:" + result.usernum);
            rbID.setVisibility(StringUtils.isEmpty(result.usernum) ? View.GONE : View.VISIBLE);
        }
        if (photoAdapter != null) {
            photoAdapter.clear();
            if (result.photosList != null) {
                photoAdapter.addAll(result.photosList);
            }
        }
        if (trendsAdapter != null) {
            trendsAdapter.clear();
            if (result.trendsList != null) {
                trendsAdapter.addAll(result.trendsList);
            }
        }
        // This screen always passes hidden as false, so the gift row is shown whenever the list
        // has items.
        showGifts(result, false, layoutGifts, giftAdapter, stvMoregifts);
        showHonors(result, layoutHonors, honorAdapter, stvMorehonors);
    }

    /** The gift row: gone when hidden or empty, else the gifts and the title with their count. */
    public static void showGifts(OtherUserInfoReqParam info, boolean hidden, View layout, BaseRecyclerAdapter<OtherUserInfoGifts> adapter, SuperTextView more) {
        // Hidden, a null list and an empty list all give the same result: the whole row is gone
        // and the adapter is left unchanged.
        if (hidden || info.giftsList == null || info.giftsList.isEmpty()) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            adapter.clear();
            adapter.addAll(info.giftsList);
            // An empty gift_title falls back to the default title. With giftscount 7 the title
            // reads that default followed by " (7)". The count comes from the server field, not
            // from the list size.
            more.setText((TextUtils.isEmpty(info.gift_title) ? "礼物" : info.gift_title) + " (" + info.giftscount + ")");
        }
    }

    /** The honor row: gone when empty, else the honors and the title with their count. */
    public static void showHonors(OtherUserInfoReqParam info, View layout, BaseRecyclerAdapter<OtherUserInfoHonors> adapter, SuperTextView more) {
        if (info.medalsList == null || info.medalsList.isEmpty()) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            adapter.clear();
            adapter.addAll(info.medalsList);
            // The number in brackets is medalsusercount, so it can differ from the number of
            // honors in the list.
            more.setText((TextUtils.isEmpty(info.medal_title) ? "成就" : info.medal_title) + " (" + info.medalsusercount + ")");
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.stv_moregifts:
                // Uses the nickname and exclusive-gift value from the loaded answer; before the
                // request succeeds these are unset.
                UserInfoNavigator.openGifts(this, userid, userParam.nickname, userParam.isexclusivegift);
                break;
            case R.id.stv_morehonors:
                UserInfoNavigator.openHonors(this, userid, userParam.medalsList);
                break;
            case R.id.stv_morepho:
                UserInfoNavigator.openPhotos(this, userid);
                break;
            case R.id.stv_morethends:
                RechargeHelper.openTrends(userid, this);
                break;
            case R.id.rb_editUserinfo:
                UserInfoNavigator.openUserProfile(this, userid, userParam.headpho);
                break;
        }
    }

    /** One photo: its cover when it has one, else the picture itself. */
    public class PhotoViewHolder extends BaseViewHolder2<PhotoModel> {
        public RoundImageView roundimageview;

        public PhotoViewHolder(ViewGroup parent) {
            // Shares its item layout with TrendsViewHolder. ButterKnife then fills roundimageview
            // through PhotoViewHolderBinder3.
            super(parent, R.layout.item_otheruserinfopho);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(PhotoModel photo) {
            // Uses converurl when it is non-empty, otherwise url.
            ImageLoader.with(getContext()).load(StringUtils.isEmpty(photo.converurl) ? photo.url : photo.converurl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.head_default).into(roundimageview);
        }
    }

    /** One trend: its cover, else its picture. */
    public class TrendsViewHolder extends BaseViewHolder2<OtherUserInfoTrends> {
        public ImageView roundimageview;

        public TrendsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfopho);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(OtherUserInfoTrends item) {
            // Same rule as the photo cell, but with no placeholder while the image loads.
            ImageLoader.with(getContext()).load(StringUtils.isEmpty(item.converurl) ? item.url : item.converurl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(roundimageview);
        }
    }

    /**
     * One received gift: picture, tag badge (gifttag_url + mark + ".png"), name and count. The gift
     * rows of OtherUserInfoFormiliao and UserInfoItemFragment extend it, each with its own binding.
     */
    public static class GiftsViewHolder extends BaseViewHolder2<OtherUserInfoGifts> {
        public ImageView roundimageview;
        public ImageView ivNewgift;
        public TextView tvGiftname;
        public RoundButton rbGiftnum;
        /**
         * Fixed when the holder is created. It is the base that each badge file name is appended
         * to.
         */
        private final String tagUrl;

        public GiftsViewHolder(ViewGroup parent, String giftTagUrl) {
            super(parent, R.layout.item_otheruserinfogifts);
            tagUrl = giftTagUrl;
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(OtherUserInfoGifts item) {
            ImageLoader.with(getContext()).load(item.url).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.head_default).into(roundimageview);
            // The badge shows only when mark is non-empty, mark is not "0" and the base is
            // non-empty. With mark "2" the loaded file is the base plus "2.png".
            if (!StringUtils.isEmpty(item.mark) && !item.mark.equals("0") && !StringUtils.isEmpty(tagUrl)) {
                ImageLoader.with(getContext()).load(tagUrl + item.mark + ".png").diskCacheStrategy(DiskCacheStrategy.ALL).into(ivNewgift);
                ivNewgift.setVisibility(View.VISIBLE);
            } else {
                // Holders are reused by the grid, so an item without a badge must hide the one
                // left by an earlier item.
                ivNewgift.setVisibility(View.GONE);
            }
            tvGiftname.setText(item.name);
            // A count of 3 reads "x3".
            rbGiftnum.setText("x" + item.num);
        }
    }

    /**
     * One honor: the owner's picture when owned (is_own ending in "1"), else the plain one, and its
     * name. The honor rows of OtherUserInfoFormiliao, UserInfoItemFragment and PersonalInfoFragment
     * extend it, each with its own binding.
     */
    public static class HonorsViewHolder extends BaseViewHolder2<OtherUserInfoHonors> {
        public ImageView roundimageview;
        public TextView tvHonorsname;

        public HonorsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfohonors);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(OtherUserInfoHonors item) {
            // Owned means is_own ends in "1", so "1" and "01" count as owned while "10" and an
            // empty value do not.
            boolean owned = !StringUtils.isEmpty(item.is_own) && item.is_own.endsWith("1");
            ImageLoader.with(getContext()).load(owned ? item.image_owner : item.image).dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(roundimageview);
            tvHonorsname.setText(item.name);
        }
    }
}
