/*
 * Builds a bottom-anchored dialog entirely in code: a white vertical list of text rows, one per
 * given string up to three, followed by a cancel row. Each row's click handler reads the row's id
 * to decide what to report. The listener is read at tap time, so it may be set after construction;
 * with none set, a tap only closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;

import java.util.List;

/**
 * A bottom list of up to three choices plus "取消". A tap closes the dialog and reports the
 * row's id (R.id.ll_manager_1, _2 or _3) to the choice listener; "取消" reports onCancel.
 */
public class ListDialog extends Dialog {
    /**
     * Row i gets ROW_IDS[i], so the id reported tells which string was tapped: contents.get(1)
     * reports R.id.ll_manager_2.
     */
    private static final int[] ROW_IDS = {R.id.ll_manager_1, R.id.ll_manager_2, R.id.ll_manager_3};

    public interface ChoiceListener {
        void onChoice(int which);

        void onCancel();
    }

    private ChoiceListener choiceListener;

    public ListDialog(Context context, int theme, List<String> contents) {
        super(context, theme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Bounded by both sizes: a fourth string and any after it are not shown, and an empty list
        // leaves only the cancel row.
        for (int i = 0; i < contents.size() && i < ROW_IDS.length; i++) {
            root.addView(row(context, ROW_IDS[i], contents.get(i)));
        }
        // View.NO_ID marks the cancel row; the click handler uses it to choose onCancel over
        // onChoice.
        root.addView(row(context, View.NO_ID, "取消"));
        setContentView(root);
        // getWindow can return null, so placement is skipped then; otherwise the list sits at the
        // bottom at full width and its own height.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private View row(Context context, final int id, String text) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(Color.parseColor("#333333"));
        view.setGravity(Gravity.CENTER);
        // Converts 50 dp to pixels: at density 2.0 this gives 100 px, and at 1.5 it gives 75; the
        // cast drops any fraction.
        int height = (int) (50 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, on every tap, so the dialog closes even when no listener has
                // been set.
                dismiss();
                if (choiceListener == null) {
                    return;
                }
                if (id != View.NO_ID) {
                    choiceListener.onChoice(id);
                } else {
                    choiceListener.onCancel();
                }
            }
        });
        return view;
    }

    public void setChoiceListener(ChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }
}
