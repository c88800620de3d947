/*
 * Collects a share bean, platform, share type and callback through chained setters, then hands
 * them to LzShareManager in one shareBean call. Platform and share type stay at -1 when their
 * setters are never called. Nothing is checked here, so the manager receives whatever was
 * configured.
 */
package com.zentezo.component.share.lzsharesdk.builder

import android.content.Context
import com.zentezo.component.share.lzsharebase.bean.LzShareBean
import com.zentezo.component.share.lzsharebase.interfaces.OnShareCallback
import com.zentezo.component.share.lzsharesdk.LzShareManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class LzBeanShareBuilder {

    private var lzShareBean: LzShareBean? = null
    private var platform: Int = -1
    private var shareType: Int = -1
    private var onShareCallback: OnShareCallback? = null

    fun setBeanShare(lzShareBean: LzShareBean?): LzBeanShareBuilder {
        this.lzShareBean = lzShareBean
        return this
    }

    fun setPlatform(platform: Int): LzBeanShareBuilder {
        this.platform = platform
        return this
    }

    fun setShareType(shareType: Int): LzBeanShareBuilder {
        this.shareType = shareType
        return this
    }

    fun setShareCallback(onShareCallback: OnShareCallback?): LzBeanShareBuilder {
        this.onShareCallback = onShareCallback
        return this
    }

    /**
     * May be called repeatedly; each call shares again with the current field values.
     */
    fun share(context: Context) {
        MethodTracer.i(65423)
        LzShareManager.getInstance().shareBean(context, platform, shareType, lzShareBean, onShareCallback)
        MethodTracer.o(65423)
    }
}
