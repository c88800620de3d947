/*
 * Routes every share, open and query request through per-platform proxies held by
 * ShareProxyProvider, and loads a platform's proxy on first use. Each public entry point stores
 * the caller's OnShareCallback and runs checkIsInit, which calls init when the proxy is not yet
 * loaded. It then calls the proxy, handing it the private shareCallback instead of the caller's.
 * That wrapper posts a ShareRds report for every outcome and forwards it to whichever callback is
 * stored at that moment, so the manager holds one current callback at a time. When the calling
 * Context is a LifecycleOwner, the stored callback is dropped once that owner is destroyed.
 */
package com.zentezo.component.share.lzsharesdk

import android.content.Context
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.zentezo.component.share.lzsharebase.ShareProxyProvider
import com.zentezo.component.share.lzsharebase.bean.LzAppKeyShare
import com.zentezo.component.share.lzsharebase.bean.LzBaseKeyShare
import com.zentezo.component.share.lzsharebase.bean.LzImageKeyShare
import com.zentezo.component.share.lzsharebase.bean.LzMiniProgramKeyShare
import com.zentezo.component.share.lzsharebase.bean.LzMultiImageKeyShare
import com.zentezo.component.share.lzsharebase.bean.LzMusicKeyShare
import com.zentezo.component.share.lzsharebase.bean.LzMusicVideoKeyShare
import com.zentezo.component.share.lzsharebase.bean.LzPlatformConfig
import com.zentezo.component.share.lzsharebase.bean.LzShareBean
import com.zentezo.component.share.lzsharebase.bean.LzTextKeyShare
import com.zentezo.component.share.lzsharebase.bean.LzVideoKeyShare
import com.zentezo.component.share.lzsharebase.bean.LzWebpageKeyShare
import com.zentezo.component.share.lzsharebase.constant.PlatformType
import com.zentezo.component.share.lzsharebase.interfaces.OnOpenLaunchAppListener
import com.zentezo.component.share.lzsharebase.interfaces.OnShareCallback
import com.zentezo.component.share.lzsharebase.interfaces.ShareManager
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import com.zentezo.component.share.lzsharesdk.rds.ShareRds
import com.zentezo.component.share.lzsharesdk.ui.dialog.LzShareCommonDialog
import com.zentezo.component.share.lzsharesdk.ui.interfaces.OnShareItemClickListener
import com.zentezo.component.share.lzsharesdk.utils.SystemUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import kotlin.jvm.internal.Ref

/**
 * LZ SHARE  核心分享SDK 分享管理类
 */
class LzShareManager : ShareManager {
    /**
     * 当前的分享回调
     */
    private var mOnShareCallback: OnShareCallback? = null

    /**
     * 当前回调所属的生命周期
     */
    private var mCallbackOwner: LifecycleOwner? = null

    /**
     * 已加入生命周期监听的页面
     */
    private val mObservedOwners = HashSet<LifecycleOwner>()


    /**
     * Handed to every proxy in place of the caller's callback. Each outcome first posts a ShareRds
     * report, with code 1 for cancel, 2 for success and 3 for failure. The report text is the
     * platform name, a colon and msg, so a null msg yields the name followed by ":null", because
     * Kotlin string concatenation renders null as "null". The outcome is then forwarded to the
     * stored callback, if there is one.
     */
    private val shareCallback: OnShareCallback = object : OnShareCallback {
        override fun onShareCanceled(platform: Int, msg: String?) {
            MethodTracer.i(64377)
            //分享取消上报
            ShareRds.postShareReport(
                platform,
                null,
                1,
                PlatformType.getPlatformName(platform) + ":" + msg
            )
            // The stored callback is read at delivery time. A result therefore reaches whoever
            // called last, or nobody if an owner's onDestroy has already cleared it; the report
            // above is posted either way.
            getShareCallBack()?.onShareCanceled(platform, msg)
            MethodTracer.o(64377)
        }

        override fun onShareSucceeded(platform: Int, msg: String?) {
            MethodTracer.i(64376)
            //分享成功上报
            ShareRds.postShareReport(
                platform,
                null,
                2,
                PlatformType.getPlatformName(platform) + ":" + msg
            )
            getShareCallBack()?.onShareSucceeded(platform, msg)
            MethodTracer.o(64376)
        }

        override fun onShareFailed(platform: Int, msg: String?) {
            MethodTracer.i(64378)
            //分享失败上报
            ShareRds.postShareReport(
                platform,
                null,
                3,
                PlatformType.getPlatformName(platform) + ":" + msg
            )
            getShareCallBack()?.onShareFailed(platform, msg)
            MethodTracer.o(64378)
        }
    }

    /**
     * init 成功后才调用func
     */
    private fun checkIsInit(context: Context?, platform: Int, callback: (Boolean) -> Unit) {
        // Synchronizes on the TAG constant, which init also locks; the nested entry from this
        // method into init succeeds because JVM monitors are reentrant. There are three outcomes:
        // an already loaded platform gives true at once, an unloaded platform with a null context
        // gives false, and any other case takes its result from init.
        MethodTracer.i(65121)
        synchronized(TAG) {
            if (!ShareProxyProvider.checkIsInitProxy(platform)) {
                if (context == null) {
                    //没初始化成功
                    ShareLogzUtil.logE(TAG, "checkIsInit faile context is NULL")
                    callback.invoke(false)
                } else {
                    //尚未初始化，先初始化平台
                    init(context, platform) {
                        callback(it)
                    }
                }
            } else {
                callback(true)
            }
        }
        MethodTracer.o(65121)
    }

    /**
     * Counts down one per platform that reports ready and reports true only when the count reaches
     * zero. An empty list never reports at all, and only the first failing platform reports false,
     * so a caller gets false at most once.
     */
    private fun checkIsInit(context: Context?, platformArray: MutableList<Int>, callback: (Boolean) -> Unit) {
        MethodTracer.i(65122)
        //遍历集合，进行调用
        val size = Ref.IntRef()
        size.element = platformArray.size
        val failed = Ref.BooleanRef()
        for (platform in platformArray) {
            // Each element goes through the single-platform check, so an unloaded platform in the
            // list starts its own init call with the same context.
            checkIsInit(context, platform) {
                if (!it) {
                    //初始化失败，回调失败
                    if (!failed.element) {
                        failed.element = true
                        callback(false)
                    }
                } else {
                    size.element = size.element - 1
                    if (size.element == 0) {
                        callback(true)
                    }
                }
            }
        }
        MethodTracer.o(65122)
    }

    private fun getShareCallBack(): OnShareCallback? {
        MethodTracer.i(65118)
        // A null callback is only logged, so callers must use the returned value with a safe call.
        if (mOnShareCallback == null) {
            ShareLogzUtil.logE(TAG, "getShareCallBack is NULL")
        }
        MethodTracer.o(65118)
        return mOnShareCallback
    }

    /**
     * Stores the callback every time but adds the lifecycle observer once per owner. The callback
     * is cleared only when the owner it belongs to is destroyed.
     */
    private fun setCallBackAndLifeObserver(context: LifecycleOwner?, shareCallBack: OnShareCallback) {
        MethodTracer.i(65123)
        // The owner is recorded even when it is null. A callback set with no owner then matches no
        // owner, so no later ON_DESTROY clears it.
        setShareCallBack(shareCallBack)
        mCallbackOwner = context
        // A null owner or an owner that already has an observer adds no new observer.
        if (context == null || !mObservedOwners.add(context)) {
            MethodTracer.o(65123)
            return
        }
        ShareLogzUtil.logD(TAG, "context is lifecycleOwner addLifecycleObserver")
        // The observer is registered on the owner's Lifecycle. On destroy the owner also leaves
        // mObservedOwners, so a later call with that same owner object would register a fresh
        // observer.
        context.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                MethodTracer.i(63969)
                // Clears the callback on destroy so a late platform result does not reach a dead
                // screen, unless the callback now belongs to another owner.
                mObservedOwners.remove(context)
                ShareLogzUtil.logD(TAG, "activity onDestroy clean share data")
                if (mCallbackOwner === context) {
                    mOnShareCallback = null
                    mCallbackOwner = null
                }
                MethodTracer.o(63969)
            }
        })
        MethodTracer.o(65123)
    }

    private fun setShareCallBack(callback: OnShareCallback?) {
        // This replaces only the callback and leaves mCallbackOwner unchanged. A callback set here
        // while mCallbackOwner still names an earlier owner is cleared when that earlier owner is
        // destroyed.
        mOnShareCallback = callback
    }

    /**
     * 第三方应用分享
     */
    private fun shareApp(context: Context, platform: Int, any: Any?, onShareCallback: OnShareCallback?) {
        MethodTracer.i(65131)
        // The callback is stored before the check, so the failure paths below, which go through
        // shareCallback, reach it even if loading fails. After a successful check, a
        // LifecycleOwner context also binds the callback to its lifecycle, and the proxy then
        // receives shareCallback so that its outcome is reported and forwarded. A false result
        // from init becomes onShareFailed with errMsg, and an exception from the proxy becomes
        // onShareFailed with the exception message.
        setShareCallBack(onShareCallback)
        checkIsInit(context, platform) { isInit: Boolean ->
            MethodTracer.i(64120)
            try {
                if (isInit) {
                    if (context is LifecycleOwner) {
                        onShareCallback?.let { setCallBackAndLifeObserver(context, it) }
                    }
                    ShareProxyProvider.getProxy(platform).shareApp(context, any, shareCallback)
                } else {
                    shareCallback.onShareFailed(platform, errMsg)
                }
            } catch (e: Exception) {
                ShareLogzUtil.logW(TAG, e)
                shareCallback.onShareFailed(platform, e.message)
            }
            MethodTracer.o(64120)
        }
        MethodTracer.o(65131)
    }

    /**
     * 图片分享
     */
    private fun shareImage(context: Context, platform: Int, any: Any?, onShareCallback: OnShareCallback?) {
        MethodTracer.i(65124)
        // Same flow as shareApp, but it calls the proxy's shareImage. shareKey sends both
        // single-image and multi-image key shares here, and shareBean sends shareType 1.
        setShareCallBack(onShareCallback)
        checkIsInit(context, platform) { isInit: Boolean ->
            MethodTracer.i(64545)
            try {
                if (isInit) {
                    if (context is LifecycleOwner) {
                        onShareCallback?.let { setCallBackAndLifeObserver(context, it) }
                    }
                    ShareProxyProvider.getProxy(platform).shareImage(context, any, shareCallback)
                } else {
                    shareCallback.onShareFailed(platform, errMsg)
                }
            } catch (e: Exception) {
                ShareLogzUtil.logW(TAG, e)
                shareCallback.onShareFailed(platform, e.message)
            }
            MethodTracer.o(64545)
        }
        MethodTracer.o(65124)
    }

    /**
     * 第三方小程序分享
     */
    private fun shareMiniProgram(context: Context, platform: Int, any: Any?, onShareCallback: OnShareCallback?) {
        MethodTracer.i(65130)
        // Reached for shareType 5 and for LzMiniProgramKeyShare. Unlike openMiniProgram, it uses
        // the caller's platform instead of fixed platform 1.
        setShareCallBack(onShareCallback)
        checkIsInit(context, platform) { isInit: Boolean ->
            MethodTracer.i(64623)
            try {
                if (isInit) {
                    if (context is LifecycleOwner) {
                        onShareCallback?.let { setCallBackAndLifeObserver(context, it) }
                    }
                    ShareProxyProvider.getProxy(platform).shareMiniProgram(context, any, shareCallback)
                } else {
                    shareCallback.onShareFailed(platform, errMsg)
                }
            } catch (e: Exception) {
                ShareLogzUtil.logW(TAG, e)
                shareCallback.onShareFailed(platform, e.message)
            }
            MethodTracer.o(64623)
        }
        MethodTracer.o(65130)
    }

    /**
     * 音乐分享
     */
    private fun shareMusic(context: Context, platform: Int, any: Any?, onShareCallback: OnShareCallback?) {
        MethodTracer.i(65125)
        // Reached for shareType 3 and for LzMusicKeyShare, and it handles errors the same way as
        // shareApp.
        setShareCallBack(onShareCallback)
        checkIsInit(context, platform) { isInit: Boolean ->
            MethodTracer.i(64631)
            try {
                if (isInit) {
                    if (context is LifecycleOwner) {
                        onShareCallback?.let { setCallBackAndLifeObserver(context, it) }
                    }
                    ShareProxyProvider.getProxy(platform).shareMusic(context, any, shareCallback)
                } else {
                    shareCallback.onShareFailed(platform, errMsg)
                }
            } catch (e: Exception) {
                ShareLogzUtil.logW(TAG, e)
                shareCallback.onShareFailed(platform, e.message)
            }
            MethodTracer.o(64631)
        }
        MethodTracer.o(65125)
    }

    /**
     * 音乐视频分享
     */
    private fun shareMusicVideo(context: Context, platform: Int, any: Any?, onShareCallback: OnShareCallback?) {
        MethodTracer.i(65126)
        // Reached for shareType 7 and for LzMusicVideoKeyShare.
        setShareCallBack(onShareCallback)
        checkIsInit(context, platform) { isInit: Boolean ->
            MethodTracer.i(64801)
            try {
                if (isInit) {
                    if (context is LifecycleOwner) {
                        onShareCallback?.let { setCallBackAndLifeObserver(context, it) }
                    }
                    ShareProxyProvider.getProxy(platform).shareMusicVideo(context, any, shareCallback)
                } else {
                    shareCallback.onShareFailed(platform, errMsg)
                }
            } catch (e: Exception) {
                ShareLogzUtil.logW(TAG, e)
                shareCallback.onShareFailed(platform, e.message)
            }
            MethodTracer.o(64801)
        }
        MethodTracer.o(65126)
    }

    /**
     * 文本分享
     */
    private fun shareText(context: Context, platform: Int, any: Any?, onShareCallback: OnShareCallback?) {
        MethodTracer.i(65127)
        // Reached for shareType 0, and for LzTextKeyShare on any platform except 10, which
        // shareKey handles by copying to the clipboard instead.
        setShareCallBack(onShareCallback)
        checkIsInit(context, platform) { isInit: Boolean ->
            MethodTracer.i(64871)
            try {
                if (isInit) {
                    if (context is LifecycleOwner) {
                        onShareCallback?.let { setCallBackAndLifeObserver(context, it) }
                    }
                    ShareProxyProvider.getProxy(platform).shareText(context, any, shareCallback)
                } else {
                    shareCallback.onShareFailed(platform, errMsg)
                }
            } catch (e: Exception) {
                ShareLogzUtil.logW(TAG, e)
                shareCallback.onShareFailed(platform, e.message)
            }
            MethodTracer.o(64871)
        }
        MethodTracer.o(65127)
    }

    /**
     * 视频分享
     */
    private fun shareVideo(context: Context, platform: Int, any: Any?, onShareCallback: OnShareCallback?) {
        MethodTracer.i(65128)
        // Reached for shareType 2 and for LzVideoKeyShare.
        setShareCallBack(onShareCallback)
        checkIsInit(context, platform) { isInit: Boolean ->
            MethodTracer.i(64892)
            try {
                if (isInit) {
                    if (context is LifecycleOwner) {
                        onShareCallback?.let { setCallBackAndLifeObserver(context, it) }
                    }
                    ShareProxyProvider.getProxy(platform).shareVideo(context, any, shareCallback)
                } else {
                    shareCallback.onShareFailed(platform, errMsg)
                }
            } catch (e: Exception) {
                ShareLogzUtil.logW(TAG, e)
                shareCallback.onShareFailed(platform, e.message)
            }
            MethodTracer.o(64892)
        }
        MethodTracer.o(65128)
    }

    /**
     * web 分享
     */
    private fun shareWeb(context: Context, platform: Int, any: Any?, onShareCallback: OnShareCallback?) {
        MethodTracer.i(65129)
        // Reached for shareType 4 and for LzWebpageKeyShare.
        setShareCallBack(onShareCallback)
        checkIsInit(context, platform) { isInit: Boolean ->
            MethodTracer.i(64898)
            try {
                if (isInit) {
                    if (context is LifecycleOwner) {
                        onShareCallback?.let { setCallBackAndLifeObserver(context, it) }
                    }
                    ShareProxyProvider.getProxy(platform).shareWeb(context, any, shareCallback)
                } else {
                    shareCallback.onShareFailed(platform, errMsg)
                }
            } catch (e: Exception) {
                ShareLogzUtil.logW(TAG, e)
                shareCallback.onShareFailed(platform, e.message)
            }
            MethodTracer.o(64898)
        }
        MethodTracer.o(65129)
    }


    companion object {

        /**
         * Also serves as the lock object in checkIsInit and init, so both methods share one
         * monitor.
         */
        private const val TAG = "LzShareManager"
        /**
         * The same message is used on every path where checkIsInit reported false, whatever made
         * loading fail.
         */
        private const val errMsg = "The platform did not initialize or failed to initialize."

        @Volatile
        private var instance: LzShareManager? = null

        fun getInstance(): LzShareManager {
            MethodTracer.i(62949)
            // Double-checked locking. The @Volatile field lets the unsynchronized first read see a
            // fully built instance, and the second read inside the lock stops two threads that
            // both saw null from each creating a manager.
            return instance ?: synchronized(this) {
                instance ?: LzShareManager().also { instance = it }
            }.also {
                MethodTracer.o(62949)
            }
        }
    }

    /**
     * 销毁并清除所有平台代理
     */
    fun destroy(context: Context?) {
        MethodTracer.i(65140)
        try {
            // Destroys each loaded proxy and then empties the provider's map. An exception from
            // any destroy ends the loop and skips the clear, and it is only logged.
            ShareProxyProvider.getProxys().forEach {
                it.value.destroy()
            }
            ShareProxyProvider.getProxys().clear()
        } catch (e: Exception) {
            ShareLogzUtil.logE(TAG, e)
        }
        MethodTracer.o(65140)
    }

    /**
     * 获取当前平台的配置信息
     */
    fun getPlatformConfig(context: Context, platform: Int, callback: (LzPlatformConfig?) -> Unit) {
        MethodTracer.i(65142)
        // This is passed straight to ShareProxyProvider, with no checkIsInit beforehand.
        ShareProxyProvider.getPlatformConfig(context, platform, callback)
        MethodTracer.o(65142)
    }

    /**
     * 获取版本号
     */
    fun getSdkVersion(context: Context, platform: Int, callback: (version: String) -> Unit) {
        MethodTracer.i(65143)
        // Loads the platform if needed, then hands the proxy's version string to callback.
        checkIsInit(context, platform) { isInit: Boolean ->
            MethodTracer.i(64893)
            if (isInit) {
                try {
                    callback(ShareProxyProvider.getProxy(platform).getSdkVersion(context))
                } catch (e: Exception) {
                    ShareLogzUtil.logE(TAG, e)
                }
            } else {
                ShareLogzUtil.logE(TAG, "getSdkVersion init fail callback is NULL")
            }
            MethodTracer.o(64893)
        }
        MethodTracer.o(65143)
    }

    /**
     * 初始化平台
     * @param callback true 初始化成功，false 初始化失败
     */
    fun init(content: Context, platform: Int, callback: ((Boolean) -> Unit)? = null) {
        MethodTracer.i(65119)
        // Uses the same TAG lock as checkIsInit. An already loaded platform answers true without
        // loading again. The callback is optional, so an init call that passes null leaves the
        // outcome visible only in the log.
        synchronized(TAG) {
            if (ShareProxyProvider.checkIsInitProxy(platform)) {
                ShareLogzUtil.logD(TAG, "is inited")
                callback?.let { it(true) }
                MethodTracer.o(65119)
                return
            }
            try {
                ShareLogzUtil.logD(TAG, "version =2.2.0")
                // The result arrives through this callback. If loadProxy throws, the exception is
                // logged and the callback gets false.
                ShareProxyProvider.loadProxy(content, platform) { isInit: Boolean ->
                    MethodTracer.i(65495)
                    if (isInit) {
                        ShareLogzUtil.logD(TAG, "init ok")
                        callback?.let { it(true) }
                    } else {
                        ShareLogzUtil.logD(TAG, "init faile try loadProxy in init")
                        callback?.let { it(false) }
                    }
                    MethodTracer.o(65495)
                }
            } catch (e: Exception) {
                ShareLogzUtil.logE(TAG, e)
                callback?.let { it(false) }
            }
        }
        MethodTracer.o(65119)
    }

    /**
     * 判断当前平台 是否客户端安装成功
     */
    fun isInstall(context: Context, platform: Int, callback: (Boolean) -> Unit) {
        MethodTracer.i(65141)
        // Loads the platform first. A platform that cannot be loaded answers false without asking
        // the proxy.
        checkIsInit(context, platform) { isInit: Boolean ->
            MethodTracer.i(63797)
            if (isInit) {
                try {
                    callback(ShareProxyProvider.getProxy(platform).isAppInstalled(context))
                } catch (e: Exception) {
                    ShareLogzUtil.logE(TAG, e)
                }
            } else {
                callback(false)
            }
            MethodTracer.o(63797)
        }
        MethodTracer.o(65141)
    }

    /**
     * 打开当前平台
     */
    fun openApp(context: Context, platform: Int, onShareCallback: OnShareCallback?) {
        MethodTracer.i(65132)
        // Same setup as the share methods, but the proxy's openApp receives no callback. Only the
        // init failure and the exception path below report through shareCallback.
        setShareCallBack(onShareCallback)
        checkIsInit(context, platform) { isInit: Boolean ->
            MethodTracer.i(63439)
            try {
                if (isInit) {
                    if (context is LifecycleOwner) {
                        onShareCallback?.let { setCallBackAndLifeObserver(context, it) }
                    }
                    ShareProxyProvider.getProxy(platform).openApp(context)
                } else {
                    shareCallback.onShareFailed(platform, errMsg)
                }
            } catch (e: Exception) {
                ShareLogzUtil.logW(TAG, e)
                shareCallback.onShareFailed(platform, e.message)
            }
            MethodTracer.o(63439)
        }
        MethodTracer.o(65132)
    }

    /**
     * 应用内打开当前平台
     */
    fun openAppUI(context: Context, platform: Int, title: String, msg: String, cancelTitle: String, okTitle: String) {
        MethodTracer.i(65135)
        // The cancel action does nothing. The confirm action calls openApp with a null callback,
        // which replaces any callback stored by an earlier share, so later results of that share
        // reach only the ShareRds reports.
        LzShareCommonDialog.showPosiNaviDialog(
            context, title, msg, cancelTitle,
            {}, okTitle
        ) {
            MethodTracer.i(62968)
            openApp(context, platform, null)
            MethodTracer.o(62968)
        }
        MethodTracer.o(65135)
    }

    /**
     * 打开小程序
     * @param any 小程序参数 由第三方自行保存
     */
    fun openMiniProgram(context: Context, any: Any?, onShareCallback: OnShareCallback? = null) {
        MethodTracer.i(65133)
        // The callback is bound here, before the init check. Platform 1 is fixed for loading, for
        // the proxy call and for every failure report, whatever platform the caller has in mind.
        if (context is LifecycleOwner && onShareCallback != null) {
            setCallBackAndLifeObserver(context, onShareCallback)
        } else {
            setShareCallBack(onShareCallback)
        }
        checkIsInit(context, 1) { isInit: Boolean ->
            MethodTracer.i(64113)
            if (isInit) {
                try {
                    ShareProxyProvider.getProxy(1)
                        .openMiniProgram(context, any)
                } catch (e: Exception) {
                    ShareLogzUtil.logW(TAG, e)
                    shareCallback.onShareFailed(1, e.message)
                }
            } else {
                shareCallback.onShareFailed(1, errMsg)
            }
            MethodTracer.o(64113)
        }
        MethodTracer.o(65133)
    }

    /**
     * 设置平台打开应用的监听，返回 true
     */
    fun setOpenLaunchApp(
        context: Context,
        platform: Int,
        onOpenLaunchAppListener: OnOpenLaunchAppListener
    ): Boolean {
        MethodTracer.i(65136)
        // The listener gets onOpenFail when loading fails or when the proxy throws. The true
        // returned at the end is fixed and does not depend on either outcome.
        checkIsInit(context, platform) { isInit: Boolean ->
            MethodTracer.i(64383)
            if (isInit) {
                try {
                    ShareProxyProvider.getProxy(platform).setOpenLaunchApp(context, onOpenLaunchAppListener)
                } catch (e: Exception) {
                    ShareLogzUtil.logW(TAG, e)
                    onOpenLaunchAppListener.onOpenFail(platform, e.message)
                }
            } else {
                onOpenLaunchAppListener.onOpenFail(platform, errMsg)
            }
            MethodTracer.o(64383)
        }
        MethodTracer.o(65136)
        return true
    }

    /**
     * 分享参数封装类 xxxShareBean 只用于分享（各平台类型不同），不建议设置 OnOpenLaunchAppListener
     */
    fun shareBean(
        context: Context,
        platform: Int,
        shareType: Int,
        shareBean: LzShareBean?,
        onShareCallback: OnShareCallback?
    ) {
        MethodTracer.i(65137)
        // The callback is bound here, before the first init check, and bound again inside
        // whichever share method runs.
        if (context is LifecycleOwner && onShareCallback != null) {
            setCallBackAndLifeObserver(context, onShareCallback)
        } else {
            setShareCallBack(onShareCallback)
        }
        // The platform is checked here and again inside the chosen share method, which runs the
        // same checkIsInit a second time.
        checkIsInit(context, platform) { isInit: Boolean ->
            MethodTracer.i(64223)
            if (isInit) {
                // Maps shareType 0 to 7 to text, image, video, music, web, mini program, app and
                // music video. Example: shareType 4 calls shareWeb, while any other value, such as
                // 8, fails with platform -1.
                when (shareType) {
                    0 -> {
                        shareText(context, platform, shareBean, onShareCallback)
                    }
                    1 -> {
                        shareImage(context, platform, shareBean, onShareCallback)
                    }
                    2 -> {
                        shareVideo(context, platform, shareBean, onShareCallback)
                    }
                    3 -> {
                        shareMusic(context, platform, shareBean, onShareCallback)
                    }
                    4 -> {
                        shareWeb(context, platform, shareBean, onShareCallback)
                    }
                    5 -> {
                        shareMiniProgram(context, platform, shareBean, onShareCallback)
                    }
                    6 -> {
                        shareApp(context, platform, shareBean, onShareCallback)
                    }
                    7 -> {
                        shareMusicVideo(context, platform, shareBean, onShareCallback)
                    }
                    else -> {
                        // This failure goes to onShareCallback directly rather than through
                        // shareCallback. It posts no ShareRds report, and it still reaches the
                        // caller after an owner's onDestroy has cleared the stored callback.
                        onShareCallback?.onShareFailed(-1, " shareBean error please set ShareType,current ShareType= $shareType")
                    }
                }
            } else {
                shareCallback.onShareFailed(platform, errMsg)
            }
            MethodTracer.o(64223)
        }
        MethodTracer.o(65137)
    }

    /**
     * shareKey
     */
    fun shareKey(context: Context, platform: Int, keyShare: LzBaseKeyShare?, onShareCallback: OnShareCallback?) {
        MethodTracer.i(65138)
        if (context is LifecycleOwner && onShareCallback != null) {
            setCallBackAndLifeObserver(context, onShareCallback)
        } else {
            setShareCallBack(onShareCallback)
        }
        //平台是copy，且是文字分享，直接文字
        if (keyShare is LzTextKeyShare && platform == 10) {
            //复制到剪切板
            val isCopy = SystemUtil.copyToClipboard(context, keyShare.text)
            if (isCopy) {
                // The toast appears only when the copy succeeded. Either way the outcome is
                // reported through shareCallback, with platform 10 and an empty message.
                Toast.makeText(context, context.getString(R.string.lz_share_has_copy_url), Toast.LENGTH_LONG).show()
            }
            if (isCopy) {
                shareCallback.onShareSucceeded(10, "")
            } else {
                shareCallback.onShareFailed(10, "")
            }
            MethodTracer.o(65138)
            return
        }
        checkIsInit(context, platform) { isInit: Boolean ->

            MethodTracer.i(64552)
            if (isInit) {
                // A null keyShare, or any LzBaseKeyShare subtype not listed, falls through to
                // else. The LzTextKeyShare branch covers text only on platforms other than 10.
                when (keyShare) {
                    is LzImageKeyShare, is LzMultiImageKeyShare -> {
                        shareImage(context, platform, keyShare, onShareCallback)
                    }
                    is LzVideoKeyShare -> {
                        shareVideo(context, platform, keyShare, onShareCallback)
                    }
                    is LzWebpageKeyShare -> {
                        shareWeb(context, platform, keyShare, onShareCallback)
                    }
                    is LzMusicKeyShare -> {
                        shareMusic(context, platform, keyShare, onShareCallback)
                    }
                    is LzMusicVideoKeyShare -> {
                        shareMusicVideo(context, platform, keyShare, onShareCallback)
                    }
                    is LzMiniProgramKeyShare -> {
                        shareMiniProgram(context, platform, keyShare, onShareCallback)
                    }
                    is LzAppKeyShare -> {
                        shareApp(context, platform, keyShare, onShareCallback)
                    }
                    is LzTextKeyShare -> {
                        shareText(context, platform, keyShare, onShareCallback)
                    }
                    else -> {
                        // 传入的keyShare，不属于这八种
                        shareCallback.onShareFailed(platform, " show error param is NULL")
                    }
                }
            } else {
                shareCallback.onShareFailed(platform, errMsg)
            }
            MethodTracer.o(64552)
        }
        MethodTracer.o(65138)
    }


    /**
     * 所有平台初始化后再进行分享
     */
    fun show(
        context: Context?,
        platformList: MutableList<Int>,
        keyShare: LzBaseKeyShare?,
        onShareCallback: OnShareCallback?,
        onShareItemClickListener: OnShareItemClickListener?
    ) {
        MethodTracer.i(65139)
        // Every platform in the list is loaded first, but once all are ready only the first
        // element is shared to; the others are only loaded. A null context gives false for each
        // platform still unloaded. If all are already loaded, a null context shares nothing and
        // reports nothing.
        checkIsInit(context, platformList) { isInit: Boolean ->
            if (isInit) {
                if (context != null) {
                    platformList.firstOrNull()?.let { shareKey(context, it, keyShare, onShareCallback) }
                }
            } else {
                // A failure is reported with platform -1 because it cannot tell which platform
                // failed. It fires at most once per show.
                shareCallback.onShareFailed(-1, errMsg)
            }
        }
        MethodTracer.o(65139)
    }
}
