/*
 * Renders a toast. The init block inflates view_toast into this view. setToastContent then writes
 * the message and, based on config.type, calls one of two private setup methods. Each setup method
 * sets the root padding, chooses which icon TextView is visible, sets that icon's glyph and
 * typeface, and sets the message's width limits. Types 1 and 2 use the left-icon setup, types 3
 * and 4 use the top-icon setup, and type 5 uses whichever one style.uiType selects.
 */
package com.zentezo.zalnera.standard.toast.widget.toastview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.zentezo.zalnera.standard.toast.R
import com.zentezo.zalnera.standard.toast.bean.PPToastConfig
import com.zentezo.zalnera.standard.toast.util.ViewUtils

import kotlin.math.min

/**
 * PP Toast 样式 View。
 *
 * 按 `PPToastConfig.type` 选择布局：
 * - 1、2：左侧图标布局（1 不显示图标）
 * - 3、4：上方图标布局
 * - 5：有 style 时按 `style.uiType` 选择，uiType 为 1 时使用左侧图标布局，否则使用上方图标布局
 */
class PPToastView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {}

    init {
        // This must run before any findViewById below, because clRoot, tvLeftIcon, tvTopIcon and
        // tvContent all come from this inflated layout.
        View.inflate(context, R.layout.view_toast, this)
    }

    // ==================== 布局配置 ====================

    /**
     * 左侧图标布局：tvLeftIcon + tvContent。
     */
    private fun setupLeftIconLayout(config: PPToastConfig) {
        val root = findViewById<ConstraintLayout>(R.id.clRoot)
        // The left-icon layout pads 20dp horizontally and 10dp vertically, while the top-icon
        // layout pads 20dp on every side.
        root.setPadding(
            ViewUtils.dpToPx(context, 20f),
            ViewUtils.dpToPx(context, 10f),
            ViewUtils.dpToPx(context, 20f),
            ViewUtils.dpToPx(context, 10f)
        )
        // Type 1 shows no icon, so it reserves 136dp of screen width, where types 2 and 5 reserve
        // 166dp.
        when (config.type) {
            1 -> {
                findViewById<TextView>(R.id.tvLeftIcon).isVisible = false
                findViewById<TextView>(R.id.tvTopIcon).isVisible = false
                findViewById<TextView>(R.id.tvContent).maxWidth =
                    ViewUtils.getScreenWidth(context) - ViewUtils.dpToPx(context, 136f)

            }
            2, 5 -> {
                findViewById<TextView>(R.id.tvLeftIcon).isVisible = true
                findViewById<TextView>(R.id.tvTopIcon).isVisible = false
                // Typeface.createFromAsset throws if the font cannot be loaded. runCatching
                // swallows that, so the icon keeps its current typeface and its text is still set
                // below.
                runCatching {
                    findViewById<TextView>(R.id.tvLeftIcon).typeface = config.style?.typeface ?: Typeface.createFromAsset(context.assets, "iconfont/ppfont-toast.ttf")
                }
                findViewById<TextView>(R.id.tvLeftIcon).text = config.style?.iconText ?: context.getText(R.string.icon_info)
                findViewById<TextView>(R.id.tvContent).maxWidth =
                    ViewUtils.getScreenWidth(context) - ViewUtils.dpToPx(context, 166f)
            }
        }
    }

    /**
     * 上方图标布局：tvTopIcon + tvContent。
     */
    private fun setupTopIconLayout(config: PPToastConfig) {
        val root = findViewById<ConstraintLayout>(R.id.clRoot)
         root.setPadding(
            ViewUtils.dpToPx(context, 20f),
            ViewUtils.dpToPx(context, 20f),
            ViewUtils.dpToPx(context, 20f),
            ViewUtils.dpToPx(context, 20f)
        )
        findViewById<TextView>(R.id.tvLeftIcon).isVisible = false
        findViewById<TextView>(R.id.tvTopIcon).isVisible = true
        findViewById<TextView>(R.id.tvContent).maxWidth =
            ViewUtils.getScreenWidth(context) - ViewUtils.dpToPx(context, 256f)
        // Taking the min keeps minWidth from exceeding maxWidth on narrow screens. For example, if
        // getScreenWidth returns 1080 and dpToPx returns 768 for 256f, maxWidth is 312. If dpToPx
        // returns 360 for 120f, minWidth also becomes 312.
        findViewById<TextView>(R.id.tvContent).minWidth =
            min(findViewById<TextView>(R.id.tvContent).maxWidth, ViewUtils.dpToPx(context, 120f))
        runCatching {
            findViewById<TextView>(R.id.tvTopIcon).typeface = config.style?.typeface ?: Typeface.createFromAsset(context.assets, "iconfont/ppfont-toast.ttf")
        }
        // A style iconText takes precedence. Otherwise type 3 shows the warn glyph, and type 4 or
        // type 5 shows the error glyph.
        findViewById<TextView>(R.id.tvTopIcon).text = config.style?.iconText ?: if (config.type == 3) {
            context.getText(R.string.icon_warn)
        } else {
            context.getText(R.string.icon_error)
        }
    }

    fun setToastContent(content: String, config: PPToastConfig) {
        findViewById<TextView>(R.id.tvContent).text = content
        // Types outside 1 to 5, and type 5 with a null style, only update the text and leave the
        // padding, icons and widths unchanged.
        when (config.type) {
            1, 2 -> {
                setupLeftIconLayout(config)
            }
            3, 4 -> {
                setupTopIconLayout(config)
            }
            5 -> {
                val style = config.style
                if (style != null) {
                    if (style.uiType == 1) {
                        setupLeftIconLayout(config)
                    } else {
                        setupTopIconLayout(config)
                    }
                }
            }
        }
    }
}
