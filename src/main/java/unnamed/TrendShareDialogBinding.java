/*
 * Binds a TrendShareNewBottomDialog's views in ButterKnife style. The constructor looks up each
 * required view by id through the Finder, stores it in the dialog's fields and routes clicks on
 * seven layouts to the dialog's single onViewClicked. References to those seven clickable views
 * are kept so that unbind can detach their listeners after it nulls every bound field. The
 * constructor must run before unbind, and unbind may run only once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.share.TrendShareNewBottomDialog;

public class TrendShareDialogBinding<T extends TrendShareNewBottomDialog> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it as its already-cleared check.
   */
  protected T target;

  /**
   * Each of these holds the same view as the matching layout field on the target. They let unbind
   * still reach the views to clear their listeners after those target fields have been nulled.
   */
  private View wechatView;
  private View weixinCircleView;
  private View qqView;
  private View qzoneView;
  private View jubaoView;
  private View boredView;
  private View deleteView;

  public TrendShareDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing from source
    // or the view has another type. A layout change therefore fails here rather than as a later
    // null.
    target.shareWx = finder.findRequiredViewAsType(source, R.id.share_wx, "field 'shareWx'", ImageView.class);
    View view;
    // The view is fetched once and used both as the typed field and as the click source, so the
    // listener and the field refer to the same view.
    view = finder.findRequiredView(source, R.id.mRlWechat, "field 'mRlWechat' and method 'onViewClicked'");
    target.mRlWechat = finder.castView(view, R.id.mRlWechat, "field 'mRlWechat'", RelativeLayout.class);
    wechatView = view;
    // DebouncingOnClickListener ignores taps until its re-enable post runs, and that state is
    // shared across instances, so a fast second tap on any of these layouts is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable layout calls the same handler, which receives only v to tell them apart.
        target.onViewClicked(v);
      }
    });
    target.shareWxTimeline = finder.findRequiredViewAsType(source, R.id.share_wx_timeline, "field 'shareWxTimeline'", ImageView.class);
    view = finder.findRequiredView(source, R.id.mRlWeixinCircle, "field 'mRlWeixinCircle' and method 'onViewClicked'");
    target.mRlWeixinCircle = finder.castView(view, R.id.mRlWeixinCircle, "field 'mRlWeixinCircle'", RelativeLayout.class);
    weixinCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shareQq = finder.findRequiredViewAsType(source, R.id.share_qq, "field 'shareQq'", ImageView.class);
    view = finder.findRequiredView(source, R.id.mRlQQ, "field 'mRlQQ' and method 'onViewClicked'");
    target.mRlQQ = finder.castView(view, R.id.mRlQQ, "field 'mRlQQ'", RelativeLayout.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shareQzone = finder.findRequiredViewAsType(source, R.id.share_qzone, "field 'shareQzone'", ImageView.class);
    view = finder.findRequiredView(source, R.id.mRlQzone, "field 'mRlQzone' and method 'onViewClicked'");
    target.mRlQzone = finder.castView(view, R.id.mRlQzone, "field 'mRlQzone'", RelativeLayout.class);
    qzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivJubao = finder.findRequiredViewAsType(source, R.id.iv_jubao, "field 'ivJubao'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout_jubao, "field 'layoutJubao' and method 'onViewClicked'");
    target.layoutJubao = finder.castView(view, R.id.layout_jubao, "field 'layoutJubao'", RelativeLayout.class);
    jubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBored = finder.findRequiredViewAsType(source, R.id.iv_bored, "field 'ivBored'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout_bored, "field 'layoutBored' and method 'onViewClicked'");
    target.layoutBored = finder.castView(view, R.id.layout_bored, "field 'layoutBored'", RelativeLayout.class);
    boredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // layoutShare and ivDelete are bound as plain fields with no listener; only layoutDelete
    // reacts to taps.
    target.layoutShare = finder.findRequiredViewAsType(source, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
    target.ivDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout_delete, "field 'layoutDelete' and method 'onViewClicked'");
    target.layoutDelete = finder.castView(view, R.id.layout_delete, "field 'layoutDelete'", RelativeLayout.class);
    deleteView = view;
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

    target.shareWx = null;
    target.mRlWechat = null;
    target.shareWxTimeline = null;
    target.mRlWeixinCircle = null;
    target.shareQq = null;
    target.mRlQQ = null;
    target.shareQzone = null;
    target.mRlQzone = null;
    target.ivJubao = null;
    target.layoutJubao = null;
    target.ivBored = null;
    target.layoutBored = null;
    target.layoutShare = null;
    target.ivDelete = null;
    target.layoutDelete = null;

    // Removing the listeners stops the anonymous listeners, which capture target, from holding the
    // dialog after unbind.
    wechatView.setOnClickListener(null);
    wechatView = null;
    weixinCircleView.setOnClickListener(null);
    weixinCircleView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    qzoneView.setOnClickListener(null);
    qzoneView = null;
    jubaoView.setOnClickListener(null);
    jubaoView = null;
    boredView.setOnClickListener(null);
    boredView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
