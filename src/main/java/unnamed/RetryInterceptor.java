package unnamed;

import java.io.IOException;

/**
 * Retry interceptor
 */
public class RetryInterceptor implements NetworkInterceptor {

    private RetryPredicate predicate;

    /**
     * Only a default for the field; the constructor always overwrites it, and zero or a negative
     * value means no retries.
     */
    private int maxRetries = 3; //Maximum number of retries, 3 by default

    /**
     * Whether the request fails and should be retried
     */
    public static final RetryPredicate DEFAULT_PREDICATE = new RetryPredicate() {
        @Override
        public boolean shouldRetry(HttpRequest request, HttpResponse oldResponse, int retryAttempt) {
            // Every unsuccessful response qualifies, whatever the attempt number.
            return !oldResponse.isSuccessful();//Retry as long as the response is not successful
        }
    };

    public RetryInterceptor(int maxRetries, RetryPredicate predicate) {
        this.maxRetries = maxRetries;
        this.predicate = predicate;
    }

    @Override
    public HttpResponse intercept(Chain chain) throws IOException {
        HttpRequest request = chain.request();
        HttpResponse response = chain.proceed(request);
        int retryCount = 0;
        // The predicate is checked before the count, so it runs once more even after maxRetries is
        // reached; at most maxRetries extra calls follow the first.
        while (canRetry(request, response, retryCount) && retryCount < maxRetries) {
            response = chain.proceed(request);
            retryCount++;
        }
        return response;
    }

    /**
     * Can try it again
     */
    private boolean canRetry(HttpRequest request, HttpResponse oldResponse, int retryCount) {
        // A null predicate, from either the constructor or the setter, falls back to the default
        // rule.
        RetryPredicate retryPredicate = predicate != null ? predicate : DEFAULT_PREDICATE;
        return retryPredicate.shouldRetry(request, oldResponse, retryCount);
    }


    /**
     * Set the number of retries
     */
    public RetryInterceptor setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    /**
     * Set retry conditions
     */
    public RetryInterceptor setPredicate(RetryPredicate predicate) {
        this.predicate = predicate;
        return this;
    }

    /**
     * Decides whether a request should be retried
     */
    public interface RetryPredicate {
        boolean shouldRetry(HttpRequest request, HttpResponse oldResponse, int retryCount);
    }
}
