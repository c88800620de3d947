/*
 * Holds a cover-blur helper; release cancels it and drops the reference, so a second call does
 * nothing.
 */
package com.zentezo.zalnera.live.service.common.manager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.utils.LiveCoverBlurUtils;

public class LoadingViewHelper {

    private LiveCoverBlurUtils blurUtils;

    /**
     * 释放
     */
    public void release() {
        MethodTracer.i(19841);
        if (blurUtils != null) {
            blurUtils.cancel();
            // Cleared so later release calls skip the cancel.
            blurUtils = null;
        }
        MethodTracer.o(19841);
    }


    public interface OnLoadImageBlurListener {
        void OnBlurSuccess();
    }
}
