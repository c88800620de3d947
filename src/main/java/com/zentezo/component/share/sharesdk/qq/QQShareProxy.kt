/*
 * Connects the Tencent QQ SDK to the BasePlatform share interface. The constructor parses a JSON
 * string into a QQConfig held in the companion object, so every proxy instance shares one config
 * and one lazily created Tencent instance. Each share method turns a bean into a Bundle with a
 * builder and hands it to shareStart. shareStart checks the SDK instance, the QQ install, the
 * bundle and the context, then stores the callback and launches QQShareBridgeActivity. Image
 * bundles are built asynchronously, so shareStart runs from the builder's callback, and destroy
 * drops the cached instance so the next share recreates it.
 */
package com.zentezo.component.share.sharesdk.qq

import android.content.Context
import com.zentezo.component.share.lzsharesdk.R
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.zentezo.component.share.lzsharebase.base.BasePlatform
import com.zentezo.component.share.lzsharebase.interfaces.IShareMsgBuildListener
import com.zentezo.component.share.lzsharebase.interfaces.OnOpenLaunchAppListener
import com.zentezo.component.share.lzsharebase.interfaces.OnShareCallback
import com.zentezo.component.share.lzsharebase.utils.JsonUtils
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import com.zentezo.component.share.sharesdk.qq.activity.QQShareBridgeActivity
import com.zentezo.component.share.sharesdk.qq.builder.qq.QQAppBuilder
import com.zentezo.component.share.sharesdk.qq.builder.qq.QQImageBuilder
import com.zentezo.component.share.sharesdk.qq.builder.qq.QQMiniProgramBuilder
import com.zentezo.component.share.sharesdk.qq.builder.qq.QQMusicBuilder
import com.zentezo.component.share.sharesdk.qq.builder.qq.QQTextImageBuilder
import com.zentezo.component.share.sharesdk.qq.config.QQConfig
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.tencent.tauth.Tencent

class QQShareProxy(config: String?) : BasePlatform() {
    companion object {
        var mTencent: Tencent? = null
        private var qqConfig: QQConfig? = null
        /**
         * Returns the cached instance if there is one; otherwise it needs a non-null context and a
         * parsed config, so it returns null if called before any constructor has set qqConfig.
         * Each failed check logs and returns null without caching, so a later call tries again.
         */
        fun getTencent(context: Context?): Tencent? {
            return mTencent ?: run {
                if (context == null) {
                    ShareLogzUtil.logE(Companion::class.java.simpleName, "shareStart error context is NULL")
                    return null
                }
                qqConfig?.let {
                    var appId = it.appId ?: ""
                    // A missing appId becomes the empty string and is rejected, and so is the
                    // literal text "null", which a config may carry instead of an empty value.
                    if (TextUtils.isEmpty(appId) || "null" == appId) {
                        ShareLogzUtil.logE(Companion::class.java.simpleName, " shareStart wxConfig appId is NULL")
                        return null
                    }
                } ?: let {
                    ShareLogzUtil.logE(Companion::class.java.simpleName, " shareStart wxConfig is NULL")
                    return null
                }
                // The third argument is an authority built from the host package, e.g.
                // "com.example.app" gives "com.example.app.sharefileprovider".
                mTencent = Tencent.createInstance(
                    qqConfig?.appId, context,
                    context.packageName + ".sharefileprovider"
                )
                Tencent.setIsPermissionGranted(true)
                mTencent
            }
        }
    }

    init {
        ShareLogzUtil.logD(getTag(), "version =2.2.0")
        // A null, empty or malformed JSON string leaves qqConfig null; construction still
        // succeeds, but every later share fails in shareStart with "api not valid".
        qqConfig = if (config.isNullOrEmpty()) {
            null
        } else {
            try {
                //防止接入方传入格式错误的json串 所以try cache
                JsonUtils.gson.fromJson(config, QQConfig::class.java)
            } catch (e: Exception) {
                ShareLogzUtil.logE(e)
                null
            }
        }
        if (qqConfig == null) {
            ShareLogzUtil.logE(getTag(), " qqConfig init error please check doc")
        } else {
            ShareLogzUtil.logD(getTag(), "qqConfig=$qqConfig")
        }
        addBackReceiverListener(defaultCallBackReceiverListener)
    }

    /**
     * Failures are reported in check order: no SDK instance, then QQ not installed, then null
     * bundle, then null context. Only the null-context branch reports through getPlatformType();
     * the others pass 0 directly, which is the same value.
     */
    private fun shareStart(context: Context?, bundle: Bundle?, onShareCallback: OnShareCallback?) {
        // The SDK instance is created from the application context, while the install check below
        // uses the caller's context.
        val mTencent = getTencent(context?.applicationContext)
        mTencent?.let {
            if (it.isQQInstalled(context)) {
                bundle?.let {
                    if (context != null) {
                        addLifecycleObserver(context)
                        // The callback is stored before the bridge activity starts, so the result
                        // that comes back through the activity can reach it.
                        setShareCallBack(onShareCallback)
                        QQShareBridgeActivity.startIntent(context, it, 0)
                    } else {
                        onShareCallback?.onShareFailed(
                            getPlatformType(),
                            "context is null"
                        )
                    }
                } ?: run {
                    onShareCallback?.onShareFailed(0, "bundle == null")
                }
            } else {
                onShareCallback?.onShareFailed(
                    0,
                    context?.getString(R.string.lz_share_qq_no_install)
                )
            }
        } ?: run {
            onShareCallback?.onShareFailed(0, "api not valid , please check plugin config")
        }
    }

    override fun getPlatformType(): Int = 0

    override fun getSdkVersion(context: Context): String = "3.5.14.lite"

    /**
     * Only the shared Tencent instance and the callback are cleared; qqConfig stays, so a later
     * share can recreate the instance without a new proxy.
     */
    override fun destroy(): Boolean {
        mTencent = null
        setShareCallBack(null)
        ShareLogzUtil.logD(getTag(), "destroy")
        return true
    }

    override fun isAppInstalled(context: Context): Boolean {
        return try {
            // If getTencent returns null, the !! throws a NullPointerException, which the catch
            // turns into false.
            getTencent(context.applicationContext)?.isQQInstalled(context)!!
        } catch (e: Exception) {
            ShareLogzUtil.logE(getTag(), e)
            false
        }
    }

    /**
     * The launch intent only serves to find QQ's component. A fresh MAIN/LAUNCHER intent with
     * FLAG_ACTIVITY_NEW_TASK is started instead, so a non-Activity context can also launch it.
     */
    override fun openApp(context: Context): Boolean {
        return try {
            val packageManager = context.packageManager
            val intent = packageManager?.getLaunchIntentForPackage("com.tencent.mobileqq")
            if (null == intent) {
                ShareLogzUtil.logE("QQ is not install")
                false
            } else {
                val launcherIntent = Intent(Intent.ACTION_MAIN)
                launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                launcherIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                launcherIntent.component = intent.component
                context.startActivity(launcherIntent)
                true
            }

        } catch (e: Exception) {
            ShareLogzUtil.logE(getTag(), e)
            false
        }
    }

    override fun setOpenLaunchApp(context: Context, onOpenLaunchAppListener: OnOpenLaunchAppListener) {
        throw UnsupportedOperationException("QQ not support open setOpenLaunchApp")
    }

    override fun openMiniProgram(context: Context, shareScene: Any?): Boolean {
        throw UnsupportedOperationException("QQ not support open miniprogram")
    }

    override fun shareApp(context: Context, bean: Any?, onShareCallback: OnShareCallback?): Boolean {
        shareStart(context, QQAppBuilder.makeAppBundle(bean), onShareCallback)
        return true
    }

    override fun shareText(context: Context, bean: Any?, onShareCallback: OnShareCallback?): Boolean {
        shareStart(context, QQTextImageBuilder.makeTextImageBundle(bean), onShareCallback)
        return true
    }

    override fun shareImage(context: Context, bean: Any?, onShareCallback: OnShareCallback?): Boolean {
        // The callback is stored before the asynchronous build, not only inside shareStart.
        setShareCallBack(onShareCallback)
        QQImageBuilder.makeImageBunder(context, bean, object : IShareMsgBuildListener {
            override fun buildFinish(message: Any?) {
                try {
                    // If message is null or not a Bundle, the cast throws; the catch logs it and
                    // reports the failure through the callback.
                    shareStart(context, message as Bundle, onShareCallback)
                } catch (e: Exception) {
                    ShareLogzUtil.logE(getTag(), e)
                    onShareCallback?.onShareFailed(getPlatformType(), e.message)
                }
            }
        })
        return true
    }

    override fun shareMusic(context: Context, bean: Any?, onShareCallback: OnShareCallback?): Boolean {
        shareStart(context, QQMusicBuilder.makeMusicBundle(bean), onShareCallback)
        return true
    }

    /**
     * Unlike the other unsupported operations, this one throws a plain Exception, so callers must
     * not rely on catching UnsupportedOperationException.
     */
    override fun shareVideo(context: Context, bean: Any?, onShareCallback: OnShareCallback?): Boolean {
        throw  Exception("QQ not support shareVideo")
    }

    override fun shareMusicVideo(context: Context, bean: Any?, onShareCallback: OnShareCallback?): Boolean {
        throw UnsupportedOperationException("qq not support share mini")
    }

    /**
     * Web content goes through the same text-and-image bundle builder as shareText.
     */
    override fun shareWeb(context: Context, bean: Any?, onShareCallback: OnShareCallback?): Boolean {
        return shareText(context, bean, onShareCallback)
    }

    override fun shareMiniProgram(context: Context, bean: Any?, onShareCallback: OnShareCallback?): Boolean {
        shareStart(context, QQMiniProgramBuilder.makeMiniProgramBundle(bean), onShareCallback)
        return true
    }
}
