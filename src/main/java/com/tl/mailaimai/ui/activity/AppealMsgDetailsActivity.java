/*
 * Shows one submitted appeal: its type, title, handling state, time and content, the handling
 * advice when there is any, and its image grid. onCreate styles the status bar, reads appealId and
 * appealState from the extras, and sets up the views. It then requests the detail; the response
 * fills the text views and replaces the grid's list. The loading indicator opens before the
 * request and closes when the request fails or finishes.
 */
package com.tl.mailaimai.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.AppealMsgAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.AppealMsgDetailBean;
import com.tl.mailaimai.common.interval.GridItemDecoration;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.utils.BarUtils;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.SizeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AppealMsgDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_treatment_suggestion)
    TextView tvTreatmentSuggestion;
    @BindView(R.id.llTreatmentSuggestion)
    LinearLayout llTreatmentSuggestion;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.viewImage)
    View viewImage;
    /**
     * Sent to the server to select the appeal; it stays null when no extras were passed.
     */
    private String appealId;
    /**
     * Decides only whether the advice panel starts visible. It is 0 when the extra or all extras
     * are absent.
     */
    private int appealState;
    /**
     * Data list for mAdapter; it is cleared and refilled on each response.
     */
    private List<String> mList = new ArrayList<>();
    private AppealMsgAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_representations_details;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "申诉详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colors the status bar white and switches it to light mode.
        updateStatus(GlobalUtils.getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        if (getIntent().getExtras() != null) {
            appealId = getIntent().getExtras().getString("appealId");
            appealState = getIntent().getExtras().getInt("appealState");
        }
        initView();
        loadData();
    }

    private void initView() {
        // State 0 hides the advice panel and 1 shows it; any other value keeps the layout's own
        // visibility.
        if (appealState == 0) {
            llTreatmentSuggestion.setVisibility(View.GONE);
        } else if (appealState == 1) {
            llTreatmentSuggestion.setVisibility(View.VISIBLE);
        }
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridItemDecoration(3, SizeUtils.dp2px(8), true));
        // The adapter is built on mList, so later clear and addAll calls appear after
        // notifyDataSetChanged.
        mAdapter = new AppealMsgAdapter(mList);
        recyclerView.setAdapter(mAdapter);
    }

    private void loadData() {
        // Loading starts here and is stopped by the observer's onFailed or onFinish.
        startLoading();
        getAppealMsgDetail();
    }


    private void getAppealMsgDetail() {
        mApiHelper.getAppealMsgDetail(GlobalFun.getUserId(), appealId)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AppealMsgDetailBean>() {
                    @Override
                    public void onSuccess(AppealMsgDetailBean bean) {
                        setAppealMsgDetail(bean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        stopLoading();
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                    }
                });
    }

    private void setAppealMsgDetail(AppealMsgDetailBean bean) {
        AppealMsgDetailBean.AppealDetail appealDetail = bean.getAppealDetail();
        // The server's type text is inserted into the appeal_type format string.
        tvType.setText(String.format(GlobalUtils.getString(R.string.appeal_type), appealDetail.getAppealType()));
        tvTitle.setText(appealDetail.getAppealTitle());
        // State 0 reads as pending; every other value reads as handled.
        tvState.setText(appealDetail.getState() == 0 ? "待处理" : "已处理");
        tvTime.setText(appealDetail.getAppealTime());
        tvContent.setText(appealDetail.getAppealContent());

        // Advice is written only for a handled appeal with non-empty advice; otherwise the view
        // keeps its layout text.
        if (appealDetail.getState() == 1 && !TextUtils.isEmpty(appealDetail.getAdvice())) {
            tvTreatmentSuggestion.setText(appealDetail.getAdvice());
        }

        // The image section shows only for a non-empty list. For example, two URLs show it, while
        // a null or empty list hides it.
        if (bean.getAppealDetail().getImgList() != null && bean.getAppealDetail().getImgList().size() > 0) {
            viewImage.setVisibility(View.VISIBLE);
        } else {
            viewImage.setVisibility(View.GONE);
        }

        // Clearing first means a repeated response replaces the grid's contents instead of
        // appending to them. A null list leaves the grid empty.
        mList.clear();
        if (appealDetail.getImgList() != null) {
            mList.addAll(appealDetail.getImgList());
        }
        mAdapter.notifyDataSetChanged();
    }
}
