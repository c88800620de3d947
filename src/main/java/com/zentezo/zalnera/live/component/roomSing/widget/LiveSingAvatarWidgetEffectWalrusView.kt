/*
 * Shows an avatar-widget effect animation on top of WalrusAnimView and exposes its animation
 * events as optional lambdas. Construction sets up the user agent, a transparent background, a
 * loop count of -1 and optimize mode on. The internal listener keeps the animating flag current
 * and forwards start, end and error events to mStartBlock, mEndBlock and mErrorBlock. hide,
 * hideRunnable and onDetachedFromWindow all go through hideAndStop, which hides the view and stops
 * the animation. The detach path only does this when setAutoLifecycleManagement has turned
 * automatic management off.
 */
package com.zentezo.zalnera.live.component.roomSing.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.zentezo.walrus.bridge.listener.WalrusAnimListener
import com.zentezo.walrus.common.dynamic.WalrusDynamicEntity
import com.zentezo.walrus.widget.WalrusAnimView
import com.zalnera.common.utils.PPWebViewUserAgentUtils
import com.dorvinia.cylavik.common.base.models.bean.PPEffectLayer
import com.dorvinia.cylavik.common.base.models.bean.social.ChatRoomUserWidget
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.svga.widget.LiveSvgaImageView

/**
 * 头像挂件特效 - Walrus 版本
 * 继承 WalrusAnimView
 */
class LiveSingAvatarWidgetEffectWalrusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WalrusAnimView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Adds a loaded bitmap to the view's dynamic entity under the layer's key; a null bitmap
         * is ignored, so a failed load leaves that key without an image.
         */
        private class SetupDynamicEntityCallback(
            private val view: LiveSingAvatarWidgetEffectWalrusView,
            private val layer: PPEffectLayer
        ) : (Bitmap?) -> Unit {
            override fun invoke(bitmap: Bitmap?) {
                bitmap?.let {
                    view.mDynamicEntity.addDynamicImage(layer.key, it)
                }
            }
        }
    }

    // 存储回调的类
    class ImageUrl2BitmapListener : ImageLoadingListener {
        /**
         * Must be assigned before any load result arrives, because calling it while unassigned
         * throws UninitializedPropertyAccessException.
         */
        lateinit var callback: (Bitmap?) -> Unit

        override fun onException(s: String?, view: View?, e: Exception?) {
            // 加载失败时回调 null
            callback(null)
        }

        /**
         * A missing URL counts the same as a missing bitmap, so callback gets a non-null bitmap
         * only when both are present.
         */
        override fun onResourceReady(url: String?, view: View?, bitmap: Bitmap?) {
            if (url != null && bitmap != null) {
                callback(bitmap)
            } else {
                callback(null)
            }
        }
    }

    private var animating = false
    private var frameInterval = 70L
    
    // 动态内容容器
    private val mDynamicEntity : WalrusDynamicEntity by lazy {
        // Created on first access, so a view that never receives a dynamic image never builds one.
        WalrusDynamicEntity()
    }

    // 头像挂件数据
    val userWidget: ChatRoomUserWidget? = null

    // 动画控制参数
    var mLoop: Int = -1 // 循环次数
    var mPagOptimize: Boolean = true // 是否开启优化模式，默认开启

    // 动画回调
    var mStartBlock: (() -> Unit)? = null
    /**
     * The listener below always passes true here.
     */
    var mEndBlock: ((Boolean) -> Unit)? = null
    var mErrorBlock: ((String?) -> Unit)? = null

    // 是否在停止后清除画面
    var mClearAfterStop:Boolean? = null

    /**
     * Mirrors the value given to setAutoLifecycleManagement; when false, onDetachedFromWindow does
     * its own hiding and stopping.
     */
    private var autoLifecycle : Boolean = true

    // 隐藏 Runnable
    private val hideRunnable = Runnable {
        // Lets hiding be posted as a Runnable; hide itself only delegates to hideAndStop.
        hide()
    }

    // 内部动画监听器
    private val mAnimListener by lazy {
        // Built once on first access and reused. animating is set on start and cleared on cancel
        // and error, while end leaves it unchanged and only reports true.
        object : WalrusAnimListener {
            override fun onAnimationStart() {
                animating = true
                mStartBlock?.invoke()
            }

            override fun onAnimationEnd() {
                mEndBlock?.invoke(true)
            }

            override fun onAnimationCancel() {
                animating = false
            }

            override fun onError(message: String?) {
                animating = false
                mErrorBlock?.invoke(message)
            }
        }
    }

    init {
        // 设置默认值
        initDefaults(attrs)
    }

    /**
     * Depth-first search in which each child is tested before its own subtree, so the first
     * LiveSvgaImageView in child order wins; returns null when the subtree has none.
     */
    private fun findSvgaView(group: ViewGroup): LiveSvgaImageView? {
        val childCount = group.childCount
        for (i in 0 until childCount) {
            val child = group.getChildAt(i)
            if (child is LiveSvgaImageView) {
                return child
            }
            
            if (child is ViewGroup) {
                val result = findSvgaView(child)
                if (result != null) {
                    return result
                }
            }
        }
        return null
    }

    /**
     * 初始化默认值
     */
    private fun initDefaults(attrs: AttributeSet?) {
        // 初始化PPWebViewUserAgentUtils
        PPWebViewUserAgentUtils.setupUserAgent()
        
        // 设置透明背景
        setBackgroundColor(Color.TRANSPARENT)
        // 设置默认循环次数
        mLoop = -1
        // 设置默认优化模式 默认开启
        mPagOptimize = true
    }

    /**
     * 隐藏并停止动画
     */
    fun hide() {
        hideAndStop()
    }

    /**
     * 隐藏并停止
     */
    fun hideAndStop() {
        animating = false
        // INVISIBLE keeps the view's layout space, unlike GONE.
        visibility = INVISIBLE
        // 停止动画
        stopAnim()
    }

    override fun onDetachedFromWindow() {
        // With automatic management off, the view hides and stops itself and then acts on the
        // first nested LiveSvgaImageView, if there is one, before the superclass detach handling
        // runs.
        if (!autoLifecycle) {
            hideAndStop()
            val findView = findSvgaView(this)
            findView?.e()
        }
        super.onDetachedFromWindow()
    }
    /**
     * The flag is stored locally before the superclass call because onDetachedFromWindow reads it
     * later.
     */
    override fun setAutoLifecycleManagement(enable: Boolean) {
        this.autoLifecycle = enable
        super.setAutoLifecycleManagement(enable)
    }
}
