// Stand-in (plain) for the WeBank SDK's WeJsonException: JSON that could not be read or written.
package com.webank.mbank.wejson;

public class WeJsonException extends Exception {

    public WeJsonException(String message) {
        super(message);
    }

    public WeJsonException(Throwable cause) {
        super(cause);
    }
}
