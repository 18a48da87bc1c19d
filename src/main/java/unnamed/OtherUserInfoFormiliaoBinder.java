/*
 * Wires a profile fragment's view fields to views found in its layout, attaches click handling to
 * two "more" buttons, and reverses both in unbind. The constructor looks up each view through
 * finder, casts it to the field's type and stores it on target. The two clickable views are also
 * kept in this binder so unbind can remove their listeners. Both listeners forward to the
 * fragment's onViewClicked, which receives the clicked view to tell them apart. Construction must
 * come before unbind, and unbind may run only once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.home.ui.fragment.OtherUserInfoFormiliao;

public class OtherUserInfoFormiliaoBinder<T extends OtherUserInfoFormiliao> implements Unbinder {
    /**
     * The fragment being bound; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Kept apart from the fragment's typed field so unbind can still remove the listener after
     * target.stvMoregifts has been nulled.
     */
    private View moreGiftsView;
    private View moreHonorsView;

    /**
     * source is what finder searches for the ids. Any id that is absent or has another view class
     * makes construction throw with the quoted field description, leaving the fields bound before
     * it already set on the fragment.
     */
    public OtherUserInfoFormiliaoBinder(T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Lookup and cast are split because the same raw View is needed for the listener and for
        // the moreGiftsView reference below.
        view = finder.findRequiredView(source, R.id.stv_moregifts, "field 'stvMoregifts' and method 'onViewClicked'");
        target.stvMoregifts = finder.castView(view, R.id.stv_moregifts, "field 'stvMoregifts'", SuperTextView.class);
        moreGiftsView = view;
        // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables
        // itself on the main thread, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The target parameter is captured here; unbind removes this listener, so clicks
                // stop reaching the fragment once it is unbound.
                target.onViewClicked(clickedView);
            }
        });
        target.easyrectclerviewGift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerviewGift'", EasyRecyclerView.class);
        target.layoutGifts = finder.findRequiredViewAsType(source, R.id.layout_gifts, "field 'layoutGifts'", LinearLayout.class);
        // Same lookup, cast and debounced listener as the gifts button; both buttons share
        // onViewClicked.
        view = finder.findRequiredView(source, R.id.stv_morehonors, "field 'stvMorehonors' and method 'onViewClicked'");
        target.stvMorehonors = finder.castView(view, R.id.stv_morehonors, "field 'stvMorehonors'", SuperTextView.class);
        moreHonorsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.easyrectclerviewHonors = finder.findRequiredViewAsType(source, R.id.easyrectclerview_honors, "field 'easyrectclerviewHonors'", EasyRecyclerView.class);
        target.layoutHonors = finder.findRequiredViewAsType(source, R.id.layout_honors, "field 'layoutHonors'", LinearLayout.class);
        // From here on the fields get no listeners, so unbind only has to null them.
        target.layoutLabelinfo = finder.findRequiredViewAsType(source, R.id.layout_labelinfo, "field 'layoutLabelinfo'", LinearLayout.class);
        target.otherLabelinfo = finder.findRequiredViewAsType(source, R.id.otherlabelinfo, "field 'otherLabelinfo'", FlowLayout.class);
        // These four ids are each required, so the layout must contain all four ImageViews.
        target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
        target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
        target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
        target.ivRedCarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedCarmen'", ImageView.class);
        target.rbLadyAge = finder.findRequiredViewAsType(source, R.id.rb_ladyage, "field 'rbLadyAge'", RoundButton.class);
        target.rbManAge = finder.findRequiredViewAsType(source, R.id.rb_manage, "field 'rbManAge'", RoundButton.class);
        target.rbWc = finder.findRequiredViewAsType(source, R.id.rb_Wc, "field 'rbWc'", RoundButton.class);
        target.rbHeigh = finder.findRequiredViewAsType(source, R.id.rb_heigh, "field 'rbHeigh'", RoundButton.class);
        target.rbID = finder.findRequiredViewAsType(source, R.id.rb_ID, "field 'rbID'", RoundButton.class);
        target.tvMemotext = finder.findRequiredViewAsType(source, R.id.tv_memotext, "field 'tvMemotext'", TextView.class);
        target.tvBirthday = finder.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        // Text fields are bound together with the layout that wraps them, for example tvBirthday
        // with llBirthday, so the fragment can reach either the text or its whole row.
        target.llBirthday = finder.findRequiredViewAsType(source, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
        target.tvInterest = finder.findRequiredViewAsType(source, R.id.tv_interest, "field 'tvInterest'", TextView.class);
        target.llInterest = finder.findRequiredViewAsType(source, R.id.ll_interest, "field 'llInterest'", LinearLayout.class);
        target.tvCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.llCity = finder.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
        target.tvWork = finder.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
        target.llWork = finder.findRequiredViewAsType(source, R.id.ll_work, "field 'llWork'", LinearLayout.class);
        target.tvMarried = finder.findRequiredViewAsType(source, R.id.tv_married, "field 'tvMarried'", TextView.class);
        target.llMarried = finder.findRequiredViewAsType(source, R.id.ll_married, "field 'llMarried'", LinearLayout.class);
        // Both the lady and the man blocks are looked up unconditionally, so the layout must
        // contain views for both.
        target.llLadyPrice = finder.findRequiredViewAsType(source, R.id.ll_lady_price, "field 'llLadyPrice'", LinearLayout.class);
        target.tvSoundprice = finder.findRequiredViewAsType(source, R.id.tv_soundprice, "field 'tvSoundprice'", TextView.class);
        target.tvVideoprice = finder.findRequiredViewAsType(source, R.id.tv_videoprice, "field 'tvVideoprice'", TextView.class);
        target.tvLadycharm = finder.findRequiredViewAsType(source, R.id.tv_ladycharm, "field 'tvLadycharm'", TextView.class);
        target.rlLadycharm = finder.findRequiredViewAsType(source, R.id.rl_ladycharm, "field 'rlLadycharm'", RelativeLayout.class);
        target.tvLadyresponseRate = finder.findRequiredViewAsType(source, R.id.tv_ladyresponseRate, "field 'tvLadyresponseRate'", TextView.class);
        target.rlLadyresponseRate = finder.findRequiredViewAsType(source, R.id.rl_ladyresponseRate, "field 'rlLadyresponseRate'", RelativeLayout.class);
        target.tvLadyassess = finder.findRequiredViewAsType(source, R.id.tv_ladyassess, "field 'tvLadyassess'", TextView.class);
        target.rlLadyassess = finder.findRequiredViewAsType(source, R.id.rl_ladyassess, "field 'rlLadyassess'", RelativeLayout.class);
        target.llLadyParams = finder.findRequiredViewAsType(source, R.id.ll_lady_params, "field 'llLadyParams'", LinearLayout.class);
        target.tvMancharm = finder.findRequiredViewAsType(source, R.id.tv_mancharm, "field 'tvMancharm'", TextView.class);
        target.rlMancharm = finder.findRequiredViewAsType(source, R.id.rl_mancharm, "field 'rlMancharm'", RelativeLayout.class);
        target.tvManplute = finder.findRequiredViewAsType(source, R.id.tv_manplute, "field 'tvManplute'", TextView.class);
        target.rlManplute = finder.findRequiredViewAsType(source, R.id.rl_manplute, "field 'rlManplute'", RelativeLayout.class);
        target.llManParams = finder.findRequiredViewAsType(source, R.id.ll_man_params, "field 'llManParams'", LinearLayout.class);
        // Last lookup. Because the first missing id throws, the lookup order only decides which
        // field the exception names when several ids are missing.
        target.llUserparams = finder.findRequiredViewAsType(source, R.id.ll_userparams, "field 'llUserparams'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The null check makes a second unbind throw rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field means the fragment no longer holds the old view tree through these
        // references once its views are gone.
        target.stvMoregifts = null;
        target.easyrectclerviewGift = null;
        target.layoutGifts = null;
        target.stvMorehonors = null;
        target.easyrectclerviewHonors = null;
        target.layoutHonors = null;
        target.layoutLabelinfo = null;
        target.otherLabelinfo = null;
        target.ivBluecarmen = null;
        target.ivGoldcarmen = null;
        target.ivPurplecarmen = null;
        target.ivRedCarmen = null;
        target.rbLadyAge = null;
        target.rbManAge = null;
        target.rbWc = null;
        target.rbHeigh = null;
        target.rbID = null;
        target.tvMemotext = null;
        target.tvBirthday = null;
        target.llBirthday = null;
        target.tvInterest = null;
        target.llInterest = null;
        target.tvCity = null;
        target.llCity = null;
        target.tvWork = null;
        target.llWork = null;
        target.tvMarried = null;
        target.llMarried = null;
        target.llLadyPrice = null;
        target.tvSoundprice = null;
        target.tvVideoprice = null;
        target.tvLadycharm = null;
        target.rlLadycharm = null;
        target.tvLadyresponseRate = null;
        target.rlLadyresponseRate = null;
        target.tvLadyassess = null;
        target.rlLadyassess = null;
        target.llLadyParams = null;
        target.tvMancharm = null;
        target.rlMancharm = null;
        target.tvManplute = null;
        target.rlManplute = null;
        target.llManParams = null;
        target.llUserparams = null;

        // Listeners are removed through the saved views because the typed fields were just nulled;
        // the saved references are then dropped as well.
        moreGiftsView.setOnClickListener(null);
        moreGiftsView = null;
        moreHonorsView.setOnClickListener(null);
        moreHonorsView = null;

        // Clearing target last marks the binder as spent for the check at the top of unbind.
        this.target = null;
    }
}
