/*
 * Declares how a url maps to the file name of its cached copy, one call per url.
 */
package unnamed;

/**
 * Turns a url into the file name its cached copy is stored under.
 */
public interface FileNameGenerator {
    String generate(String url);
}
