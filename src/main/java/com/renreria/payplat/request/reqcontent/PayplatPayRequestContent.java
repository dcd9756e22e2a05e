/*
 * Payment request body; being a RequestContent, it can be handed to
 * CommonRequest.setRequestContent, which turns it into JSON for sending and signing.
 */
package com.renreria.payplat.request.reqcontent;

public class PayplatPayRequestContent implements RequestContent {


	/**
	 * Nested order carrying its own order number and product list, separate from the third-party
	 * orderNo field below.
	 */
	private PayplatPayOrderInfo orderInfo;
	
	private String isOrder;//是否生成未竟订单 “0”- 不需要，“1”-需要生成
	private PayplatPayCustInfo custInfo;
	/**
	 * Boxed Double, so a fee that was never set reads as null rather than 0.0.
	 */
	private Double totalFee ;
	private String payments;
	private String orderNo;//第三方订单号
	private String bankacct;//交易卡号
	private String feeCode;//费用代码
	
	private String redirectUrl;//跳转链接
	private String noticeAction;//通知地址
	
	
	public PayplatPayOrderInfo getOrderInfo() {
		return orderInfo;
	}
	public void setOrderInfo(PayplatPayOrderInfo orderInfo) {
		this.orderInfo = orderInfo;
	}
	public PayplatPayCustInfo getCustInfo() {
		return custInfo;
	}
	public void setCustInfo(PayplatPayCustInfo custInfo) {
		this.custInfo = custInfo;
	}
	public Double getTotalFee() {
		return totalFee;
	}
	public void setTotalFee(Double totalFee) {
		this.totalFee = totalFee;
	}
	public String getPayments() {
		return payments;
	}
	public void setPayments(String payments) {
		this.payments = payments;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getBankacct() {
		return bankacct;
	}
	public void setBankacct(String bankacct) {
		this.bankacct = bankacct;
	}
	public String getFeeCode() {
		return feeCode;
	}
	public void setFeeCode(String feeCode) {
		this.feeCode = feeCode;
	}
	public String getRedirectUrl() {
		return redirectUrl;
	}
	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}
	public String getNoticeAction() {
		return noticeAction;
	}
	public void setNoticeAction(String noticeAction) {
		this.noticeAction = noticeAction;
	}
	public String getIsOrder() {
		return isOrder;
	}
	public void setIsOrder(String isOrder) {
		this.isOrder = isOrder;
	}
	
	
	
	
}
