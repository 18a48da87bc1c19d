// Replacement for the Tencent JCE/TAF serialisation exception (thrown by the app's own JCE streams).
package com.qq.taf.jce;

public class JceDecodeException extends RuntimeException {
    public JceDecodeException(String s) {
        super(s);
    }
}
