/*
 * Gives share builders a coroutine exception handler that turns an uncaught coroutine failure into
 * a failed-share intent. The handler feeds that intent to the broadcast listeners of the platform
 * proxy registered for getPlatformType(). Subclasses supply the platform type. The same type is
 * used both to find the proxy and to tag the intent, so the platform's default listener accepts
 * it.
 */
package com.zentezo.component.share.lzsharebase.base

import android.content.Intent
import com.zentezo.component.share.lzsharebase.ShareProxyProvider
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

abstract class BaseBuilder {

    companion object {
        private const val TAG = "BaseBuilder"
    }

    /**
     * 获取平台类型
     */
    abstract fun getPlatformType(): Int

    /**
     * Failures in the proxy lookup, in the BasePlatform cast or in listener delivery are logged
     * and swallowed, so handling an exception never throws again.
     */
    val exceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ShareLogzUtil.logE(TAG, "coroutine exception platformType:${getPlatformType()} errMsg:${exception.message}")
            ShareLogzUtil.logE(TAG, exception)
            try {
                val basePlatform: BasePlatform = ShareProxyProvider.getProxy(getPlatformType()) as BasePlatform
                // Listeners get a null context on this path.
                basePlatform.onBroadcastReceiver(null, getFailedIntent(exception.message))
            } catch (e: Exception) {
                ShareLogzUtil.logE(TAG, e)
            }
        }
    }

    /**
     * Uses the same extra keys that BasePlatform.defaultCallBackReceiverListener reads. errCode is
     * always -1, and errStr is left out when the message is null or empty, so the receiver then
     * reads null. Despite the nullable return type, an Intent is always returned.
     */
    private fun getFailedIntent(errStr: String?): Intent? {
        // 失败时返回的intent 供广播接收处理
        val intent = Intent()
        intent.putExtra("status", BasePlatform.SHARE_STATUS_FAILED)
        intent.putExtra("errCode", -1)
        intent.putExtra("shareType", getPlatformType())
        if (!errStr.isNullOrEmpty()) {
            intent.putExtra("errStr", errStr)
        }
        return intent
    }
}
