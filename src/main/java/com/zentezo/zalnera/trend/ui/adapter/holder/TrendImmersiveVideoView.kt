/*
 * Renders a feed item as an immersive video, inflating its layout into the container given by the
 * base class and sizing the video and cover to the screen width. bindData resets the cover and
 * gets the video size, either from stored source dimensions or by loading a frame from the play
 * url, then asks the player to prepare that url. Player event codes come in through the lazily
 * built listener, which updates the layout and passes play states to applyPlayState. Holding the
 * speed area plays at double rate and shows an animated speed indicator, and releasing it restores
 * normal rate.
 */
package com.zentezo.zalnera.trend.ui.adapter.holder

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.databinding.TrendItemViewImmersiveVideoBinding
import com.zentezo.zalnera.trend.manager.TrendWalrusParamsManager
import com.nineoldandroids.animation.ObjectAnimator
import com.zalnera.base.ext.bindGestureDetector
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.model.beans.MediaPlayState
import com.zalnera.common.glide.GlideUtils
import com.tencent.rtmp.ui.TXCloudVideoView
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import kotlin.math.roundToInt

class TrendImmersiveVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : BaseImmersiveMediaItemView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Assigned in setupContentContainer; every other member reads it, so that setup must run
     * before binding, listeners or player events, or access throws.
     */
    private lateinit var contentVb: TrendItemViewImmersiveVideoBinding

    // Maps player event codes to the item's play state and layout
    private val playStateListenerLazy = lazy<(Int) -> Unit> {
        { playState: Int ->
            when (playState) {
                // Codes are matched as raw integers and only the listed ones change the layout;
                // any other code is checked as an error below.
                2003 -> {
                    contentVb.emptyView.setGone()
                    contentVb.ivVideoFrame.setGone()
                }

                2007 -> {
                    applyPlayState(1)
                }

                2004 -> {
                    applyPlayState(2)
                }

                3 -> {
                    applyPlayState(3)
                }

                2013 -> {
                    // Sizes come from the player for the current url and fall back to 0, in which
                    // case updateVideoHeight leaves the height unchanged.
                    trendInfo.trendVideo?.srcWidth = playerViewModel?.getWidth(getPlayUrl()) ?: 0
                    trendInfo.trendVideo?.srcHeight = playerViewModel?.getHeight(getPlayUrl()) ?: 0
                    updateVideoHeight()
                }

                else -> {
                    // Unlisted codes that are not errors are ignored.
                    if (MediaPlayState.isPlayError(playState)) {
                        contentVb.emptyView.setVisible()
                        applyPlayState(-1)
                    }
                }
            }
        }
    }

    /**
     * Built on the first show and reused afterwards.
     */
    private var speedAnimator: ObjectAnimator? = null
    /**
     * Screen width is read once, on first use, and cached.
     */
    private val screenWidthLazy = lazy {
        ViewUtils.getScreenWidth(context)
    }

    override fun setupContentContainer(container: FrameLayout) {
        contentVb = TrendItemViewImmersiveVideoBinding.inflate(
            LayoutInflater.from(context),
            container,
            true
        )
    }

    /**
     * No media name is shown for this item type.
     */
    override fun setupMediaNameContainer(container: FrameLayout) {
    }

    override fun bindData(data: TrendInfo, position: Int) {
        super.bindData(data, position)
        // The view can be bound again, so the previous item's frame is cleared before the new one
        // loads.
        contentVb.ivVideoFrame.setVisible()
        contentVb.ivVideoFrame.setImageDrawable(null)
        // With a known source width, the height is set before the cover loads, so the layout does
        // not jump.
        if ((this.trendInfo.trendVideo?.srcWidth ?: 0) > 0) {
            updateVideoHeight()
            GlideUtils.loadWithPlaceholders(context, data.trendVideo?.videoCover ?: "", contentVb.ivVideoFrame, 0, 0)
        } else {
            // Size is unknown yet: load the first frame from the play url to measure it
            val url = getPlayUrl()
            LZImageLoader.getInstance().loadImage(context, url, ImageLoaderOptions.Builder().enableMemoryCache().setPlaceholderRes(0).build(), object : ImageLoadingListener {
                override fun onResourceReady(loadedUrl: String?, view: View?, resource: Bitmap) {
                    // The result is dropped if the view has since been bound to another url, so a
                    // late load cannot resize or overwrite the new item.
                    if (loadedUrl == url && url == getPlayUrl()) {
                        trendInfo.trendVideo?.srcWidth = resource.width
                        trendInfo.trendVideo?.srcHeight = resource.height
                        updateVideoHeight()
                        contentVb.ivVideoFrame.setImageBitmap(resource)
                    }
                }

                override fun onException(failedUrl: String?, view: View?, e: Exception?) {
                    // Size stays unknown here, so the height is not changed.
                    contentVb.ivVideoFrame.setImageResource(0)
                }
            })
        }
        // Runs on both paths; an item without a video passes an empty url.
        playerViewModel?.preparePlay(data.trendVideo?.url ?: "")
    }

    /**
     * The lazy keeps one lambda instance, so every call returns the same listener.
     */
    override fun getPlayStateListener() = playStateListenerLazy.value

    override fun getPlayUrl() = trendInfo.trendVideo?.url ?: ""

    override fun getVideoView(): TXCloudVideoView? = contentVb.videoView

    override fun initListeners() {
        super.initListeners()
        contentVb.longPressSpeedArea.bindGestureDetector(
            null,
            null,
            {
                // The third callback plays at rate 2 and shows the indicator, and the fourth hides
                // it and restores rate 1.
                resumePlayback()
                playerViewModel?.setRate(getPlayUrl(), 2f)
                showSpeedLayout()
            },
            {
                hideSpeedLayout()
                playerViewModel?.setRate(getPlayUrl(), 1f)
            }
        )
    }

    private fun showSpeedLayout() {
        contentVb.speedLayout.setVisible()
        TrendWalrusParamsManager.getInstance().playAnim("key_trend_immersive_speed_icon", contentVb.walrusAnimSpeed, 0)
        // Later calls cancel any running animation and restart it from alpha 0.
        if (speedAnimator == null) {
            val offsetY = getDp(16f)
            speedAnimator = ObjectAnimator.ofFloat(contentVb.speedLayout, "alpha", 0f, 1f).apply {
                setDuration(300L)
                addUpdateListener {
                    // Translation follows the animated alpha, so halfway through the fade the
                    // layout is offset by half of the 16dp value.
                    contentVb.speedLayout.translationY = offsetY * (it.animatedValue as Float)
                }
            }
        } else {
            speedAnimator?.cancel()
        }
        speedAnimator?.start()
    }

    private fun hideSpeedLayout() {
        // Cancelling first and resetting translation lets the next show start from its initial
        // state.
        speedAnimator?.cancel()
        contentVb.speedLayout.setGone()
        contentVb.speedLayout.translationY = 0f
        contentVb.walrusAnimSpeed.stopAnim()
    }

    // Scales the video and its cover to the screen width, keeping the aspect ratio
    private fun updateVideoHeight() {
        trendInfo.trendVideo?.let { video ->
            val natureWidth = video.srcWidth
            val natureHeight = video.srcHeight
            // A zero dimension would make the scale zero or infinite, so sizing waits until both
            // are known.
            if (natureWidth == 0 || natureHeight == 0) return@let
            val w = getScreenWidth()
            // For example, a 1080×1920 source gives scale 0.5625, so on a 1080-pixel-wide screen
            // realH = 1080 / 0.5625 = 1920.
            val scale = natureWidth / natureHeight.toFloat()
            val realH = (w / scale).roundToInt()
            // The layout params are changed and a layout pass is requested so the new height is
            // shown.
            contentVb.videoView.layoutParams.height = realH
            contentVb.ivVideoFrame.layoutParams.height = realH
            contentVb.videoView.requestLayout()
            contentVb.ivVideoFrame.requestLayout()
        }
    }

    private fun getScreenWidth() = screenWidthLazy.value

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Hides the indicator and stops its animations when the view leaves the window.
        hideSpeedLayout()
    }
}
