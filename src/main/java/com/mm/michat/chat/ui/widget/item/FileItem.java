/*
 * The four strings are fixed at construction and have only getters, so an item never changes after
 * it is built. getType is left to subclasses, which return one of the two Type values.
 */
package com.mm.michat.chat.ui.widget.item;

/**
 * A media file found on the device: display name, path and the album (bucket) it is in.
 * Subclasses tell what kind of file it is.
 */
public abstract class FileItem {

    public enum Type {
        Image,
        Video
    }

    private String displayName;
    private String path;
    private String bucketDisplayName;
    private String bucketId;

    public FileItem(String displayName, String path, String bucketDisplayName, String bucketId) {
        this.displayName = displayName;
        this.path = path;
        this.bucketDisplayName = bucketDisplayName;
        this.bucketId = bucketId;
    }

    /**
     * FileItem has no field for the kind; each concrete subclass decides between Image and Video.
     */
    public abstract Type getType();

    public String getDisplayName() {
        return displayName;
    }

    public String getPath() {
        return path;
    }

    public String getBucketDisplayName() {
        return bucketDisplayName;
    }

    public String getBucketId() {
        return bucketId;
    }
}
