package unnamed;

/**
 * Builds an output name from the given config.
 */
public interface OutputNamer {
    String generateName(RecordConfig recordConfig);
}
