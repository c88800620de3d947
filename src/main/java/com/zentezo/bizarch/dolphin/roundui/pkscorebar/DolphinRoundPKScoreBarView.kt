/*
 * Shows a horizontal two-team score bar. A FrameLayout hosts a full-size BarCanvasView that paints
 * the track, both fills, scrolling stripes, borders and icons, plus two text views with the raw
 * scores at the outer ends. attachViewModel is the entry point: it registers a score listener on
 * DolphinRoundPKScoreBarViewModel, styles and places the texts, animates the split ratio and
 * starts the stripe frame loop. On each score change the texts update and progressRatio animates
 * toward the new ratio, while every frame onDraw rereads both scores and measures the texts to
 * place the divider. onDetachedFromWindow stops the loop, recycles decoded bitmaps and unbinds, so
 * drawing resumes only after another attachViewModel call.
 */
package com.zentezo.bizarch.dolphin.roundui.pkscorebar

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.util.SizeF
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinView
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.commonui.widget.DolphinTextView
import com.zentezo.bizarch.dolphin.roundui.R
import com.zentezo.bizarch.dolphin.roundui.style.StyleUtil

/**
 * PK 分数条视图。
 */
class DolphinRoundPKScoreBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IDolphinView<IDolphinViewModel> {

    /**
     * All dp sizes are converted to pixels once from the display metrics at construction. The bar
     * spans y from barTopPadding to barTopPadding + barHeight, that is 3dp to 18dp.
     */
    private val barTopPadding =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics)
    private val barHeight =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, resources.displayMetrics)
    private val outlineStrokeWidth =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, resources.displayMetrics)
    private val outlineOffset =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, resources.displayMetrics)
    private val borderStrokeWidth =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
    /**
     * 7.5dp is half of the 15dp bar height, so each rounded end is a full semicircle.
     */
    private val progressBarCornerRadius =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7.5f, resources.displayMetrics)
    /**
     * 38dp is more than the 36dp team icon width, so the score texts start just past the icons at
     * each end.
     */
    private val scoreTextHorizontalPadding =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38f, resources.displayMetrics)
    /**
     * Added to each score's measured text width in onDraw to get the span each side keeps beside
     * the divider.
     */
    private val scoreTextExtraWidth =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46f, resources.displayMetrics)
    private val teamIconWidth =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36f, resources.displayMetrics)
    private val teamIconHeight =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 23f, resources.displayMetrics)
    private val scoreIconWidth =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics)
    private val scoreIconHeight =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 23f, resources.displayMetrics)
    /**
     * Created by initializeTextViews from init, so they exist before any binding or draw.
     */
    private lateinit var leftValueText: DolphinTextView
    private lateinit var rightValueText: DolphinTextView
    /**
     * Added first, so it sits beneath both score texts in the FrameLayout's z-order.
     */
    private val barCanvasView: BarCanvasView = BarCanvasView(context)
    /**
     * Null while unbound; the score listener and BarCanvasView.onDraw both read this field and do
     * nothing when it is null.
     */
    private var viewModel: DolphinRoundPKScoreBarViewModel? = null

    init {
        addView(barCanvasView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        initializeTextViews()
    }

    /**
     * Order: stop the stripe loop so no further frame is posted, recycle bitmaps, cancel the ratio
     * animator so its listener stops invalidating, then drop the listener and view model.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        barCanvasView.stopAnimating()
        barCanvasView.releaseBitmaps()
        barCanvasView.cancelAnimation()
        unbindViewModel()
    }

    private fun initializeTextViews() {
        // 左侧分数文本
        leftValueText = DolphinTextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.START or Gravity.TOP
                leftMargin = scoreTextHorizontalPadding.toInt()
            }
            // Without font padding the text box is about ascent plus descent tall, which
            // applyTextStyle relies on to center the text on the bar.
            includeFontPadding = false
        }
        addView(leftValueText)

        // 右侧分数文本
        rightValueText = DolphinTextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.END or Gravity.TOP
                rightMargin = scoreTextHorizontalPadding.toInt()
            }
            includeFontPadding = false
        }
        addView(rightValueText)
    }

    private fun prepareBinding() {
        // no-op
    }

    /**
     * Width is the spec's size whatever its mode; height defaults to 23dp unless the parent's spec
     * forces or caps it. Children are measured against that final size, so the canvas fills it and
     * the wrap-content texts are bounded by it.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics
        val preferredHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 23f, density
        ).toInt()
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = View.resolveSize(preferredHeight, heightMeasureSpec)

        setMeasuredDimension(width, height)
        val spec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        measureChildren(spec, heightSpec)
    }

    /**
     * The cast throws ClassCastException for any other view model type.
     */
    override fun bindViewModel(viewModel: IDolphinViewModel) {
        attachViewModel(viewModel as DolphinRoundPKScoreBarViewModel)
    }

    /**
     * Clearing the listener stops the old view model from calling back into this view after a
     * rebind.
     */
    override fun unbindViewModel() {
        DLog.i("DolphinRoundPKScoreBarView", DLog.format(message = "unbind pk score bar viewModel"))
        viewModel?.setScoreChangedListener(null)
        viewModel = null
    }

    /**
     * Both texts get the same style, so the left text's font metrics stand for both.
     */
    private fun applyTextStyle(viewModel: DolphinRoundPKScoreBarViewModel) {
        val style = viewModel.scoreTextStyle
        StyleUtil.applyTextStyle(leftValueText, style)
        StyleUtil.applyTextStyle(rightValueText, style)

        val fm = leftValueText.paint.fontMetrics
        val textHeight = -fm.ascent + fm.descent

        // Centers the text box on the bar. Example: 3dp padding, 15dp bar and 11dp text height
        // give 3 + (15 - 11) / 2 = 5dp top margin, truncated to whole pixels.
        val baseline = barTopPadding + (barHeight - textHeight) / 2f
        val marginTop = baseline.toInt()

        (leftValueText.layoutParams as LayoutParams).topMargin = marginTop
        (rightValueText.layoutParams as LayoutParams).topMargin = marginTop

        leftValueText.requestLayout()
        rightValueText.requestLayout()
    }

    /**
     * Null scores show as 0, the same fallback used for the ratio and in onDraw.
     */
    private fun updateValues(viewModel: DolphinRoundPKScoreBarViewModel) {
        val leftScore = viewModel.teamAScore.get() ?: 0
        val rightScore = viewModel.teamBScore.get() ?: 0
        leftValueText.text = leftScore.toString()
        rightValueText.text = rightScore.toString()
    }
    /**
     * Unbinds first, so at most one view model holds this view's listener even when called
     * repeatedly.
     */
    fun attachViewModel(viewModel: DolphinRoundPKScoreBarViewModel) {
        unbindViewModel()

        DLog.i("DolphinRoundPKScoreBarView", DLog.format(message = "bind pk score bar viewModel"))

        viewModel.applyContext(context)
        this.viewModel = viewModel
        // Bar images come from the view model and ensureBitmaps decodes only into null fields, so
        // old images are dropped here and decoded from the new view model on the next draw.
        barCanvasView.releaseBitmaps()

        prepareBinding()
        // The callback reads this.viewModel rather than the captured parameter, so it does nothing
        // once unbindViewModel has cleared the field.
        viewModel.setScoreChangedListener {
            this.viewModel?.let {
                updateValues(it)
                val lScore = it.teamAScore.get() ?: 0
                val rScore = it.teamBScore.get() ?: 0
                val target = barCanvasView.calculateRatio(lScore, rScore)
                // Animates from whatever ratio is currently shown, so a change during a running
                // animation continues from the drawn position.
                barCanvasView.animateProgress(target)
            }
        }

        // Text style and top margins are set once per bind; later score changes only replace the
        // text.
        applyTextStyle(viewModel)
        updateValues(viewModel)
        // progressRatio is not reset here, so the first animation starts from 0.5 on a new view or
        // from the previous binding's ratio.
        barCanvasView.animateProgress(
            barCanvasView.calculateRatio(
                viewModel.teamAScore.get() ?: 0, viewModel.teamBScore.get() ?: 0
            )
        )

        // Starts the stripe loop; if it is already running this only ensures the shader.
        barCanvasView.startAnimating()
        barCanvasView.invalidate()
    }

    /**
     * 分数条绘制视图：背景轨道、左右进度条、条纹、描边与图标。
     */
    private inner class BarCanvasView(context: Context) : View(context) {

        /**
         * Light grey track painted first, under both fills.
         */
        private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFFD9D9D9.toInt()
        }
        private val leftFillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val rightFillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
        }
        private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
        }
        private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFFFFFFFF.toInt()
        }

        /**
         * Decoded lazily by ensureBitmaps, recycled by releaseBitmaps, and stretched over each
         * fill segment when present.
         */
        private var leftBarBitmap: Bitmap? = null
        private var rightBarBitmap: Bitmap? = null
        private var leftIconBitmap: Drawable? = null
        private var rightIconBitmap: Drawable? = null
        private var centerIconBitmap: Drawable? = null

        /**
         * -1 matches no resource id, so the first non-zero id always loads; afterwards each
         * drawable is fetched only when its id changes.
         */
        private var leftIconResId: Int = -1
        private var rightIconResId: Int = -1
        private var centerIconResId: Int = -1

        /**
         * Left team's share of the width, 0 to 1; written by animateProgress and read by onDraw.
         */
        private var progressRatio: Float = 0.5f

        private var animator: ValueAnimator? = null
        private var animating = false
        /**
         * Pixel shift of the stripe pattern, growing by one stripe-bitmap width per second while
         * the loop runs.
         */
        private var stripeOffset = 0f
        private var lastFrameTime = 0L
        private var stripeBitmap: Bitmap? = null
        private var stripeShader: BitmapShader? = null
        private val stripePaint = Paint(Paint.ANTI_ALIAS_FLAG)

        /**
         * @return List<Int> 边框渐变色
         */
        private val borderGradientColors: List<Int>
            get() = listOf(
                ContextCompat.getColor(context, R.color.roundui_pk_border_gradient_start),
                ContextCompat.getColor(context, R.color.roundui_pk_border_gradient_middle_left),
                ContextCompat.getColor(context, R.color.roundui_pk_border_gradient_middle_right),
                ContextCompat.getColor(context, R.color.roundui_pk_border_gradient_end)
            )

        /**
         * Maps two scores to the left share. Equal scores give 0.5; a negative score against a
         * non-negative one gives the negative side nothing; two negatives give right/(left+right),
         * e.g. -1 and -3 give 0.75, so the less negative side gets more; otherwise
         * left/(left+right), e.g. 3 and 1 give 0.75. Every zero-sum pair is caught by the equality
         * or sign branches, so no branch divides by zero.
         */
        fun calculateRatio(left: Int, right: Int): Float {
            return when {
                left == right -> 0.5f
                left < 0 && right >= 0 -> 0f
                left >= 0 && right < 0 -> 1f
                left < 0 && right < 0 -> right.toFloat() / (left + right).toFloat()
                else -> left.toFloat() / (left + right).toFloat()
            }
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)

            // Nothing, not even the track, is drawn while unbound or before layout gives a size.
            val vm = viewModel ?: return
            val leftScore = vm.teamAScore.get() ?: 0
            val rightScore = vm.teamBScore.get() ?: 0

            val cw = width.toFloat()
            val ch = height.toFloat()
            if (cw <= 0 || ch <= 0) return

            // Both return at once when already loaded and retry decoding on each frame while a
            // resource is still missing.
            ensureBitmaps(vm)
            ensureStripeShader()

            // Sets the texts from the current scores every frame, so they match the widths
            // measured below.
            updateValues(vm)

            val leftTextWidth =
                leftValueText.paint.measureText(leftScore.toString()) + scoreTextExtraWidth
            val rightTextWidth =
                rightValueText.paint.measureText(rightScore.toString()) + scoreTextExtraWidth

            val safeBoundary = cw * progressRatio
            val distanceToLeftMin = cw - rightTextWidth
            // Clamps the proportional divider between the two reserved spans. Example: width 300
            // with reserves 60 and 70 gives range 60..230, so ratio 0.1 (x = 30) draws at 60. min
            // and max are used because on a narrow bar the bounds can cross, e.g. width 100 gives
            // 60 and 30, and coerceIn throws when its lower bound exceeds the upper.
            val leftBoundX = safeBoundary.coerceIn(
                Math.min(leftTextWidth, distanceToLeftMin),
                Math.max(leftTextWidth, distanceToLeftMin)
            )

            val top = barTopPadding
            val bottom = top + barHeight
            val midY = top + barHeight / 2f

            // 1. 背景轨道（淡灰）
            applyBarStyles(vm, cw, leftBoundX)
            val trackRect = RectF(0f, top, cw, bottom)
            canvas.drawRoundRect(
                trackRect, progressBarCornerRadius, progressBarCornerRadius, trackPaint
            )

            // 2. 左侧进度条：填充 + 图片 + 条纹 + 圆角裁切
            drawLeftBar(canvas, 0f, top, leftBoundX, bottom)

            // 3. 右侧进度条：填充 + 图片 + 条纹 + 圆角裁切
            drawRightBar(canvas, leftBoundX, top, cw, bottom)

            // 4. 内描边（渐变色边框 + 圆角）
            drawBorder(canvas, 0f, top, cw, bottom)

            // 5. 外描边（圆角）
            drawOutline(canvas, 0f, top, cw, bottom)

            // 6. 图标 + 中间分隔标记
            drawIcons(canvas, vm, cw, ch, leftBoundX, midY)
        }

        /**
         * @param vm  当前 ViewModel
         * @param cw  控件宽度
         * @param leftBoundX 左右进度条的分界 X 坐标
         */
        private fun applyBarStyles(vm: DolphinRoundPKScoreBarViewModel, cw: Float, leftBoundX: Float) {
            // Paints are reconfigured on every draw because the shader sizes depend on the width
            // and on the moving divider.
            outlinePaint.strokeWidth = outlineStrokeWidth
            applyOutlineStyle(vm, cw)

            borderPaint.strokeWidth = borderStrokeWidth
            // Four colors spread evenly from left to right across the full width, since positions
            // are null.
            borderPaint.shader = LinearGradient(
                0f, 0f, cw, 0f, borderGradientColors.toIntArray(), null, Shader.TileMode.CLAMP
            )

            // Left fill shader sized to the left segment, which starts at x = 0.
            StyleUtil.applyShaderToPaint(
                leftFillPaint, SizeF(leftBoundX, barHeight), vm.teamABackgroundStyle
            )
            // Sized to the right segment only; drawRightBar translates the canvas so this segment
            // also starts at x = 0, which lines the shader up with it.
            StyleUtil.applyShaderToPaint(
                rightFillPaint, SizeF(cw - leftBoundX, barHeight), vm.teamBBackgroundStyle
            )
        }

        private fun applyOutlineStyle(
            vm: DolphinRoundPKScoreBarViewModel, cw: Float
        ) {
            StyleUtil.applyShaderToPaint(
                outlinePaint, SizeF(cw, barHeight), vm.outerBorderStyle
            )
        }

        /**
         * 绘制圆角内描边（画笔已预配置为 STROKE + 渐变 shader）。
         */
        private fun drawBorder(canvas: Canvas, cl: Float, ct: Float, cr: Float, cb: Float) {
            // Insetting by half the stroke keeps the whole stroke inside the track rect instead of
            // straddling its edge.
            val inset = borderStrokeWidth / 2f
            canvas.drawRoundRect(
                RectF(cl + inset, ct + inset, cr - inset, cb - inset),
                progressBarCornerRadius,
                progressBarCornerRadius,
                borderPaint
            )
        }

        /**
         * 绘制圆角外描边（样式来自 outerBorderStyle）。
         */
        private fun drawOutline(canvas: Canvas, cl: Float, ct: Float, cr: Float, cb: Float) {
            // Grows the rect by outlineOffset and shrinks it by half the stroke, so the stroke
            // lies just outside the bar; with both at 0.5dp the path sits 0.25dp out and the
            // stroke covers 0 to 0.5dp beyond the edge.
            val halfStroke = outlineStrokeWidth / 2f
            canvas.drawRoundRect(
                RectF(
                    cl - outlineOffset + halfStroke,
                    ct - outlineOffset + halfStroke,
                    cr + outlineOffset - halfStroke,
                    cb + outlineOffset - halfStroke
                ),
                progressBarCornerRadius,
                progressBarCornerRadius,
                outlinePaint
            )
        }

        // ====================================================================
        // 各部分绘制
        // ====================================================================
        /**
         * 左进度条填充 + 条纹
         *
         * 绘制顺序：背景色 → bar bitmap → 条纹。
         */
        private fun drawLeftBar(canvas: Canvas, cl: Float, ct: Float, cr: Float, cb: Float) {
            // An empty or inverted segment draws nothing.
            if (cr <= cl) { return }
            val rect = RectF(cl, ct, cr, cb)

            val clipPath = Path().apply {
                // Radii are x,y pairs for top-left, top-right, bottom-right and bottom-left, so
                // only the outer left corners are rounded and the edge at the divider stays
                // square.
                addRoundRect(
                    rect,
                    floatArrayOf(
                        progressBarCornerRadius,
                        progressBarCornerRadius,
                        0f,
                        0f,
                        0f,
                        0f,
                        progressBarCornerRadius,
                        progressBarCornerRadius
                    ),
                    Path.Direction.CW
                )
            }

            canvas.save()
            canvas.clipPath(clipPath)
            // Fill, image and stripes all draw inside the clip, so none spill past the rounded
            // corners; restore drops the clip before the right segment.
            canvas.drawRect(cl, ct, cr, cb, leftFillPaint)

            // The whole bitmap is stretched to the segment, so its aspect ratio changes as the
            // divider moves.
            leftBarBitmap?.let { bitmap ->
                canvas.drawBitmap(bitmap, null, rect, null)
            }

            // Direction 1 makes this side's stripes drift rightward, toward the divider.
            drawStripes(canvas, rect, 1)
            canvas.restore()
        }

        /**
         * 右进度条填充 + 条纹
         *
         * 绘制顺序：背景色 → bar bitmap → 条纹。
         */
        private fun drawRightBar(canvas: Canvas, cl: Float, ct: Float, cr: Float, cb: Float) {
            if (cl >= cr) { return }
            val width = cr - cl
            // Segment-local rect starting at 0, matching the translate below.
            val rect = RectF(0f, ct, width, cb)

            val clipPath = Path().apply {
                // Mirror of the left clip: only the top-right and bottom-right corners are
                // rounded.
                addRoundRect(
                    rect,
                    floatArrayOf(
                        0f,
                        0f,
                        progressBarCornerRadius,
                        progressBarCornerRadius,
                        progressBarCornerRadius,
                        progressBarCornerRadius,
                        0f,
                        0f
                    ),
                    Path.Direction.CW
                )
            }

            canvas.save()
            // Translating before clipping puts the clip, the fill shader and the stripe matrix in
            // segment-local coordinates.
            canvas.translate(cl, 0f)
            canvas.clipPath(clipPath)
            canvas.drawRect(0f, ct, width, cb, rightFillPaint)

            rightBarBitmap?.let { bitmap ->
                canvas.drawBitmap(bitmap, null, rect, null)
            }

            // Direction -1 mirrors the pattern and moves it leftward, again toward the divider.
            drawStripes(canvas, rect, -1)
            canvas.restore()
        }


        /**
         * @param direction 1=左侧，-1=右侧（水平镜像）
         */
        private fun drawStripes(canvas: Canvas, barRect: RectF, direction: Int) {
            // Draws nothing until ensureStripeShader has a decoded stripe bitmap.
            val shader = stripeShader ?: return
            // Stripes stop one border width short of the top and bottom edges.
            val stripeClipRect = RectF(
                barRect.left,
                barRect.top + borderStrokeWidth,
                barRect.right,
                barRect.bottom - borderStrokeWidth
            )
            val matrix = Matrix()
            if (direction < 0) {
                matrix.preScale(-1f, 1f)
            }
            // The flip is applied before the shift; x follows stripeOffset and y aligns the
            // bitmap's first row with the stripe rect's top. REPEAT tiles the pattern endlessly
            // across, while CLAMP stretches the edge rows below the bitmap's height.
            matrix.postTranslate(stripeOffset * direction, stripeClipRect.top)
            shader.setLocalMatrix(matrix)

            // The blend mode applies directly to the bar content already drawn inside this rect.
            canvas.drawRect(stripeClipRect, stripePaint)
        }

        // ====================================================================
        // 图标绘制
        // ====================================================================

        private fun drawIcons(
            canvas: Canvas, vm: DolphinRoundPKScoreBarViewModel,
            cw: Float, ch: Float, leftBoundX: Float, midY: Float
        ) {
            // Icons center on the view's vertical middle, while the fallback marker centers on the
            // bar's midY; at the default 23dp height these are 11.5dp and 10.5dp.
            val iconTop = ch / 2f

            // ── 左图标 ─────────────────────────────────
            val leftRes = vm.teamANameImageRes.resID
            // A 0 id keeps whatever drawable was loaded before, and it is still drawn.
            loadLeftIcon(leftRes)
            leftIconBitmap?.let { icon ->
                val halfH = teamIconHeight / 2f
                // The left icon spans x 0 to 36dp, over the bar's rounded left end.
                icon.setBounds(
                    0, (iconTop - halfH).toInt(),
                    teamIconWidth.toInt(), (iconTop + halfH).toInt()
                )
                icon.draw(canvas)
            }

            // ── 右图标 ─────────────────────────────────
            val rightRes = vm.teamBNameImageRes.resID
            loadRightIcon(rightRes)
            rightIconBitmap?.let { icon ->
                val halfH = teamIconHeight / 2f
                // The right icon mirrors it at the right edge.
                icon.setBounds(
                    (cw - teamIconWidth).toInt(), (iconTop - halfH).toInt(),
                    cw.toInt(), (iconTop + halfH).toInt()
                )
                icon.draw(canvas)
            }

            // ── 中间分隔标记 ──────────────────────────
            val centerRes = vm.scoreCenterImageRes.resID
            loadCenterIcon(centerRes)
            val centerIcon = centerIconBitmap
            // A center image, when loaded, is centered on the divider; otherwise a white bar 4dp
            // wide and 4dp taller than the bar is drawn there, reaching 2dp past its top and
            // bottom.
            if (centerIcon != null) {
                val halfW = scoreIconWidth / 2f
                val halfH = scoreIconHeight / 2f
                centerIcon.setBounds(
                    (leftBoundX - halfW).toInt(), (iconTop - halfH).toInt(),
                    (leftBoundX + halfW).toInt(), (iconTop + halfH).toInt()
                )
                centerIcon.draw(canvas)
            } else {
                val markerHalf = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics
                )
                val extraHeight = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics
                )
                val totalH = barHeight + extraHeight
                val halfH = totalH / 2f
                canvas.drawRect(
                    leftBoundX - markerHalf, midY - halfH,
                    leftBoundX + markerHalf, midY + halfH, indicatorPaint
                )
            }
        }

        private fun loadLeftIcon(resId: Int) {
            if (resId != 0 && resId != leftIconResId) {
                leftIconResId = resId
                leftIconBitmap = ContextCompat.getDrawable(context, resId)
            }
        }

        private fun loadRightIcon(resId: Int) {
            if (resId != 0 && resId != rightIconResId) {
                rightIconResId = resId
                rightIconBitmap = ContextCompat.getDrawable(context, resId)
            }
        }

        private fun loadCenterIcon(resId: Int) {
            if (resId != 0 && resId != centerIconResId) {
                centerIconResId = resId
                centerIconBitmap = ContextCompat.getDrawable(context, resId)
            }
        }

        /**
         * @see DolphinRoundPKScoreBarViewModel.teamAProgressImageRes
         * @see DolphinRoundPKScoreBarViewModel.teamBProgressImageRes
         */
        private fun ensureBitmaps(vm: DolphinRoundPKScoreBarViewModel) {
            // Each image decodes only while its field is null; a 0 id leaves it null, so it is
            // retried on later draws.
            if (leftBarBitmap == null) {
                val resId = vm.teamAProgressImageRes.resID
                if (resId != 0) {
                    leftBarBitmap = BitmapFactory.decodeResource(resources, resId)
                }
            }
            if (rightBarBitmap == null) {
                val resId = vm.teamBProgressImageRes.resID
                if (resId != 0) {
                    rightBarBitmap = BitmapFactory.decodeResource(resources, resId)
                }
            }
        }

        private fun ensureStripeShader() {
            // Decodes once; after releaseBitmaps nulls the bitmap, the next call decodes it and
            // builds the shader again.
            if (stripeBitmap != null) return

            stripeBitmap = BitmapFactory.decodeResource(
                resources, R.drawable.roundui_pkscorebar_progress_stripe
            )
            stripeBitmap?.let { stripeBmp ->
                stripeShader = BitmapShader(stripeBmp, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
                stripePaint.shader = stripeShader
                // From API 29 the stripes blend over the bar content with BlendMode.OVERLAY; older
                // versions use the SCREEN Porter-Duff mode instead.
                if (Build.VERSION.SDK_INT >= 29) {
                    stripePaint.blendMode = BlendMode.OVERLAY
                } else {
                    stripePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SCREEN)
                }
            }
        }

        /**
         * 回收进度条与条纹 bitmap。
         */
        fun releaseBitmaps() {
            // Runs on detach and on bind. Each field is nulled after recycle, so onDraw decodes
            // fresh bitmaps instead of drawing recycled ones.
            leftBarBitmap?.recycle()
            leftBarBitmap = null
            rightBarBitmap?.recycle()
            rightBarBitmap = null
            stripeBitmap?.recycle()
            stripeBitmap = null
            // The shader is cleared with its bitmap, so drawStripes skips until ensureStripeShader
            // rebuilds it. Icon drawables are kept, since they are cached by resource id.
            stripeShader = null
        }

        // ====================================================================
        // 动画
        // ====================================================================

        fun animateProgress(newRatio: Float) {
            // One ratio animation at a time; cancelling leaves progressRatio at its last animated
            // value, which the new animation starts from.
            animator?.cancel()
            val resolvedAnimator = ValueAnimator.ofFloat(progressRatio, newRatio).apply {
                duration = 400L
                // 400ms with the cubic ease below, so the divider moves slowly at both ends.
                interpolator = CUBIC_EASE_IN_OUT
                addUpdateListener {
                    progressRatio = it.animatedValue as Float
                    invalidate()
                }
            }
            resolvedAnimator.start()
            animator = resolvedAnimator
        }

        fun cancelAnimation() {
            animator?.cancel()
        }

        /**
         * The shader is ensured before the running check, so a rebind after releaseBitmaps
         * rebuilds it even while the loop keeps going.
         */
        fun startAnimating() {
            ensureStripeShader()
            if (animating) return
            animating = true
            // Zero marks the next frame as the first, so the time since the last run does not make
            // the stripes jump.
            lastFrameTime = 0L
            scheduleFrame()
        }

        /**
         * The pending frame callback still runs once but returns without rescheduling.
         */
        fun stopAnimating() {
            animating = false
        }

        private fun scheduleFrame() {
            if (!animating) return
            // Posts to the next animation frame; advanceStripe calls back here, forming a loop
            // that ends once animating is false.
            postOnAnimation { advanceStripe(this) }
        }

        private fun advanceStripe(view: BarCanvasView) {
            if (!view.animating) return
            val now = System.nanoTime()
            // Speed is one stripe-bitmap width per second whatever the frame rate. Example: a 40px
            // bitmap with 16ms between frames adds 0.64px. Without a stripe bitmap the width is 0
            // and the offset stays put.
            if (view.lastFrameTime > 0L) {
                val bmpWidth = view.stripeBitmap?.width?.toFloat() ?: 0f
                val elapsed = (now - view.lastFrameTime) / 1_000_000_000f
                view.stripeOffset += bmpWidth * elapsed
            }
            view.lastFrameTime = now
            view.invalidate()
            view.scheduleFrame()
        }
    }

    companion object {
        /**
         * Cubic ease-in-out: 4t³ for the first half and 1 - (2 - 2t)³ / 2 for the second. Example:
         * t = 0.25 gives 0.0625, t = 0.5 gives 0.5 from both formulas, t = 0.75 gives 0.9375.
         */
        val CUBIC_EASE_IN_OUT: TimeInterpolator = TimeInterpolator { t ->
            if (t < 0.5f) 4f * t * t * t
            else 1f - (-2f * t + 2f).let { it * it * it } / 2f
        }
    }
}
