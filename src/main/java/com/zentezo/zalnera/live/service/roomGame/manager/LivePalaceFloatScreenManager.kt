/*
 * Queues floating-screen entries and shows each one as a view inside a container looked up in the
 * current activity, at a random free slot taken from a precomputed list of screen locations.
 * enqueueTask either shows an entry at once or appends it to the queue. triggerFloatScreenTask
 * claims a slot and adds the view; 300 ms later playFloatScreen starts the animation. When that
 * animation ends, the slot is freed, the view is removed and dispatchNextTask shows the next
 * queued entry. Slots move between two index lists, and the released flag keeps end callbacks from
 * changing anything after releaseResources.
 */
package com.zentezo.zalnera.live.service.roomGame.manager

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.view.animation.CycleInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.zentezo.zalnera.live.component.roomGame.widget.LivePalaceFloatScreenView
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceFloatScreen
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceFloatScreenLocation
import com.zalnera.base.ext.dp
import com.zalnera.base.utils.PPLogUtil
import com.dorvinia.cylavik.plugin.imagepicker.utils.ScreenUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import java.util.LinkedList
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 飘屏的队列管理器
 *
 * 1. 如果等待队列为空且有可用位置，则立即执行飘屏；
 * 2. 否则添加到队列中等待执行；
 * 3. 如果某一条飘屏播放结束，但等待队列里存在其他消息，则立即执行下一条；
 *
 */

@SuppressLint("StaticFieldLeak")
object LivePalaceFloatScreenManager{

    private const val TAG = "LivePalaceFloatScreenManager"

    // 待执行任务队列
    private val mTaskQueue: LinkedList<LivePalaceFloatScreen> by lazy { LinkedList() }

    // 预计需要用到的点位列表
    private val mFloatScreenLocation: LinkedList<LivePalaceFloatScreenLocation> by lazy {
        // Computed once, on first access, from the screen size at that moment; with a single
        // location, at most one entry is on screen at a time.
        val screenHeight = ScreenUtils.getScreenHeight(ApplicationContext.getAppContext())
        val screenWidth = ScreenUtils.getScreenWidth(ApplicationContext.getAppContext())
        LinkedList<LivePalaceFloatScreenLocation>().apply {
            // Example: on a 1080×2340 px screen this slot is about (233, 620) px, used as the
            // view's left and top margins.
            add(LivePalaceFloatScreenLocation(screenWidth * 0.216f, screenHeight * 0.265f)) // startX, startY
        }
    }

    // 可用点位列表（index索引值）
    private val mAvailablePositions: ArrayList<Int> by lazy { ArrayList<Int>() }
    // 正在使用的点位列表（index索引值）
    private val mUsedPositions: ArrayList<Int> by lazy { ArrayList<Int>() }
    // 正在执行的动画集合，动画结束时会从集合中移除
    private val mAnimatorSetList: CopyOnWriteArrayList<AnimatorSet> by lazy { CopyOnWriteArrayList<AnimatorSet>() }

    // X轴偏移量
    private val shakeOffsetX = 3f.dp
    // 上下飘动时 Y轴偏移量
    private val floatOffsetY = 3f.dp
    // 自下而上飘动 Y轴偏移量
    private val transYOffset by lazy {
        -(212f.dp / 5f)
    }
    /**
     * Cleared only by reset; while it is null, a triggered entry gives its slot back and is
     * dropped.
     */
    private var currentActivity: AppCompatActivity? = null
    // 飘屏容器
    private var floatScreenContainer: FrameLayout? = null

    // 是否已经被释放
    private var released = false

    /**
     * Runs on first use of the object and fills the free list with every location index, which
     * here is just index 0.
     */
    init {
        // 初始化所有点位放入到可用列表中
        for (index in mFloatScreenLocation.indices) {
            mAvailablePositions.add(index)
        }
    }

    @JvmStatic
    fun setCurrentActivity(activity: AppCompatActivity) {
        currentActivity = activity
    }

    @JvmStatic
    fun enqueueTask(task: LivePalaceFloatScreen?) {
        // A null task is ignored and does not clear the released flag.
        if (task == null) return
        // 标记为未释放
        released = false

        // 1. 检测队列是否为空，如果为空立即执行

        if (mTaskQueue.isNotEmpty() || mAvailablePositions.isEmpty()) {
            PPLogUtil.logTagged(TAG, "当前任务队列不为空且无位置可显示，添加到队列等待执行")
            // Anything already waiting forces new entries to the back, so entries are shown in
            // arrival order.
            mTaskQueue.offer(task)
        } else {
            PPLogUtil.logTagged(TAG, "当前队列空闲状态，可立即推送")
            // 队列为空时，直接执行当前任务
            triggerFloatScreenTask(task)
        }
    }

    /**
     * 立即执行当前队列中的待执行任务
     */
    private fun dispatchNextTask() {
        // Called only from the animation-end callback, right after a slot has been freed, so the
        // free list is non-empty here.
        PPLogUtil.logTagged(TAG, "检查队列是否有任务待执行: ${mTaskQueue.isNotEmpty()}")

        if (mTaskQueue.isNotEmpty()) {
            // poll takes the head of the queue, the oldest waiting entry.
            mTaskQueue.poll()?.let {
                triggerFloatScreenTask(it)
            }
        }
    }

    /**
     * 随机获取可用位置
     */
    private fun pickRandomPositionIndex(): Int {
        // The value is an index into the free list, so with one free slot the result is always
        // that slot; the list must not be empty, because nextInt rejects a bound of zero.
        val size = Random().nextInt(mAvailablePositions.size)
        return mAvailablePositions[size]
    }

    /**
     * 释放使用的位置，标记为可用
     */
    private fun markPositionAvailable(selectedLocationPosition: Int) {
        // Removes by value, not by list position.
        mUsedPositions.remove(selectedLocationPosition)
        mAvailablePositions.add(selectedLocationPosition)
    }

    /**
     * 标记点位为使用中
     */
    private fun markPositionUsed(selectedLocationPosition: Int) {
        mUsedPositions.add(selectedLocationPosition)
        mAvailablePositions.remove(selectedLocationPosition)
    }

    /**
     * 重置资源
     */
    @JvmStatic
    fun releaseResources() {
        PPLogUtil.logTagged(TAG, "释放飘屏资源")
        // Set before the animations are cancelled, so the end callbacks fired by cancel return
        // early.
        released = true

        mAvailablePositions.clear()
        mUsedPositions.clear()
        mTaskQueue.clear()

        // 释放动画集合
        mAnimatorSetList.forEach {
            // cancel ends each sequence and runs its end listener, which hides the view and
            // removes that sequence from the list; the copy-on-write list lets this iteration
            // continue past those removals.
            it.cancel()
        }
        mAnimatorSetList.clear()

        // Restores the full set of free slots so a later enqueueTask starts from an empty state.
        for (index in mFloatScreenLocation.indices) {
            mAvailablePositions.add(index)
        }
    }

    /**
     * 向上飘动动画
     */
    private fun startFloatScreenAnim(animView: View, onAnimEnd: () -> Unit) {
        /**
         * 左右摇晃
         */
        val animatorX = ObjectAnimator.ofFloat(animView, "translationX", 0f, -shakeOffsetX.toFloat())
        animatorX.duration = 3000
        // With one cycle the view moves out to -3dp, then over to +3dp and back to 0 across the 3
        // s.
        animatorX.interpolator = CycleInterpolator(1f)

        // transYOffset is -(212dp / 5) = -42.4dp, so the view rises 42.4dp at a steady speed.
        val animatorY = ObjectAnimator.ofFloat(animView, "translationY", 0f, transYOffset)
        animatorY.duration = 3000
        animatorY.interpolator = LinearInterpolator()

        val alphaAnim = ObjectAnimator.ofFloat(animView, "alpha", 0f, 1f)
        // The fade-in takes only the first 300 ms of the 3 s rise.
        alphaAnim.duration = 300

        val startAnimatorSet = AnimatorSet()
        startAnimatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // The view becomes visible as the sequence starts; until then it is transparent
                // because alpha was set to 0 before it was added.
                animView.visibility = View.VISIBLE
            }
        })
        startAnimatorSet.playTogether(animatorX, animatorY, alphaAnim)
        /**
         * 上下摇晃
         */
        val animatorUp = ObjectAnimator.ofFloat(animView, "translationY", transYOffset, transYOffset + floatOffsetY)
        // animatorUp has no duration of its own, so it uses the animator default.
        val animatorDown = ObjectAnimator.ofFloat(animView, "translationY", transYOffset + floatOffsetY, transYOffset)
        /**
         * 飘完后消失
         */
        val animatorDisappear = ObjectAnimator.ofFloat(animView, "alpha", 1f, 0f)
        val animatorDisappearSet = AnimatorSet()
        // A duration set on the AnimatorSet applies to both children: over 200 ms the view drops
        // 3dp back to -42.4dp while it fades out.
        animatorDisappearSet.duration = 200
        animatorDisappearSet.playTogether(animatorDown, animatorDisappear)

        mAnimatorSetList.apply {
            add(AnimatorSet().apply {
                // Order: rise, shake and fade in for 3 s, then bob 3dp, then drop and fade out.
                playSequentially(startAnimatorSet, animatorUp, animatorDisappearSet)
                start()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        animView.visibility = View.GONE

                        // This runs on a normal end and on a cancel, so onAnimEnd has to check
                        // whether resources were released.
                        onAnimEnd()

                        // this@apply is the sequential set itself, so the list only holds
                        // sequences that are still running.
                        mAnimatorSetList.remove(this@apply)
                    }
                })
            })
        }
    }

    /**
     * 显示飘屏
     */
    private fun triggerFloatScreenTask(task: LivePalaceFloatScreen) {
        // 随机获取可用位置，并标记为已使用
        val selectedLocationPosition = pickRandomPositionIndex()
        // The slot is claimed before the view exists, and each exit path below that has no view
        // returns it.
        markPositionUsed(selectedLocationPosition)

        val location = mFloatScreenLocation[selectedLocationPosition]
        runCatching {
            currentActivity?.let {
                if (floatScreenContainer == null) {
                    // The container is cached until reset and is not looked up again for later
                    // entries.
                    floatScreenContainer = it.findViewById(R.id.flPalaceFloatScreen)
                }
                if (floatScreenContainer == null) {
                    markPositionAvailable(selectedLocationPosition)
                    // This return leaves triggerFloatScreenTask, so the entry is dropped.
                    return
                }

                val floatScreenView = LivePalaceFloatScreenView(it)
                // 绘制飘屏数据
                floatScreenView.alpha = 0f
                floatScreenView.renderTask(task)
                floatScreenContainer?.addView(
                    floatScreenView,
                    FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        leftMargin = location.startX.toInt()
                        topMargin = location.startY.toInt()
                    }
                )

                // 延迟300ms后播放飘屏
                floatScreenContainer?.postDelayed({
                    // The view is already attached and laid out at its slot when the animation
                    // starts.
                    playFloatScreen(task, floatScreenView, selectedLocationPosition)
                }, 300L)
            } ?: markPositionAvailable(selectedLocationPosition)
        }
    }

    /**
     * 播放飘屏
     */
    private fun playFloatScreen(task: LivePalaceFloatScreen, floatScreenView: LivePalaceFloatScreenView, selectedLocationPosition: Int) {
        Logz.tag(TAG).i("播放飘屏：${task.content}")
        startFloatScreenAnim(floatScreenView) {
            // After reset or releaseResources, the slot, the view and the queue are left alone,
            // because those calls already restored the slots and cleared the views.
            currentActivity ?: return@startFloatScreenAnim

            if (released) return@startFloatScreenAnim

            // 标记位置为可用
            markPositionAvailable(selectedLocationPosition)

            // 从父视图中移除view
            floatScreenContainer?.removeView(floatScreenView)

            // 播放下一条
            dispatchNextTask()
        }
    }

    /**
     * 重置
     */
    @JvmStatic
    fun reset() {
        // After a reset, setCurrentActivity must be called again before any entry can be shown.
        releaseResources()

        // Removes every entry view, including any that were hidden by a cancelled animation but
        // never detached.
        floatScreenContainer?.removeAllViews()
        floatScreenContainer = null
        currentActivity = null
    }
}
