/*
 * Looks up every view the user-info fragment needs from a layout source and stores each one in the
 * fragment's own fields, then releases them all on unbind. The constructor does all lookups in one
 * pass. Each lookup is by resource id, and the quoted field name describes the view in error
 * messages. A missing id or a view of the wrong class makes that lookup fail, so construction
 * succeeds only when the layout holds all twenty-eight views. Unbind nulls the same fields and
 * then its own target reference, so a second call throws.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.fragment.UserinfoFragment;
import com.mm.michat.widget.MyViewPager;

public class UserinfoFragmentBinder<T extends UserinfoFragment> implements Unbinder {
	/**
	 * Non-null from construction until unbind; unbind treats null here as a sign that it already
	 * ran.
	 */
	protected T target;

	/**
	 * The source is handed unchanged to every Finder call, and the Finder decides how to search
	 * it.
	 */
	public UserinfoFragmentBinder(final T target, Finder finder, Object source) {
		this.target = target;

		// Each result is written straight into a fragment field from another package, so those
		// fields must be public for this to compile.
		target.userHeadContainer = finder.findRequiredViewAsType(source, R.id.user_head_container, "field 'userHeadContainer'", LinearLayout.class);
		target.headbanner = finder.findRequiredViewAsType(source, R.id.headbanner, "field 'headbanner'", MZBannerView.class);
		target.tvUserinfoNickname = finder.findRequiredViewAsType(source, R.id.tv_userinfo_nickname, "field 'tvUserinfoNickname'", TextView.class);
		target.tvChat = finder.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
		target.tvFollowuser = finder.findRequiredViewAsType(source, R.id.tv_followuser, "field 'tvFollowuser'", TextView.class);
		target.tvMemotext = finder.findRequiredViewAsType(source, R.id.tv_memotext, "field 'tvMemotext'", TextView.class);
		// These four lookups cast to RoundButton, and the four after them cast to ImageView.
		// Changing a widget's class in the layout needs the matching change here.
		target.rbID = finder.findRequiredViewAsType(source, R.id.rb_ID, "field 'rbID'", RoundButton.class);
		target.rbLadyage = finder.findRequiredViewAsType(source, R.id.rb_ladyage, "field 'rbLadyage'", RoundButton.class);
		target.rbManage = finder.findRequiredViewAsType(source, R.id.rb_manage, "field 'rbManage'", RoundButton.class);
		target.rbHeigh = finder.findRequiredViewAsType(source, R.id.rb_heigh, "field 'rbHeigh'", RoundButton.class);
		target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
		target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
		target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
		target.ivRedcarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedcarmen'", ImageView.class);
		// middleLayout and, further down, scroll are both NestedScrollView lookups under different
		// ids.
		target.middleLayout = finder.findRequiredViewAsType(source, R.id.middle_layout, "field 'middleLayout'", NestedScrollView.class);
		target.titleLayout = finder.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
		target.titleCenterLayout = finder.findRequiredViewAsType(source, R.id.title_center_layout, "field 'titleCenterLayout'", LinearLayout.class);
		// The cast targets the support-library Toolbar, so the layout must use that class for this
		// lookup to pass.
		target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		// The title bar's avatar and nickname have their own ids, separate from ucAvater and
		// tvUserinfoNickname.
		target.titleUserinfoAvater = finder.findRequiredViewAsType(source, R.id.title_userinfo_avater, "field 'titleUserinfoAvater'", CircleImageView.class);
		target.titleUserinfoNickname = finder.findRequiredViewAsType(source, R.id.title_userinfo_nickname, "field 'titleUserinfoNickname'", TextView.class);
		target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
		target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
		target.appbarLayout = finder.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
		target.userinfoTablayout = finder.findRequiredViewAsType(source, R.id.userinfo_tablayout, "field 'userinfoTablayout'", CommonTabLayout.class);
		target.scroll = finder.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
		target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
		target.ucAvater = finder.findRequiredViewAsType(source, R.id.uc_avater, "field 'ucAvater'", CircleImageView.class);
		// The lookups do not depend on each other. If one fails, the fields assigned before it
		// stay set on the fragment.
		target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// Rejects a second unbind; apart from the target reference, the binder keeps no state to
		// reset.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Every field set in the constructor is nulled here, so the fragment stops holding these
		// views. A field added to the constructor must also be added here.
		target.userHeadContainer = null;
		target.headbanner = null;
		target.tvUserinfoNickname = null;
		target.tvChat = null;
		target.tvFollowuser = null;
		target.tvMemotext = null;
		target.rbID = null;
		target.rbLadyage = null;
		target.rbManage = null;
		target.rbHeigh = null;
		target.ivBluecarmen = null;
		target.ivGoldcarmen = null;
		target.ivPurplecarmen = null;
		target.ivRedcarmen = null;
		target.middleLayout = null;
		target.titleLayout = null;
		target.titleCenterLayout = null;
		target.toolbar = null;
		target.titleUserinfoAvater = null;
		target.titleUserinfoNickname = null;
		target.ivBack = null;
		target.ivMore = null;
		target.appbarLayout = null;
		target.userinfoTablayout = null;
		target.scroll = null;
		target.viewPager = null;
		target.ucAvater = null;
		target.container = null;

		// Cleared last so that the guard above rejects any later call.
		this.target = null;
	}
}
