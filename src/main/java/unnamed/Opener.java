/*
 * Contract for opening a Target; the call returns another Opener.
 */
package unnamed;

public interface Opener {
   Opener open(Target target);
}
