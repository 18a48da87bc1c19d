/*
 * Holds one fixed object as a request's tag so a later cancel can find that request.
 */
package unnamed;

/**
 * The tag attached to a face-verification request, under which HttpClient.cancel finds it.
 */
public class RequestTag {

    private final Object tag;

    public RequestTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
