/*
 * One-method callback whose then may throw any Exception, which the code that invokes it has to
 * handle.
 */
package unnamed;

/**
 * The step that runs after a {@link Task} has finished: it receives the finished task (its result
 * or error) and returns the value of the next step.
 */
public interface Continuation<T, R> {

    R then(Task<T> task) throws Exception;
}
