/*
 * Plain mutable holder with no checks in any setter, so each field stays null, zero or false until
 * it is set. The queue that reads it gets whatever was set, including a zero or negative count.
 */
package unnamed;

import android.graphics.Bitmap;

import com.mm.michat.animal.giftanimal.TIMGiftType;

/**
 * One full-screen gift animation waiting in GiftAnimManager's queue: which animation (giftType),
 * the gift's picture, who sent it, the gift's name and count, and whether it was sent by this
 * user (local).
 */
public class GiftAnimBean {
    private TIMGiftType giftType;
    /**
     * Only the reference is stored; this class neither copies nor recycles the bitmap, so whoever
     * set it still owns it.
     */
    private Bitmap bitmap;
    private String userId;
    private String giftName;
    /**
     * Primitive, so it is never null; it starts at 0 and has no range check.
     */
    private int count;
    /**
     * Defaults to false, so a bean is treated as sent by someone else until setLocal(true) is
     * called.
     */
    private boolean local;

    public TIMGiftType getGiftType() {
        return giftType;
    }

    public void setGiftType(TIMGiftType giftType) {
        this.giftType = giftType;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }
}
