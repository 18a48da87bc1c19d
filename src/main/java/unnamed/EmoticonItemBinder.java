/*
 * EmoticonGridAdapter.bindItem calls this for each cell, with isDelBtn true for the delete cell
 * and a null item for padding cells.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * Fills one cell of an emoticon grid (EmoticonGridAdapter) and sets what a tap on it does.
 */
public interface EmoticonItemBinder<T> {
    void bindData(int itemPosition, ViewGroup parent, EmoticonGridAdapter.ViewHolder viewHolder, T item, boolean isDelBtn);
}
