/*
 * Connects the publish-trend screen's layout to AddTrendsActivity. The constructor looks up each
 * view in the source through the Finder, writes it into the activity's public fields, and routes
 * every clickable view to the single onViewClicked(View) method. That method tells the views apart
 * by id. Views that carry a listener are also kept in private fields. unbind uses those fields to
 * clear the listeners, and it must run once, after the constructor.
 */
package com.mm.michat.personal.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;

/**
 * Butter Knife binding of AddTrendsActivity: looks up its views (all required) and wires its click handlers;
 * unbind releases them.
 */
public class AddTrendsActivity_ViewBinding<T extends AddTrendsActivity> implements Unbinder {
  /**
   * This is the activity being bound. unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  protected T target;

  /**
   * Each view* field keeps a clickable view only so that unbind can remove its listener. They are
   * separate from the activity's fields because two of these views have no activity field.
   */
  private View viewtv_right;

  private View viewiv_topback;

  private View viewtv_price;

  private View viewtv_area;

  private View viewll_topic;

  private View viewll_trend_mode;

  private View viewiv_delete_topic;

  private View view2131298836;

  /**
   * The lookups run in layout order. A required view that is missing makes Butter Knife throw at
   * that point, and the description string names the field and method in the error message.
   */
  public AddTrendsActivity_ViewBinding(final T target, Finder finder, Object source) {
    View view;
    this.target = target;

    // findRequiredView followed by castView is used, and not findRequiredViewAsType, because the
    // same View object is also needed here to attach the click listener.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewtv_right = view;
    // The debouncing listener comes from Butter Knife and ignores clicks that arrive in quick
    // succession, so a double tap on tv_right causes only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only show or take input are looked up by type and get no listener.
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    viewiv_topback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gridview = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    // tvPrice is cast to the framework's SuperTextView. A layout view of another type would make
    // castView throw.
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onViewClicked'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'", SuperTextView.class);
    viewtv_price = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_trend_mode = finder.findRequiredViewAsType(source, R.id.tv_trend_mode, "field 'tv_trend_mode'", TextView.class);
    target.etTitle = finder.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvTrendsample = finder.findRequiredViewAsType(source, R.id.tv_trendsample, "field 'tvTrendsample'", TextView.class);
    // sb_switch_area is bound as a SwitchButton but receives no click listener here. Any handling
    // of its state is up to the activity.
    target.sb_switch_area = finder.findRequiredViewAsType(source, R.id.sb_switch_area, "field 'sb_switch_area'", SwitchButton.class);
    target.tv_topic = finder.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onViewClicked'");
    target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'", TextView.class);
    viewtv_area = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_topic, "field 'll_topic' and method 'onViewClicked'");
    target.ll_topic = finder.castView(view, R.id.ll_topic, "field 'll_topic'", LinearLayout.class);
    viewll_topic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_arrow_topic = finder.findRequiredViewAsType(source, R.id.iv_arrow_topic, "field 'iv_arrow_topic'", ImageView.class);
    target.ll_topic_name = finder.findRequiredViewAsType(source, R.id.ll_topic_name, "field 'll_topic_name'", LinearLayout.class);
    target.tv_topic_temp = finder.findRequiredViewAsType(source, R.id.tv_topic_temp, "field 'tv_topic_temp'", TextView.class);
    // ll_trend_mode and iv_delete_topic are clickable only and are never stored on the activity,
    // so their description names just the method.
    view = finder.findRequiredView(source, R.id.ll_trend_mode, "method 'onViewClicked'");
    viewll_trend_mode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_topic, "method 'onViewClicked'");
    viewiv_delete_topic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // 2131298836 (0x7f090a14) is the one id of the click list without a known name; the switch in
    // onViewClicked has no case for it. It is looked up as optional, so a layout without it still binds.
    view = finder.findOptionalView(source, 2131298836);
    view2131298836 = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  /**
   * Fields are cleared first and listeners second. Each view* field is set to null after its
   * listener is removed, so the views are not kept alive by the binding.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing. That happens because the last step
    // of the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRight = null;
    target.tvCentertitle = null;
    target.ivTopback = null;
    target.gridview = null;
    target.tvPrice = null;
    target.tv_trend_mode = null;
    target.etTitle = null;
    target.tvTrendsample = null;
    target.sb_switch_area = null;
    target.tv_topic = null;
    target.tv_area = null;
    target.ll_topic = null;
    target.iv_arrow_topic = null;
    target.ll_topic_name = null;
    target.tv_topic_temp = null;

    // These calls do not need null checks, because the constructor fills every one of these fields
    // or throws.
    viewtv_right.setOnClickListener(null);
    viewtv_right = null;

    viewiv_topback.setOnClickListener(null);
    viewiv_topback = null;

    viewtv_price.setOnClickListener(null);
    viewtv_price = null;

    viewtv_area.setOnClickListener(null);
    viewtv_area = null;

    viewll_topic.setOnClickListener(null);
    viewll_topic = null;

    viewll_trend_mode.setOnClickListener(null);
    viewll_trend_mode = null;

    viewiv_delete_topic.setOnClickListener(null);
    viewiv_delete_topic = null;

    // Only the optional view can be null, so this is the single guarded removal.
    if (view2131298836 != null) {
      view2131298836.setOnClickListener(null);
    }
    view2131298836 = null;

    // Sets the marker that the check at the top of unbind tests.
    this.target = null;
  }
}
