/*
 * Binds the views of a PersonalFragmentForYaoyiyao's layout into the fragment's fields, wires
 * click handling for six of them, and undoes both on unbind. The constructor looks up each view by
 * resource id in source. For each clickable view it first takes the raw View, casts it into the
 * typed field, keeps the raw view in a private field and attaches a debouncing listener that
 * forwards to target.onViewClicked. unbind nulls the target's fields, removes those six listeners
 * and drops target. It may run only once per binder, after the constructor, because a repeated
 * call throws.
 */
package unnamed;

import android.support.v7.widget.CardView;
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
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.fragment.PersonalFragmentForYaoyiyao;
import com.mm.michat.home.ui.widget.ObservableScrollView;

/**
 * 描述:   PersonalFragmentForYaoyiyao 数据绑定
 */


public class PersonalFragmentForYaoyiyaoBinder<T extends PersonalFragmentForYaoyiyao> implements Unbinder {
    /**
     * Held until unbind. A null value means the bindings were released, and unbind checks this
     * before doing anything else.
     */
    protected T target;
    /**
     * These are the raw views that received click listeners, kept only so unbind can remove those
     * listeners. Each listener captures target, so a view left with its listener would keep the
     * fragment reachable.
     */
    private View viewCivUserhead;
    private View viewLUserinfo;
    private View viewLlSoundpricesetting;
    private View viewLayoutEarnedmoney;
    private View viewLlVideopricesetting;
    private View viewLlYuebiyue;

    /**
     * target is final because the anonymous listeners below capture it. Every lookup is required:
     * a missing id, or a view of another type, makes Butterknife throw with the quoted
     * description. The layout must therefore contain all of these ids with matching types.
     */
    public PersonalFragmentForYaoyiyaoBinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.osvContent = finder.findRequiredViewAsType(source, R.id.osv_content, "field 'osvContent'", ObservableScrollView.class);
        target.llTitleuserinfo = finder.findRequiredViewAsType(source, R.id.ll_titleuserinfo, "field 'llTitleuserinfo'", LinearLayout.class);
        // Clickable views are fetched as a plain View first because the same object is used three
        // ways: cast into the typed field, stored for unbind, and given the listener. The
        // description names both the field and the method, so a missing id reports both.
        View view = finder.findRequiredView(source, R.id.civ_userhead, "field 'civUserhead' and method 'onViewClicked'");
        target.civUserhead = finder.castView(view, R.id.civ_userhead, "field 'civUserhead'", CircleImageView.class);
        viewCivUserhead = view;
        // DebouncingOnClickListener ignores a click that follows the previous one too closely, so
        // a rapid double tap reaches onViewClicked once. doClick receives the view that was
        // clicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same method with the clicked view, so onViewClicked
                // has to tell the sources apart by that view, for example by its id.
                target.onViewClicked(v);
            }
        });
        // view is reused for each clickable lookup. Its previous value is already saved in
        // viewCivUserhead, so overwriting it loses nothing.
        view = finder.findRequiredView(source, R.id.lluserinfo, "field 'lUserinfo' and method 'onViewClicked'");
        target.lUserinfo = finder.castView(view, R.id.lluserinfo, "field 'lUserinfo'", LinearLayout.class);
        viewLUserinfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.rbLadyverify = finder.findRequiredViewAsType(source, R.id.rb_ladyverify, "field 'rbLadyverify'", TextView.class);
        target.llCarmen = finder.findRequiredViewAsType(source, R.id.ll_carmen, "field 'llCarmen'", LinearLayout.class);
        target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
        target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
        target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
        target.ivRedCarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedCarmen'", ImageView.class);
        target.tvUsernum = finder.findRequiredViewAsType(source, R.id.tv_usernum, "field 'tvUsernum'", TextView.class);
        target.ivedItdata = finder.findRequiredViewAsType(source, R.id.iveditdata, "field 'ivedItdata'", ImageView.class);
        target.cvBoxmenu = finder.findRequiredViewAsType(source, R.id.cv_boxmenu, "field 'cvBoxmenu'", CardView.class);
        target.rlvBoxmenu = finder.findRequiredViewAsType(source, R.id.rlv_boxmenu, "field 'rlvBoxmenu'", RecyclerView.class);
        target.avRechargeandwithdraw = finder.findRequiredViewAsType(source, R.id.av_Rechargeandwithdraw, "field 'avRechargeandwithdraw'", CardView.class);
        // layout_earnedmoney is cast to RelativeLayout here. The fragment's field type and the
        // layout's element must both be RelativeLayout, or castView throws.
        view = finder.findRequiredView(source, R.id.layout_earnedmoney, "field 'layoutEarnedmoney' and method 'onViewClicked'");
        target.layoutEarnedmoney = finder.castView(view, R.id.layout_earnedmoney, "field 'layoutEarnedmoney'", RelativeLayout.class);
        viewLayoutEarnedmoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvEarnedmoneydesc = finder.findRequiredViewAsType(source, R.id.tv_earnedmoneydesc, "field 'tvEarnedmoneydesc'", TextView.class);
        target.tvEarnedmoney = finder.findRequiredViewAsType(source, R.id.tv_earnedmoney, "field 'tvEarnedmoney'", TextView.class);
        target.Rechargeandfengge = finder.findRequiredViewAsType(source, R.id.Rechargeandfengge, "field 'Rechargeandfengge'", ImageView.class);
        view = finder.findRequiredView(source, R.id.ll_yuebiyue, "field 'llYuebiyue' and method 'onViewClicked'");
        target.llYuebiyue = finder.castView(view, R.id.ll_yuebiyue, "field 'llYuebiyue'", RelativeLayout.class);
        viewLlYuebiyue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRechargemoneydesc = finder.findRequiredViewAsType(source, R.id.tv_rechargemoneydesc, "field 'tvRechargemoneydesc'", TextView.class);
        target.tvRechargemoney = finder.findRequiredViewAsType(source, R.id.tv_rechargemoney, "field 'tvRechargemoney'", TextView.class);
        target.cvAdbanner = finder.findRequiredViewAsType(source, R.id.cv_adbanner, "field 'cvAdbanner'", CardView.class);
        target.adbanner = finder.findRequiredViewAsType(source, R.id.adbanner, "field 'adbanner'", MZBannerView.class);
        target.cvLinemenu = finder.findRequiredViewAsType(source, R.id.cv_linemenu, "field 'cvLinemenu'", CardView.class);
        target.rlvLinemenu = finder.findRequiredViewAsType(source, R.id.rlv_linemenu, "field 'rlvLinemenu'", RecyclerView.class);
        target.cvPricesetting = finder.findRequiredViewAsType(source, R.id.cv_pricesetting, "field 'cvPricesetting'", CardView.class);
        view = finder.findRequiredView(source, R.id.ll_videopricesetting, "field 'llVideopricesetting' and method 'onViewClicked'");
        target.llVideopricesetting = finder.castView(view, R.id.ll_videopricesetting, "field 'llVideopricesetting'", RelativeLayout.class);
        viewLlVideopricesetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvVideoprice = finder.findRequiredViewAsType(source, R.id.tv_videoprice, "field 'tvVideoprice'", TextView.class);
        target.videohinttext = finder.findRequiredViewAsType(source, R.id.videohinttext, "field 'videohinttext'", TextView.class);
        // The switch buttons are bound as fields only, and this binder sets no listener on them.
        target.sbVideopricecid = finder.findRequiredViewAsType(source, R.id.sb_videopricecid, "field 'sbVideopricecid'", SwitchButton.class);
        view = finder.findRequiredView(source, R.id.ll_soundpricesetting, "field 'llSoundpricesetting' and method 'onViewClicked'");
        target.llSoundpricesetting = finder.castView(view, R.id.ll_soundpricesetting, "field 'llSoundpricesetting'", RelativeLayout.class);
        viewLlSoundpricesetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSoundprice = finder.findRequiredViewAsType(source, R.id.tv_soundprice, "field 'tvSoundprice'", TextView.class);
        target.soundhinttext = finder.findRequiredViewAsType(source, R.id.soundhinttext, "field 'soundhinttext'", TextView.class);
        target.sbSoundpricecid = finder.findRequiredViewAsType(source, R.id.sb_soundpricecid, "field 'sbSoundpricecid'", SwitchButton.class);
        // Unlike the video and sound price rows above, this row is bound as a field only and gets
        // no click listener from this binder.
        target.llCharpricesetting = finder.findRequiredViewAsType(source, R.id.ll_charpricesetting, "field 'llCharpricesetting'", RelativeLayout.class);
        target.charhinttext = finder.findRequiredViewAsType(source, R.id.charhinttext, "field 'charhinttext'", TextView.class);
        target.sbCharpricecid = finder.findRequiredViewAsType(source, R.id.sb_charpricecid, "field 'sbCharpricecid'", SwitchButton.class);
        target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
        target.tvTitlenickename = finder.findRequiredViewAsType(source, R.id.tvtitlenickename, "field 'tvTitlenickename'", TextView.class);
    }


    /**
     * Releases in the reverse direction of the constructor: fields on target first, then the
     * listeners, then target itself.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // This check also protects the listener removal below. After a first unbind the private
        // view fields are null, so without the throw a second call would fail with a
        // NullPointerException instead of a clear message.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set in the constructor is nulled, including the six clickable ones. Their
        // raw views are still held in the private fields for the listener removal below.
        target.osvContent = null;
        target.llTitleuserinfo = null;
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
        target.ivedItdata = null;
        target.cvBoxmenu = null;
        target.rlvBoxmenu = null;
        target.avRechargeandwithdraw = null;
        target.layoutEarnedmoney = null;
        target.tvEarnedmoneydesc = null;
        target.tvEarnedmoney = null;
        target.Rechargeandfengge = null;
        target.llYuebiyue = null;
        target.tvRechargemoneydesc = null;
        target.tvRechargemoney = null;
        target.cvAdbanner = null;
        target.adbanner = null;
        target.cvLinemenu = null;
        target.rlvLinemenu = null;
        target.cvPricesetting = null;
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
        target.rlTitlebar = null;
        target.tvTitlenickename = null;

        // Removing each listener cuts the link from the view through the listener to target. A
        // view that outlives this binding then no longer holds the fragment or forwards clicks to
        // it.
        viewCivUserhead.setOnClickListener(null);
        viewCivUserhead = null;
        viewLUserinfo.setOnClickListener(null);
        viewLUserinfo = null;
        viewLayoutEarnedmoney.setOnClickListener(null);
        viewLayoutEarnedmoney = null;
        viewLlYuebiyue.setOnClickListener(null);
        viewLlYuebiyue = null;
        viewLlVideopricesetting.setOnClickListener(null);
        viewLlVideopricesetting = null;
        viewLlSoundpricesetting.setOnClickListener(null);
        viewLlSoundpricesetting = null;

        // Cleared last, so the guard above treats a call as repeated only after everything has
        // been released.
        this.target = null;
    }


}
