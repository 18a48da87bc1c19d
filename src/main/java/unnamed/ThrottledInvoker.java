/*
 * Keeps one shared ThrottledInvoker; getInstance takes the lock only while the field is null.
 */
package unnamed;

/**
 * @function 双检锁法  线程安全
 *
 * */

public class ThrottledInvoker {

    private static ThrottledInvoker instance= new ThrottledInvoker();

    private ThrottledInvoker() {

    }

    public static ThrottledInvoker getInstance() {
        if (instance==null){
            synchronized (ThrottledInvoker.class){
                if (instance==null){
                    instance = new ThrottledInvoker();
                }
            }
        }
        return instance;
    }


    /**
     * Prints the name with a start marker, sleeps 300 ms and prints it with an end marker. Because
     * the method is synchronized, two threads calling together print their start lines about 300
     * ms apart.
     */
    public synchronized void callWithDelay(String name){
        System.out.println(name+"开始调用");

        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        System.out.println(name+"结束调用");
    }



}
