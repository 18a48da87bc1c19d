/*
 * Empty marker interface shared as a supertype by some callbacks.
 */
package unnamed;

public interface CallbackBase {

}
