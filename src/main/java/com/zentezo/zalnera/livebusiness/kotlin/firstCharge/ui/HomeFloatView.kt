/*
 * A home-screen pendant view that shows a `HomePendantBean` as either a static image or a looping
 * SVGA animation, and sends clicks to analytics plus a follow-up action. `setData` attaches the
 * click handler first and then picks the display path from `imgType`. The display runs inside
 * `runCatching`, so an exception while showing the pendant does not escape `setData`. The SVGA
 * path remembers the last URL and the decoded entity, so that regaining window focus can replay
 * the animation from memory. Detaching drops the entity, and showing an image drops both the URL
 * and the entity. `setSource` should be called before the first click, because the tracking reads
 * `source` at click time.
 */
package com.zentezo.zalnera.livebusiness.kotlin.firstCharge.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.livebusiness.kotlin.bean.HomePendantBean
import com.zentezo.zalnera.livebusiness.kotlin.firstCharge.cobub.HomeFloatCobub
import com.zentezo.zalnera.livebusiness.kotlin.firstCharge.mvvm.viewmodel.FirstChargeViewModell
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.zalnera.base.ext.hide
import com.zalnera.base.ext.onClick
import com.zalnera.base.ext.show
import com.zalnera.common.mvvm.PPVMOwnsProviders
import com.zalnera.common.utils.ActionJumpUtils
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.databinding.ViewFloatHomePendantBinding
import com.dorvinia.cylavik.svga.SVGALoadUtil
import com.dorvinia.cylavik.svga.listener.OnSvgaDrawableLoadListener

class HomeFloatView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attr, defStyle) {

    /**
     * Passing `this` as the parent inflates the pendant layout directly into this
     * ConstraintLayout.
     */
    private val binding = ViewFloatHomePendantBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stays empty until `setSource` is called; it is sent with every click event.
     */
    private var source: String = ""

    /** 复用布局中已有的 View */
    private val svgaView: SVGAImageView = binding.ivhomefloatSvga
    private val imageView: ImageView = binding.ivhomefloatImg

    /** 上次加载的 SVGA URL，切回前台时重新加载用 */
    private var lastSvgaUrl: String? = null
    /** 已解码的 VideoEntity，切回前台时直接 setVideoItem 复用，避免重新下载解析 */
    private var cachedVideoEntity: SVGAVideoEntity? = null


    fun setData(homePendantBean: HomePendantBean) {
        // The click handler is set outside `runCatching`, so clicks still work even when showing
        // the pendant throws.
        setOnClick(homePendantBean)
        runCatching {
            showPendant(homePendantBean)
        }
    }

    fun setSource(source: String) {
        this.source = source
    }

    private fun showPendant(homePendantBean: HomePendantBean) {
        // Any other `imgType`, including null, takes the image path; a null `imgUrl` on either
        // path leaves the view as it was.
        if (homePendantBean.imgType == "svga") {
            homePendantBean.imgUrl?.let {
                showSvga(it)
            }
        } else {
            homePendantBean.imgUrl?.let {
                showImage(it)
            }
        }
    }

    private fun showImage(url: String) {
        // Clearing both fields stops `onWindowFocusChanged` from switching back to an earlier SVGA
        // after an image has replaced it.
        cachedVideoEntity = null
        lastSvgaUrl = null
        svgaView.w()
        svgaView.hide()
        imageView?.apply {
            show()
            LZImageLoader.getInstance().displayImage(url, this)
        }
    }

    private fun showSvga(svgaUrl: String) {
        imageView?.hide()
        svgaView.show()
        // Reuse needs the same URL and a surviving entity; after a detach the entity is null, so
        // the same URL is loaded again.
        if (lastSvgaUrl == svgaUrl && cachedVideoEntity != null) {
            svgaView.setVideoItem(cachedVideoEntity)
            svgaView.q()
            return
        }
        // The URL is recorded before loading begins, so a focus regain during a slow load requests
        // the same URL again.
        lastSvgaUrl = svgaUrl
        svgaView.apply {
            setLoops(0)//一直循环
            SVGALoadUtil.loadDrawable(context, svgaUrl, false, null, object : OnSvgaDrawableLoadListener {
                override fun onLoadFailed() {
                }
                override fun onLoadSuccess(drawable: SVGADrawable, videoItem: SVGAVideoEntity?) {
                    // This entity is what a later focus regain replays with the same URL.
                    cachedVideoEntity = videoItem
                    svgaView.setVideoItem(videoItem)
                    svgaView.q()
                }
            })
        }
    }


    private fun setOnClick(homePendantBean: HomePendantBean) {
        // `source` is read when the click happens, not when the handler is set.
        onClick {
            HomeFloatCobub.trackPendantClick(homePendantBean.pendantId, homePendantBean.pendantName, source)
            // Type 1 asks `FirstChargeViewModell` to match a live room; every other type hands
            // `action` to `ActionJumpUtils`.
            if (homePendantBean.type == 1) {
                PPVMOwnsProviders.withViewModel(this@HomeFloatView, FirstChargeViewModell::class.java, block = {
                    it.matchLiveRoom()
                })
            } else {
                ActionJumpUtils.handleAction(context, homePendantBean.action)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        svgaView.w()
        // `lastSvgaUrl` is kept, so after reattaching a focus gain reloads that URL from the
        // network.
        cachedVideoEntity = null
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            // `lastSvgaUrl` is null after the image path or when no SVGA has ever been shown, so
            // nothing is replayed then.
            lastSvgaUrl?.let { showSvga(it) }
        } else {
            svgaView.w()
        }
    }
}
