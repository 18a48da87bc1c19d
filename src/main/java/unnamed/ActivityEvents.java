/*
 * Carries one open/closed flag, fixed at construction, and nests two plain gift value holders. The
 * first is read through getters only. The second has a setter for each field and an optional
 * animation type.
 */
package unnamed;

import android.graphics.Bitmap;

public class ActivityEvents {

    /**
     * Package-private, so classes in this package can change it even though there is no setter.
     */
    boolean open;

    public ActivityEvents(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Has getters only, so outside this package the values never change after construction; count
     * is kept as a String, not a number.
     */
    public static class GiftEvent {
        String className;
        String count;
        Bitmap bitmap;
        int index;

        public GiftEvent(String className, String count, Bitmap bitmap, int index) {
            this.className = className;
            this.count = count;
            this.bitmap = bitmap;
            this.index = index;
        }

        public String getClassName() {
            return className;
        }

        public String getCount() {
            return count;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * Every field here can be replaced through its setter after construction, unlike GiftEvent.
     */
    public static class GiftEvent2 {
        String desc;
        String svg_url;
        String userid;
        String anim_type;

        /**
         * This three-argument form leaves anim_type null until setAnim_type is called, so readers
         * of getAnim_type must allow for null.
         */
        public GiftEvent2(String desc, String svg_url, String userid) {
            this.desc = desc;
            this.svg_url = svg_url;
            this.userid = userid;
        }

        public GiftEvent2(String desc, String svg_url, String userid, String anim_type) {
            this.desc = desc;
            this.svg_url = svg_url;
            this.userid = userid;
            this.anim_type = anim_type;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getSvg_url() {
            return svg_url;
        }

        public void setSvg_url(String svg_url) {
            this.svg_url = svg_url;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getAnim_type() {
            return anim_type;
        }

        public void setAnim_type(String anim_type) {
            this.anim_type = anim_type;
        }
    }
}
