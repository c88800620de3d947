/*
 * A share panel that inflates its own layout at construction and routes four buttons through one
 * shareToPlatform routine. Callers configure it afterwards through setShareData or the separate
 * setters. Each tap reports a click, then does one of three things: copies text plus URL to the
 * clipboard, opens the trend-sharing flow for the live room, or hands the provider's params to
 * ShareManager's web-url pop. The fields are nullable, so taps made before configuration still
 * report a click but share nothing.
 */
package com.zentezo.zalnera.live.component.roomShare.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomShare.provider.ShareNewLiveViewAndDataProvider
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber
import com.zalnera.base.ext.click
import com.zalnera.common.bean.PPSimpleShareLiveInfo
import com.zalnera.common.biz.share.manager.OnThirdPlatformShareCallback
import com.zalnera.common.biz.share.manager.ShareManager
import com.zalnera.common.biz.share.manager.SharePlatformType
import com.zalnera.common.disk.datastore.CommonDataStoreServiceProvider
import com.dorvinia.cylavik.common.base.models.bean.trend.TrendShareLiveBean
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.EmptyUtils
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.common.managers.share.provider.ShareViewAndDataProviderImpl
import com.dorvinia.cylavik.commonbusiness.base.utils.CopyUtils
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewInviteShareBinding

import kotlin.collections.randomOrNull

/**
 * 直播间邀请分享视图
 * 封装直播间邀请的分享逻辑，包括UI渲染和分享操作
 */
class LiveInviteShareView : FrameLayout {
    
    // 分享数据提供者
    private var shareDataProvider: ShareNewLiveViewAndDataProvider? = null
    
    // 分享回调
    private var shareCallback: OnThirdPlatformShareCallback? = null
    
    // 直播间信息
    @JvmField
    var liveInfo: PPSimpleShareLiveInfo? = null
    
    // 列表点击回调
    private var onItemClick: (() -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Runs in every constructor after the FrameLayout super call, so the layout and listeners
     * exist before any setter; liveInfo and the provider are still null at that point.
     */
    init {
        initClickListeners()
    }

    /**
     * 设置分享数据和回调
     */
    fun setShareData(
        shareDataProvider: ShareNewLiveViewAndDataProvider,
        shareCallback: OnThirdPlatformShareCallback?,
        onItemClick: () -> Unit
    ) {
        MethodTracer.i(8272)
        this.shareDataProvider = shareDataProvider
        this.shareCallback = shareCallback
        this.onItemClick = onItemClick
        MethodTracer.o(8272)
    }

    /**
     * 单独设置分享数据提供者
     */
    fun setShareDataProvider(shareDataProvider: ShareNewLiveViewAndDataProvider) {
        MethodTracer.i(8273)
        this.shareDataProvider = shareDataProvider
        MethodTracer.o(8273)
    }

    /**
     * 单独设置直播间信息
     */
    fun setLiveInfo(liveInfo: PPSimpleShareLiveInfo) {
        MethodTracer.i(8274)
        this.liveInfo = liveInfo
        // An exposure is reported every time liveInfo is set, with an empty source when the info
        // has none. setShareData never sets liveInfo, so callers need this setter as well.
        LiveHomeCobuber.reportShareEntryExposure(liveInfo.source ?: "")
        MethodTracer.o(8274)
    }

    private fun initClickListeners() {
        MethodTracer.i(8270)
        // With attachToRoot set to true, the inflated layout becomes this FrameLayout's children;
        // the binding is kept only as a local for wiring the clicks.
        val binding = LiveViewInviteShareBinding.inflate(LayoutInflater.from(context),this,true)

        // 分享到动态
        binding.liveShareToTrend.click {
            MethodTracer.i(8262)
            shareToPlatform(SharePlatformType.SHARE_PLATFORM_TYPE_PUBLIC_ACTIVITIES)
            MethodTracer.o(8262)
        }
        
        // 分享到微信
        binding.shareWeChatIcon.click {
            MethodTracer.i(8264)
            shareToPlatform(SharePlatformType.SHARE_PLATFORM_TYPE_WEIXIN_SESSION)
            MethodTracer.o(8264)
        }
        
        // 分享到朋友圈
        binding.sharePyqIcon.click {
            MethodTracer.i(8266)
            shareToPlatform(SharePlatformType.SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS)
            MethodTracer.o(8266)
        }
        
        // 复制邀请话术
        binding.shareCopyIcon.click {
            MethodTracer.i(8268)
            shareToPlatform(SharePlatformType.SHARE_PLATFORM_TYPE_COPY)
            MethodTracer.o(8268)
        }
        MethodTracer.o(8270)
    }

    /**
     * 统一的分享入口，根据平台类型执行分享
     */
    private fun shareToPlatform(platform: SharePlatformType) {
        MethodTracer.i(8271)
        // Buried: ShareToPlatform
        LiveHomeCobuber.reportShareClick(
            platformType = platform, 
            source = liveInfo?.source ?: ""
        )
        // The click report above fires before any branch runs, even when the branch ends up
        // sharing nothing.
        when (platform) {
            SharePlatformType.SHARE_PLATFORM_TYPE_COPY -> {
                // The copy branch requests params with 0 rather than a platform's platType, and a
                // missing text or URL becomes empty; for example, text "Join" with no URL copies
                // "Join". When both are empty, nothing is copied and neither the callback nor the
                // result report fires.
                val shareText = shareDataProvider?.getShareParams(0)
                    ?.get(ShareViewAndDataProviderImpl.KEY_SHARE_TEXT) as String? ?: ""
                val shareUrl = shareDataProvider?.getShareParams(0)
                    ?.get(ShareViewAndDataProviderImpl.KEY_URL) as String? ?: ""
                val shareContent = shareText + shareUrl
                if (EmptyUtils.isNotEmpty(shareContent)) {
                    CopyUtils.copyToClipboard(context, shareContent)
                    // Success is reported with an empty second argument immediately after copying,
                    // before onItemClick runs.
                    shareCallback?.onShareSucceeded(platform.platType, "")
                        // Buried: ShareResult
                    LiveHomeCobuber.reportShareResult(
                        platformType = platform,
                        success = true,
                        source = liveInfo?.source ?: ""
                    )
                }
            }

            SharePlatformType.SHARE_PLATFORM_TYPE_PUBLIC_ACTIVITIES -> {
                // 分享到动态
                liveInfo?.let { live ->
                    // Buried: ShareResult
                    LiveHomeCobuber.reportShareResult(
                        platformType = platform,
                        success = true,
                        source = live.source ?: ""
                    )
                    // Picks a random text from the configured list; an empty list yields ""
                    // through randomOrNull.
                    val callbackText =  CommonDataStoreServiceProvider.acDataConfig.getLiveRoomShareToTrendTextList().randomOrNull() ?: ""
                    // Null cover, title and introduction become empty strings, and the call is
                    // skipped when the trend module service is null.
                    ModuleServiceUtil.TrendService.trendModuleService?.startShareLiveTrend(context, TrendShareLiveBean(live.njId, live.liveId, live.cover?:"", live.title?: "", live.introduction ?: "", callbackText,true,true), "直播间")
                }
            }

            else -> {
                // Other platforms fetch params keyed by the platform's platType; a missing key
                // passes null to the pop for that argument.
                val shareParamsMap = shareDataProvider?.getShareParams(platform.platType)
                shareParamsMap?.let { params ->
                    val activity = ActivityTaskManager.instance.findTopAliveActivity()
                    // The pop needs the top alive activity to be a FragmentActivity. Otherwise
                    // nothing is shown and shareCallback is not invoked from here.
                    if (activity is FragmentActivity) {
                        ShareManager.showShareWebUrlPop(
                            activity,
                            params[ShareViewAndDataProviderImpl.KEY_TITLE] as String?,
                            params[ShareViewAndDataProviderImpl.KEY_RADIO_INTRO] as String?,
                            params[ShareViewAndDataProviderImpl.KEY_COMMENT] as String?,
                            params[ShareViewAndDataProviderImpl.KEY_URL] as String?,
                            params[ShareViewAndDataProviderImpl.KEY_IMAGE_URL] as String?,
                            shareCallback,
                            platform
                        )
                    }
                }
            }
        }
        // Runs after every branch, including branches that shared nothing or skipped on null data.
        onItemClick?.invoke()
        MethodTracer.o(8271)
    }
}
