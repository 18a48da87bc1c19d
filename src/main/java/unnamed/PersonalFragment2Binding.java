/*
 * Binds a profile fragment's many views from the source into its fields and routes clicks on seven
 * of them to its onViewClicked method. The constructor does every lookup at once, so any missing
 * id or wrong view type aborts binding. Clickable views are also kept in private fields so unbind
 * can detach their listeners after nulling the target's view fields. Construction must come before
 * unbind, and unbind works only once since it clears the target reference it checks.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.fragment.PersonalFragment2;
import com.mm.michat.zego.widgets.HorizontalProgressBarWithNumber;

public class PersonalFragment2Binding<T extends PersonalFragment2> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept here uncast, apart from the target's typed field, because unbind
   * nulls the target's fields first and still needs these references to remove the listeners.
   */
  private View tvSettingView;

  private View civUserheadView;

  private View lUserinfoView;

  private View layoutEarnedmoneyView;

  private View llYuebiyueView;

  private View llVideopricesettingView;

  private View llSoundpricesettingView;

  /**
   * target is final because each anonymous click listener below captures it; that captured
   * reference outlives this.target until the listener is removed in unbind.
   */
  public PersonalFragment2Binding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view: found once, cast for the target field, stored for unbind,
    // then given a listener.
    View view;
    target.iv_mask = finder.findRequiredViewAsType(source, R.id.iv_mask, "field 'iv_mask'", ImageView.class);
    target.tv_head_checking = finder.findRequiredViewAsType(source, R.id.tv_head_checking, "field 'tv_head_checking'", TextView.class);
    target.ll_upload_head = finder.findRequiredViewAsType(source, R.id.ll_upload_head, "field 'll_upload_head'", LinearLayout.class);
    target.tv_mine_level = finder.findRequiredViewAsType(source, R.id.tv_mine_level, "field 'tv_mine_level'", TextView.class);
    target.tv_level_progress = finder.findRequiredViewAsType(source, R.id.tv_level_progress, "field 'tv_level_progress'", TextView.class);
    target.progressNumber = finder.findRequiredViewAsType(source, R.id.progressNumber, "field 'progressNumber'", HorizontalProgressBarWithNumber.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_personstatusbg, "field 'ivStatusbg'", ImageView.class);
    // Unlike findRequiredViewAsType, this fetches the view uncast so it can serve as the listener
    // host and, once castView checks its type, as the TextView field; the description names both
    // field and method so a missing id reports both.
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    tvSettingView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive after one click until the main
    // thread re-enables it, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view in this class calls the same onViewClicked with the clicked view,
        // so the fragment must tell them apart by id.
        target.onViewClicked(clicked);
      }
    });
    // Same find, cast, store and listen sequence as the settings view; the avatar reports clicks
    // through the shared handler.
    view = finder.findRequiredView(source, R.id.civ_userhead, "field 'civUserhead' and method 'onViewClicked'");
    target.civUserhead = finder.castView(view, R.id.civ_userhead, "field 'civUserhead'", CircleImageView.class);
    civUserheadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.lluserinfo, "field 'lUserinfo' and method 'onViewClicked'");
    target.lUserinfo = finder.castView(view, R.id.lluserinfo, "field 'lUserinfo'", LinearLayout.class);
    lUserinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here, views without click handling use the single-step typed lookup, which throws if
    // the id is absent or the type differs.
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.rbLadyverify = finder.findRequiredViewAsType(source, R.id.rb_ladyverify, "field 'rbLadyverify'", TextView.class);
    target.llCarmen = finder.findRequiredViewAsType(source, R.id.ll_carmen, "field 'llCarmen'", LinearLayout.class);
    target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
    target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
    target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
    target.ivRedCarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedCarmen'", ImageView.class);
    target.tvUsernum = finder.findRequiredViewAsType(source, R.id.tv_usernum, "field 'tvUsernum'", TextView.class);
    // btnEditdata is bound but given no listener in this class.
    target.btnEditdata = finder.findRequiredViewAsType(source, R.id.btn_editdata, "field 'btnEditdata'", RoundButton.class);
    target.llEarnedandrecharge = finder.findRequiredViewAsType(source, R.id.ll_earnedandrecharge, "field 'llEarnedandrecharge'", LinearLayout.class);
    // Typed as RelativeLayout through castView; if the layout uses another ViewGroup type at this
    // id, the type check throws during construction.
    view = finder.findRequiredView(source, R.id.layout_earnedmoney, "field 'layoutEarnedmoney' and method 'onViewClicked'");
    target.layoutEarnedmoney = finder.castView(view, R.id.layout_earnedmoney, "field 'layoutEarnedmoney'", RelativeLayout.class);
    layoutEarnedmoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvEarnedmoneydesc = finder.findRequiredViewAsType(source, R.id.tv_earnedmoneydesc, "field 'tvEarnedmoneydesc'", TextView.class);
    target.tvEarnedmoney = finder.findRequiredViewAsType(source, R.id.tv_earnedmoney, "field 'tvEarnedmoney'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_yuebiyue, "field 'llYuebiyue' and method 'onViewClicked'");
    target.llYuebiyue = finder.castView(view, R.id.ll_yuebiyue, "field 'llYuebiyue'", RelativeLayout.class);
    llYuebiyueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRechargemoneydesc = finder.findRequiredViewAsType(source, R.id.tv_rechargemoneydesc, "field 'tvRechargemoneydesc'", TextView.class);
    target.tvRechargemoney = finder.findRequiredViewAsType(source, R.id.tv_rechargemoney, "field 'tvRechargemoney'", TextView.class);
    // Box and line menus are separate RecyclerViews with their own containers; this binding only
    // stores them and sets no adapter.
    target.rlBoxmenu = finder.findRequiredViewAsType(source, R.id.rl_boxmenu, "field 'rlBoxmenu'", RelativeLayout.class);
    target.rlvBoxmenu = finder.findRequiredViewAsType(source, R.id.rlv_boxmenu, "field 'rlvBoxmenu'", RecyclerView.class);
    target.rlLinemenu = finder.findRequiredViewAsType(source, R.id.rl_linemenu, "field 'rlLinemenu'", RelativeLayout.class);
    target.rlvLinemenu = finder.findRequiredViewAsType(source, R.id.rlv_linemenu, "field 'rlvLinemenu'", RecyclerView.class);
    target.rlLinemenu2 = finder.findRequiredViewAsType(source, R.id.rl_linemenu2, "field 'rlLinemenu2'", RelativeLayout.class);
    target.rlvLinemenu2 = finder.findRequiredViewAsType(source, R.id.rlv_linemenu2, "field 'rlvLinemenu2'", RecyclerView.class);
    target.rlAdbanner = finder.findRequiredViewAsType(source, R.id.rl_adbanner, "field 'rlAdbanner'", RelativeLayout.class);
    // adbanner is typed as MZBannerView, so the layout must inflate that class or a subclass at
    // this id.
    target.adbanner = finder.findRequiredViewAsType(source, R.id.adbanner, "field 'adbanner'", MZBannerView.class);
    target.llLadyPricesetting = finder.findRequiredViewAsType(source, R.id.ll_lady_pricesetting, "field 'llLadyPricesetting'", LinearLayout.class);
    // The video and sound price rows are clickable, but their SwitchButtons below are bound as
    // plain fields with no listener here.
    view = finder.findRequiredView(source, R.id.ll_videopricesetting, "field 'llVideopricesetting' and method 'onViewClicked'");
    target.llVideopricesetting = finder.castView(view, R.id.ll_videopricesetting, "field 'llVideopricesetting'", RelativeLayout.class);
    llVideopricesettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvVideoprice = finder.findRequiredViewAsType(source, R.id.tv_videoprice, "field 'tvVideoprice'", TextView.class);
    target.videohinttext = finder.findRequiredViewAsType(source, R.id.videohinttext, "field 'videohinttext'", TextView.class);
    target.sbVideopricecid = finder.findRequiredViewAsType(source, R.id.sb_videopricecid, "field 'sbVideopricecid'", SwitchButton.class);
    view = finder.findRequiredView(source, R.id.ll_soundpricesetting, "field 'llSoundpricesetting' and method 'onViewClicked'");
    target.llSoundpricesetting = finder.castView(view, R.id.ll_soundpricesetting, "field 'llSoundpricesetting'", RelativeLayout.class);
    llSoundpricesettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSoundprice = finder.findRequiredViewAsType(source, R.id.tv_soundprice, "field 'tvSoundprice'", TextView.class);
    target.soundhinttext = finder.findRequiredViewAsType(source, R.id.soundhinttext, "field 'soundhinttext'", TextView.class);
    target.sbSoundpricecid = finder.findRequiredViewAsType(source, R.id.sb_soundpricecid, "field 'sbSoundpricecid'", SwitchButton.class);
    // The char price row, unlike the video and sound rows, gets no click listener and no stored
    // view, so unbind has nothing to detach for it.
    target.llCharpricesetting = finder.findRequiredViewAsType(source, R.id.ll_charpricesetting, "field 'llCharpricesetting'", RelativeLayout.class);
    target.charhinttext = finder.findRequiredViewAsType(source, R.id.charhinttext, "field 'charhinttext'", TextView.class);
    target.sbCharpricecid = finder.findRequiredViewAsType(source, R.id.sb_charpricecid, "field 'sbCharpricecid'", SwitchButton.class);
    // Typed as AlxUrlRoundButton; any other view class at this id fails the type check.
    target.tvChargeHint = finder.findRequiredViewAsType(source, R.id.tv_charge_hint, "field 'tvChargeHint'", AlxUrlRoundButton.class);
  }

  /**
   * Releases every view reference this binding set, in two passes: the target's fields, then the
   * listeners on the stored clickable views.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // After a successful unbind this.target is null, so a repeat call throws here rather than
    // failing on the already nulled stored views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // This list must match the constructor's assignments; a field added there but not here keeps
    // its view reachable from the fragment after unbind.
    target.iv_mask = null;
    target.tv_head_checking = null;
    target.ll_upload_head = null;
    target.tv_mine_level = null;
    target.tv_level_progress = null;
    target.progressNumber = null;
    target.ivStatusbg = null;
    target.tvSetting = null;
    target.civUserhead = null;
    target.lUserinfo = null;
    target.tvNickname = null;
    target.rbLadyverify = null;
    target.llCarmen = null;
    target.ivBluecarmen = null;
    target.ivGoldcarmen = null;
    target.ivPurplecarmen = null;
    target.ivRedCarmen = null;
    target.tvUsernum = null;
    target.btnEditdata = null;
    target.llEarnedandrecharge = null;
    target.layoutEarnedmoney = null;
    target.tvEarnedmoneydesc = null;
    target.tvEarnedmoney = null;
    target.llYuebiyue = null;
    target.tvRechargemoneydesc = null;
    target.tvRechargemoney = null;
    target.rlBoxmenu = null;
    target.rlvBoxmenu = null;
    target.rlLinemenu = null;
    target.rlvLinemenu = null;
    target.rlLinemenu2 = null;
    target.rlvLinemenu2 = null;
    target.rlAdbanner = null;
    target.adbanner = null;
    target.llLadyPricesetting = null;
    target.llVideopricesetting = null;
    target.tvVideoprice = null;
    target.videohinttext = null;
    target.sbVideopricecid = null;
    target.llSoundpricesetting = null;
    target.tvSoundprice = null;
    target.soundhinttext = null;
    target.sbSoundpricecid = null;
    target.llCharpricesetting = null;
    target.charhinttext = null;
    target.sbCharpricecid = null;
    target.tvChargeHint = null;

    // Removing each listener drops the anonymous class's captured target and stops clicks on a
    // still-attached view from calling onViewClicked on an unbound fragment.
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    civUserheadView.setOnClickListener(null);
    civUserheadView = null;
    lUserinfoView.setOnClickListener(null);
    lUserinfoView = null;
    layoutEarnedmoneyView.setOnClickListener(null);
    layoutEarnedmoneyView = null;
    llYuebiyueView.setOnClickListener(null);
    llYuebiyueView = null;
    llVideopricesettingView.setOnClickListener(null);
    llVideopricesettingView = null;
    llSoundpricesettingView.setOnClickListener(null);
    llSoundpricesettingView = null;

    // Cleared last, so the null check at the top reports only a completed unbind; if a line above
    // throws, target stays set.
    this.target = null;
  }
}
