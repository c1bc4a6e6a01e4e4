/*
 * Declares every remote-style call the app's other code depends on, each returning an RxJava
 * Observable typed to a response bean, so callers subscribe and read the result without seeing how
 * an implementation produces it. Arguments are plain strings, ints, booleans, lists of request
 * beans and, for uploads, File objects. Many calls share parameter shapes (an id pair, a paging
 * int, a how/sorting tail), and several have a sibling that differs only in its result type. Two
 * names are overloaded, modifyUserInfo and getTownId, with Java choosing between them by argument
 * count.
 */
package com.tl.mailaimai.net;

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

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

public interface ApiHelper {

    Observable<VersionBean> getVersion();

    /**
     * Returns the shared BaseBean type, one of 22 declarations here that return BaseBean rather
     * than a result bean of their own.
     */
    Observable<BaseBean> sendSmsCode(String phone, String type, String origin);

    /**
     * thirdLogin and userLogin both yield UserLoginBean, so code handling a login result can treat
     * either path alike; bindUser takes the same userId and type pair plus phone and code.
     */
    Observable<UserLoginBean> thirdLogin(String userId, String type, String avatar, String nickname, String phone);

    Observable<BaseBean> bindUser(String userId, String type, String phone, String code);

    /**
     * userRegister takes the password twice as pwd1 and pwd2; forgetPassword likewise takes
     * password and confirmPassword, and forgetPasswordCheck takes the same username with a
     * verifyCode.
     */
    Observable<BaseBean> userRegister(String username, String pwd1, String pwd2);

    Observable<UserLoginBean> userLogin(String username, String password);

    Observable<BaseBean> forgetPasswordCheck(String username, String verifyCode);

    Observable<BaseBean> forgetPassword(String username, String password, String confirmPassword);

    Observable<BaseBean> feedBack(String userId, String content, String contact);

    Observable<WsMainInfoBean> getWsMainInfo(String classId);

    /**
     * getWsGoodsList and getWsShopGoodsList share the trailing how, desc and nums parameters, with
     * desc a boolean; getAgtSaleGoodsList ends the same way, while getFavoGoodsList instead takes
     * an int asc.
     */
    Observable<WsGoodsListBean> getWsGoodsList(String shopId, String gcId, String searchWord, String sorting,
                                               int how, boolean desc, int nums);

    Observable<WsRecomGoodsListBean> getWsRecomGoodsList(String wrId, String shopId, String checkList, int page);

    /**
     * Five detail calls take the same (goodsId, pdId) pair: this one, getGoGoodsDetail,
     * getDisctGoodsDetail, getFullGiveGoodsDetail and getFullSubGoodsDetail; each returns its own
     * bean type.
     */
    Observable<WsGoodsDetailBean> getWsGoodsDetail(String goodsId, String pdId);

    Observable<WsShopGoodsListBean> getWsShopGoodsList(String shopId, String gcId, String shopSearch, String sorting,
                                                       int how, boolean desc, int nums);

    Observable<WsPfgTypeAdBean> getWsPfgTypeAd(String wrId, String pdIds);

    Observable<WsShopDetailBean> getWsShopDetail(String wrId, String distance, String shopId);

    Observable<MineInfoBean> getMineInfo(String userId);

    Observable<TimTokenBean> updateMemberSig(String userId);

    Observable<RectokenKeFuInfoBean> getRectokenInfoKefu();

    /**
     * Takes a boolean and a List of target ids, while getRectokenInfoKefu takes nothing and
     * returns a separate bean type.
     */
    Observable<RectokenInfoBean> getRectokenInfo(boolean group, List<String> targetId);

    /**
     * addAddr and modifyAddr take the same fields, with modifyAddr adding an addrId; deleteAddr
     * also takes userId and addrId.
     */
    Observable<BaseBean> addAddr(String userId, String name, String phoneNum, String formatAddress, String detail);

    Observable<BaseBean> modifyAddr(String userId, String addrId, String name, String phoneNum, String formatAddress,
                                    String detail);

    /**
     * Takes no arguments, unlike getMyAddrList, which takes a classId and an int page.
     */
    Observable<AddressListBean> getAddressList();

    Observable<BaseBean> deleteAddr(String userId, String addrId);

    Observable<BaseBean> setDefaultAddr(String addrId, String status);

    Observable<GetShopCartListBean> getShopCartList(String classId, String userId);

    /**
     * addShopCart sends SelectGoodsSku items while removeShopCart sends GoodsList items, so the
     * two cart calls do not share an element type.
     */
    Observable<BaseBean> addShopCart(String userId, String wrId, List<SelectGoodsSku> goodsList);

    Observable<BaseBean> removeShopCart(String userId, String wrId, List<GoodsList> goodsList);

    /**
     * toWscBalance, toGoBalance and toAgtSaleBalance share one shape, an id string, a flag and a
     * List of BuyGoods, each returning its own balance bean.
     */
    Observable<WscBalanceBean> toWscBalance(String catgIds, String flag, List<BuyGoods> goodsList);

    Observable<GoBalanceBean> toGoBalance(String cartIds, String flag, List<BuyGoods> goodsList);

    /**
     * Paged calls take an int page, as here and in getWsRecomGoodsList, getGoodsCmtList,
     * getSystemMsgList, getFullActShopList, getNgGoodsList, getMyCollectList, getMyAddrList and
     * getAgtSaleOrderList.
     */
    Observable<AgtAccOrderListBean> getAgtAccOrderList(String classId, String userName, int page);

    /**
     * getOrderDetail and getAgtAccOrderDetail take the identical (orderId, goodsType, detailKind)
     * triple but return different beans, so the choice of method fixes the result type.
     */
    Observable<OrderDetailBean> getOrderDetail(String orderId, String goodsType, String detailKind);

    Observable<BaseBean> deleteSystemMsg(String wrId, String messageId);

    /**
     * cancelOrder and confirmOrder take the same (orderMarkId, orderId) pair, and applyOrderRefund
     * reuses orderMarkId.
     */
    Observable<BaseBean> cancelOrder(String orderMarkId, String orderId);

    Observable<BaseBean> confirmOrder(String orderMarkId, String orderId);

    Observable<RefundReasonListBean> getRefundReasonList();

    /**
     * applyOrderRefund and submitAppealMsg are the two calls that carry a List of File objects
     * alongside their string fields.
     */
    Observable<BaseBean> applyOrderRefund(String orderMarkId, String refundType, String orderGoodId,
                                          List<File> files);

    Observable<GoGoodsDetailBean> getGoGoodsDetail(String goodsId, String pdId);

    Observable<DisctGoodsDetailBean> getDisctGoodsDetail(String goodsId, String pdId);

    Observable<TwoGroupGoodsDetailBean> getTwoGroupGoodsDetail(String pdId, String pintuanId, String teamId);

    Observable<FullGiveGoodsDetailBean> getFullGiveGoodsDetail(String goodsId, String pdId);

    Observable<FullSubGoodsDetailBean> getFullSubGoodsDetail(String goodsId, String pdId);

    /**
     * Takes pintuanId, as do getTwoGroupGoodsDetail and getAgtSaleGoodsDetail, together with a
     * List of BuyGoods.
     */
    Observable<GoPinBean> toGoPin(String userId, String goodsId, String pdId, String pintuanId,
                                  List<BuyGoods> goodsList);

    Observable<ContinuePayBean> continuePay(String orderType, String discGoodsId, String appType);

    Observable<BaseBean> orderGoodsCmt(String goodId, List<ToComGoods> goodsList);

    Observable<GoodsCmtListBean> getGoodsCmtList(String pdId, String classId, int page);

    /**
     * Takes SubGoodsList items and returns PayOrderBean, not the PayBean returned by pay and
     * aliPay.
     */
    Observable<PayOrderBean> payAgtSaleOrder(String userId, String userName, List<SubGoodsList> goods);

    /**
     * Two modifyUserInfo overloads exist; Java picks the three-argument one when a File is passed
     * and the two-argument one otherwise, and both return BaseBean.
     */
    Observable<BaseBean> modifyUserInfo(String cmd, String nickName);

    Observable<BaseBean> modifyUserInfo(String cmd, String nickName, File file);

    /**
     * collect takes a boolean op_type, while upMsgState takes an int status.
     */
    Observable<BaseBean> collect(String wrId, String pdId, String favClassId, boolean op_type);

    Observable<BaseBean> upMsgState(String wrId, int status);

    Observable<MsgStateBean> getMsgState(String classId);

    Observable<SystemMsgListBean> getSystemMsgList(String wrId, int page);

    Observable<LocationMsg> getLocationMsg(String lng, String lat);

    Observable<FullActShopListBean> getFullActShopList(String cartIds, String cartKeys, int page);

    /**
     * Repeats the (cartIds, cartKeys) pair of getFullActShopList and adds searchWord, sorting and
     * how in place of a page number.
     */
    Observable<FullGoodsListBean> getFullGoodsList(String cartIds, String cartKeys, String searchWord, String sorting,
                                                   int how);

    Observable<ExpressInfoBean> getExpressInfo(String cmd, String orderNum);

    Observable<NgGoodsListBean> getNgGoodsList(String userId, String searchWord, String lng, int page);

    Observable<MyCollectListBean> getMyCollectList(String wrId, int classId, int page);

    Observable<PfgTypeListBean> getPfgTypeList(int classId, String gcId, String wrId, String areaId, String lng,
                                               String lat, String searchWord);

    /**
     * Returns WscAndGoPayBean like toWscPay and toGoPay2, but puts goodsList first followed by
     * cartIds, cartKeys and several ids, a flag and payTerminal.
     */
    Observable<WscAndGoPayBean> toTourPay(List<BuyGoods> goodsList, String cartIds, String cartKeys, String tourId,
                                          String groupId, String orderId, String flag, String payTerminal);

    Observable<MyAddrListBean> getMyAddrList(String classId, int page);

    Observable<IsNoAgtSaleBean> getIsNoAgtSale(String cmd);

    /**
     * getProvinceInfo takes nothing, while getCityInfo and getTownInfo each take a single string,
     * cmd2 and cmd3.
     */
    Observable<ProvinceInfoBean> getProvinceInfo();

    Observable<CityInfoBean> getCityInfo(String cmd2);

    Observable<TownInfoBean> getTownInfo(String cmd3);

    /**
     * The two getTownId overloads differ only in arity: three strings select the one taking
     * keyWord and cmd3, two strings the one taking cmd2; both return TownIdBean.
     */
    Observable<TownIdBean> getTownId(String cmd4, String keyWord, String cmd3);

    Observable<TownIdBean> getTownId(String cmd4, String cmd2);

    Observable<AboutusBean> getAboutus(String aboutId);

    Observable<AgtSaleInfoBean> getAgtSaleInfo(String cmd, String userId, String wrId);

    Observable<AgtSaleGoodsListBean> getAgtSaleGoodsList(String cmd, String userId, String wordId, String sorting, int how, boolean desc, int nums);

    Observable<AgtCommentBean> getAgtComment(String pdId, String classId);

    Observable<AgtSaleGoodsDetailBean> getAgtSaleGoodsDetail(String pdId, String pintuanId);

    Observable<AgtSaleOrderListBean> getAgtSaleOrderList(String classId, String userName, int page);

    Observable<AgtSaleBalanceBean> toAgtSaleBalance(String cartIds, String flag, List<BuyGoods> goodsList);

    Observable<AgtSalePayBean> toAgtSalePay(List<BuyGoods> goodsList, String cartIds, String cartKeys, String addrId, String memo, String payTerminal);

    Observable<AgtAccOrderDetailBean> getAgtAccOrderDetail(String orderId, String goodsType, String detailKind);

    Observable<FavoGoodsListBean> getFavoGoodsList(String wrId, String gcId, String shopId, int how, String sorting,
                                                   int asc);

    /**
     * getActInfo, getTwoGroupList, getComOrderList, getComActList, getTourMember and
     * getAppealMsgList take an int how but no page, unlike the paged calls.
     */
    Observable<ActInfoBean> getActInfo(String pdId, int how, String sorting);

    Observable<TwoGroupListBean> getTwoGroupList(String wrId, int how);

    Observable<ComOrderListBean> getComOrderList(String cartIds, String cartKeys, int how);

    Observable<ComActListBean> getComActList(int classId, String wrId, String sorting, String cmd, String gcId, int how);

    Observable<HotSearchBean> getHoSerach(String txtMsg_kind);

    /**
     * pay and aliPay take the same (orderId, useType) pair and both return PayBean, so callers
     * choose between them by name alone.
     */
    Observable<PayBean> pay(String orderId, String useType);

    Observable<PayBean> aliPay(String orderId, String useType);

    Observable<TourListBean> getTourMember(String classId, int how);

    /**
     * toWscPay and toGoPay2 take the same first six parameters, with toWscPay adding a trailing
     * wrId.
     */
    Observable<WscAndGoPayBean> toWscPay(List<BuyGoods> goodsList, String cartIds, String shopkeyId, String addrId, String memo, String payTerminal, String wrId);

    Observable<WscAndGoPayBean> toGoPay2(List<BuyGoods> goodsList, String cartIds, String shopkeyId, String addrId, String memo, String payTerminal);

    /**
     * Takes a umToken string first and returns TogetherSalePayBean, a type no other call here
     * uses.
     */
    Observable<TogetherSalePayBean> togetherSalePay(String umToken, String orderType, List<BuyGoods> goodsList);

    /**
     * getAppealTypeList, getAppealMsgList, getAppealMsgDetail and submitAppealMsg each return a
     * different type, and only submitAppealMsg takes files.
     */
    Observable<AppealTypeListBean> getAppealTypeList(String a_nickname);

    Observable<AppealMsgListBean> getAppealMsgList(String pdId, int status, int how);

    Observable<AppealMsgDetailBean> getAppealMsgDetail(String orderKey, String orderId);

    Observable<BaseBean> submitAppealMsg(String cartIds, String orderId, String detailKind, String txtMsg_kind, String referencePrice,
                                         String appealReason, String appealDetails, List<File> files);

}
