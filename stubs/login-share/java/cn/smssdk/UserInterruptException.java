// Stand-in (plain) for SMSSDK's UserInterruptException: the request was stopped by the user.
package cn.smssdk;

public class UserInterruptException extends Exception {

    public UserInterruptException() {
        super();
    }
}
