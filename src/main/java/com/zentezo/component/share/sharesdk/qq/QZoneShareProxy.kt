/*
 * Routes share requests for channel 4 (QZone) to the Tencent SDK through a bridge activity. The
 * constructor parses a JSON config into a companion field that every instance shares, and
 * getTencent builds one cached Tencent client from its appId when first needed. Each share method
 * turns its payload into a Bundle with a builder and then calls shareStart. shareStart checks the
 * context, the client, the QQ install and the bundle, then stores the callback, observes the
 * lifecycle and launches QQShareBridgeActivity. destroy drops the cached client so the next share
 * creates it again.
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
import com.zentezo.component.share.sharesdk.qq.builder.qzone.QZoneMiniProgramBuilder
import com.zentezo.component.share.sharesdk.qq.builder.qzone.QZonePublishImageBuilder
import com.zentezo.component.share.sharesdk.qq.builder.qzone.QZonePublishVideoBuilder
import com.zentezo.component.share.sharesdk.qq.builder.qzone.QZoneTextImageBuilder
import com.zentezo.component.share.sharesdk.qq.config.QZoneConfig
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.tencent.tauth.Tencent

class QZoneShareProxy(config: String?) : BasePlatform() {
    init {
        ShareLogzUtil.logD(getTag(), "version =2.2.0")
        // A null or empty string, or JSON that Gson cannot parse, leaves the config null.
        // getTencent then returns null, and every share fails with code 4. Because the field lives
        // in the companion, constructing another instance replaces the config for all instances.
        qZoneConfig = if (config.isNullOrEmpty()) {
            null
        } else {
            try {
                JsonUtils.gson.fromJson(config, QZoneConfig::class.java)
            } catch (e: Exception) {
                ShareLogzUtil.logE(e)
                null
            }
        }
        if (qZoneConfig == null) {
            ShareLogzUtil.logE(getTag(), " qzoneConfig init error please check doc")
        } else {
            ShareLogzUtil.logD(getTag(), "qzoneConfig=${qZoneConfig}")
        }
        addBackReceiverListener(defaultCallBackReceiverListener)
    }

    companion object {

        /**
         * Cached client shared by all instances. Once set, it is reused even if a later
         * constructor changes the config, until destroy sets it back to null.
         */
        var mTencent: Tencent? = null

        private var qZoneConfig: QZoneConfig? = null

        fun getTencent(context: Context?): Tencent? {
            // Creation is tried only when no client is cached. Each guard below returns null
            // without caching anything, so a later call with a valid context and config can still
            // succeed.
            if (mTencent == null) {
                if (context == null) {
                    ShareLogzUtil.logE(
                        QZoneShareProxy.Companion::class.java.simpleName,
                        "shareStart error context is NULL"
                    )
                    return null
                }
                if (qZoneConfig == null) {
                    ShareLogzUtil.logE(
                        QZoneShareProxy.Companion::class.java.simpleName,
                        " shareStart wxConfig is NULL"
                    )
                    return null
                }

                // The literal text "null" is treated as a missing appId, in the same way as an
                // empty one.
                if (TextUtils.isEmpty(qZoneConfig?.appId) || "null" == qZoneConfig?.appId) {
                    ShareLogzUtil.logE(
                        QZoneShareProxy.Companion::class.java.simpleName,
                        " shareStart wxConfig appId is NULL"
                    )
                    return null
                }

                // The file provider authority comes from the context's package, so a package
                // com.example.app gives com.example.app.sharefileprovider.
                mTencent = Tencent.createInstance(
                    qZoneConfig?.appId,
                    context,
                    context.packageName + ".sharefileprovider"
                )
                Tencent.setIsPermissionGranted(true)
            }
            return mTencent
        }
    }


    private fun shareStart(
        context: Context?,
        bundle: Bundle?,
        publishToQzone: Boolean,
        onShareCallback: OnShareCallback?
    ) {
        if (context == null) {
            onShareCallback?.onShareFailed(getPlatformType(), "context is null")
            return
        }
        // The application context is passed, so a newly created client is built from it rather
        // than from the calling context.
        val tencent = getTencent(context.applicationContext)
        if (tencent == null) {
            // Code 4 is the same value that getPlatformType returns.
            onShareCallback?.onShareFailed(
                4,
                "api not valid , please check plugin config"
            )
            return
        }
        if (!tencent.isQQInstalled(context)) {
            onShareCallback?.onShareFailed(
                4,
                context.getString(R.string.lz_share_qq_no_install)
            )
            return
        }
        if (bundle == null) {
            onShareCallback?.onShareFailed(
                4,
                "bundle == null"
            )
            return
        }
        // The callback is stored only after every check passes. The failures above report straight
        // to the caller's callback instead.
        setShareCallBack(onShareCallback)
        addLifecycleObserver(context)
        // The bridge activity gets platform 4 and the publish flag. No result is returned here.
        QQShareBridgeActivity.startIntent(
            context,
            bundle,
            4,
            publishToQzone
        )
    }

    // QZone channel id
    override fun getPlatformType(): Int = 4

    override fun isAppInstalled(context: Context): Boolean {
        return try {
            // A null client makes !! throw. The catch turns that, or any SDK exception, into
            // false.
            QQShareProxy.getTencent(context.applicationContext)?.isQQInstalled(context)!!
        } catch (e: Exception) {
            ShareLogzUtil.logE(getTag(), e)
            false
        }
    }

    override fun shareImage(
        context: Context,
        any: Any?,
        onShareCallback: OnShareCallback?
    ): Boolean {
        // Stored before building because the bundle arrives later through buildFinish. shareStart
        // stores the same callback again once its checks pass.
        setShareCallBack(onShareCallback)
        QZonePublishImageBuilder.makePublishBundle(context, any, object : IShareMsgBuildListener {
            override fun buildFinish(any: Any?) {
                try {
                    // A null or non-Bundle result throws here and is reported as a failure
                    // carrying the exception message.
                    val bundle = any as Bundle
                    shareStart(context, bundle, true, onShareCallback)
                } catch (e: Exception) {
                    onShareCallback?.onShareFailed(getPlatformType(), e.message)
                }
            }
        })
        // Returns true at once, before the bundle is built or any check in shareStart runs.
        return true
    }

    override fun shareMusic(
        context: Context,
        any: Any?,
        onShareCallback: OnShareCallback?
    ): Boolean {
        // Music goes through the text-and-image builder with publishToQzone false, the same path
        // as shareWeb.
        return shareText(context, any, onShareCallback)
    }


    override fun shareText(
        context: Context,
        any: Any?,
        onShareCallback: OnShareCallback?
    ): Boolean {
        // A null bundle from the builder reaches shareStart and fails there with "bundle == null".
        val bundle = QZoneTextImageBuilder.makeTextImageBundle(any)
        shareStart(context, bundle, false, onShareCallback)
        return true
    }

    override fun shareVideo(
        context: Context,
        any: Any?,
        onShareCallback: OnShareCallback?
    ): Boolean {
        val bundle = QZonePublishVideoBuilder.makePublishBundle(any)
        // Video, like image, is sent with publishToQzone true.
        shareStart(context, bundle, true, onShareCallback)
        return true
    }


    override fun shareMusicVideo(
        context: Context,
        any: Any?,
        onShareCallback: OnShareCallback?
    ): Boolean {
        throw UnsupportedOperationException("QQzone not support share mini")
    }

    override fun shareWeb(
        context: Context,
        any: Any?,
        onShareCallback: OnShareCallback?
    ): Boolean {
        return shareText(context, any, onShareCallback)
    }


    override fun shareMiniProgram(
        context: Context,
        any: Any?,
        onShareCallback: OnShareCallback?
    ): Boolean {
        // Mini-program bundles are sent with publishToQzone false, the same as text.
        val msg = QZoneMiniProgramBuilder.makeMiniProgramBundle(any)
        shareStart(context, msg, false, onShareCallback)
        return true
    }


    override fun shareApp(context: Context, any: Any?, onShareCallback: OnShareCallback?): Boolean {
        throw UnsupportedOperationException("QZone not support shareApp")
    }


    override fun openApp(context: Context): Boolean {
        return try {
            val pacManager = context.packageManager
            val launchIntent = pacManager?.getLaunchIntentForPackage("com.tencent.mobileqq")
            if (launchIntent == null) {
                ShareLogzUtil.logE("没有安装对应的应用")
                return false
            }
            // A new launcher intent reuses only the component of the resolved launch intent.
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
            // activity.
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = launchIntent.component
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            ShareLogzUtil.logE(getTag(), e)
            false
        }
    }


    override fun openMiniProgram(context: Context, any: Any?): Boolean {
        throw UnsupportedOperationException("QZone not support open miniprogram")
    }

    override fun setOpenLaunchApp(context: Context, onOpenLaunchAppListener: OnOpenLaunchAppListener) {
        throw UnsupportedOperationException("QZone not support open setOpenLaunchApp")
    }


    override fun destroy(): Boolean {
        // Clearing the cached client makes getTencent rebuild it from whatever config is current.
        // The shared config itself is kept.
        mTencent = null
        setShareCallBack(null)
        ShareLogzUtil.logD(getTag(), "destroy")
        return true
    }

    override fun getSdkVersion(context: Context): String {
        // A fixed string, not read from the SDK at runtime.
        return "3.5.14.lite"
    }
}
