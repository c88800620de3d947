/*
 * Shows the share popup when invoked and ignores the Boolean passed in. It first checks that
 * keyShare is non-null, that ShareProxyProvider has registered proxies and that the context is an
 * Activity. It then collects the requested proxies in order and opens LzSharePopWindow with a
 * ShowItemClickListener. A failed check or a show exception calls onShareFailed with platform -1
 * and a message. The fields marked internal are read back by ShowItemClickListener when an item is
 * tapped.
 */
package com.zentezo.component.share.lzsharesdk

import android.app.Activity
import android.content.Context
import com.zentezo.component.share.lzsharebase.ShareProxyProvider
import com.zentezo.component.share.lzsharebase.bean.LzBaseKeyShare
import com.zentezo.component.share.lzsharebase.interfaces.IPlatform
import com.zentezo.component.share.lzsharebase.interfaces.OnShareCallback
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import com.zentezo.component.share.lzsharesdk.ui.LzSharePopWindow
import com.zentezo.component.share.lzsharesdk.ui.interfaces.OnShareItemClickListener
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.functions.Function1

internal class ShowCallback(
        internal val manager: LzShareManager, internal val keyShare: LzBaseKeyShare?,
        internal val onShareCallback: OnShareCallback?, private val context: Context,
        private val platformList: List<Int>, internal val onShareItemClickListener: OnShareItemClickListener?) : Function1<Boolean, Unit> {

    override fun invoke(result: Boolean) {
        MethodTracer.i(65028)
        // Each early return closes the tracer with o itself, because the closing call at the end
        // of the method is never reached.
        if (null == keyShare) {
            if (null != onShareCallback)
                onShareCallback.onShareFailed(-1, " show error param is NULL")
            MethodTracer.o(65028)
            return
        }
        val injectPlatformMap = ShareProxyProvider.getProxys()

        if (injectPlatformMap.isEmpty()) {
            if (null != onShareCallback)
                onShareCallback.onShareFailed(-1, " show error injectPlatformMap is NULL or Empty")
            MethodTracer.o(65028)
            return
        }

        // This check comes after the map check, so a non-Activity context with no registered
        // proxies reports the empty-map message instead.
        if (context !is Activity) {
            if (null != onShareCallback)
                onShareCallback.onShareFailed(-1, " show error lzSharePopupWindow depend on activity")
            MethodTracer.o(65028)
            return
        }
        // 获取需要注册的平台控件,并按照指定顺序展现
        val platforms: MutableList<IPlatform> = ArrayList()
        // Map keys are platform ids as strings, and ids without a proxy are skipped: [2, 5, 1]
        // with only 1 and 2 registered yields the proxies for 2 then 1.
        for (platform in platformList) {
            if (injectPlatformMap[platform.toString()] != null)
                platforms.add(injectPlatformMap[platform.toString()]!!)
        }
        // The flag is true only when platformList contains id 10, whether or not 10 has a
        // registered proxy.
        val lzSharePopupWindow = LzSharePopWindow(context, platformList.contains(10), platforms)
        try {
            // The listener receives the window so it can destroy it when an item is clicked.
            lzSharePopupWindow.show(ShowItemClickListener(this@ShowCallback, lzSharePopupWindow))
        } catch (e: Exception) {
            // A show failure is logged and reported to onShareCallback.
            ShareLogzUtil.logE("LzShareManager", e)
            if (null != onShareCallback)
                onShareCallback.onShareFailed(-1, " show error lzSharePopupWindow show failed")
        }

        MethodTracer.o(65028)
    }

}
