// Stand-in for the QQ wallet open-pay SDK (com.tencent.mobileqq.openpay, not served): an answer of
// the wallet, 0 when it succeeded.
package com.tencent.mobileqq.openpay.data.base;

public class BaseResponse {
    public int retCode;
    public String retMsg;

    public boolean isSuccess() {
        return retCode == 0;
    }
}
