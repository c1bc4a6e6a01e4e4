/*
 * Collects an appeal against a product and submits the type, title, content and image files. It
 * shows the product details passed in the intent and fills a spinner with appeal types fetched
 * from the server. The user may pick up to three images, which land in imgFile through
 * onActivityResult. The grid's footer is the add button: it is removed at three images and
 * restored after a deletion. onCreate builds the spinner and grid before requesting the type list,
 * because the request's success handler writes into the spinner's list and adapter. Submission
 * starts from onViewClicked.
 */
package com.tl.mailaimai.ui.activity;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.SelectImgAdapter;
import com.tl.mailaimai.adapter.SpnnerAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.AppealTypeListBean;
import com.tl.mailaimai.bean.BaseBean;
import com.tl.mailaimai.common.interval.GridItemDecoration;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.SizeUtils;
import com.tl.mailaimai.utils.ToastUtils;
import com.tl.mailaimai.utils.Utils;
import com.tl.mailaimai.view.GlideEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 提交申诉信息
 */
public class AppealMsgActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;//店铺名称
    @BindView(R.id.iv_shop_img)
    ImageView ivShopImg;//商品图片
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.sp_appeal_type)
    Spinner spAppealType;
    @BindView(R.id.et_appeal_title)
    EditText etAppealTitle;
    @BindView(R.id.et_appeal_content)
    EditText etAppealContent;
    @BindView(R.id.tv_submit_appeal)
    TextView tvSubmitAppeal;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private String orderId;
    /**
     * Backing list of the spinner adapter. getAppealTypeList fills it, and onItemSelected reads it
     * to set appealType.
     */
    private List<String> listSpinner = new ArrayList<>();
    /**
     * Sent as the first argument of the submit request; nothing in this class changes it from "0".
     */
    private String type = "0";
    private String goodsId;
    private String mGoodsName;
    private String mGoodsImg;
    private String mGoodsPrice;
    private String mShopName;
    /**
     * Stays null until the spinner reports a selection, then is sent as-is with the submission.
     */
    private String appealType;
    private String appealTitle;
    private String appealContent;
    private SpnnerAdapter spnnerAdapter;
    /**
     * Compressed image files chosen by the user. The list is passed to imgAdapter at construction
     * and posted with the appeal.
     */
    private List<File> imgFile = new ArrayList<>();
    private SelectImgAdapter imgAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_appeal_msg;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "商品申述";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every product extra is optional. Each view below is filled only when its value is
        // non-empty, so missing extras leave the layout's defaults. goodsId may stay null and is
        // then submitted as null.
        if (getIntent().getExtras() != null) {
            goodsId = getIntent().getExtras().getString("goodsId");
            mGoodsName = getIntent().getExtras().getString("goodsName");
            mGoodsImg = getIntent().getExtras().getString("goodsImg");
            mGoodsPrice = getIntent().getExtras().getString("goodsPrice");
            mShopName = getIntent().getExtras().getString("shopName");
        }
        if (!TextUtils.isEmpty(mGoodsName)) {
            tvGoodsName.setText(mGoodsName);
        }
        if (!TextUtils.isEmpty(mGoodsImg)) {
            Glide.with(this).load(mGoodsImg).into(ivShopImg);
        }
        if (!TextUtils.isEmpty(mGoodsPrice)) {
            tvPrice.setText(GlobalUtils.getPrice(mGoodsPrice));
        }
        if (!TextUtils.isEmpty(mShopName)) {
            tvShopName.setText(mShopName);
        }

        initSpinner();

        initRecyclerView();

        getAppealTypeList();


    }


    private void initSpinner() {
        //添加显示数据
        spnnerAdapter = new SpnnerAdapter(AppealMsgActivity.this, listSpinner);
        //设置下拉样式
        spnnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //设置监听
        spAppealType.setOnItemSelectedListener(this);
        //加载数据
        spAppealType.setAdapter(spnnerAdapter);
    }

    private void initRecyclerView() {
        // Three-column grid with 8dp spacing; the adapter is also given 3, matching the column
        // count.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.addItemDecoration(new GridItemDecoration(3, SizeUtils.dp2px(8), true));
        recyclerView.setLayoutManager(manager);
        imgAdapter = new SelectImgAdapter(imgFile, 3);
        recyclerView.setAdapter(imgAdapter);

        // The footer cell holds the add button. It is inflated against recyclerView without
        // attaching, so it gets layout params suited to the list.
        View footerView = LayoutInflater.from(this)
                .inflate(R.layout.add_img_view, recyclerView, false);
        footerView.findViewById(R.id.addImg).setOnClickListener(view -> {
            // Opens the gallery in single selection mode with a camera option, 1:1 cropping at
            // 500x500, and compression. The result returns to onActivityResult under request code
            // 188.
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(3)//最大图片选择数量
                    .minSelectNum(1)//最小选择数量
                    .imageSpanCount(4)//每行显示个数
                    .cameraFileName("")//拍照文件名
                    .selectionMode(PictureConfig.SINGLE)
                    .isSingleDirectReturn(false)//PictureConfig.SINGLE模式下是否直接返回
                    .previewImage(true)//是否可预览图片
                    .previewVideo(false)//是否可预览视频
                    .enablePreviewAudio(false) //是否可播放音频
                    .isCamera(true)//是否显示拍照按钮
                    .isZoomAnim(true)//图片列表点击 缩放效果
                    .enableCrop(true)//是否裁剪
                    .compress(true)// 是否压缩
                    .compressQuality(80)// 图片压缩后输出质量 0~ 100
                    .synOrAsy(true)//压缩开启同步还是异步 true同步
                    .cropWH(500, 500)// 裁剪宽高
                    .withAspectRatio(1, 1)//裁剪比例
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框
                    .showCropGrid(false)// 是否显示裁剪矩阵网格
                    .openClickSound(false)// 是否开启点击声音
                    .cutOutQuality(90)// 裁剪输出质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(188);

        });
        imgAdapter.setFooterView(footerView);
        imgAdapter.setFooterViewAsFlow(true);
        imgAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Long-pressing any image child reveals the delete icon on every image cell, at
                // positions 0 to imgFile.size() - 1. It then vibrates for 70 ms as feedback.
                for (int i = 0; i < imgFile.size(); i++) {
                    View viewByPosition = adapter.getViewByPosition(recyclerView, i, R.id.deleteImg);
                    viewByPosition.setVisibility(View.VISIBLE);
                }
                Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                vibrator.vibrate(70);
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
        // Tapping an image's child view removes that entry from the adapter's data by position and
        // redraws the grid. For example, with three images and no footer, deleting one makes the
        // footer count 0, so the add button is attached again.
        imgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            adapter.getData().remove(position);
            imgAdapter.notifyDataSetChanged();
            if (imgAdapter.getFooterLayoutCount() == 0) {
                imgAdapter.setFooterView(footerView);
                imgAdapter.setFooterViewAsFlow(true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks return here without touching the image list.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 188 is the request code passed to forResult when the picker is opened.
            case 188:
                //处理图片选择结果
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < list.size(); i++) {
                    // Uses the compressed path, which exists because compress(true) was requested.
                    // Each chosen image is appended after those picked earlier.
                    File file = new File(list.get(i).getCompressPath());
                    imgFile.add(file);
                }
                // Example: two images already held plus one new pick gives 3, so the add footer is
                // removed. No more images can be added until one is deleted.
                if (imgFile.size() >= 3) {
                    //达到三张，取消尾视图
                    imgAdapter.removeAllFooterView();
                }
                imgAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    private void getAppealTypeList() {
        // Fetches appeal types with "0" on an IO thread and delivers them on the main thread.
        // bindToLifecycle ties the subscription to this activity. If the request fails, the
        // spinner stays empty.
        mApiHelper.getAppealTypeList("0")
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AppealTypeListBean>() {
                    @Override
                    public void onSuccess(AppealTypeListBean bean) {
                        // New types are appended to the list rather than replacing earlier
                        // entries.
                        listSpinner.addAll(bean.getAppealType());
                        spnnerAdapter.notifyDataSetChanged();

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
     * 提交
     */
    private void submitAppealMsg() {
        // Title and content are read and trimmed only when submit is tapped, so every edit made
        // before the tap is included.
        appealTitle = etAppealTitle.getText().toString().trim();
        appealContent = etAppealContent.getText().toString().trim();
        // Arguments in order: type, user ID, goodsId, null, the selected type, title, content and
        // the picked files.
        mApiHelper.submitAppealMsg(type, GlobalFun.getUserId(), goodsId, null, appealType, appealTitle, appealContent, imgFile)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading indicator starts when the request subscribes; onFailed or
                        // onFinish stops it.
                        startLoading();
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        // On success the screen closes right after the toast.
                        ToastUtils.showShort("提交成功");
                        finish();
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

    @OnClick(R.id.tv_submit_appeal)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_submit_appeal) {
            // Skips submission whenever Utils.isFastClick reports a rapid repeat, in addition to
            // the binding's own click debouncing.
            if (!Utils.isFastClick()) submitAppealMsg();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes listSpinner, the same list the adapter shows, so the chosen text
        // becomes appealType.
        appealType = listSpinner.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
