/*
 * Static helpers over DBFlow tables. They look up a cached image row by URL, read and write a
 * per-user integer input state, and list or clear recent items. All but clearRecentItems catch any
 * exception, print it, and return null or 0 instead.
 */
package unnamed;

import com.mm.michat.common.model.ImageCacheModel;
import com.mm.michat.common.model.ModelUserInputState;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

public class ImageCacheDao {

    public static ImageCacheModel getImageCacheByUrl(String imaUrl){
        ImageCacheModel imageCacheModel = null;
        try {
            if (StringUtils.isEmpty(imaUrl)) {
                return null;
            }
            imageCacheModel = new Select()
                    .from(ImageCacheModel.class)
                    .where(ImageCacheModelTable.urlColumn.eq(imaUrl))
                    .querySingle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageCacheModel;
    }

    public static List<RecentItemModel> queryRecentItems() {
        try {
            // Returns at most 8 rows ordered by TIME descending (false means not ascending);
            // returns null rather than an empty list when the query throws.
            return SQLite.select().from(RecentItemModel.class).limit(8).orderBy(TrendsVideoColumns.TIME, false).queryList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getUserInputState(String userid) {
        try {
            if (StringUtils.isEmpty(userid)) {
                return 0;
            }
            ModelUserInputState modelUserInputState = new Select()
                    .from(ModelUserInputState.class)
                    .where(ModelUserInputStateTable.userid.eq(userid))
                    .querySingle();
            // An empty id, a missing row and a stored state of 0 all return 0, so callers cannot
            // tell them apart.
            return modelUserInputState == null ? 0 : modelUserInputState.state;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static void saveUserInputState(String userid, int state) {
        try {
            if (StringUtils.isEmpty(userid)) {
               return;
            }
            ModelUserInputState modelUserInputState = new ModelUserInputState();
            modelUserInputState.userid = userid;
            modelUserInputState.state = state;
            // DBFlow save() inserts or updates the row matched by the model's primary key.
            modelUserInputState.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearRecentItems() {
        // Deletes every RecentItemModel row with no catch, so unlike the other helpers its
        // exceptions reach the caller.
        SQLite.delete(RecentItemModel.class).execute();
    }
}
