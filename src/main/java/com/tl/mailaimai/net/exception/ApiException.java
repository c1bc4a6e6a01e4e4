package com.tl.mailaimai.net.exception;

/**
 * What every request observer receives on failure: the original throwable as cause, a code (an
 * ExceptionHandle.ERROR constant or the server's result code) and a message. getMessage() returns
 * the message ExceptionHandle set, else the description of the cause (the HTTP case).
 */
public class ApiException extends Exception {

    private final int code;
    private String message;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message != null ? message : super.getMessage();
    }
}
