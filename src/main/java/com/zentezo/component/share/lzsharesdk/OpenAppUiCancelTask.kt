/*
 * A stateless singleton Runnable whose run only writes the error log line "openApp cancel".
 */
package com.zentezo.component.share.lzsharesdk

import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal object OpenAppUiCancelTask : Runnable {
    override fun run() {
        MethodTracer.i(63631)
        ShareLogzUtil.logE("openApp cancel")
        MethodTracer.o(63631)
    }

}
