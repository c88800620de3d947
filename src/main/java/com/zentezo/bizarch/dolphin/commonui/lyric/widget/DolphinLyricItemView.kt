/*
 * Draws one lyric line as text on a canvas, colouring timed words by playback progress and placing
 * a small animated indicator at the point where the current word is being sung. bindLine stores
 * the line and its state, and requests layout. onMeasure then splits the line into word pieces and
 * wraps them into wrappedLines. onDraw and updateIndicatorPosition both read wrappedLines through
 * the one shared textPaint, so the paint style must match the one used to measure. In single-line
 * mode nothing wraps; the overflowing line is shifted left so the progress point stays near the
 * view's centre.
 */
package com.zentezo.bizarch.dolphin.commonui.lyric.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.commonui.R
import com.zentezo.bizarch.dolphin.commonui.effectplayer.DolphinEffectPlayer
import com.zentezo.bizarch.dolphin.commonui.effectplayer.DolphinEffectPlayerParams
import com.zentezo.bizarch.dolphin.commonui.lyric.DolphinLyricStyleConfig
import com.zentezo.bizarch.dolphin.commonui.lyric.enums.DolphinLyricAlignmentMode
import com.zentezo.bizarch.dolphin.commonui.lyric.model.DolphinCommonUILyricLineData
import com.zentezo.bizarch.dolphin.commonui.lyric.model.DolphinCommonUILyricWordData
import com.zentezo.bizarch.dolphin.commonui.utils.dpToPx
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import kotlin.jvm.JvmOverloads

/**
 * 歌词行视图，负责单行绘制、逐字进度、换行和单行模式下的自动滚动。
 */
class DolphinLyricItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Plain pixel values, not scaled by density; they inset text on both sides and pad the top and
     * bottom of the measured height.
     */
    private val horizontalPaddingPx = 4f
    private val verticalPaddingPx = 2f

    /**
     * The line being shown. It stays null until the first bindLine, and until then onMeasure
     * reports a height of zero.
     */
    private var currentLine: DolphinCommonUILyricLineData? = null
    /**
     * Switches every style choice between the highlighted line and an ordinary line: size, weight,
     * colour, per-word progress and the indicator.
     */
    private var isCurrentLine = false
    var currentLineTextSizePx = 0f
    var nextLineTextSizePx = 0f
    var internalLineSpacingPx = 0f
    /**
     * bindLine overwrites this and alignmentMode on each bind, so values set by applyStyleConfig
     * only last until the next bind.
     */
    private var singleLineMode = false
    private var playTimeMs = 0L
    private var offsetMs = 0L
    private var alignmentMode = DolphinLyricAlignmentMode.LEFT

    var currentLineUnPlayedColor = ContextCompat.getColor(
        context,
        R.color.color_commonui_lyric_item_current_line_unplayed
    )
    var currentLinePlayedColor = ContextCompat.getColor(
        context,
        R.color.color_commonui_lyric_item_current_line_played
    )
    /**
     * The played-part palette. One colour paints a solid fill and several build a horizontal
     * gradient; bindLine replaces it on every bind.
     */
    var currentLinePlayedColors: List<Int> = listOf(currentLinePlayedColor)
    var nextLineTextColor = ContextCompat.getColor(
        context,
        R.color.color_commonui_lyric_item_next_line_text
    )
    var currentLineFontWeight = 600
    var nextLineFontWeight = 400

    /**
     * One paint shared by measuring, drawing and progress tracking. Each user sets size, weight
     * and colour itself and clears any shader it installs, so state does not leak into the next
     * draw.
     */
    private val textPaint = TextPaint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.LEFT
        isSubpixelText = true
        isLinearText = true
    }

    /**
     * Built in onMeasure and read by onDraw and the indicator code. Until the next measure pass it
     * still describes the previously measured text.
     */
    private var wrappedLines: List<WrappedLineInfo> = emptyList()
    /**
     * An empty value turns the indicator off, because showIndicator refuses to play without a
     * resource.
     */
    private var indicatorResource = "assets://pag/commonui_lyricindicator.pag"
    private var indicatorPlayer: DolphinEffectPlayer? = null
    /**
     * Guards showIndicator so frequent play-time updates do not restart the animation;
     * hideIndicator clears it so the next show plays again.
     */
    private var indicatorPlaying = false

    /**
     * The view draws its own text, so drawing must be enabled even though it is a layout. The
     * indicator player is its only child, fixed at 25 by 18 dp, and is moved only through
     * translation.
     */
    init {
        setWillNotDraw(false)
        val metrics = context.resources.displayMetrics
        val player = DolphinEffectPlayer(context).apply {
            visibility = GONE
        }
        indicatorPlayer = player
        addView(player, (25f.dpToPx(metrics)).toInt(), (18f.dpToPx(metrics)).toInt())
    }

    /**
     * 应用歌词行外观配置。
     *
     * @param styleConfig 歌词外观配置。
     */
    fun applyStyleConfig(styleConfig: DolphinLyricStyleConfig) {
        // The Int.MIN_VALUE colour sentinel goes through resolveColor. Only a change in
        // single-line mode forces a new layout here.
        MethodTracer.i(61295)
        val metrics = context.resources.displayMetrics
        currentLineTextSizePx = styleConfig.getCurrentLineTextSizePx(metrics)
        nextLineTextSizePx = styleConfig.getNextLineTextSizePx(metrics)
        currentLineUnPlayedColor = resolveColor(
            styleConfig.currentLineUnPlayedColor,
            R.color.color_commonui_lyric_style_current_line_unplayed
        )
        currentLinePlayedColor = resolveColor(
            styleConfig.currentLinePlayedColor,
            R.color.color_commonui_lyric_style_current_line_played
        )
        nextLineTextColor = resolveColor(
            styleConfig.nextLineTextColor,
            R.color.color_commonui_lyric_style_next_line_text
        )
        currentLineFontWeight = styleConfig.currentLineFontWeight
        nextLineFontWeight = styleConfig.nextLineFontWeight
        internalLineSpacingPx = styleConfig.getInternalLineSpacingPx(metrics)
        alignmentMode = styleConfig.alignmentMode
        // Turning single-line mode on or off changes how many rows are produced and so the
        // measured height, which is why layout is requested.
        if (singleLineMode != styleConfig.singleLineMode) {
            singleLineMode = styleConfig.singleLineMode
            requestLayout()
        }
        // A changed indicator resource stops the running animation, so the next showIndicator
        // plays the new one.
        if (indicatorResource != styleConfig.indicatorPag) {
            applyIndicatorResource(styleConfig.indicatorPag)
        }
        MethodTracer.o(61295)
    }

    /**
     * 绑定歌词行。
     *
     * @param line 当前行歌词模型。
     * @param isCurrentLine 是否为当前高亮行。
     * @param currentOffsetMs 当前全局偏移。
     * @param currentPlayTimeMs 当前播放时间。
     * @param alignmentMode 对齐方式。
     * @param singleLineMode 是否启用单行展示。
     * @param playedColors 已播放颜色列表。
     */
    fun bindLine(
        line: DolphinCommonUILyricLineData,
        isCurrentLine: Boolean,
        currentOffsetMs: Long,
        currentPlayTimeMs: Long,
        alignmentMode: DolphinLyricAlignmentMode,
        singleLineMode: Boolean,
        playedColors: List<Int>?
    ) {
        // Stores the line and its playback state, chooses the played colours, resets the paint,
        // and then asks for measure and draw.
        MethodTracer.i(61296)
        this.currentLine = line
        this.isCurrentLine = isCurrentLine
        this.offsetMs = currentOffsetMs
        this.playTimeMs = currentPlayTimeMs
        this.alignmentMode = alignmentMode
        this.singleLineMode = singleLineMode
        // An empty or null list falls back by alignment. CENTER gets the five-colour gradient from
        // resources; LEFT and RIGHT get the single currentLinePlayedColor as it stands when this
        // runs.
        currentLinePlayedColors = playedColors
            ?.takeIf { it.isNotEmpty() }
            ?: when (alignmentMode) {
                DolphinLyricAlignmentMode.CENTER -> listOf(
                    ContextCompat.getColor(context, R.color.color_commonui_lyric_item_played_gradient_1),
                    ContextCompat.getColor(context, R.color.color_commonui_lyric_item_played_gradient_2),
                    ContextCompat.getColor(context, R.color.color_commonui_lyric_item_played_gradient_3),
                    ContextCompat.getColor(context, R.color.color_commonui_lyric_item_played_gradient_4),
                    ContextCompat.getColor(context, R.color.color_commonui_lyric_item_played_gradient_5)
                )
                DolphinLyricAlignmentMode.LEFT -> listOf(currentLinePlayedColor)
                DolphinLyricAlignmentMode.RIGHT -> listOf(currentLinePlayedColor)
            }
        // Clears any shader or style left from the previous line before it is measured again.
        resetPaint()
        // This runs against the old wrappedLines, since measure has not yet happened; onLayout
        // repeats it once the new rows exist.
        updateIndicatorPosition()
        requestLayout()
        invalidate()
        MethodTracer.o(61296)
    }

    /**
     * 更新播放时间。
     *
     * @param currentOffsetMs 当前全局偏移。
     * @param currentPlayTimeMs 当前播放时间。
     */
    fun updatePlayTime(currentOffsetMs: Long, currentPlayTimeMs: Long) {
        // Only the highlighted line has progress to show. Other lines store the time and skip
        // redrawing and moving the indicator.
        MethodTracer.i(61297)
        offsetMs = currentOffsetMs
        playTimeMs = currentPlayTimeMs
        if (!isCurrentLine) {
            MethodTracer.o(61297)
            return
        }
        updateIndicatorPosition()
        invalidate()
        MethodTracer.o(61297)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        MethodTracer.i(61298)
        // The width is taken from the spec whatever its mode, so the line wraps within whatever
        // width the parent offers.
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val line = currentLine
        // With no bound line, or a line with no drawable text, the view collapses to zero height.
        if (line == null) {
            setMeasuredDimension(measuredWidth, 0)
            MethodTracer.o(61298)
            return
        }

        var words = splitWords(line)
        if (words.isEmpty()) {
            val height = 0
            setMeasuredDimension(measuredWidth, height)
            MethodTracer.o(61298)
            return
        }

        // The paint must carry the right size and weight before wrapWords measures the pieces and
        // getSingleLineHeight reads the font metrics.
        applyTextStyle()
        wrappedLines = wrapWords(words, measuredWidth.toFloat())

        // The height covers n rows plus n-1 gaps. For example, 3 rows of 30 px with 6 px spacing
        // give 90 + 12 = 102, and adding 2 px of padding on top and bottom makes 106.
        val lineHeight = if (wrappedLines.isNotEmpty()) {
            wrappedLines.size * getSingleLineHeight() + internalLineSpacingPx * (wrappedLines.size - 1)
        } else {
            getSingleLineHeight()
        }

        val measuredHeight = (lineHeight + verticalPaddingPx * 2).toInt()
        // The indicator child must be measured so updateIndicatorPosition can use its measured
        // size to offset it.
        indicatorPlayer?.let { measureChild(it, widthMeasureSpec, heightMeasureSpec) }
        setMeasuredDimension(measuredWidth, measuredHeight)
        MethodTracer.o(61298)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        MethodTracer.i(61299)
        super.onLayout(changed, left, top, right, bottom)
        // Runs after measure has rebuilt wrappedLines, so the indicator lands on the new geometry.
        updateIndicatorPosition()
        MethodTracer.o(61299)
    }

    override fun onDraw(canvas: Canvas) {
        MethodTracer.i(61300)
        super.onDraw(canvas)
        if (wrappedLines.isEmpty()) {
            MethodTracer.o(61300)
            return
        }

        applyActiveTextStyle()

        // Only a highlighted line in single-line mode scrolls. Wrapped lines and other lines are
        // drawn unshifted.
        val progressPosition = if (singleLineMode && isCurrentLine) {
            computeProgressPosition()
        } else {
            null
        }
        val scrollOffset = progressPosition?.let { computeScrollOffset(it.targetX) } ?: 0f

        canvas.save()
        // Clipping keeps the part of a scrolled single line that moves past the edges from drawing
        // outside the view.
        canvas.clipRect(0, 0, width, height)
        canvas.translate(-scrollOffset, 0f)
        drawLines(canvas, wrappedLines)
        canvas.restore()

        textPaint.setShader(null)
        MethodTracer.o(61300)
    }

    /**
     * The animation stops and the player is hidden whenever the view is not visible. When the view
     * becomes visible again, the animation restarts if a resource is set.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        MethodTracer.i(61301)
        super.onVisibilityAggregated(isVisible)
        if (!isVisible) {
            hideIndicator()
        } else {
            showIndicator()
        }
        MethodTracer.o(61301)
    }

    /**
     * 应用通用文本样式。
     */
    private fun applyTextStyle() {
        // Used before measuring and progress tracking. A weight of 600 or more selects bold, and
        // anything lighter selects normal.
        MethodTracer.i(61302)
        // This style decides measurement and must stay in step with applyActiveTextStyle; note
        // that bold here depends on the weight of the line kind being shown.
        textPaint.textSize = if (isCurrentLine) currentLineTextSizePx else nextLineTextSizePx
        textPaint.typeface = Typeface.create(
            Typeface.DEFAULT,
            if ((isCurrentLine && currentLineFontWeight >= 600) ||
                (!isCurrentLine && nextLineFontWeight >= 600)
            ) {
                Typeface.BOLD
            } else {
                Typeface.NORMAL
            }
        )
        MethodTracer.o(61302)
    }

    /**
     * 应用当前行或下一行的文本样式和颜色。
     */
    private fun applyActiveTextStyle() {
        // Same size and weight rule as applyTextStyle, so drawn text matches measured widths. It
        // also sets the base colour: unplayed for the highlighted line, next-line colour
        // otherwise.
        MethodTracer.i(61303)
        textPaint.textSize = if (isCurrentLine) currentLineTextSizePx else nextLineTextSizePx
        textPaint.color = if (isCurrentLine) currentLineUnPlayedColor else nextLineTextColor
        textPaint.typeface = Typeface.create(
            Typeface.DEFAULT,
            if ((isCurrentLine && currentLineFontWeight >= 600) ||
                (!isCurrentLine && nextLineFontWeight >= 600)
            ) {
                Typeface.BOLD
            } else {
                Typeface.NORMAL
            }
        )
        textPaint.setShader(null)
        MethodTracer.o(61303)
    }

    /**
     * 重置共享画笔状态。
     */
    private fun resetPaint() {
        MethodTracer.i(61304)
        // reset() drops the flags set when the paint was created, so they are set again here.
        textPaint.reset()
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.LEFT
        textPaint.isSubpixelText = true
        textPaint.isLinearText = true
        textPaint.shader = null
        textPaint.color = nextLineTextColor
        textPaint.textSize = nextLineTextSizePx
        textPaint.typeface = Typeface.DEFAULT
        MethodTracer.o(61304)
    }

    /**
     * 拆分逐字数据。
     */
    private fun splitWords(line: DolphinCommonUILyricLineData): List<WordDrawInfo> {
        // Timed word data takes priority. Pieces whose text is null or empty are dropped, and if
        // any remain they are used as they are.
        MethodTracer.i(61305)
        val wordsFromApi = line.words.mapNotNull { data ->
            data.word?.takeIf { it.isNotEmpty() }?.let { word ->
                WordDrawInfo(word, data)
            }
        }

        if (wordsFromApi.isNotEmpty()) {
            MethodTracer.o(61305)
            return wordsFromApi
        }

        // Without usable word data, the plain content is split into one piece per character with
        // no timing. Such pieces are drawn without per-word progress.
        val rawContent = line.content

        val chars = rawContent?.let { text ->
            if (text.isEmpty()) {
                MethodTracer.o(61305)
                return emptyList()
            }
            text.indices.map { index ->
                WordDrawInfo(text[index].toString(), null)
            }
        }
        MethodTracer.o(61305)
        return chars ?: emptyList()
    }

    /**
     * 将逐字拆分结果换行。
     */
    private fun wrapWords(words: List<WordDrawInfo>, maxWidth: Float): List<WrappedLineInfo> {
        // In single-line mode every piece goes on one row whose width is the sum of the piece
        // widths, whatever maxWidth is.
        MethodTracer.i(61307)
        if (singleLineMode && words.isNotEmpty()) {
            applyTextStyle()
            var totalWidth = 0f
            words.forEach { wordInfo ->
                if (wordInfo.text.isNotEmpty()) {
                    totalWidth += textPaint.measureText(wordInfo.text)
                }
            }
            val wrappedLines = listOf(WrappedLineInfo(words, totalWidth, getSingleLineHeight()))
            MethodTracer.o(61307)
            return wrappedLines
        }

        val lines = mutableListOf<WrappedLineInfo>()
        val currentLine = mutableListOf<WordDrawInfo>()
        var currentWidth = 0f
        // Greedy wrap. With maxWidth 200 the usable width is 192, so pieces of 100, 80 and 30 px
        // give a row of 180 and then a row of 30.
        val availableWidth = maxWidth - horizontalPaddingPx * 2

        words.forEach { wordInfo ->
            if (wordInfo.text.isEmpty()) {
                return@forEach
            }
            val wordWidth = textPaint.measureText(wordInfo.text)
            // A piece is moved to a new row only if the current row already has something. A
            // single piece wider than the usable width therefore sits alone on its row instead of
            // looping.
            if (currentWidth + wordWidth > availableWidth && currentLine.isNotEmpty()) {
                lines.add(WrappedLineInfo(currentLine.toList(), currentWidth, getSingleLineHeight()))
                currentLine.clear()
                currentWidth = 0f
            }
            currentLine.add(wordInfo)
            currentWidth += wordWidth
        }

        if (currentLine.isNotEmpty()) {
            lines.add(WrappedLineInfo(currentLine.toList(), currentWidth, getSingleLineHeight()))
        }

        MethodTracer.o(61307)
        return lines
    }

    /**
     * 绘制歌词行集合。
     */
    private fun drawLines(canvas: Canvas, wrappedLines: List<WrappedLineInfo>) {
        MethodTracer.i(61308)
        if (wrappedLines.isEmpty()) {
            MethodTracer.o(61308)
            return
        }

        val lineHeight = getSingleLineHeight()
        val metrics = textPaint.fontMetrics
        // The ascent is negative, so subtracting it puts the first baseline one ascent below the
        // top padding. Each later baseline moves down one line height plus the spacing.
        var y = verticalPaddingPx - metrics.ascent
        wrappedLines.forEachIndexed { index, lineInfo ->
            drawWrappedLine(canvas, lineInfo, y)
            if (index < wrappedLines.size - 1) {
                y += lineHeight + internalLineSpacingPx
            }
        }
        MethodTracer.o(61308)
    }

    /**
     * 绘制单个换行后的歌词行。
     */
    private fun drawWrappedLine(canvas: Canvas, lineInfo: WrappedLineInfo, y: Float) {
        MethodTracer.i(61309)
        // Rows are aligned one by one, so in centred mode a shorter final row is centred on its
        // own.
        val lineStartX = alignedStartX(lineInfo.width)
        var x = lineStartX

        lineInfo.words.forEach { wordInfo ->
            if (wordInfo.text.isEmpty()) {
                return@forEach
            }
            val wordWidth = textPaint.measureText(wordInfo.text)
            // Timed pieces on the highlighted line get a partial fill. Untimed pieces on that line
            // are drawn fully in the played colours, and pieces on other lines use the base colour
            // set by applyActiveTextStyle.
            if (isCurrentLine && wordInfo.wordData != null) {
                drawWord(
                    canvas = canvas,
                    word = wordInfo.text,
                    x = x,
                    y = y,
                    wordWidth = wordWidth,
                    wordData = wordInfo.wordData,
                    lineStartX = lineStartX,
                    lineContentWidth = lineInfo.width
                )
            } else {
                // The base colour is saved and restored because applyGradient may change it to a
                // played colour or to white.
                val originalColor = textPaint.color
                if (isCurrentLine && wordInfo.wordData == null) {
                    applyGradient(lineStartX, lineInfo.width)
                }
                canvas.drawText(wordInfo.text, x, y, textPaint)
                textPaint.setShader(null)
                textPaint.color = originalColor
            }
            x += wordWidth
        }
        MethodTracer.o(61309)
    }

    /**
     * 绘制单个逐字片段。
     */
    private fun drawWord(
        canvas: Canvas,
        word: String,
        x: Float,
        y: Float,
        wordWidth: Float,
        wordData: DolphinCommonUILyricWordData,
        lineStartX: Float,
        lineContentWidth: Float
    ) {
        MethodTracer.i(61310)
        // The word is first drawn whole in the unplayed colour. The played colour is then drawn
        // over it, clipped to the played fraction: a 40 px word at progress 0.25 shows its first
        // 10 px in the played colour.
        val progress = wordProgress(wordData)
        val originalColor = textPaint.color
        textPaint.setShader(null)
        textPaint.color = currentLineUnPlayedColor
        canvas.drawText(word, x, y, textPaint)

        if (progress > 0f) {
            canvas.save()
            val metrics = textPaint.fontMetrics
            // The clip runs from the ascent to the descent around the baseline, so only the
            // horizontal extent depends on progress.
            canvas.clipRect(
                x,
                y + metrics.ascent,
                x + wordWidth * progress,
                y + metrics.descent
            )
            // The gradient spans the whole row, not just this word, so colours flow across words
            // instead of restarting in each one.
            applyGradient(lineStartX, lineContentWidth)
            canvas.drawText(word, x, y, textPaint)
            canvas.restore()
            textPaint.setShader(null)
        }

        textPaint.color = originalColor
        MethodTracer.o(61310)
    }

    /**
     * 按当前对齐方式计算起始绘制坐标。
     */
    private fun alignedStartX(contentWidth: Float): Float {
        MethodTracer.i(61314)
        // Uses the laid-out width. For CENTER with a width of 300, the usable width is 292, and
        // content of 200 leaves 92 spare, giving a start of 4 + 46 = 50.
        val availableWidth = width.toFloat() - horizontalPaddingPx * 2
        // An overflowing single line is always started at the left padding, and scrolling then
        // brings the progress point into view.
        if (singleLineMode && contentWidth > availableWidth) {
            MethodTracer.o(61314)
            return horizontalPaddingPx
        }
        val start = when (alignmentMode) {
            DolphinLyricAlignmentMode.CENTER -> {
                // The spare space is clamped at zero, so content wider than the row starts at the
                // padding instead of a negative x.
                val extraWidth = (availableWidth - contentWidth).coerceAtLeast(0f)
                horizontalPaddingPx + extraWidth / 2f
            }
            DolphinLyricAlignmentMode.RIGHT -> {
                val extraWidth = (availableWidth - contentWidth).coerceAtLeast(0f)
                horizontalPaddingPx + extraWidth
            }
            DolphinLyricAlignmentMode.LEFT -> horizontalPaddingPx
        }
        MethodTracer.o(61314)
        return start
    }

    /**
     * 为已播放部分设置颜色或渐变。
     */
    private fun applyGradient(lineStartX: Float, lineContentWidth: Float) {
        MethodTracer.i(61311)
        if (currentLinePlayedColors.isEmpty()) {
            MethodTracer.o(61311)
            return
        }
        // One colour needs no shader, so it is set as a solid paint colour.
        if (currentLinePlayedColors.size == 1) {
            textPaint.color = currentLinePlayedColors[0]
            MethodTracer.o(61311)
            return
        }

        // A zero-width row cannot span a gradient, so the first colour is used as a solid fill.
        if (lineContentWidth <= 0f) {
            textPaint.color = currentLinePlayedColors.first()
            MethodTracer.o(61311)
            return
        }

        val gradient = LinearGradient(
            lineStartX,
            0f,
            lineStartX + lineContentWidth,
            0f,
            currentLinePlayedColors.toIntArray(),
            null,
            Shader.TileMode.CLAMP
        )
        textPaint.shader = gradient
        // The shader supplies the colours. Setting the paint colour to opaque white means a
        // leftover colour's alpha does not fade the gradient.
        textPaint.color = Color.WHITE
        MethodTracer.o(61311)
    }

    /**
     * 计算逐字当前进度。
     */
    private fun wordProgress(wordData: DolphinCommonUILyricWordData): Float {
        MethodTracer.i(61312)
        val line = currentLine ?: run {
            MethodTracer.o(61312)
            return 0f
        }
        // A word start earlier than the line start is taken as relative to the line. With a line
        // start of 10000 and a word start of 500, the word starts at 10500.
        val adjustedBeginTime = if (wordData.beginTime < line.beginTime) {
            line.beginTime + wordData.beginTime
        } else {
            wordData.beginTime
        }
        val endTime = adjustedBeginTime + wordData.duration
        val result = when {
            playTimeMs < adjustedBeginTime -> 0f
            // A word with zero or negative duration counts as fully played as soon as its start is
            // reached, which avoids dividing by zero. For example, a start of 10500, duration 400
            // and play time 10700 give a progress of 0.5.
            playTimeMs >= endTime || wordData.duration <= 0L -> 1f
            else -> {
                val progress = (playTimeMs - adjustedBeginTime).toFloat() / wordData.duration.toFloat()
                progress.coerceIn(0f, 1f)
            }
        }
        MethodTracer.o(61312)
        return result
    }

    /**
     * 获取单行歌词高度。
     */
    private fun getSingleLineHeight(): Float {
        MethodTracer.i(61313)
        val metrics = textPaint.fontMetrics
        val result = metrics.descent - metrics.ascent
        MethodTracer.o(61313)
        return result
    }

    /**
     * 解析颜色，未配置时退回默认主题色。
     */
    private fun resolveColor(color: Int, defaultColorResId: Int): Int {
        MethodTracer.i(61317)
        // Int.MIN_VALUE marks a colour left unset in the config, and the resource default is used
        // for it.
        val resolvedColor = if (color != Int.MIN_VALUE) {
            color
        } else {
            ContextCompat.getColor(context, defaultColorResId)
        }
        MethodTracer.o(61317)
        return resolvedColor
    }

    /**
     * 计算当前进度字的位置。
     */
    private fun computeProgressPosition(): ProgressPosition? {
        MethodTracer.i(61315)
        if (wrappedLines.isEmpty()) {
            MethodTracer.o(61315)
            return null
        }

        // Uses the same style, start positions and row steps as drawing, so the position found
        // matches the drawn glyphs.
        applyTextStyle()
        val metrics = textPaint.fontMetrics
        val lineHeight = getSingleLineHeight()
        var currentY = verticalPaddingPx - metrics.ascent
        var targetX = 0f
        var targetY = 0f
        var found = false

        wrappedLines.forEach { lineInfo ->
            var currentX = alignedStartX(lineInfo.width)
            lineInfo.words.forEach { wordInfo ->
                val wordWidth = textPaint.measureText(wordInfo.text)
                wordInfo.wordData?.let { wordData ->
                    val progress = wordProgress(wordData)
                    // Only a word part-way through counts; words not started or fully played are
                    // skipped. If several qualify, the last one in reading order wins.
                    if (progress > 0.001f && progress < 1f) {
                        targetX = currentX + wordWidth * progress
                        // The ascent plus the descent, halved, moves from the baseline to the
                        // vertical middle of the glyph box.
                        targetY = currentY + (metrics.ascent + metrics.descent) / 2f
                        found = true
                    }
                }
                currentX += wordWidth
            }
            currentY += lineHeight + internalLineSpacingPx
        }

        val result = if (found) {
            ProgressPosition(targetX = targetX, targetY = targetY)
        } else {
            null
        }
        MethodTracer.o(61315)
        return result
    }

    /**
     * 根据播放位置计算单行滚动偏移。
     */
    private fun computeScrollOffset(targetX: Float): Float {
        MethodTracer.i(61316)
        if (!singleLineMode || wrappedLines.isEmpty()) {
            MethodTracer.o(61316)
            return 0f
        }
        // In single-line mode there is exactly one row, so its width is the whole content width.
        val contentWidth = wrappedLines.first().width
        val availableWidth = width - horizontalPaddingPx * 2
        val maxOffset = (contentWidth - availableWidth).coerceAtLeast(0f)
        if (maxOffset <= 0f) {
            MethodTracer.o(61316)
            return 0f
        }
        val halfViewWidth = width / 2f
        // Centres the progress point, clamped between no scroll and the full overflow. With a
        // width of 300 and content of 500, the overflow is 500 - 292 = 208, so a targetX of 400
        // gives 250, clamped to 208.
        val result = (targetX - halfViewWidth).coerceIn(0f, maxOffset)
        MethodTracer.o(61316)
        return result
    }

    /**
     * 更新当前进度字跟随图片的位置。
     */
    private fun updateIndicatorPosition() {
        MethodTracer.i(61318)
        val player = indicatorPlayer
        if (player == null) {
            MethodTracer.o(61318)
            return
        }

        // The indicator is shown only for the highlighted line with timed words, and only while
        // some word is part-way through; otherwise it is hidden.
        val hasWordData = wrappedLines.any { line -> line.words.any { it.wordData != null } }
        val position = if (wrappedLines.isNotEmpty() && isCurrentLine && hasWordData) {
            computeProgressPosition()
        } else {
            null
        }

        if (position == null) {
            hideIndicator()
            MethodTracer.o(61318)
            return
        }

        player.visibility = VISIBLE
        // Subtracting the same scroll offset that onDraw applies keeps the indicator on the
        // scrolled text.
        val scrollOffset = if (singleLineMode) {
            computeScrollOffset(position.targetX)
        } else {
            0f
        }
        // 让跟随图片的右边缘贴在当前进度位置，并在垂直方向上居中。
        player.translationX = position.targetX - scrollOffset - player.measuredWidth
        player.translationY = position.targetY - player.measuredHeight / 2
        showIndicator()
        MethodTracer.o(61318)
    }

    /**
     * 应用跟随图片资源。
     */
    private fun applyIndicatorResource(resource: String) {
        MethodTracer.i(61322)
        // The resource is stored even while hidden, so the next showIndicator plays it.
        if (indicatorPlayer == null) {
            MethodTracer.o(61322)
            return
        }
        // An empty resource clears the indicator and stops it; showIndicator stays inactive until
        // a non-empty resource arrives.
        if (resource.isEmpty()) {
            DLog.i(TAG, DLog.format(message = "clear lyric indicator resource"))
            indicatorResource = ""
            hideIndicator()
            MethodTracer.o(61322)
            return
        }
        if (indicatorResource == resource) {
            MethodTracer.o(61322)
            return
        }
        DLog.i(
            TAG,
            DLog.format(
                message = "apply lyric indicator resource",
                metadata = mapOf("resource" to resource)
            )
        )
        indicatorResource = resource
        hideIndicator()
        MethodTracer.o(61322)
    }

    /**
     * 显示跟随图片。
     */
    private fun showIndicator() {
        MethodTracer.i(61320)
        val player = indicatorPlayer
        if (player == null) {
            MethodTracer.o(61320)
            return
        }
        // It does nothing without a resource, or when it is already playing, so repeated position
        // updates do not restart the animation.
        if (indicatorResource.isEmpty() || indicatorPlaying) {
            MethodTracer.o(61320)
            return
        }

        indicatorPlaying = true
        val params = DolphinEffectPlayerParams(indicatorResource)
        params.smallPagAnim = true
        params.loopCount = 0
        player.playAnim(params)
        MethodTracer.o(61320)
    }

    /**
     * 隐藏跟随图片。
     */
    private fun hideIndicator() {
        // It stops the animation and clears the playing flag, so the next showIndicator starts
        // again from the beginning.
        MethodTracer.i(61319)
        val player = indicatorPlayer
        if (player == null) {
            MethodTracer.o(61319)
            return
        }
        player.stopAnim()
        player.visibility = GONE
        indicatorPlaying = false
        MethodTracer.o(61319)
    }

    /**
     * 逐字绘制信息。
     *
     * @param text 绘制文本。
     * @param wordData 对应逐字数据。
     */
    private data class WordDrawInfo(
        val text: String,
        val wordData: DolphinCommonUILyricWordData?
    )

    /**
     * 换行后的单行绘制信息。
     *
     * @param words 当前行逐字列表。
     * @param width 当前行内容宽度。
     * @param height 当前行高度。
     */
    private data class WrappedLineInfo(
        val words: List<WordDrawInfo>,
        val width: Float,
        val height: Float
    )

    /**
     * The progress point in view coordinates before any scroll: x is inside the word being sung,
     * and y is the middle of its glyph box.
     */
    private data class ProgressPosition(
        val targetX: Float,
        val targetY: Float
    )

    companion object {
        private const val TAG = "DolphinLyricItemView"
    }
}
