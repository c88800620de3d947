/*
 * Extends the base anchor card with a segment that lists the user's skills as horizontally
 * scrolling tags. bindSegment builds the list and its adapter once and attaches them to the
 * container. bind feeds each card's userSkills into that same adapter. Tapping a tag reads the
 * user from the base class's current data at click time, logs the click and opens order placement
 * for that user and skill.
 */
package com.zalnera.accompanyorder.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.accompanyorder.bean.AccompanyAnchorCardInfo
import com.zalnera.accompanyorder.ui.adapter.AccompanySkillTagAdapter
import com.zalnera.accompanyorder.utils.AccompanyOrderCobubUtils
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.widget.FadeRecyclerView
import com.dorvinia.cylavik.common.base.views.widget.LinearItemDecoration

class AccompanyAnchorRecommendItemView : BaseAnchorItemView {
    private var recyclerView: RecyclerView? = null
    /**
     * Stays null until bindSegment runs; bind's safe call drops the skills silently if it comes
     * first.
     */
    private var adapter: AccompanySkillTagAdapter? = null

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
        MethodTracer.i(41881)
        val recyclerView = FadeRecyclerView(context).apply {
            // Tags scrolling out of view fade over 22dp at the horizontal edges.
            isHorizontalFadingEdgeEnabled = true
            setFadingEdgeLength(ViewUtils.dpToPx(22.0f))

            val spacing = ViewUtils.dpToPx(4.0f)
            // Puts 4dp of spacing between adjacent tags.
            addItemDecoration(LinearItemDecoration(spacing))

            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // The tag row is full width, wraps its height and is pinned to the container's top and
            // start.
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }

            // The qualified this is needed because inside the RecyclerView's apply block a bare
            // adapter would mean the RecyclerView's own property.
            this@AccompanyAnchorRecommendItemView.adapter = AccompanySkillTagAdapter().apply {
                setItemClickListener {
                    MethodTracer.i(41878)

                    // Data is read when the tag is tapped, so it reflects the card bound most
                    // recently; without data, userId 0 is still passed on.
                    val userId = this@AccompanyAnchorRecommendItemView.data?.userInfo?.userId ?: 0L
                    // Logs the user id, the tapped tag's skill name and a fixed page label.
                    AccompanyOrderCobubUtils.clickCallTa(
                        userId,
                        it.skillName,
                        "理想恋人功能首页"
                    )
                    // Uses the tapped tag's skillId, not the skillId passed to bind.
                    ModuleServiceUtil.AccompanyOrderService.accompanyOrderModuleService.showAccompanyOrderPlaceFragment(
                        userId,
                        it.skillId,
                        "1"
                    )

                    MethodTracer.o(41878)
                }
            }
            // Here the bare adapter is the RecyclerView's own property, set from the field filled
            // just above.
            adapter = this@AccompanyAnchorRecommendItemView.adapter
        }

        this.recyclerView = recyclerView
        container.addView(recyclerView)
        MethodTracer.o(41881)
    }

    override fun bind(
        skillId: Long,
        skillName: String,
        anchorCard: AccompanyAnchorCardInfo
    ) {
        MethodTracer.i(41880)

        // The base class fills the shared card parts first, then the tag list is refreshed.
        super.bind(skillId, skillName, anchorCard)

        // The list is replaced on every bind, so a recycled view shows only the new card's skills.
        adapter?.setSkills(anchorCard.userSkills)

        MethodTracer.o(41880)
    }
}
