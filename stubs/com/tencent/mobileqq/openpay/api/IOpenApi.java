// Stand-in for the QQ wallet open-pay SDK (com.tencent.mobileqq.openpay, not served): the app's
// handle on the QQ wallet.
package com.tencent.mobileqq.openpay.api;

import android.content.Intent;

public interface IOpenApi {
    /** Reads the wallet's answer from an intent QQ sent back and hands it to the listener. */
    boolean handleIntent(Intent intent, IOpenApiListener listener);
}
