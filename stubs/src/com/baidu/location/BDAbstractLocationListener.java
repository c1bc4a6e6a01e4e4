/*
 * Stand-in for the Baidu location service (result listener): receives what LocationClient
 * reports, on the main looper.
 */
package com.baidu.location;

/**
 * Receives location results.
 */
public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
