/*
 * Turns any Throwable from a network call into an ApiException that carries an integer code from
 * the nested ERROR table and, in most branches, a short Chinese message meant for the user. The
 * instanceof checks run in a fixed order, and the first one that matches wins. A ServerException
 * keeps its own result code and note instead of taking a table code. BaseObserver calls this both
 * for stream errors and for responses whose success flag is false.
 */
package com.tl.mailaimai.net.exception;

import android.os.NetworkOnMainThreadException;
import android.util.Log;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandle {
    /**
     * Only the unknown and main-thread branches log the throwable, at debug level. The
     * HttpException branch sets code 1004 but no message, so callers see whatever message
     * ApiException has by default.
     */
    public static ApiException handleException(Throwable e) {
        ApiException ex;
        if (e instanceof HttpException) {
            ex = new ApiException(e, ERROR.HTTP_ERROR);
        } else if (e instanceof ServerException) {
            ServerException resultException = (ServerException) e;
            // The server's result code and note pass through unchanged, so this branch can hand
            // callers codes outside the 1000–1006 range.
            ex = new ApiException(e, resultException.getResult());
            ex.setMessage(resultException.getResultNote());
        } else if (e instanceof JsonParseException
                || e instanceof JSONException) {
            ex = new ApiException(e, ERROR.PARSE_ERROR);
            ex.setMessage("解析错误");
        } else if (e instanceof ConnectException) {
            ex = new ApiException(e, ERROR.NETWORD_ERROR);
            ex.setMessage("连接失败");
        } else if (e instanceof SSLHandshakeException) {
            ex = new ApiException(e, ERROR.SSL_ERROR);
            ex.setMessage("证书验证失败");
        } else if (e instanceof SocketTimeoutException) {
            ex = new ApiException(e, ERROR.NETWORD_ERROR);
            ex.setMessage("网络连接超时");
        } else if (e instanceof UnknownHostException) {
            ex = new ApiException(e, ERROR.NETWORD_ERROR);
            ex.setMessage("网络未连接");
        } else if (e instanceof NetworkOnMainThreadException) {
            ex = new ApiException(e, ERROR.THREAD_ERROR);
            Log.d("ExceptionHandle", "handleException: ", e);
            ex.setMessage("未知错误");
        } else {
            ex = new ApiException(e, ERROR.UNKNOWN);
            Log.d("ExceptionHandle", "handleException: ", e);
            ex.setMessage("未知错误");
        }
        return ex;
    }

    /**
     * Codes run from 1000 to 1006. handleException assigns every one of them except SERVER_ERROR.
     */
    public static class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 服务器错误
         */
        public static final int SERVER_ERROR = 1001;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1002;
        /**
         * 网络错误
         */
        public static final int NETWORD_ERROR = 1003;
        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1004;

        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;
        /**
         * Used for NetworkOnMainThreadException, which Android throws when network I/O runs on the
         * main thread.
         */
        public static final int THREAD_ERROR = 1006;
    }
}
