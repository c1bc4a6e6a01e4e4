/*
 * Shows the shipping trace for one order. onCreate reads the order number from the "orderNo"
 * extra, fills a table from shipper code to display name, attaches the adapter to the shared trace
 * list and starts the request. getExpressInfo fetches the record on an IO thread and handles it on
 * the main thread, tied to the activity's lifecycle, with a progress dialog shown until success or
 * failure. saveData copies the traces into the list the adapter already holds and writes the
 * shipper line, so the adapter must exist before the response arrives.
 */
package com.tl.mailaimai.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.ExpressInfoAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.ExpressInfoBean;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.utils.ListUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpressInfoActivity extends BaseActivity {

    @BindView(R.id.tv_shipper)
    TextView tvShipper;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String orderNo;
    /**
     * This list is handed to the adapter once. saveData changes it in place so that
     * notifyDataSetChanged picks up the new rows.
     */
    private List<ExpressInfoBean.BeanBean.ExpressBean.TracesBean> list = new ArrayList<>();
    private ExpressInfoAdapter adapter;
    private Map<String, String> map = new HashMap<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_express_info;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "查看物流";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) {
            orderNo = getIntent().getExtras().getString("orderNo");
        }
        // Cleared before filling so that every onCreate starts from the same entries. Code "0"
        // stands for the manufacturer's own delivery.
        map.clear();
        map.put("YZPY", "邮政快递包裹");
        map.put("EMS", "EMS");
        map.put("HHTT", "天天快递");
        map.put("JD", "京东快递");
        map.put("UC", "优速快递");
        map.put("DBL", "德邦快递");
        map.put("ZJS", "宅急送");
        map.put("TNT", "TNT快递");
        map.put("UPS", "UPS");
        map.put("DHL", "DHL");
        map.put("FEDEX", "FEDEX联邦(国内件）");
        map.put("FEDEX_GJ", "FEDEX联邦(国际件）");
        map.put("0", "厂家自配送");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new ExpressInfoAdapter(list);
        recyclerView.setAdapter(adapter);
        getExpressInfo();
    }

    private void getExpressInfo() {
        // orderNo is still null here if the intent carried no extras.
        mApiHelper.getExpressInfo(GlobalFun.getUserId(), orderNo)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ExpressInfoBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgressDialog("请稍后");
                    }

                    @Override
                    public void onSuccess(ExpressInfoBean expressInfoBean) {
                        saveData(expressInfoBean);
                        closeProgressDialog();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void saveData(ExpressInfoBean expressInfoBean) {
        ExpressInfoBean.BeanBean.ExpressBean express = expressInfoBean.getBean()
                .getExpress();
        if (express != null) {
            // A null or empty trace list leaves the earlier rows in place instead of clearing
            // them.
            if (!ListUtil.isEmpty(express.getTraces())) {
                list.clear();
                list.addAll(express.getTraces());
            }
            // The shipper line is written only when both codes are present. Example: "EMS" with
            // logistic code 123 gives "EMS:  123".
            if (!TextUtils.isEmpty(express.getShipperCode()) && !TextUtils.isEmpty(express.getLogisticCode())) {
                String shipperCode = express.getShipperCode();
                // Shows the shipper's display name when known, else the raw shipper code.
                String shipperName = map.containsKey(shipperCode) ? map.get(shipperCode) : shipperCode;
                tvShipper.setText(shipperName + ":  " + express.getLogisticCode());
            }
        }
        // This runs even when express is null, so the list redraws after every successful
        // response.
        adapter.notifyDataSetChanged();
    }
}
