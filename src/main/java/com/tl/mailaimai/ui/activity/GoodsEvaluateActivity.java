/*
 * Lets the user rate and review each purchased SKU of one order and then submit all the reviews
 * together. On creation it loads the order detail and flattens goods and their SKUs into two
 * parallel lists: display rows in mList and review payloads in mToComGoodsList, which share
 * indexes and both back the adapter. Adapter callbacks write stars and text back by row index, and
 * picked images go back through the adapter for the row saved in position before the picker
 * opened. Submission sends the payload list, and a flag blocks a second request while one is
 * pending.
 */
package com.tl.mailaimai.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.GoodsEvaluateAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.BaseBean;
import com.tl.mailaimai.bean.GoodsSku;
import com.tl.mailaimai.bean.OrderDetailBean;
import com.tl.mailaimai.bean.OrderGoodsBean;
import com.tl.mailaimai.bean.ToComGoods;
import com.tl.mailaimai.bean.ToComOrderGoods;
import com.tl.mailaimai.bean.UpDataEvent;
import com.tl.mailaimai.common.interval.LinearItemDecoration;
import com.tl.mailaimai.listener.OnItemClickListener;
import com.tl.mailaimai.listener.OnTextChangedListener;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.utils.ListUtil;
import com.tl.mailaimai.utils.SizeUtils;
import com.tl.mailaimai.utils.ToastUtils;
import com.tl.mailaimai.view.GlideEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//商品评价
public class GoodsEvaluateActivity extends BaseActivity implements OnItemClickListener, GoodsEvaluateAdapter.OnContentListener, OnTextChangedListener {

    @BindView(R.id.iv_back_s)
    ImageView ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_submission)
    TextView tvSubmission;

    /**
     * Row index of the item whose image button was tapped last; it stays -1 until onItemClick runs
     * and is read when the picker result arrives.
     */
    private int position = -1;
    private String orderId;
    /**
     * Review payload per SKU row, sent as-is on submit; index i matches row i of mList.
     */
    private List<ToComGoods> mToComGoodsList;
    /**
     * Display data per SKU row (name, image, SKU text, price, quantity) shown by the adapter.
     */
    private List<ToComOrderGoods> mList;
    private GoodsEvaluateAdapter adapter;
    private List<File> cmtImgFile;
    private boolean selectPhoto;

    /**
     * Set when a submit starts and cleared on failure or a non-zero result, so repeated taps send
     * only one request; on success the activity finishes with it still set.
     */
    private boolean isOrderGoodsCmt = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_evaluate;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extras, orderId stays null and is still passed to the detail and submit
        // requests.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
        }
        mToComGoodsList = new ArrayList<>();
        mList = new ArrayList<>();
        cmtImgFile = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Items are spaced by 8dp, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new LinearItemDecoration(SizeUtils.dp2px(8), false));
        // The adapter keeps references to both lists, so filling them later and calling
        // notifyDataSetChanged is enough to show the rows.
        adapter = new GoodsEvaluateAdapter(this, mList, mToComGoodsList);
        adapter.setOnItemViewClickListener(this);
        adapter.setOnTextChangedListener(this);
        adapter.setOnContentListener(this);
        recyclerView.setAdapter(adapter);
        // Rows appear only after this asynchronous load succeeds; until then the list is empty.
        getOrderDetail();
    }

    //获取订单详情
    private void getOrderDetail() {
        mApiHelper.getOrderDetail(GlobalFun.getUserId(), orderId, null)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderDetailBean>() {
                    @Override
                    public void onSuccess(OrderDetailBean data) {
                        // An order with no goods leaves the lists and the screen unchanged.
                        if (!ListUtil.isEmpty(data.getGoodsList())) {
                            mList.clear();
                            // Each SKU of each goods becomes one row, added to both lists at the
                            // same index; for example goods A with 2 SKUs and goods B with 1 SKU
                            // give rows 0 and 1 for A and row 2 for B.
                            for (int j = 0; j < data.getGoodsList().size(); j++) {
                                for (int k = 0; k < data.getGoodsList().get(j).getGoodsSku().size(); k++) {
                                    ToComGoods toComGoods = new ToComGoods();
                                    toComGoods.setGoodsId(data.getGoodsList().get(j).getGoodsId());
                                    if (!ListUtil.isEmpty(data.getGoodsList().get(j).getGoodsSku())) {
                                        toComGoods.setSkuId(data.getGoodsList().get(j).getGoodsSku().get(k).getSkuId());
                                    }
                                    // Each review starts at 5 stars with empty text, so untouched
                                    // rows are submitted with these values.
                                    toComGoods.setStar(5);
                                    toComGoods.setContent("");
                                    mToComGoodsList.add(toComGoods);
                                    ToComOrderGoods toComOrderGoods = new ToComOrderGoods();
                                    toComOrderGoods.setGoodsId(data.getGoodsList().get(j).getGoodsId());
                                    toComOrderGoods.setGoodsName(data.getGoodsList().get(j).getGoodsName());
                                    toComOrderGoods.setGoodsImg(data.getGoodsList().get(j).getGoodsImg());
                                    if (!ListUtil.isEmpty(data.getGoodsList().get(j).getGoodsSku())) {
                                        toComOrderGoods.setSkuId(data.getGoodsList().get(j).getGoodsSku().get(k).getSkuId());
                                        toComOrderGoods.setSkuDesc(data.getGoodsList().get(j).getGoodsSku().get(k).getSkuDesc());
                                        toComOrderGoods.setGoodsCurPrice(data.getGoodsList().get(j).getGoodsSku().get(k).getGoodsCurPrice());
                                        toComOrderGoods.setGoodsBuyNum(data.getGoodsList().get(j).getGoodsSku().get(k).getGoodsBuyNum());
                                    }
                                    mList.add(toComOrderGoods);
                                }

                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailed(ApiException ex) {
                        ToastUtils.showLong(ex.getMessage());
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    //商品评价
    private void orderGoodsCmt() {
        // Sends every row's payload in one request, including rows the user never edited.
        mApiHelper.orderGoodsCmt(orderId, mToComGoodsList)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {

                    @Override
                    public void onStart() {
                        showProgressDialog("提交评价...");
                    }

                    @Override
                    public void onSuccess(BaseBean data) {
                        // A result of 0 counts as success; any other value re-enables submission.
                        if (data.getResult() == 0) {
                            ToastUtils.showLong("感谢你的评价");
                            // Subscribers to UpDataEvent are told to refresh, and the caller
                            // receives RESULT_OK.
                            EventBus.getDefault().post(new UpDataEvent(true));
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            isOrderGoodsCmt = false;
                            ToastUtils.showLong("评价失败");
                        }
                    }

                    @Override
                    public void onFailed(ApiException ex) {
                        isOrderGoodsCmt = false;
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    private ArrayList<File> imgList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        selectPhoto = true;
        // New picks are appended to the images already stored for the row, so two picks of one
        // image each leave that row with two files.
        List<File> files = new ArrayList<>();
        files.addAll(mToComGoodsList.get(position).getImgList());
        List<LocalMedia> selectList;
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                // The compressed path is used, which matches compress(true) in the picker
                // settings.
                files.add(new File(selectList.get(i).getCompressPath()));
            }
            adapter.setImgData(position, files);

        }
    }


    @Override
    public void onItemClick(View view, int position) {

        this.position = position;
        // Opens the image gallery with camera, a 1:1 crop at 500x500 and compression; the result
        // returns to onActivityResult with CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(3)       // 最大图片选择数量
                .minSelectNum(1)       // 最小选择数量 int
                .imageSpanCount(4)    // 每行显示个数 int
                .cameraFileName("")   // 重命名拍照文件名 String
                .selectionMode(PictureConfig.SINGLE)       // 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .isSingleDirectReturn(false)  // 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .previewImage(true)           // 是否可预览图片 true or false
                .previewVideo(false)          // 是否可预览视频 true or false
                .enablePreviewAudio(false)    // 是否可播放音频 true or false
                .isCamera(true)               // 是否显示拍照按钮 true or false
                .isZoomAnim(true)            // 图片列表点击 缩放效果
                .enableCrop(true)             // 是否裁剪 true or false
                .compress(true)               // 是否压缩 true or false
                .compressQuality(80)         // 图片压缩后输出质量 0~ 100
                .synOrAsy(true)               // 同步或异步压缩
                .cropWH(500, 500)    // 裁剪宽高
                .withAspectRatio(1, 1)
                .isGif(false)                // 是否显示gif图片
                .freeStyleCropEnabled(false)  // 裁剪框是否可拖拽
                .circleDimmedLayer(false)     // 是否圆形裁剪
                .showCropFrame(false)          // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)          // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)        // 是否开启点击声音 true or false
                .cutOutQuality(90)     // 裁剪输出质量
                .minimumCompressSize(100)     // 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

    }

    @OnClick({R.id.iv_back_s, R.id.tv_submission})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_s:
                finish();
                break;
            case R.id.tv_submission:
                // Ignores taps while a submission is pending.
                if (isOrderGoodsCmt) {
                    return;
                }
                isOrderGoodsCmt = true;
                //商品评价
                orderGoodsCmt();
                break;
        }
    }

    @Override
    public void onData(HashMap<Integer, String> contentMap, HashMap<Integer, Integer> starMap) {
        selectPhoto = false;
        if (!selectPhoto) {
            if (starMap != null) {
                for (Integer key : starMap.keySet()) {
                    mToComGoodsList.get(key).setStar(starMap.get(key));
                }
            }


        }

    }

    @Override
    public void onTextChanged(EditText editText, int position) {
        String content = editText.getText().toString();
        // An empty field leaves the stored content unchanged, so clearing the text keeps the last
        // non-empty value.
        if (!TextUtils.isEmpty(content)) {
            mToComGoodsList.get(position).setContent(content);
        }
    }
}
