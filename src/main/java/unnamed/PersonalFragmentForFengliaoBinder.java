/*
 * Binds the personal-page fragment's header, counters, menus and banner views to the fragment's
 * fields, and wires three of them to its onViewClicked handler. The constructor resolves every
 * view by id from source through the Finder, which fails as soon as any required view is missing
 * or has the wrong type. For the three clickable views it keeps private references, because unbind
 * nulls the target fields before it detaches the listeners. Construction must come first; unbind
 * then runs once, and a second call throws.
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
import com.mm.michat.R;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.fragment.PersonalFragmentForFengliao;

public class PersonalFragmentForFengliaoBinder<T extends PersonalFragmentForFengliao> implements Unbinder {
    protected T target;

    /**
     * Raw references to the three clicked views, used only by unbind to remove their listeners;
     * each is null after unbind.
     */
    private View civUserheadView;
    private View lUserinfoView;
    private View btnEditdataView;

    public PersonalFragmentForFengliaoBinder(final T target, Finder finder, Object source) {
        this.target = target;

        // The lookup throws if the id is absent or the view is not an ImageView, so the fragment's
        // fields are only ever set to views of their declared types.
        target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
        // A scratch variable that is reused for each of the three clickable lookups; its value is
        // copied into the matching private field before the next lookup replaces it.
        View view;

        // The lookup and the cast are two steps because both the plain View, which takes the
        // listener, and the typed field are needed. The description names both the field and the
        // method, so a failure message points at both.
        view = finder.findRequiredView(source, R.id.civ_userhead, "field 'civUserhead' and method 'onViewClicked'");
        target.civUserhead = finder.castView(view, R.id.civ_userhead, "field 'civUserhead'", CircleImageView.class);
        civUserheadView = view;
        // All three clickable views share this handler, so onViewClicked has to choose its action
        // by the clicked view.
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

        // These views only get fields and no listeners, so unbind simply nulls them.
        target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.rbLadyverify = finder.findRequiredViewAsType(source, R.id.rb_ladyverify, "field 'rbLadyverify'", TextView.class);
        target.llCarmen = finder.findRequiredViewAsType(source, R.id.ll_carmen, "field 'llCarmen'", LinearLayout.class);
        target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
        target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
        target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
        target.ivRedCarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedCarmen'", ImageView.class);
        target.tvFriendcount = finder.findRequiredViewAsType(source, R.id.tv_friendcount, "field 'tvFriendcount'", TextView.class);
        target.tvFollowcount = finder.findRequiredViewAsType(source, R.id.tv_followcount, "field 'tvFollowcount'", TextView.class);
        target.tvFollowercount = finder.findRequiredViewAsType(source, R.id.tv_followercount, "field 'tvFollowercount'", TextView.class);
        target.tvUsernum = finder.findRequiredViewAsType(source, R.id.tv_usernum, "field 'tvUsernum'", TextView.class);

        view = finder.findRequiredView(source, R.id.btn_editdata, "field 'btnEditdata' and method 'onViewClicked'");
        target.btnEditdata = finder.castView(view, R.id.btn_editdata, "field 'btnEditdata'", RoundButton.class);
        btnEditdataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onViewClicked(clicked);
            }
        });

        // Menu containers and their recycler views are only bound here; filling them with items is
        // left to the fragment.
        target.rlBoxmenu = finder.findRequiredViewAsType(source, R.id.rl_boxmenu, "field 'rlBoxmenu'", RelativeLayout.class);
        target.rlvBoxmenu = finder.findRequiredViewAsType(source, R.id.rlv_boxmenu, "field 'rlvBoxmenu'", RecyclerView.class);
        target.rlLinemenu = finder.findRequiredViewAsType(source, R.id.rl_linemenu, "field 'rlLinemenu'", RelativeLayout.class);
        target.rlvLinemenu = finder.findRequiredViewAsType(source, R.id.rlv_linemenu, "field 'rlvLinemenu'", RecyclerView.class);
        target.rlLinemenu2 = finder.findRequiredViewAsType(source, R.id.rl_linemenu2, "field 'rlLinemenu2'", RelativeLayout.class);
        target.rlvLinemenu2 = finder.findRequiredViewAsType(source, R.id.rlv_linemenu2, "field 'rlvLinemenu2'", RecyclerView.class);
        target.rlAdbanner = finder.findRequiredViewAsType(source, R.id.rl_adbanner, "field 'rlAdbanner'", RelativeLayout.class);
        target.adbanner = finder.findRequiredViewAsType(source, R.id.adbanner, "field 'adbanner'", MZBannerView.class);


    }

    @Override
    public void unbind() {
        T target = this.target;
        // Reading target into a local first means the null check and the field clearing act on the
        // same object; a null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ivStatusbg = null;
        target.civUserhead = null;
        target.lUserinfo = null;
        target.tvNickname = null;
        target.rbLadyverify = null;
        target.llCarmen = null;
        target.ivBluecarmen = null;
        target.ivGoldcarmen = null;
        target.ivPurplecarmen = null;
        target.ivRedCarmen = null;
        target.tvFriendcount = null;
        target.tvFollowcount = null;
        target.tvFollowercount = null;
        target.tvUsernum = null;
        target.btnEditdata = null;
        target.rlBoxmenu = null;
        target.rlvBoxmenu = null;
        target.rlLinemenu = null;
        target.rlvLinemenu = null;
        target.rlLinemenu2 = null;
        target.rlvLinemenu2 = null;
        target.rlAdbanner = null;
        target.adbanner = null;

        // Listeners are removed through the private references because the target's fields were
        // just nulled; this releases each listener's hold on target.
        civUserheadView.setOnClickListener(null);
        civUserheadView = null;
        lUserinfoView.setOnClickListener(null);
        lUserinfoView = null;
        btnEditdataView.setOnClickListener(null);
        btnEditdataView = null;

        // Cleared last, so that any later unbind call hits the guard above and throws.
        this.target = null;
    }
}
