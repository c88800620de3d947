/*
 * A ConstraintLayout card that shows one program: its cover image, name, start time and the
 * avatars of up to three of its users. The layout is inflated into the view itself when it is
 * built, and setData fills it from a PPProgramBean. Children added to the card without their own
 * layout params get match-parent in both directions.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.databinding.TrendItemViewRecommendProgramsBinding
import com.zalnera.base.ext.dp
import com.zalnera.common.bean.PPProgramBean
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils

class TrendRecommendHeaderProgramsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated with this view as the parent, so the layout's views become children of the card as
     * soon as it is constructed.
     */
    private val binding: TrendItemViewRecommendProgramsBinding =
        TrendItemViewRecommendProgramsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Delegates to generateDefaultConstraintParams. The result applies when a child is added to
     * this layout without params, so such a child fills the card.
     */
    override fun generateDefaultLayoutParams(): LayoutParams {
        MethodTracer.i(39231)
        val lp = generateDefaultConstraintParams()
        MethodTracer.o(39231)
        return lp
    }


    /**
     * 设置栏目数据
     */
    fun setData(data: PPProgramBean) {
        MethodTracer.i(39230)
        val bigPicUrl = data.cover
        GlideUtils.loadSimple(context, bigPicUrl, binding.ivProgramCover)
        binding.tvProgramName.text = data.name
        binding.tvProgramTime.text = TimeTransUtils.getDateFormatWithMinute(data.beginTime)
        // 展示前三位用户头像
        val users = data.users
        // Only the first three users are rendered. A user with a null avatar still takes one of
        // the slots, passed as an empty string, so the list holds min(users.size, 3) entries.
        binding.trendProgramUsers.renderView(
            false,
            users.take(3).map { it.avator ?: "" },
            24.dp,
            24.dp,
            17.dp
        )
        MethodTracer.o(39230)
    }


    /** 构造 [ConstraintLayout.LayoutParams] */
    private fun generateDefaultConstraintParams(): LayoutParams {
        MethodTracer.i(39229)
        // Starts from the ConstraintLayout defaults and then overrides only the width and height.
        val lp = super.generateDefaultLayoutParams()
        lp.width = LayoutParams.MATCH_PARENT
        lp.height = LayoutParams.MATCH_PARENT
        MethodTracer.o(39229)
        return lp
    }

}
