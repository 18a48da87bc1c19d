/*
 * A white bottom sheet with three text rows, one per alignment. NAMES supplies each row's label
 * and GRAVITIES its Gravity constant, matched by index. Each row is coloured by comparing its
 * constant with the "position" argument. A tap passes that row's constant to the GravityListener,
 * if one was set, and then dismisses. The listener must be set before the sheet is shown for picks
 * to be delivered.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * Choosing where a live sticker is aligned (贴纸对齐位置): left, centre or right. The argument
 * "position" is the current gravity, shown selected; a pick is reported to the GravityListener and
 * closes the sheet.
 */
public class StickersGravityDialog extends BaseDialogFragment {
    public RecyclerView recycler_view;

    public interface GravityListener {
        void onGravityChosen(int gravity);
    }

    /**
     * NAMES and GRAVITIES are parallel arrays, so index i's label must describe index i's gravity.
     * Both must also keep the same length, because getItemCount uses NAMES.length to index
     * GRAVITIES.
     */
    private static final String[] NAMES = {"左对齐", "居中", "右对齐"};
    private static final int[] GRAVITIES = {Gravity.LEFT, Gravity.CENTER, Gravity.RIGHT};

    private GravityListener gravityListener;

    public void setGravityListener(GravityListener listener) {
        gravityListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_stickers_gravity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Unlike the other sheets, this one gets an opaque white window background, so the
            // rows sit on white even where the layout draws nothing.
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the centre row is highlighted. If arguments exist but have no
        // "position" key, getInt returns 0, which matches none of the three constants, so no row
        // is highlighted.
        final int current = args != null ? args.getInt("position") : Gravity.CENTER;
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView text = new TextView(parent.getContext());
                // These padding values are raw pixels, not dp, so the row size changes with screen
                // density.
                text.setPadding(40, 30, 40, 30);
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to
                // wrap the TextView.
                return new RecyclerView.ViewHolder(text) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                TextView text = (TextView) holder.itemView;
                text.setText(NAMES[position]);
                // The row whose constant equals current gets the highlight colour, and the others
                // get the normal text colour.
                text.setTextColor(GRAVITIES[position] == current ? Color.parseColor("#ff5a78") : Color.parseColor("#333333"));
                // A new listener replaces the old one on each bind. Capturing position is enough
                // here because the list never changes.
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (gravityListener != null) {
                            gravityListener.onGravityChosen(GRAVITIES[position]);
                        }
                        // The sheet closes whether or not a listener was set.
                        dismiss();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return NAMES.length;
            }
        });
    }
}
