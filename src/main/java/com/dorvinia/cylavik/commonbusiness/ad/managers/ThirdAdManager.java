/*
 * Declares only a callback interface through which a third-party ad reports whether it was shown.
 */
package com.dorvinia.cylavik.commonbusiness.ad.managers;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ThirdAdManager {

    public interface OnThirdAdShowListener {
        // 第三方广告展示回调
        void onThirdAdShow(boolean isShow);
    }
}
