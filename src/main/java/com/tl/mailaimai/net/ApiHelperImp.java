/*
 * Builds the request payloads for the app's backend and returns the RxJava Observables that carry
 * them. Almost every method fills a HashMap whose "cmd" entry names the server command, adds its
 * parameters, and passes the map through toJson. toJson serializes the map with GsonUtils and logs
 * it before the string goes to the ApiService method of the same purpose. Optional parameters are
 * left out of the map entirely when TextUtils.isEmpty reports them null or empty. Upload requests
 * wrap the same JSON string in a multipart text part named "json" next to their image parts. The
 * pay and aliPay methods skip the map and forward their arguments as they are.
 */
package com.tl.mailaimai.net;

import android.text.TextUtils;
import android.util.Log;

import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.adapter.SubGoodsList;
import com.tl.mailaimai.bean.AboutusBean;
import com.tl.mailaimai.bean.ActInfoBean;
import com.tl.mailaimai.bean.AddressListBean;
import com.tl.mailaimai.bean.AgtAccOrderDetailBean;
import com.tl.mailaimai.bean.AgtAccOrderListBean;
import com.tl.mailaimai.bean.AgtCommentBean;
import com.tl.mailaimai.bean.AgtSaleBalanceBean;
import com.tl.mailaimai.bean.AgtSaleGoodsDetailBean;
import com.tl.mailaimai.bean.AgtSaleGoodsListBean;
import com.tl.mailaimai.bean.AgtSaleInfoBean;
import com.tl.mailaimai.bean.AgtSaleOrderListBean;
import com.tl.mailaimai.bean.AgtSalePayBean;
import com.tl.mailaimai.bean.AppealMsgDetailBean;
import com.tl.mailaimai.bean.AppealMsgListBean;
import com.tl.mailaimai.bean.AppealTypeListBean;
import com.tl.mailaimai.bean.BaseBean;
import com.tl.mailaimai.bean.BuyGoods;
import com.tl.mailaimai.bean.CityInfoBean;
import com.tl.mailaimai.bean.ComActListBean;
import com.tl.mailaimai.bean.ComOrderListBean;
import com.tl.mailaimai.bean.ContinuePayBean;
import com.tl.mailaimai.bean.DisctGoodsDetailBean;
import com.tl.mailaimai.bean.ExpressInfoBean;
import com.tl.mailaimai.bean.FavoGoodsListBean;
import com.tl.mailaimai.bean.FullActShopListBean;
import com.tl.mailaimai.bean.FullGiveGoodsDetailBean;
import com.tl.mailaimai.bean.FullGoodsListBean;
import com.tl.mailaimai.bean.FullSubGoodsDetailBean;
import com.tl.mailaimai.bean.GetShopCartListBean;
import com.tl.mailaimai.bean.GoBalanceBean;
import com.tl.mailaimai.bean.GoGoodsDetailBean;
import com.tl.mailaimai.bean.GoPinBean;
import com.tl.mailaimai.bean.GoodsCmtListBean;
import com.tl.mailaimai.bean.GoodsList;
import com.tl.mailaimai.bean.HotSearchBean;
import com.tl.mailaimai.bean.IsNoAgtSaleBean;
import com.tl.mailaimai.bean.LocationMsg;
import com.tl.mailaimai.bean.MineInfoBean;
import com.tl.mailaimai.bean.MsgStateBean;
import com.tl.mailaimai.bean.MyAddrListBean;
import com.tl.mailaimai.bean.MyCollectListBean;
import com.tl.mailaimai.bean.NgGoodsListBean;
import com.tl.mailaimai.bean.OrderDetailBean;
import com.tl.mailaimai.bean.PayBean;
import com.tl.mailaimai.bean.PayOrderBean;
import com.tl.mailaimai.bean.PfgTypeListBean;
import com.tl.mailaimai.bean.ProvinceInfoBean;
import com.tl.mailaimai.bean.RectokenInfoBean;
import com.tl.mailaimai.bean.RectokenKeFuInfoBean;
import com.tl.mailaimai.bean.RefundReasonListBean;
import com.tl.mailaimai.bean.SelectGoodsSku;
import com.tl.mailaimai.bean.SystemMsgListBean;
import com.tl.mailaimai.bean.TimTokenBean;
import com.tl.mailaimai.bean.ToComGoods;
import com.tl.mailaimai.bean.TogetherSalePayBean;
import com.tl.mailaimai.bean.TourListBean;
import com.tl.mailaimai.bean.TownIdBean;
import com.tl.mailaimai.bean.TownInfoBean;
import com.tl.mailaimai.bean.TwoGroupGoodsDetailBean;
import com.tl.mailaimai.bean.TwoGroupListBean;
import com.tl.mailaimai.bean.UserLoginBean;
import com.tl.mailaimai.bean.VersionBean;
import com.tl.mailaimai.bean.WsGoodsDetailBean;
import com.tl.mailaimai.bean.WsGoodsListBean;
import com.tl.mailaimai.bean.WsMainInfoBean;
import com.tl.mailaimai.bean.WsPfgTypeAdBean;
import com.tl.mailaimai.bean.WsRecomGoodsListBean;
import com.tl.mailaimai.bean.WsShopDetailBean;
import com.tl.mailaimai.bean.WsShopGoodsListBean;
import com.tl.mailaimai.bean.WscAndGoPayBean;
import com.tl.mailaimai.bean.WscBalanceBean;
import com.tl.mailaimai.net.api.ApiService;
import com.tl.mailaimai.net.api.LocationApiService;
import com.tl.mailaimai.utils.GsonUtils;
import com.tl.mailaimai.utils.ListUtil;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Declares no fields, so calls share no state with each other. Each method only builds a map,
 * converts it and delegates. Threading, subscription and error handling are left to whoever
 * consumes the returned Observable.
 */
public class ApiHelperImp implements ApiHelper {

    @Override
    public Observable<AgtAccOrderListBean> getAgtAccOrderList(String userId, String orderId, int nowPage) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd","getAgtAccOrderList");
        map.put("userId",userId);
        map.put("nowPage",nowPage);
        if (!TextUtils.isEmpty(orderId)){
            map.put("orderId",orderId);
        }
        return getApi().getAgtAccOrderList(toJson(map));
    }

    @Override
    public Observable<AgtAccOrderDetailBean> getAgtAccOrderDetail(String userId, String orderId, String orderNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd","getOrderDetail");
        map.put("userId",userId);
        if (!TextUtils.isEmpty(orderId)){
            map.put("orderId",orderId);
        }
        if (!TextUtils.isEmpty(orderNo)){
            map.put("orderNo",orderNo);
        }
        return getApi().getAgtAccOrderDetail(toJson(map));
    }

    @Override
    public Observable<HotSearchBean> getHoSerach(String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd","getHoSerach");
        map.put("userId",userId);
        return getApi().getHoSerach(toJson(map));
    }

    @Override
    public Observable<IsNoAgtSaleBean> getIsNoAgtSale(String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd","getIsNoAgtSale");
        map.put("userId",userId);
        return getApi().getIsNoAgtSale(toJson(map));
    }

    @Override
    public Observable<AppealTypeListBean> getAppealTypeList(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd","getAppealTypeList");
        map.put("type",type);
        return getApi().getAppealTypeList(toJson(map));
    }

    @Override
    public Observable<BaseBean> submitAppealMsg(String type, String userId, String goodsId, String orderId, String appealType, String appealTitle, String appealContent, List<File> fileList) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd","submitAppealMsg");
        map.put("type",type);
        map.put("userId",userId);
        map.put("goodsId",goodsId);
        map.put("orderId",orderId);
        map.put("appealType",appealType);
        map.put("appealTitle",appealTitle);
        map.put("appealContent",appealContent);

        // The FORM type makes OkHttp send multipart/form-data, which is the encoding that
        // addFormDataPart parts are built for.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Every file becomes its own part under the repeated field name "appealImgFile". For
        // example, three images produce three parts with that same name, each carrying its own
        // file name and the media type image/png.
        for (int i = 0;i < fileList.size();i++){
            RequestBody body = RequestBody.create(MediaType.parse("image/png"),fileList.get(i));
            builder.addFormDataPart("appealImgFile",fileList.get(i).getName(),body);
        }

        // The JSON string is wrapped in a one-entry map keyed "json". The loop below therefore
        // adds exactly one text part, after all the image parts.
        Map<String,String> map1 = new HashMap<>();
        map1.put("json",toJson(map));

        for (Map.Entry<String, String> entry : map1.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        // What goes to the service is the finished multipart body, not a bare JSON string as in
        // the plain requests.
        return getApi().submitAppealMsg(builder.build());
    }

    @Override
    public Observable<TogetherSalePayBean> togetherSalePay(String userId, String shopId, List<BuyGoods> goodsList) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd","togetherSaleBalance");
        map.put("userId",userId);
        map.put("shopId",shopId);
        map.put("goodsList",goodsList);
        return getApi().togetherSalePay(toJson(map));
    }

    @Override
    public Observable<BaseBean> addAddr(String userId, String addrName, String addrPhone, String townId, String detailedAddr) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "addAddr");
        map.put("userId", userId);
        map.put("addrName", addrName);
        map.put("addrPhone", addrPhone);
        map.put("townId", townId);
        map.put("detailedAddr", detailedAddr);
        return getApi().addAddr(toJson(map));
    }

    @Override
    public Observable<BaseBean> modifyAddr(String userId, String addrId, String addrName, String addrPhone, String townId, String detailedAddr) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "modifyAddr");
        map.put("userId", userId);
        map.put("addrId", addrId);
        map.put("addrName", addrName);
        map.put("addrPhone", addrPhone);
        map.put("townId", townId);
        map.put("detailedAddr", detailedAddr);
        return getApi().modifyAddr(toJson(map));
    }

    @Override
    public Observable<AddressListBean> getAddressList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getAddressList");
        return getApi().getAddressList(toJson(map));
    }

    @Override
    public Observable<ExpressInfoBean> getExpressInfo(String userId, String orderNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getExpressInfo");
        map.put("userId", userId);
        map.put("orderNo", orderNo);
        return getApi().getExpressInfo(toJson(map));
    }

    @Override
    public Observable<BaseBean> removeShopCart(String userId, String flag, List<GoodsList> goodsList) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "removeShopCart");
        map.put("userId", userId);
        map.put("flag", flag);
        map.put("goodsList", goodsList);
        return getApi().removeShopCart(toJson(map));
    }

    @Override
    public Observable<RectokenInfoBean> getRectokenInfo(boolean isFriend, List<String> listId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getRectokenInfo");
        // The flag is the inverse of isFriend, so the branch below always pairs flag 0 with userId
        // and flag 1 with rectoken; the two keys never appear together.
        map.put("flag", !isFriend?1:0);
        if (isFriend){
            map.put("userId", GlobalFun.getUserId());
        }else {
            map.put("rectoken", listId);
        }
        return getApi().getRectokenInfo(toJson(map));
    }

    @Override
    public Observable<GetShopCartListBean> getShopCartList(String userId, String flag) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getShopCartList");
        map.put("userId", userId);
        map.put("flag", flag);
        return getApi().getShopCartList(toJson(map));
    }

    @Override
    public Observable<WsShopGoodsListBean> getWsShopGoodsList(String townId, String shopId, String goodsTypeId, String searchKey, int sortRule, boolean sortOrder, int nowPage) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd","getWsShopGoodsList");
        map.put("townId",townId);
        map.put("shopId",shopId);
        if (!TextUtils.isEmpty(goodsTypeId)){
            map.put("goodsTypeId",goodsTypeId);
        }
        if (!TextUtils.isEmpty(searchKey)){
            map.put("searchKey",searchKey);
        }
        map.put("sortRule",sortRule);
        map.put("sortOrder",sortOrder?1:0);
        map.put("nowPage",nowPage);
        return getApi().getWsShopGoodsList(toJson(map));
    }

    @Override
    public Observable<WsShopDetailBean> getWsShopDetail(String userId, String townId, String shopId) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","getWsShopDetail");
        map.put("userId",userId);
        map.put("townId",townId);
        map.put("shopId",shopId);
        return getApi().getWsShopDetail(toJson(map));
    }

    @Override
    public Observable<AppealMsgListBean> getAppealMsgList(String userId, int state, int nowPage) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","getAppealMsgList");
        map.put("userId",userId);
        map.put("state",state);
        map.put("nowPage",nowPage);
        return getApi().getAppealMsgList(toJson(map));
    }

    @Override
    public Observable<AppealMsgDetailBean> getAppealMsgDetail(String userId, String appealId) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","getAppealMsgDetail");
        map.put("userId",userId);
        map.put("appealId",appealId);
        return getApi().getAppealMsgDetail(toJson(map));
    }

    @Override
    public Observable<SystemMsgListBean> getSystemMsgList(String userId, int nowPage) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","getSystemMsgList");
        map.put("userId",userId);
        map.put("nowPage",nowPage);
        return getApi().getSystemMsgList(toJson(map));
    }

    @Override
    public Observable<BaseBean> deleteSystemMsg(String userId, String messageIds) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","deleteSystemMsg");
        map.put("userId",userId);
        map.put("messageIds",messageIds);
        return getApi().deleteSystemMsg(toJson(map));
    }

    @Override
    public Observable<MsgStateBean> getMsgState(String userId) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","getMsgState");
        map.put("userId",userId);
        return getApi().getMsgState(toJson(map));
    }

    @Override
    public Observable<BaseBean> upMsgState(String messageId, int state) {
        Map<String,Object> map =new HashMap<>();
        map.put("cmd","upMsgState");
        map.put("messageId",messageId);
        map.put("state",state);
        return getApi().upMsgState(toJson(map));
    }

    @Override
    public Observable<WscAndGoPayBean> toWscPay(List<BuyGoods> goodsList,String zskuId,String userId,String shopId, String leaveMsg, String receTownId, String addrId) {
        Map<String,Object> map=new HashMap<>();
        map.put("cmd","toWscPay");
        map.put("userId",userId);
        if (!TextUtils.isEmpty(zskuId)){
            map.put("zskuId",zskuId);
        }
        map.put("shopId",shopId);
        map.put("goodsList",goodsList);
        // TextUtils.isEmpty treats null and "" alike, so this branch turns a null message into an
        // empty string before serialization.
        if (TextUtils.isEmpty(leaveMsg)){
            map.put("leaveMsg","");
        }else {
            map.put("leaveMsg",leaveMsg);
        }
        map.put("receTownId",receTownId);
        map.put("addrId",addrId);
        return getApi().toWscPay(toJson(map));
    }

    @Override
    public Observable<WscAndGoPayBean> toGoPay2(List<BuyGoods> goodsList, String userId, String shopId,String leaveMsg, String receTownId, String addrId) {
        Map<String,Object> map=new HashMap<>();
        map.put("cmd","toGoPay");
        map.put("userId",userId);
        map.put("shopId",shopId);
        map.put("goodsList",goodsList);
        if (TextUtils.isEmpty(leaveMsg)){
            map.put("leaveMsg","");
        }else {
            map.put("leaveMsg",leaveMsg);
        }
        map.put("receTownId",receTownId);
        map.put("addrId",addrId);
        return getApi().toGoPay2(toJson(map));
    }

    @Override
    public Observable<WscAndGoPayBean> toTourPay(List<BuyGoods> goodsList, String userId, String shopId, String flag, String tourId,String leaveMsg, String receTownId,String addrId) {
        Map<String,Object> map=new HashMap<>();
        map.put("cmd","toTourPay");
        map.put("userId",userId);
        map.put("shopId",shopId);
        map.put("flag",flag);
        map.put("tourId",tourId);
        map.put("goodsList",goodsList);
        if (TextUtils.isEmpty(leaveMsg)){
            map.put("leaveMsg","");
        }else {
            map.put("leaveMsg",leaveMsg);
        }
        map.put("receTownId",receTownId);
        map.put("addrId",addrId);
        return getApi().toTourPay(toJson(map));
    }

    @Override
    public Observable<AgtSalePayBean> toAgtSalePay(List<BuyGoods> goodsList, String userId, String shopId, String leaveMsg, String receTownId, String addrId) {
        Map<String,Object> map=new HashMap<>();
        map.put("cmd","toAgtSalePay");
        map.put("userId",userId);
        map.put("shopId",shopId);
        map.put("goodsList",goodsList);
        if (TextUtils.isEmpty(leaveMsg)){
            map.put("leaveMsg","");
        }else {
            map.put("leaveMsg",leaveMsg);
        }
        map.put("receTownId",receTownId);
        map.put("addrId",addrId);
        return getApi().toAgtSalePay(toJson(map));
    }

    @Override
    public Observable<BaseBean> bindUser(String userId, String userPhone, String password, String smsCode) {
        Map<String,Object> map=new HashMap<>();
        map.put("cmd","bindUser");
        map.put("userId",userId);
        map.put("userPhone",userPhone);
        map.put("password",password);
        map.put("smsCode",smsCode);
        return getApi().bindUser(toJson(map));
    }

    @Override
    public Observable<AgtSaleBalanceBean> toAgtSaleBalance(String userId, String shopId, List<BuyGoods> goodsList) {
        Map<String,Object> map=new HashMap<>();
        map.put("cmd","toAgtSaleBalance");
        map.put("userId",userId);
        map.put("shopId",shopId);
        map.put("goodsList",goodsList);
        return getApi().toAgtSaleBalance(toJson(map));
    }

    @Override
    public Observable<GoBalanceBean> toGoBalance(String userId, String shopId, List<BuyGoods> goodsList) {
        Map<String,Object> map=new HashMap<>();
        map.put("cmd","toGoBalance");
        map.put("userId",userId);
        map.put("shopId",shopId);
        map.put("goodsList",goodsList);
        return getApi().toGoBalance(toJson(map));
    }

    @Override
    public Observable<GoPinBean> toGoPin(String flag, String userId, String shopId, String tourId, List<BuyGoods> goodsList) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","toTourBalance");
        map.put("flag",flag);
        map.put("userId",userId);
        map.put("shopId",shopId);
        map.put("tourId",tourId);
        map.put("goodsList",goodsList);
        return getApi().toGoPin(toJson(map));
    }

    @Override
    public Observable<FullSubGoodsDetailBean> getFullSubGoodsDetail(String userId,String goodsId) {
        Map<String,Object> map=new HashMap<>();
        map.put("cmd","getFullSubGoodsDetail");
        map.put("userId",userId);
        map.put("goodsId",goodsId);
        return getApi().getFullSubGoodsDetail(toJson(map));
    }

    @Override
    public Observable<FavoGoodsListBean> getFavoGoodsList(String userId, String goodsId, String townId, int flag, String orderNo, int nowPage) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","getFavoGoodsList");
        map.put("userId",userId);
        map.put("goodsId",goodsId);
        map.put("townId",townId);
        map.put("flag",flag);
        map.put("orderNo",orderNo);
        map.put("nowPage",nowPage);
        return getApi().getFavoGoodsList(toJson(map));
    }

    @Override
    public Observable<PayOrderBean> payAgtSaleOrder(String userId, String orderId, List<SubGoodsList> subGoodsLists) {
        Map<String,Object> map=new HashMap<>();
        map.put("cmd","payAgtSaleOrder");
        map.put("userId",userId);
        map.put("orderId",orderId);
        map.put("goodsList",subGoodsLists);
        return getApi().payAgtSaleOrder(toJson(map));
    }

    @Override
    public Observable<AgtSaleGoodsDetailBean> getAgtSaleGoodsDetail(String userId, String goodsId) {
        Map<String,Object> map=new HashMap<>();
        map.put("cmd","getAgtSaleGoodsDetail");
        map.put("userId",userId);
        map.put("goodsId",goodsId);
        return getApi().getAgtSaleGoodsDetail(toJson(map));
    }

    @Override
    public Observable<OrderDetailBean> getOrderDetail(String userId,String orderId,String orderNo) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","getOrderDetail");
        map.put("userId",userId);
        if (!TextUtils.isEmpty(orderId)){
            map.put("orderId",orderId);
        }
        if (!TextUtils.isEmpty(orderNo)){
            map.put("orderNo",orderNo);
        }
        return getApi().getOrderDetail(toJson(map));
    }

    @Override
    public Observable<AgtCommentBean> getAgtComment(String userId, String orderId) {
        Map<String,Object> map=new HashMap<>();
        map.put("cmd","getAgtComment");
        map.put("userId",userId);
        map.put("orderId",orderId);
        return getApi().getAgtComment(toJson(map));
    }

    @Override
    public Observable<FullGiveGoodsDetailBean> getFullGiveGoodsDetail(String userId, String goodsId) {
        Map<String,Object> map=new HashMap<>();
        map.put("cmd","getFullGiveGoodsDetail");
        map.put("userId",userId);
        map.put("goodsId",goodsId);
        return getApi().getFullGiveGoodsDetail(toJson(map));
    }

    @Override
    public Observable<DisctGoodsDetailBean> getDisctGoodsDetail(String userId, String goodsId) {
        Map<String,Object> map=new HashMap<>();
        map.put("cmd","getDisctGoodsDetail");
        map.put("userId",userId);
        map.put("goodsId",goodsId);
        return getApi().getDisctGoodsDetail(toJson(map));
    }

    @Override
    public Observable<GoGoodsDetailBean> getGoGoodsDetail(String userId, String goodsId) {
        Map<String,Object> map=new HashMap<>();
        map.put("cmd","getGoGoodsDetail");
        map.put("userId",userId);
        map.put("goodsId",goodsId);
        return getApi().getGoGoodsDetail(toJson(map));
    }

    @Override
    public Observable<TwoGroupGoodsDetailBean> getTwoGroupGoodsDetail(String userId, String goodsId, String tourId) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","getTourGoodsDetail");
        map.put("userId",userId);
        map.put("goodsId",goodsId);
        map.put("tourId",tourId);
        return getApi().getTwoGroupGoodsDetail(toJson(map));
    }

    @Override
    public Observable<BaseBean> addShopCart(String userId, String goodsId, List<SelectGoodsSku> goodsSkuList) {
        Map<String,Object> map=new HashMap<>();
        map.put("cmd","addShopCart");
        map.put("flag",1);
        map.put("userId",userId);
        map.put("goodsId",goodsId);
        map.put("goodsSku",goodsSkuList);
        return getApi().addShopCart(toJson(map));
    }

    @Override
    public Observable<WscBalanceBean> toWscBalance(String userId, String shopId, List<BuyGoods> goodsList) {
        Map<String,Object> map=new HashMap<>();
        map.put("cmd","toWscBalance");
        map.put("userId",userId);
        map.put("shopId",shopId);
        map.put("goodsList",goodsList);
        return getApi().toWscBalance(toJson(map));
    }

    @Override
    public Observable<NgGoodsListBean> getNgGoodsList(String townId, String shopId,String searchKey,int nowPage) {
        Map<String,Object> map=new HashMap<>();
        map.put("cmd","getNgGoodsList");
        if (!TextUtils.isEmpty(townId)){
            map.put("townId",townId);
        }
        if (!TextUtils.isEmpty(shopId)){
            map.put("shopId",shopId);
        }
        if (!TextUtils.isEmpty(searchKey)){
            map.put("searchKey",searchKey);
        }
        map.put("nowPage",nowPage);
        return getApi().getNgGoodsList(toJson(map));
    }

    @Override
    public Observable<WsGoodsDetailBean> getWsGoodsDetail(String userId,String wsGoodsId) {
        Map<String,Object> map=new HashMap<>();
        map.put("cmd","getWsGoodsDetail");
        map.put("userId",userId);
        map.put("goodsId",wsGoodsId);
        return getApi().getWsGoodsDetail(toJson(map));
    }

    @Override
    public Observable<BaseBean> collect(String userId, String collectType, String cid, boolean flag) {
        Map<String,Object> map=new HashMap<>();
        map.put("cmd","collect");
        map.put("userId",userId);
        map.put("type",collectType);
        map.put("cid",cid);
        map.put("isCollect",flag?1:0);
        return getApi().collect(toJson(map));
    }

    @Override
    public Observable<GoodsCmtListBean> getGoodsCmtList(String userId, String goodsId, int nowPage) {
        Map<String,Object> map=new HashMap<>();
        map.put("cmd","getGoodsCmtList");
        map.put("userId",userId);
        map.put("goodsId",goodsId);
        map.put("nowPage",nowPage);
        return getApi().getGoodsCmtList(toJson(map));
    }

    @Override
    public Observable<BaseBean> deleteAddr(String userId, String addId) {
        Map<String,Object> map=new HashMap<>();
        map.put("cmd","deleteAddr");
        map.put("userId",userId);
        map.put("addrId",addId);
        return getApi().deleteAddr(toJson(map));
    }

    @Override
    public Observable<BaseBean> setDefaultAddr(String userId, String addId) {
        Map<String,Object> map=new HashMap<>();
        map.put("cmd","setDefaultAddr");
        map.put("userId",userId);
        map.put("addrId",addId);
        return getApi().setDefaultAddr(toJson(map));
    }

    @Override
    public Observable<MyAddrListBean> getMyAddrList(String userId, int nowPage) {
        Map<String,Object> map=new HashMap<>();
        map.put("cmd","getMyAddrList");
        map.put("userId",userId);
        map.put("nowPage",nowPage);
        return getApi().getMyAddrList(toJson(map));
    }

    @Override
    public Observable<TwoGroupListBean> getTwoGroupList(String goodsId, int nowPage) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd","getGoodsTourList");
        map.put("goodsId",goodsId);
        map.put("nowPage",nowPage);
        return getApi().getTwoGroupList(toJson(map));
    }

    @Override
    public Observable<TourListBean> getTourMember(String tourId, int nowPage) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd","getGoodsTourList");
        map.put("goodsId",tourId);
        map.put("nowPage",nowPage);
        return getApi().getTourMember(toJson(map));
    }

    @Override
    public Observable<MyCollectListBean> getMyCollectList(String userId, int collectType, int nowPage) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd","getMyCollectList");
        map.put("userId",userId);
        map.put("type",collectType);
        map.put("nowPage",nowPage);
        return getApi().getMyCollectList(toJson(map));
    }

    @Override
    public Observable<BaseBean> feedBack(String userId, String title, String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd","feedBack");
        map.put("userId",userId);
        map.put("fdTitle",title);
        map.put("fdContent",content);
        return getApi().feedBack(toJson(map));
    }

    @Override
    public Observable<AgtSaleOrderListBean> getAgtSaleOrderList(String userId, String orderStatus, int nowPage) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd","getAgtSaleOrderList");
        map.put("userId",userId);
        if (!TextUtils.isEmpty(orderStatus)){
            map.put("type",orderStatus);
        }
        map.put("nowPage",nowPage);
        return getApi().getAgtSaleOrderList(toJson(map));
    }

    @Override
    public Observable<TownIdBean> getTownId(String provinceName, String cityName, String townName) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd","getTownId");
        map.put("provinceName",provinceName);
        map.put("cityName",cityName);
        map.put("townName",townName);
        return getApi().getTownId(toJson(map));
    }

    @Override
    public Observable<TownIdBean> getTownId(String lng, String lat) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","getTownId");
        map.put("lng",lng);
        map.put("lat",lat);
        return getApi().getTownId(toJson(map));
    }

    @Override
    public Observable<BaseBean> cancelOrder(String userId, String orderId) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","cancelOrder");
        map.put("userId",userId);
        map.put("orderId",orderId);
        return getApi().cancelOrder(toJson(map));
    }

    @Override
    public Observable<ProvinceInfoBean> getProvinceInfo() {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","getProvinceInfo");
        return getApi().getProvinceInfo(toJson(map));
    }

    @Override
    public Observable<ContinuePayBean> continuePay(String userId, String orderId,String orderNo) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","continuePay");
        map.put("userId",userId);
        map.put("orderId",orderId);
        map.put("orderNo",orderNo);
        return getApi().continuePay(toJson(map));
    }

    @Override
    public Observable<RefundReasonListBean> getRefundReasonList() {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","getRefundReasonList");
        return getApi().getRefundReasonList(toJson(map));
    }

    @Override
    public Observable<BaseBean> applyOrderRefund(String userId, String orderId, String reason, List<File> fileList) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd","applyOrderRefund");
        map.put("userId",userId);
        map.put("orderId",orderId);
        map.put("refundReason",reason);

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (!ListUtil.isEmpty(fileList)){
            for (int i = 0;i < fileList.size();i++){
                RequestBody body = RequestBody.create(MediaType.parse("image/png"),fileList.get(i));
                builder.addFormDataPart("refundImgFile",fileList.get(i).getName(),body);
            }
        }

        Map<String,String> map1 = new HashMap<>();
        map1.put("json",toJson(map));

        // The explicit iterator adds the single json text part after any images, just as the
        // for-each does in submitAppealMsg.
        Iterator<Map.Entry<String, String>> iterator = map1.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        return getApi().applyOrderRefund(builder.build());
    }

    @Override
    public Observable<BaseBean> orderGoodsCmt(String orderId, List<ToComGoods> imgList) {
        Map<String,List<File>> imgMap = new HashMap<>();
        Map<String, Object> map1 = new HashMap<>();
        Map<String,String> goodsMap = new HashMap<>();
        // Both maps are keyed with the same index i. Each image group therefore stays tied to its
        // goodsId and skuId by name, whatever order the parts are later written in.
        for (int i = 0;i < imgList.size();i++){
            imgMap.put("fileList["+i+"].cmtImgFile",imgList.get(i).getImgList());
            goodsMap.put("fileList["+i+"].goodsId",imgList.get(i).getGoodsId());
            goodsMap.put("fileList["+i+"].skuId",imgList.get(i).getSkuId());
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd","orderGoodsCmt");
        // userId comes from GlobalFun rather than a parameter. The whole imgList is also
        // serialized into the JSON under "goodsList".
        map.put("userId", GlobalFun.getUserId());
        map.put("orderId",orderId);
        map.put("goodsList", imgList);

        // The JSON string is stored in goodsMap so the text-part loop below sends it together with
        // the indexed ids.
        goodsMap.put("json", toJson(map));


        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // HashMap iteration order is unspecified, so the file parts for different indices may be
        // written in any order. The index inside each field name is what pairs them up.
        Iterator<Map.Entry<String, List<File>>> iterator = imgMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<File>> entry = iterator.next();
            List<File> files = entry.getValue();

            // All files of one goods item share a field name. A goods item with an empty image
            // list contributes no file part but still sends its goodsId and skuId text parts.
            for (int i = 0;i < files.size();i++){
                RequestBody body = RequestBody.create(MediaType.parse("image/png"),files.get(i));
                String fileName = files.get(i).getName();
                Log.e("11111","orderGoodsCmt: " + fileName);
                builder.addFormDataPart(entry.getKey(), fileName,body);
            }
        }

        // The text parts, including json, are appended after every file part.
        for (Map.Entry<String, String> entry : goodsMap.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }

        return getApi().orderGoodsCmt(builder.build());
    }

    @Override
    public Observable<BaseBean> confirmOrder(String userId, String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd","confirmOrder");
        map.put("userId",userId);
        map.put("orderId",orderId);
        return getApi().confirmOrder(toJson(map));
    }

    @Override
    public Observable<CityInfoBean> getCityInfo(String provinceId) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","getCityInfo");
        map.put("provinceId",provinceId);
        return getApi().getCityInfo(toJson(map));
    }

    @Override
    public Observable<ComOrderListBean> getComOrderList(String userId, String orderStatus, int nowPage) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd","getComOrderList");
        map.put("userId",userId);
        if (!TextUtils.isEmpty(orderStatus)){
            map.put("type",orderStatus);
        }
        map.put("nowPage",nowPage);
        return getApi().getComOrderList(toJson(map));
    }

    @Override
    public Observable<TownInfoBean> getTownInfo(String cityId) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","getTownInfo");
        map.put("cityId",cityId);
        return getApi().getTownInfo(toJson(map));
    }

    @Override
    public Observable<ComActListBean> getComActList(int flag,String townId, String naiFstypeId, String liFstypeId, String searchKey, int nowPage) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","getComActList");
        map.put("type",flag);
        map.put("townId",townId);
        map.put("pfgTypeId1",naiFstypeId);
        map.put("pfgTypeId2",liFstypeId);
        if (!TextUtils.isEmpty(searchKey)){
            map.put("searchKey",searchKey);
        }
        map.put("nowPage",nowPage);
        return getApi().getComActList(toJson(map));
    }

    @Override
    public Observable<ActInfoBean> getActInfo(String userId, int flag, String townId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd","getActInfo");
        map.put("userId",userId);
        map.put("type",flag);
        map.put("townId",townId);
        return getApi().getActInfo(toJson(map));
    }

    @Override
    public Observable<LocationMsg> getLocationMsg(String latitude,String longtitude) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","getWsMainInfo");
        map.put("latitude",latitude);
        map.put("longitude",longtitude);

        return getLocationApi().getLocationMsg(toJson(map));
    }

    @Override
    public Observable<WsMainInfoBean> getWsMainInfo(String townId) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","getWsMainInfo");
        map.put("townId",townId);
        if (GlobalFun.isLogin()){
            map.put("userId",GlobalFun.getUserId());
        }
        return getApi().getWsMainInfo(toJson(map));
    }

    @Override
    public Observable<MineInfoBean> getMineInfo(String userId) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","getMineInfo");
        map.put("userId",userId);
        return getApi().getMineInfo(toJson(map));
    }

    @Override
    public Observable<BaseBean> modifyUserInfo(String userId, String nickName) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd","modifyUserInfo");
        map.put("userId",userId);
        map.put("nickName",nickName);
        return getApi().modifyUserInfo(toJson(map));
    }

    @Override
    public Observable<BaseBean> modifyUserInfo(String userId, String nickName, File file) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd","modifyUserInfo");
        map.put("userId",userId);
        map.put("nickName",nickName);

        RequestBody body = RequestBody.create(MediaType.parse("image/png"),file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("userIconFile",file.getName(),body);
        Log.i("https---file", "modifyUserInfo: "+file.toString());
        return getApi().modifyUserInfo(toJson(map),part);
    }

    @Override
    public Observable<AboutusBean> getAboutus(String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd","getAboutus");
        map.put("userId",userId);
        return getApi().getAboutus(toJson(map));
    }

    @Override
    public Observable<VersionBean> getVersion() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd","getVersion");
        return getApi().getVersion(toJson(map));
    }

    @Override
    public Observable<WsRecomGoodsListBean> getWsRecomGoodsList(String townId, String pfgTypeId1, String searchKey, int nowPage) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","getWsRecomGoodsList");
        map.put("townId",townId);
        if (!TextUtils.isEmpty(pfgTypeId1)){
            map.put("pfgTypeId1",pfgTypeId1);
        }
        if (!TextUtils.isEmpty(searchKey)){
            map.put("searchKey",searchKey);
        }
        map.put("nowPage",nowPage);
        return getApi().getWsRecomGoodsList(toJson(map));
    }

    @Override
    public Observable<WsPfgTypeAdBean> getWsPfgTypeAd(String pfgTypeId1, String townId) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","getWsPfgTypeAd");
        map.put("townId",townId);
        if (!TextUtils.isEmpty(pfgTypeId1)){
            map.put("pfgTypeId1",pfgTypeId1);
        }
        return getApi().getWsPfgTypeAd(toJson(map));
    }

    @Override
    public Observable<PfgTypeListBean> getPfgTypeList(int flag, String firstGoodsId, String cityId, String townId, String lng, String lat, String shopId) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","getPfgTypeList");
        map.put("flag",flag);
        if (!TextUtils.isEmpty(firstGoodsId)){
            map.put("fstype",firstGoodsId);
        }
        if (!TextUtils.isEmpty(cityId)){
            map.put("cityId",cityId);
        }
        if (!TextUtils.isEmpty(townId)){
            map.put("townId",townId);
        }
        if (!TextUtils.isEmpty(lng)){
            map.put("lng",lng);
        }
        if (!TextUtils.isEmpty(lat)){
            map.put("lat",lat);
        }
        if (!TextUtils.isEmpty(shopId)){
            map.put("shopId",shopId);
        }
        return getApi().getPfgTypeList(toJson(map));
    }

    @Override
    public Observable<WsGoodsListBean> getWsGoodsList(String townId, String pfgTypeId1, String pfgTypeId2, String searchKey, int sortRule, boolean sortOrder, int nowPage) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","getWsGoodsList");
        map.put("townId",townId);
        if (!TextUtils.isEmpty(pfgTypeId1)){
            map.put("pfgTypeId1",pfgTypeId1);
        }
        if (!TextUtils.isEmpty(pfgTypeId2)){
            map.put("pfgTypeId2",pfgTypeId2);
        }
        if (!TextUtils.isEmpty(searchKey)){
            map.put("searchKey",searchKey);
        }
        map.put("sortRule",sortRule);
        map.put("sortOrder",sortOrder?1:0);
        map.put("nowPage",nowPage);
        return getApi().getWsGoodsList(toJson(map));
    }

    @Override
    public Observable<AgtSaleInfoBean> getAgtSaleInfo(String userId, String townId,String shopId) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","getAgtSaleInfo");
        map.put("userId",userId);
        map.put("townId",townId);
        if (!TextUtils.isEmpty(shopId)){
            map.put("shopId",shopId);
        }
        return getApi().getAgtSaleInfo(toJson(map));
    }

    @Override
    public Observable<AgtSaleGoodsListBean> getAgtSaleGoodsList(String townId, String naiFstypeId, String liFstypeId, String searchKey, int sortRule, boolean sortOrder, int nowPage) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","getAgtSaleGoodsList");
        map.put("townId",townId);
        if (!TextUtils.isEmpty(naiFstypeId)){
            map.put("pfgTypeId1",naiFstypeId);
        }
        if (!TextUtils.isEmpty(liFstypeId)){
            map.put("pfgTypeId2",liFstypeId);
        }
        if (!TextUtils.isEmpty(searchKey)){
            map.put("searchKey",searchKey);
        }
        map.put("sortRule",sortRule);
        map.put("sortOrder",sortOrder?1:0);
        map.put("nowPage",nowPage);
        return getApi().getAgtSaleGoodsList(toJson(map));
    }

    @Override
    public Observable<UserLoginBean> thirdLogin(String openid, String nickName, String avatarUrl, String unionid,String gender) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd","thirdLogin");
        map.put("thirdUid",openid);
        map.put("nickName",nickName);
        map.put("userIcon",avatarUrl);
        map.put("unionid",unionid);
        map.put("sex", gender );
        return getApi().thirdLogin(toJson(map));
    }

    @Override
    public Observable<UserLoginBean> userLogin(String userPhone, String pwd) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","userLogin");
        map.put("userPhone",userPhone);
        map.put("password",pwd);
        return getApi().userLogin(toJson(map));
    }

    @Override
    public Observable<BaseBean> forgetPasswordCheck(String phone, String code) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","forgetPasswordCheck");
        map.put("userPhone",phone);
        map.put("smsCode",code);
        return getApi().forgetPasswordCheck(toJson(map));
    }

    @Override
    public Observable<BaseBean> forgetPassword(String phone, String pwd,String code) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","forgetPassword");
        map.put("userPhone",phone);
        map.put("password",pwd);
        map.put("smsCode",code);
        return getApi().forgetPassword(toJson(map));
    }

    @Override
    public Observable<BaseBean> userRegister(String phone, String pwd, String code) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","userRegister");
        map.put("userPhone",phone);
        map.put("password",pwd);
        map.put("smsCode",code);
        return getApi().userRegister(toJson(map));
    }

    @Override
    public Observable<BaseBean> sendSmsCode(String userId, String userPhone, String type) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","sendSmsCode");
        if (!TextUtils.isEmpty(userId)){
            map.put("userId",userId);
        }
        map.put("userPhone",userPhone);
        map.put("type",type);
        return getApi().sendSmsCode(toJson(map));
    }

    @Override
    public Observable<FullActShopListBean> getFullActShopList(String type, String townId, int nowPage) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","getFullActShopList");
        map.put("type",type);
        map.put("townId",townId);
        map.put("nowPage",nowPage);
        return getApi().getFullActShopList(toJson(map));
    }

    @Override
    public Observable<FullGoodsListBean> getFullGoodsList(String type, String townId,String shopId, String searchKey, int nowPage) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","getFullGoodsList");
        map.put("type",type);
        map.put("townId",townId);
        if (!TextUtils.isEmpty(shopId)){
            map.put("shopId",shopId);
        }
        if (!TextUtils.isEmpty(searchKey)){
            map.put("searchKey",searchKey);
        }
        map.put("nowPage",nowPage);
        return getApi().getFullGoodsList(toJson(map));
    }

    @Override
    public Observable<PayBean> pay(String channelOrderNo, String authCode) {
        return getApi().pay(channelOrderNo,authCode);
    }

    @Override
    public Observable<PayBean> aliPay(String channelOrderNo, String authCode) {
        return getApi().aliPay(channelOrderNo,authCode);
    }

    @Override
    public Observable<TimTokenBean> updateMemberSig(String userId) {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","updateMemberSig");
        map.put("userId",userId);
        return getApi().updateMemberSig(toJson(map));
    }

    @Override
    public Observable<RectokenKeFuInfoBean> getRectokenInfoKefu() {
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","getRectokenInfoKefu");
        return getApi().getRectokenInfoKefu(toJson(map));
    }


    /**
     * Serializes the caller's map first, so the returned string always carries the real values.
     * Only the log line can differ. For example, a map with cmd "userLogin", userPhone "p" and
     * password "x" returns JSON containing "x", but logs password "***". Only the "password" and
     * "smsCode" keys are checked; every other key is logged as sent, under tag "OkHttp" at info
     * level.
     */
    private String toJson(Map<String, Object> requestMap) {
        String json = GsonUtils.toJson(requestMap);
        // credentials are masked in the logged copy only
        if (requestMap.containsKey("password") || requestMap.containsKey("smsCode")) {
            // Masking works on a HashMap copy, so the caller's map is never modified.
            Map<String, Object> logMap = new HashMap<>(requestMap);
            if (logMap.containsKey("password")) {
                logMap.put("password", "***");
            }
            if (logMap.containsKey("smsCode")) {
                logMap.put("smsCode", "***");
            }
            Log.i("OkHttp","request------> " + GsonUtils.toJson(logMap));
        } else {
            Log.i("OkHttp","request------> " + json);
        }
        return json;
    }

    /**
     * Calls create with ApiService.class on the object RetrofitManager.getInstance() returns, once
     * per request. Whether that service object is reused depends on RetrofitManager.
     */
    private static ApiService getApi(){
        return RetrofitManager.getInstance().create(ApiService.class);
    }

    /**
     * Same pattern through createLocation; getLocationMsg is its only caller.
     */
    private static LocationApiService getLocationApi(){
        return RetrofitManager.getInstance().createLocation(LocationApiService.class);
    }
}
