/*
 * Tests the request path shared by the app's calls: `ApiHelperImp` responses delivered to a
 * `BaseObserver`, checked in three cases. A good answer reaches `onSuccess` and then `onFinish`.
 * An error result from the server is shown as a toast and skips `onFinish`. An unreachable server
 * is reported as a connection failure. `townId` subscribes once and records each callback, in
 * order, in `calls`, keeping the bean or the error for the assertions.
 */
package com.tl.mailaimai.net;

import com.tl.mailaimai.AppTestBase;
import com.tl.mailaimai.bean.TownIdBean;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.net.exception.ExceptionHandle;
import com.tl.mailaimai.rx.BaseObserver;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The transport every job rests on: ApiHelperImp through BaseObserver against the server replacement. */
public class TransportTest extends AppTestBase {

    /**
     * The callback names are appended in the order they run. After a failure the trailing space
     * shows `onFinish` never ran.
     */
    private final StringBuilder calls = new StringBuilder();
    private TownIdBean bean;
    private ApiException error;

    private void townId(String province, String city, String town) {
        new ApiHelperImp().getTownId(province, city, town).subscribe(new BaseObserver<TownIdBean>() {
            @Override
            public void onSuccess(TownIdBean b) {
                bean = b;
                calls.append("success ");
            }

            @Override
            public void onFailed(ApiException e) {
                error = e;
                calls.append("failed ");
            }

            @Override
            public void onFinish() {
                calls.append("finish");
            }
        });
        // The subscription's callbacks have run once this returns, so the caller can assert right
        // away.
        idle();
    }

    @Test
    public void successReachesOnSuccessThenOnFinish() {
        townId("广东省", "深圳市", "南山区");
        assertEquals("success finish", calls.toString());
        assertEquals("440305", bean.getTownId());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverErrorResultIsToastedAndSkipsOnFinish() {
        // An unknown province makes the server answer with an error result, which carries a
        // non-zero code and is shown as a toast.
        townId("火星省", "无名市", "无名区");
        assertEquals("failed ", calls.toString());
        assertTrue(error.getCode() != 0);
        assertEquals(error.getMessage(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerIsAConnectionFailure() throws Exception {
        int port;
        // Port 0 takes a free port. The socket closes at once, so nothing is listening there when
        // the request is made.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        String url = System.getProperty("mailaimai.baseUrl");
        System.setProperty("mailaimai.baseUrl", "http://127.0.0.1:" + port + "/");
        try {
            townId("广东省", "深圳市", "南山区");
        } finally {
            // The base URL is put back even if the call throws, so later tests reach the server
            // again.
            System.setProperty("mailaimai.baseUrl", url);
        }
        assertEquals("failed ", calls.toString());
        assertEquals(ExceptionHandle.ERROR.NETWORD_ERROR, error.getCode());
        assertEquals("连接失败", ShadowToast.getTextOfLatestToast());
    }
}
