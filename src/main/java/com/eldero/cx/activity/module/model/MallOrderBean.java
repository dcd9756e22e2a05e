/*
 * Represents a whole order as plain data. It holds identifiers, a delivery address kept both as a
 * MallAddress object and as three receiver strings, and an optional MallCouponBean. It also
 * carries status and payment codes, several money amounts, timestamps as strings, pickup-point
 * details, and the ordered items as MallShoppingBean entries. Every getter and setter only reads
 * or writes one public field. None of them computes, reconciles or checks anything, so whoever
 * fills the bean must keep the amounts, the address forms and the status consistent.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class MallOrderBean implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * id : 1
     * orderNumber : 订单编号
     * address : 地址 Address
     * totalAmount : 总金额
     * pointAmount : 积分抵扣金额
     * couponAmount :使用优惠券抵扣金额
     * coupon : 优惠券
     * realPayAmount : 实际支付金额
     * orderStatus : 订单状态
     * payTime :  支付时间 yyyyMMddHHmmss
     * payMethod : 支付方式 1支付宝 2微信
     * itemList : 订单列表 List<ItemDTO>
     * closeTime : 订单取消时间
     * createdTime : 创建时间
     * leftMsg : 留言
     * postAmount : 运费
     * returnType : 订单返回类型 1 返回 全部 2 部分
     * trackingNumber : 快递单号
     * receiptTime : 收货时间 yyyyMMddHHmmss
     * logisticsCompany : 物流公司
     * invalidTime : 失效时间
     * userId : 用户ID
     * pickPointId 自提点ID
     * pickPhone : 自提点电话
     * pickName : 自提点名称
     * pickAddress : 自提点地址
     * pickTime : 自提点提取时间
     */
    public String id, orderNumber, closeTime, createdTime, leftMsg, trackingNumber, receiptTime, logisticsCompany,
            invalidTime, userId, pickPointId, pickPhone, pickName, pickAddress, pickTime, payTime;
    /**
     * Null when unset. setAddress does not touch receiverAddress, receiverName or receiverPhone,
     * so the object and the strings can disagree.
     */
    public MallAddress address;
    /**
     * Null when no coupon is attached. The coupon's own isSelect flag travels with it.
     */
    public MallCouponBean coupon;
    /**
     * All default to 0. For payMethod that is neither documented value (1 or 2), so 0 means no
     * payment method was recorded. usedPoint is not in the doc block above.
     */
    public int orderStatus, returnType, payMethod, usedPoint;
    /**
     * No amount is derived from the others. For example, with totalAmount 100, couponAmount 10 and
     * pointAmount 5, realPayAmount stays at whatever was set, or 0.0 if never set, not 85.
     * deductionPrice is not in the doc block.
     */
    public double totalAmount, pointAmount, couponAmount, realPayAmount, postAmount, deductionPrice;
    /**
     * Null until set. getItemList returns this same list object, so edits through it change the
     * order.
     */
    public List<MallShoppingBean> itemList;

    public MallAddress getAddress() {
        return address;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public MallCouponBean getCoupon() {
        return coupon;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public double getDeductionPrice() {
        return deductionPrice;
    }

    public String getId() {
        return id;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public List<MallShoppingBean> getItemList() {
        return itemList;
    }

    public String getLeftMsg() {
        return leftMsg;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getPayMethod() {
        return payMethod;
    }

    /**
     * Returns the raw string. Any date handling, such as parsing the yyyyMMddHHmmss form, happens
     * outside this class.
     */
    public String getPayTime() {
        return payTime;
    }

    public String getPickAddress() {
        return pickAddress;
    }

    public String getPickName() {
        return pickName;
    }

    public String getPickPhone() {
        return pickPhone;
    }

    public String getPickPointId() {
        return pickPointId;
    }

    public String getPickTime() {
        return pickTime;
    }

    public double getPointAmount() {
        return pointAmount;
    }

    public double getPostAmount() {
        return postAmount;
    }

    public double getRealPayAmount() {
        return realPayAmount;
    }

    public String getReceiptTime() {
        return receiptTime;
    }

    /**
     * Reads a field declared at the bottom of the class, which Java allows regardless of
     * declaration order.
     */
    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public int getReturnType() {
        return returnType;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public int getUsedPoint() {
        return usedPoint;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Stores the reference passed in. The caller and the order then share one MallAddress, and the
     * receiver strings are left unchanged.
     */
    public void setAddress(MallAddress address) {
        this.address = address;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setCoupon(MallCouponBean coupon) {
        this.coupon = coupon;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDeductionPrice(double deductionPrice) {
        this.deductionPrice = deductionPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
    }

    public void setItemList(List<MallShoppingBean> itemList) {
        this.itemList = itemList;
    }

    public void setLeftMsg(String leftMsg) {
        this.leftMsg = leftMsg;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPickAddress(String pickAddress) {
        this.pickAddress = pickAddress;
    }

    public void setPickName(String pickName) {
        this.pickName = pickName;
    }

    public void setPickPhone(String pickPhone) {
        this.pickPhone = pickPhone;
    }

    public void setPickPointId(String pickPointId) {
        this.pickPointId = pickPointId;
    }

    public void setPickTime(String pickTime) {
        this.pickTime = pickTime;
    }

    public void setPointAmount(double pointAmount) {
        this.pointAmount = pointAmount;
    }

    public void setPostAmount(double postAmount) {
        this.postAmount = postAmount;
    }

    /**
     * Stores the value exactly as given. Changing totalAmount or the deductions later does not
     * update it.
     */
    public void setRealPayAmount(double realPayAmount) {
        this.realPayAmount = realPayAmount;
    }

    public void setReceiptTime(String receiptTime) {
        this.receiptTime = receiptTime;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public void setUsedPoint(int usedPoint) {
        this.usedPoint = usedPoint;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Declared after the accessors but an ordinary instance field. Null until set, and independent
     * of address.
     */
    public String receiverAddress;

    public String receiverName;

    public String receiverPhone;
}
