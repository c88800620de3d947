/*
 * Shows a list of text labels as rounded chips in a flow layout. When the labels do not all fit on
 * one row, it shows one row plus a trailing arrow chip, and a tap expands it to at most two rows.
 * setLabels stores the labels, resets to collapsed and calls renderLabels. renderLabels picks the
 * visible subset by measuring detached chips against mMaxWidth, adds them as children, then posts
 * a height update. Collapsed, the height is pinned to the tallest child; expanded, a ValueAnimator
 * grows it from one row to two and then switches to WRAP_CONTENT.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.zentezo.zalnera.user.R
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getString
import com.zalnera.component.ui.widget.PPFlowLayout
import com.zalnera.component.ui.widget.PPIconFontTextView
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView
import kotlin.math.roundToInt

/**
 * 用户资料页面的标签列表视图
 * 支持展开功能，默认显示一行标签
 * 展开后显示两行标签
 */
class UserProfileLabelListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PPFlowLayout(context, attrs, defStyleAttr) {

    /**
     * Row width in pixels: screen width minus 32dp, computed once on first use from system display
     * metrics; a 1080px screen at density 3 gives 1080 - 96 = 984.
     */
    private val mMaxWidth by lazy {
        ViewUtils.getScreenWidth(context) - TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            32f,
            Resources.getSystem().displayMetrics
        ).roundToInt()
    }

    /**
     * Copy of the last list passed to setLabels; both fitting methods and renderLabels read it,
     * and setLabels compares new input against it.
     */
    private val labels = mutableListOf<String>()

    /**
     * False means one row plus arrow chip, true means up to two rows; only the arrow chip's click
     * toggles it and setLabels resets it.
     */
    private var expanded = false

    /**
     * Held so a running height animation can be cancelled before a new one starts or when the view
     * is detached.
     */
    private var heightAnimator: ValueAnimator? = null

    private val animDuration = 300L

    /**
     * Builds a new arrow chip on each call, because getLabelsForOneLine measures one instance and
     * renderLabels adds another as a child, and a view can have only one parent.
     */
    private fun createExpandIcon(): PPIconFontTextView {
        return PPIconFontTextView(context).apply {
            text = getString(R.string.ic_arrow_down)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(getColor(R.color.nb_white))
            setFontType(2)
            setPadding(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics
                ).roundToInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics
                ).roundToInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics
                ).roundToInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics
                ).roundToInt()
            )
            setBackgroundResource(R.drawable.user_profile_labels_list_expand_bg)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
    }

    private fun getLabelsForOneLine(): List<String> {
        /**
         * 计算默认情况，一行可显示的标签数量
         */
        val tempLayout = PPFlowLayout(context).apply {
            layoutParams = this@UserProfileLabelListView.layoutParams
        }
        val expandIcon = createExpandIcon().apply {
            measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
        }
        // Counting starts from the arrow chip's width, so labels are fitted into the space left
        // beside it.
        var currentWidth = expandIcon.measuredWidth
        val displayLabels = mutableListOf<String>()
        for (label in labels) {
            val labelView = createLabelView(label)
            labelView.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            // Each label adds its natural width plus a 6dp gap; the first label that pushes the
            // total past mMaxWidth ends the loop, and neither it nor any later label is kept.
            currentWidth += labelView.measuredWidth + TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                6f,
                Resources.getSystem().displayMetrics
            ).roundToInt()
            if (currentWidth > mMaxWidth) {
                break
            }
            displayLabels.add(label)
        }
        // Only the last label overflowed, so it is shown if it fits once the arrow and one gap are
        // taken back out, and then no arrow is needed. With max 984, arrow 50, gap 18 and a total
        // of 1000, 1000 - 68 = 932 fits. With an empty list the check compares 0 with -1 and is
        // skipped.
        if (displayLabels.size == labels.size - 1) {
            //判断剩下的标签是否能装的下
            val restLabel = labels.last()
            val restWidth = currentWidth - (expandIcon.measuredWidth + TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                6f,
                Resources.getSystem().displayMetrics
            ).roundToInt())
            if (restWidth <= mMaxWidth) {
                displayLabels.add(restLabel)
            }
        }
        return displayLabels
    }

    /**
     * Fills a first row without reserving room for an arrow, then a second row, and returns labels
     * in order up to the first one that would overflow row two.
     */
    private fun getLabelsForTwoLines(): List<String> {
        val tempLayout = PPFlowLayout(context).apply {
            layoutParams = this@UserProfileLabelListView.layoutParams
        }
        val displayLabels = mutableListOf<String>()
        var currentRow = 0
        var currentWidth = 0

        for (label in labels) {
            val labelView = createLabelView(label)
            labelView.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )

            // 检查当前行是否还有空间
            currentWidth += labelView.measuredWidth + TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                6f,
                Resources.getSystem().displayMetrics
            ).roundToInt()

            // The label that overflows row one starts row two with its own width plus a gap, and
            // it is still added unless it alone exceeds mMaxWidth.
            if (currentWidth > mMaxWidth && currentRow == 0) {
                // 换行
                currentWidth =
                    labelView.measuredWidth + TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        6f,
                        Resources.getSystem().displayMetrics
                    ).roundToInt()
                currentRow++
            }
            // With max 984 and widths-plus-gap of 500, 400, 300, 600 and 200, row one reaches 900,
            // then 1200 wraps to 300 on row two, then 900, then 1100 breaks, so four labels show.
            if (currentWidth > mMaxWidth && currentRow == 1) {
                // 第二行已满，不再添加标签
                break
            }

            displayLabels.add(label)
        }

        return displayLabels
    }

    /**
     * 创建标签视图
     * @param text 标签文本
     * @return 标签视图
     */
    private fun createLabelView(text: String): RoundTextView {
        // Used both for off-screen measuring and for the children actually added, so measured
        // widths match the displayed text, padding and text size.
        val tempLabelView = RoundTextView(context).apply {
            this.text = text
            setCornerRadius(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    9f,
                    Resources.getSystem().displayMetrics
                ).roundToInt().toFloat()
            )
            // The same colour at both gradient ends gives a flat fill.
            setGradientColors(getColor(R.color.nb_white_20), getColor(R.color.nb_white_20))
            setPadding(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    6f,
                    Resources.getSystem().displayMetrics
                ).roundToInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2f,
                    Resources.getSystem().displayMetrics
                ).roundToInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    6f,
                    Resources.getSystem().displayMetrics
                ).roundToInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2f,
                    Resources.getSystem().displayMetrics
                ).roundToInt()
            )
            setTextColor(getColor(R.color.nb_white_90))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return tempLabelView
    }


    /**
     * Rebuilds every child from labels and expanded on each run; setLabels and the arrow chip's
     * click both call it.
     */
    private fun renderLabels() {
        removeAllViews()
        // 设置外层容器默认的点击处理
        click()
        // 根据展开状态决定显示的标签
        val displayLabels = if (expanded) {
            // 展开状态，显示两行
            getLabelsForTwoLines()
        } else {
            // 收起状态，显示一行
            //做默认情况下，一行可显示的标签
            getLabelsForOneLine()
        }

        for (label in displayLabels) {
            addView(createLabelView(label))
        }

        // 如果有更多标签且未展开，添加展开按钮
        if (!expanded && displayLabels.size != labels.size) {
            addView(createExpandIcon())
            click {
                expanded = !expanded
                renderLabels()
            }
        }

        // Posted so it runs after the new children are laid out, because their heights read as
        // zero before layout.
        post {
            updateLayoutHeight()
        }
    }

    /**
     * 更新布局高度
     * 根据展开/收起状态调整视图高度
     */
    private fun updateLayoutHeight() {
        if (!expanded) {
            // 收起状态：高度为一行标签的高度
            if (childCount > 0) {
                val firstChild = getChildAt(0)
                // The collapsed height is the tallest child's height, since all children sit in
                // one row. The new height is stored in layoutParams without calling
                // setLayoutParams.
                layoutParams.height = (1 until childCount).fold(firstChild.height) { h, i ->
                    maxOf(h, getChildAt(i).height)
                }
            }
        } else {
            animateHeight()
        }
    }

    /**
     * Grows the view from one row to two. One row is the first child's height and two rows are
     * twice that plus lineSpacing, so 60px chips with 12px spacing animate from 60 to 132 over
     * 300ms.
     */
    private fun animateHeight() {
        if (childCount <= 0) return
        val oneRowHeight = getChildAt(0).height
        val twoRowHeight = oneRowHeight * 2 + lineSpacing
        // Cancelling a started ValueAnimator also invokes its onAnimationEnd, so the old listener
        // sets WRAP_CONTENT before the new animator takes over.
        heightAnimator?.cancel()
        heightAnimator = ValueAnimator.ofInt(oneRowHeight, twoRowHeight).apply {
            duration = animDuration
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Int
                val layoutParams = layoutParams
                layoutParams.height = animatedValue
                // Reassigning layoutParams requests a layout, so each frame's height is applied.
                setLayoutParams(layoutParams)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // 动画结束后，设置最终高度
                    val layoutParams = this@UserProfileLabelListView.layoutParams
                    // WRAP_CONTENT lets the final height follow the content instead of staying at
                    // the computed two-row value.
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    this@UserProfileLabelListView.layoutParams = layoutParams
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            start()
        }
    }


    fun setLabels(labels: List<String>) {
        // List equality compares elements, so passing the same labels again leaves the expanded
        // state and children untouched.
        if (labels == this.labels) return

        this.labels.clear()
        this.labels.addAll(labels)
        this.expanded = false

        renderLabels()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops frame updates that would otherwise keep changing layoutParams after detach.
        heightAnimator?.cancel()
        heightAnimator = null
    }

}
