/*
 * Binds the views of a kicking-other-friend dialog layout to the dialog's fields and sends clicks
 * on three of them to the dialog's one onViewClicked handler. The constructor finds each view by
 * id in source through the Finder, casts it and stores it on target. For each clickable view it
 * also keeps a private reference so that unbind can detach the listener. unbind may run only once,
 * after construction; it nulls every field it set, clears the listeners and drops target.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.KickingOtherFriendDialog;

public class KickingOtherFriendDialogBinder<T extends KickingOtherFriendDialog> implements Unbinder {
    /**
     * Stays set until unbind and is null afterwards, which is how a second unbind call is
     * detected.
     */
    protected T target;

    /**
     * Kept apart from the target's fields so that unbind can still reach these views to remove
     * their listeners after those fields have been nulled.
     */
    private View rbSendView;
    private View rbGotomichatView;
    private View ivCloseView;

    public KickingOtherFriendDialogBinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.tvFrienddetail = finder.findRequiredViewAsType(source, R.id.tv_frienddetail, "field 'tvFrienddetail'", TextView.class);
        View view;

        view = finder.findRequiredView(source, R.id.rb_send, "field 'rbSend' and method 'onViewClicked'");
        target.rbSend = finder.castView(view, R.id.rb_send, "field 'rbSend'", RoundButton.class);
        rbSendView = view;
        // All three listeners call the same handler, so onViewClicked must tell the views apart,
        // for example by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onViewClicked(clicked);
            }
        });

        view = finder.findRequiredView(source, R.id.rb_gotomichat, "field 'rbGotomichat' and method 'onViewClicked'");
        target.rbGotomichat = finder.castView(view, R.id.rb_gotomichat, "field 'rbGotomichat'", RoundButton.class);
        rbGotomichatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onViewClicked(clicked);
            }
        });

        view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onViewClicked(clicked);
            }
        });


    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvFrienddetail = null;
        target.rbSend = null;
        target.rbGotomichat = null;
        target.ivClose = null;

        rbSendView.setOnClickListener(null);
        rbSendView = null;
        rbGotomichatView.setOnClickListener(null);
        rbGotomichatView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;

        this.target = null;
    }
}
