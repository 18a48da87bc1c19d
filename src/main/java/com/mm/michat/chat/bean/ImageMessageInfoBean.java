/*
 * Models the JSON of an image message: a UUID, an image format, and a list of ImageInfo entries,
 * each giving one variant's type, size, dimensions and URL. Gson fills the package-private fields
 * through the SerializedName keys, and callers read them through the getters.
 */
package com.mm.michat.chat.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageMessageInfoBean {

    @SerializedName("UUID")
    String UUID;
    @SerializedName("ImageFormat")
    String ImageFormat;
    /**
     * Stays null when the JSON has no ImageInfoArray key, so callers should check it before
     * iterating.
     */
    @SerializedName("ImageInfoArray")
    List<ImageInfo> ImageInfoArray;

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getImageFormat() {
        return ImageFormat;
    }

    public void setImageFormat(String imageFormat) {
        ImageFormat = imageFormat;
    }

    public List<ImageInfo> getImageInfoArray() {
        return ImageInfoArray;
    }

    public void setImageInfoArray(List<ImageInfo> imageInfoArray) {
        ImageInfoArray = imageInfoArray;
    }

    /**
     * ImageInfo is a non-static inner class, so creating one in code needs an enclosing
     * ImageMessageInfoBean instance.
     */
    public class ImageInfo{
        @SerializedName("Type")
        String Type;
        /**
         * Size, Width and Height are kept as Strings exactly as they appear in the JSON, so any
         * arithmetic needs parsing first.
         */
        @SerializedName("Size")
        String Size;
        @SerializedName("Width")
        String Width;
        @SerializedName("Height")
        String Height;
        @SerializedName("URL")
        String URL;

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public String getSize() {
            return Size;
        }

        public void setSize(String size) {
            Size = size;
        }

        public String getWidth() {
            return Width;
        }

        public void setWidth(String width) {
            Width = width;
        }

        public String getHeight() {
            return Height;
        }

        public void setHeight(String height) {
            Height = height;
        }

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }
    }
}
