/*
 * Implemented by callers of MaskManager.setCallback to follow each mask in a sequence.
 */
package unnamed;

/**
 * Told when a mask (guide overlay) appears and when it is removed.
 */
public interface MaskCallback {
    void onMaskShown(MaskHandle maskHandle);

    void onMaskRemoved(MaskHandle maskHandle);
}
