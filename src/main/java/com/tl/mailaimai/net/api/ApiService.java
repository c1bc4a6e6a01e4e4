/*
 * Declares the app's backend calls for Retrofit, which generates the implementation at runtime.
 * Almost every method posts to the same relative path, ZJservice, with the whole request carried
 * as one json query string. The path therefore never tells the operations apart: only the string
 * or body the caller builds, and the bean type the reply is parsed into, differ between them. Each
 * method returns an RxJava 2 Observable, which needs an RxJava 2 call adapter on the Retrofit
 * instance, and a request is sent each time the Observable is subscribed. The two payment calls
 * use their own paths with money and order number parameters.
 */
package com.tl.mailaimai.net.api;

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
import com.tl.mailaimai.bean.HotSearchBean;
import com.tl.mailaimai.bean.IsNoAgtSaleBean;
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
import com.tl.mailaimai.bean.SystemMsgListBean;
import com.tl.mailaimai.bean.TimTokenBean;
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

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Every path here has no leading slash, so Retrofit resolves it relative to the builder's base
 * URL; adding a leading slash would resolve it from the host root instead.
 */
public interface ApiService {

    @POST("ZJservice")
    Observable<UserLoginBean> userLogin(@Query("json") String json);

    /**
     * Calls typed as BaseBean have no dedicated reply type, so callers can read only what BaseBean
     * itself holds.
     */
    @POST("ZJservice")
    Observable<BaseBean> sendSmsCode(@Query("json") String json);

    /**
     * The four region lookups below all go to the same path, but each parses its reply into its
     * own bean type.
     */
    @POST("ZJservice")
    Observable<ProvinceInfoBean> getProvinceInfo(@Query("json") String json);

    @POST("ZJservice")
    Observable<CityInfoBean> getCityInfo(@Query("json") String json);

    @POST("ZJservice")
    Observable<TownIdBean> getTownId(@Query("json") String json);

    @POST("ZJservice")
    Observable<TownInfoBean> getTownInfo(@Query("json") String json);

    @POST("ZJservice")
    Observable<BaseBean> userRegister(@Query("json") String json);

    @POST("ZJservice")
    Observable<BaseBean> forgetPasswordCheck(@Query("json") String json);

    @POST("ZJservice")
    Observable<BaseBean> forgetPassword(@Query("json") String json);

    @POST("ZJservice")
    Observable<VersionBean> getVersion(@Query("json") String json);

    @POST("ZJservice")
    Observable<WsPfgTypeAdBean> getWsPfgTypeAd(@Query("json") String json);

    @POST("ZJservice")
    Observable<HotSearchBean> getHoSerach(@Query("json") String json);

    @POST("ZJservice")
    Observable<WsGoodsListBean> getWsGoodsList(@Query("json") String json);

    @POST("ZJservice")
    Observable<WsGoodsDetailBean> getWsGoodsDetail(@Query("json") String json);

    @POST("ZJservice")
    Observable<TwoGroupListBean> getTwoGroupList(@Query("json") String json);

    @POST("ZJservice")
    Observable<AgtSaleInfoBean> getAgtSaleInfo(@Query("json") String json);

    @POST("ZJservice")
    Observable<AgtSaleGoodsListBean> getAgtSaleGoodsList(@Query("json") String json);

    @POST("ZJservice")
    Observable<AgtSaleGoodsDetailBean> getAgtSaleGoodsDetail(@Query("json") String json);

    @POST("ZJservice")
    Observable<TwoGroupGoodsDetailBean> getTwoGroupGoodsDetail(@Query("json") String json);

    @POST("ZJservice")
    Observable<BaseBean> bindUser(@Query("json") String json);

    /**
     * thirdLogin parses into the same UserLoginBean as userLogin, so a single login-result handler
     * can serve both.
     */
    @POST("ZJservice")
    Observable<UserLoginBean> thirdLogin(@Query("json") String json);

    /**
     * addShopCart and removeShopCart only reply with BaseBean; the cart contents are read back
     * through getShopCartList.
     */
    @POST("ZJservice")
    Observable<BaseBean> addShopCart(@Query("json") String json);

    @POST("ZJservice")
    Observable<GetShopCartListBean> getShopCartList(@Query("json") String json);

    @POST("ZJservice")
    Observable<BaseBean> removeShopCart(@Query("json") String json);

    @POST("ZJservice")
    Observable<GoGoodsDetailBean> getGoGoodsDetail(@Query("json") String json);

    @POST("ZJservice")
    Observable<GoBalanceBean> toGoBalance(@Query("json") String json);

    /**
     * getAddressList and getMyAddrList are separate calls with separate reply types,
     * AddressListBean and MyAddrListBean.
     */
    @POST("ZJservice")
    Observable<AddressListBean> getAddressList(@Query("json") String json);

    @POST("ZJservice")
    Observable<MyAddrListBean> getMyAddrList(@Query("json") String json);

    @POST("ZJservice")
    Observable<GoPinBean> toGoPin(@Query("json") String json);


    /**
     * toGoPay2, toWscPay and toTourPay all parse into WscAndGoPayBean, so a change to that bean
     * affects all three flows.
     */
    @POST("ZJservice")
    Observable<WscAndGoPayBean> toGoPay2(@Query("json") String json);


    @POST("ZJservice")
    Observable<ContinuePayBean> continuePay(@Query("json") String json);


    @POST("ZJservice")
    Observable<BaseBean> setDefaultAddr(@Query("json") String json);

    @POST("ZJservice")
    Observable<MineInfoBean> getMineInfo(@Query("json") String json);

    @POST("ZJservice")
    Observable<OrderDetailBean> getOrderDetail(@Query("json") String json);

    @POST("ZJservice")
    Observable<BaseBean> confirmOrder(@Query("json") String json);

    @POST("ZJservice")
    Observable<BaseBean> cancelOrder(@Query("json") String json);

    @POST("ZJservice")
    Observable<AgtSaleBalanceBean> toAgtSaleBalance(@Query("json") String json);

    /**
     * payAgtSaleOrder returns PayOrderBean, while toAgtSalePay further down returns
     * AgtSalePayBean; they are separate calls with separate reply types.
     */
    @POST("ZJservice")
    Observable<PayOrderBean> payAgtSaleOrder(@Query("json") String json);

    /**
     * Unlike the ZJservice calls, this one has its own path and two plain query parameters instead
     * of a json string. Money is passed as a String, so its formatting is left entirely to the
     * caller.
     */
    @POST("alipay/appPayOrder")
    Observable<PayBean> aliPay(@Query("money") String money, @Query("orderNo") String orderNo);

    /**
     * pay takes the same money and orderNo pair as aliPay and returns the same PayBean type, but
     * posts to a different path.
     */
    @POST("wxspay/wxAppPrepayid")
    Observable<PayBean> pay(@Query("money") String money, @Query("orderNo") String orderNo);

    @POST("ZJservice")
    Observable<BaseBean> deleteAddr(@Query("json") String json);

    @POST("ZJservice")
    Observable<BaseBean> modifyAddr(@Query("json") String json);

    @POST("ZJservice")
    Observable<BaseBean> addAddr(@Query("json") String json);

    @POST("ZJservice")
    Observable<WsShopDetailBean> getWsShopDetail(@Query("json") String json);

    @POST("ZJservice")
    Observable<WsShopGoodsListBean> getWsShopGoodsList(@Query("json") String json);

    @POST("ZJservice")
    Observable<BaseBean> collect(@Query("json") String json);

    @POST("ZJservice")
    Observable<WscBalanceBean> toWscBalance(@Query("json") String json);

    @POST("ZJservice")
    Observable<WscAndGoPayBean> toWscPay(@Query("json") String json);

    @POST("ZJservice")
    Observable<AgtSaleOrderListBean> getAgtSaleOrderList(@Query("json") String json);

    @POST("ZJservice")
    Observable<MyCollectListBean> getMyCollectList(@Query("json") String json);

    @POST("ZJservice")
    Observable<ExpressInfoBean> getExpressInfo(@Query("json") String json);

    @POST("ZJservice")
    Observable<BaseBean> feedBack(@Query("json") String json);

    @POST("ZJservice")
    Observable<AboutusBean> getAboutus(@Query("json") String json);

    @POST("ZJservice")
    Observable<RectokenInfoBean> getRectokenInfo(@Query("json") String json);

    /**
     * Both Rectoken calls hit the same path but parse their replies into different bean types.
     */
    @POST("ZJservice")
    Observable<RectokenKeFuInfoBean> getRectokenInfoKefu(@Query("json") String json);

    @POST("ZJservice")
    Observable<MsgStateBean> getMsgState(@Query("json") String json);

    @POST("ZJservice")
    Observable<SystemMsgListBean> getSystemMsgList(@Query("json") String json);

    @POST("ZJservice")
    Observable<BaseBean> upMsgState(@Query("json") String json);


    @POST("ZJservice")
    Observable<BaseBean> deleteSystemMsg(@Query("json") String json);


    /**
     * This overload sends only the json string; the next one also uploads a file.
     */
    @POST("ZJservice")
    Observable<BaseBean> modifyUserInfo(@Query("json") String json);

    @Multipart
    @POST("ZJservice")
    Observable<BaseBean> modifyUserInfo(@Query("json") String json, @Part MultipartBody.Part file);


    @POST("ZJservice")
    Observable<ComOrderListBean> getComOrderList(@Query("json") String json);


    @POST("ZJservice")
    Observable<ComActListBean> getComActList(@Query("json") String json);


    @POST("ZJservice")
    Observable<ActInfoBean> getActInfo(@Query("json") String json);


    @POST("ZJservice")
    Observable<IsNoAgtSaleBean> getIsNoAgtSale(@Query("json") String json);

    @POST("ZJservice")
    Observable<AgtAccOrderListBean> getAgtAccOrderList(@Query("json") String json);


    @POST("ZJservice")
    Observable<AgtAccOrderDetailBean> getAgtAccOrderDetail(@Query("json") String json);


    @POST("ZJservice")
    Observable<WsMainInfoBean> getWsMainInfo(@Query("json") String json);


    @POST("ZJservice")
    Observable<AgtCommentBean> getAgtComment(@Query("json") String json);

    @POST("ZJservice")
    Observable<TimTokenBean> updateMemberSig(@Query("json") String json);


    /**
     * Takes a prebuilt RequestBody instead of a json query string, so the caller chooses both the
     * body content and its media type, and nothing is added to the URL.
     */
    @POST("ZJservice")
    Observable<BaseBean> orderGoodsCmt(@Body RequestBody body);

    /**
     * Identical in signature, path and reply type to orderGoodsCmt; the two differ only in what
     * their callers send.
     */
    @POST("ZJservice")
    Observable<BaseBean> orderGoodsCmt1(@Body RequestBody body);

    @POST("ZJservice")
    Observable<GoodsCmtListBean> getGoodsCmtList(@Query("json") String json);


    @POST("ZJservice")
    Observable<TourListBean> getTourMember(@Query("json") String json);


    @POST("ZJservice")
    Observable<WscAndGoPayBean> toTourPay(@Query("json") String json);


    @POST("ZJservice")
    Observable<AgtSalePayBean> toAgtSalePay(@Query("json") String json);

    @POST("ZJservice")
    Observable<FavoGoodsListBean> getFavoGoodsList(@Query("json") String json);


    @POST("ZJservice")
    Observable<TogetherSalePayBean> togetherSalePay(@Query("json") String json);


    @POST("ZJservice")
    Observable<FullGoodsListBean> getFullGoodsList(@Query("json") String json);


    @POST("ZJservice")
    Observable<NgGoodsListBean> getNgGoodsList(@Query("json") String json);


    @POST("ZJservice")
    Observable<DisctGoodsDetailBean> getDisctGoodsDetail(@Query("json") String json);


    @POST("ZJservice")
    Observable<FullGiveGoodsDetailBean> getFullGiveGoodsDetail(@Query("json") String json);


    /**
     * applyOrderRefund also posts a caller-built body, whereas getRefundReasonList below uses the
     * json query form.
     */
    @POST("ZJservice")
    Observable<BaseBean> applyOrderRefund(@Body RequestBody body);


    @POST("ZJservice")
    Observable<RefundReasonListBean> getRefundReasonList(@Query("json") String json);


    @POST("ZJservice")
    Observable<FullSubGoodsDetailBean> getFullSubGoodsDetail(@Query("json") String json);

    @POST("ZJservice")
    Observable<FullActShopListBean> getFullActShopList(@Query("json") String json);

    @POST("ZJservice")
    Observable<PfgTypeListBean> getPfgTypeList(@Query("json") String json);

    @POST("ZJservice")
    Observable<WsRecomGoodsListBean> getWsRecomGoodsList(@Query("json") String json);

    @POST("ZJservice")
    Observable<AppealMsgListBean> getAppealMsgList(@Query("json") String json);


    @POST("ZJservice")
    Observable<AppealTypeListBean> getAppealTypeList(@Query("json") String json);

    @POST("ZJservice")
    Observable<AppealMsgDetailBean> getAppealMsgDetail(@Query("json") String json);


    /**
     * submitAppealMsg sends a caller-built body, while the appeal list, type and detail lookups
     * above use json query strings.
     */
    @POST("ZJservice")
    Observable<BaseBean> submitAppealMsg(@Body RequestBody body);

}
