package com.tl.mailaimai.net.exception;

/**
 * A response whose bean reports failure: the bean's result code and result note.
 */
public class ServerException extends RuntimeException {

    private final int result;
    private final String resultNote;

    public ServerException(int result, String resultNote) {
        super(resultNote);
        this.result = result;
        this.resultNote = resultNote;
    }

    public int getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }
}
