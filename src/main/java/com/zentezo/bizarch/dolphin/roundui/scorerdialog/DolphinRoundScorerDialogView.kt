/*
 * Builds a centered scoring dialog card entirely in code: a full-size background image, a tip
 * message of up to two lines, and a bottom row holding a fixed-width cancel button and a confirm
 * button that fills the rest. The constructor only creates and lays out views, with sizes scaled
 * from a 375-wide design to the current screen width. Content arrives later through bindViewModel
 * or applyViewModel, which store the view model and run refreshContent to fill the background, tip
 * spans, gift icon, quantity row and button text styles. Button taps go to onCancelClick and
 * onConfirmClick, which are read at click time, and detaching from the window drops the stored
 * view model.
 */
package com.zentezo.bizarch.dolphin.roundui.scorerdialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinView
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.commonui.style.DolphinColorStyle
import com.zentezo.bizarch.dolphin.commonui.utils.image.DolphinImageLoadOptions
import com.zentezo.bizarch.dolphin.commonui.widget.DolphinTextView
import com.zentezo.bizarch.dolphin.commonui.style.DolphinTextStyle
import com.zentezo.bizarch.dolphin.roundui.R
import com.zentezo.bizarch.dolphin.roundui.style.StyleUtil
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Dolphin 打分弹窗视图
 * <p>
 * 布局结构（从下到上）：
 * - 背景图 ImageView（全屏，来自 bgImage）
 * - 提示文字区域（DolphinTextView，左上，最多两行）
 * - 底部按钮区域（LinearLayout）
 *   - 取消按钮（FrameLayout，宽 92）
 *   - 确认按钮（FrameLayout，Weight=1）
 */
class DolphinRoundScorerDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IDolphinView<IDolphinViewModel> {

    companion object

    /** 点击确认回调 */
    var onConfirmClick: (() -> Unit)? = null
    /** 点击取消回调 */
    var onCancelClick: (() -> Unit)? = null

    /** 设计稿宽度（UI设计稿为375宽） */
    private val designWidth = 375f

    /**
     * These views are assigned exactly once in init, partly from the pairs returned by the button
     * factories, and are only restyled afterwards.
     */
    private val dialogContainer: FrameLayout
    private val backgroundImage: ImageView
    private val messageText: DolphinTextView
    private val buttonLayout: LinearLayout
    private val cancelLayout: FrameLayout
    private val cancelText: DolphinTextView
    private val confirmLayout: FrameLayout
    private val confirmBackground: View
    private val confirmIcon: ImageView
    private val titleText: DolphinTextView
    private val quantityText: DolphinTextView
    /**
     * Assigned inside createConfirmButton, which init calls, so it is always set before any bind
     * method reads it.
     */
    private lateinit var valueQuantityStackView: LinearLayout

    /**
     * Only non-null between applyViewModel and the next unbindViewModel; refreshContent does
     * nothing while it is null.
     */
    private var viewModel: DolphinRoundScorerDialogViewModel? = null

    /**
     * designWidth is declared above this block, so it is already 375 when scaleDp runs here; if it
     * were declared below, it would still be 0 at this point and every scaled size would come out
     * wrong.
     */
    init {
        setBackgroundColor(Color.TRANSPARENT)
        isClickable = true
        isFocusable = true

        // ==================== 创建 dialogContainer ====================
        dialogContainer = FrameLayout(context).apply {
            // 计算弹窗尺寸：宽度315dp，高度410dp
            val dialogWidthPx = scaleDp(315f)
            // Same example: 410*0.96*3 = 1180.8, truncated to 1180 px.
            val dialogHeightPx = scaleDp(410f)

            layoutParams = LayoutParams(dialogWidthPx, dialogHeightPx).apply {
                gravity = Gravity.CENTER
            }
        }

        // 添加 dialogContainer 到当前 view
        addView(dialogContainer)

        // ==================== 创建背景图 ====================
        // 全屏填充 dialogContainer
        backgroundImage = ImageView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            // FIT_XY stretches the image to the card's exact size, ignoring its aspect ratio.
            scaleType = ImageView.ScaleType.FIT_XY
            isClickable = false
        }
        dialogContainer.addView(backgroundImage)

        // ==================== 创建提示文字（在背景图上方）====================
        // 设计稿：left=42, top=106, width=232, height=44, fontSize=14, lineSpacing=3
        messageText = DolphinTextView(context).apply {
            // This is a fixed box of 232 x 44 design units; text beyond two lines is cut with an
            // ellipsis rather than growing the box.
            layoutParams = LayoutParams(
                scaleDp(232f),
                scaleDp(44f)
            ).apply {
                gravity = Gravity.TOP or Gravity.START
                marginStart = scaleDp(42f)
                topMargin = scaleDp(106f)
            }
            gravity = Gravity.START
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            maxLines = 2
            ellipsize = android.text.TextUtils.TruncateAt.END
            // Adds 3 dp (unscaled) between lines on top of the normal line height; the 14 sp text
            // size is not scaled by screen width.
            setLineSpacing(dpToPx(3f), 1.0f)
        }
        dialogContainer.addView(messageText)

        // ==================== 创建按钮区域容器 ====================
        // 左右边距24，底部边距35，高度50
        buttonLayout = LinearLayout(context).apply {
            val marginPx = scaleDp(24f)
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                scaleDp(50f)
            ).apply {
                // The row's height and margins are scaled, so on the 360 dp example it sits
                // 35*0.96 design units above the card's bottom edge.
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                marginStart = marginPx
                marginEnd = marginPx
                bottomMargin = scaleDp(35f)
            }
            orientation = LinearLayout.HORIZONTAL
        }
        dialogContainer.addView(buttonLayout)

        // ==================== 创建取消按钮 ====================
        // 宽度92，高度撑满按钮区域
        val (cancelLayout, cancelText) = createCancelButton(context)
        this.cancelLayout = cancelLayout
        this.cancelText = cancelText
        buttonLayout.addView(
            this.cancelLayout,
            LinearLayout.LayoutParams(
                scaleDp(92f),
                LayoutParams.MATCH_PARENT
            )
        )

        // ==================== 创建确认按钮 ====================
        // 使用 weight 占满剩余宽度
        val (confirmLayout, confirmBackground, confirmIcon, titleText, quantityText) = createConfirmButton(context)
        this.confirmLayout = confirmLayout
        this.confirmBackground = confirmBackground
        this.confirmIcon = confirmIcon
        this.titleText = titleText
        this.quantityText = quantityText
        // A width of 0 with weight 1 makes the confirm button take whatever row width remains
        // after the 92-unit cancel button and the 12-unit gap.
        val confirmParams = LinearLayout.LayoutParams(
            0,
            LayoutParams.MATCH_PARENT,
            1f
        ).apply {
            marginStart = scaleDp(12f)
        }
        buttonLayout.addView(this.confirmLayout, confirmParams)
    }

    // ==================== 按钮创建（复用 JoinJudge 样式）====================

    /**
     * 创建取消按钮
     * 直接使用 roundui_joinjudgedialog_cancelbackground 背景
     */
    private fun createCancelButton(ctx: Context): Pair<FrameLayout, DolphinTextView>  {
        val container = FrameLayout(ctx).apply {
            background = ContextCompat.getDrawable(ctx, R.drawable.roundui_joinjudgedialog_cancelbackground)
            isClickable = true
            isFocusable = true
            // The callback is looked up when the tap happens, so it can be set or replaced after
            // construction; a null callback still records the trace calls.
            setOnClickListener { clickedView ->
                MethodTracer.i(78491)
                CobraClickReport.startTrace(clickedView)
                onCancelClick?.invoke()
                CobraClickReport.reportSafely(0)
                MethodTracer.o(78491)
            }
        }

        // 取消文字（居中）
        val cancelTextView = DolphinTextView(ctx).apply {
            layoutParams = FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
            text = context.getString(R.string.roundui_scorer_dialog_cancel)
            gravity = Gravity.CENTER
        }
        container.addView(cancelTextView)

        return container to cancelTextView
    }

    /**
     * 创建确认按钮
     * 直接使用 roundui_joinjudgedialog_confirmbackground 背景
     */
    private fun createConfirmButton(ctx: Context): Quintuple<FrameLayout, View, ImageView, DolphinTextView, DolphinTextView> {
        // 使用 FrameLayout 作为容器
        val container = FrameLayout(ctx).apply {
            isClickable = true
            isFocusable = true
            // Children below are made non-clickable, so a tap anywhere on the button reaches this
            // listener on the container.
            setOnClickListener { clickedView ->
                MethodTracer.i(78492)
                CobraClickReport.startTrace(clickedView)
                onConfirmClick?.invoke()
                CobraClickReport.reportSafely(0)
                MethodTracer.o(78492)
            }
        }

        // 背景层
        val backgroundView = View(ctx).apply {
            layoutParams = FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            background = ContextCompat.getDrawable(ctx, R.drawable.roundui_joinjudgedialog_confirmbackground)
            isClickable = false
        }
        container.addView(backgroundView)

        // 内容区域（图标+文字）
        val contentLayout = LinearLayout(ctx).apply {
            layoutParams = FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER
            }
            // Padding uses plain dp rather than the screen-scaled values, so it stays constant
            // across screen widths.
            setPadding(
                dpToPx(20f).toInt(),
                dpToPx(7f).toInt(),
                dpToPx(10f).toInt(),
                dpToPx(7f).toInt()
            )
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            isClickable = false
        }
        container.addView(contentLayout)

        // 礼物图标
        val iconView = ImageView(ctx).apply {
            layoutParams = LinearLayout.LayoutParams(
                scaleDp(36f),
                scaleDp(36f)
            )
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        contentLayout.addView(iconView)

        // 文字容器（纵向排列）
        val textContainer = LinearLayout(ctx).apply {
            val params = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            params.marginStart = dpToPx(4f).toInt()
            params.topMargin = dpToPx(1f).toInt()
            params.bottomMargin = dpToPx(1f).toInt()
            layoutParams = params
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            isClickable = false
        }
        contentLayout.addView(textContainer)

        // 标题文字
        val titleTextView = DolphinTextView(ctx).apply {
            layoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            text = context.getString(R.string.roundui_scorer_dialog_confirm_title)
        }
        textContainer.addView(titleTextView)

        // 数量堆叠视图（装着硬币ImageView+数字TextView）
        val quantityTextView: DolphinTextView
        // Holds the coin icon and the amount text as one unit, so bindQuantity can hide both with
        // a single visibility change.
        valueQuantityStackView = LinearLayout(ctx).apply {
            layoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            isClickable = false

            // 硬币图标
            val coinIcon = ImageView(ctx).apply {
                layoutParams = LinearLayout.LayoutParams(
                    scaleDp(14f),
                    scaleDp(14f)
                )
                scaleType = ImageView.ScaleType.FIT_CENTER
                setImageResource(R.drawable.roundui_joinjudgedialog_coinicon)
            }
            addView(coinIcon)

            // 数量文字
            quantityTextView = DolphinTextView(ctx).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    leftMargin = dpToPx(2f).toInt()
                }
            }
            addView(quantityTextView)
        }
        textContainer.addView(valueQuantityStackView)

        // Order is container, background, icon, title, quantity; the destructuring in init depends
        // on it.
        return Quintuple(container, backgroundView, iconView, titleTextView, quantityTextView)
    }

    private data class Quintuple<A, B, C, D, E>(val first: A, val second: B, val third: C, val fourth: D, val fifth: E)

    /**
     * Appends text and styles only the newly appended range [start, end), so earlier segments keep
     * their own spans.
     */
    private fun appendStyledText(
        builder: SpannableStringBuilder,
        text: String,
        @ColorInt color: Int,
        sizeSp: Int,
        fontFamily: Typeface? = null
    ) {
        MethodTracer.i(78486)
        val start = builder.length
        builder.append(text)
        val end = builder.length
        /**
         * EXCLUSIVE_EXCLUSIVE stops these spans from growing over text appended later by the next
         * call.
         */
        builder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        /**
         * AbsoluteSizeSpan gets pixels here; for example 14 sp at a scale of 3 becomes 42 px.
         */
        builder.setSpan(AbsoluteSizeSpan(spToPx(sizeSp.toFloat())), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        /**
         * No typeface span is added when no font is given, so the TextView's own typeface applies
         * to that segment.
         */
        fontFamily?.let {
            builder.setSpan(TypefaceSpan2(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        MethodTracer.o(78486)
    }

    private fun resetState() {
    }

    // ==================== 内容设置 ====================

    /** 构建提示文字，礼物名使用 giftNameStyle 的颜色、字号和字体 */
    private fun buildTipsText(giftName: String, giftNameStyle: com.zentezo.bizarch.dolphin.commonui.style.DolphinTextStyle) {
        MethodTracer.i(78482)
        // The tip is assembled from seven string resources in a fixed order; only the gift name
        // segment takes its look from the view model.
        val builder = SpannableStringBuilder()

        // 前段：#CCFFFFFF，14sp
        val prefix = context.getString(R.string.roundui_scorer_dialog_tips_prefix)
        appendStyledText(builder, prefix, 0xCCFFFFFF.toInt(), 14)

        // 送礼对象：#DC75FF，14sp
        val giftTo = context.getString(R.string.roundui_scorer_dialog_tips_gift_to)
        appendStyledText(builder, giftTo, 0xFFDC75FF.toInt(), 14)

        // 引号：#CCFFFFFF，14sp
        val giftQuote = context.getString(R.string.roundui_scorer_dialog_tips_gift_quote)
        appendStyledText(builder, giftQuote, 0xCCFFFFFF.toInt(), 14)

        // 礼物名：使用 giftNameStyle 的颜色、字号、字体
        val styledColor = (giftNameStyle.color as? com.zentezo.bizarch.dolphin.commonui.style.DolphinColorStyle.Solid)?.color?.resolvedColor ?: 0xCCFFFFFF.toInt()
        // With sizeSp null and no font, the gift name is drawn at 14 sp in the fallback look, the
        // same as the surrounding text.
        val styledSize = giftNameStyle.sizeSp ?: 14
        val styledFont = giftNameStyle.font?.typeface
        appendStyledText(builder, giftName, styledColor, styledSize, styledFont)

        // 后续文字：中段 #CCFFFFFF，权限 #DC75FF，后段 #CCFFFFFF
        val middle = context.getString(R.string.roundui_scorer_dialog_tips_middle)
        appendStyledText(builder, middle, 0xCCFFFFFF.toInt(), 14)
        val privilege = context.getString(R.string.roundui_scorer_dialog_tips_privilege)
        appendStyledText(builder, privilege, 0xFFDC75FF.toInt(), 14)
        val suffix = context.getString(R.string.roundui_scorer_dialog_tips_suffix)
        appendStyledText(builder, suffix, 0xCCFFFFFF.toInt(), 14)

        // SPANNABLE keeps the built spans attached to the text that is shown.
        messageText.setText(builder, TextView.BufferType.SPANNABLE)
        MethodTracer.o(78482)
    }

    /**
     * 按当前屏幕宽度动态换算 dp 值
     * <p>
     * 以 375 宽的设计稿为基准，按实际屏宽等比缩放。
     */
    private fun scaleDp(dpValue: Float): Int {
        MethodTracer.i(78488)
        val density = resources.displayMetrics.density
        // Screen width in dp is the pixel width divided by density; this is the value compared
        // against the 375 design width.
        val screenWidthDp = resources.displayMetrics.widthPixels / density
        // A zero width would make the ratio 0, so it falls back to 1, which means plain dp
        // conversion.
        val ratio = if (screenWidthDp > 0f) screenWidthDp / designWidth else 1f
        // The result is truncated toward zero, never rounded, so small values can lose up to 1 px.
        val result = (dpValue * ratio * density).toInt()
        MethodTracer.o(78488)
        return result
    }

    /**
     * 将 dp 数值转换为 px
     */
    private fun dpToPx(dp: Float): Float {
        // Unlike scaleDp, this ignores screen width and gives standard density-based pixels as a
        // Float.
        MethodTracer.i(78489)
        val result = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        )
        MethodTracer.o(78489)
        return result
    }

    /**
     * 将 sp 数值转换为 px
     */
    private fun spToPx(sp: Float): Int {
        // Uses the sp unit, so the user's font scale affects the result; the Float is truncated to
        // an Int pixel size.
        MethodTracer.i(78490)
        val result = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp,
            resources.displayMetrics
        ).toInt()
        MethodTracer.o(78490)
        return result
    }

    /** 设置取消按钮文字与确认按钮标题的样式 */
    private fun bindButtonStyles(viewModel: DolphinRoundScorerDialogViewModel) {
        // Applies the view model's styles to the cancel label and the confirm title.
        MethodTracer.i(78485)
        StyleUtil.applyTextStyle(cancelText, viewModel.cancelTextStyle)
        StyleUtil.applyTextStyle(titleText, viewModel.confirmTitleTextStyle)
        MethodTracer.o(78485)
    }

    private fun bindConfirmIcon(viewModel: DolphinRoundScorerDialogViewModel) {
        MethodTracer.i(78483)
        StyleUtil.applyImage(confirmIcon, viewModel.giftImageRes)
        MethodTracer.o(78483)
    }

    private fun bindQuantity(viewModel: DolphinRoundScorerDialogViewModel) {
        MethodTracer.i(78484)
        val quantity = viewModel.valueQuantityText
        // Blank means empty or whitespace only; GONE removes the coin and amount row from layout
        // entirely, so it takes no space in the text column.
        if (quantity.isBlank()) {
            valueQuantityStackView.visibility = View.GONE
        } else {
            valueQuantityStackView.visibility = View.VISIBLE
            quantityText.text = quantity
            // The quantity style is only applied while the row is visible.
            StyleUtil.applyTextStyle(quantityText, viewModel.valueQuantityTextStyle)
        }
        MethodTracer.o(78484)
    }

    private fun refreshContent() {
        MethodTracer.i(78481)
        // Even on this early return, the matching MethodTracer.o with the same number is still
        // called.
        val viewModel = viewModel ?: run {
            MethodTracer.o(78481)
            return
        }

        // 背景图（统一加载，带渐变染色）
        StyleUtil.applyBackground(backgroundImage, viewModel.dialogBgImageRes)

        // 提示文字
        buildTipsText(viewModel.giftName, viewModel.giftNameTextStyle)

        // Runs after the tip text; these three bindings touch separate views, so their order does
        // not matter.
        bindConfirmIcon(viewModel)
        bindQuantity(viewModel)
        bindButtonStyles(viewModel)

        MethodTracer.o(78481)
    }

    // ==================== IDolphinView 实现 ====================

    override fun bindViewModel(viewModel: IDolphinViewModel) {
        MethodTracer.i(78493)
        // A view model of any other type makes this cast throw ClassCastException.
        applyViewModel(viewModel as DolphinRoundScorerDialogViewModel)
        MethodTracer.o(78493)
    }

    override fun unbindViewModel() {
        // Only drops the reference; the content already on screen stays until the next refresh.
        viewModel = null
    }

    /** 应用 Dolphin ViewModel */
    fun applyViewModel(viewModel: DolphinRoundScorerDialogViewModel) {
        MethodTracer.i(78477)
        // Clears the old model first, so refreshContent never reads a half-replaced state.
        unbindViewModel()
        // resolveStyles is called with the context before the model is stored and drawn, so the
        // style fields that refreshContent reads have been through it.
        viewModel.resolveStyles(context)
        this.viewModel = viewModel
        resetState()
        refreshContent()
        MethodTracer.o(78477)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(78478)
        super.onDetachedFromWindow()
        // After detaching, no model is held; showing content again requires another applyViewModel
        // or bindViewModel call.
        unbindViewModel()
        MethodTracer.o(78478)
    }
}
