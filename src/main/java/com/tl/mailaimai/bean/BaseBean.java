package com.tl.mailaimai.bean;

/**
 * Envelope shared by every server reply: result 0 means success, any other code comes with a
 * message in resultNote.
 */
public class BaseBean {
    private int result;
    private String resultNote;

    public int getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    /**
     * Success is judged by the result code alone.
     */
    public boolean isSuccess() {
        return result == 0;
    }
}
