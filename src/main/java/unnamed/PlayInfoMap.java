package unnamed;

import android.support.v4.util.ArrayMap;

/**
 * Play records keyed by video id, kept in insertion-indexed order so they can be walked with
 * keyAt/valueAt.
 */
public class PlayInfoMap<K, V> extends ArrayMap<K, V> {
}
