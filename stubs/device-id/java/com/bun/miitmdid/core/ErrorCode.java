// Stand-in (plain) for the MSA OAID SDK's ErrorCode: result codes of InitSdk.
package com.bun.miitmdid.core;

public class ErrorCode {
    /** The device does not support the identifier service. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
}
