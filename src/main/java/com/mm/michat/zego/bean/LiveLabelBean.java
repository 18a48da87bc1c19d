/*
 * Labels form a tree of one type: LiveLabelBean holds a DataBean, and that DataBean's img and
 * img_text lists hold more DataBean entries, one per label. Everything implements Serializable so
 * a bean can go into an Intent or Bundle. The lists are plain List fields, so the list objects put
 * in them must be serializable too, or writing the bean fails with NotSerializableException.
 */
package com.mm.michat.zego.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The live room's labels (直播标签): data holds the text labels (img_text) and the image labels
 * (img) the anchor can place on the screen. Passed between screens as a Serializable.
 */
public class LiveLabelBean implements Serializable {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One label, or the label lists when it is the data of a LiveLabelBean. widthRatio and
     * heightRatio place the label as fractions of the video area; isShow "1" shows it.
     */
    public static class DataBean implements Serializable {
        /**
         * Fields are public as well as behind getters, so both ways of access read the same value.
         */
        public String type;
        public String image;
        public String text;
        public String color;
        public String isShow;
        /**
         * Both ratios are floats that stay 0f when the data leaves them out.
         */
        public float widthRatio;
        public float heightRatio;
        /**
         * The two lists have getters only; code that builds a DataBean sets them through the
         * public fields. Each is null when the data has no such list.
         */
        public List<DataBean> img;
        public List<DataBean> img_text;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getIsShow() {
            return isShow;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        public float getWidthRatio() {
            return widthRatio;
        }

        public void setWidthRatio(float widthRatio) {
            this.widthRatio = widthRatio;
        }

        public float getHeightRatio() {
            return heightRatio;
        }

        public void setHeightRatio(float heightRatio) {
            this.heightRatio = heightRatio;
        }

        public List<DataBean> getImg() {
            return img;
        }

        public List<DataBean> getImg_text() {
            return img_text;
        }
    }
}
