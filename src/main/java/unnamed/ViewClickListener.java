package unnamed;

import android.view.View;

/**
 * Click callback whose extra tag is a boolean flag, not an arbitrary object.
 */
public interface ViewClickListener {
    /**
     * view 单击事件
     * tag 额外的参数
     *
     * @param view
     * @param tag
     */
    void onClick(View view, boolean tag);
}
