package unnamed;

/**
 * The body of a face-verification request; requests without a body pass null.
 */
public class RequestContent {
}
