/*
 * Shows a palace score panel with a total-value line, an optional promotion line, a score icon, a
 * background image and a segmented timeline. Callers supply the level nodes through
 * setPalaceLevels, then call updatePalace. updatePalace stores the direction and loads the
 * background, either at once or 300 ms later when the level changes. It then rewrites the texts
 * and recomputes the timeline progress. While attached, the view listens on the default EventBus.
 * Team events matching its direction fade in a team background, and while a team effect runs they
 * block the regular background loads.
 */
package com.zentezo.zalnera.live.component.roomGame.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceLevel
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceTeamBgUpdateEvent
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceTeamRunningEvent
import com.zalnera.base.ext.format
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.PPLogUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewPalaceDetailBinding
import com.dorvinia.cylavik.lzlogan.Logz
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LivePalaceDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    private var binding: LiveViewPalaceDetailBinding = LiveViewPalaceDetailBinding.inflate(
        LayoutInflater.from(context),
        this
    )
    /**
     * Font size in sp shared by both value lines; fitPalaceTextSize only lowers it, while
     * setPalaceTextSize can set it from outside.
     */
    private var palaceTextSize: Float = 9f
    private var palaceLevelList: ArrayList<LivePalaceLevel> = arrayListOf()
    /**
     * fitPalaceTextSize measures this string, so it must be built before fitting.
     */
    private var totalPalaceText: String = ""
    /**
     * Delayed background load queued on a level change; it is kept so a newer level change or
     * detaching can cancel it.
     */
    private var pendingBackgroundTask: Runnable? = null
    /**
     * -1 means nothing shown yet, so the first updatePalace takes the delayed path unless its
     * level is -1.
     */
    private var currentLevel: Int = -1
    /**
     * Set by team-running events for this direction; while true, loadBackground does nothing, so
     * the team background is not overwritten.
     */
    private var teamEffectRunning: Boolean = false
    var sizeChangeCallBack: ((Float) -> Unit)? = null
    /**
     * Side this panel belongs to; team events carrying another direction are ignored.
     */
    private var palaceDirection: Int = 1


    /**
     * 文字宽度超出限制时逐步缩小字号
     */
    private fun fitPalaceTextSize() {
        // Each pass lowers the size by 1 and reports it until the text measures under 58 dp. For
        // example, text measuring 64 dp at size 9 and 57 dp at size 8 ends at 8 after one
        // callback.
        if (binding.totalValue.paint.measureText(totalPalaceText) >= ViewUtils.dpToPx(58f)) {
            palaceTextSize -= 1f
            // Setting textSize updates the paint, so the next recursive measure sees the smaller
            // size.
            binding.totalValue.textSize = palaceTextSize
            sizeChangeCallBack?.invoke(palaceTextSize)
            fitPalaceTextSize()
        }
    }

    private fun createFloatAnimator(
        target: View,
        propertyName: String,
        value1: Float,
        value2: Float
    ): ObjectAnimator {
        return ObjectAnimator.ofFloat(target, propertyName, value1, value2)
    }

    private fun loadBackground(backGroundUrl: String?) {
        // Loads only when no team effect runs and the hosting activity is not finishing.
        if (!teamEffectRunning) {
            backGroundUrl?.let {
                val activity = context as FragmentActivity?
                if (activity.isNotNull() && !activity!!.isFinishing) {
                    LZImageLoader.getInstance().displayImage(it, binding.palaceBg)
                }
            }
        }
    }

    private fun updatePalaceValues(
        totalPalaceValue: Int,
        updatePalaceValue: Int,
        scoreIcon: String?
    ) {
        // The total text is fitted before it is shown, and the promotion line reuses the fitted
        // size.
        totalPalaceText = "总宫斗值" + totalPalaceValue.toLong().format()
        fitPalaceTextSize()
        binding.totalValue.apply {
            text = totalPalaceText
            textSize = palaceTextSize
        }
        // A negative amount means no promotion target, so both promotion views are hidden; zero
        // still shows.
        if (updatePalaceValue < 0) {
            binding.updateValue.setGone()
            binding.updateIcon.setGone()
        } else {
            binding.updateValue.setVisible()
            binding.updateIcon.setVisible()
            binding.updateValue.apply {
                text = "晋升需" + updatePalaceValue.toLong().format(0)
                textSize = palaceTextSize
            }
        }

        // One icon feeds both lines; a null icon leaves the previous images in place.
        scoreIcon?.let {
            LZImageLoader.getInstance().displayImage(it, binding.totalIcon)
            LZImageLoader.getInstance().displayImage(it, binding.updateIcon)
        }
    }

    /**
     * 按等级节点分段计算时间轴进度
     */
    private fun updateTimeLine(
        timeLineView: LiveTimeLineView,
        newValue: Int,
        progressBgColor: String?
    ) {
        timeLineView.updateProgressBgColor(progressBgColor)
        // Two nodes make the smallest segment; with fewer, only the color is updated and progress
        // stays as it was.
        if (palaceLevelList.size < 2) {
            Logz.tag("LivePalaceIntrigueTag_effect")
                .e("palaceLevelList.size = ${palaceLevelList.size}, 节点数量不能少于2个！")
            return
        }
        if (newValue < 0) {
            timeLineView.progress = 0
            return
        }

        // Each gap between adjacent nodes gets an equal integer share. For example, max 100 with 4
        // nodes gives 33 per segment.
        val averageProgress =
            timeLineView.maxProgress / (palaceLevelList.size - 1)
        var targetValue: LivePalaceLevel?
        var preValue: LivePalaceLevel
        var value: Int
        var target: Int
        var totalProgress = 0
        for (i in 1 until palaceLevelList.size) {
            targetValue = palaceLevelList[i]
            preValue = palaceLevelList[i - 1]
            // A node with a non-positive score, or one already reached, counts as a full segment.
            // Reaching the last node snaps to max, so division remainders do not leave the bar
            // short.
            if (targetValue.score <= 0 || newValue >= targetValue.score) {
                if (i == palaceLevelList.lastIndex) {
                    totalProgress = timeLineView.maxProgress
                    break
                }
                totalProgress += averageProgress
            } else {
                // Partial segment, floored. For example, nodes 0/100/300 with max 100 give a share
                // of 50; a value of 200 fills the first segment (50) plus 100/200 of the second
                // (25), for 75.
                value = newValue - preValue.score
                target = targetValue.score - preValue.score
                // The value is not past the previous node, so later segments add nothing and the
                // loop stops.
                if (value <= 0) break

                val percent = 1F * value / target * 1f
                val percentFun = percent * averageProgress
                totalProgress += Math.floor(percentFun.toDouble()).toInt()
            }
        }
        timeLineView.progress = totalProgress
    }

    fun updatePalace(
        palaceDirection: Int,
        backGroundUrl: String?,
        totalPalaceValue: Int,
        updatePalaceValue: Int,
        scoreIcon: String?,
        levelInfo: LivePalaceLevel?
    ) {
        this.palaceDirection = palaceDirection
        // A null level or a changed level cancels any queued load and schedules a new one 300 ms
        // later on the main thread. A null level also sets currentLevel to 0. The same level loads
        // at once.
        if (levelInfo == null || currentLevel != levelInfo.level) {
            currentLevel = levelInfo?.level ?: 0
            val currentTask = pendingBackgroundTask
            currentTask?.let { MyTaskExecutor.cancel(it) }
            pendingBackgroundTask = Runnable { loadBackground(backGroundUrl) }.apply {
                MyTaskExecutor.postToMainDelayed(this, 300)
            }
        } else {
            loadBackground(backGroundUrl)
        }
        updatePalaceValues(totalPalaceValue, updatePalaceValue, scoreIcon)
        binding.timeLine.let {
            // Timeline progress follows the total value, not the promotion amount.
            updateTimeLine(it, totalPalaceValue, levelInfo?.progressBgColor)
        }
    }

    /**
     * Replaces the nodes (null or empty clears them) and passes them to the timeline. Call this
     * before updatePalace, because updateTimeLine needs at least two nodes. Returns this for
     * chaining.
     */
    fun setPalaceLevels(levelList: List<LivePalaceLevel>?): LivePalaceDetailView {
        palaceLevelList.clear()
        if (!levelList.isNullOrEmpty()) {
            palaceLevelList.addAll(levelList)
        }
        binding.timeLine.setup().setLevelList(palaceLevelList)
        return this
    }

    fun setPalaceTextSize(textSize: Float) {
        // Applies an external size to both lines; an unchanged size skips the update.
        if (textSize != palaceTextSize) {
            palaceTextSize = textSize
            binding.totalValue.textSize = textSize
            binding.updateValue.textSize = textSize
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The isRegistered check avoids EventBus's duplicate-registration error when the view is
        // attached again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        // Cancels the queued load and, while the activity lives, clears the Glide request, so
        // nothing lands in a detached view.
        pendingBackgroundTask?.let { MyTaskExecutor.cancel(it) }
        context?.let {
            if (it is FragmentActivity && !it.isDestroyed) {
                Glide.with(binding.palaceBg.context).clear(binding.palaceBg)
            }
        }
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateTeamBgEvent(data: LivePalaceTeamBgUpdateEvent) {
        PPLogUtil.logTagged("LivePalaceIntrigueTag_effect", "宫斗背景升级 direction= $palaceDirection")
        // Load failures are ignored, which leaves the old background. On success the bitmap
        // replaces it and fades from alpha 0 to 1 over 200 ms.
        if (data.direction == palaceDirection) {
            LZImageLoader.getInstance().loadImage(
                context,
                data.teamBgUrl,
                object : ImageLoadingListener {
                    override fun onException(uri: String?, view: View?, e: Exception?) {
                    }

                    override fun onResourceReady(uri: String?, view: View?, loadedImage: Bitmap?) {
                        if (loadedImage != null) {
                            binding.palaceBg.setImageDrawable(
                                BitmapDrawable(
                                    context.resources,
                                    loadedImage
                                )
                            )
                            createFloatAnimator(binding.palaceBg, "alpha", 0f, 1f).apply {
                                duration = 200
                                start()
                            }
                        }
                    }
                }
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateTeamEffectRunningEvent(data: LivePalaceTeamRunningEvent) {
        // This flag gates only loadBackground; team background events still apply while it is set.
        if (data.direction == palaceDirection) teamEffectRunning = data.isRunning
    }
}
