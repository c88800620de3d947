/*
 * Shows text collapsed to two lines and expands it to full length with a height animation when
 * tapped. setExpandableText stores the full text and the expanded flag, then posts ellipsize.
 * ellipsize builds a StaticLayout at the computed width and, when the text needs more than two
 * lines, shows line one plus a second line cut to fit designMaxWidth, covered by clickable spans.
 * A tap on either span calls expand, which pins the current height, reruns ellipsize in expanded
 * mode and animates layoutParams.height up to the measured full height. contentWidth, expanded and
 * expandAnimator are shared across these calls, and detaching from the window cancels the
 * animation.
 */
package com.zalnera.common.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.text.LineBreaker
import android.os.Build
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.zalnera.base.ext.dp
import com.zalnera.base.ext.getColor
import com.dorvinia.cylavik.common.R
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

import kotlin.jvm.JvmOverloads
import kotlin.math.min

class CommonExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * 动画时长配置，默认300ms
     */
    var animationDuration = 300L

    /**
     * 省略号文本后缀（空字符串）
     */
    private val ellipsis = ""

    /**
     * 切换按钮对应的提示文本（空字符串）
     */
    private val toggleText = ""

    /**
     * 文本布局最大宽度
     */
    private val designMaxWidthDelegate = lazy {
        // 屏幕宽度 - 左右各16dp间距
        ViewUtils.getScreenWidth(ApplicationContext.getAppContext()) - 32.dp
    }
    /**
     * Computed on first access only, so later screen-width changes are not picked up; for example,
     * on a 1080 px screen where 32.dp gives 96 px, this is 984 px.
     */
    private val designMaxWidth: Int by designMaxWidthDelegate

    // ************************* 状态变量定义 *************************
    /**
     * 完整文本内容存储
     */
    private var fullText: CharSequence? = null

    /**
     * 当前展开状态标志
     */
    private var expanded = false

    /**
     * 切换按钮点击区域起始位置
     */
    private var toggleStart = 0

    /**
     * 切换按钮点击区域结束位置
     */
    private var toggleEnd = 0

    /**
     * 文本内容宽度
     */
    private var contentWidth = 0

    /**
     * 展开动画控制器
     */
    private var expandAnimator: ValueAnimator? = null

    init {
        // The StaticLayout built in buildLayout sets no break strategy and so uses the builder's
        // default simple strategy; this makes the view's own line breaks match the layout used to
        // decide where to cut.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            breakStrategy = LineBreaker.BREAK_STRATEGY_SIMPLE
        }
    }

    /**
     * 构建文本布局（适配不同API版本）
     * @param text 待布局的文本内容
     * @return 生成的StaticLayout对象
     */
    private fun buildLayout(text: CharSequence) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // contentWidth includes the horizontal padding, so it is removed here; for example,
            // text measuring 500 px with 20 px padding on each side gives a contentWidth of 540
            // and a layout width of 500.
            StaticLayout.Builder.obtain(
                text,
                0,
                text.length,
                paint,
                contentWidth - paddingLeft - paddingRight
            ).setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                .setIncludePad(includeFontPadding)
                .build()!!
        } else {
            // Before API 23 the deprecated constructor is used with the same settings; its
            // argument order puts the spacing multiplier before the extra spacing.
            @Suppress("DEPRECATION")
            StaticLayout(
                text, paint, contentWidth - paddingLeft - paddingRight,
                Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier,
                lineSpacingExtra, includeFontPadding
            )
        }

    /**
     * 文本显示核心逻辑
     * 执行流程：
     * 1. 空文本处理
     * 2. 展开状态直接显示
     * 3. 计算显示宽度
     * 4. 构建文本布局
     * 5. 判断是否需要折叠
     * 6. 拆分折叠/展开文本
     * 7. 创建可点击文本样式
     */
    private fun ellipsize() {
        // Null or empty text shows nothing and skips all measuring and span setup.
        if (fullText.isNullOrEmpty()) {
            text = ""
            return
        }

        // 展开状态直接显示完整文本
        if (expanded) {
            // In expanded mode the full text is shown without new spans; expand relies on this
            // before it measures the target height.
            text = fullText
            return
        }

        // 计算最大内容宽度（不超过设计稿要求）
        fullText?.split(*charArrayOf())?.forEach { str ->
            contentWidth = maxOf(contentWidth, paint.measureText(str).toInt() + paddingLeft + paddingRight)
        }
        // Capping here means the StaticLayout never wraps wider than designMaxWidth minus the
        // padding.
        contentWidth = min(contentWidth, designMaxWidth)

        // 构建文本布局并判断是否需要折叠
        val layout = buildLayout(fullText!!)
        // Text of two lines or fewer fits without collapsing, so it is shown in full.
        if (layout.lineCount <= 2) {
            text = fullText
            return
        }

        // 提取第一行完整文本
        val line1End = layout.getLineEnd(0)
        // getLineEnd(0) is the offset just past line one, used both as its end and as the start of
        // line two.
        val line1Text = fullText!!.subSequence(0, line1End)

        // 处理第二行省略文本
        val line2End = layout.getLineEnd(1)
        val line2TextRaw = fullText!!.subSequence(line1End, line2End)
        val line2Text = line2TextRaw
            .toString()
            .trimEnd(*charArrayOf())

        // 构建可点击文本片段
        val restPartBuilder = SpannableString(
            line1Text.toString() + line2Text.run {
                // 计算需要截断的字符数量
                for (length in length downTo 0) {
                    // Shortens line two one character at a time until it plus the ellipsis
                    // measures within designMaxWidth; for example, if 40 characters measure 1000
                    // px and 37 measure 980 px against a maximum of 984, then 37 are kept.
                    val check = substring(0, length) + ellipsis
                    if (paint.measureText(check) <= designMaxWidth) {
                        val rTxt = substring(0, length) + ellipsis
                        return@run rTxt
                    }
                }
                // Reached only if no prefix plus the ellipsis fits, including the zero-length
                // prefix; line two is then kept whole.
                this
            }
        )

        // The toggle range is the last toggleText.length characters of the built string, and
        // everything before it gets the content span.
        toggleStart = restPartBuilder.length - toggleText.length
        toggleEnd = restPartBuilder.length
        // Both spans call expand, so a tap anywhere in the collapsed text expands it; the two
        // spans differ only in their colour resource.
        restPartBuilder.setSpan(
            ContentClickSpan(),
            0,
            toggleStart,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        restPartBuilder.setSpan(
            ToggleClickSpan(),
            toggleStart,
            toggleEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 显示最终文本构建结果
        text = restPartBuilder
        // LinkMovementMethod routes taps to the ClickableSpan onClick methods; without it the
        // spans would draw but not respond.
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 文本内容点击事件处理
     */
    private inner class ContentClickSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            // highlightColor is made transparent so the tapped span is not tinted while the text
            // is swapped.
            if (widget is TextView) {
                widget.highlightColor = Color.TRANSPARENT
                expand()
            }
        }

        /**
         * Removes the ClickableSpan underline and default link colour so the collapsed body reads
         * as plain text.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = R.color.nb_white.getColor()
        }
    }

    /**
     * 切换按钮点击事件处理
     */
    private inner class ToggleClickSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            if (widget is TextView) {
                widget.highlightColor = Color.TRANSPARENT
                expand()
            }
        }

        /**
         * Uses the same styling as the content span, but with a separate colour resource so the
         * toggle range stands apart.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = R.color.nb_white_60.getColor()
        }
    }

    /**
     * 展开操作执行器
     */
    private fun expand() {
        // A tap after the view has expanded does nothing.
        if (expanded) return

        // Stops any running animation before a new one is set up.
        expandAnimator?.cancel()
        val height = this.height
        // Pins the collapsed height before the text changes, so the view does not jump to full
        // height before the animation starts.
        this.layoutParams.height = height

        expanded = true
        ellipsize()
        // Posted so that the animation starts after the text change has been handled, with
        // startHeight being the collapsed height captured above.
        post {
            startExpandAnimation(this, height)
        }
    }

    /**
     * 启动展开动画
     * @param view 目标视图对象
     * @param startHeight 起始高度值
     * 执行流程：
     * 1. 测量目标高度
     * 2. 创建动画值生成器
     * 3. 配置线性插值器
     * 4. 添加动画更新监听器
     * 5. 添加动画结束监听
     * 6. 启动动画
     */
    private fun startExpandAnimation(view: CommonExpandableTextView, startHeight: Int) {
        // Measures at the current width with unbounded height to get the height the full text
        // needs, even though layoutParams still pins the old height.
        view.measure(
            MeasureSpec.makeMeasureSpec(view.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        val endHeight = view.measuredHeight
        // No animation runs when the full text is not taller than the captured height.
        if (startHeight >= endHeight) {
            return
        }

        val animator = ValueAnimator
            .ofInt(startHeight, endHeight)
            .apply {
                duration = view.animationDuration
                interpolator = LinearInterpolator()

                // Each frame writes the animated height back through the layoutParams setter,
                // which requests a new layout.
                addUpdateListener { animation ->
                    val layoutParams = view.layoutParams
                    layoutParams.height = animation.animatedValue as Int
                    view.layoutParams = layoutParams
                }

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) {
                    }

                    // At the end the height returns to WRAP_CONTENT so later text or width changes
                    // can resize the view.
                    override fun onAnimationEnd(animation: Animator) {
                        view.layoutParams.let {
                            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            view.layoutParams = it
                        }
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }

                })
            }
        // Kept in a field so that expand and onDetachedFromWindow can cancel it.
        view.expandAnimator = animator
        animator.start()
    }

    /**
     * 设置可展开文本内容
     * 执行流程：
     * 1. 存储完整文本内容
     * 2. 更新展开状态标志
     * 3. post后执行文本省略处理
     * @param text 待显示的完整文本
     * @param expanded 当前展开状态标识
     */
    fun setExpandableText(text: CharSequence, expanded: Boolean) {
        this.fullText = text
        this.expanded = expanded
        // Posted rather than run directly; each call queues its own ellipsize, which reads
        // fullText and expanded at the time it runs.
        post { ellipsize() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling on detach stops update callbacks from resizing a view that is no longer in a
        // window.
        expandAnimator?.cancel()
        expandAnimator = null
    }
}
