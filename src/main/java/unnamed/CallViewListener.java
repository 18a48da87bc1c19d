/*
 * A one-method callback; the implementing class does the actual audio route switch.
 */
package unnamed;

/**
 * Told to switch the playing audio between the earpiece (mode 1) and the speaker (any other mode).
 */
public interface CallViewListener {

    void setMode(int mode);
}
