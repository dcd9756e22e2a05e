/*
 * Order detail split into an Order header and an OrderItems list, both read-only. The header holds
 * consignee name, mobile, address path and detail, status, type, payment time, sn and price
 * details.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class MallNewOrderDetail implements Serializable {
    private Order order;
    private List<OrderItems> orderItems;

    public Order getOrder() {
        return order;
    }

    public List<OrderItems> getOrderItems() {
        return orderItems;
    }

    /**
     * Order is Serializable so the outer detail can be serialized; its priceDetailDTO and the
     * elements of the outer list are serialized too, so their types must also be Serializable.
     */
    public static class Order implements Serializable {
        private String consigneeAddressPath;
        private String consigneeDetail;
        private String consigneeMobile;
        private String consigneeName;
        /**
         * orderStatus and orderType are ints with the same names as in MallNewOrder, so code
         * handling both types can read them the same way.
         */
        private int orderStatus;
        private int orderType;
        /**
         * paymentTime is kept as a String, so any time comparison needs parsing first.
         */
        private String paymentTime;
        private PriceDetailDTO priceDetailDTO;
        private String sn;

        public String getConsigneeAddressPath() {
            return consigneeAddressPath;
        }

        public String getConsigneeDetail() {
            return consigneeDetail;
        }

        public String getConsigneeMobile() {
            return consigneeMobile;
        }

        public String getConsigneeName() {
            return consigneeName;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getPaymentTime() {
            return paymentTime;
        }

        public PriceDetailDTO getPriceDetailDTO() {
            return priceDetailDTO;
        }

        public String getSn() {
            return sn;
        }
    }
}
