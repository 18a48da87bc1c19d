/*
 * A DBFlow row holding a search word and its last search time.
 */
package unnamed;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One search word kept in the local database (table SearchLabelBean): the word, unique, and when
 * it was last searched.
 */
public class SearchLabelBean extends BaseModel {
    public String name;
    public long time;
}
