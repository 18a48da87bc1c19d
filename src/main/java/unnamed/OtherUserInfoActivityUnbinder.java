/*
 * Connects OtherUserInfoActivity's view fields to the views of its layout and wires its click
 * handling. The constructor looks up each view by id in source through the Finder and stores it on
 * target. For each clickable view it also keeps the view in a private field and attaches a
 * debouncing listener that forwards to target.onViewClicked. unbind undoes this exactly once: it
 * nulls target's fields, then clears each kept view's listener. The constructor must complete
 * before unbind is called, and a second unbind throws.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.BottomTabView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.activity.OtherUserInfoActivity;
import com.mm.michat.home.ui.widget.DrawableCenterButton;
import com.mm.michat.home.ui.widget.ObservableScrollView;

/**
 * Binds the views of OtherUserInfoActivity (ButterKnife 8.2 shape).
 */
public class OtherUserInfoActivityUnbinder<T extends OtherUserInfoActivity> implements Unbinder {
  /**
   * Set once by the constructor and nulled as the very last step of unbind. A null here is how
   * unbind recognises a second call.
   */
  protected T target;

  /**
   * This field and the 22 that follow hold only the clickable views, typed as plain View. unbind
   * can still reach them to remove listeners after it has nulled target's typed fields.
   */
  private View viewbtv_chat;

  private View viewbtv_video;

  private View viewbtv_phone;

  private View viewbtv_sayhellow;

  private View viewdcb_relieveRelation;

  private View viewrl_memosound;

  private View viewrl_checkbottom;

  private View viewstv_moregifts;

  private View viewtv_friendtitlenext;

  private View viewtv_selftitle;

  private View viewtv_otherfriendtitle;

  private View viewtv_otherfriendtitlenext;

  private View viewstv_morehonors;

  private View viewotherevaluateinfo;

  private View viewiv_back;

  private View viewiv_more;

  private View viewstv_morepho;

  private View viewstv_morethends;

  private View viewstv_shortvideo;

  private View viewdcb_lady_followuser;

  private View viewdcb_myselfstate;

  private View viewdcb_kicking;

  /**
   * Each of the 23 fields gets a listener in the constructor. A new clickable view needs three
   * matching edits: a field here, the assignment and listener in the constructor, and the clear in
   * unbind.
   */
  private View viewriv_otherfriendhead;

  /**
   * Every lookup is a required one. A missing id or wrong view type throws IllegalStateException
   * quoting that step's description string, and the constructor never returns. Views bound before
   * the failure stay assigned on target and keep any listener already attached.
   */
  public OtherUserInfoActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused by every clickable view. It holds the raw lookup result just long enough to cast it,
    // save it and attach the listener.
    View view;
    // Clickable views use findRequiredView followed by castView because setOnClickListener needs
    // the raw View. The description string names both the field and onViewClicked and appears only
    // in error messages, so a rename must update it by hand.
    view = finder.findRequiredView(source, R.id.btv_video, "field 'btvVideo' and method 'onViewClicked'");
    // castView checks that the view really is a BottomTabView. A mismatch between the layout and
    // the field type fails here instead of at first use.
    target.btvVideo = finder.castView(view, R.id.btv_video, "field 'btvVideo'", BottomTabView.class);
    viewbtv_video = view;
    // The listener captures target, so this view keeps the activity reachable until unbind removes
    // it. DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All 23 clickable views share this one handler. The clicked view p0 is the only value
        // that tells onViewClicked which one was tapped.
        target.onViewClicked(p0);
      }
    });
    // btv_chat is bound second although its field is declared first. Binding order only decides
    // which fields are already set if a later lookup throws.
    view = finder.findRequiredView(source, R.id.btv_chat, "field 'btvChat' and method 'onViewClicked'");
    target.btvChat = finder.castView(view, R.id.btv_chat, "field 'btvChat'", BottomTabView.class);
    viewbtv_chat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btv_sayhellow, "field 'btvSayhellow' and method 'onViewClicked'");
    target.btvSayhellow = finder.castView(view, R.id.btv_sayhellow, "field 'btvSayhellow'", BottomTabView.class);
    viewbtv_sayhellow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // The fully qualified android.widget.ImageView is the same class as the imported ImageView
    // used for ivHeader below.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", android.widget.ImageView.class);
    viewiv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btv_phone, "field 'btvPhone' and method 'onViewClicked'");
    target.btvPhone = finder.castView(view, R.id.btv_phone, "field 'btvPhone'", BottomTabView.class);
    viewbtv_phone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one findRequiredViewAsType call.
    // Apart from nulling the field, unbind has nothing to undo for them.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llHeader = finder.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", RelativeLayout.class);
    target.ivHeader = finder.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvMemotext = finder.findRequiredViewAsType(source, R.id.tv_memotext, "field 'tvMemotext'", TextView.class);
    // spiteLine is typed as plain View, so any view type at that id passes the cast.
    target.spiteLine = finder.findRequiredViewAsType(source, R.id.spite_line, "field 'spiteLine'", View.class);
    target.osvContent = finder.findRequiredViewAsType(source, R.id.osv_content, "field 'osvContent'", ObservableScrollView.class);
    target.rlMyselftitle = finder.findRequiredViewAsType(source, R.id.rl_myselftitle, "field 'rlMyselftitle'", RelativeLayout.class);
    // rivMyselfheadpho and rivFriendhead are bound without listeners, unlike rivOtherfriendhead
    // further down, so taps on these two reach no handler from this class.
    target.rivMyselfheadpho = finder.findRequiredViewAsType(source, R.id.riv_myselfheadpho, "field 'rivMyselfheadpho'", CircleImageView.class);
    target.rivFriendhead = finder.findRequiredViewAsType(source, R.id.riv_friendhead, "field 'rivFriendhead'", CircleImageView.class);
    // Lookups search source by id each time, so binding order does not have to follow the layout's
    // order.
    view = finder.findRequiredView(source, R.id.tv_selftitle, "field 'tvSelftitle' and method 'onViewClicked'");
    target.tvSelftitle = finder.castView(view, R.id.tv_selftitle, "field 'tvSelftitle'", TextView.class);
    viewtv_selftitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlOtherfriendtitle = finder.findRequiredViewAsType(source, R.id.rl_otherfriendtitle, "field 'rlOtherfriendtitle'", RelativeLayout.class);
    // rivOtherfriendhead is the only CircleImageView given a click listener here.
    view = finder.findRequiredView(source, R.id.riv_otherfriendhead, "field 'rivOtherfriendhead' and method 'onViewClicked'");
    target.rivOtherfriendhead = finder.castView(view, R.id.riv_otherfriendhead, "field 'rivOtherfriendhead'", CircleImageView.class);
    viewriv_otherfriendhead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_otherfriendtitle, "field 'tvOtherfriendtitle' and method 'onViewClicked'");
    target.tvOtherfriendtitle = finder.castView(view, R.id.tv_otherfriendtitle, "field 'tvOtherfriendtitle'", TextView.class);
    viewtv_otherfriendtitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvOtherfriendtitlenext and tvFriendtitlenext each get a separate listener, but both end in
    // the same onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_otherfriendtitlenext, "field 'tvOtherfriendtitlenext' and method 'onViewClicked'");
    target.tvOtherfriendtitlenext = finder.castView(view, R.id.tv_otherfriendtitlenext, "field 'tvOtherfriendtitlenext'", TextView.class);
    viewtv_otherfriendtitlenext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_friendtitlenext, "field 'tvFriendtitlenext' and method 'onViewClicked'");
    target.tvFriendtitlenext = finder.castView(view, R.id.tv_friendtitlenext, "field 'tvFriendtitlenext'", TextView.class);
    viewtv_friendtitlenext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlOtherfriend = finder.findRequiredViewAsType(source, R.id.rl_otherfriend, "field 'rlOtherfriend'", RelativeLayout.class);
    target.rlLadyassess = finder.findRequiredViewAsType(source, R.id.rl_ladyassess, "field 'rlLadyassess'", RelativeLayout.class);
    target.rlLadycharm = finder.findRequiredViewAsType(source, R.id.rl_ladycharm, "field 'rlLadycharm'", RelativeLayout.class);
    target.rlLadyresponseRate = finder.findRequiredViewAsType(source, R.id.rl_ladyresponseRate, "field 'rlLadyresponseRate'", RelativeLayout.class);
    target.rlLadyFriendly = finder.findRequiredViewAsType(source, R.id.rl_lady_friendly, "field 'rlLadyFriendly'", RelativeLayout.class);
    // The id tvfriendtitle and the field tvFriendtitle differ in form. The link exists only
    // through these explicit arguments, so a search by one name will not find the other.
    target.tvFriendtitle = finder.findRequiredViewAsType(source, R.id.tvfriendtitle, "field 'tvFriendtitle'", TextView.class);
    target.tvFriend = finder.findRequiredViewAsType(source, R.id.tvfriend, "field 'tvFriend'", TextView.class);
    target.rlFriend = finder.findRequiredViewAsType(source, R.id.rl_friend, "field 'rlFriend'", RelativeLayout.class);
    target.otherLabelinfo = finder.findRequiredViewAsType(source, R.id.otherlabelinfo, "field 'otherLabelinfo'", FlowLayout.class);
    target.layoutLabelinfo = finder.findRequiredViewAsType(source, R.id.layout_labelinfo, "field 'layoutLabelinfo'", LinearLayout.class);
    // otherEvaluateinfo is a FlowLayout with its own click listener. Taps land on it only when the
    // child under the finger does not handle clicks itself.
    view = finder.findRequiredView(source, R.id.otherevaluateinfo, "field 'otherEvaluateinfo' and method 'onViewClicked'");
    target.otherEvaluateinfo = finder.castView(view, R.id.otherevaluateinfo, "field 'otherEvaluateinfo'", FlowLayout.class);
    viewotherevaluateinfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutEvaluateinfo = finder.findRequiredViewAsType(source, R.id.layout_evaluateinfo, "field 'layoutEvaluateinfo'", LinearLayout.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvNickname'", TextView.class);
    // rbID, rbHeigh and the other RoundButton fields are bound without listeners.
    target.rbID = finder.findRequiredViewAsType(source, R.id.rb_ID, "field 'rbID'", RoundButton.class);
    target.rbHeigh = finder.findRequiredViewAsType(source, R.id.rb_heigh, "field 'rbHeigh'", RoundButton.class);
    // ivMore and ivBack both use the fully qualified ImageView type and both forward to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'", android.widget.ImageView.class);
    viewiv_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four ImageView fields that follow, like headbanner, are plain bindings with no listener.
    target.headbanner = finder.findRequiredViewAsType(source, R.id.headbanner, "field 'headbanner'", MZBannerView.class);
    target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", android.widget.ImageView.class);
    target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", android.widget.ImageView.class);
    target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", android.widget.ImageView.class);
    target.ivRedCarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedCarmen'", android.widget.ImageView.class);
    target.iv_verifyhead_img = finder.findRequiredViewAsType(source, R.id.iv_verifyhead_img, "field 'iv_verifyhead_img'", ImageView.class);
    target.rl_verifyhead_img = finder.findRequiredViewAsType(source, R.id.rl_verifyhead_img, "field 'rl_verifyhead_img'", RelativeLayout.class);
    target.rlAllbottom = finder.findRequiredViewAsType(source, R.id.rl_allbottom, "field 'rlAllbottom'", RelativeLayout.class);
    // rlCheckbottom is clickable, while its neighbour rlAllbottom, bound just above, is not.
    view = finder.findRequiredView(source, R.id.rl_checkbottom, "field 'rlCheckbottom' and method 'onViewClicked'");
    target.rlCheckbottom = finder.castView(view, R.id.rl_checkbottom, "field 'rlCheckbottom'", RelativeLayout.class);
    viewrl_checkbottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvBottom = finder.findRequiredViewAsType(source, R.id.lv_bottom, "field 'lvBottom'", LinearLayout.class);
    target.tvSoundprice = finder.findRequiredViewAsType(source, R.id.tv_soundprice, "field 'tvSoundprice'", TextView.class);
    target.tvVideoprice = finder.findRequiredViewAsType(source, R.id.tv_videoprice, "field 'tvVideoprice'", TextView.class);
    // dcbRelieveRelation is the first of four DrawableCenterButton views. Each one is clickable,
    // and each is found with findRequiredView rather than findRequiredViewAsType.
    view = finder.findRequiredView(source, R.id.dcb_relieveRelation, "field 'dcbRelieveRelation' and method 'onViewClicked'");
    target.dcbRelieveRelation = finder.castView(view, R.id.dcb_relieveRelation, "field 'dcbRelieveRelation'", DrawableCenterButton.class);
    viewdcb_relieveRelation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // commonTabLayout gets no listener from this class.
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.rbLadyAge = finder.findRequiredViewAsType(source, R.id.rb_ladyage, "field 'rbLadyAge'", RoundButton.class);
    target.rbManAge = finder.findRequiredViewAsType(source, R.id.rb_manage, "field 'rbManAge'", RoundButton.class);
    target.rlMancharm = finder.findRequiredViewAsType(source, R.id.rl_mancharm, "field 'rlMancharm'", RelativeLayout.class);
    target.tvMancharm = finder.findRequiredViewAsType(source, R.id.tv_mancharm, "field 'tvMancharm'", TextView.class);
    target.rlManplute = finder.findRequiredViewAsType(source, R.id.rl_manplute, "field 'rlManplute'", RelativeLayout.class);
    target.tvManplute = finder.findRequiredViewAsType(source, R.id.tv_manplute, "field 'tvManplute'", TextView.class);
    target.llManParams = finder.findRequiredViewAsType(source, R.id.ll_man_params, "field 'llManParams'", LinearLayout.class);
    target.llUserparams = finder.findRequiredViewAsType(source, R.id.ll_userparams, "field 'llUserparams'", LinearLayout.class);
    target.layoutHonors = finder.findRequiredViewAsType(source, R.id.layout_honors, "field 'layoutHonors'", LinearLayout.class);
    // stvMorehonors, stvMoregifts, stvMorepho, stvMorethends and stv_shortvideo all route to
    // onViewClicked. Each is bound just before the EasyRecyclerView with the matching section
    // name.
    view = finder.findRequiredView(source, R.id.stv_morehonors, "field 'stvMorehonors' and method 'onViewClicked'");
    target.stvMorehonors = finder.castView(view, R.id.stv_morehonors, "field 'stvMorehonors'", SuperTextView.class);
    viewstv_morehonors = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.easyrectclerviewHonors = finder.findRequiredViewAsType(source, R.id.easyrectclerview_honors, "field 'easyrectclerviewHonors'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.stv_moregifts, "field 'stvMoregifts' and method 'onViewClicked'");
    target.stvMoregifts = finder.castView(view, R.id.stv_moregifts, "field 'stvMoregifts'", SuperTextView.class);
    viewstv_moregifts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.easyrectclerviewGift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerviewGift'", EasyRecyclerView.class);
    target.llLadyPrice = finder.findRequiredViewAsType(source, R.id.ll_lady_price, "field 'llLadyPrice'", LinearLayout.class);
    target.layoutGifts = finder.findRequiredViewAsType(source, R.id.layout_gifts, "field 'layoutGifts'", LinearLayout.class);
    // rbWc is a RoundButton bound without a listener, between the gift section and the two
    // DrawableCenterButton clicks that follow.
    target.rbWc = finder.findRequiredViewAsType(source, R.id.rb_Wc, "field 'rbWc'", RoundButton.class);
    view = finder.findRequiredView(source, R.id.dcb_myselfstate, "field 'dcbMyselfstate' and method 'onViewClicked'");
    target.dcbMyselfstate = finder.castView(view, R.id.dcb_myselfstate, "field 'dcbMyselfstate'", DrawableCenterButton.class);
    viewdcb_myselfstate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dcb_lady_followuser, "field 'dcbLadyFollowuser' and method 'onViewClicked'");
    target.dcbLadyFollowuser = finder.castView(view, R.id.dcb_lady_followuser, "field 'dcbLadyFollowuser'", DrawableCenterButton.class);
    viewdcb_lady_followuser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_morepho, "field 'stvMorepho' and method 'onViewClicked'");
    target.stvMorepho = finder.castView(view, R.id.stv_morepho, "field 'stvMorepho'", SuperTextView.class);
    viewstv_morepho = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutPhoto = finder.findRequiredViewAsType(source, R.id.layout_photo, "field 'layoutPhoto'", LinearLayout.class);
    target.easyrectclerviewPhoto = finder.findRequiredViewAsType(source, R.id.easyrectclerview_photo, "field 'easyrectclerviewPhoto'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.stv_morethends, "field 'stvMorethends' and method 'onViewClicked'");
    target.stvMorethends = finder.castView(view, R.id.stv_morethends, "field 'stvMorethends'", SuperTextView.class);
    viewstv_morethends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTrends = finder.findRequiredViewAsType(source, R.id.layout_trends, "field 'layoutTrends'", LinearLayout.class);
    target.easyrectclerviewTrends = finder.findRequiredViewAsType(source, R.id.easyrectclerview_trends, "field 'easyrectclerviewTrends'", EasyRecyclerView.class);
    // stv_shortvideo uses underscores, unlike its neighbours. The description string repeats the
    // name exactly, so a rename needs both changed.
    view = finder.findRequiredView(source, R.id.stv_shortvideo, "field 'stv_shortvideo' and method 'onViewClicked'");
    target.stv_shortvideo = finder.castView(view, R.id.stv_shortvideo, "field 'stv_shortvideo'", SuperTextView.class);
    viewstv_shortvideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_shortvideo = finder.findRequiredViewAsType(source, R.id.layout_shortvideo, "field 'layout_shortvideo'", LinearLayout.class);
    target.easyrectclerview_shortvideo = finder.findRequiredViewAsType(source, R.id.easyrectclerview_shortvideo, "field 'easyrectclerview_shortvideo'", EasyRecyclerView.class);
    // dcbKicking is the last DrawableCenterButton and the second-to-last clickable view bound.
    view = finder.findRequiredView(source, R.id.dcb_kicking, "field 'dcbKicking' and method 'onViewClicked'");
    target.dcbKicking = finder.castView(view, R.id.dcb_kicking, "field 'dcbKicking'", DrawableCenterButton.class);
    viewdcb_kicking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLadycharm = finder.findRequiredViewAsType(source, R.id.tv_ladycharm, "field 'tvLadycharm'", TextView.class);
    target.tvLadyresponseRate = finder.findRequiredViewAsType(source, R.id.tv_ladyresponseRate, "field 'tvLadyresponseRate'", TextView.class);
    target.tvLadyassess = finder.findRequiredViewAsType(source, R.id.tv_ladyassess, "field 'tvLadyassess'", TextView.class);
    target.llLadyParams = finder.findRequiredViewAsType(source, R.id.ll_lady_params, "field 'llLadyParams'", LinearLayout.class);
    target.tvAnchor = finder.findRequiredViewAsType(source, R.id.tv_anchor, "field 'tvAnchor'", TextView.class);
    target.llAnchor = finder.findRequiredViewAsType(source, R.id.ll_anchor, "field 'llAnchor'", LinearLayout.class);
    // The id tv_match binds to the field tv_matchmaker, and ll_match binds to llMatchmaker, so the
    // field names do not follow the ids here.
    target.tv_matchmaker = finder.findRequiredViewAsType(source, R.id.tv_match, "field 'tv_matchmaker'", TextView.class);
    target.llMatchmaker = finder.findRequiredViewAsType(source, R.id.ll_match, "field 'llMatchmaker'", LinearLayout.class);
    // rbLadyverify is read as TextView despite its rb prefix, so any TextView or subclass at
    // rb_ladyverify passes the cast.
    target.rbLadyverify = finder.findRequiredViewAsType(source, R.id.rb_ladyverify, "field 'rbLadyverify'", TextView.class);
    target.tvCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.llCity = finder.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.tvBirthday = finder.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.llBirthday = finder.findRequiredViewAsType(source, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    target.tvInterest = finder.findRequiredViewAsType(source, R.id.tv_interest, "field 'tvInterest'", TextView.class);
    target.llInterest = finder.findRequiredViewAsType(source, R.id.ll_interest, "field 'llInterest'", LinearLayout.class);
    target.tvWork = finder.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
    target.llWork = finder.findRequiredViewAsType(source, R.id.ll_work, "field 'llWork'", LinearLayout.class);
    target.tvMarried = finder.findRequiredViewAsType(source, R.id.tv_married, "field 'tvMarried'", TextView.class);
    target.llMarried = finder.findRequiredViewAsType(source, R.id.ll_married, "field 'llMarried'", LinearLayout.class);
    // rlMemosound is the last clickable view bound. Its icon ivMemosound, bound next, has no
    // listener of its own.
    view = finder.findRequiredView(source, R.id.rl_memosound, "field 'rlMemosound' and method 'onViewClicked'");
    target.rlMemosound = finder.castView(view, R.id.rl_memosound, "field 'rlMemosound'", RelativeLayout.class);
    viewrl_memosound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMemosound = finder.findRequiredViewAsType(source, R.id.iv_memosound, "field 'ivMemosound'", ImageView.class);
    // This is the final binding. Once it returns, every field that unbind touches has been set,
    // and unbind depends on that.
    target.rlMyself = finder.findRequiredViewAsType(source, R.id.rl_myself, "field 'rlMyself'", RelativeLayout.class);
  }

  /**
   * Call this at most once, and only after the constructor has completed. The null check on target
   * turns a second call into an IllegalStateException instead of a NullPointerException on the
   * view fields.
   */
  @Override
  public void unbind() {
    // The local copy lets the fields be cleared while this.target stays set until the last line.
    T target = this.target;
    // A second call finds target null here because the first call clears it as its final step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields lets the view tree be collected even if the activity
    // object lives on. Code that reads these fields after unbind sees null.
    target.btvVideo = null;
    target.btvChat = null;
    target.btvSayhellow = null;
    target.ivBack = null;
    target.btvPhone = null;
    target.toolbar = null;
    target.content = null;
    target.llContent = null;
    target.llHeader = null;
    target.ivHeader = null;
    target.tvMemotext = null;
    target.spiteLine = null;
    target.osvContent = null;
    target.rlMyselftitle = null;
    target.rivMyselfheadpho = null;
    target.rivFriendhead = null;
    // Fields are cleared in binding order. The order has no effect, but it makes it easy to check
    // that every bound field is cleared.
    target.tvSelftitle = null;
    target.rlOtherfriendtitle = null;
    target.rivOtherfriendhead = null;
    target.tvOtherfriendtitle = null;
    target.tvOtherfriendtitlenext = null;
    target.tvFriendtitlenext = null;
    target.rlOtherfriend = null;
    target.rlLadyassess = null;
    target.rlLadycharm = null;
    target.rlLadyresponseRate = null;
    target.rlLadyFriendly = null;
    target.tvFriendtitle = null;
    target.tvFriend = null;
    target.rlFriend = null;
    target.otherLabelinfo = null;
    target.layoutLabelinfo = null;
    target.otherEvaluateinfo = null;
    target.layoutEvaluateinfo = null;
    target.tvNickname = null;
    target.rbID = null;
    target.rbHeigh = null;
    target.ivMore = null;
    target.headbanner = null;
    target.ivGoldcarmen = null;
    target.ivBluecarmen = null;
    target.ivPurplecarmen = null;
    target.ivRedCarmen = null;
    target.iv_verifyhead_img = null;
    target.rl_verifyhead_img = null;
    target.rlAllbottom = null;
    target.rlCheckbottom = null;
    target.lvBottom = null;
    target.tvSoundprice = null;
    target.tvVideoprice = null;
    target.dcbRelieveRelation = null;
    target.commonTabLayout = null;
    target.rbLadyAge = null;
    target.rbManAge = null;
    target.rlMancharm = null;
    target.tvMancharm = null;
    target.rlManplute = null;
    target.tvManplute = null;
    target.llManParams = null;
    target.llUserparams = null;
    target.layoutHonors = null;
    target.stvMorehonors = null;
    target.easyrectclerviewHonors = null;
    target.stvMoregifts = null;
    target.easyrectclerviewGift = null;
    target.llLadyPrice = null;
    target.layoutGifts = null;
    target.rbWc = null;
    target.dcbMyselfstate = null;
    target.dcbLadyFollowuser = null;
    target.stvMorepho = null;
    target.layoutPhoto = null;
    target.easyrectclerviewPhoto = null;
    target.stvMorethends = null;
    target.layoutTrends = null;
    target.easyrectclerviewTrends = null;
    target.stv_shortvideo = null;
    target.layout_shortvideo = null;
    target.easyrectclerview_shortvideo = null;
    target.dcbKicking = null;
    target.tvLadycharm = null;
    target.tvLadyresponseRate = null;
    target.tvLadyassess = null;
    target.llLadyParams = null;
    target.tvAnchor = null;
    target.llAnchor = null;
    target.tv_matchmaker = null;
    target.llMatchmaker = null;
    target.rbLadyverify = null;
    target.tvCity = null;
    target.llCity = null;
    target.tvBirthday = null;
    target.llBirthday = null;
    target.tvInterest = null;
    target.llInterest = null;
    target.tvWork = null;
    target.llWork = null;
    target.tvMarried = null;
    target.llMarried = null;
    target.rlMemosound = null;
    target.ivMemosound = null;
    // This is the last field cleared. A field added to the constructor without a line here would
    // keep its view reachable after unbind.
    target.rlMyself = null;

    // Listeners are removed through the unbinder's own references because target's typed fields
    // were nulled above. These calls cannot meet null, since findRequiredView never returns null
    // and all 23 views were set by a completed constructor.
    viewbtv_chat.setOnClickListener(null);
    // Removing the listener breaks the view-to-listener-to-activity chain formed by the captured
    // target.
    viewbtv_chat = null;
    viewbtv_video.setOnClickListener(null);
    viewbtv_video = null;
    viewbtv_phone.setOnClickListener(null);
    viewbtv_phone = null;
    viewbtv_sayhellow.setOnClickListener(null);
    viewbtv_sayhellow = null;
    viewdcb_relieveRelation.setOnClickListener(null);
    viewdcb_relieveRelation = null;
    viewrl_memosound.setOnClickListener(null);
    viewrl_memosound = null;
    viewrl_checkbottom.setOnClickListener(null);
    viewrl_checkbottom = null;
    viewstv_moregifts.setOnClickListener(null);
    viewstv_moregifts = null;
    viewtv_friendtitlenext.setOnClickListener(null);
    viewtv_friendtitlenext = null;
    viewtv_selftitle.setOnClickListener(null);
    viewtv_selftitle = null;
    viewtv_otherfriendtitle.setOnClickListener(null);
    viewtv_otherfriendtitle = null;
    viewtv_otherfriendtitlenext.setOnClickListener(null);
    viewtv_otherfriendtitlenext = null;
    viewstv_morehonors.setOnClickListener(null);
    viewstv_morehonors = null;
    // otherevaluateinfo holds the FlowLayout bound as otherEvaluateinfo. Only its own listener is
    // cleared, not listeners on its children.
    viewotherevaluateinfo.setOnClickListener(null);
    viewotherevaluateinfo = null;
    viewiv_back.setOnClickListener(null);
    viewiv_back = null;
    viewiv_more.setOnClickListener(null);
    viewiv_more = null;
    viewstv_morepho.setOnClickListener(null);
    viewstv_morepho = null;
    viewstv_morethends.setOnClickListener(null);
    viewstv_morethends = null;
    viewstv_shortvideo.setOnClickListener(null);
    viewstv_shortvideo = null;
    viewdcb_lady_followuser.setOnClickListener(null);
    viewdcb_lady_followuser = null;
    viewdcb_myselfstate.setOnClickListener(null);
    viewdcb_myselfstate = null;
    viewdcb_kicking.setOnClickListener(null);
    viewdcb_kicking = null;
    // This is the last of the 23 listener views. The clearing order follows the field
    // declarations, not the binding order, and has no effect.
    viewriv_otherfriendhead.setOnClickListener(null);
    viewriv_otherfriendhead = null;

    // Cleared last, so if anything above threw, target stays set and a later unbind runs again
    // instead of reporting cleared bindings.
    this.target = null;
  }
}
