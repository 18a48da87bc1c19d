/*
 * Builder step that takes a result listener and returns a builder.
 */
package unnamed;

public interface PhotoOptionsBuilder {
    PhotoOptionsBuilder build(ResultListener listener);
}
