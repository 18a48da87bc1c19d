/*
 * Turns a picker's result intent into a list of LocalMedia. The picker library's own parcelable
 * list is used when present; otherwise entries are built from the returned URIs. Clip data items
 * come first, then the single data URI. Each URI becomes a LocalMedia whose path is the file path,
 * the media store's DATA column or the URI text, and whose duration comes from the store when it
 * has one. getResult, obtainMediaResult, parseSelectedMedia and parse all run this same parsing.
 */
package unnamed;

import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;
import com.mm.michat.app.MiChatApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the media a picker returned in its result intent: the list under
 * {@link #EXTRA_RESULT_SELECTION}, or the items a system picker or recorder returned (their file
 * paths where the media store knows them); none when there is no result.
 */
public class PictureResultParser {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    /**
     * Never returns null. A null intent, or an intent with neither clip data nor a data URI, gives
     * an empty list.
     */
    public static List<LocalMedia> parseResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<LocalMedia> selection = data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        // This list is returned as it is, so its entries do not go through media() and get no
        // compress path set here.
        if (selection != null) {
            return selection;
        }
        // A multi-select system picker puts every item in the clip data. The single data URI is
        // used only when there is no clip data.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                result.add(media(clip.getItemAt(i).getUri()));
            }
        } else if (data.getData() != null) {
            result.add(media(data.getData()));
        }
        return result;
    }

    /** One column of the media store's row for the uri, or null (no row, no such column). */
    private static String column(Uri uri, String column) {
        Cursor cursor = null;
        try {
            // Asks the application's content resolver for this one column only. A provider that
            // refuses the query or lacks the column can throw a RuntimeException, which becomes
            // null below.
            cursor = MiChatApplication.getInstance().getContentResolver().query(uri, new String[]{column}, null, null, null);
            // Only the first row is read; an empty or null cursor gives null.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            // The cursor is closed on every path, including after a caught exception.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static LocalMedia media(Uri uri) {
        // Defaults are the URI text as path and zero duration. They stay for schemes other than
        // file and content.
        String path = uri.toString();
        long duration = 0;
        if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        } else if ("content".equals(uri.getScheme())) {
            // When DATA is missing or null, the URI text stays as the path.
            String data = column(uri, MediaStore.MediaColumns.DATA);
            if (data != null) {
                path = data;
            }
            // This is a separate query. For a URI with no duration column the exception or null
            // result leaves the duration at 0; otherwise the text goes through
            // StringUtils.parseIntOrDefault with 0 as the fallback.
            String length = column(uri, MediaStore.Video.VideoColumns.DURATION);
            duration = length == null ? 0 : StringUtils.parseIntOrDefault(length, 0);
        }
        LocalMedia media = new LocalMedia(path, duration);
        // the screens send and upload a picked picture by its compressed path, as the picker they were written for
        // compresses what it returns; the system picker returns the file itself, which stands for it
        media.setCompressPath(path);
        return media;
    }

    /**
     * getResult and the three methods below are aliases that give identical results.
     */
    public static List<LocalMedia> getResult(Intent data) {
        return parseResult(data);
    }

    public static List<LocalMedia> obtainMediaResult(Intent data) {
        return parseResult(data);
    }

    public static List<LocalMedia> parseSelectedMedia(Intent data) {
        return parseResult(data);
    }

    public static List<LocalMedia> parse(Intent data) {
        return parseResult(data);
    }
}
