/*
 * A ConstraintLayout inflates a title and a flow layout, then fills the flow layout with either
 * label chips or skill items. Each show method clears the flow layout, sets its own spacing and
 * title, and adds one child per list entry, so a call replaces what an earlier call showed instead
 * of adding to it.
 */
package com.zalnera.accompanyorder.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.bean.AccompanyOrderUserSkill
import com.zalnera.accompanyorder.bean.AccompanyUserLabel
import com.zalnera.accompanyorder.databinding.AccompanyHomeItemViewSkillBinding
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.matchHexColor
import com.zalnera.base.utils.bindView
import com.zalnera.common.glide.GlideUtils
import com.zalnera.component.ui.widget.PPFlowLayout
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView

class AccompanyCustomAnchorCardListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr){

    init {
        // Attaches the layout to this view, so tvTitle and ppFlowLayout are looked up among the
        // children added here.
        View.inflate(context, R.layout.view_accompany_custom_anchor_card_list, this)
    }

    private val ppFlowLayout by bindView<PPFlowLayout>(R.id.ppFlowLayout)

    private val tvTitle by bindView<IconFontTextView>(R.id.tvTitle)

    fun showLabels(labels: List<AccompanyUserLabel>) {
        // Clearing first keeps repeated calls from stacking chips; an empty list leaves the title
        // set and no children.
        ppFlowLayout.removeAllViews()
        // Spacing is reset on each call because showSkills sets tighter values on the same flow
        // layout.
        ppFlowLayout.itemSpacing = 8f.dp
        ppFlowLayout.lineSpacing = 8f.dp

        tvTitle.text = PPResUtil.getString4(R.string.accompany_order_ta_profie)

        labels.forEachIndexed { _, data ->
            val tvLabel = RoundTextView(context).apply {
                id = View.generateViewId()
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                // Only selectFlag 1 gets the white text; any other value, including 0 or 2, takes
                // the other colour.
                setTextColor(
                    PPResUtil.getColor2(
                        if (data.selectFlag == 1) R.color.nb_white
                        else R.color.nb_black_50
                    )
                )
                // Label's own hex colour wins, otherwise selected/unselected defaults
                val labelBgColor = if (data.labelColor.matchHexColor()) {
                    // matchHexColor guards parseColor, which throws IllegalArgumentException on a
                    // string it cannot parse; for example, a label with selectFlag 1 and no valid
                    // colour falls through to color_7660fb.
                    Color.parseColor(data.labelColor)
                } else if (data.selectFlag == 1) {
                    PPResUtil.getColor2(R.color.color_7660fb)
                } else {
                    PPResUtil.getColor2(R.color.nb_gray_bg1)
                }
                // Passing the same colour for both gradient ends gives a solid fill.
                setGradientColors(labelBgColor, labelBgColor)
                setCornerRadius(12f.dp.toFloat())
                setPadding(8f.dp, 0, 8f.dp, 0)
                // A null name shows as empty text rather than "null".
                text = data.labelName ?: ""
                gravity = Gravity.CENTER
                // Height is fixed at 24dp, while the width follows the text plus the 8dp side
                // padding.
                layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, 24f.dp)
            }
            ppFlowLayout.addView(tvLabel)
        }
    }

    fun showSkills(skills: List<AccompanyOrderUserSkill>) {
        ppFlowLayout.removeAllViews()
        ppFlowLayout.itemSpacing = 6f.dp
        ppFlowLayout.lineSpacing = 4f.dp

        tvTitle.text = PPResUtil.getString4(R.string.accompany_order_ta_skill)

        skills.forEachIndexed { _, data ->
            val skillBinding = AccompanyHomeItemViewSkillBinding.inflate(LayoutInflater.from(context))
            skillBinding.tvSkillName.text = data.skillName
            GlideUtils.loadWithPlaceholders(
                context = context,
                url = data.skillIcon ?: "",
                imageView = skillBinding.ivSkillIcon,
                errorHolder = 0,
                placeholder = 0
            )
            ppFlowLayout.addView(skillBinding.root)
        }

    }

}
