/*
 * An avatar widget for the conversation screen that turns off the parent's automatic lifecycle
 * handling and manages itself on attach and detach. Detaching posts a hide 100 ms later, which
 * resets the view and makes it invisible. Re-attaching within that window removes the pending hide
 * and refreshes the view. hideRunnable is the handle these two callbacks share. For SVGA effects,
 * interruptAnim also acts on the first LiveSvgaImageView found in the view tree.
 */
package com.zalnera.social.biz.chat.views.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zalnera.base.ext.randomInt
import com.zalnera.common.widget.AvatarWidgetView
import com.dorvinia.cylavik.svga.widget.LiveSvgaImageView

/**
 * 会话界面使用的头像挂件，关闭自动生命周期管理，离开窗口后延迟重置并隐藏
 */
class ConversationAvatarWidgetView : AvatarWidgetView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var hideRunnable: Runnable? = null

    override fun initPag(context: Context) {
        super.initPag(context)
        // Runs after the parent's setup, so this class's attach and detach handling decides when
        // to refresh and hide.
        setAutoLifecycleManagement(false)
    }

    /**
     * Depth-first search in child order that checks each child before descending into it. It
     * returns the first match, or null if there is none.
     */
    private fun findSvgaImageView(group: ViewGroup): LiveSvgaImageView? {
        val childCount = group.childCount
        for (i in 0..<childCount) {
            val childAt: View = group.getChildAt(i)
            if (childAt is LiveSvgaImageView) {
                return childAt
            }
            if (childAt is ViewGroup) {
                val findSvgaImageView = findSvgaImageView(childAt)
                if (findSvgaImageView != null) {
                    return findSvgaImageView
                }
            }
        }
        return null
    }

    private fun hideView(view: ConversationAvatarWidgetView) {
        view.reset()
        view.visibility = INVISIBLE
        // Cleared so the field no longer refers to a runnable that has already run.
        view.hideRunnable = null
    }

    override fun interruptAnim(): Boolean {
        val busy = super.interruptAnim()
        // Only for an SVGA effect, and only when the parent reports an animation was interrupted:
        // the SVGA view also drops the frame it shows.
        if (busy && this.effectType == WalrusAnimType.TYPE_SVGA) {
            findSvgaImageView(this)?.e()
        }
        return busy
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeCallbacks(hideRunnable)
        refresh()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops any hide still pending from an earlier detach, so only the newest one can fire.
        removeCallbacks(hideRunnable)
        val runnable = Runnable {
            hideView(this)
        }
        hideRunnable = runnable
        postDelayed(runnable, 100)
    }

    override fun scheduleShow() {
        // The random delay is set before the parent schedules the show, so the parent uses it.
        setRandomDelay(true, randomInt(100, 120).toLong())
        super.scheduleShow()
    }
}
