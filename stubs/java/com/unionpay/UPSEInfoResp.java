/*
 * Stand-in for the UnionPay UPPay SDK's query return codes (com.unionpay), which no registry serves.
 */
package com.unionpay;

public class UPSEInfoResp {
    public static final int SUCCESS = 0;
    public static final int PARAM_ERROR = -1;
}
