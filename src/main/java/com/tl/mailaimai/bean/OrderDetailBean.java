/*
 * Collects everything shown for one order: identifiers, shop details and coordinates, receiver and
 * delivery data, logistics, payment amounts and channel, refund state, reason and images, timing
 * strings, tips, and the list of OrderGoodsBean lines. It only stores values and computes nothing.
 * Fields are declared in scattered places between the accessors, which has no effect in Java. The
 * two int codes, state and type, default to 0; every other field is a String or a List and starts
 * as null.
 */
package com.tl.mailaimai.bean;

import java.util.List;

public class OrderDetailBean extends BaseBean {


    private String orderNo;
    private String orderId;
    /**
     * orderCancerTime is stored and returned unchanged; no time format is checked.
     */
    private String orderCancerTime;
    private String shopId;
    private String shopName;
    private String shopAddr;
    private String lng;
    private String lat;
    private String shopPhone;
    /**
     * qrCode keeps whatever string the setter receives; this class neither generates nor decodes
     * it.
     */
    private String qrCode;
    /**
     * rfreason, rfstate and rfimg are reached through accessors named RfdReason, RfdState and
     * RfdImg, so the property names differ from the field names. A mapper that works on fields
     * sees the short names, while code using the getters and setters sees the Rfd ones.
     */
    private String rfreason;
    private String proceTime;

    public String getProceTime() {
        return proceTime;
    }

    public void setProceTime(String proceTime) {
        this.proceTime = proceTime;
    }

    /**
     * Reads rfstate, which is declared further down; the Rfd prefix exists only in the accessor
     * names.
     */
    public String getRfdState() {
        return rfstate;
    }

    public void setRfdState(String rfdState) {
        this.rfstate = rfdState;
    }

    /**
     * rfimg holds the list reference passed to setRfdImg, so later changes to that list show
     * through getRfdImg.
     */
    private String rfstate;
    private List<String> rfimg;
    private String gprice;
    /**
     * type, together with state declared below, are the only int fields, and both read 0 until
     * they are set.
     */
    private int type;

    public String getGprice() {
        return gprice;
    }

    public void setGprice(String gprice) {
        this.gprice = gprice;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderCancerTime() {
        return orderCancerTime;
    }

    public void setOrderCancerTime(String orderCancerTime) {
        this.orderCancerTime = orderCancerTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * state is declared here between accessors, but its getter and setter appear near the end of
     * the class.
     */
    private int state;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopAddr() {
        return shopAddr;
    }

    public void setShopAddr(String shopAddr) {
        this.shopAddr = shopAddr;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public String getAgtNum() {
        return agtNum;
    }

    public void setAgtNum(String agtNum) {
        this.agtNum = agtNum;
    }

    public String getFreePrice() {
        return freePrice;
    }

    public void setFreePrice(String freePrice) {
        this.freePrice = freePrice;
    }

    public String getGiveDesc() {
        return giveDesc;
    }

    public void setGiveDesc(String giveDesc) {
        this.giveDesc = giveDesc;
    }

    public String getPayRatio() {
        return payRatio;
    }

    public void setPayRatio(String payRatio) {
        this.payRatio = payRatio;
    }

    public String getPayCash() {
        return payCash;
    }

    public void setPayCash(String payCash) {
        this.payCash = payCash;
    }

    /**
     * These five fields back the accessors just above them; Java resolves field references
     * regardless of the order of declaration.
     */
    private String agtNum;
    private String freePrice;
    private String giveDesc;
    private String payRatio;
    private String payCash;

    public String getDelivType() {
        return delivType;
    }

    public void setDelivType(String delivType) {
        this.delivType = delivType;
    }

    private String delivType;//配送类型

    private String receName;

    public String getReceName() {
        return receName;
    }

    public void setReceName(String receName) {
        this.receName = receName;
    }

    public String getRecePhone() {
        return recePhone;
    }

    public void setRecePhone(String recePhone) {
        this.recePhone = recePhone;
    }

    public String getReceAddr() {
        return receAddr;
    }

    public void setReceAddr(String receAddr) {
        this.receAddr = receAddr;
    }

    public String getDelivCost() {
        return delivCost;
    }

    public void setDelivCost(String delivCost) {
        this.delivCost = delivCost;
    }

    public String getLogiName() {
        return logiName;
    }

    public void setLogiName(String logiName) {
        this.logiName = logiName;
    }

    public String getLogiNo() {
        return logiNo;
    }

    public void setLogiNo(String logiNo) {
        this.logiNo = logiNo;
    }

    private String recePhone;
    private String receAddr;

    /**
     * delivCost, like every amount in this class, is text, so summing it with payCash or orderSum
     * requires parsing by the caller.
     */
    private String delivCost;

    private String logiName;
    private String logiNo;
    /**
     * genTime, proceTime, handleTime, acctEndTime and delivEndTime are independent strings;
     * nothing here orders or validates them against each other.
     */
    private String genTime;

    private String leaveMsg;
    private String payChannel;

    public String getGenTime() {
        return genTime;
    }

    public void setGenTime(String genTime) {
        this.genTime = genTime;
    }

    public String getLeaveMsg() {
        return leaveMsg;
    }

    public void setLeaveMsg(String leaveMsg) {
        this.leaveMsg = leaveMsg;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getShopTips() {
        return shopTips;
    }

    public void setShopTips(String shopTips) {
        this.shopTips = shopTips;
    }

    private String shopTips;

    /**
     * This setter is written before delivEndTime is declared and far from getDelivEndTime, yet
     * both operate on the same field.
     */
    public void setDelivEndTime(String delivEndTime) {
        this.delivEndTime = delivEndTime;
    }

    /**
     * restCash, agtRatio and orderSum sit beside payCash and payRatio, but none of them is
     * computed from the others here.
     */
    private String restCash;
    private String agtRatio;
    private String orderSum;

    public String getRestCash() {
        return restCash;
    }

    public void setRestCash(String restCash) {
        this.restCash = restCash;
    }

    public String getAgtRatio() {
        return agtRatio;
    }

    public void setAgtRatio(String agtRatio) {
        this.agtRatio = agtRatio;
    }

    public String getAcctEndTime() {
        return acctEndTime;
    }

    public void setAcctEndTime(String acctEndTime) {
        this.acctEndTime = acctEndTime;
    }

    public String getDelivEndTime() {
        return delivEndTime;
    }


    private String acctEndTime;
    private String delivEndTime;

    public String getOrderSum() {
        return orderSum;
    }

    public void setOrderSum(String orderSum) {
        this.orderSum = orderSum;
    }

    public String getGoTips() {
        return goTips;
    }

    public void setGoTips(String goTips) {
        this.goTips = goTips;
    }


    /**
     * goodsList keeps whatever list reference setGoodsList receives; it is null when none was
     * supplied.
     */
    private List<OrderGoodsBean> goodsList;


    private String goTips;//成交提示语
    /**
     * receType and receTips are stored independently of delivType; any link between them lives
     * outside this class.
     */
    private String receType;
    private String receTips;
    private String advice;

    /**
     * Reads and writes rfreason under the RfdReason name.
     */
    public String getRfdReason() {
        return rfreason;
    }

    public void setRfdReason(String rfdReason) {
        this.rfreason = rfdReason;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    private String handleTime;

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }


    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<OrderGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<OrderGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Returns the rfimg list itself, not a copy.
     */
    public List<String> getRfdImg() {
        return rfimg;
    }

    public void setRfdImg(List<String> rfdImg) {
        this.rfimg = rfdImg;
    }

    public String getReceType() {
        return receType;
    }

    public void setReceType(String receType) {
        this.receType = receType;
    }

    public String getReceTips() {
        return receTips;
    }

    public void setReceTips(String receTips) {
        this.receTips = receTips;
    }
}
