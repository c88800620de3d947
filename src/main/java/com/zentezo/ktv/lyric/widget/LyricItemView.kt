/*
 * Draws one karaoke lyric line, either the line being sung or an upcoming one, wrapped across as
 * many rows as the view width needs, and moves a small animated indicator along the sung text.
 * bind stores the line, play time and alignment, resets the shared paint and requests layout.
 * onMeasure splits the line into words and wraps them into wrappedLines, which onLayout uses to
 * place the indicator and onDraw uses to paint. One TextPaint is shared by measuring and drawing,
 * so its size and typeface must be set for the current line before measuring text or reading font
 * metrics.
 */
package com.zentezo.ktv.lyric.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout

import com.zentezo.ktv.lyric.bean.KTVLyricLineModel
import com.zentezo.ktv.lyric.bean.KTVLyricToneModel
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zentezo.walrus.widget.WalrusAnimView
import com.zalnera.base.ext.dp

/**
 * Renders a single KTV lyric line (current or next) with per-tone progress highlighting.
 */
class LyricItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by bind; while null, onMeasure reports zero height and onDraw draws nothing.
     */
    private var currentLine: KTVLyricLineModel? = null
    private var isCurrentLine: Boolean = false
    private var currentOffset: Long = 0L
    private var currentPlayTime: Long = 0L

    /**
     * Raw pixels, not dp: inset on both sides of each wrapped row and above the first row.
     */
    private val horizontalPadding = 4f
    private val verticalPadding = 2f
    private var alignmentMode: LyricAlignmentMode = LyricAlignmentMode.LEFT

    private val paint = TextPaint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.LEFT
        isSubpixelText = true
        isLinearText = true
    }

    // ==================== 配色配置入口 ====================
    // 业务方可在初始化时修改以下颜色值来自定义高亮行配色

    /** 当前行尚未唱到字的颜色 */
    var currentLineUnPlayedColor: Int = Color.parseColor("#B2FFFFFF")

    /** 当前行已唱字的颜色（左对齐模式下使用） */
    var currentLinePlayedColor: Int = Color.parseColor("#8dffc8")

    /**
     * 当前行已唱字的颜色列表（支持渐变配色）。
     * 
     * - 1 个颜色：使用纯色
     * - 2+ 个颜色：使用渐变（从左到右渐变）
     */
    var currentLinePlayedColors: List<Int> = listOf(
        Color.parseColor("#8DFFC8"),        // 默认单色实现，可改为多色渐变
    )

    /** 后续行（非当前行）的字体颜色（灰色） */
    var nextLineTextColor: Int = Color.parseColor("#8B9DC3")

    /** 当前行字号（sp） */
    var currentLineTextSize: Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, context.resources.displayMetrics)

    /** 后续行字号（sp） */
    var nextLineTextSize: Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, context.resources.displayMetrics)

    /** 当前行字重（400 正常，600 及以上加粗） */
    var currentLineFontWeight: Int = 600

    /** 后续行字重（400 正常，600 及以上加粗） */
    var nextLineFontWeight: Int = 400

    /** 多行间距（sp） */
    var internalLineSpacing: Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1f, context.resources.displayMetrics)

    private data class WordDrawInfo(
        val text: String,
        val tone: KTVLyricToneModel?
    )

    private data class WrappedLineInfo(
        val words: List<WordDrawInfo>,
        val width: Float,
        val height: Float
    )

    /**
     * Rebuilt only in onMeasure, so the layout and draw passes work from the width of the last
     * measure.
     */
    private var wrappedLines: List<WrappedLineInfo> = emptyList()
    private val indicatorPagPath = "assets://pag/ktv_indicator.pag"
    private var indicatorView: WalrusAnimView? = null

    init {
        // FrameLayout skips onDraw by default; without this the lyric text would never be painted.
        setWillNotDraw(false)

        indicatorView = WalrusAnimView(context).apply {
            val params = WalrusAnimParams(indicatorPagPath).apply {
                loop = 0
                isSmallPagAnim = true
            }
            playAnim(WalrusAnimType.TYPE_PAG, params)
        }
        // The indicator is a fixed 25dp by 18dp child; positionIndicator moves it only through
        // translation, never through layout position.
        addView(indicatorView, 25.dp, 18.dp)
    }

    /**
     * Tones with a non-empty word become timed words. Only when no tone has text does the plain
     * content fall back to one untimed word per character, so "ab" gives "a" and "b", both with a
     * null tone.
     */
    private fun toWordInfos(line: KTVLyricLineModel): List<WordDrawInfo> {
        val tones = line.tones
        val wordInfos = tones?.filterNotNull()?.mapNotNull {
            it.word?.takeIf { word -> word.isNotEmpty() }?.let { word -> WordDrawInfo(word, it) }
        } ?: emptyList()

        if (wordInfos.isNotEmpty()) return wordInfos

        val content = line.content
        if (content.isNullOrEmpty()) return emptyList()

        return List(content.length) { index ->
            WordDrawInfo(content[index].toString(), null)
        }
    }

    /**
     * Left alignment always starts at the padding. When centered with a width of 300, the free
     * width is 300 - 8 = 292; content 200 wide starts at 4 + 46 = 50. Content wider than 292 has
     * its offset clamped to 0 and starts at 4.
     */
    private fun computeLineStartX(contentWidth: Float): Float {
        if (alignmentMode != LyricAlignmentMode.CENTER) return horizontalPadding
        val availableWidth = width.toFloat() - horizontalPadding * 2
        if (availableWidth <= 0f) return horizontalPadding
        val centeredOffset = ((availableWidth - contentWidth) / 2f).coerceAtLeast(0f)
        return horizontalPadding + centeredOffset
    }

    private fun toneProgress(tone: KTVLyricToneModel): Float {
        val line = currentLine ?: return 0f
        // A tone begin earlier than the line begin is read as an offset from the line start. For a
        // line beginning at 10000, a tone at 500 starts at 10500; with a duration of 400 and play
        // time 10700, progress is 0.5.
        val toneStart = if (tone.beginTime < line.beginTime) line.beginTime + tone.beginTime else tone.beginTime
        val toneEnd = toneStart + tone.duration
        return when {
            currentPlayTime < toneStart -> 0f
            // A zero or negative duration counts as fully sung once its start is reached, which
            // also avoids dividing by zero below.
            currentPlayTime >= toneEnd || tone.duration <= 0L -> 1f
            else -> ((currentPlayTime - toneStart).toFloat() / tone.duration.toFloat()).coerceIn(0f, 1f)
        }
    }

    /**
     * Greedy wrapping: words fill a row until the next one would pass the width minus both
     * paddings. A word wider than the whole row still goes on a row by itself because a row is
     * only closed when it already holds words.
     */
    private fun wrapWords(words: List<WordDrawInfo>, maxWidth: Float): List<WrappedLineInfo> {
        val result = mutableListOf<WrappedLineInfo>()
        val currentWords = mutableListOf<WordDrawInfo>()
        var currentWidth = 0f
        val availableWidth = maxWidth - horizontalPadding * 2

        words.forEach { word ->
            if (word.text.isEmpty()) return@forEach
            val width = paint.measureText(word.text)
            // With 100 of free width and words 60 and 50 wide, 60 + 50 exceeds 100, so the first
            // row closes with width 60 and the second starts with the 50-wide word.
            if (currentWidth + width > availableWidth && currentWords.isNotEmpty()) {
                result.add(
                    WrappedLineInfo(
                        words = currentWords.toList(),
                        width = currentWidth,
                        height = getSingleLineHeight()
                    )
                )
                currentWords.clear()
                currentWidth = 0f
            }
            currentWords.add(word)
            currentWidth += width
        }

        if (currentWords.isNotEmpty()) {
            result.add(
                WrappedLineInfo(
                    words = currentWords.toList(),
                    width = currentWidth,
                    height = getSingleLineHeight()
                )
            )
        }

        return result
    }

    /**
     * The line start x is kept separately from the moving x so that every word's gradient shares
     * one origin and the colors run across the whole row.
     */
    private fun drawWrappedLine(canvas: Canvas, lineInfo: WrappedLineInfo, y: Float) {
        var currentX = computeLineStartX(lineInfo.width)
        val lineStartX = currentX

        lineInfo.words.forEach { word ->
            if (word.text.isEmpty()) return@forEach

            val wordWidth = paint.measureText(word.text)
            val tone = word.tone
            if (isCurrentLine && tone != null) {
                drawToneWord(
                    canvas = canvas,
                    word = word.text,
                    x = currentX,
                    y = y,
                    wordWidth = wordWidth,
                    tone = tone,
                    lineStartX = lineStartX
                )
            } else {
                val originalColor = paint.color
                // Untimed words on the current line are shown as fully sung in the played color;
                // upcoming lines keep the plain color from applyLinePaint.
                if (isCurrentLine && tone == null) {
                    setupGradientShader(lineStartX)
                }
                canvas.drawText(word.text, currentX, y, paint)
                // The shader and color are cleared after each word so the next word does not
                // inherit them.
                paint.shader = null
                paint.color = originalColor
            }
            currentX += wordWidth
        }
    }

    /**
     * Draws the word in the unplayed color, then draws it again in the played color clipped to the
     * sung fraction of its width. A word 40 wide at progress 0.25 shows its left 10 pixels as
     * sung.
     */
    private fun drawToneWord(
        canvas: Canvas,
        word: String,
        x: Float,
        y: Float,
        wordWidth: Float,
        tone: KTVLyricToneModel,
        lineStartX: Float,
    ) {
        val progress = toneProgress(tone)
        val originalColor = paint.color

        paint.shader = null
        paint.color = currentLineUnPlayedColor
        canvas.drawText(word, x, y, paint)

        if (progress > 0f) {
            canvas.save()
            val fm = paint.fontMetrics
            // The clip runs from ascent to descent around the baseline, so only the horizontal
            // extent tracks progress.
            canvas.clipRect(x, y + fm.ascent, x + wordWidth * progress, y + fm.descent)
            setupGradientShader(lineStartX)
            // With a shader the paint color's alpha still applies, so opaque white stops the alpha
            // of the previous color from fading the gradient.
            if (paint.shader != null) paint.color = Color.WHITE
            canvas.drawText(word, x, y, paint)
            canvas.restore()
            paint.shader = null
        }

        paint.color = originalColor
    }

    /**
     * Depends on the paint's current size and typeface, so callers must apply the line style
     * first.
     */
    private fun getSingleLineHeight(): Float {
        val fontMetrics = paint.fontMetrics
        return fontMetrics.descent - fontMetrics.ascent
    }

    private fun drawWrappedLines(canvas: Canvas, wrappedLines: List<WrappedLineInfo>) {
        if (wrappedLines.isEmpty()) return

        val singleLineHeight = getSingleLineHeight()
        val fontMetrics = paint.fontMetrics
        // Ascent is negative, so with an ascent of -15 and padding 2 the first baseline sits at y
        // = 17, which keeps the glyph tops inside the padding.
        var currentY = verticalPadding - fontMetrics.ascent

        wrappedLines.forEachIndexed { index, lineInfo ->
            drawWrappedLine(canvas, lineInfo, currentY)
            if (index < wrappedLines.size - 1) currentY += singleLineHeight + internalLineSpacing
        }
    }

    /**
     * Returns the paint to the upcoming-line defaults; onDraw then applies the real style for this
     * line before drawing.
     */
    private fun initPaint() {
        paint.reset()
        paint.isAntiAlias = true
        paint.textAlign = Paint.Align.LEFT
        paint.isSubpixelText = true
        paint.isLinearText = true
        paint.shader = null
        paint.color = nextLineTextColor
        paint.textSize = nextLineTextSize
        paint.typeface = Typeface.DEFAULT
    }

    private fun applyLinePaint() {
        paint.textSize = if (isCurrentLine) currentLineTextSize else nextLineTextSize
        paint.color = if (isCurrentLine) currentLineUnPlayedColor else nextLineTextColor
        paint.typeface = Typeface.create(
            Typeface.DEFAULT,
            when {
                // Weights of 600 and above map to bold and anything lower to normal; no weights in
                // between are used.
                isCurrentLine && currentLineFontWeight >= 600 -> Typeface.BOLD
                !isCurrentLine && nextLineFontWeight >= 600 -> Typeface.BOLD
                else -> Typeface.NORMAL
            }
        )
        paint.shader = null
    }

    /**
     * Sets only size and typeface, leaving color and shader alone, so text measured here matches
     * what onDraw later draws.
     */
    private fun applyLineTextStyle() {
        paint.textSize = if (isCurrentLine) currentLineTextSize else nextLineTextSize
        paint.typeface = Typeface.create(
            Typeface.DEFAULT,
            when {
                isCurrentLine && currentLineFontWeight >= 600 -> Typeface.BOLD
                !isCurrentLine && nextLineFontWeight >= 600 -> Typeface.BOLD
                else -> Typeface.NORMAL
            }
        )
    }

    private fun positionIndicator() {
        val indicator = indicatorView ?: return
        // The indicator is shown only when at least one wrapped word carries timing; lines built
        // from characters alone hide it.
        val shouldShowIndicator = wrappedLines.any { line ->
            line.words.any { word -> word.tone != null }
        }

        if (wrappedLines.isEmpty() || !isCurrentLine || !shouldShowIndicator) {
            indicator.visibility = View.GONE
            return
        }

        indicator.visibility = View.VISIBLE
        applyLineTextStyle()
        val fontMetrics = paint.fontMetrics
        val singleLineHeight = getSingleLineHeight()
        var currentY = verticalPadding - fontMetrics.ascent
        var targetX = 0f
        var targetCenterY = 0f
        var hasTarget = false
        var hasFinished = false

        // Scans every timed word and keeps the last one with progress above zero, so the target
        // ends at the edge of the furthest sung text.
        wrappedLines.forEachIndexed { lineIndex, lineInfo ->
            var currentX = computeLineStartX(lineInfo.width)
            lineInfo.words.forEachIndexed { wordIndex, word ->
                val wordWidth = paint.measureText(word.text)
                val tone = word.tone
                if (tone != null) {
                    val progress = toneProgress(tone)
                    if (progress > 0f) {
                        val centerX = currentX + wordWidth * progress
                        val centerY = currentY + (fontMetrics.ascent + fontMetrics.descent) / 2
                        // Only the final word of the final row reaching full progress counts as
                        // finished, which hides the indicator once the whole line is sung.
                        if (lineIndex == wrappedLines.lastIndex && wordIndex == lineInfo.words.lastIndex && progress == 1f) {
                            hasFinished = true
                        }
                        targetX = centerX
                        targetCenterY = centerY
                        hasTarget = true
                    }
                }
                currentX += wordWidth
            }
            currentY += singleLineHeight + internalLineSpacing
        }

        // Before any tone has started, the target falls back to the start of the first row, where
        // the indicator stays invisible because its alpha is zero.
        if (!hasTarget) {
            val firstLine = wrappedLines.firstOrNull()
            if (firstLine != null) {
                targetX = computeLineStartX(firstLine.width)
                targetCenterY = verticalPadding - fontMetrics.ascent + (fontMetrics.ascent + fontMetrics.descent) / 2
            }
        }

        // Alpha hides the indicator without changing visibility, so it keeps its measured size and
        // position while hidden.
        indicator.alpha = if (hasTarget && !hasFinished) 1f else 0f
        // Subtracting the measured width places the indicator's right edge on the sung point; it
        // is centered vertically on the row's middle.
        indicator.translationX = targetX - indicator.measuredWidth
        indicator.translationY = targetCenterY - indicator.measuredHeight / 2
    }

    /**
     * 设置渐变色着色器
     * 
     * 当提供单个颜色时：使用纯色渲染
     * 当提供多个颜色时：使用从左到右的线性渐变
     */
    private fun setupGradientShader(lineStartX: Float) {
        // An empty list leaves the paint as it is, so the word is drawn in whatever color the
        // paint already holds.
        if (currentLinePlayedColors.isEmpty()) return

        if (currentLinePlayedColors.size == 1) {
            // 单色实现：使用纯色替代渐变
            paint.color = currentLinePlayedColors[0]
        } else {
            // 多色渐变实现：从左到右按列表顺序渐变
            val gradient = LinearGradient(
                lineStartX, 0f,
                width.toFloat(), 0f,
                currentLinePlayedColors.toIntArray(),
                null,
                Shader.TileMode.CLAMP
            )
            paint.shader = gradient
        }
    }

    fun bind(
        line: KTVLyricLineModel,
        isCurrentLine: Boolean,
        currentOffset: Long,
        currentPlayTime: Long,
        alignmentMode: LyricAlignmentMode
    ) {
        currentLine = line
        this.isCurrentLine = isCurrentLine
        this.currentOffset = currentOffset
        this.currentPlayTime = currentPlayTime
        this.alignmentMode = alignmentMode

        // This replaces any played-color list set earlier: left alignment uses the single played
        // color, and centered alignment uses a fixed five-color gradient.
        currentLinePlayedColors = when (alignmentMode) {
            LyricAlignmentMode.LEFT -> listOf(currentLinePlayedColor)
            LyricAlignmentMode.CENTER -> listOf(
                Color.parseColor("#CBFFC8"),
                Color.parseColor("#E3FFB5"),
                Color.parseColor("#BDFEFF"),
                Color.parseColor("#CDB0FF"),
                Color.parseColor("#FFBBF5")
            )
        }
        initPaint()

        // This runs before the new measure pass; the onLayout call repositions the indicator once
        // wrappedLines has been rebuilt.
        positionIndicator()
        requestLayout()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        currentLine ?: return
        if (wrappedLines.isEmpty()) return
        // The style is applied again on each draw because indicator positioning and measuring
        // change the shared paint between draws.
        applyLinePaint()
        drawWrappedLines(canvas, wrappedLines)
        paint.shader = null
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        positionIndicator()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val line = currentLine
        if (line == null) {
            setMeasuredDimension(width, 0)
            return
        }

        val wordInfos = toWordInfos(line)
        if (wordInfos.isEmpty()) {
            setMeasuredDimension(width, 0)
            return
        }

        applyLineTextStyle()
        wrappedLines = wrapWords(wordInfos, width.toFloat())

        val totalHeight = if (wrappedLines.isNotEmpty()) {
            val singleLineHeight = getSingleLineHeight()
            // Rows times row height plus the gaps between them. Two rows 20 high with spacing 3
            // give 43, plus 4 of padding, for a height of 47.
            singleLineHeight * wrappedLines.size + (wrappedLines.size - 1) * internalLineSpacing
        } else {
            getSingleLineHeight()
        }
        val height = (totalHeight + verticalPadding * 2).toInt()
        // The child is measured so its measured width and height exist when positionIndicator
        // offsets by them.
        indicatorView?.let { measureChild(it, widthMeasureSpec, heightMeasureSpec) }
        setMeasuredDimension(width, height)
    }
}
