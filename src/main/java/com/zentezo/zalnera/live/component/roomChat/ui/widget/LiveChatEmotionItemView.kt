/*
 * Shows one animated emotion message in the live room chat list and then leaves a still image in
 * its place. Binding looks up the emotion in EmotionCache when the comment has none, sizes the
 * image and loads the SVGA asynchronously. After a 100 ms delay it plays the animation for a set
 * number of loops; when playback ends a static image replaces it and the comment is marked
 * finished, so later binds skip the animation. Scroll changes pause rows that are not visible and
 * reload visible rows once scrolling stops. Every delayed callback compares mLiveComment by
 * identity, so a recycled row never shows an emotion that belongs to another comment.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.zentezo.zalnera.live.service.common.utils.LiveSVGAUtils
import com.zentezo.zalnera.live.service.roomChat.bean.EmotionCache
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAVideoEntity
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.svga.SvgaLocalManager
import com.zalnera.common.utils.CommonSvgaCallBack
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveItemViewChatEmotionBinding
import com.dorvinia.cylavik.svga.listener.OnSvgaDrawableLoadListener

/**
 * 直播聊天列表动态表情项视图。
 *
 * 使用 SVGA 播放直播间聊天中的动态表情，播放结束后显示静态图，并显示消息的发送状态。
 */
class LiveChatEmotionItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LiveBaseChatListItemView<LiveItemViewChatEmotionBinding>(context, attrs) {

    /**
     * 表情 SVGA 资源加载监听器，加载成功或失败后置空。
     */
    private var svgaLoadListener: OnSvgaDrawableLoadListener? = null

    /**
     * 发送中状态图标的旋转动画。
     */
    private var emotionAnimator: ObjectAnimator? = null

    override fun createBinding(inflater: LayoutInflater): LiveItemViewChatEmotionBinding {
        return inflateBinding(inflater)
    }

    /**
     * The SVGA cache is stored under the shared local-manager key, and the view keeps its content
     * after detach or stop, so a row that scrolls off screen and back still has its frame.
     */
    init {
        binding.emotionImage.apply {
            memoryKey = SvgaLocalManager.getCacheKey()
            needCache = true
            setClearsAfterDetached(false)
            setClearsAfterStop(false)
        }
    }

    override fun bindClickListeners() {
        super.bindClickListeners()
        binding.sendStatusIcon.click {
            // Status 2 is the failed state, as updateSendStatus shows, so a tap on the icon
            // reports a resend only for failed messages.
            if (mLiveComment?.sendStatus == 2) {
                mItemClickListener?.onSendFail(mLiveComment)
            }
        }
    }


    override fun setScrollState(newState: Int) {
        super.setScrollState(newState)
        // While scrolling, only rows that are not visible are paused. When scrolling stops,
        // visible rows call loadEmotion again, which either restarts the SVGA or shows the static
        // image.
        if (isScrolling()) {
            if (!isViewVisible()) {
                stopEmotionAnim()
            }
        } else {
            if (isViewVisible()) {
                reloadEmotion()
            }
        }
    }

    override fun bindLiveComment(itemData: LiveComment, position: Int) {
        super.bindLiveComment(itemData, position)
        loadEmotion(itemData)
        updateSendStatus(itemData)
    }

    private fun loadEmotion(liveComment: LiveComment?) {
        if (liveComment == null) return
        val emotionMsg = liveComment.emotionMsg
        // The emotion is looked up once and stored on the comment, so later binds of the same
        // comment reuse it.
        if (emotionMsg != null && liveComment.liveEmotion == null) {
            liveComment.liveEmotion = EmotionCache.getInstance()
                .getEmotion(emotionMsg.emotionId, liveComment.isPPEmotion)
        }
        val liveEmotion = liveComment.liveEmotion
        // Unfinished comments go through SVGA loading; finished ones go straight to the static
        // image.
        if (!liveComment.mIsFinishSvga) {
            if (liveEmotion != null) {
                applyLayoutSize(liveEmotion)
                val loadListener = object : OnSvgaDrawableLoadListener {
                    override fun onLoadSuccess(drawable: SVGADrawable, videoItem: SVGAVideoEntity?) {
                        // The field is cleared in both callbacks, so it holds a listener only
                        // while a load is pending.
                        svgaLoadListener = null
                        MyTaskExecutor.postToMainDelayed({
                            // The row may have been rebound to another comment during the load or
                            // the 100 ms delay. Without this identity check, the old comment's
                            // animation would play in the new row.
                            if (mLiveComment === liveComment) {
                                startEmotionAnim(liveComment, videoItem, liveEmotion)
                            }
                        }, 100L)
                    }

                    override fun onLoadFailed() {
                        svgaLoadListener = null
                    }
                }
                svgaLoadListener = loadListener
                LiveSVGAUtils.loadEmotionSvga(binding.emotionImage, liveEmotion, loadListener)
            }
        } else {
            if (liveEmotion == null) return
            applyLayoutSize(liveEmotion)
            showStaticEmotion(liveComment)
        }
    }

    private fun applyLayoutSize(liveEmotion: LiveEmotion) {
        val imageSize = calcEmotionSize(liveEmotion.aspect, liveEmotion.factor)
        binding.emotionImage.layoutParams =
            ConstraintLayout.LayoutParams(imageSize.getOrElse(0) { ViewGroup.LayoutParams.WRAP_CONTENT },
                imageSize.getOrElse(1) { ViewGroup.LayoutParams.WRAP_CONTENT })
    }

    /**
     * Height is 16dp times factor and width is that height times aspect, each truncated to whole
     * pixels. For example, with 16dp = 48px, aspect 1.5 and factor 2, the result is width 144 and
     * height 96.
     */
    private fun calcEmotionSize(aspect: Float, factor: Float): IntArray {
        val dp = getDp(16)
        return intArrayOf(
            (dp * aspect * factor).toInt(),
            (dp * factor).toInt(),
        )
    }


    private fun showStaticEmotion(liveComment: LiveComment) {
        val emotionMsg = liveComment.emotionMsg
        if (emotionMsg != null) {
            // The SVGA callback is removed so that a pending onFinished cannot run this method a
            // second time.
            binding.emotionImage.callback = null
            val liveEmotion = liveComment.liveEmotion
            val index = emotionMsg.repeatStopImageIndex
            // A non-negative index selects a still frame. If the index is inside repeatStopImages,
            // that entry is used; otherwise it falls back to liveEmotion.image. For example, with
            // 3 images and index 5, the emotion's main image is shown.
            if (liveEmotion != null && index >= 0) {
                val imageSize = calcEmotionSize(liveEmotion.aspect, liveEmotion.factor)
                val options =
                    ImageLoaderOptions.Builder().setPreload().setRounded().setImageSize(imageSize[0], imageSize[1])
                        .setFallbackRes(R.drawable.default_image)
                val url =
                    (if (index < liveEmotion.repeatStopImages.size) liveEmotion.repeatStopImages[index] else liveEmotion.image)
                LZImageLoader.getInstance().displayImage(
                    url, binding.emotionImage, options.build()
                )
                // This flag makes later binds and scroll reloads show the static image instead of
                // replaying the SVGA.
                liveComment.mIsFinishSvga = true
            } else {
                // With a negative index (such as -1) or no emotion, the SVGA restarts with loops
                // set to 0, which the SVGA player treats as unlimited repeats.
                binding.emotionImage.apply {
                    clearAnimation()
                    stopAnimation()
                    loops = 0
                    startAnimation()
                }
            }
        }
    }

    private fun reloadEmotion() {
        // loadEmotion runs again only for emotion comments, because other comment types have no
        // SVGA to resume.
        if (mLiveComment != null && mLiveComment?.isEmotion == true) {
            loadEmotion(mLiveComment)
        }
    }

    /**
     * 开动态表情的svga文件实始播放，并设置动画播放结束回调
     */
    private fun startEmotionAnim(liveComment: LiveComment, svgaVideoEntity: SVGAVideoEntity?, liveEmotion: LiveEmotion) {
        val binding = binding.emotionImage
        // Any running playback is stopped before the new video item is set, so two animations
        // never overlap.
        binding.stopPlay(false)
        binding.setVideoItem(svgaVideoEntity)
        // An index of -1 means the animation has no stop frame, so 9999 loops keep it running. Any
        // other index uses the emotion's own repeatCount before switching to the still image.
        val loops = if (liveComment.emotionMsg?.repeatStopImageIndex == -1) {
            9999
        } else {
            liveEmotion.repeatCount
        }
        binding.loops = loops
        // During a scroll only the first frame is shown. Playback begins later, when
        // setScrollState reloads the row after scrolling stops.
        if (isScrolling()) {
            binding.stepToPercentage(0.0, false)
        } else {
            binding.startAnimation()
        }
        binding.callback = object : CommonSvgaCallBack {
            override fun onFinished() {
                // The identity check stops a finished animation from replacing the image of a row
                // that now shows another comment.
                if (mLiveComment !== liveComment) return
                binding.setImageDrawable(null)
                showStaticEmotion(liveComment)
            }
        }
    }

    /**
     * 暂停动态表情svga文件播放
     */
    private fun stopEmotionAnim() {
        val liveComment = mLiveComment
        // Only an unfinished emotion that is playing gets paused; finished rows show a static
        // image and have nothing to pause.
        if (liveComment != null && liveComment.isEmotion && !liveComment.mIsFinishSvga && binding.emotionImage.isPlaying()) {
            binding.emotionImage.pausePlay()
        }
    }

    private fun updateSendStatus(itemData: LiveComment) {
        // Status 1 (sending) shows a refresh icon that turns once per second without end. Status 2
        // (failed) shows a still failure icon. Any other value hides the icon.
        when (itemData.sendStatus) {
            1 -> {
                binding.sendStatusIcon.quickVisible(true)
                binding.sendStatusIcon.text = getString(R.string.ic_refresh)
                // The previous animator is cancelled before a new one is created, so rebinding
                // never stacks spinners.
                cancelSendAnimation()
                emotionAnimator = ObjectAnimator.ofFloat(binding.sendStatusIcon, "rotation", 0f, 360f).apply {
                    duration = 1000
                    repeatCount = ObjectAnimator.INFINITE
                    // With auto-cancel set, starting this animator cancels any other
                    // ObjectAnimator running on the same icon and property.
                    setAutoCancel(true)
                    start()
                }
            }

            2 -> {
                cancelSendAnimation()
                binding.sendStatusIcon.quickVisible(true)
                binding.sendStatusIcon.text = getString(R.string.ic_my_live_send_status_fail)
            }

            else -> {
                cancelSendAnimation()
                binding.sendStatusIcon.quickVisible(false)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mLiveComment?.let {
            // The spin is restarted on reattach because onDetachedFromWindow cancels it.
            if (it.sendStatus == 1) {
                updateSendStatus(it)
            }
        }
    }

    override fun onDetachedFromWindow() {
        cancelSendAnimation()
        super.onDetachedFromWindow()
    }

    /**
     * Listeners are removed first, then the animator is ended and cancelled, and any animation on
     * this item view is cleared.
     */
    private fun cancelSendAnimation() {
        emotionAnimator?.let {
            clearAnimation()
            it.removeAllListeners()
            it.end()
            it.cancel()
        }
    }


    /**
     * Inflates the binding without a parent; createBinding uses it to supply the base class
     * binding.
     */
    fun inflateBinding(inflater: LayoutInflater): LiveItemViewChatEmotionBinding {
        return LiveItemViewChatEmotionBinding.inflate(inflater)
    }

    companion object
}
