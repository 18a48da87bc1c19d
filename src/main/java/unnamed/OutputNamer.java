package unnamed;

/**
 * Builds an output name from the given config.
 */
public interface OutputNamer {
    String generateName(RecordConfig recordConfig);

    /** The recorder asks under this name; same as generateName. */
    default String resolveName(RecordConfig recordConfig) {
        return generateName(recordConfig);
    }
}
