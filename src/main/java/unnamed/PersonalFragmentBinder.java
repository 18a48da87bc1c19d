/*
 * Binds the views of a PersonalFragment's layout into the fragment's fields and clears them again.
 * The constructor looks up each view by resource id in source and assigns it to the matching field
 * on target. unbind later nulls those same fields and drops target. The constructor runs once
 * after the layout exists, and unbind may run at most once after that, because a second call
 * throws.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.PersonalFragment;

/**
 * 描述:   PersonalFragment 数据绑定
 */


public class PersonalFragmentBinder<T extends PersonalFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared last in unbind. A null here is how unbind tells that the
     * bindings were already released.
     */
    protected T target;

    /**
     * source is the object Finder searches for the ids. Every lookup is required: if an id is
     * missing from the layout, or the view there has another type, Butterknife throws with the
     * quoted field description in its message. The layout and these field types must therefore
     * stay in step.
     */
    public PersonalFragmentBinder(T target, Finder finder, Object source) {
        this.target = target;

        target.civUserhead = finder.findRequiredViewAsType(source, R.id.civ_userhead, "field 'civUserhead'", CircleImageView.class);
        target.lUserinfo = finder.findRequiredViewAsType(source, R.id.lluserinfo, "field 'lUserinfo'", LinearLayout.class);
        target.btnEditdata = finder.findRequiredViewAsType(source, R.id.btn_editdata, "field 'btnEditdata'", RoundButton.class);
        target.rlvBoxmenu = finder.findRequiredViewAsType(source, R.id.rlv_boxmenu, "field 'rlvBoxmenu'", RecyclerView.class);
        target.rlvLinemenu = finder.findRequiredViewAsType(source, R.id.rlv_linemenu, "field 'rlvLinemenu'", RecyclerView.class);
        target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.rbLadyverify = finder.findRequiredViewAsType(source, R.id.rb_ladyverify, "field 'rbLadyverify'", TextView.class);
        target.tvUsernum = finder.findRequiredViewAsType(source, R.id.tv_usernum, "field 'tvUsernum'", TextView.class);
        target.layoutHint = finder.findRequiredViewAsType(source, R.id.layout_hint, "field 'layoutHint'", LinearLayout.class);
        target.tvRechargemoneydesc = finder.findRequiredViewAsType(source, R.id.tv_rechargemoneydesc, "field 'tvRechargemoneydesc'", TextView.class);
        target.tvRechargemoney = finder.findRequiredViewAsType(source, R.id.tv_rechargemoney, "field 'tvRechargemoney'", TextView.class);
        // dividerMoney is fetched as a plain View, so no cast is done and any view type under
        // divider_money is accepted.
        target.dividerMoney = finder.findRequiredView(source, R.id.divider_money, "field 'dividerMoney'");
        target.tvEarnedmoneydesc = finder.findRequiredViewAsType(source, R.id.tv_earnedmoneydesc, "field 'tvEarnedmoneydesc'", TextView.class);
        target.tvEarnedmoney = finder.findRequiredViewAsType(source, R.id.tv_earnedmoney, "field 'tvEarnedmoney'", TextView.class);
        target.layoutEarnedmoney = finder.findRequiredViewAsType(source, R.id.layout_earnedmoney, "field 'layoutEarnedmoney'", LinearLayout.class);
        target.llYuebiyue = finder.findRequiredViewAsType(source, R.id.ll_yuebiyue, "field 'llYuebiyue'", LinearLayout.class);
        target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
        target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
        target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
        target.ivRedCarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedCarmen'", ImageView.class);
        target.llCarmen = finder.findRequiredViewAsType(source, R.id.ll_carmen, "field 'llCarmen'", LinearLayout.class);
    }


    /**
     * Nulls every field the constructor set, so the fragment holds no views once they are
     * released. The fragment must not use these fields after this call.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // Copying target into a local and checking it first makes a second unbind fail with a
        // clear message instead of silently repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.civUserhead = null;
        target.lUserinfo = null;
        target.btnEditdata = null;
        target.rlvBoxmenu = null;
        target.rlvLinemenu = null;
        target.tvNickname = null;
        target.rbLadyverify = null;
        target.tvUsernum = null;
        target.layoutHint = null;
        target.tvRechargemoneydesc = null;
        target.tvRechargemoney = null;
        target.dividerMoney = null;
        target.tvEarnedmoneydesc = null;
        target.tvEarnedmoney = null;
        target.layoutEarnedmoney = null;
        target.llYuebiyue = null;
        target.ivBluecarmen = null;
        target.ivGoldcarmen = null;
        target.ivPurplecarmen = null;
        target.ivRedCarmen = null;
        target.llCarmen = null;

        // Cleared only after all fields, so a null target means the whole release has finished.
        this.target = null;
    }


}
