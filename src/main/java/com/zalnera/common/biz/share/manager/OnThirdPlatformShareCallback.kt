/*
 * Declares the three share outcomes a caller must handle, plus two default methods that post a
 * share result through ShareReportUtils.
 */
package com.zalnera.common.biz.share.manager

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.utils.ShareReportUtils
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * 分享回调的包装，用于向上转发以及当前完成一些统一数据埋点回调
 */
interface OnThirdPlatformShareCallback {

    fun onShareCanceled(platformId: Int, text: String?)

    fun onShareSucceeded(platformId: Int, text: String?)

    fun onShareFailed(platformId: Int, text: String?)

    // 分享失败的通用点
    fun reportShareFailed(platform: Int, content: String?) {
        MethodTracer.i(45809);
        // Both defaults send fixed values (0L, the website string, 0 and null) around the success
        // flag and platform. The content argument is not sent, so only platform and success differ
        // between events.
        ShareReportUtils.postShareInfoEvent(
            0L,
            ApplicationContext.getAppContext().getString(R.string.website), false, platform, 0, null
        )
        MethodTracer.o(45809);
    }

    // 分享成功的通用点
    fun reportShareSucceeded(platform: Int, content: String?) {
        MethodTracer.i(45808);
        ShareReportUtils.postShareInfoEvent(
            0L,
            ApplicationContext.getAppContext().getString(R.string.website), true, platform, 0, null
        )
        MethodTracer.o(45808);
    }
}
