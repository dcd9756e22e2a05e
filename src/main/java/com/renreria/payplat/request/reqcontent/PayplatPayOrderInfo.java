/*
 * Order number plus a list of product entries; the list is created on the first add.
 */
package com.renreria.payplat.request.reqcontent;

import java.util.ArrayList;
import java.util.List;

public class PayplatPayOrderInfo {
	
	private String orderNo;
	private List<PayplatPayProductInfo> productList;

	
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public List<PayplatPayProductInfo> getProductList() {
		return productList;
	}
	public void setProductList(List<PayplatPayProductInfo> productList) {
		this.productList = productList;
	}
	/**
	 * Creating the list on demand lets an add follow setProductList(null). Null entries are added
	 * as given.
	 */
	public void addProductInfo(PayplatPayProductInfo payInfo) {
		if(productList == null){
			productList = new ArrayList<PayplatPayProductInfo>();
		}
		productList.add(payInfo);
	}
	
	public void addProductInfos(PayplatPayProductInfo... payInfos) {
		
		// Null or empty varargs return early, so no empty list is created.
		if(payInfos ==null || payInfos.length <= 0) return;
		
		for(PayplatPayProductInfo payInfo : payInfos){
			addProductInfo(payInfo);
		}
		
	}
}
