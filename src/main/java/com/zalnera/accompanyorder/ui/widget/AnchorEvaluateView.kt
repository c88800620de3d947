/*
 * Builds a rounded pill in code that pairs a small circular avatar with an evaluation text. Both
 * children are created and constrained in init. setData later fills them from a GoodEvaluate by
 * loading the image and setting the text.
 */
package com.zalnera.accompanyorder.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.bean.GoodEvaluate
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils

class AnchorEvaluateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {


    private lateinit var tvEvaluate: AppCompatTextView

    private lateinit var ivAvatar: AppCompatImageView

    init {
        setPadding(ViewUtils.dpToPx(2.0F), 0, ViewUtils.dpToPx(4.0F), 0)
        // The avatar is 16dp square and vertically centred at the parent's start; its 1dp padding
        // over the white oval background leaves a thin ring around the image.
        ivAvatar = AppCompatImageView(context).apply {
            // A generated id is needed because the text view constrains its start to this view's
            // id.
            id = View.generateViewId()
            setBackgroundResource(R.drawable.shape_oval_ffffff)
            val padding = ViewUtils.dpToPx(1.0F)
            setPadding(padding, padding, padding, padding)
            layoutParams = LayoutParams(ViewUtils.dpToPx(16.0F), ViewUtils.dpToPx(16.0F)).apply {
                startToStart = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            }
            addView(this)
        }
        tvEvaluate = AppCompatTextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                startToEnd = ivAvatar.id
                setMarginStart(ViewUtils.dpToPx(2.0F))
                endToEnd = LayoutParams.PARENT_ID
                // With constrainedWidth the text is capped between the avatar and the parent's end
                // instead of overflowing, and horizontalBias 0 keeps short text against the
                // avatar.
                constrainedWidth = true
                horizontalBias = 0f
            }
            textSize = 11f
            setTextColor(ContextCompat.getColor(context, R.color.nb_pink_deeper))
            addView(this)
        }
        // The background is drawn on this layout itself, filled with a translucent pink and
        // rounded by 10.
        ShapeUtils.of(0).solidColor(R.color.color_ff80a6_15).cornerRadius(10.0F).into(this)
    }

    fun setData(evaluate: GoodEvaluate) {
        GlideUtils.loadSimple(context, evaluate.userImg, ivAvatar)
        tvEvaluate.text = evaluate.text
    }

}
