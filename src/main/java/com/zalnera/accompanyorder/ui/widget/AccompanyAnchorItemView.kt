/*
 * Extends the base anchor card with a segment that shows the user's signature. bindSegment adds
 * the segment's views to the container the base class supplies. bind then writes the signature
 * before handing the shared card fields to the base class.
 */
package com.zalnera.accompanyorder.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.accompanyorder.bean.AccompanyAnchorCardInfo
import com.zalnera.accompanyorder.databinding.ViewAccompanyAnchorBinding

class AccompanyAnchorItemView : BaseAnchorItemView {
    /**
     * Holds the signature segment's views and is written only by bindSegment.
     */
    private lateinit var segmentVb: ViewAccompanyAnchorBinding

    /**
     * Every constructor funnels into the four-argument one, defaulting attrs to null and both
     * style values to 0.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun bindSegment(container: ConstraintLayout) {
        MethodTracer.i(41877)
        // segmentVb is lateinit, so bind must never run before bindSegment.
        segmentVb = ViewAccompanyAnchorBinding.inflate(LayoutInflater.from(context), container)
        MethodTracer.o(41877)
    }

    override fun bind(
        skillId: Long,
        skillName: String,
        anchorCard: AccompanyAnchorCardInfo
    ) {
        MethodTracer.i(41876)
        // A null signature is shown as an empty string, so a recycled view does not keep the
        // previous user's text.
        segmentVb.tvSignature.text = anchorCard.userInfo.signature ?: ""
        super.bind(skillId, skillName, anchorCard)
        MethodTracer.o(41876)
    }
}
