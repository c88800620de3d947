package com.zalnera.common.cuteCompanion

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.dorvinia.cylavik.commonbusiness.databinding.CommonViewCuteCompanionBinding
import com.zalnera.common.bean.CommonCuteCompanionInfo

/**
 * A user's cute companion floating at the side of a page (profile home, user card, chat): shows the
 * companion's idle effect and its name, and can be dragged up and down within the band the page
 * sets with [applyConfig] (fractions of the parent's height). [baseTop] is its top in the parent.
 */
class CommonCuteCompanionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** Where the companion is shown and the band of the parent's height it may move in. */
    data class Config(
        val enterPath: String = "",
        val screenTopHeightRatio: Float = 0f,
        val screenBottomHeightRatio: Float = 1f,
    )

    /** Looks while dragged. */
    data class StyleConfig(
        val dragCornerRadius: Float = 0f,
    )

    private val binding: CommonViewCuteCompanionBinding =
        CommonViewCuteCompanionBinding.inflate(LayoutInflater.from(context), this, true)

    private var config: Config = Config()
    private var styleConfig: StyleConfig = StyleConfig()

    private var userId: Long = 0L
    private var companionInfo: CommonCuteCompanionInfo? = null

    private var dragLastY = 0f

    /** The companion's top in its parent, kept inside the configured band. */
    var baseTop: Int = 0
        set(value) {
            field = clampTop(value)
            translationY = field.toFloat()
        }

    fun applyConfig(config: Config, styleConfig: StyleConfig) {
        this.config = config
        this.styleConfig = styleConfig
        baseTop = baseTop
    }

    /** Shows the companion of [userId]; a companion without an id is not shown. */
    fun bind(userId: Long, info: CommonCuteCompanionInfo?) {
        this.userId = userId
        companionInfo = info
        if (info?.cuteCompanionId == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        binding.tvCuteCompanionName.text = info.bottomTextIcon?.desc.orEmpty()
        info.idleEffect?.let { binding.cewCuteCompanion.showEffect(it) }
    }

    /** True once a companion has been bound and shown. */
    fun isReady(): Boolean = companionInfo?.cuteCompanionId != null && visibility == View.VISIBLE

    private fun clampTop(top: Int): Int {
        val parentHeight = (parent as? View)?.height ?: 0
        if (parentHeight <= 0) {
            return top
        }
        val min = (config.screenTopHeightRatio * parentHeight).toInt()
        val max = (config.screenBottomHeightRatio * parentHeight).toInt() - height
        return if (max < min) min else top.coerceIn(min, max)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            dragLastY = ev.rawY
        }
        return ev.actionMasked == MotionEvent.ACTION_MOVE && Math.abs(ev.rawY - dragLastY) > 8 * resources.displayMetrics.density
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> dragLastY = event.rawY
            MotionEvent.ACTION_MOVE -> {
                baseTop += (event.rawY - dragLastY).toInt()
                dragLastY = event.rawY
            }
        }
        return true
    }
}
