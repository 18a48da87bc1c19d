/*
 * Implementations build and return the view for pageEntity at position within parent.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Builds the view of one page of an emoticon page set.
 */
public interface EmoticonPageRenderer<T> {
    View render(ViewGroup parent, int position, T pageEntity);
}
