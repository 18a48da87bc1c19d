/*
 * Binds the new-trend editor screen: twenty-five views are looked up from the source and stored in
 * the activity's fields. Eight of them also get a click listener that forwards to the activity's
 * single onViewClicked handler. Those eight clickable views are kept in private fields as well,
 * because unbind must remove each listener from the exact View it was attached to. unbind may run
 * only once, and after it the activity gets no more clicks from these views.
 */
package unnamed;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.personal.ui.activity.NewAddTrendsActivity;
import com.mm.michat.widget.ScrollViewEditText;

public class NewAddTrendsActivityBinding<T extends NewAddTrendsActivity> implements Unbinder {
  protected T target;

  /**
   * Raw view for the back button, kept only so unbind can detach its click listener; the other
   * seven View fields below do the same for their own clickable views.
   */
  private View topbackView;

  private View publishView;

  private View userinfoView;

  private View locationView;

  private View deleteLocationView;

  private View addPhotoView;

  private View takePhotoView;

  private View addVideoView;

  public NewAddTrendsActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused scratch variable: each clickable view is fetched once as a plain View, cast into the
    // activity field, stored in its private field and given a listener, before the variable moves
    // on to the next one.
    View view;
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", AppCompatTextView.class);
    // findRequiredView followed by castView splits the lookup, so the same untyped View can both
    // be cast for the field and kept for the listener; a missing id is reported against both the
    // field and onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    topbackView = view;
    // DebouncingOnClickListener is Butter Knife's listener that ignores further clicks until it
    // re-enables itself on a later main-thread pass, so a quick double tap gives one onViewClicked
    // call. The anonymous class captures the final target parameter, not this.target, so clearing
    // this.target alone would not stop the forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view routes to this same handler and passes itself as the argument, so
        // the handler must tell the eight sources apart from the view it receives.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.arb_publishtrends, "field 'arbPublishtrends' and method 'onViewClicked'");
    target.arbPublishtrends = finder.castView(view, R.id.arb_publishtrends, "field 'arbPublishtrends'", AlxUrlRoundButton.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_userinfo, "field 'layoutUserinfo' and method 'onViewClicked'");
    target.layoutUserinfo = finder.castView(view, R.id.layout_userinfo, "field 'layoutUserinfo'", LinearLayout.class);
    userinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here up to the location row the views are display-only, including the theme delete
    // icon, and get the single-step typed lookup with no listener and no private field.
    target.civUserhead = finder.findRequiredViewAsType(source, R.id.civ_userhead, "field 'civUserhead'", CircleImageView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", AppCompatTextView.class);
    target.tvTrendmode = finder.findRequiredViewAsType(source, R.id.tv_trendmode, "field 'tvTrendmode'", AppCompatTextView.class);
    target.etTitle = finder.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", ScrollViewEditText.class);
    target.gridview = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.tvWarning = finder.findRequiredViewAsType(source, R.id.tv_warning, "field 'tvWarning'", AppCompatTextView.class);
    target.ivSegmentationline = finder.findRequiredViewAsType(source, R.id.iv_segmentationline, "field 'ivSegmentationline'", ImageView.class);
    target.layoutTrendaction = finder.findRequiredViewAsType(source, R.id.layout_trendaction, "field 'layoutTrendaction'", LinearLayout.class);
    target.layoutThendtheme = finder.findRequiredViewAsType(source, R.id.layout_thendtheme, "field 'layoutThendtheme'", LinearLayout.class);
    target.ivThemeic = finder.findRequiredViewAsType(source, R.id.iv_themeic, "field 'ivThemeic'", ImageView.class);
    target.tvThemecontent = finder.findRequiredViewAsType(source, R.id.tv_themecontent, "field 'tvThemecontent'", AppCompatTextView.class);
    target.ivDeletethemecontent = finder.findRequiredViewAsType(source, R.id.iv_deletethemecontent, "field 'ivDeletethemecontent'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout_location, "field 'layoutLocation' and method 'onViewClicked'");
    target.layoutLocation = finder.castView(view, R.id.layout_location, "field 'layoutLocation'", LinearLayout.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLocationic = finder.findRequiredViewAsType(source, R.id.iv_locationic, "field 'ivLocationic'", ImageView.class);
    target.tvLocationcontent = finder.findRequiredViewAsType(source, R.id.tv_locationcontent, "field 'tvLocationcontent'", AppCompatTextView.class);
    view = finder.findRequiredView(source, R.id.iv_deletelocationcontent, "field 'ivDeletelocationcontent' and method 'onViewClicked'");
    target.ivDeletelocationcontent = finder.castView(view, R.id.iv_deletelocationcontent, "field 'ivDeletelocationcontent'", ImageView.class);
    deleteLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutTrendadd = finder.findRequiredViewAsType(source, R.id.layout_trendadd, "field 'layoutTrendadd'", LinearLayout.class);
    // The three media buttons are the last clickable views and follow the same fetch, cast, store,
    // listen order.
    view = finder.findRequiredView(source, R.id.iv_addthendphoto, "field 'ivAddthendphoto' and method 'onViewClicked'");
    target.ivAddthendphoto = finder.castView(view, R.id.iv_addthendphoto, "field 'ivAddthendphoto'", ImageView.class);
    addPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_takethendphoto, "field 'ivTakethendphoto' and method 'onViewClicked'");
    target.ivTakethendphoto = finder.castView(view, R.id.iv_takethendphoto, "field 'ivTakethendphoto'", ImageView.class);
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_addthendvideo, "field 'ivAddthendvideo' and method 'onViewClicked'");
    target.ivAddthendvideo = finder.castView(view, R.id.iv_addthendvideo, "field 'ivAddthendvideo'", ImageView.class);
    addVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields only cuts the activity's references to its views; each clickable view
    // still holds a listener pointing at the activity, which the steps below remove.
    target.rlTitlebar = null;
    target.tvCentertitle = null;
    target.ivTopback = null;
    target.arbPublishtrends = null;
    target.layoutUserinfo = null;
    target.civUserhead = null;
    target.tvNickname = null;
    target.tvTrendmode = null;
    target.etTitle = null;
    target.gridview = null;
    target.tvWarning = null;
    target.ivSegmentationline = null;
    target.layoutTrendaction = null;
    target.layoutThendtheme = null;
    target.ivThemeic = null;
    target.tvThemecontent = null;
    target.ivDeletethemecontent = null;
    target.layoutLocation = null;
    target.ivLocationic = null;
    target.tvLocationcontent = null;
    target.ivDeletelocationcontent = null;
    target.layoutTrendadd = null;
    target.ivAddthendphoto = null;
    target.ivTakethendphoto = null;
    target.ivAddthendvideo = null;

    // Each listener is removed before its field is nulled; nulling first would lose the only
    // reference to that view and leave the listener attached, still forwarding clicks to the
    // activity.
    topbackView.setOnClickListener(null);
    topbackView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    userinfoView.setOnClickListener(null);
    userinfoView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    deleteLocationView.setOnClickListener(null);
    deleteLocationView = null;
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    addVideoView.setOnClickListener(null);
    addVideoView = null;

    // Clearing target last means a second unbind hits the null check and throws instead of calling
    // setOnClickListener on the view fields that are now null.
    this.target = null;
  }
}
