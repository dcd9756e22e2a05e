/*
 * Stand-in for the UnionPay UPPay SDK's phone-pay (SE) query callback (com.unionpay), which no
 * registry serves.
 */
package com.unionpay;

import android.os.Bundle;

public interface UPQuerySEPayInfoCallback {
    void onResult(String se1Status, String se2Status, int spSEPayInfoFlag, Bundle extraInfo);

    void onError(String tpErrCode, String tpErrDesc, String spErrCode, String spErrDesc);
}
