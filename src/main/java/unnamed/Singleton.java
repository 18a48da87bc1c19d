/*
 * Creates the one instance lazily on the first getInstance call, taking the class lock only while
 * it is still null.
 */
package unnamed;

public class Singleton {
    private static Singleton instance;
    private Singleton(){}

    public static Singleton getInstance(){
        if (instance == null) {
            //保证异步处理安全操作
            synchronized (Singleton.class){
                if (instance == null) {
                    instance = new Singleton();
                }
            }
        }
        return instance;
    }
}
