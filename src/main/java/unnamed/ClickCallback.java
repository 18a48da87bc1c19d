/*
 * Generic listener that is handed the item of type T that was clicked.
 */
package unnamed;

public interface ClickCallback<T> {

    /**
     * item点击回调
     */
    void onClick(T entity);
}
