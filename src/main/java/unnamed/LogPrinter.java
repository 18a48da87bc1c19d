/*
 * Declares a logging contract of twenty-two numbered entry points. Each takes a tag plus any
 * number of arbitrary arguments, and implementers decide how each is formatted and where it goes.
 */
package unnamed;

public interface LogPrinter {

    /**
     * As with any varargs method, passing no extra arguments gives an empty array, while passing a
     * lone null gives a null array.
     */
    void logPrint01(String tag, Object... args);

    void logPrint02(String tag, Object... args);

    void logPrint03(String tag, Object... args);

    void logPrint04(String tag, Object... args);

    void logPrint05(String tag, Object... args);

    void logPrint06(String tag, Object... args);

    void logPrint07(String tag, Object... args);

    void logPrint08(String tag, Object... args);

    void logPrint09(String tag, Object... args);

    void logPrint10(String tag, Object... args);

    void logPrint11(String tag, Object... args);

    void logPrint12(String tag, Object... args);

    void logPrint13(String tag, Object... args);

    void logPrint14(String tag, Object... args);

    void logPrint15(String tag, Object... args);

    void logPrint16(String tag, Object... args);

    void logPrint17(String tag, Object... args);

    void logPrint18(String tag, Object... args);

    void logPrint19(String tag, Object... args);

    void logPrint20(String tag, Object... args);

    void logPrint21(String tag, Object... args);

    void logPrint22(String tag, Object... args);
}
