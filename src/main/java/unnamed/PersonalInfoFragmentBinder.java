/*
 * Binds the profile-info fragment's tag layouts, text labels, price rows and honors list to the
 * fragment's fields. Only the more-honors view gets a click listener, and it forwards to the
 * fragment's onViewClicked. The constructor resolves every view by id through the Finder and fails
 * on the first missing or mistyped one. unbind must follow the constructor and run once; it nulls
 * each bound field, removes the single listener, and clears target so that a second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.PersonalInfoFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PersonalInfoFragmentBinder<T extends PersonalInfoFragment> implements Unbinder {
    protected T target;

    /**
     * The raw more-honors view, kept so that unbind can detach its listener after the fragment's
     * field is nulled.
     */
    private View stvMorehonorsView;

    public PersonalInfoFragmentBinder(final T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view does not match the given
        // class, such as TagFlowLayout here.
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
        View view;

        // A single lookup gives both the plain view for the listener and, after castView checks
        // the type, the TextView field; the message names the field and the handler for failure
        // reports.
        view = finder.findRequiredView(source, R.id.stv_morehonors, "field 'stvMorehonors' and method 'onViewClicked'");
        target.stvMorehonors = finder.castView(view, R.id.stv_morehonors, "field 'stvMorehonors'", TextView.class);
        stvMorehonorsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                // This is the only view in this binder whose clicks reach onViewClicked.
                target.onViewClicked(clicked);
            }
        });

        target.easyrectclerviewHonors = finder.findRequiredViewAsType(source, R.id.easyrectclerview_honors, "field 'easyrectclerviewHonors'", EasyRecyclerView.class);
        target.layoutHonors = finder.findRequiredViewAsType(source, R.id.layout_honors, "field 'layoutHonors'", LinearLayout.class);


    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a repeated unbind, because the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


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
        target.stvMorehonors = null;
        target.easyrectclerviewHonors = null;
        target.layoutHonors = null;

        // Detaching the listener drops its hold on the fragment, then the reference itself is
        // cleared.
        stvMorehonorsView.setOnClickListener(null);
        stvMorehonorsView = null;

        this.target = null;
    }
}
