/*
 * Empty class with no fields or methods, so it holds no state.
 */
package unnamed;

public class Placeholder3 {
}
