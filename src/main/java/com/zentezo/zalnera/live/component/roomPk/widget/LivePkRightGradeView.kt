/*
 * Works the same way as the left grade view for the other PK side, built on
 * LivePkGradeRightView1Binding. It shows a rank icon, a star count and a rank name, or else a
 * no-grade state. Construction inflates the layout and then calls updateRank(null), so the view
 * starts without a grade.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomPk.bean.PPPkRankInfo
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LivePkGradeRightView1Binding

class LivePkRightGradeView : ConstraintLayout {

    private lateinit var binding: LivePkGradeRightView1Binding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        initView()
    }

    fun initView() {
        MethodTracer.i(7009)
        binding = LivePkGradeRightView1Binding.inflate(LayoutInflater.from(context), this, true)
        updateRank(null)
        MethodTracer.o(7009)
    }

    /**
     * Null info or a starLevel of 0 falls back to showNoGrade. Otherwise, for example with
     * starLevel 5, the icon is loaded and shown, the star text becomes "5" and the name shows
     * rank.
     */
    fun updateRank(info: PPPkRankInfo?) {
        MethodTracer.i(7010)
        info?.let {
            if (it.starLevel == 0) {
                showNoGrade()
            } else {
                GlideUtils.loadRatioScaleWidth(context, it.rankIcon, binding.pkLevel)
                binding.pkLevel.setVisible()
                binding.starNum.text = it.starLevel.toString()
                binding.levelName.text = it.rank
            }
        } ?: showNoGrade()
        // Visibility is set after either branch, so even an ungraded side is shown.
        this.setVisible()
        MethodTracer.o(7010)
    }

    /**
     * Hides the icon, resets the star text to "0" and shows the no-grade string. It is also called
     * from updateRank for null or zero-star input.
     */
    fun showNoGrade() {
        MethodTracer.i(7011)
        GlideUtils.loadRatioScaleWidth(context, "", binding.pkLevel)
        binding.pkLevel.setGone()
        binding.starNum.text = "0"
        binding.levelName.setText(R.string.live_pk_no_grade)
        MethodTracer.o(7011)
    }

}
