/*
 * Binds views for a HomeRecommendAdapter: the constructor looks up eight views in source through
 * Finder and stores them into the target's fields, and unbind nulls those fields and drops the
 * target. The expected order is one bind and then one unbind; a second unbind throws.
 */
package unnamed;

import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.adapter.HomeRecommendAdapter;

public class HomeRecommendAdapterBinder<T extends HomeRecommendAdapter> implements Unbinder {
  protected T target;

  public HomeRecommendAdapterBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another class fails the
    // bind; the quoted field name only labels that error.
    target.ll_recommend_base = finder.findRequiredViewAsType(source, R.id.ll_recommend_base, "field 'll_recommend_base'", LinearLayout.class);
    target.ll_age = finder.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    target.iv_head_pic = finder.findRequiredViewAsType(source, R.id.iv_head_pic, "field 'iv_head_pic'", ImageView.class);
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_remark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.cv_item = finder.findRequiredViewAsType(source, R.id.cv_item, "field 'cv_item'", CardView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // this.target is null only after an earlier unbind, so this guard makes a repeated call fail
    // loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_recommend_base = null;
    target.ll_age = null;
    target.iv_head_pic = null;
    target.iv_sex = null;
    target.tv_name = null;
    target.tv_age = null;
    target.tv_remark = null;
    target.cv_item = null;

    // Clearing the binder's own reference comes last, and it is what arms the guard above for
    // later calls.
    this.target = null;
  }
}
