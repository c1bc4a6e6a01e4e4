/*
 * Stand-in for the Baidu location service and device (no positioning here). Answers: start() and
 * restart() post one BDLocation to the registered listeners on the main looper; stop() cancels a
 * delivery not yet made. The place comes from the Java system property "mailaimai.location" =
 * "province,city,district": then locType 161 with those names (names null if the options do not
 * ask for an address); unset or not three parts = no fix, locType 167 with null names.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Location client.
 */
public class LocationClient {

    /** System property naming the place reported. */
    private static final String PLACE_PROPERTY = "mailaimai.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private Runnable pending;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        stop();
        BDLocation location = locate();
        pending = () -> {
            pending = null;
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
        };
        handler.post(pending);
    }

    public void restart() {
        start();
    }

    public void stop() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    private BDLocation locate() {
        String place = System.getProperty(PLACE_PROPERTY);
        String[] parts = place == null ? new String[0] : place.split(",", -1);
        if (parts.length != 3) {
            return new BDLocation(BDLocation.TypeServerError, null, null, null);
        }
        if (!option.isNeedAddress()) {
            return new BDLocation(BDLocation.TypeNetWorkLocation, null, null, null);
        }
        return new BDLocation(BDLocation.TypeNetWorkLocation, parts[0].trim(), parts[1].trim(), parts[2].trim());
    }
}
