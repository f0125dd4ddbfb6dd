package com.lanrevan.base.exception;

/**
 * An error of the carrier SDK: a result code (ResultCodes) with its message.
 */
public class ApiException extends Exception {
    private static final long serialVersionUID = 1L;
    private final int errorCode;

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
