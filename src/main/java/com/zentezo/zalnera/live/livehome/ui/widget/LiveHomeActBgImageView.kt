/*
 * Draws an activity background image that slides vertically with a pull-to-refresh header and
 * overlays a tintable mark along its bottom edge. updateHeadOffset sets the largest travel, and
 * setRefreshHeadOffset turns a header offset into a translationY that is never positive, so the
 * image stays shifted up until the header has moved that far. setExpandHeadOffset fades the mark
 * in. The companion functions correct heights for the gap between the real status bar height and
 * the 44dp preset.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.log.LiveHomeLogServiceProvider
import com.zalnera.base.ext.dp
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import kotlin.ranges.coerceAtMost

@SuppressLint("AppCompatCustomView")
class LiveHomeActBgImageView : ImageView {
    constructor(context: Context?) : super(context) {
        // Needed so that onDraw runs and can paint the mark over the image; the other two
        // constructors repeat this.
        setWillNotDraw(false)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setWillNotDraw(false)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        setWillNotDraw(false)
    }

    /**
     * Created on first use with alpha 0, so the mark stays invisible until setExpandHeadOffset
     * raises it. If the resource yields null, every later mark step is skipped.
     */
    private val mMarkDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.live_home_act_bg_mark)
            ?.apply {
                alpha = 0
            }
    }

    /**
     * Recomputes the travel limit from the header size, then reapplies the offset. While
     * refreshing, the image is placed at the limit (translationY 0). Otherwise the last stored
     * offset is measured against the new limit.
     */
    fun updateHeadOffset(size: Float, refreshing: Boolean) {
        LiveHomeLogServiceProvider.get().liveHomeLog.i("设置首页活动背景，size=$size, refreshing=$refreshing")
        maxHeadOffset = translateHeadOffset(size)
        setRefreshHeadOffset(if (refreshing) maxHeadOffset else refreshHeadOffset)
    }

    private var refreshHeadOffset: Float = 0f
    /**
     * Travel limit in pixels; setRefreshHeadOffset clamps to it.
     */
    private var maxHeadOffset: Float = 100.dp.toFloat()

    companion object {

        /**
         * 脚手架预置定义的默认高度
         */
        private val defaultHeadHeight: Int = 44.dp

        // Adds the difference between the 44dp preset and the real status bar height, so a 24dp
        // status bar turns 100dp into 120dp. translateSpaceHeight subtracts the same difference.
        fun translateHeadOffset(offset: Float): Float {
            val statusBarHeight =
                ViewUtils.getStatusBarHeight(ApplicationContext.getAppContext())
            if (statusBarHeight != defaultHeadHeight) {
                return offset + (defaultHeadHeight - statusBarHeight)
            }
            return offset
        }

        /**
         * 用于调整顶部空白View的的尺寸
         * 根据真实适配的刘海设备高度跟脚手架提供的预置高度的差值动态调整
         */
        fun translateSpaceHeight(offset: Int): Int {
            val statusBarHeight =
                ViewUtils.getStatusBarHeight(ApplicationContext.getAppContext())
            if (statusBarHeight != defaultHeadHeight) {
                return offset - (defaultHeadHeight - statusBarHeight)
            }
            return offset
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The mark is drawn only over an image that is present, and after super so that it lies on
        // top.
        if (drawable == null) return
        mMarkDrawable?.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            mMarkDrawable?.apply {
                // Bounds span the full width and the mark's own height, then move to the bottom
                // edge. This runs only when the layout has changed.
                setBounds(0, 0, getWidth(), mMarkDrawable!!.getIntrinsicHeight())
                bounds.offsetTo(0, getHeight() - mMarkDrawable!!.getIntrinsicHeight())
            }
        }
    }

    fun setExpandHeadOffset(offset: Float) {
        // Maps a fraction to alpha, so 0.5 gives 127 and 1 gives 255.
        mMarkDrawable?.alpha = (offset * 255).toInt()
        invalidate()
    }

    fun setMarkColor(@ColorInt color: Int) {
        // SRC_ATOP keeps the mark's shape and transparency but replaces its colours with the given
        // one.
        mMarkDrawable?.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP))
    }

    /**
     * 设置刷新的偏移量
     */
    fun setRefreshHeadOffset(percent: Float) {
        refreshHeadOffset = percent
        // Clamps to the limit and shifts by it, so translationY lies between minus the limit and
        // 0. With a 100px limit, 30 gives -70, and any value of 100 or more gives 0.
        val newOffset = percent.coerceAtMost(maxHeadOffset) - maxHeadOffset
        translationY = newOffset
    }
}
