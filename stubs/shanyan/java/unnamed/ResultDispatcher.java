package unnamed;

/**
 * Stand-in (plain) for the one-key login SDK's result dispatcher. The app registers no SDK
 * listener (it uses OneKeyAuthManager), so results are logged only.
 */
public class ResultDispatcher {

    private static final ResultDispatcher instance = new ResultDispatcher();

    public static ResultDispatcher getInstance() {
        return instance;
    }

    public void dispatch(int code, String operator, String result, String operatorType, long time, long timeStart, long timeRequest) {
        LogUtil.info("ResultDispatcher", "dispatch", code, operator);
    }

    public void dispatchError(int code, String operator, String message, int step, String innerCode, String innerDesc,
                              long time, long timeStart, long timeRequest) {
        LogUtil.error("ResultDispatcher", "dispatchError", code, message);
    }
}
