package com.alterel.sdk.cmtalker.exception;

/**
 * Stand-in for the cloud-rules SDK (not to be had): a failed call, with its code. 20001 the
 * connection timed out, 20005 the answer timed out, 20002 any other failure of the query, 20003 a
 * model lacks a value or holds one of the wrong kind.
 */
public class BaseException extends Exception {
    public static final int CONNECT_TIMEOUT = 20001;
    public static final int QUERY_FAILED = 20002;
    public static final int BAD_MODEL = 20003;
    public static final int READ_TIMEOUT = 20005;

    private final int ret;

    public BaseException(int ret, String message) {
        super(message);
        this.ret = ret;
    }

    public int getExceptionRet() {
        return ret;
    }
}
