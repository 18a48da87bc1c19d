/*
 * Connects the views of the MyselfUserInfoActivityK1 profile screen to that activity's fields,
 * wires six clickable views to its onViewClicked method, and undoes all of this on unbind. The
 * constructor looks up each view by resource id through a ButterKnife Finder against the given
 * source and stores it on the target. For each clickable view it also keeps the View in a private
 * field here. Those private fields let unbind detach the click listeners after it has nulled the
 * target's fields. A binding is one-shot: construct it once and unbind it once, since a second
 * unbind throws.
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
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.activity.MyselfUserInfoActivityK1;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MyselfUserInfoBinding<T extends MyselfUserInfoActivityK1> implements Unbinder {
  protected T target;

  /**
   * This field and the five View fields below hold the clickable views separately from the target.
   * unbind nulls the target's fields before it detaches listeners, so it still needs these
   * references.
   */
  private View backView;

  private View moreView;

  private View memoSoundView;

  private View moreGiftsView;

  private View moreHonorsView;

  private View editUserInfoView;

  /**
   * Lookups run in order, and the first required view that is missing from source throws. When
   * that happens, the earlier target fields are already set and the later ones are left untouched.
   */
  public MyselfUserInfoBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each of the six clickable views. It holds the untyped View between lookup, cast,
    // saving and listener registration.
    View view;
    target.ll_title = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.temp_top_view = finder.findRequiredView(source, R.id.temp_top_view, "field 'temp_top_view'");
    target.top_view = finder.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.rl_base_top = finder.findRequiredViewAsType(source, R.id.rl_base_top, "field 'rl_base_top'", RelativeLayout.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvNickname'", TextView.class);
    // Clickable views are first looked up untyped so that one View object can be cast for the
    // field, saved in backView and given a listener. The description names both the field and the
    // method, so a missing view reports both.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws, naming ivBack, if the iv_back view is not an ImageView.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession and forwards the
    // others. All six listeners call the same onViewClicked, so that method must tell the views
    // apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This target is the final constructor parameter, not this.target. The listener therefore
        // keeps calling the same activity after this.target is cleared, until unbind removes the
        // listener.
        target.onViewClicked(v);
      }
    });
    target.iv_back_has_bg = finder.findRequiredViewAsType(source, R.id.iv_back_has_bg, "field 'iv_back_has_bg'", ImageView.class);
    // Follows the same lookup, cast, save and listener steps as iv_back, with moreView holding the
    // view for unbind.
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_more_has_bg = finder.findRequiredViewAsType(source, R.id.iv_more_has_bg, "field 'iv_more_has_bg'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ivHeader = finder.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.info_flow_layout = finder.findRequiredViewAsType(source, R.id.info_flow_layout, "field 'info_flow_layout'", TagFlowLayout.class);
    target.tv_label_text = finder.findRequiredViewAsType(source, R.id.tv_label_text, "field 'tv_label_text'", TextView.class);
    target.label_flow_layout = finder.findRequiredViewAsType(source, R.id.label_flow_layout, "field 'label_flow_layout'", TagFlowLayout.class);
    target.tv_introduce = finder.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.tv_charm_text = finder.findRequiredViewAsType(source, R.id.tv_charm_text, "field 'tv_charm_text'", TextView.class);
    target.tv_charm = finder.findRequiredViewAsType(source, R.id.tv_charm, "field 'tv_charm'", TextView.class);
    target.tv_connect_text = finder.findRequiredViewAsType(source, R.id.tv_connect_text, "field 'tv_connect_text'", TextView.class);
    target.tv_connect_rate = finder.findRequiredViewAsType(source, R.id.tv_connect_rate, "field 'tv_connect_rate'", TextView.class);
    target.tv_audio_price = finder.findRequiredViewAsType(source, R.id.tv_audio_price, "field 'tv_audio_price'", TextView.class);
    target.tv_video_price = finder.findRequiredViewAsType(source, R.id.tv_video_price, "field 'tv_video_price'", TextView.class);
    target.ll_audio = finder.findRequiredViewAsType(source, R.id.ll_audio, "field 'll_audio'", LinearLayout.class);
    target.ll_video = finder.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    target.osvContent = finder.findRequiredViewAsType(source, R.id.osv_content, "field 'osvContent'", ObservableScrollView.class);
    target.headbanner = finder.findRequiredViewAsType(source, R.id.headbanner, "field 'headbanner'", MZBannerView.class);
    // The voice memo icon follows the same clickable pattern, and memoSoundView keeps it so unbind
    // can detach its listener.
    view = finder.findRequiredView(source, R.id.iv_memosound, "field 'iv_memosound' and method 'onViewClicked'");
    target.iv_memosound = finder.castView(view, R.id.iv_memosound, "field 'iv_memosound'", ImageView.class);
    memoSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both age buttons are required lookups, so the layout must contain both ids or construction
    // throws here.
    target.rbLadyAge = finder.findRequiredViewAsType(source, R.id.rb_ladyage, "field 'rbLadyAge'", RoundButton.class);
    target.rbManAge = finder.findRequiredViewAsType(source, R.id.rb_manage, "field 'rbManAge'", RoundButton.class);
    target.rbID = finder.findRequiredViewAsType(source, R.id.rb_ID, "field 'rbID'", RoundButton.class);
    // These four required ImageViews must all exist in the source, and the first missing one stops
    // the binding with an exception.
    target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
    target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
    target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
    target.ivRedCarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedCarmen'", ImageView.class);
    // The more-gifts SuperTextView is the fourth clickable view and is saved in moreGiftsView.
    view = finder.findRequiredView(source, R.id.stv_moregifts, "field 'stvMoregifts' and method 'onViewClicked'");
    target.stvMoregifts = finder.castView(view, R.id.stv_moregifts, "field 'stvMoregifts'", SuperTextView.class);
    moreGiftsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field, the R.id and the description string all use this spelling. Renaming one means
    // updating the others together, or the lookup or its error message goes out of step.
    target.easyrectclerviewGift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerviewGift'", EasyRecyclerView.class);
    target.layoutGifts = finder.findRequiredViewAsType(source, R.id.layout_gifts, "field 'layoutGifts'", LinearLayout.class);
    // The more-honors SuperTextView is the fifth clickable view and is saved in moreHonorsView.
    view = finder.findRequiredView(source, R.id.stv_morehonors, "field 'stvMorehonors' and method 'onViewClicked'");
    target.stvMorehonors = finder.castView(view, R.id.stv_morehonors, "field 'stvMorehonors'", SuperTextView.class);
    moreHonorsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.easyrectclerviewHonors = finder.findRequiredViewAsType(source, R.id.easyrectclerview_honors, "field 'easyrectclerviewHonors'", EasyRecyclerView.class);
    target.layoutHonors = finder.findRequiredViewAsType(source, R.id.layout_honors, "field 'layoutHonors'", LinearLayout.class);
    // This is the last clickable view. Any further clickable view needs its own private field and
    // matching unbind lines, or its listener stays attached after unbind.
    view = finder.findRequiredView(source, R.id.rb_editUserinfo, "field 'rbEditUserinfo' and method 'onViewClicked'");
    target.rbEditUserinfo = finder.castView(view, R.id.rb_editUserinfo, "field 'rbEditUserinfo'", RoundButton.class);
    editUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the field once so that the null check and every clearing step below use the same
    // target.
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call fails here instead of clearing
    // views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every activity field that the constructor set, so the activity holds no view
    // references after unbinding. Each field added to the constructor needs its own line here.
    target.ll_title = null;
    target.temp_top_view = null;
    target.top_view = null;
    target.rl_base_top = null;
    target.tvNickname = null;
    target.ivBack = null;
    target.iv_back_has_bg = null;
    target.ivMore = null;
    target.iv_more_has_bg = null;
    target.tv_name = null;
    target.ivHeader = null;
    target.info_flow_layout = null;
    target.tv_label_text = null;
    target.label_flow_layout = null;
    target.tv_introduce = null;
    target.tv_charm_text = null;
    target.tv_charm = null;
    target.tv_connect_text = null;
    target.tv_connect_rate = null;
    target.tv_audio_price = null;
    target.tv_video_price = null;
    target.ll_audio = null;
    target.ll_video = null;
    target.osvContent = null;
    target.headbanner = null;
    target.iv_memosound = null;
    target.rbLadyAge = null;
    target.rbManAge = null;
    target.rbID = null;
    target.ivBluecarmen = null;
    target.ivGoldcarmen = null;
    target.ivPurplecarmen = null;
    target.ivRedCarmen = null;
    target.stvMoregifts = null;
    target.easyrectclerviewGift = null;
    target.layoutGifts = null;
    target.stvMorehonors = null;
    target.easyrectclerviewHonors = null;
    target.layoutHonors = null;
    target.rbEditUserinfo = null;

    // Listeners are removed through the saved Views because the target fields above are already
    // null. Removing them also stops those views from reaching the activity through the listeners.
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    memoSoundView.setOnClickListener(null);
    memoSoundView = null;
    moreGiftsView.setOnClickListener(null);
    moreGiftsView = null;
    moreHonorsView.setOnClickListener(null);
    moreHonorsView = null;
    editUserInfoView.setOnClickListener(null);
    editUserInfoView = null;

    // Cleared last, and this is what the check at the start of unbind uses to detect a binding
    // that was already unbound.
    this.target = null;
  }
}
