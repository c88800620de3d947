/*
 * Wraps the LzShare SDK so callers can share an image, text or web link, either through the SDK's
 * platform picker or straight to one platform. In the image, text and link paths, checkIsInit runs
 * for the requested platform first, and all share work happens in its callback. For
 * SHARE_PLATFORM_TYPE_ALL, a key share is built and the picker is shown, with
 * ShareItemClickReportHandler reporting the chosen item. Any other type reports the click itself,
 * builds a platform-specific bean and shares it at once. Base64 images are decoded off the main
 * thread, cached, and then handed to the image path on the main thread.
 */
package com.zalnera.common.biz.share.manager

import android.content.Context
import android.util.Base64

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.zentezo.component.share.lzsharebase.bean.LzImageKeyShare
import com.zentezo.component.share.lzsharebase.bean.LzShareBean
import com.zentezo.component.share.lzsharebase.bean.LzTextKeyShare
import com.zentezo.component.share.lzsharebase.bean.LzWebpageKeyShare
import com.zentezo.component.share.lzsharebase.constant.PlatformType
import com.zentezo.component.share.lzsharesdk.LzShareManager
import com.zentezo.component.share.lzsharesdk.builder.LzBeanShareBuilder
import com.zentezo.component.share.lzsharesdk.builder.LzKeyShareBuilder
import com.zentezo.component.share.sharesdk.qq.bean.qq.QQImageBean
import com.zentezo.component.share.sharesdk.qq.bean.qq.QQTextImageBean
import com.zentezo.component.share.sharesdk.qq.bean.qq.QQWebpageBean
import com.zentezo.component.share.sharesdk.qq.bean.qzone.QZonePublishImageBean
import com.zentezo.component.share.sharesdk.qq.bean.qzone.QZoneTextImageBean
import com.zentezo.component.share.sharesdk.qq.bean.qzone.QZoneWebpageBean
import com.zentezo.component.share.sharesdk.weixin.bean.WXImageBean
import com.zentezo.component.share.sharesdk.weixin.bean.WXTextBean
import com.zentezo.component.share.sharesdk.weixin.bean.WXWebpageBean
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.biz.share.manager.SharePlatformType.*
import com.zalnera.common.utils.CachePathUtils
import com.zalnera.common.utils.ShareReportUtils
import com.dorvinia.cylavik.common.base.utils.BitmapUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 封装来自 LzShareSdk 的实现
 *
 * 用于对外提供分享的能力
 *
 */
object ShareManager {


    //初始化分享平台
    private fun checkIsInit(context: Context, platform: Int, callback: () -> Unit) {
        // Callers pass specialPlatform.platType here and again to the share builder, so init and
        // the share use the same platform value.
        MethodTracer.i(45835)
        // The callback runs only through CheckIsInitCallback once the SDK reports init for this platform.
        // Everything that shows or sends a share is done inside this callback.
        LzShareManager.getInstance().init(context, platform, CheckIsInitCallback(callback, platform))
        MethodTracer.o(45835)
    }

    //转换为微信分享场景，非微信平台返回 -1
    private fun toWxScene(specialPlatform: SharePlatformType): Int {
        MethodTracer.i(45836)
        // Only the three WeChat types map to a scene: session 0, moments 1, favorite 2. Every
        // other type, such as SHARE_PLATFORM_TYPE_QQ, gives -1.
        val p = when (specialPlatform) {
            SHARE_PLATFORM_TYPE_WEIXIN_SESSION -> 0
            SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS -> 1
            SHARE_PLATFORM_TYPE_WEIXIN_FAVORITE -> 2
            else -> -1
        }
        MethodTracer.o(45836)
        return p
    }

    @JvmStatic
    fun getPlatformName(platformType: Int): String? {
        MethodTracer.i(45840)
        // Delegates to the SDK's PlatformType lookup, and the result may be null. apply returns
        // that result unchanged.
        return PlatformType.getPlatformName(platformType).apply {
            MethodTracer.o(45840)
        }
    }

    /**
     * 将SDK中的平台类型改为自定义平台类型
     */
    @JvmStatic
    fun fromPlatType(platformType: Int): SharePlatformType {
        MethodTracer.i(45841)
        // Starts at SHARE_PLATFORM_TYPE_ALL, so an int that matches none of the listed platType
        // values falls back to the picker type rather than to NONE.
        var sharePlatformType = SHARE_PLATFORM_TYPE_ALL
        // Branches are tested from top to bottom, so if two types shared a platType, the earlier
        // branch would win.
        when (platformType) {
            SHARE_PLATFORM_TYPE_ALL.platType -> sharePlatformType = SHARE_PLATFORM_TYPE_ALL
            SHARE_PLATFORM_TYPE_NONE.platType -> sharePlatformType = SHARE_PLATFORM_TYPE_NONE
            SHARE_PLATFORM_TYPE_QQ.platType -> sharePlatformType = SHARE_PLATFORM_TYPE_QQ
            SHARE_PLATFORM_TYPE_QZONE.platType -> sharePlatformType = SHARE_PLATFORM_TYPE_QZONE
            SHARE_PLATFORM_TYPE_WEIXIN_SESSION.platType -> sharePlatformType =
                SHARE_PLATFORM_TYPE_WEIXIN_SESSION
            SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS.platType -> sharePlatformType =
                SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS
            SHARE_PLATFORM_TYPE_WEIXIN_FAVORITE.platType -> sharePlatformType =
                SHARE_PLATFORM_TYPE_WEIXIN_FAVORITE
            SHARE_PLATFORM_TYPE_COPY.platType -> sharePlatformType = SHARE_PLATFORM_TYPE_COPY
        }
        return sharePlatformType.apply {
            MethodTracer.o(45841)
        }
    }

    /**
     * 分享Base64图片，使用全部平台
     */
    @JvmStatic
    fun showShareImageBytePopSimple(
        activity: FragmentActivity,
        popTitle: String?,
        popContent: String?,
        imageStr: String?,
        qqRedirectUrl: String?,
        listener: OnThirdPlatformShareCallback?
    ) {
        MethodTracer.i(45849)
        // Leaves specialPlatform at its default SHARE_PLATFORM_TYPE_ALL, so a successful decode
        // ends in the picker.
        showShareImageBytePop(
            activity, popTitle, popContent,
            imageStr, qqRedirectUrl, listener
        )
        MethodTracer.o(45849)
    }

    /**
     * 分享图片（图片为Base64编码方式）
     *
     */
    @JvmStatic
    fun showShareImageBytePop(
        activity: FragmentActivity,
        popTitle: String?,
        popContent: String?,
        image: String? = null,
        qqRedirectUrl: String? = null,
        listener: OnThirdPlatformShareCallback? = null,
        specialPlatform: SharePlatformType = SHARE_PLATFORM_TYPE_ALL
    ) {
        MethodTracer.i(45831)
        // Only the three WeChat types select the size-limited decoder below.
        val isShareWechat = when (specialPlatform) {
            SHARE_PLATFORM_TYPE_WEIXIN_SESSION,
            SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS,
            SHARE_PLATFORM_TYPE_WEIXIN_FAVORITE -> true
            else -> false
        }
        // Decoding runs on Dispatchers.Default in the activity's lifecycleScope. The work is
        // therefore cancelled if the activity is destroyed, and this method returns before any
        // share UI appears.
        activity.lifecycleScope.launch(Dispatchers.Default) {
            MethodTracer.i(45817)
            // WeChat targets decode through BitmapUtils.base64ToBytes with a 1024 * 1024 (1 MiB)
            // limit. Other platforms use a plain Base64.decode, and a null or malformed input
            // there gives null, so the share is skipped.
            var shareIcon = if (isShareWechat) {
                BitmapUtils.base64ToBytes(image, 1024 * 1024)
            } else {
                // base64 to bytes
                try {
                    Base64.decode(image, Base64.DEFAULT)
                } catch (e: Exception) {
                    null
                }
            }
            // Both the decoded bytes and the compressToBase64 result, called with 32 * 1024 =
            // 32768, must be non-null to go on. If either is null, the coroutine ends without a
            // share and the listener is never called.
            if (shareIcon != null && BitmapUtils.compressToBase64(image, shareIcon, 32 * 1024) != null) {
                // The cached result of the original Base64 string, not the decoded bytes, becomes
                // popImage for showShareImagePop.
                val saveBase64Image = CachePathUtils.saveBase64Image(image)
                // Control returns to Dispatchers.Main before showShareImagePop starts SDK init and
                // may show the picker on the activity.
                withContext(Dispatchers.Main) {
                    showShareImagePop(
                        activity,
                        popTitle,
                        popContent,
                        saveBase64Image,
                        qqRedirectUrl,
                        listener,
                        specialPlatform
                    )
                }
            }
            MethodTracer.o(45817)
        }
        MethodTracer.o(45831)
    }


    /**
     * 分享图片
     *
     */
    @JvmStatic
    fun showShareImagePop(
        activity: FragmentActivity,
        popTitle: String?,
        popContent: String?,
        popImage: String? = null,
        qqRedirectUrl: String? = null,
        listener: OnThirdPlatformShareCallback? = null,
        specialPlatform: SharePlatformType = SHARE_PLATFORM_TYPE_ALL
    ) {
        MethodTracer.i(45829)
        // The scene is used only by the WeChat image bean below. For every other type it is -1 and
        // goes nowhere.
        val scene = toWxScene(specialPlatform)
        // This key share feeds only the picker branch. A null or empty popImage leaves imageUrl
        // unset.
        val lzKeyShare = LzImageKeyShare().apply {
            this.text = popContent
            this.title = popTitle
            this.targetUrl = qqRedirectUrl
            if (!popImage.isNullOrEmpty()) {
                imageUrl = popImage
            }
        }
        checkIsInit(activity, specialPlatform.platType) {
            MethodTracer.i(45821)
            // In the picker branch, ShareItemClickReportHandler reports the tapped item. The
            // direct branch reports through postSharePlatformClick instead, because no picker item
            // is tapped.
            if (specialPlatform == SHARE_PLATFORM_TYPE_ALL) {
                LzKeyShareBuilder()
                    .setShareItemClick(ShareItemClickReportHandler())
                    .setKeyShare(lzKeyShare)
                    .apply {
                        // OnShareSdkWrap is attached only when a listener is given, so a null
                        // listener shares with no result callback.
                        listener?.let {
                            setShareCallback(
                                OnShareSdkWrap(listener)
                            )
                        }
                    }
                    .setPlatform(specialPlatform.platType)
                    .show(activity)
            } else {
                ShareReportUtils.postSharePlatformClick(specialPlatform.platType)
                // NONE, COPY and any other type that is neither QQ nor WeChat fall through to a
                // bare LzShareBean.
                val shareBean: LzShareBean = when (specialPlatform) {
                    SHARE_PLATFORM_TYPE_QQ -> QQImageBean().apply {
                        // QQ gets an empty string instead of null when no image is given.
                        imageLocalUrl = if (!popImage.isNullOrEmpty()) popImage else ""
                    }
                    SHARE_PLATFORM_TYPE_QZONE -> QZonePublishImageBean().apply {
                        title = popTitle
                        targetUrl = qqRedirectUrl
                        // QZone gets a one-item list only for a non-null image, and an empty
                        // string is still added.
                        popImage?.let {
                            imageUrlList = arrayListOf(it)
                        }
                    }
                    SHARE_PLATFORM_TYPE_WEIXIN_SESSION,
                    SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS,
                    SHARE_PLATFORM_TYPE_WEIXIN_FAVORITE -> WXImageBean().apply {
                        this.title = popTitle
                        // The WeChat image bean takes popTitle for both title and description, so
                        // popContent is not used on this path.
                        this.description = popTitle
                        popImage?.let {
                            this.imagePath = it
                        }
                        this.scene = scene
                    }
                    else -> {
                        LzShareBean()
                    }
                }
                // Image shares pass share type 1 here, while the text and link paths pass 0 and 4.
                LzBeanShareBuilder()
                    .setBeanShare(shareBean)
                    .setShareType(1)
                    .setPlatform(specialPlatform.platType)
                    .apply {
                        listener?.let {
                            setShareCallback(
                                OnShareSdkWrap(listener)
                            )
                        }
                    }
                    .share(activity)
            }
            MethodTracer.o(45821)
        }
        MethodTracer.o(45829)
    }

    /**
     * 分享文字
     *
     */
    @JvmStatic
    fun showShareTextPop(
        activity: FragmentActivity,
        popTitle: String?,
        popContent: String?,
        listener: OnThirdPlatformShareCallback?,
        qqRedirectUrl: String? = null,
        popImageUrl: String? = null,
        specialPlatform: SharePlatformType = SHARE_PLATFORM_TYPE_ALL
    ) {
        MethodTracer.i(45827)
        // The key share below is used only when specialPlatform is SHARE_PLATFORM_TYPE_ALL, so its
        // scene is always toWxScene(ALL) = -1.
        val scene = toWxScene(specialPlatform)
        val lzKeyShare = LzTextKeyShare().apply {
            this.title = popTitle
            this.scene = scene
            this.text = popContent
            targetUrl = qqRedirectUrl
            imageUrl = popImageUrl
        }
        // The flow follows the image path: init first, then either the picker or a direct bean
        // share inside the callback.
        checkIsInit(activity, specialPlatform.platType) {
            MethodTracer.i(45823)
            if (specialPlatform == SHARE_PLATFORM_TYPE_ALL) {
                LzKeyShareBuilder()
                    .setKeyShare(lzKeyShare)
                    .setShareItemClick(ShareItemClickReportHandler())
                    .apply {
                        listener?.let {
                            setShareCallback(
                                OnShareSdkWrap(listener)
                            )
                        }
                    }
                    .setPlatform(specialPlatform.platType)
                    .show(activity)
            } else {
                ShareReportUtils.postSharePlatformClick(specialPlatform.platType)
                val shareBean: LzShareBean = when (specialPlatform) {
                    // The QQ text bean gets only a title and target URL, so popContent and
                    // popImageUrl never reach QQ on this path.
                    SHARE_PLATFORM_TYPE_QQ -> QQTextImageBean().apply {
                        title = popTitle
                        targetUrl = qqRedirectUrl
                    }
                    SHARE_PLATFORM_TYPE_QZONE -> QZoneTextImageBean().apply {
                        title = popTitle
                        targetUrl = qqRedirectUrl
                        // 判断是否需要添加图片文件
                        popImageUrl?.takeIf { it.isNotEmpty() }?.run {
                            imageUrlList = mutableListOf(this@run)
                        }
                    }
                    SHARE_PLATFORM_TYPE_WEIXIN_SESSION,
                    SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS,
                    SHARE_PLATFORM_TYPE_WEIXIN_FAVORITE -> WXTextBean().apply {
                        // All three WeChat text fields take popTitle, so popContent reaches WeChat
                        // only through the picker's key share.
                        this.text = popTitle
                        this.title = popTitle
                        this.description = popTitle
                        this.scene = scene
                    }
                    else -> LzShareBean()
                }
                // A failed or unmatched type still shares: the bare LzShareBean from the else
                // branch goes to the builder with share type 0.
                LzBeanShareBuilder()
                    .setBeanShare(shareBean)
                    .setShareType(0)
                    .setPlatform(specialPlatform.platType)
                    .apply {
                        listener?.let {
                            setShareCallback(
                                OnShareSdkWrap(listener)
                            )
                        }
                    }
                    .share(activity)
            }
            MethodTracer.o(45823)
        }
        MethodTracer.o(45827)
    }

    @JvmStatic
    fun showShareWebUrlPopSimple(
        activity: FragmentActivity,
        popTitle: String?,
        popSummary: String?,
        popContent: String?,
        popWebpageUrl: String?,
        popImage: String?,
        listener: OnThirdPlatformShareCallback?
    ) {
        MethodTracer.i(45853)
        // Uses the default SHARE_PLATFORM_TYPE_ALL, so the link goes through the picker once init
        // reports back.
        showShareWebUrlPop(
            activity, popTitle, popSummary, popContent, popWebpageUrl, popImage, listener
        )
        MethodTracer.o(45853)
    }

    /**
     * 分享链接
     */
    @JvmStatic
    fun showShareWebUrlPop(
        activity: FragmentActivity,
        popTitle: String?,
        popSummary: String?,
        popContent: String?,
        popWebpageUrl: String?,
        popImage: String?,
        listener: OnThirdPlatformShareCallback?,
        specialPlatform: SharePlatformType = SHARE_PLATFORM_TYPE_ALL
    ) {
        MethodTracer.i(45833)
        // The scene is needed only by the WeChat webpage bean below.
        val scene = toWxScene(specialPlatform)
        checkIsInit(
            activity,
            specialPlatform.platType
        ) {
            MethodTracer.i(45825)
            // Unlike the image and text paths, this key share is built inside the init callback,
            // after init reports back.
            val lzKeyShare = LzWebpageKeyShare().apply {
                this.webpageUrl = popWebpageUrl
                this.text = popContent
                this.title = popTitle
                this.imageUrl = popImage
            }
            if (specialPlatform == SHARE_PLATFORM_TYPE_ALL) {
                LzKeyShareBuilder()
                    .setShareItemClick(ShareItemClickReportHandler())
                    .setKeyShare(lzKeyShare)
                    .apply {
                        listener?.let {
                            setShareCallback(
                                OnShareSdkWrap(listener)
                            )
                        }
                    }
                    .show(activity)
            } else {
                ShareReportUtils.postSharePlatformClick(specialPlatform.platType)
                val shareBean: LzShareBean = when (specialPlatform) {
                    // popSummary reaches only the QQ and QZone beans. The picker and WeChat
                    // receive popContent as text or description instead.
                    SHARE_PLATFORM_TYPE_QQ -> QQWebpageBean().apply {
                        title = popTitle
                        targetUrl = popWebpageUrl
                        summary = popSummary
                        imageUrl = popImage
                    }
                    SHARE_PLATFORM_TYPE_QZONE -> QZoneWebpageBean().apply {
                        title = popTitle
                        targetUrl = popWebpageUrl
                        summary = popSummary
                        // A null popImage leaves the QZone list unset, while an empty string is
                        // still added as one item.
                        if (popImage != null) {
                            imageUrlList = arrayListOf(popImage)
                        }
                    }
                    SHARE_PLATFORM_TYPE_WEIXIN_SESSION,
                    SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS,
                    SHARE_PLATFORM_TYPE_WEIXIN_FAVORITE -> WXWebpageBean().apply {
                        this.title = popTitle
                        this.description = popContent
                        this.webpageUrl = popWebpageUrl
                        // WeChat receives popImage as a thumbnail path, whereas QQ receives it as
                        // imageUrl.
                        this.thumbPath = popImage
                        this.scene = scene
                    }
                    else -> LzShareBean()
                }
                // Link shares use share type 4, and the listener is wrapped the same way as in the
                // image and text paths.
                LzBeanShareBuilder()
                    .setBeanShare(shareBean)
                    .setShareType(4)
                    .setPlatform(specialPlatform.platType)
                    .apply {
                        listener?.let {
                            setShareCallback(
                                OnShareSdkWrap(listener)
                            )
                        }
                    }
                    .share(activity)
            }
            MethodTracer.o(45825)
        }
        MethodTracer.o(45833)
    }

}
