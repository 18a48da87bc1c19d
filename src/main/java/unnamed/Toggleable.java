/*
 * A two-step readiness contract: call prepare, then check isReady.
 */
package unnamed;

public interface Toggleable {

    /**
     * 启动准备工作
     */
    void prepare();

    /**
     * 是否准备就绪
     *
     * @return
     */
    boolean isReady();

}
