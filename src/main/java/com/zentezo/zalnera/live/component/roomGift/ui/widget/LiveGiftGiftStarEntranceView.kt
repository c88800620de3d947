/*
 * Shows a banner image that opens its action when tapped, plus a red dot driven by a flow from
 * LiveControlMoreRedTipFlowManager. setBanner swaps the Glide target and hides the image until a
 * new bitmap arrives. computeBannerHeight then sizes the image to the bitmap's aspect ratio,
 * capped at 64dp, and publishes the result in bannerHeight. The red-dot flow is collected in the
 * lifecycle scope of the owner that LifecycleOwnerRegistry attaches to this view.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.model.beans.GiftTopBanner
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.common.utils.LifecycleOwnerRegistry
import com.zalnera.common.utils.LiveControlMoreRedTipFlowManager
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.databinding.LiveGiftStarEntranceBinding
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.min

/**
 * 礼物星球入口
 */
class LiveGiftGiftStarEntranceView : RelativeLayout {

    companion object {
        private val defaultBannerHeight = 38.dp
        private val maxBannerHeight = 64.dp

        /**
         * Always the 38dp default, never the computed bannerHeight; setBanner uses it as the Glide
         * target height.
         */
        val GIFT_STAR_HEIGHT: Int
            get() {
                MethodTracer.i(5083)
                val result = defaultBannerHeight
                MethodTracer.o(5083)
                return result
            }
    }

    private val binding = LiveGiftStarEntranceBinding.inflate(LayoutInflater.from(context), this)
    private var banner: GiftTopBanner? = null
    private var bannerTarget: CustomTarget<Bitmap>? = null
    /**
     * 38dp until a bitmap loads and then the computed height; every setBanner call resets it
     * before loading, and a failed load leaves it at 38dp.
     */
    var bannerHeight = defaultBannerHeight
        private set

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Taps do nothing without a banner or with an empty action; otherwise the action opens
        // with the current liveId and the red dot is marked read. Each early return closes its
        // MethodTracer bracket first so the i/o pairs stay balanced.
        binding.ivBanner.click {
            MethodTracer.i(5081)
            val banner = banner
            if (banner == null) {
                MethodTracer.o(5081)
                return@click
            }
            if (!banner.action.isNullOrEmpty()) {
                ActionJumpUtils.openActionWithParams(
                    context,
                    banner.action ?: "",
                    mapOf("liveId" to LivePlayerHelper.getInstance().liveId)
                )
                LiveControlMoreRedTipFlowManager.giftPlanetRedDot.tryMarkReadCached(LiveControlMoreRedTipFlowManager.giftPlanetKey)
            }
            MethodTracer.o(5081)
        }

    }


    /**
     * When the registry already reports this view attached the method returns early, so
     * reattaching does not start a second collector; the collector lives in the owner's
     * lifecycleScope.
     */
    override fun onAttachedToWindow() {
        MethodTracer.i(5094)
        super.onAttachedToWindow()
        if (LifecycleOwnerRegistry.isAttached(this)) {
            MethodTracer.o(5094)
            return
        }
        val owner = LifecycleOwnerRegistry.attach(this)
        LiveControlMoreRedTipFlowManager.giftPlanetRedDot.observeRedDot(LiveControlMoreRedTipFlowManager.giftPlanetKey).onEach {
            MethodTracer.i(5084)
            if (it) {
                binding.vRedPoint.setVisible()
            } else {
                binding.vRedPoint.setGone()
            }
            MethodTracer.o(5084)
        }.launchIn(owner.lifecycleScope)
        MethodTracer.o(5094)
    }

    /**
     * Every call resets the height, hides the image and clears the previous Glide target, which
     * cancels a pending load for the old banner. A new load starts only for a non-empty picture,
     * so a null banner or empty picture leaves the image hidden.
     */
    fun setBanner(banner: GiftTopBanner?) {
        MethodTracer.i(5092)
        this.banner = banner
        bannerHeight = defaultBannerHeight
        binding.ivBanner.setGone()
        bannerTarget?.let { Glide.with(context).clear(it) }
        bannerTarget = null
        if (!banner?.picture.isNullOrEmpty()) {
            bannerTarget = Glide.with(context).asBitmap().load(banner?.picture ?: "")
                .into(object : CustomTarget<Bitmap>(ViewUtils.getScreenWidth(context), GIFT_STAR_HEIGHT) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        MethodTracer.i(5088)
                        binding.ivBanner.setImageBitmap(resource)
                        binding.ivBanner.setVisible()
                        bannerHeight = computeBannerHeight(resource)
                        Logz.tag("tag_live_gift_star").i("显示礼物星球banner背景加载完成")
                        MethodTracer.o(5088)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        MethodTracer.i(5089)
                        super.onLoadFailed(errorDrawable)
                        Logz.tag("tag_live_gift_star").i("显示礼物星球banner背景加载失败")
                        MethodTracer.o(5089)
                    }

                    // Shows the placeholder when Glide clears this target, as the next setBanner
                    // call does.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        MethodTracer.i(5090)
                        binding.ivBanner.setImageDrawable(placeholder)
                        MethodTracer.o(5090)
                    }
                })
        }
        Logz.tag("tag_live_gift_star").i("显示礼物星球banner，picture=${banner?.picture}")
        MethodTracer.o(5092)
    }

    /**
     * Scales the bitmap's aspect ratio to the image's layout width, or the screen width when it is
     * MATCH_PARENT, with integer division, then caps it at 64dp. For example a 1080 px screen and
     * a 750x50 bitmap give 1080*50/750 = 72 px, kept unless 64dp is smaller. A zero bitmap width
     * or missing layout params return 38dp without resizing.
     */
    private fun computeBannerHeight(resource: Bitmap): Int {
        MethodTracer.i(5093)
        val dstWidth = resource.width
        val dstHeight = resource.height
        if (dstWidth > 0) {
            val layoutParams = binding.ivBanner.layoutParams
            if (layoutParams != null) {
                val width = layoutParams.width
                var height = if (ViewGroup.LayoutParams.MATCH_PARENT == width) {
                    ViewUtils.getScreenWidth(context) * dstHeight / dstWidth
                } else {
                    width * dstHeight / dstWidth
                }
                height = min(maxBannerHeight, height)
                layoutParams.height = height
                binding.ivBanner.layoutParams = layoutParams
                MethodTracer.o(5093)
                return height
            }
        } else {
            Logz.tag("tag_live_gift_star").i("显示礼物星球banner图片异常，dstWidth=$dstWidth")
        }
        MethodTracer.o(5093)
        return defaultBannerHeight
    }

}
