/*
 * Stand-in for the Alipay payment service (no Alipay app or payment host here). Answers payV2 at
 * once with {resultStatus "6001" (cancelled by the user), result "", memo "cancelled"}: never
 * paid. Only a test may set handler to answer otherwise (e.g. "9000" after notifying the server
 * replacement as the provider would).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Runs an Alipay payment.
 */
public class PayTask {

    /** Answer for a test: order info in, result map out. Null = cancelled. */
    public static Function<String, Map<String, String>> handler;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Function<String, Map<String, String>> h = handler;
        if (h != null) {
            return h.apply(orderInfo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "cancelled");
        return result;
    }
}
