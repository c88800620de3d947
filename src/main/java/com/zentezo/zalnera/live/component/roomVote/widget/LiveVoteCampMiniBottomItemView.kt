/*
 * Shows one vote camp in a compact row: bindCamp copies the camp's id, name and formatted score
 * into the inflated views. When camp.state is 1 it also shows the lead icon and moves the score to
 * the start edge.
 */
package com.zentezo.zalnera.live.component.roomVote.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomVote.bean.LiveVoteCampBean
import com.zentezo.zalnera.live.service.roomVote.utils.LiveVoteUtil
import com.zalnera.base.ext.quickVisible
import com.dorvinia.cylavik.livebusiness.databinding.LiveVoteCampMiniBottomItemViewBinding

class LiveVoteCampMiniBottomItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = LiveVoteCampMiniBottomItemViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Set only by bindCamp, so it reads 0 until the first bind.
     */
    var campId: Long = 0L
        private set

    fun bindCamp(camp: LiveVoteCampBean) {
        MethodTracer.i(9300)
        this.campId = camp.campId
        this.binding.tvCampName.text = camp.name
        this.binding.ivLeadIcon.quickVisible(camp.state == 1)
        // A horizontal bias of 0 pins the score to its start constraint when state is 1, and 0.5
        // centres it otherwise. The params are assigned back so the view lays out again. The bias
        // is only changed when the params are ConstraintLayout params.
        this.binding.tvCampScore.layoutParams =
            this.binding.tvCampScore.layoutParams.apply {
                if (this is ConstraintLayout.LayoutParams) {
                    horizontalBias = if (camp.state == 1) 0f else 0.5f
                }
            }
        this.binding.tvCampScore.text = LiveVoteUtil.formatScore(camp.score)
        MethodTracer.o(9300)
    }
}
