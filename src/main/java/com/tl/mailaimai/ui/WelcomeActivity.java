/*
 * Splash screen. When the user is logged in, it starts an instant-messaging login, then requests
 * phone-state, fine-location and storage permissions. If they are granted, it runs a one-shot
 * Baidu location fix. A fix that includes province, city and district is saved to SPStaticUtils
 * and sent to the server to look up area ids, which are saved too. The denied, failed-fix,
 * incomplete-address and lookup paths all end in toMainActivity, which opens MainActivity after
 * 500 ms and finishes this screen.
 */
package com.tl.mailaimai.ui;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.TownIdBean;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.rx.PermissionObserver;
import com.tl.mailaimai.ui.main.MainActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.SPStaticUtils;
import com.tl.mailaimai.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WelcomeActivity extends BaseActivity {

    private static final String TAG = "WelcomeActivity";
    /**
     * Created only in initLocation, so it stays null when permission is denied. onDestroy checks
     * for that.
     */
    private LocationClient mLocationClient = null;
    private MyLocationListener myListener;

    @Override
    protected int getLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The login is not awaited, so the permission and location flow runs alongside it.
        if (GlobalFun.isLogin()) {
            timLogin();
        }
        RxPermissions rxPermission = new RxPermissions(this);
        // With several permissions, RxPermissions' request emits a single Boolean that is true
        // only when all of them are granted.
        rxPermission
                .request(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new PermissionObserver() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Boolean aBoolean) {
                        if (aBoolean) {
                            initLocation();

                        } else {
                            ToastUtils.showShort("该程序需要使用到定位权限");
                            // Denial still moves on to the main screen, just without location
                            // data.
                            toMainActivity();
                        }
                    }
                });
    }

    /**
     * The client is built on the application context. It is configured before start, and the
     * listener is registered before the fix is requested.
     */
    private void initLocation() {
        // 初始化 LocationClient 类
        mLocationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        myListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myListener);
        //配置定位参数
        LocationClientOption locationOption = new LocationClientOption();
        //定位模式：高精度
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //返回经纬度坐标类型：百度经纬度坐标
        locationOption.setCoorType("bd09ll");
        //需要地址信息
        locationOption.setIsNeedAddress(true);
        //定位请求间隔为0，即仅定位一次
        locationOption.setScanSpan(0);
        //使用gps
        locationOption.setOpenGps(true);
        mLocationClient.setLocOption(locationOption);
        //发起定位请求
        mLocationClient.start();
    }


    class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only a null result or the server-error type counts as failure here. Every other type
            // falls through to the address check.
            if (location == null || location.getLocType() == BDLocation.TypeServerError) {
                // 定位失败时locType == 167
                Log.i(TAG, "onReceiveLocation: " + (location == null ? "null" : location.getLocType()));
                ToastUtils.showShort("定位失败！ 请手动定位");
                toMainActivity();
            } else {
                // If any part of the address is missing, nothing is saved and the server lookup is
                // skipped.
                if (location.getProvince() == null || location.getCity() == null || location.getDistrict() == null) {
                    toMainActivity();
                    return;
                }
                // The names are saved before the lookup, so they persist even if the lookup fails.
                SPStaticUtils.put("province", location.getProvince());
                SPStaticUtils.put("city", location.getCity());
                SPStaticUtils.put("town", location.getDistrict());
                getTownId(location);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates if initLocation ran.
        if (mLocationClient != null) mLocationClient.stop();
    }
    /**
     * On error code 6208 it immediately calls itself again, with no delay or count. Any other
     * error code is only logged.
     */
    private void timLogin() {
        TIMManager.getInstance().login(
                GlobalFun.getUserId(),
                GlobalFun.getRcToken(),
                new TIMCallBack() {
                    @Override
                    public void onError(int code, String errmsg) {
                        Log.e(TAG, "login failed. code: " + code + " errmsg: " + errmsg);
                        if (code == 6208) {
                            timLogin();
                        }
                    }

                    @Override
                    public void onSuccess() {
                        Log.e(TAG, "login success");
                    }
                });
    }

    public void getTownId(BDLocation location) {
        // bindToLifecycle ties the request to this activity's lifecycle. The call runs on the io
        // scheduler, and results come back on the main thread before they touch preferences or
        // start an activity.
        mApiHelper.getTownId(location.getProvince(), location.getCity(), location.getDistrict())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TownIdBean>() {
                    @Override
                    public void onSuccess(TownIdBean bean) {
                        saveLocationInfo(bean);
                        toMainActivity();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // BaseObserver has already toasted the error, and the app continues
                        // without area ids.
                        toMainActivity();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * All three ids go to preferences, and the town id is also handed to GlobalFun.
     */
    private void saveLocationInfo(TownIdBean bean) {
        SPStaticUtils.put("provinceId", bean.getProvinceId());
        SPStaticUtils.put("cityId", bean.getCityId());
        SPStaticUtils.put("townId", bean.getTownId());
        GlobalFun.setTownId(bean.getTownId());
    }

    private void toMainActivity() {
        // Posting through a main-looper Handler lets callers use this from any thread. The 500 ms
        // delay keeps the splash visible before MainActivity starts and this screen finishes.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            ActivityUtils.startActivity(MainActivity.class);
            finish();
        }, 500);
    }
}
