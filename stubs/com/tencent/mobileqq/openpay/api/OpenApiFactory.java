// Stand-in for the QQ wallet open-pay SDK (com.tencent.mobileqq.openpay, not served). There is no QQ
// and no wallet service on this host: every intent handed in is answered "not paid" (billing answers
// unpaid), so a payment entry screen closes and nothing counts as paid.
package com.tencent.mobileqq.openpay.api;

import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public final class OpenApiFactory {

    /** The answer's code when the wallet could not pay (no QQ here). */
    public static final int RET_CODE_UNPAID = -1;

    private OpenApiFactory() {
    }

    public static IOpenApi getInstance(Context context, String appId) {
        return new IOpenApi() {
            @Override
            public boolean handleIntent(Intent intent, IOpenApiListener listener) {
                if (intent == null || listener == null) {
                    return false;
                }
                BaseResponse response = new BaseResponse();
                response.retCode = RET_CODE_UNPAID;
                response.retMsg = "QQ wallet not available";
                listener.onOpenResponse(response);
                return true;
            }
        };
    }
}
