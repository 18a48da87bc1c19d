package unnamed;

/**
 * {@link OnTabSelectListener} under another name.
 */
public interface TabSelectListener extends OnTabSelectListener {
}
