/*
 * Looks up the AddShortVideoActivity views in a source through a Butter Knife Finder, stores them
 * in the activity's fields, and sends clicks on the example thumbnail, the example play icon and
 * the add button to the activity's onViewClicked. The constructor does all of the binding at once.
 * unbind later clears those fields and listeners, and it may run only once per binding.
 */
package unnamed;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.shortvideo.ui.activity.AddShortVideoActivity;

public class AddShortVideoActivityBinding<T extends AddShortVideoActivity> implements Unbinder {
  protected T activity;

  /**
   * The three click-bound views are kept here so that unbind can detach their listeners after the
   * activity fields are cleared.
   */
  private View viewExampleThumb;

  private View viewExamplePlay;

  private View viewAddShortVideo;

  public AddShortVideoActivityBinding(final T activity, Finder finder, Object source) {
    this.activity = activity;

    // Each required lookup throws an exception naming the field when the id is missing from
    // source, so a layout that lacks any of these ids cannot be bound.
    activity.tvCoverrequire = finder.findRequiredViewAsType(source, R.id.tv_coverrequire, "field 'tvCoverrequire'", AlxUrlTextView.class);
    activity.llExample = finder.findRequiredViewAsType(source, R.id.ll_example, "field 'llExample'", LinearLayout.class);
    View view;
    // Clickable views are found untyped first, so the same view can be cast into the activity
    // field, kept for unbind and given a listener.
    view = finder.findRequiredView(source, R.id.iv_examplethumb, "field 'ivExamplethumb' and method 'onViewClicked'");
    activity.ivExamplethumb = finder.castView(view, R.id.iv_examplethumb, "field 'ivExamplethumb'", ImageView.class);
    viewExampleThumb = view;
    // The debouncing listener drops rapid repeated clicks. All three listeners forward only the
    // clicked view, so onViewClicked has that view as its only way to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_exampleplay, "field 'ivExampleplay' and method 'onViewClicked'");
    activity.ivExampleplay = finder.castView(view, R.id.iv_exampleplay, "field 'ivExampleplay'", ImageView.class);
    viewExamplePlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    activity.tvHeat = finder.findRequiredViewAsType(source, R.id.tv_heat, "field 'tvHeat'", TextView.class);
    activity.rvShortvideo = finder.findRequiredViewAsType(source, R.id.rv_shortvideo, "field 'rvShortvideo'", EasyRecyclerView.class);
    activity.tvCovertitle = finder.findRequiredViewAsType(source, R.id.tv_covertitle, "field 'tvCovertitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.fac_addshortvideo, "field 'facAddshortvideo' and method 'onViewClicked'");
    activity.facAddshortvideo = finder.castView(view, R.id.fac_addshortvideo, "field 'facAddshortvideo'", FloatingActionButton.class);
    viewAddShortVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.ivEmptyvideoorerror = finder.findRequiredViewAsType(source, R.id.iv_emptyvideoorerror, "field 'ivEmptyvideoorerror'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A null activity reference marks a binding that is already unbound, so a second unbind throws
    // instead of touching views that were already cleared.
    T activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    activity.tvCoverrequire = null;
    activity.llExample = null;
    activity.ivExamplethumb = null;
    activity.ivExampleplay = null;
    activity.tvCount = null;
    activity.tvHeat = null;
    activity.rvShortvideo = null;
    activity.tvCovertitle = null;
    activity.facAddshortvideo = null;
    activity.ivEmptyvideoorerror = null;

    // Removing the listeners detaches the anonymous listeners, which capture the activity, from
    // views that may outlive it.
    viewExampleThumb.setOnClickListener(null);
		viewExampleThumb = null;
    viewExamplePlay.setOnClickListener(null);
		viewExamplePlay = null;
    viewAddShortVideo.setOnClickListener(null);
		viewAddShortVideo = null;

    this.activity = null;
  }
}
