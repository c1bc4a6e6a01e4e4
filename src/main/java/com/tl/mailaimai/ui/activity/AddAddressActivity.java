/*
 * Collects a recipient name, phone, region (province, city, town) and detailed address, then
 * creates a new address or modifies the one passed in the "addrBean" extra. The region is picked
 * in the inner SelAddrPopupWindow, which shares the activity's m*Name and m*Id fields. It reads
 * them to preselect a region when editing, writes them back as the user drills down, and puts the
 * combined text into tvSelectAddress. The region tree comes from the "spAddress" SharedPreferences
 * cache or, if that is missing, from the server, after which it is cached. Submitting needs all
 * four inputs; success returns RESULT_OK and finishes.
 */
package com.tl.mailaimai.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.SelectLocationAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.AddressListBean;
import com.tl.mailaimai.bean.BaseBean;
import com.tl.mailaimai.bean.CityBean;
import com.tl.mailaimai.bean.MyAddrListBean;
import com.tl.mailaimai.bean.ProvinceBean;
import com.tl.mailaimai.bean.SelectLocationBean;
import com.tl.mailaimai.bean.TownBean;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.GsonUtils;
import com.tl.mailaimai.utils.SPUtils;
import com.tl.mailaimai.utils.ScreenUtils;
import com.tl.mailaimai.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * des:新建地址
 */
public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_select_address)
    TextView tvSelectAddress;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;

    /**
     * Non-null only when an address came in through the extras; its presence makes submit call
     * updateAddr instead of createAddr.
     */
    private MyAddrListBean.AddrListBean mAddrBean;

    /**
     * The region name and id fields are shared with the popup. onCreate seeds them from mAddrBean,
     * and popup item taps overwrite them. Of the six, only mTownId is sent to the server.
     */
    private String mProvinceName;
    private String mCityName;
    private String mTownName;
    private String mProvinceId;
    private String mCityId;
    private String mTownId;

    private String mAddrName;
    private String mAddrPhone;

    private String mDetailAddr;
    private boolean isDefault;
    @BindView(R.id.iv_select_address)
    ImageView ivSelectAddress;
    @BindView(R.id.rl_address)
    LinearLayout rlAddress;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_address;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "新建地址";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Extras without the "addrBean" key leave mAddrBean null, which puts the screen in create
        // mode.
        if (bundle != null && bundle.containsKey("addrBean")) {
            mAddrBean = (MyAddrListBean.AddrListBean) bundle.getSerializable("addrBean");
        }

        if (mAddrBean != null) {
            mProvinceName = mAddrBean.getProvince();
            mCityName = mAddrBean.getCity();
            mTownName = mAddrBean.getTown();
            mProvinceId = mAddrBean.getProvinceId();
            mCityId = mAddrBean.getCityId();
            mTownId = mAddrBean.getTownId();

            etName.setText(mAddrBean.getAddrName());
            etPhone.setText(mAddrBean.getAddrPhone());
            // The region label is filled only when all three names are non-empty, joined with no
            // separator, e.g. "A" + "B" + "C" gives "ABC".
            if (!TextUtils.isEmpty(mAddrBean.getProvince()) && !TextUtils.isEmpty(mAddrBean.getCity()) && !TextUtils.isEmpty(mAddrBean.getTown())) {
                tvSelectAddress.setText(mAddrBean.getProvince() + mAddrBean.getCity() + mAddrBean.getTown());
            }
            if (!TextUtils.isEmpty(mAddrBean.getDetailedAddr())) {
                etAddress.setText(mAddrBean.getDetailedAddr());
            }
        }
    }

    @OnClick({R.id.iv_select_address, R.id.tv_select_address, R.id.tv_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // There is no break here, so the icon falls through to the label case and both open
            // the picker.
            case R.id.iv_select_address:

            case R.id.tv_select_address:
                // 弹出收货地址
                SelAddrPopupWindow selAddrPopupWindow = new SelAddrPopupWindow(this);
                // Shown at the bottom of the screen; tvAddAddress only supplies the window the
                // popup attaches to.
                selAddrPopupWindow.showAtLocation(tvAddAddress, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_add_address:

                mAddrName = etName.getText().toString();
                mAddrPhone = etPhone.getText().toString();

                mDetailAddr = etAddress.getText().toString();

                isDefault = true;

                // The checks run in order, and the first failure shows its toast and stops the
                // submit. The region check looks only at mTownId, which is set only by a town tap
                // or by the edited address.
                if (TextUtils.isEmpty(mAddrName)) {
                    ToastUtils.showShort("请填写收货人姓名");
                    return;
                }
                if (TextUtils.isEmpty(mAddrPhone)) {
                    ToastUtils.showShort("请填写收货人电话");
                    return;
                }
                if (TextUtils.isEmpty(mTownId)) {
                    ToastUtils.showShort("请选择所在地区");
                    return;
                }
                if (TextUtils.isEmpty(mDetailAddr)) {
                    ToastUtils.showShort("请填写详细地址");
                    return;
                }
                // 新建地址
                if (mAddrBean == null) {
                    // Creation is throttled so that two quick taps do not send two create
                    // requests.
                    if (!isFastClick()) {
                        createAddr();
                    }
                    // 修改地址
                } else {
                    updateAddr();
                }
                break;
        }
    }

    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 1000;  // 两次点击间隔不能少于1000ms

    /**
     * Returns true when this call comes within 1000 ms of the previous call. The timestamp is
     * updated on every call, including rejected ones. Example: calls at t, t+400 and t+1300 return
     * false, true, true, because the gaps are 400 and 900 ms. The field is static, so the timing
     * is shared by every instance of the activity.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }


    private void updateAddr() {
        // The request is tied to the activity lifecycle, runs on the io scheduler and delivers
        // results on the main thread, so onSuccess can touch views and finish.
        mApiHelper.modifyAddr(GlobalFun.getUserId(), mAddrBean.getAddrId(),
                mAddrName, mAddrPhone, mTownId, mDetailAddr)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // 修改地址成功
                        ToastUtils.showShort("修改地址成功");
                        // The empty RESULT_OK intent only tells the caller that the list changed.
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 新增用户地址
     */
    private void createAddr() {
        // Sends only the town id as the region, the same as the update request.
        mApiHelper.addAddr(GlobalFun.getUserId(), mAddrName, mAddrPhone, mTownId, mDetailAddr)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onSuccess(BaseBean addrListBean) {
                        // 新增收货地址成功
                        ToastUtils.showShort("新建地址成功");
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window. The popup sets it to 0.5 when built, and
        // PpwDismissListener restores it to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    /**
     * Runs on every dismissal, whether from an outside touch, the top-area touch handler or a town
     * selection, so the window never stays dimmed.
     */
    class PpwDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // 弹窗消失的时候，恢复成一透明度
            backgroundAlpha(1f);
        }
    }

    /**
     * A three-level drill-down picker. mCurrentLevel decides both which list showAddress renders
     * and which tree node an item tap selects.
     */
    class SelAddrPopupWindow extends PopupWindow implements BaseQuickAdapter.OnItemClickListener {

        public static final int LEVEL_PROVINCE = 0;
        public static final int LEVEL_CITY = 1;
        public static final int LEVEL_TOWN = 2;

        /**
         * Starts at the province level unless the constructor finds a full preselected region.
         */
        private int mCurrentLevel = LEVEL_PROVINCE;

        RadioButton rBtnProvince;

        RadioButton rBtnCity;

        RadioButton rBtnTown;

        RecyclerView recyclerView;

        /**
         * The adapter's backing list. showAddress clears and refills this same instance, because
         * the adapter holds the reference and replacing the list would leave it showing stale
         * data.
         */
        private List<SelectLocationBean> mList;
        private SelectLocationAdapter mAdapter;
        /**
         * Root of the province, city and town tree. It is null until the cache or server load
         * finishes, and province-level taps read from it.
         */
        private AddressListBean mAddressListBean;
        private CityBean mSelectedCity;
        private ProvinceBean mSelectedProvince;
        private TownBean mSelectedTown;

        public SelAddrPopupWindow(Context context) {
            super(context);
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.ppw_select_address, null);
            // Fills rBtn* and recyclerView through the binding class; this must happen before any
            // of them are used below.
            ButterKnife.bind(this, view);

            // Only when all six name and id values are present does the picker open on the town
            // tab with all three tabs labelled. Otherwise the XML defaults for the tabs remain.
            if (!TextUtils.isEmpty(mProvinceName) && !TextUtils.isEmpty(mProvinceId) && !TextUtils.isEmpty(mCityName)
                    && !TextUtils.isEmpty(mCityId) && !TextUtils.isEmpty(mTownName) && !TextUtils.isEmpty(mTownId)) {
                mCurrentLevel = LEVEL_TOWN;
                rBtnProvince.setText(mProvinceName);
                rBtnCity.setText(mCityName);
                rBtnTown.setText(mTownName);
                rBtnCity.setVisibility(View.VISIBLE);
                rBtnTown.setVisibility(View.VISIBLE);
                rBtnTown.setChecked(true);
            }

            mList = new ArrayList<>();
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(GlobalUtils.getVerticalItemDecoration(context));
            // The adapter is created before queryAddressList, so a synchronous cache hit can
            // render into it at once.
            mAdapter = new SelectLocationAdapter(mList);
            mAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(mAdapter);
            setPopupWindow(view);

            // Called last because handleAddressList ends in showAddress, which needs mAdapter and
            // recyclerView ready.
            queryAddressList();
        }

        private void setPopupWindow(final View view) {
            this.setContentView(view);// 设置View
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗口的宽
            // The popup is half the screen height; the touch handler treats the area above the
            // content as outside.
            this.setHeight(ScreenUtils.getScreenHeight()/2);// 设置弹出窗口的高
            this.setInputMethodMode(INPUT_METHOD_NEEDED);
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            this.setOutsideTouchable(true);
            this.setFocusable(true);
            this.setBackgroundDrawable(new BitmapDrawable());// 设置空背景
            // Dims the activity while the popup is shown.
            backgroundAlpha(0.5f);  //透明度
            this.setOnDismissListener(new PpwDismissListener());// 添加pop窗口关闭监听
            this.setAnimationStyle(R.style.AnimBottom);
            view.setOnTouchListener(new View.OnTouchListener() {
                // 关闭弹窗
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A release above the top of ll_select_addr dismisses the popup. Returning
                    // true consumes every touch on the root view, including presses and moves.
                    int height = view.findViewById(R.id.ll_select_addr).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }

        /**
         * Switching tabs only changes the level and re-renders. Earlier selections are kept, so
         * the list shows the chosen item marked.
         */
        public void onViewClicked(View view) {
            switch (view.getId()) {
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
            }
        }


        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            switch (mCurrentLevel) {
                case LEVEL_PROVINCE:
                    // Selecting a province clears the chosen city and town objects, labels the
                    // city tab "请选择", hides the town tab and moves to the city level. Only the
                    // activity's province name and id are written here.
                    mSelectedProvince = mAddressListBean.getProvinceList().get(position);
                    mSelectedCity = null;
                    mSelectedTown = null;
                    mProvinceName = mSelectedProvince.getProvince();
                    mProvinceId = mSelectedProvince.getProvinceId();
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
                    // Selecting a city clears the chosen town, reveals the town tab and moves to
                    // the town level.
                    mSelectedCity = mSelectedProvince.getCityList().get(position);
                    mSelectedTown = null;
                    mCityName = mSelectedCity.getCity();
                    mCityId = mSelectedCity.getCityId();
                    rBtnCity.setText(mSelectedCity.getCity());
                    rBtnTown.setText("请选择");
                    rBtnTown.setVisibility(View.VISIBLE);
                    rBtnTown.setChecked(true);
                    mAdapter.selectItem(position);
                    mCurrentLevel = LEVEL_TOWN;
                    showAddress();
                    break;
                case LEVEL_TOWN:
                    // Selecting a town completes the choice. It writes the town name and id, shows
                    // the joined label on the activity and dismisses the popup, which restores the
                    // window alpha.
                    mSelectedTown = mSelectedCity.getTownList().get(position);
                    rBtnTown.setText(mSelectedTown.getTown());
                    mAdapter.selectItem(position);
                    mTownName = mSelectedTown.getTown();
                    mTownId = mSelectedTown.getTownId();
                    tvSelectAddress.setText(mProvinceName + mCityName + mTownName);
                    dismiss();
                    break;
            }
        }

        /**
         * The cache is used first. The network is used only when the cache is empty or fails to
         * parse.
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
         * Returns null both for an empty stored string and for any parse exception, which sends
         * the caller to the server.
         */
        private AddressListBean loadLocalAddressList() {
            try {
                SPUtils spUtils = SPUtils.getInstance("spAddress");
                String address = spUtils.getString("addressList");
                if (!TextUtils.isEmpty(address)) {
                    return GsonUtils.fromJson(address, AddressListBean.class);
                }
            } catch (Exception e) {
                Log.i("SelAddrPopupWindow", "loadLocalAddressList: " + "", e);
                return null;
            }

            return null;
        }

        private void getAddressListFromServer() {

            mApiHelper.getAddressList()
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<AddressListBean>() {
                        @Override
                        public void onFailed(ApiException e) {

                        }

                        @Override
                        public void onSuccess(AddressListBean addressListBean) {
                            // The tree is stored as JSON under "addressList" in "spAddress", so
                            // later popups load it from local storage without a request.
                            mAddressListBean = addressListBean;
                            SPUtils spUtils = SPUtils.getInstance("spAddress");
                            String jsonAddress = GsonUtils.toJson(mAddressListBean);
                            spUtils.put("addressList", jsonAddress);
                            handleAddressList();

                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }

        /**
         * Turns the preselected ids into tree objects step by step: province, then city within it,
         * then town within that. Each step runs only if the previous match was found. Example: if
         * the province id matches but the city id does not, mSelectedCity stays null, and the town
         * level then shows an empty list.
         */
        private void handleAddressList() {
            if (mAddressListBean == null)
                return;

            for (int i = 0; i < mAddressListBean.getProvinceList().size(); i++) {
                ProvinceBean provinceBean = mAddressListBean.getProvinceList().get(i);
                // The empty-id check stops a new address, whose ids are null, from matching
                // anything.
                if (!TextUtils.isEmpty(mProvinceId) && mProvinceId.equals(provinceBean.getProvinceId())) {
                    mSelectedProvince = provinceBean;
                    break;
                }
            }

            if (mSelectedProvince != null) {
                // init selected city
                for (int j = 0; j < mSelectedProvince.getCityList().size(); j++) {
                    CityBean cityBean = mSelectedProvince.getCityList().get(j);
                    if (!TextUtils.isEmpty(mCityId) && mCityId.equals(cityBean.getCityId())) {
                        mSelectedCity = cityBean;
                        break;
                    }
                }
            }

            if (mSelectedCity != null) {
                for (int k = 0; k < mSelectedCity.getTownList().size(); k++) {
                    TownBean townBean = mSelectedCity.getTownList().get(k);
                    if (!TextUtils.isEmpty(mTownId) && mTownId.equals(townBean.getTownId())) {
                        mSelectedTown = townBean;
                        break;
                    }
                }
            }


            showAddress();
        }


        /**
         * Rebuilds the visible rows for the current level from the tree. The chosen entry is
         * marked at the index of the selected bean in its parent list, so rows and tree share the
         * same order.
         */
        private void showAddress() {
            mList.clear();

            switch (mCurrentLevel) {
                case LEVEL_PROVINCE:
                    // If the tree has not loaded yet, every level renders an empty list until
                    // handleAddressList runs.
                    if (mAddressListBean != null) {
                        for (int i = 0; i < mAddressListBean.getProvinceList().size(); i++) {
                            ProvinceBean provinceBean = mAddressListBean.getProvinceList().get(i);
                            SelectLocationBean bean = new SelectLocationBean();
                            bean.setAddressName(provinceBean.getProvince());
                            mList.add(bean);
                        }
                        if (mSelectedProvince != null) {
                            // indexOf finds the selected bean because it was taken from this same
                            // list instance.
                            int position = mAddressListBean.getProvinceList().indexOf(mSelectedProvince);
                            mList.get(position).setSelected(true);
                            recyclerView.smoothScrollToPosition(position);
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
            // The adapter is refreshed once after the rows are rebuilt. The scroll to the top is
            // then requested for every level, after the province case's own scroll request.
            mAdapter.notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(0);
        }

    }

}
