/*
 * Lets the user pick a province, city and town from a three-level address tree, or take the
 * district from a one-shot Baidu location fix, then saves the choice to shared preferences and
 * posts a LocationChangeEvent. The tree comes from the "spAddress" cache as JSON or, when that is
 * empty or unreadable, from the server, which then refills the cache. mCurrentLevel decides which
 * list showAddress builds into mList. The three selected beans form a chain in which picking a
 * higher level clears the lower ones. Once permissions are granted, a fix flows through
 * MyLocationListener to getTownId, which sets mTownIdBean and isLocation; only after that does a
 * tap on tv_town save the fix and close.
 */
package com.tl.mailaimai.ui.common;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.SelectLocationAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.AddressListBean;
import com.tl.mailaimai.bean.CityBean;
import com.tl.mailaimai.bean.ProvinceBean;
import com.tl.mailaimai.bean.SelectLocationBean;
import com.tl.mailaimai.bean.TownBean;
import com.tl.mailaimai.bean.TownIdBean;
import com.tl.mailaimai.event.LocationChangeEvent;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.rx.PermissionObserver;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.GsonUtils;
import com.tl.mailaimai.utils.SPStaticUtils;
import com.tl.mailaimai.utils.SPUtils;
import com.tl.mailaimai.utils.ToastUtils;
import com.tl.mailaimai.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Also serves as the adapter's item-click listener, so row taps arrive in onItemClick with a
 * position into the list shown at mCurrentLevel.
 */
public class LocationActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    private static final String TAG = "LocationActivity";
    /**
     * Assigned by LocationActivity_ViewBinding; they must be bound by the time super.onCreate
     * returns, because initView reads them right after it.
     */
    RadioButton rBtnProvince;
    RadioButton rBtnCity;
    RadioButton rBtnTown;
    RecyclerView recyclerView;
    ImageView ivFinish;
    TextView tvOk;
    TextView tvLocation;
    TextView tvTown;

    /**
     * Tab levels used by mCurrentLevel, showAddress and onItemClick; each one picks which source
     * list the rows mirror.
     */
    public static final int LEVEL_PROVINCE = 0;
    public static final int LEVEL_CITY = 1;
    public static final int LEVEL_TOWN = 2;

    /**
     * Full province, city and town tree; null until the cache or the server has supplied it.
     */
    private AddressListBean mAddressListBean;
    /**
     * The current picks, chained top-down; null means not chosen yet, and both the back key and
     * iv_finish refuse to close while any of the three is null.
     */
    private ProvinceBean mSelectedProvince;
    private CityBean mSelectedCity;
    private TownBean mSelectedTown;
    private int mCurrentLevel;

    /**
     * Ids read from preferences in initView and used by handleAddressList to turn a saved choice
     * back into beans.
     */
    private String mProvinceId;
    private String mCityId;
    private String mTownId;
    /**
     * Rows backing mAdapter; showAddress clears and refills this same instance so the adapter
     * keeps its reference.
     */
    private List<SelectLocationBean> mList;
    private SelectLocationAdapter mAdapter;
    private LocationClient mLocationClient;
    private MyLocationListener myListener;
    private String provinceName;
    private String cityName;
    private String townName;
    /**
     * Last successful Baidu fix; saveDefaultLocation takes its province, city and district names
     * from it.
     */
    private BDLocation mBDLocation;
    /**
     * True only after the server has resolved a fix into ids; a failed fix resets it to false, so
     * tv_town then retries instead of saving.
     */
    private boolean isLocation;
    /**
     * Server ids for the fix's province, city and district, filled in getTownId.
     */
    private TownIdBean mTownIdBean;


    @Override
    protected int getLayout() {
        return R.layout.activity_location;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "选择地区";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default starting tab; initView raises it to LEVEL_TOWN when a complete saved choice
        // exists.
        mCurrentLevel = LEVEL_PROVINCE;
        initRxPermissions();
        initView();
        // Must run after initView, because handleAddressList reads the saved ids and showAddress
        // writes to mList and mAdapter, all set up there.
        queryAddressList();
    }

    /**
     * RxPermissions emits a single boolean that is true only when all three permissions are
     * granted; without them mLocationClient stays null, so tv_town taps have no client to restart.
     */
    private void initRxPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new PermissionObserver() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            initLocation();
                        } else {
                            ToastUtils.showShort("没有获取到定位权限");
                        }
                    }
                });
    }

    /**
     * Requests one high-accuracy fix in Baidu coordinates with address fields, which getTownId
     * needs for the province, city and district names; a later restart() asks for another fix.
     */
    private void initLocation() {
        mLocationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
        myListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myListener);    //注册监听函数

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度
        //返回百度经纬度坐标
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setScanSpan(0);//单次定位，即仅定位一次
        option.setOpenGps(true);//使用gps
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Restores a saved choice only when all six stored values are non-empty; for example, a
     * missing town id leaves the activity on the province tab with the tab buttons in their layout
     * state.
     */
    private void initView() {
        mProvinceId = SPStaticUtils.getString("provinceId");
        mCityId = SPStaticUtils.getString("cityId");
        mTownId = SPStaticUtils.getString("townId");
        provinceName = SPStaticUtils.getString("province");
        cityName = SPStaticUtils.getString("city");
        townName = SPStaticUtils.getString("town");
        if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(mProvinceId)
                && !TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(mCityId) &&
                !TextUtils.isEmpty(townName) && !TextUtils.isEmpty(mTownId)) {
            mCurrentLevel = LEVEL_TOWN;
            rBtnProvince.setText(provinceName);
            rBtnCity.setText(cityName);
            rBtnTown.setText(townName);
            rBtnCity.setVisibility(View.VISIBLE);
            rBtnTown.setVisibility(View.VISIBLE);
            rBtnTown.setChecked(true);
        }
        mList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(GlobalUtils.getVerticalItemDecoration(this));
        mAdapter = new SelectLocationAdapter(mList);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Cache first, network only when the cache yields nothing.
     */
    private void queryAddressList() {
        mAddressListBean = loadLocalAddressList();
        if (mAddressListBean != null) {
            handleAddressList();
        } else {
            getAddressListFromServer();
        }
    }

    /**
     * Returns null both for an empty stored string and for JSON that fails to parse; the failure
     * is only logged, and null sends the caller to the server.
     */
    private AddressListBean loadLocalAddressList() {
        AddressListBean addressListBean = null;
        try {
            String addressList = SPUtils.getInstance("spAddress").getString("addressList");
            if (!TextUtils.isEmpty(addressList)) {
                addressListBean = GsonUtils.fromJson(addressList, AddressListBean.class);
            }
        } catch (Exception e) {
            Log.i(TAG, "loadLocalAddressList: ", e);
        }
        return addressListBean;
    }

    /**
     * The request is tied to the activity lifecycle, runs on the io scheduler and delivers on the
     * main thread, so the callbacks can touch views directly.
     */
    private void getAddressListFromServer() {
        mApiHelper.getAddressList()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AddressListBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        startLoading();
                    }

                    @Override
                    public void onSuccess(AddressListBean addressListBean) {
                        mAddressListBean = addressListBean;
                        // Caches the tree as JSON, so later openings skip the network.
                        SPUtils.getInstance("spAddress").put("addressList", GsonUtils.toJson(addressListBean));
                        handleAddressList();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // The loading indicator is stopped on both the failure and the finish
                        // callback.
                        stopLoading();
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                    }

                });
    }

    /**
     * Resolves the saved ids to beans by linear search, taking the first match at each level. The
     * city is searched only inside the found province and the town only inside the found city, so
     * a stale id leaves that level and every level below it null. It then draws the tab chosen in
     * onCreate and initView.
     */
    private void handleAddressList() {
        if (mAddressListBean == null) return;
        for (int i = 0; i < mAddressListBean.getProvinceList().size(); i++) {
            ProvinceBean provinceBean = mAddressListBean.getProvinceList().get(i);
            if (mProvinceId.equals(provinceBean.getProvinceId())) {
                mSelectedProvince = provinceBean;
                break;
            }
        }
        if (mSelectedProvince != null) {
            for (int j = 0; j < mSelectedProvince.getCityList().size(); j++) {
                CityBean cityBean = mSelectedProvince.getCityList().get(j);
                if (mCityId.equals(cityBean.getCityId())) {
                    mSelectedCity = cityBean;
                    break;
                }
            }
        }
        if (mSelectedCity != null) {
            for (int n = 0; n < mSelectedCity.getTownList().size(); n++) {
                TownBean townBean = mSelectedCity.getTownList().get(n);
                if (mTownId.equals(townBean.getTownId())) {
                    mSelectedTown = townBean;
                    break;
                }
            }
        }
        showAddress();
    }

    /**
     * Rows are built in the same order as the source list, so indexOf on the source gives the row
     * to mark; for example, a selected city third in getCityList gives index 2, and mList.get(2)
     * is flagged. When the parent pick is null, such as the city tab before any province, the list
     * is left empty.
     */
    private void showAddress() {
        // 按当前级别填充列表，并标记已选中的项
        mList.clear();
        switch (mCurrentLevel) {
            case LEVEL_PROVINCE:
                if (mAddressListBean != null) {
                    for (int i = 0; i < mAddressListBean.getProvinceList().size(); i++) {
                        ProvinceBean provinceBean = mAddressListBean.getProvinceList().get(i);
                        SelectLocationBean bean = new SelectLocationBean();
                        bean.setAddressName(provinceBean.getProvince());
                        mList.add(bean);
                    }
                    if (mSelectedProvince != null) {
                        int position = mAddressListBean.getProvinceList().indexOf(mSelectedProvince);
                        mList.get(position).setSelected(true);
                    }
                }
                break;
            case LEVEL_CITY:
                if (mSelectedProvince != null) {
                    for (int i = 0; i < mSelectedProvince.getCityList().size(); i++) {
                        CityBean cityBean = mSelectedProvince.getCityList().get(i);
                        SelectLocationBean bean = new SelectLocationBean();
                        bean.setAddressName(cityBean.getCity());
                        mList.add(bean);
                    }
                    if (mSelectedCity != null) {
                        int position = mSelectedProvince.getCityList().indexOf(mSelectedCity);
                        mList.get(position).setSelected(true);
                    }
                }
                break;
            case LEVEL_TOWN:
                if (mSelectedCity != null) {
                    for (int i = 0; i < mSelectedCity.getTownList().size(); i++) {
                        TownBean townBean = mSelectedCity.getTownList().get(i);
                        SelectLocationBean bean = new SelectLocationBean();
                        bean.setAddressName(townBean.getTown());
                        mList.add(bean);
                    }
                    if (mSelectedTown != null) {
                        int position = mSelectedCity.getTownList().indexOf(mSelectedTown);
                        mList.get(position).setSelected(true);
                    }
                }
                break;
        }
        // Each redraw starts at the top before the adapter is told the whole data set changed.
        recyclerView.smoothScrollToPosition(0);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returning true consumes the back key and keeps the activity open while any level is
     * unpicked; once all three are picked it finishes and returns false. Other keys return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mSelectedProvince == null || mSelectedCity == null || mSelectedTown == null) {
                    ToastUtils.showShort("请选择您所在的区域");
                    isBack = true;
                } else {
                    finish();
                }
                break;
        }
        return isBack;
    }

    /**
     * Publishes the id loaded from preferences, not the current pick, and notifies subscribers
     * without writing preferences.
     */
    private void saveLocationBack() {
        GlobalFun.setTownId(mTownId);
        EventBus.getDefault().post(new LocationChangeEvent());
    }

    /**
     * Needs all three picks non-null; the tv_ok branch checks this. Names and ids are written
     * together, so the next initView finds all six values.
     */
    private void saveLocation() {
        SPStaticUtils.put("province", mSelectedProvince.getProvince());
        SPStaticUtils.put("city", mSelectedCity.getCity());
        SPStaticUtils.put("town", mSelectedTown.getTown());
        SPStaticUtils.put("provinceId", mSelectedProvince.getProvinceId());
        SPStaticUtils.put("cityId", mSelectedCity.getCityId());
        SPStaticUtils.put("townId", mSelectedTown.getTownId());
        GlobalFun.setTownId(mSelectedTown.getTownId());
        EventBus.getDefault().post(new LocationChangeEvent());
    }

    /**
     * position indexes the source list of the current level, because showAddress keeps rows
     * aligned with it. Picking a province clears the city and town, shows the city tab reading
     * "请选择", hides the town tab and moves on. Picking a city does the same one level down. Picking
     * a town stays on the town tab, so tv_ok is still needed to save.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (mCurrentLevel) {
            case LEVEL_PROVINCE:
                mSelectedProvince = mAddressListBean.getProvinceList().get(position);
                mSelectedCity = null;
                mSelectedTown = null;
                rBtnProvince.setText(mSelectedProvince.getProvince());
                rBtnCity.setText("请选择");
                rBtnCity.setVisibility(View.VISIBLE);
                rBtnCity.setChecked(true);
                rBtnTown.setVisibility(View.INVISIBLE);
                mAdapter.selectItem(position);
                mCurrentLevel = LEVEL_CITY;
                showAddress();
                break;
            case LEVEL_CITY:
                mSelectedCity = mSelectedProvince.getCityList().get(position);
                mSelectedTown = null;
                rBtnCity.setText(mSelectedCity.getCity());
                rBtnTown.setText("请选择");
                rBtnTown.setVisibility(View.VISIBLE);
                rBtnTown.setChecked(true);
                mAdapter.selectItem(position);
                mCurrentLevel = LEVEL_TOWN;
                showAddress();
                break;
            case LEVEL_TOWN:
                mSelectedTown = mSelectedCity.getTownList().get(position);
                rBtnTown.setText(mSelectedTown.getTown());
                mAdapter.selectItem(position);
                break;
        }
    }

    /**
     * Handles the clicks routed here by LocationActivity_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tab taps only switch the level and redraw; they leave the picks unchanged.
            case R.id.rbtn_province:
                mCurrentLevel = LEVEL_PROVINCE;
                showAddress();
                break;
            case R.id.rbtn_city:
                mCurrentLevel = LEVEL_CITY;
                showAddress();
                break;
            case R.id.rbtn_town:
                mCurrentLevel = LEVEL_TOWN;
                showAddress();
                break;
            // Closes without saving, and only when all three picks exist.
            case R.id.iv_finish:
                if (mSelectedProvince == null || mSelectedCity == null || mSelectedTown == null) {
                    ToastUtils.showShort("请选择您所在的区域");
                } else {
                    finish();
                }
                break;
            case R.id.tv_ok:
                if (mSelectedProvince == null || mSelectedCity == null || mSelectedTown == null) {
                } else {
                    saveLocation();
                    finish();
                }
                break;
            case R.id.tv_town:
                // Rapid repeat taps are ignored.
                if (Utils.isFastClick()) return;
                if (isLocation) {
                    //保存定位信息
                    saveDefaultLocation();
                    finish();
                } else {
                    if (mLocationClient != null) {
                        mLocationClient.restart();
                    }
                }
                break;
        }
    }

    /**
     * Ids come from the server lookup and names from the Baidu fix, with the district stored as
     * the town. It needs mTownIdBean and mBDLocation, which are both set whenever isLocation is
     * true, the condition its caller checks.
     */
    private void saveDefaultLocation() {
        SPStaticUtils.put("provinceId", mTownIdBean.getProvinceId());
        SPStaticUtils.put("cityId", mTownIdBean.getCityId());
        SPStaticUtils.put("townId", mTownIdBean.getTownId());
        SPStaticUtils.put("province", mBDLocation.getProvince());
        SPStaticUtils.put("city", mBDLocation.getCity());
        SPStaticUtils.put("town", mBDLocation.getDistrict());
        GlobalFun.setTownId(mTownIdBean.getTownId());
        EventBus.getDefault().post(new LocationChangeEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is null when permissions were refused, so stop only runs on a started client.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    /**
     * Keeps the fix and asks the server to turn its province, city and district names into ids. A
     * failed lookup leaves isLocation as it was and changes nothing on screen.
     */
    public void getTownId(BDLocation location) {
        mBDLocation = location;
        mApiHelper.getTownId(location.getProvince(), location.getCity(), location.getDistrict())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TownIdBean>() {
                    @Override
                    public void onSuccess(TownIdBean bean) {
                        mTownIdBean = bean;
                        isLocation = true;
                        saveLocationInfo(location);
                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Only shows the resolved district on tv_town; nothing is persisted until that view is tapped.
     */
    private void saveLocationInfo(BDLocation location) {
        tvTown.setText(location.getDistrict());
    }

    /**
     * Registered in initLocation; each delivered fix either marks failure or goes on to getTownId.
     */
    class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location or any result other than a GPS, network or offline fix counts as
            // failure. isLocation false makes the next tv_town tap retry instead of saving.
            if (location == null || (location.getLocType() != BDLocation.TypeGpsLocation
                    && location.getLocType() != BDLocation.TypeNetWorkLocation
                    && location.getLocType() != BDLocation.TypeOffLineLocation)) {
                // Logs the Baidu result type, or null when no location object came back.
                Log.i(TAG, "onReceiveLocation: " + (location == null ? null : location.getLocType()));
                tvTown.setText("定位失败");
                ToastUtils.showShort("定位失败！");
                isLocation = false;
            } else {
                getTownId(location);
            }
        }
    }
}
