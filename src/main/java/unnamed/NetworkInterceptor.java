package unnamed;

/**
 * An interceptor that runs on the network side of the chain (after the connection is chosen).
 */
public interface NetworkInterceptor extends HttpInterceptor {
}
