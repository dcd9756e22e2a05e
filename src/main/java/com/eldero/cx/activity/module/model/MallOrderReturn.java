/*
 * Describes one return or refund request as plain data. It holds the request and order ids, the
 * single MallShoppingBean being returned, the requested and actual refund amounts, the reason and
 * description, and sender and return-shipment details. It also keeps voucher images and five int
 * state codes with their timestamps. Accessors only read and write the public fields and enforce
 * none of the state codes documented above. Moving a request between states, or relating the two
 * prices, is left entirely to whoever fills the bean.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class MallOrderReturn implements Serializable {

    /**
     * id : 退货申请ID
     * orderId : 退货单号
     * orderItem : 申请订单项 Item
     * realReturnPrice : 实际返回金额
     * returnPrice : 退货金额
     * returnDescription : 退货说明/申请描述
     * backName : 退货人姓名
     * backPhone : 退货人电话
     * backAddress : 退货地址
     * backLogisticsCompany : 退货物流公司
     * backLogisticsNumber : 退货物流单号
     * backLogisticsPhone : 物流客服电话
     * backLogisticsImages : 退货物流凭证(多张逗号分隔)
     * returnReason : 退货原因
     * returnNumber : 退货数量
     * voucherImages : 退货凭证图片地址
     * status : 状态（0草稿/1提交） (#无,暂不处理)
     * type : 退货类型（0购物退货/需要快递管理，1营销赠品返回/无需管理）
     * returnType : 退货类型 （0退货并退款/不需要快递管理，1退款/不需要快递管理） (#cx_mall_order_return_type)
     * receiptStatus : 收货状态 （0未收货，1已收货） (#无,暂不处理)
     * orderStatus : 订单状态 （0待审核/管理人员初次审核，1审核通过，2审核拒绝，3审核变更，4平台审核通过，5平台审核拒绝，6平台审核变更，7提交退货信息，8退货完成） (#cx_mall_order_return_status)
     * updatedTime : 退货时间
     * createdTime : 创建时间
     * approveOpinion : 审批意见
     */

    public String id;
    public String orderId;
    /**
     * Holds exactly one item, so a request always covers a single order line.
     */
    public MallShoppingBean orderItem;
    /**
     * Stored independently of returnPrice. For example, returnPrice 50 with realReturnPrice left
     * unset reads back as 0.0, not 50.
     */
    public double realReturnPrice;
    public double returnPrice;
    public String returnDescription;
    public String backName;
    public String backPhone;
    public String backAddress;
    public String backLogisticsCompany;
    public String backLogisticsNumber;
    public String backLogisticsPhone;
    /**
     * One string rather than a list. Getting the separate entries means splitting on commas, so
     * "a,b" yields two.
     */
    public String backLogisticsImages;
    public String returnReason;
    /**
     * A String even though it holds a quantity. Arithmetic needs a conversion such as
     * Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    public String returnNumber;
    /**
     * A List, unlike backLogisticsImages. getVoucherImages returns this same object, and it is
     * null until set.
     */
    public List<String> voucherImages;
    /**
     * Each of these codes defaults to 0, and 0 is also a documented state for each (draft,
     * shopping return, refund with return, not received, pending review). An unset field therefore
     * cannot be told apart from that state.
     */
    public int status;
    public int type;
    public int returnType;
    public int receiptStatus;
    public int orderStatus;
    /**
     * Both times are kept as raw strings with no parsing here.
     */
    public String updatedTime;
    public String createdTime;
    public String approveOpinion;

    public String getApproveOpinion() {
        return approveOpinion;
    }

    public String getBackAddress() {
        return backAddress;
    }

    public String getBackLogisticsCompany() {
        return backLogisticsCompany;
    }

    public String getBackLogisticsImages() {
        return backLogisticsImages;
    }

    public String getBackLogisticsNumber() {
        return backLogisticsNumber;
    }

    public String getBackLogisticsPhone() {
        return backLogisticsPhone;
    }

    public String getBackName() {
        return backName;
    }

    public String getBackPhone() {
        return backPhone;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public MallShoppingBean getOrderItem() {
        return orderItem;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public double getRealReturnPrice() {
        return realReturnPrice;
    }

    public int getReceiptStatus() {
        return receiptStatus;
    }

    public String getReturnDescription() {
        return returnDescription;
    }

    public String getReturnNumber() {
        return returnNumber;
    }

    public double getReturnPrice() {
        return returnPrice;
    }

    public String getReturnReason() {
        return returnReason;
    }

    public int getReturnType() {
        return returnType;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public List<String> getVoucherImages() {
        return voucherImages;
    }

    public void setApproveOpinion(String approveOpinion) {
        this.approveOpinion = approveOpinion;
    }

    public void setBackAddress(String backAddress) {
        this.backAddress = backAddress;
    }

    public void setBackLogisticsCompany(String backLogisticsCompany) {
        this.backLogisticsCompany = backLogisticsCompany;
    }

    public void setBackLogisticsImages(String backLogisticsImages) {
        this.backLogisticsImages = backLogisticsImages;
    }

    public void setBackLogisticsNumber(String backLogisticsNumber) {
        this.backLogisticsNumber = backLogisticsNumber;
    }

    public void setBackLogisticsPhone(String backLogisticsPhone) {
        this.backLogisticsPhone = backLogisticsPhone;
    }

    public void setBackName(String backName) {
        this.backName = backName;
    }

    public void setBackPhone(String backPhone) {
        this.backPhone = backPhone;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderItem(MallShoppingBean orderItem) {
        this.orderItem = orderItem;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setRealReturnPrice(double realReturnPrice) {
        this.realReturnPrice = realReturnPrice;
    }

    public void setReceiptStatus(int receiptStatus) {
        this.receiptStatus = receiptStatus;
    }

    public void setReturnDescription(String returnDescription) {
        this.returnDescription = returnDescription;
    }

    /**
     * Stores the text exactly as given. Nothing checks that it is a number.
     */
    public void setReturnNumber(String returnNumber) {
        this.returnNumber = returnNumber;
    }

    public void setReturnPrice(double returnPrice) {
        this.returnPrice = returnPrice;
    }

    public void setReturnReason(String returnReason) {
        this.returnReason = returnReason;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setVoucherImages(List<String> voucherImages) {
        this.voucherImages = voucherImages;
    }
}
