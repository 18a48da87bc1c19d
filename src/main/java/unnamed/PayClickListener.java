/*
 * A single three-argument callback, whose two Object values the receiver must cast to the types
 * its caller passed.
 */
package unnamed;

/**
 * A callback carrying a code or position and two values, e.g. a setting row's 0/1 with its key
 * and completion callback, or a face check's result with its order number.
 */
public interface PayClickListener {

    void onClick(int position, Object value, Object extra);
}
