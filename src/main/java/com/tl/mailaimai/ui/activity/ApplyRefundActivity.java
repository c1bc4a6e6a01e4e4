/*
 * Collects a refund request for one order. The ordered goods and shop name arrive in the intent
 * extras, the user types a reason and may attach pictures, and the apply button sends everything
 * to the server. Pictures are picked through a gallery selector whose result returns in
 * onActivityResult. They are kept as compressed files in imgFile and shown in a three-column grid
 * whose footer is an add tile. That tile is removed once three pictures are held and put back
 * after a delete, and a flag plus a two-second time check guard against repeated submits.
 */
package com.tl.mailaimai.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.SelectImgAdapter;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.bean.BaseBean;
import com.tl.mailaimai.bean.OrderGoodsBean;
import com.tl.mailaimai.bean.UpDataEvent;
import com.tl.mailaimai.common.interval.GridItemDecoration;
import com.tl.mailaimai.net.exception.ApiException;
import com.tl.mailaimai.rx.BaseObserver;
import com.tl.mailaimai.ui.order.tradition.TraditionListgoodsAdapter;
import com.tl.mailaimai.utils.SizeUtils;
import com.tl.mailaimai.utils.ToastUtils;
import com.tl.mailaimai.view.GlideEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请退款
 */
public class ApplyRefundActivity extends BaseActivity {


    ImageView iv_back_s;
    TextView tvShopName;
    RecyclerView recyclerView;
    EditText etRefundReason;
    TextView etRefundNnumber;
    RecyclerView recyclerViewImg;
    TextView tvApply;

    private TraditionListgoodsAdapter adapter;
    /**
     * Ordered goods from the "goodsList" extra, shown in the upper list.
     */
    private ArrayList<OrderGoodsBean> bean;
    /**
     * Compressed picture files in pick order; the image grid adapter is built on this list, and it
     * is the upload list sent with the refund request.
     */
    private List<File> imgFile = new ArrayList<>();
    List<LocalMedia> selectionMedia = new ArrayList<>();
    List<File> fileData = new ArrayList<>();
    private SelectImgAdapter imgAdapter;
    private String shopName;
    private String orderId;
    /**
     * Time in milliseconds of the last apply click that passed the two-second check; it starts at
     * 0, so the first click always passes.
     */
    private long oldTime;

    /**
     * True while an apply request may be pending; set on click and cleared when the request fails,
     * the server rejects it, the reason is empty or the click comes too soon.
     */
    private boolean isApplyOrderRefund = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_apply_refund;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().getExtras() != null) {
            shopName = getIntent().getExtras().getString("shopName");
            orderId = getIntent().getExtras().getString("orderId");
            bean = (ArrayList<OrderGoodsBean>) getIntent().getExtras().getSerializable("goodsList");
        }
        // The shop name keeps the layout's text when the extra is missing or empty.
        if (!TextUtils.isEmpty(shopName)) {
            tvShopName.setText(shopName);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new TraditionListgoodsAdapter(bean);
        recyclerView.setAdapter(adapter);

        //图片列表
        recyclerViewImg.setLayoutManager(new GridLayoutManager(this, 3));
        // Three columns with an 8 dp gap, matching the span count of the grid manager.
        recyclerViewImg.addItemDecoration(new GridItemDecoration(3, SizeUtils.dp2px(8), true));
        recyclerViewImg.setNestedScrollingEnabled(false);
        imgAdapter = new SelectImgAdapter(imgFile, 3);
        recyclerViewImg.setAdapter(imgAdapter);
        // The add tile is a footer; laid out as flow, it sits in the grid after the last picture.
        imgAdapter.addFooterView(getFooterView());
        imgAdapter.setFooterViewAsFlow(true);

        imgAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press on any picture reveals the delete icon on every picture cell and
                // vibrates for 70 ms; the loop covers positions 0 to size-1, one per held file.
                int size = imgFile.size();
                for (int i = 0; i < size; i++) {
                    View view1 = adapter.getViewByPosition(recyclerViewImg, i, R.id.deleteImg);
                    view1.setVisibility(View.VISIBLE);
                }
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(70);
                return false;
            }
        });
        imgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the tapped picture from the adapter's data and redraws. The footer check
                // then restores the add tile if it was removed at three pictures, so deleting one
                // of three lets the user add again.
                adapter.getData().remove(position);
                imgAdapter.notifyDataSetChanged();
                if (imgAdapter.getFooterLayoutCount() == 0) {
                    imgAdapter.setFooterView(getFooterView());
                    imgAdapter.setFooterViewAsFlow(true);
                }
            }
        });
        RefundReasonNumber();
    }

    /**
     * Inflated against the grid without attaching, so it takes the grid's layout params; its add
     * button opens the picture selector.
     */
    private View getFooterView() {
        View view = LayoutInflater.from(this).inflate(R.layout.add_img_view, recyclerViewImg, false);
        View imageView = view.findViewById(R.id.addImg);
        imageView.setOnClickListener(v -> setImg());
        return view;
    }

    /**
     * Opens the gallery in single-pick mode with a camera button, a 1:1 crop at 500 by 500 and
     * compression on; the pick comes back in onActivityResult under CHOOSE_REQUEST.
     */
    private void setImg() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(3)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .cameraFileName("")// 重命名拍照文件名
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isSingleDirectReturn(false)// 单选模式下是否直接返回
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false)
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .compressQuality(80)// 图片压缩后输出质量 0~ 100
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .cropWH(500, 500)// 裁剪宽高比，设置如果大于图片本身宽高则无效
                .withAspectRatio(1, 1)
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .cutOutQuality(90)// 裁剪输出质量 默认100
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

    }

    /**
     * 实时统退款原因
     */
    private void RefundReasonNumber() {
        etRefundReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the reason's current length against 100 characters; typing a
                // four-character reason shows 4/100字.
                etRefundNnumber.setText(charSequence.length() + "/100字");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    /**
     * 申请退款
     */
    private void applyOrderRefund(String orderId, String reason, List<File> file) {
        // Sends user id, order id, reason and picture files; the network work runs on an io thread
        // and the callbacks run on the main thread.
        mApiHelper.applyOrderRefund(GlobalFun.getUserId(),orderId, reason, file).compose(bindToLifecycle()).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // A result of 0 counts as success: an UpDataEvent is posted on EventBus
                        // for its subscribers, RESULT_OK goes back to the caller and the screen
                        // closes.
                        if (bean.getResult() == 0) {
                            Toast.makeText(ApplyRefundActivity.this, "申请退款成功", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new UpDataEvent(true));
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // A nonzero result clears the guard, so the user can submit again
                            // after the toast.
                            isApplyOrderRefund = false;
                            Toast.makeText(ApplyRefundActivity.this, "申请退款失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // A failed call also clears the guard, with no toast here.
                        isApplyOrderRefund = false;
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picks are read; a cancelled selector leaves the pictures unchanged.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < mediaList.size(); i++) {
                    // Uses the compressed copy's path, since compression is turned on in setImg.
                    File file = new File(mediaList.get(i).getCompressPath());
                    imgFile.add(file);
                }
                // At three or more pictures the add tile goes away: with two held, one more pick
                // brings the count to 3 and removes the footer.
                if (imgFile.size() >= 3) {
                    imgAdapter.removeAllFooterView();
                }
                imgAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Click handler for the back arrow and the apply button, chosen by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_s:
                finish();
                break;
            case R.id.tv_apply:
                // The flag is set first and reset on each path that sends nothing, so it stays set
                // only once a request has gone out.
                if (!isApplyOrderRefund) {
                    isApplyOrderRefund = true;
                    long nowTime = System.currentTimeMillis();
                    // Clicks within two seconds of the last accepted one are dropped without
                    // updating oldTime: after a click accepted at 10000 ms, a click at 11500 ms is
                    // ignored and one at 12000 ms passes.
                    if ((nowTime - oldTime) < 2000) {
                        isApplyOrderRefund = false;
                        return;
                    }
                    oldTime = nowTime;
                    // The reason is trimmed, so a reason of only spaces counts as empty and shows
                    // the prompt instead of sending.
                    String reson = etRefundReason.getText().toString().trim();
                    if (!TextUtils.isEmpty(reson)) {
                        applyOrderRefund(orderId, reson, imgFile);
                    } else {
                        isApplyOrderRefund = false;
                        ToastUtils.showShort("请填写申请退款的原因");
                    }
                }
                break;
        }
    }
}
