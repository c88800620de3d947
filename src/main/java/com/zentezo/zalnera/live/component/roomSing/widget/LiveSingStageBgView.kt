/*
 * Full-width stage background that inflates its layout and sizes the SVGA stage view and the
 * walrus animation view to one height derived from screen width.
 */
package com.zentezo.zalnera.live.component.roomSing.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.databinding.LiveSingBgViewStageBinding
import kotlin.math.roundToInt

/**
 * 点歌舞台
 */
class LiveSingStageBgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without a parent, so init must add its root.
     */
    private val vb: LiveSingBgViewStageBinding = LiveSingBgViewStageBinding.inflate(LayoutInflater.from(context))

    init {
        // 添加布局
        addView(vb.root)
        // 设置舞台背景宽高，与宽高比例保持一致
        val height = (ViewUtils.getScreenWidth(context) / 1.768868f).roundToInt()
        // The height keeps the stage ratio: a 1080px-wide screen gives 1080 / 1.768868 ≈ 610.6,
        // rounded to 611.
        vb.svgaStageBg.layoutParams.height = height
        // 设置walrus动画View高度
        vb.walrusAnimView.layoutParams.height = height
    }

}
