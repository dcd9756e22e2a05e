/*
 * Response output holding a list of per-order query results; the list stays null until set.
 */
package com.renreria.payplat.response.output;

import java.util.List;

public class PayplatQueOrderListResponseOutput implements ResponseOutput {
	
	private List<PayplatQueOrderResponseOutput> orderInfoList;

	public List<PayplatQueOrderResponseOutput> getOrderInfoList() {
		return orderInfoList;
	}

	public void setOrderInfoList(
			List<PayplatQueOrderResponseOutput> orderInfoList) {
		this.orderInfoList = orderInfoList;
	}

}
