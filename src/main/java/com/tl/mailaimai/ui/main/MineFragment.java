/*
 * Shows the signed-in user's profile header, order-count badges and agent status, and sends taps
 * on them to other screens. init registers for EventBus and wires pull-to-refresh, and then calls
 * loadData; a login-state event or a refresh calls loadData again. loadData either fires two
 * independent server requests, for the profile and the agent state, or resets the views to their
 * logged-out look. Profile replies fill the badges and cache profile fields in SPStaticUtils,
 * while the agent reply sets isState, which the apply-button tap reads later. Choosing an avatar
 * runs through PictureSelector to onActivityResult, which uploads the picture with nickName and
 * then reloads.
 */
package com.tl.mailaimai.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.LoadLazyFragment;
import com.tl.mailaimai.bean.BaseBean;
import com.tl.mailaimai.bean.IsNoAgtSaleBean;
import com.tl.mailaimai.bean.LoginStateEvent;
import com.tl.mailaimai.bean.MineInfoBean;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.activity.AboutActivity;
import com.tl.mailaimai.ui.activity.MessageActivity;
import com.tl.mailaimai.ui.activity.MyAddressActivity;
import com.tl.mailaimai.ui.activity.MyCollectActivity;
import com.tl.mailaimai.ui.activity.MyCustomerActivity;
import com.tl.mailaimai.ui.activity.SetActivity;
import com.tl.mailaimai.ui.activity.SetNameActivity;
import com.tl.mailaimai.ui.common.BindDianZhuActivity;
import com.tl.mailaimai.ui.login.LoginActivity;
import com.tl.mailaimai.ui.order.consignment.ConsignmentOrderListActivity;
import com.tl.mailaimai.ui.order.tradition.TraditionOrderListActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.DialogUtils;
import com.tl.mailaimai.utils.OptionsUtils;
import com.tl.mailaimai.utils.SPStaticUtils;
import com.tl.mailaimai.utils.ToastUtils;
import com.tl.mailaimai.view.GlideEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 我的界面
 */

public class MineFragment extends LoadLazyFragment {
    /**
     * Holds the last profile from the server and is null until the first successful getMineInfo,
     * so a tap on the name does nothing before then.
     */
    private MineInfoBean mMineInfoBean;
    /**
     * Holds the name sent with every avatar upload. setData fills it from the server reply, and
     * doSomething fills it from the name-edit reply, whichever ran most recently.
     */
    private String nickName;
    @BindView(R.id.iv_my_head)
    ImageView ivMyHead;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.iv_my_news)
    ImageView ivMyNews;
    @BindView(R.id.iv_my_set)
    ImageView ivMySet;
    @BindView(R.id.iv_my_identity)
    ImageView ivMyIdentity;
    @BindView(R.id.tv_my_apply)
    TextView tvMyApply;
    @BindView(R.id.tv_all_order)
    TextView tvAllOrder;
    @BindView(R.id.tv_order_manager)
    TextView tvOrderManager;
    @BindView(R.id.tv_wait_pay)
    TextView tvWaitPay;
    @BindView(R.id.tv_wait_pay_num)
    TextView tvWaitPayNum;
    @BindView(R.id.tv_wait_grouping)
    TextView tvWaitGrouping;
    @BindView(R.id.tv_wait_grouping_num)
    TextView tvWaitGroupingNum;
    @BindView(R.id.tv_wait_get)
    TextView tvWaitGet;
    @BindView(R.id.tv_wait_get_num)
    TextView tvWaitGetNum;
    @BindView(R.id.tv_wait_receive)
    TextView tvWaitReceive;
    @BindView(R.id.tv_wait_receive_num)
    TextView tvWaitReceiveNum;
    @BindView(R.id.tv_after_sale_num)
    TextView tvAfterSaleNum;
    @BindView(R.id.tv_after_sale)
    TextView tvAfterSale;
    @BindView(R.id.tv_my_wait_examine)
    TextView tvMyWaitExamine;
    @BindView(R.id.tv_my_wait_get_goods)
    TextView tvMyWaitGetGoods;
    @BindView(R.id.tv_my_wait_handle)
    TextView tvMyWaitHandle;
    @BindView(R.id.tv_my_wait_assess)
    TextView tvMyWaitAssess;
    @BindView(R.id.tv_my_wait_examine_num)
    TextView tvMyWaitExamineNum;
    @BindView(R.id.tv_my_wait_get_goods_num)
    TextView tvMyWaitGetGoodsNum;
    @BindView(R.id.tv_my_wait_handle_num)
    TextView tvMyWaitHandleNum;
    @BindView(R.id.tv_my_wait_assess_num)
    TextView tvMyWaitAssessNum;
    @BindView(R.id.ll_my_order_list)
    LinearLayout llMyOrderList;
    @BindView(R.id.ll_my_purchase_order)
    LinearLayout llMyPurchaseOrder;
    @BindView(R.id.ll_my_address)
    LinearLayout llMyAddress;
    @BindView(R.id.ll_my_collect)
    LinearLayout llMyCollect;
    @BindView(R.id.ll_my_customer)
    LinearLayout llMyCustomer;
    @BindView(R.id.ll_my_extension)
    LinearLayout llMyExtension;
    @BindView(R.id.tv_my_all)
    TextView tvMyAll;
    @BindView(R.id.tv_my_wait_settlement)
    TextView tvMyWaitSettlement;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_my_wait_settlement_num)
    TextView tvMyWaitSettlementNum;

    /**
     * Only the success handler of getIsNoAgtSale sets this, and only for states 0 to 3. Any other
     * state leaves the old value. It starts at 0, so before any reply the apply tap opens the
     * binding screen.
     */
    private int isState;//3审核未通过

    /**
     * Plain factory that takes no arguments and puts nothing in the fragment's arguments.
     */
    public static Fragment createInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    /**
     * The isRegistered check keeps a repeated init from registering the same subscriber twice,
     * which EventBus rejects with an exception.
     */
    @Override
    protected void init() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // The page is not paged, so only pull-to-refresh is enabled. Its spinner is ended by
        // fisihLoad.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        // First load when the lazy fragment initialises. Later loads come from refresh, login
        // events and the upload callbacks.
        loadData();
    }

    /**
     * Delivered on the main thread because loadData touches views. The event's contents are
     * ignored, and the login state is read again from GlobalFun.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChange(LoginStateEvent loginStateEvent) {
        loadData();
    }

    @Override
    public void onDestroy() {
        // Matches the register call in init, so a destroyed fragment no longer receives login
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The two requests run in parallel with no set order. Only the profile request ends the
     * refresh spinner, so an agent-state reply may arrive after the spinner stops.
     */
    private void loadData() {
        if (GlobalFun.isLogin()) {
            getMineInfo();
            getIsNoAgtSale();
        } else {
            // The logged-out branch makes no request. It clears everything the two requests would
            // have filled and then ends loading itself.
            tvMyName.setText("未登录");

            // The identity icon and apply button depend on agent state, so they are hidden when
            // there is no user to ask about.
            ivMyIdentity.setVisibility(View.GONE);
            tvMyApply.setVisibility(View.GONE);

            // Hides the upper row of order badges, the ones setData fills from getCst0Num through
            // getCst4Num.
            tvWaitPayNum.setVisibility(View.GONE);
            tvWaitGroupingNum.setVisibility(View.GONE);
            tvWaitGetNum.setVisibility(View.GONE);
            tvWaitGetNum.setVisibility(View.GONE);
            tvWaitReceiveNum.setVisibility(View.GONE);
            tvAfterSaleNum.setVisibility(View.GONE);

            // Hides the second row of badges, the ones setData fills from getCstrNum, getWscNum,
            // getCodNum, getAsNum and getPbNum.
            tvMyWaitExamineNum.setVisibility(View.GONE);
            tvMyWaitGetGoodsNum.setVisibility(View.GONE);
            tvMyWaitSettlementNum.setVisibility(View.GONE);
            tvMyWaitAssessNum.setVisibility(View.GONE);
            tvMyWaitHandleNum.setVisibility(View.GONE);

            // Without this the previous user's avatar would stay on screen after a logout.
            Glide.with(this).load(R.drawable.ic_error_bg).into(ivMyHead);
            fisihLoad();
        }
    }


    /**
     * bindToLifecycle ties the request to the fragment's lifecycle. The network call runs on the
     * io scheduler and the callbacks run on the main thread, because they update views.
     */
    private void getMineInfo() {
        mApiHelper.getMineInfo(GlobalFun.getUserId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MineInfoBean>() {

                    @Override
                    public void onSuccess(MineInfoBean mineInfoBean) {
                        setData(mineInfoBean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // Ending the spinner on failure keeps a pull-to-refresh from hanging when
                        // the profile call fails.
                        fisihLoad();
                    }

                    @Override
                    public void onFinish() {
                        // fisihLoad sits in both onFailed and onFinish, so loading ends whichever
                        // of the two BaseObserver calls.
                        fisihLoad();
                    }
                });
    }

    /**
     * Sends the image together with nickName as setData or doSomething last stored it. Before any
     * profile load, nickName is still null. On success the profile is reloaded, so the header shows
     * what the server now holds.
     */
    private void modifyUserInfo(File file) {
        // A null file means the picked image had no compressed copy. The user gets a toast and no
        // request is sent.
        if (file != null) {
            mApiHelper.modifyUserInfo(GlobalFun.getUserId(), nickName, file)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean baseBean) {
                            ToastUtils.showShort("修改成功");
                            // The reload replaces the local preview from onActivityResult with the
                            // avatar URL the server now returns.
                            loadData();
                        }

                        @Override
                        public void onFailed(ApiException e) {
                            // Reloading on failure puts the server's current avatar back over the
                            // preview drawn before the upload.
                            loadData();
                        }

                        // Nothing to end here, because an upload does not start the refresh
                        // spinner or the loading state.
                        @Override
                        public void onFinish() {
                        }
                    });
        } else {
            ToastUtils.showShort("图片路径有误，请重新选择");
        }
    }

    /**
     * Caches the whole reply for the name tap, then fills the header and badges. Each badge
     * follows one rule: a count above zero is shown as its number, and zero or less hides the
     * badge. For example, getCst0Num of 3 shows "3" on tvWaitPayNum, and 0 hides it.
     */
    private void setData(MineInfoBean mineInfoBean) {
        mMineInfoBean = mineInfoBean;
        tvMyName.setText(mineInfoBean.getNickName());
        nickName = mineInfoBean.getNickName();

        if (mineInfoBean.getCst0Num() > 0) {
            tvWaitPayNum.setText(String.valueOf(mineInfoBean.getCst0Num()));
            tvWaitPayNum.setVisibility(View.VISIBLE);
        } else {
            tvWaitPayNum.setVisibility(View.GONE);
        }
        if (mineInfoBean.getCst1Num() > 0) {
            tvWaitGroupingNum.setText(String.valueOf(mineInfoBean.getCst1Num()));
            tvWaitGroupingNum.setVisibility(View.VISIBLE);
        } else {
            tvWaitGroupingNum.setVisibility(View.GONE);
        }
        if (mineInfoBean.getCst2Num() > 0) {
            tvWaitGetNum.setText(String.valueOf(mineInfoBean.getCst2Num()));
            tvWaitGetNum.setVisibility(View.VISIBLE);
        } else {
            tvWaitGetNum.setVisibility(View.GONE);
        }
        if (mineInfoBean.getCst3Num() > 0) {
            tvWaitReceiveNum.setText(String.valueOf(mineInfoBean.getCst3Num()));
            tvWaitReceiveNum.setVisibility(View.VISIBLE);
        } else {
            tvWaitReceiveNum.setVisibility(View.GONE);
        }
        if (mineInfoBean.getCst4Num() > 0) {
            tvAfterSaleNum.setText(String.valueOf(mineInfoBean.getCst4Num()));
            tvAfterSaleNum.setVisibility(View.VISIBLE);
        } else {
            tvAfterSaleNum.setVisibility(View.GONE);
        }
        // The second row maps getCstrNum to examine, getWscNum to get-goods, getCodNum to
        // settlement, getAsNum to handle and getPbNum to assess.
        if (mineInfoBean.getCstrNum() > 0) {
            tvMyWaitExamineNum.setText(String.valueOf(mineInfoBean.getCstrNum()));
            tvMyWaitExamineNum.setVisibility(View.VISIBLE);
        } else {
            tvMyWaitExamineNum.setVisibility(View.GONE);
        }
        if (mineInfoBean.getWscNum() > 0) {
            tvMyWaitGetGoodsNum.setText(String.valueOf(mineInfoBean.getWscNum()));
            tvMyWaitGetGoodsNum.setVisibility(View.VISIBLE);
        } else {
            tvMyWaitGetGoodsNum.setVisibility(View.GONE);
        }
        if (mineInfoBean.getCodNum() > 0) {
            tvMyWaitSettlementNum.setText(String.valueOf(mineInfoBean.getCodNum()));
            tvMyWaitSettlementNum.setVisibility(View.VISIBLE);
        } else {
            tvMyWaitSettlementNum.setVisibility(View.GONE);
        }

        if (mineInfoBean.getAsNum() > 0) {
            tvMyWaitHandleNum.setText(String.valueOf(mineInfoBean.getAsNum()));
            tvMyWaitHandleNum.setVisibility(View.VISIBLE);
        } else {
            tvMyWaitHandleNum.setVisibility(View.GONE);
        }

        if (mineInfoBean.getPbNum() > 0) {
            tvMyWaitAssessNum.setText(String.valueOf(mineInfoBean.getPbNum()));
            tvMyWaitAssessNum.setVisibility(View.VISIBLE);
        } else {
            tvMyWaitAssessNum.setVisibility(View.GONE);
        }

        // The same drawable serves as placeholder while loading, as fallback when getUserIcon is
        // null and as error image when loading fails. The circle crop from OptionsUtils is applied
        // on top.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_error_bg)
                .fallback(R.drawable.ic_error_bg)
                .error(R.drawable.ic_error_bg);

        Glide.with(mContext)
                .load(mineInfoBean.getUserIcon())
                .apply(requestOptions).apply(OptionsUtils.circleCrop())
                .into(ivMyHead);

        // Stores profile fields in SPStaticUtils on each successful load. userPhone is written
        // only when it is non-empty, so an empty reply keeps the phone already stored. The other
        // keys are overwritten every time.
        SPStaticUtils.put("userIcon", mineInfoBean.getUserIcon());
        SPStaticUtils.put("nickname", mineInfoBean.getNickName());
        SPStaticUtils.put("userBirthday", mineInfoBean.getUserBirthday());
        if (!TextUtils.isEmpty(mineInfoBean.getUserPhone()))
            SPStaticUtils.put("userPhone", mineInfoBean.getUserPhone());
        SPStaticUtils.put("custSerPhone", mineInfoBean.getCustSerPhone());
    }

    /**
     * Ends the base class's loading state and both refresh-layout states. It is called from the
     * logged-out branch and from the profile callbacks.
     */
    private void fisihLoad() {
        stopLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * Fetches the agent state, which controls the identity icon, the apply button and the
     * purchase-order row. It has no refresh handling, and a failure leaves the previous views and
     * isState unchanged.
     */
    private void getIsNoAgtSale() {
        mApiHelper.getIsNoAgtSale(GlobalFun.getUserId()).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<IsNoAgtSaleBean>() {
                    @Override
                    public void onSuccess(IsNoAgtSaleBean isNoAgtSaleBean) {
                        // The raw state goes into GlobalFun before the switch, so global readers
                        // see it even for values the switch does not handle.
                        GlobalFun.setAgtState(isNoAgtSaleBean.getState());

                        // States 0, 1 and 3 give the same view: the ic_user_p icon, the apply
                        // button shown and the purchase-order row hidden. State 2 gives the
                        // ic_user_d icon, hides apply and shows the purchase-order row.
                        switch (isNoAgtSaleBean.getState()) {
                            case 0:
                                isState = 0;
                                Glide.with(getContext()).load(getResources().getDrawable(R.drawable.ic_user_p)).into(ivMyIdentity);
                                tvMyApply.setVisibility(View.VISIBLE);
                                llMyPurchaseOrder.setVisibility(View.GONE);
                                ivMyIdentity.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                isState = 1;
                                Glide.with(getContext()).load(getResources().getDrawable(R.drawable.ic_user_p)).into(ivMyIdentity);
                                tvMyApply.setVisibility(View.VISIBLE);
                                llMyPurchaseOrder.setVisibility(View.GONE);
                                ivMyIdentity.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                isState = 2;
                                Glide.with(getContext()).load(getResources().getDrawable(R.drawable.ic_user_d)).into(ivMyIdentity);
                                tvMyApply.setVisibility(View.GONE);
                                ivMyIdentity.setVisibility(View.VISIBLE);
                                llMyPurchaseOrder.setVisibility(View.VISIBLE);
                                break;
                            // Only isState tells case 3 apart from cases 0 and 1. With it, the
                            // apply tap shows the rejection dialog instead of opening the binding
                            // screen.
                            case 3:
                                Glide.with(getContext()).load(getResources().getDrawable(R.drawable.ic_user_p)).into(ivMyIdentity);
                                tvMyApply.setVisibility(View.VISIBLE);
                                llMyPurchaseOrder.setVisibility(View.GONE);
                                ivMyIdentity.setVisibility(View.VISIBLE);
                                isState = 3;
                                break;
                        }

                    }

                    @Override
                    public void onFailed(ApiException e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for CHOOSE_REQUEST is handled. SetNameActivity's reply goes to
        // doSomething instead.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    File file = null;
                    // Only the compressed path is used. When the picker reports no compressed
                    // copy, file stays null and modifyUserInfo shows the path-error toast.
                    if (selectList.get(0).isCompressed()) {//是否压缩
                        // Shows the picked image right away as a circular preview, before the
                        // upload finishes.
                        Glide.with(this).load(selectList.get(0).getCompressPath()).apply(OptionsUtils.circleCrop()).into(ivMyHead);
                        file = new File(selectList.get(0).getCompressPath());
                    }
                    modifyUserInfo(file);
                    break;
            }
        }
    }

    /**
     * A single handler for every clickable header item, badge label and menu row. The login check
     * runs before any of them is handled.
     */
    @OnClick({R.id.iv_my_head, R.id.iv_my_news, R.id.tv_my_name, R.id.iv_my_set, R.id.tv_my_apply, R.id.tv_all_order, R.id.tv_wait_pay, R.id.tv_wait_grouping, R.id.tv_wait_get, R.id.tv_wait_receive, R.id.tv_after_sale, R.id.tv_my_all, R.id.tv_my_wait_examine, R.id.tv_my_wait_get_goods, R.id.tv_my_wait_settlement, R.id.tv_my_wait_handle, R.id.tv_my_wait_assess, R.id.ll_my_order_list, R.id.ll_my_address, R.id.ll_my_collect, R.id.ll_my_customer, R.id.ll_my_extension})
    public void onViewClicked(View view) {
        if (!GlobalFun.isLogin()) {
            // A logged-out tap hides the agent views and opens the login screen, whatever was
            // tapped.
            ivMyIdentity.setVisibility(View.GONE);
            tvMyApply.setVisibility(View.GONE);
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.iv_my_head:
                // The picker takes one image from the gallery or the camera, forces a fixed 1:1
                // crop with a circular dim layer, and compresses it. Its result arrives in
                // onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())// 图片
                        .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .cameraFileName("")    // 拍照文件名
                        .selectionMode(PictureConfig.SINGLE)// 单选
                        .isSingleDirectReturn(false)// 单选模式下是否直接返回
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(false)// 是否可预览视频
                        .enablePreviewAudio(false) // 是否可播放音频
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(true)// 是否裁剪
                        .compress(true)// 是否压缩
                        .compressQuality(80)// 图片圧缩后輸出质量 0~ 100
                        .synOrAsy(true)// 同步压缩
                        .withAspectRatio(1, 1)// 裁剪比例 1:1
                        .isGif(false)// 是否显示 Gif 图片
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                        .circleDimmedLayer(true)// 是否圆形裁剪
                        .showCropFrame(false)// 是否显示裁剪矩形边框
                        .showCropGrid(false)// 是否显示裁剪矩形网格
                        .openClickSound(false)// 是否开启点击声音
                        .cutOutQuality(90)// 裁剪輸出质量
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.iv_my_news:
                ActivityUtils.startActivity(MessageActivity.class);
                break;
            case R.id.iv_my_set:
                ActivityUtils.startActivity(SetActivity.class);
                break;
            // Branches on isState from getIsNoAgtSale. State 3 shows the rejection dialog, state 2
            // does nothing, and any other value, including 0 before any reply, opens
            // BindDianZhuActivity.
            case R.id.tv_my_apply:
                if (isState == 3) {
                    // Both dialog button handlers are empty, so the dialog only informs the user.
                    DialogUtils.createDialog(mContext,
                            "审核未通过，如需重新申请，请联系管理员。", (dialog, which) -> {
                            }, (dialog, which) -> {
                            }).show();
                } else if (isState == 2) {

                } else {
                    ActivityUtils.startActivity(BindDianZhuActivity.class);
                }
                break;
            case R.id.tv_all_order:
                Bundle allTradition = new Bundle();
                allTradition.putInt("type", 0);
                ActivityUtils.startActivity(TraditionOrderListActivity.class);
                break;
            // Each upper-row label passes its own "type" to TraditionOrderListActivity: wait-pay
            // 1, grouping 2, wait-get 3, wait-receive 4, after-sale 5. The order matches the
            // badges from getCst0Num to getCst4Num.
            case R.id.tv_wait_pay:
                Bundle tradition = new Bundle();
                tradition.putInt("type", 1);
                ActivityUtils.startActivity(TraditionOrderListActivity.class, tradition);
                break;
            case R.id.tv_wait_grouping:
                Bundle tradition2 = new Bundle();
                tradition2.putInt("type", 2);
                ActivityUtils.startActivity(TraditionOrderListActivity.class, tradition2);
                break;
            case R.id.tv_wait_get:
                Bundle tradition3 = new Bundle();
                tradition3.putInt("type", 3);
                ActivityUtils.startActivity(TraditionOrderListActivity.class, tradition3);
                break;
            case R.id.tv_wait_receive:
                Bundle tradition4 = new Bundle();
                tradition4.putInt("type", 4);
                ActivityUtils.startActivity(TraditionOrderListActivity.class, tradition4);
                break;
            case R.id.tv_after_sale:
                Bundle tradition5 = new Bundle();
                tradition5.putInt("type", 5);
                ActivityUtils.startActivity(TraditionOrderListActivity.class, tradition5);
                break;
            case R.id.tv_my_all:
                Bundle allConsignment = new Bundle();
                allConsignment.putInt("type", 0);
                ActivityUtils.startActivity(ConsignmentOrderListActivity.class);
                break;
            // The consignment labels pass examine 1, get-goods 2, settlement 3, handle 4 and
            // assess 5. The settlement case comes last in the switch but carries type 3.
            case R.id.tv_my_wait_examine:
                Bundle consignment = new Bundle();
                consignment.putInt("type", 1);
                ActivityUtils.startActivity(ConsignmentOrderListActivity.class, consignment);
                break;
            case R.id.tv_my_wait_get_goods:
                Bundle consignment1 = new Bundle();
                consignment1.putInt("type", 2);
                ActivityUtils.startActivity(ConsignmentOrderListActivity.class, consignment1);
                break;
            case R.id.tv_my_wait_handle:
                Bundle consignment2 = new Bundle();
                consignment2.putInt("type", 4);
                ActivityUtils.startActivity(ConsignmentOrderListActivity.class, consignment2);
                break;
            case R.id.tv_my_wait_assess:
                Bundle consignment3 = new Bundle();
                consignment3.putInt("type", 5);
                ActivityUtils.startActivity(ConsignmentOrderListActivity.class, consignment3);
                break;
            case R.id.tv_my_wait_settlement:
                Bundle consignment4 = new Bundle();
                consignment4.putInt("type", 3);
                ActivityUtils.startActivity(ConsignmentOrderListActivity.class, consignment4);
                break;
            // Opens the name editor with the cached name and request code 5001, and only once a
            // profile has loaded. The request is started on the host activity rather than on this
            // fragment.
            case R.id.tv_my_name:
                Bundle bundle = new Bundle();
                if (mMineInfoBean != null) {
                    bundle.putString("name", mMineInfoBean.getNickName());
                    ActivityUtils.startActivityForResult(getActivity(), SetNameActivity.class, 5001, bundle);
                }
                break;
            case R.id.ll_my_order_list:
                break;
            case R.id.ll_my_address:
                ActivityUtils.startActivity(MyAddressActivity.class);
                break;
            case R.id.ll_my_collect:
                ActivityUtils.startActivity(MyCollectActivity.class);
                break;
            case R.id.ll_my_customer:
                ActivityUtils.startActivity(MyCustomerActivity.class);
                break;
            case R.id.ll_my_extension:
                ActivityUtils.startActivity(AboutActivity.class);
                break;
        }
    }

    /**
     * Takes the name-edit reply when the result code passed in is 5001. nickName is updated so the
     * next avatar upload sends the new name. mMineInfoBean keeps the server's name until the next
     * profile load.
     */
    public void doSomething(int resultCode, Intent data) {
        if (resultCode == 5001) {
            String name = data.getExtras().getString("name");
            // The null check covers a call that arrives while the fragment's views are not bound.
            // In that case only nickName is updated.
            if (tvMyName != null)
                tvMyName.setText(name);
            nickName = name;
        }
    }
}
