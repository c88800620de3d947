/*
 * Handles the result of an open-app request started by OpenAppUiTask. A failure shows a long toast
 * with the lz_share_open_app_faile string on the task's context. Cancel and success only write an
 * empty debug log.
 */
package com.zentezo.component.share.lzsharesdk

import android.widget.Toast
import com.zentezo.component.share.lzsharebase.interfaces.OnShareCallback
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class OpenAppUiShareCallback(
        private val outer: OpenAppUiTask) : OnShareCallback {

    override fun onShareCanceled(platform: Int, result: String?) {
        MethodTracer.i(63757)
        ShareLogzUtil.logD("LzShareManager", "")
        MethodTracer.o(63757)
    }

    override fun onShareFailed(platform: Int, result: String?) {
        MethodTracer.i(63758)
        // The context comes from the task through outer, which is why OpenAppUiTask exposes
        // context as a public val.
        Toast.makeText(outer.context, R.string.lz_share_open_app_faile, Toast.LENGTH_LONG).show()
        MethodTracer.o(63758)
    }

    override fun onShareSucceeded(platform: Int, result: String?) {
        MethodTracer.i(63756)
        ShareLogzUtil.logD("LzShareManager", "")
        MethodTracer.o(63756)
    }

}
