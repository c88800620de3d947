/*
 * Builds a tooltip bubble from an inflated layout: a root container, a content box with text,
 * optional start or end icon text views, and up-side and down-side triangle images that form the
 * pointer. The constructor reads XML attributes into fields and then runs the apply* methods to
 * push them onto the child views. The chainable setters change one field and restyle the matching
 * child straight away, and setTipConfig chains several of them in a fixed order. setAnchor places
 * the bubble and stores the RootViewArrangeUtil and index, which show() hands to that util before
 * it starts an optional countdown. When the countdown ends, or dismiss() is called, hideTip()
 * hides the view and detaches it again.
 */
package com.zentezo.zalnera.standard.tooltip.widget

import android.content.Context
import android.graphics.Typeface
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import com.zentezo.zalnera.standard.tooltip.R
import com.zentezo.zalnera.standard.tooltip.annotation.PPTipAnchorPosition
import com.zentezo.zalnera.standard.tooltip.annotation.PPTipIconType
import com.zentezo.zalnera.standard.tooltip.annotation.PPTipUIType
import com.zentezo.zalnera.standard.tooltip.bean.PPTipConfig
import com.zentezo.zalnera.standard.tooltip.bean.PPTipIconStyle
import com.zentezo.zalnera.standard.tooltip.util.RootViewArrangeUtil
import com.zentezo.zalnera.standard.tooltip.util.ViewUtils
import com.zentezo.zalnera.standard.tooltip.util.getRelativeLeft
import com.zentezo.zalnera.standard.tooltip.util.getRelativeTop

/**
 * Each setter returns this, so calls can be chained. Every child view is looked up again with
 * findViewById on each use rather than cached.
 */
class PPTipView : FrameLayout, IPPTipView {
    /**
     * The icon fields below (typeface, text, color, size, style) are shared by the start and end
     * icons. applyIconType shows only one of the two icons at a time.
     */
    private var iconTypeface: Typeface? = null
    private var iconText: String? = null

    /**
     * Stored by setContentTypeface only. applyContentStyle passes a null typeface and uses only
     * contentTextStyle.
     */
    private var contentTypeface: Typeface? = null

    // 布局管理类
    private var arrangeUtil: RootViewArrangeUtil? = null

    // 布局实例对应的序号
    private var arrangeIndex: Int = 0

    // 倒计时器，自动隐藏气泡
    private var countDownTimer: CountDownTimer? = null

    // 显示展示监听
    private var onShow: ((PPTipView) -> Unit)? = null

    // 当前气泡被隐藏时的监听
    private var onDismiss: (() -> Unit)? = null

    // 点击气泡内部区域的监听
    private var onInnerViewClick: ((View) -> Unit)? = null

    // 开始icon点击监听
    private var onStartIconClick: (() -> Unit)? = null

    //    尾部icon点击监听
    private var onEndIconClick: (() -> Unit)? = null

    // 气泡锚点
    @PPTipAnchorPosition
    private var tipAnchorPosition: Int = 33

    // 气泡自动消失时长，单位为秒，如果不配置则不自动消失
    private var duration: Int = -1

    // 气泡主题样式
    private var uiType: Int = 0

    // icon类型
    @PPTipIconType
    private var iconType: Int = 0
    /**
     * Ends up as a text color, so it holds an ARGB color int, not a resource id.
     */
    private var iconColor: Int = 0
    private var iconSize: Int = 0
    private var iconTextStyle: Int = 0

    // 气泡内容文本字体颜色
    private var contentColor: Int = 0
    /**
     * Always a pixel value. It comes from either getDimensionPixelSize or ViewUtils.dpToPx, and is
     * applied with COMPLEX_UNIT_PX.
     */
    private var contentTextSize: Int = 0

    /**
     * Null until set from XML or by setContent. applyContentStyle shows null as empty text.
     */
    private var contentText: String? = null
    private var contentTextStyle: Int = 0

    // 气泡小三角偏移量
    private var anchorMarginStart: Int = 0

    // 气泡文字文本的最大行数
    private var contentMaxLines: Int = 0

    // 气泡视图宽度最大值
    private var maxWidth: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    /**
     * The one- and two-argument constructors both delegate here, with a null attribute set and a
     * zero default style.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {

        // Inflation must happen first, because bindClickListeners and applyStyles look up the
        // inflated children by id.
        View.inflate(context, R.layout.view_pp_tip_layout, this)

        // Attribute values that are missing fall back to the literal defaults below. For example,
        // a missing anchor position gives 17 rather than the field's initial 33.
        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.PPTipView,
            defStyleAttr,
            0
        )
        typedArray?.let {

            tipAnchorPosition =
                it.getInt(
                    R.styleable.PPTipView_nb_anchorPosition,
                    17
                )
            uiType = it.getInt(R.styleable.PPTipView_nb_uiType, 0)
            iconType = it.getInt(R.styleable.PPTipView_nb_iconType, 0)
            // uiType is read before the size and color defaults, because getDefaultIconSize,
            // getDefaultColor and getDefaultContentSize all branch on it.
            val defaultIconSize = getDefaultIconSize(uiType)
            iconSize =
                it.getDimensionPixelSize(
                    R.styleable.PPTipView_nb_iconSize,
                    ViewUtils.dpToPx(context, defaultIconSize)
                )
            iconColor =
                it.getColor(R.styleable.PPTipView_nb_iconColor, getDefaultColor(uiType))
            iconTextStyle =
                it.getInt(R.styleable.PPTipView_nb_iconTextStyle, Typeface.NORMAL)
            contentColor =
                it.getColor(R.styleable.PPTipView_nb_contentColor, getDefaultColor(uiType))
            val defaultTextSize = getDefaultContentSize(uiType)
                // The XML dimension is already in pixels. The fallback is getDefaultContentSize
                // converted with ViewUtils.dpToPx, so uiType 2 falls back to dpToPx(14f).
                contentTextSize = it.getDimensionPixelSize(
                R.styleable.PPTipView_nb_contentTextSize,
                ViewUtils.dpToPx(context, defaultTextSize)
            )

            contentText = it.getString(R.styleable.PPTipView_nb_contentText)
            contentTextStyle = it.getInt(R.styleable.PPTipView_nb_contentTextStyle, Typeface.NORMAL)

            anchorMarginStart = it.getDimensionPixelSize(
                R.styleable.PPTipView_nb_anchorMarginStart,
                ViewUtils.dpToPx(context, 26f)
            )

            // A missing duration stays at -1, and startCountDown never schedules a hide for a
            // negative duration.
            duration = it.getInt(R.styleable.PPTipView_nb_duration, -1)

            contentMaxLines = it.getInt(R.styleable.PPTipView_nb_contentMaxLines, 3)

            maxWidth = it.getDimensionPixelSize(R.styleable.PPTipView_nb_maxWidth, 0)
        }
        // The fields are all filled before the typed array is recycled, so applyStyles needs
        // nothing more from it.
        typedArray?.recycle()
        // Listeners are bound before any callback exists. Each lambda reads its callback field at
        // click time, so callbacks set later still fire.
        bindClickListeners()
        applyStyles()
    }

    /**
     * A click on the root calls onInnerViewClick with the clicked view. Icon clicks call their own
     * callbacks and pass no view.
     */
    private fun bindClickListeners() {
        findViewById<ConstraintLayout>(R.id.clRoot).setOnClickListener {
            onInnerViewClick?.invoke(it)
        }
        findViewById<AppCompatTextView>(R.id.tvStartIcon).setOnClickListener {
            onStartIconClick?.invoke()
        }

        findViewById<AppCompatTextView>(R.id.tvEndIcon).setOnClickListener {
            onEndIconClick?.invoke()
        }
    }

    /**
     * Content goes first because applyMaxWidth reads hasIcon(), which needs iconType, and iconType
     * is already set from XML. Anchor layout goes last, after the background images are in place.
     */
    private fun applyStyles() {
        applyContentStyle()
        applyIconStyle()
        applyBackground()
        applyAnchorLayout()
    }

    /**
     * The text size is given in pixels, so contentTextSize is used as stored without any further
     * conversion.
     */
    private fun applyContentStyle() {
        applyMaxWidth()
        findViewById<AppCompatTextView>(R.id.tvContent).apply {
            // A null typeface with contentTextStyle keeps the view's current font family and only
            // changes its style (for example bold).
            setTypeface(null, contentTextStyle)
            maxLines = contentMaxLines
            text = contentText ?: ""
            setTextColor(contentColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize.toFloat())
        }
    }

    /**
     * An explicit positive maxWidth is routed through this class's setMaxWidth(Int?), which takes
     * off the icon or padding allowance. Otherwise the width on tvContent is derived from uiType
     * and whether an icon shows.
     */
    private fun applyMaxWidth() {
        if (maxWidth > 0) {
            setMaxWidth(maxWidth)
        } else {
            // uiType 0 and 1 use fixed widths: 188 dp with an icon and 204 dp without, so the icon
            // takes 16 dp of text width.
            findViewById<AppCompatTextView>(R.id.tvContent).maxWidth =
                if (uiType == 0 || uiType == 1) {
                    if (hasIcon()) ViewUtils.dpToPx(context, 188f)
                    else ViewUtils.dpToPx(context, 204f)
                } else {
                    // Other ui types follow the screen width. The screen width less 74 dp is used
                    // with an icon, and less 56 dp without.
                    if (hasIcon()) ViewUtils.getScreenWidth(context) - ViewUtils.dpToPx(
                        context,
                        74f
                    )
                    else ViewUtils.getScreenWidth(context) - ViewUtils.dpToPx(
                        context,
                        56f
                    )
                }
        }
    }

    /**
     * Copies the current icon fields into a PPTipIconStyle so the constructor path can reuse
     * applyIconType.
     */
    private fun applyIconStyle() {
        val iType = iconType
        val iconStyle = PPTipIconStyle().apply {
            iconText = this@PPTipView.iconText
            iconColor = this@PPTipView.iconColor
            typeface = iconTypeface
            iconTextStyle = this@PPTipView.iconTextStyle
            iconText = this@PPTipView.iconText
        }
        // Passing false keeps iconSize as the pixel value already read from XML. The true path
        // would run it through setStartIconSize or setEndIconSize and convert it with dpToPx a
        // second time.
        applyIconType(iType, iconStyle, isFromSetTipConfig = false)
    }

    /**
     * The background of the content container and both triangle images are swapped together so the
     * pointer matches the bubble. uiType 0 is pink, 1 is blue and 2 is white.
     */
    private fun applyBackground() {
        if (uiType == 0) {
            findViewById<ConstraintLayout>(R.id.clContentContainer).background =
                ContextCompat.getDrawable(context, R.drawable.bg_pink_tip)
            findViewById<ImageView>(R.id.ivUpsideAnchor).setImageResource(R.drawable.upside_pink_triangle)
            findViewById<ImageView>(R.id.ivDownsideAnchor).setImageResource(R.drawable.downside_pink_triangle)
        } else if (uiType == 1) {
            findViewById<ConstraintLayout>(R.id.clContentContainer).background =
                ContextCompat.getDrawable(context, R.drawable.bg_blue_tip)
            findViewById<ImageView>(R.id.ivUpsideAnchor).setImageResource(R.drawable.upside_blue_triangle)
            findViewById<ImageView>(R.id.ivDownsideAnchor).setImageResource(R.drawable.downside_blue_triangle)
        } else if (uiType == 2) {
            findViewById<ConstraintLayout>(R.id.clContentContainer).background =
                ContextCompat.getDrawable(context, R.drawable.bg_white_tip)
            findViewById<ImageView>(R.id.ivUpsideAnchor).setImageResource(R.drawable.upside_white_triangle)
            findViewById<ImageView>(R.id.ivDownsideAnchor).setImageResource(R.drawable.downside_white_triangle)
        }
        else{
            // Any other uiType value gets the same pink resources as uiType 0.
            findViewById<ConstraintLayout>(R.id.clContentContainer).background =
                ContextCompat.getDrawable(context, R.drawable.bg_pink_tip)
            findViewById<ImageView>(R.id.ivUpsideAnchor).setImageResource(R.drawable.upside_pink_triangle)
            findViewById<ImageView>(R.id.ivDownsideAnchor).setImageResource(R.drawable.downside_pink_triangle)
        }
    }

    /**
     * Each position code shows exactly one triangle, the down-side or the up-side one, and changes
     * its ConstraintLayout constraints and margins. A code with no branch here leaves both
     * triangles as they were.
     */
    private fun applyAnchorLayout() {
        val upsideAnchorLayoutParams =
            findViewById<ImageView>(R.id.ivUpsideAnchor).layoutParams
        val downsideAnchorLayoutParams =
            findViewById<ImageView>(R.id.ivDownsideAnchor).layoutParams
        // The codes come in pairs. 1/2 put the pointer at a configurable start margin, 17/18 at
        // the left edge, 33/34 in the centre and 49/50 at the right edge, with odd codes below the
        // bubble and even codes above it.
        when (tipAnchorPosition) {
            // 锚点位于下方，左侧偏移可配置
            1 -> {
                findViewById<ImageView>(R.id.ivUpsideAnchor).visibility = GONE
                findViewById<ImageView>(R.id.ivDownsideAnchor).visibility = VISIBLE
                if (downsideAnchorLayoutParams is ConstraintLayout.LayoutParams) {
                    downsideAnchorLayoutParams.marginStart = anchorMarginStart
                    // The params object is changed in place and then set back, so the view is
                    // asked to lay out again with the new margin.
                    findViewById<ImageView>(R.id.ivDownsideAnchor).layoutParams =
                        downsideAnchorLayoutParams
                }
            }

            // 锚点位于上方，左侧偏移可配置
            2 -> {
                findViewById<ImageView>(R.id.ivDownsideAnchor).visibility = GONE
                findViewById<ImageView>(R.id.ivUpsideAnchor).visibility = VISIBLE
                if (upsideAnchorLayoutParams is ConstraintLayout.LayoutParams) {
                    upsideAnchorLayoutParams.marginStart = anchorMarginStart
                    findViewById<ImageView>(R.id.ivUpsideAnchor).layoutParams =
                        upsideAnchorLayoutParams
                }
            }

            // 锚点位于左下角
            17 -> {
                findViewById<ImageView>(R.id.ivUpsideAnchor).visibility = GONE
                findViewById<ImageView>(R.id.ivDownsideAnchor).visibility = VISIBLE
                if (downsideAnchorLayoutParams is ConstraintLayout.LayoutParams) {
                    // Clearing endToEnd keeps the triangle anchored only to the start, so
                    // marginStart sets its position. If a centre position (33) had set endToEnd
                    // before, leaving it would centre the triangle instead.
                    downsideAnchorLayoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                    downsideAnchorLayoutParams.apply {
                        // 锚点位于布局最左侧
                        startToStart = R.id.clContentContainer
                        marginStart = ViewUtils.dpToPx(context, 26f)
                    }
                    findViewById<ImageView>(R.id.ivDownsideAnchor).layoutParams =
                        downsideAnchorLayoutParams
                }
            }

            // 锚点位于左上角
            18 -> {
                findViewById<ImageView>(R.id.ivDownsideAnchor).visibility = GONE
                findViewById<ImageView>(R.id.ivUpsideAnchor).visibility = VISIBLE
                if (upsideAnchorLayoutParams is ConstraintLayout.LayoutParams) {
                    upsideAnchorLayoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                    upsideAnchorLayoutParams.startToStart = R.id.clContentContainer
                    upsideAnchorLayoutParams.marginStart =
                        ViewUtils.dpToPx(context, 26f)
                    findViewById<ImageView>(R.id.ivUpsideAnchor).layoutParams =
                        upsideAnchorLayoutParams
                }
            }

            // 锚点位于底部正中间
            33 -> {
                findViewById<ImageView>(R.id.ivUpsideAnchor).visibility = GONE
                findViewById<ImageView>(R.id.ivDownsideAnchor).visibility = VISIBLE
                if (downsideAnchorLayoutParams is ConstraintLayout.LayoutParams) {
                    // Tying both start and end to the container, with zero margins, centres the
                    // triangle horizontally under the bubble.
                    downsideAnchorLayoutParams.apply {
                        startToStart = R.id.clContentContainer
                        endToEnd = R.id.clContentContainer
                        marginStart = 0
                        marginEnd = 0
                    }
                    findViewById<ImageView>(R.id.ivDownsideAnchor).layoutParams =
                        downsideAnchorLayoutParams
                }
            }

            // 锚点位于顶部正中间
            34 -> {
                findViewById<ImageView>(R.id.ivDownsideAnchor).visibility = GONE
                findViewById<ImageView>(R.id.ivUpsideAnchor).visibility = VISIBLE
                if (upsideAnchorLayoutParams is ConstraintLayout.LayoutParams) {
                    upsideAnchorLayoutParams.apply {
                        startToStart = R.id.clContentContainer
                        endToEnd = R.id.clContentContainer
                        marginStart = 0
                        marginEnd = 0
                    }
                    findViewById<ImageView>(R.id.ivUpsideAnchor).layoutParams =
                        upsideAnchorLayoutParams
                }
            }

            // 锚点位于右下角
            49 -> {
                findViewById<ImageView>(R.id.ivUpsideAnchor).visibility = GONE
                findViewById<ImageView>(R.id.ivDownsideAnchor).visibility = VISIBLE
                if (downsideAnchorLayoutParams is ConstraintLayout.LayoutParams) {
                    downsideAnchorLayoutParams.apply {
                        endToEnd = R.id.clContentContainer
                        // Clearing startToStart leaves only the end constraint, so marginEnd (26
                        // dp) measures from the right edge.
                        startToStart = ConstraintLayout.LayoutParams.UNSET
                        marginEnd = ViewUtils.dpToPx(context, 26f)
                    }
                    findViewById<ImageView>(R.id.ivDownsideAnchor).layoutParams =
                        downsideAnchorLayoutParams
                }
            }

            // 锚点位于右上角
            50 -> {
                findViewById<ImageView>(R.id.ivUpsideAnchor).visibility = VISIBLE
                findViewById<ImageView>(R.id.ivDownsideAnchor).visibility = GONE
                if (upsideAnchorLayoutParams is ConstraintLayout.LayoutParams) {
                    upsideAnchorLayoutParams.apply {
                        endToEnd = R.id.clContentContainer
                        startToStart = ConstraintLayout.LayoutParams.UNSET
                        marginEnd = ViewUtils.dpToPx(context, 26f)
                    }
                    findViewById<ImageView>(R.id.ivUpsideAnchor).layoutParams =
                        upsideAnchorLayoutParams
                }
            }
        }
    }

    /**
     * The chain order matters. The UI type goes first so later null colors and sizes resolve to
     * the new type's defaults. The anchor position goes before the start margin, because
     * setAnchorStartMargin only applies to positions 1 and 2.
     */
    override fun setTipConfig(tipConfig: PPTipConfig): PPTipView {
        setTipUIType(tipConfig.tipUIType)
            .setTipAnchorPosition(tipConfig.tipAnchorPosition)
            .setAnchorStartMargin(tipConfig.anchorMarginStart)
            .setDuration(tipConfig.duration)
            .setContentMaxLines(tipConfig.maxContentLines)
            .setMaxWidth(tipConfig.maxWidth)
        // true makes null icon sizes in the config go through setStartIconSize or setEndIconSize,
        // which convert them with dpToPx.
        applyIconType(tipConfig.iconType, tipConfig.iconStyle, isFromSetTipConfig = true)
        // Runs again after applyIconType because hasIcon() may have changed. With a config
        // maxWidth that is set, this calls setMaxWidth again with the new icon allowance.
        applyMaxWidth()
        // A missing content style or color falls back to getDefaultColor for the uiType set above.
        // For uiType 0 that is color_ffffff.
        setContentColor(tipConfig.contentStyle?.textColor)
        setContentSize(tipConfig.contentStyle?.textSize)
        return this
    }

    /**
     * Re-applies the width limits and the background drawables. Content and icon colors already
     * set are left unchanged.
     */
    override fun setTipUIType(@PPTipUIType tipUIType: Int): PPTipView {
        this.uiType = tipUIType
        applyMaxWidth()
        applyBackground()
        return this
    }

    /**
     * Any code without a branch in applyAnchorLayout is stored, but it leaves the triangles as
     * they were.
     */
    override fun setTipAnchorPosition(@PPTipAnchorPosition position: Int): PPTipView {
        this.tipAnchorPosition = position
        applyAnchorLayout()
        return this
    }

    /**
     * A null textStyle is stored and applied as Typeface.NORMAL.
     */
    override fun setContentTypeface(typeface: Typeface?, textStyle: Int?): PPTipView {
        this.contentTypeface = typeface
        this.contentTextStyle = textStyle ?: Typeface.NORMAL
        findViewById<AppCompatTextView>(R.id.tvContent).setTypeface(
            typeface,
            textStyle ?: Typeface.NORMAL
        )
        return this
    }

    /**
     * Passing null resets the color to the uiType default rather than keeping the current one.
     */
    override fun setContentColor(@ColorInt color: Int?): PPTipView {
        this.contentColor = color ?: getDefaultColor(uiType)
        findViewById<AppCompatTextView>(R.id.tvContent).setTextColor(contentColor)
        return this
    }

    /**
     * The size is taken as dp and converted to pixels before it is stored. For example, null on
     * uiType 2 gives dpToPx(14f).
     */
    override fun setContentSize(size: Float?): PPTipView {
        contentTextSize =
            ViewUtils.dpToPx(context, size ?: getDefaultContentSize(uiType))
        findViewById<AppCompatTextView>(R.id.tvContent).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            contentTextSize.toFloat()
        )
        return this
    }

    /**
     * Changes only visibility. It does not change iconType, so hasIcon() and the width rules do
     * not see this change.
     */
    override fun setStartIconVisible(visible: Boolean): PPTipView {
        findViewById<AppCompatTextView>(R.id.tvStartIcon).visibility =
            if (visible) VISIBLE else GONE
        return this
    }

    /**
     * The typeface, style and text are stored in the shared icon fields, so the end icon setters
     * overwrite the same values.
     */
    override fun setStartIconText(
        typeface: Typeface?,
        textStyle: Int?,
        iconText: String?
    ): PPTipView {
        this.iconTypeface = typeface
        this.iconTextStyle = textStyle ?: Typeface.NORMAL
        this.iconText = iconText

        // A null typeface loads the bundled icon font asset, and null text falls back to the
        // defaultStartIcon string resource. Any Throwable from loading or setting is caught and
        // ignored, which leaves the view's previous typeface and text.
        try {
            findViewById<AppCompatTextView>(R.id.tvStartIcon).setTypeface(
                typeface ?: Typeface.createFromAsset(
                    context.assets,
                    "iconfont/ppfont-tooltip.ttf"
                ), textStyle ?: Typeface.NORMAL
            )
            findViewById<AppCompatTextView>(R.id.tvStartIcon).text =
                iconText ?: context.getString(R.string.defaultStartIcon)
        } catch (e: Throwable) {
        }
        return this
    }

    /**
     * A null color resets to getDefaultColor(uiType).
     */
    override fun setStartIconColor(@ColorInt color: Int?): PPTipView {
        this.iconColor = color ?: getDefaultColor(uiType)
        findViewById<AppCompatTextView>(R.id.tvStartIcon).setTextColor(iconColor)
        return this
    }

    /**
     * The size is taken in dp and converted once, then applied in pixels. applyIconType avoids
     * this method on the constructor path because iconSize is already in pixels there.
     */
    override fun setStartIconSize(size: Float?): PPTipView {
        this.iconSize = ViewUtils.dpToPx(context, size ?: getDefaultIconSize(uiType))
        findViewById<AppCompatTextView>(R.id.tvStartIcon).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            iconSize.toFloat()
        )
        return this
    }

    /**
     * Like setStartIconVisible, this changes only the view's visibility and not iconType.
     */
    override fun setEndIconVisible(visible: Boolean): PPTipView {
        findViewById<AppCompatTextView>(R.id.tvEndIcon).visibility =
            if (visible) VISIBLE else GONE
        return this
    }

    /**
     * Same fallback and catch behaviour as setStartIconText, but it targets tvEndIcon and uses the
     * defaultEndIcon string.
     */
    override fun setEndIconText(
        typeface: Typeface?,
        textStyle: Int?,
        iconText: String?
    ): PPTipView {
        this.iconTypeface = typeface
        this.iconTextStyle = textStyle ?: Typeface.NORMAL
        this.iconText = iconText
        try {
            findViewById<AppCompatTextView>(R.id.tvEndIcon).setTypeface(
                typeface ?: Typeface.createFromAsset(
                    context.assets,
                    "iconfont/ppfont-tooltip.ttf"
                ), textStyle ?: Typeface.NORMAL
            )
            findViewById<AppCompatTextView>(R.id.tvEndIcon).text = iconText ?: context.getString(
                R.string.defaultEndIcon
            )
        } catch (e: Throwable) {
        }
        return this
    }

    override fun setEndIconColor(@ColorInt color: Int?): PPTipView {
        this.iconColor = color ?: getDefaultColor(uiType)
        findViewById<AppCompatTextView>(R.id.tvEndIcon).setTextColor(iconColor)
        return this
    }

    override fun setEndIconSize(size: Float?): PPTipView {
        this.iconSize =
            ViewUtils.dpToPx(context, size ?: getDefaultIconSize(uiType))
        findViewById<AppCompatTextView>(R.id.tvEndIcon).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            iconSize.toFloat()
        )
        return this
    }

    /**
     * Either callback may be null. A click on that icon then does nothing.
     */
    override fun setOnIconClickListener(
        onStartIconClick: (() -> Unit)?,
        onEndIconClick: (() -> Unit)?
    ): PPTipView {
        this.onStartIconClick = onStartIconClick
        this.onEndIconClick = onEndIconClick
        return this
    }

    /**
     * Positions 17, 18, 33, 34, 49 and 50 ignore this call without storing the value. So if a
     * position is set after this call, an earlier margin is lost.
     */
    override fun setAnchorStartMargin(startMargin: Int): PPTipView {
        // 仅锚点偏移可配置的位置生效
        when (tipAnchorPosition) {
            1, 2 -> {
                this.anchorMarginStart = startMargin
                applyAnchorLayout()
            }
        }
        return this
    }

    /**
     * The value is stored so that a later applyContentStyle uses the same limit.
     */
    override fun setContentMaxLines(maxLines: Int): PPTipView {
        this.contentMaxLines = maxLines
        findViewById<AppCompatTextView>(R.id.tvContent).maxLines = maxLines
        return this
    }

    /**
     * Decides which icon view is visible and styles it: 1 is the start icon, 2 is the end icon and
     * 0 is no icon. Any other value is stored but leaves both icon views unchanged, and hasIcon()
     * then returns false.
     */
    private fun applyIconType(
        @PPTipIconType iconType: Int,
        iconStyle: PPTipIconStyle?,
        isFromSetTipConfig: Boolean
    ) {
        this.iconType = iconType
        when (iconType) {
            // 开始icon
            1 -> {
                findViewById<AppCompatTextView>(R.id.tvStartIcon).visibility = VISIBLE
                findViewById<AppCompatTextView>(R.id.tvEndIcon).visibility = GONE
                setStartIconColor(iconStyle?.iconColor)
                // From setTipConfig the size is a dp value that needs converting. From the
                // constructor, iconSize is already in pixels and is applied directly.
                if (isFromSetTipConfig) {
                    setStartIconSize(iconStyle?.iconSize)
                } else {
                    findViewById<AppCompatTextView>(R.id.tvStartIcon).setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        iconSize.toFloat()
                    )
                }
                setStartIconText(
                    iconStyle?.typeface,
                    iconStyle?.iconTextStyle,
                    iconStyle?.iconText
                )
            }

            // 尾部icon
            2 -> {
                findViewById<AppCompatTextView>(R.id.tvStartIcon).visibility = GONE
                findViewById<AppCompatTextView>(R.id.tvEndIcon).visibility = VISIBLE
                setEndIconColor(iconStyle?.iconColor)
                if (isFromSetTipConfig) {
                    setEndIconSize(iconStyle?.iconSize)
                } else {
                    findViewById<AppCompatTextView>(R.id.tvEndIcon).setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        iconSize.toFloat()
                    )
                }
                setEndIconText(
                    iconStyle?.typeface,
                    iconStyle?.iconTextStyle,
                    iconStyle?.iconText
                )
            }

            // 无icon
            0 -> {
                // With no icon, the style argument is ignored and the stored icon fields are kept.
                findViewById<AppCompatTextView>(R.id.tvStartIcon).visibility = GONE
                findViewById<AppCompatTextView>(R.id.tvEndIcon).visibility = GONE
            }
        }
    }

    /**
     * True only for codes 1 and 2. The width rules in applyMaxWidth and setMaxWidth choose their
     * allowance from this.
     */
    private fun hasIcon(): Boolean {
        return (iconType == 1 || iconType == 2)
    }

    /**
     * 获取内容大小
     */
    private fun getDefaultContentSize(uiType: Int): Float {
        // The values are in dp and are converted by the callers, for example 12 for uiType 0 and
        // 1.
        return when (uiType) {
            0, 1 -> 12f
            else -> 14f
        }
    }

    /**
     * 获取默认颜色
     */
    private fun getDefaultColor(uiType: Int): Int {
        // Only uiType 0 defaults to color_ffffff. Every other type, unknown values included, gets
        // color_e5000000.
        return when (uiType) {
            0 -> ContextCompat.getColor(
                context,
                R.color.color_ffffff
            )
            else -> ContextCompat.getColor(context, R.color.color_e5000000)
        }
    }

    /**
     * 获取图标大小
     */
    private fun getDefaultIconSize(uiType: Int): Float {
        // Also in dp: 14 for uiType 0 and 1, and 16 for every other type.
        return when (uiType) {
            0, 1 -> 14f
            else -> 16f
        }
    }


    /**
     * A null value is ignored and the previous limit stays. The value is the total bubble width,
     * and the text width is what is left after an allowance of dpToPx(40f) with an icon or
     * dpToPx(24f) without.
     */
    override fun setMaxWidth(maxWidth: Int?): PPTipView {
        maxWidth?.let {
            this.maxWidth = it
            // Worked example: if dpToPx(40f) gives 120 px and the width is 600, the text may use
            // 480 px. A width smaller than the allowance clamps to 0 rather than going negative.
            findViewById<AppCompatTextView>(R.id.tvContent).maxWidth = if (hasIcon()) {
                if (it >= ViewUtils.dpToPx(
                        context,
                        40f
                    )
                ) it - ViewUtils.dpToPx(context, 40f) else 0
            } else {
                if (it >= ViewUtils.dpToPx(
                        context,
                        24f
                    )
                ) it - ViewUtils.dpToPx(context, 24f) else 0
            }
        }
        return this
    }

    /**
     * Places the root container at the anchor view's relative left and top plus the given offsets,
     * using margins inside this FrameLayout.
     */
    override fun setAnchor(
        anchorView: View,
        left: Int,
        top: Int,
        arrangeUtil: RootViewArrangeUtil,
        arrangeIndex: Int
    ): PPTipView {
        val anchorLeft = anchorView.getRelativeLeft()
        val anchorTop = anchorView.getRelativeTop()
        // LayoutParams here is FrameLayout.LayoutParams, because clRoot is a child of this
        // FrameLayout.
        findViewById<ConstraintLayout>(R.id.clRoot).updateLayoutParams<LayoutParams> {
            leftMargin = anchorLeft + left
            topMargin = anchorTop + top
        }
        // Asks for a new layout pass so the new margins take effect.
        requestLayout()
        // Stored for show() to add this view and for hideTip() to remove it. If show() runs
        // without a prior setAnchor, nothing is added to any util.
        this.arrangeUtil = arrangeUtil
        this.arrangeIndex = arrangeIndex
        return this
    }

    /**
     * Takes absolute margins inside this view instead of measuring from an anchor view. Otherwise
     * it is the same as the anchor-view overload.
     */
    override fun setAnchor(
        positionX: Int,
        positionY: Int,
        arrangeUtil: RootViewArrangeUtil,
        arrangeIndex: Int
    ): PPTipView {
        findViewById<ConstraintLayout>(R.id.clRoot).updateLayoutParams<LayoutParams> {
            leftMargin = positionX
            topMargin = positionY
        }
        requestLayout()
        this.arrangeUtil = arrangeUtil
        this.arrangeIndex = arrangeIndex
        return this
    }

    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    override fun setOnShowListener(block: (PPTipView) -> Unit): PPTipView {
        this.onShow = block
        return this
    }

    override fun setOnDismissListener(block: () -> Unit): PPTipView {
        this.onDismiss = block
        return this
    }

    override fun setOnInnerViewClickListener(block: (View) -> Unit): PPTipView {
        this.onInnerViewClick = block
        return this
    }

    /**
     * Only positive seconds are accepted. Zero or negative values leave the current duration, so a
     * timer set from XML cannot be turned off here.
     */
    override fun setDuration(duration: Int): PPTipView {
        if (duration > 0) {
            this.duration = duration
        }
        return this
    }

    /**
     * Makes the view visible, then adds it through the stored util at arrangeIndex, notifies
     * onShow, and starts the optional auto-hide.
     */
    override fun show() {
        visibility = VISIBLE
        // The add happens through the util stored by setAnchor. After a hide has cleared that
        // util, setAnchor must run again before show() can add the view.
        arrangeUtil?.add(this, arrangeIndex)
        onShow?.invoke(this)
        startCountDown()
    }

    /**
     * 开始自动隐藏倒计时
     */
    private fun startCountDown() {
        // A negative duration means no timer. An existing timer blocks a second one, so calling
        // show() twice does not reset the countdown.
        if (duration >= 0 && countDownTimer == null) {
            // The seconds are multiplied by a Long, so the millisecond value cannot overflow Int.
            // For example, 5 gives a 5000 ms timer that ticks every second and only acts in
            // onFinish.
            countDownTimer = object : CountDownTimer(duration * 1000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // 空实现占位，不被使用
                }

                override fun onFinish() {
                    hideTip()
                }
            }.apply { cancel() }
            // After start, onFinish calls hideTip, which clears the field so a later show() can
            // schedule again.
            countDownTimer?.start()
        }
    }

    /**
     * Shared by the timer and dismiss(). It cancels and drops the timer first, so a manual dismiss
     * stops a pending auto-hide.
     */
    private fun hideTip() {
        visibility = GONE
        // Setting the field to null is what allows startCountDown to create a fresh timer on the
        // next show().
        countDownTimer?.cancel()
        countDownTimer = null
        clearAnimation()
        // onDismiss runs before the view is removed through the util, so the callback still sees
        // it attached.
        onDismiss?.invoke()
        arrangeUtil?.remove(this)
        // Dropping the util means a second dismiss does not remove the view again. A new show
        // needs setAnchor to supply the util again.
        arrangeUtil = null
    }

    /**
     * Has the same effect as the timer finishing: hide, stop the timer, notify, and detach.
     */
    override fun dismiss() {
        hideTip()
    }

    /**
     * Updates both the stored text and the view, so a later applyContentStyle keeps this content.
     */
    fun setContent(content: String): PPTipView {
        this.contentText = content
        findViewById<AppCompatTextView>(R.id.tvContent).text = content
        return this
    }
}
