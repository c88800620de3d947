/*
 * A LinearLayout acts as a button: it draws its own background, shows a text label, and can add an
 * optional icon and an optional spinning loading view. The constructor seeds fields from
 * PPButtonManager.buttonConfig, inflates the text layout, and overrides those fields with XML
 * attributes. It then applies gravity, corners and text, and builds the background. Later changes
 * through setButtonShapeStyle, setTextStyle or the single setters update the shared fields and
 * call updateBackground, which builds a new GradientDrawable from those fields. If both a normal
 * and a press drawable exist, that drawable is wrapped in a StateListDrawable. startLoading and
 * stopLoading swap the text and icon for the loading view, keep the state in loadingStatus, and
 * run the rotation animator and an optional timeout.
 */
package com.zentezo.zalnera.standard.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.standard.ui.R
import com.zentezo.zalnera.standard.ui.annotation.PPButtonContentGravity
import com.zentezo.zalnera.standard.ui.annotation.PPButtonGradientOrientation
import com.zentezo.zalnera.standard.ui.annotation.PPButtonShape
import com.zentezo.zalnera.standard.ui.bean.PPButtonFontStyle
import com.zentezo.zalnera.standard.ui.bean.PPButtonManager
import com.zentezo.zalnera.standard.ui.bean.PPButtonStyle
import android.animation.ObjectAnimator

/**
 * 通用按钮控件
 */
open class PPButton : LinearLayout {
    private var startColor: Int = 0 // 渐变开始颜色
    private var endColor: Int = 0// 渐变结束颜色
    private var cornerRadius: Int = 0// 4个圆角
    private var cornerTopLeft: Int = 0// 左上圆角
    private var cornerTopRight: Int = 0// 右上圆角
    private var cornerBottomLeft: Int = 0// 左下圆角
    private var cornerBottomRight: Int = 0// 右下圆角
    private var hasCornerRadii: Boolean = false //是否有设置圆角
    private var pressAlpha: Float = 0f //按下值
    private var disableAlpha: Float = 0f//按钮不可用的透明度值
    private var textColor: Int = 0 // 文字颜色
    private var textSize: Float = 0f // 文字大小
    private var text: String? = null // 文字内容
    private var iconMarginEnd: Int = 0 // 图标与文字间距
    /**
     * createDrawable is not involved here; setInternalTextStyle applies fake bold for any value
     * other than 1, so only 1 renders normal weight.
     */
    private var textStyle: Int = 0 // 文字的粗细:0粗体，1正常
    @PPButtonGradientOrientation
    private var gradientOrientation: Int = 0 // 背景渐变方向
    private var shape: Int = 0// 背景形状
    private var lineWidth: Float = 0f // 描边宽度
    private var lineColor: Int = 0 // 描边颜色
    private var contentGravity: Int = 0 // 里面内容的氏对齐方式
    /**
     * 1 means idle and 2 means loading; startLoading does nothing while this is 2.
     */
    private var loadingStatus: Int = 0//button当前的状态
    private var includeFontPadding: Boolean = false //文字上下是否为文字预留空间
    /**
     * This is the divisor in startLoading's duration formula, so a larger value gives a faster
     * rotation.
     */
    private var loadSpeed: Float = 0f //旋转的速度
    private var normalDrawable: Drawable? = null//无按压图片
    private var pressDrawable: Drawable? = null//按压图片
    private var hasGradientColors: Boolean = false //是否渐变色
    private var hasStroke: Boolean = false //是否描边
    private var iconSizeValue: Int = 0 //图片尺寸

    /**
     * addLoadingView and addIconText/addIconImage set these once each, and each add method returns
     * early when its view already exists.
     */
    var mLoadingView: View? = null //按钮loading图片
    var mIconView: View? = null //按钮左侧图片
    /**
     * The animator is created on the first startLoading for the current loading view and reused on
     * later calls.
     */
    private var loadingAnimator: ObjectAnimator? = null
    /**
     * The pending timeout is kept here so that stopLoading can remove it from the loading view
     * before it fires.
     */
    private var timeoutRunnable: Runnable? = null
    protected var tvText: TextView? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // These config values are only defaults; most of them are replaced by XML attributes a few
        // lines later.
        val config = PPButtonManager.buttonConfig
        startColor = config.startColor
        endColor = config.endColor
        cornerRadius = config.cornerRadius
        pressAlpha = config.pressAlpha
        disableAlpha = config.disableAlpha
        textColor = config.textColor
        textSize = config.textSize
        text = ""
        iconMarginEnd = config.iconMargin
        textStyle = 1
        gradientOrientation = config.gradientOrientation
        // These -1 values never take effect, because the attribute reads below replace them with
        // 0f and white when the XML omits them.
        lineWidth = -1f
        lineColor = -1
        contentGravity = 2
        loadingStatus = 1
        includeFontPadding = true
        loadSpeed = config.loadSpeed

        // Inflation must come before initViews, because tvText is looked up among the children
        // this call adds.
        View.inflate(context, R.layout.standard_button_layout, this)
        // initViews falls back to 4dp and 14dp when the config's iconMargin and textSize are not
        // positive. Those become the fallbacks for the attributes read below.
        initViews()
        // Defaults for absent attributes: text becomes null, so the label is hidden. textStyle
        // defaults to 1 (normal), gradientOrientation to 7 (the TL_BR branch), shape to 0
        // (rectangle), lineWidth to 0 (no stroke) and contentGravity to 2 (center).
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.PPButton, defStyleAttr, 0)
        //渐变开始色
        startColor = typeArray.getColor(R.styleable.PPButton_nb_startColor, startColor)
        //渐变结束色
        endColor = typeArray.getColor(R.styleable.PPButton_nb_endColor, endColor)
        //圆角值
        cornerRadius = typeArray.getDimensionPixelOffset(R.styleable.PPButton_nb_cornerRadius, cornerRadius)
        //按压的alpha
        pressAlpha = typeArray.getFloat(R.styleable.PPButton_nb_pressAlpha, pressAlpha)
        //按钮不可用的alpha
        disableAlpha = typeArray.getFloat(R.styleable.PPButton_nb_disableAlpha, disableAlpha)
        //中间文字颜色
        textColor = typeArray.getColor(R.styleable.PPButton_nb_textColor, textColor)
        //文字尺寸
        textSize = typeArray.getDimension(R.styleable.PPButton_nb_textSize, textSize)
        //文字内容
        text = typeArray.getString(R.styleable.PPButton_nb_text)
        //文字粗细
        textStyle = typeArray.getInt(R.styleable.PPButton_nb_textStyle, 1)
        //按压的背景图
        pressDrawable = typeArray.getDrawable(R.styleable.PPButton_nb_pressDrawable)
        //渐变方向
        gradientOrientation = typeArray.getInt(R.styleable.PPButton_nb_gradientOrientation, 7)
        //外观形状
        shape = typeArray.getInt(R.styleable.PPButton_nb_shape, 0)
        //描边宽度
        lineWidth = typeArray.getDimension(R.styleable.PPButton_nb_lineWidth, 0f)
        //描边颜色
        lineColor = typeArray.getColor(R.styleable.PPButton_nb_lineColor, Color.WHITE)
        //图标与文字的间隔
        iconMarginEnd = typeArray.getDimensionPixelOffset(R.styleable.PPButton_nb_iconMarginEnd, iconMarginEnd)
        //内容的对齐
        contentGravity = typeArray.getInt(R.styleable.PPButton_nb_contentGravity, 2)
        // This attribute is read after initViews, so it is copied into tvText again here.
        includeFontPadding = typeArray.getBoolean(R.styleable.PPButton_nb_includeFontPadding, true)
        tvText?.includeFontPadding = includeFontPadding
        //typeArray要回收
        typeArray.recycle()

        //初始化背景状态
        hasGradientColors = true
        // A stroke is drawn only for a positive width; for example, a 1px width with the default
        // white color adds a white border.
        hasStroke = lineWidth > 0f
        //开始设置相关的值
        setContentGravity(contentGravity)
        // All four corners get the same radius, and a radius of 0 leaves the corners square. This
        // call already builds the background once.
        setCornerRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
        // The text size stored here is in pixels (from the config, the 14dp fallback or
        // getDimension), so it is applied as px.
        setInternalTextStyle(true)
        // The background is built again after every field is set.
        updateBackground()

    }

    /**
     * With density 2.0, the fallbacks become (4*2+0.5).toInt() = 8px for the icon margin and 28px
     * for the text size.
     */
    private fun initViews() {
        tvText = findViewById(R.id.tvText)
        tvText?.includeFontPadding = includeFontPadding
        // The view must be clickable to receive the pressed state that drives setPressed and the
        // state-list background.
        isClickable = true
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        iconMarginEnd = if (iconMarginEnd > 0) iconMarginEnd else dpToPx(4F)
        textSize = if (textSize > 0f) textSize else dpToPx(14F).toFloat()
    }

    /**
     * Each call returns a new drawable built only from the current fields, so any field change
     * needs another call to take effect.
     */
    private fun createDrawable(): Drawable {
        val rectDrawable = GradientDrawable()
        //形状
        rectDrawable.shape = if (shape == 0) GradientDrawable.RECTANGLE else GradientDrawable.OVAL
        //圆角
        if (hasCornerRadii) {
            // GradientDrawable expects x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so bottom-right comes before bottom-left here.
            rectDrawable.cornerRadii = floatArrayOf(cornerTopLeft.toFloat(), cornerTopLeft.toFloat(), cornerTopRight.toFloat(), cornerTopRight.toFloat(), cornerBottomRight.toFloat(), cornerBottomRight.toFloat(), cornerBottomLeft.toFloat(), cornerBottomLeft.toFloat())
        }
        //描边样式
        if (hasStroke) {
            // The float stroke width is truncated to whole pixels, so 1.5px becomes 1px.
            rectDrawable.setStroke(lineWidth.toInt(), lineColor)
        }
        //颜色渐变方向
        rectDrawable.orientation = when (gradientOrientation) {
            0 -> {
                GradientDrawable.Orientation.TOP_BOTTOM
            }
            1 -> {
                GradientDrawable.Orientation.TR_BL
            }
            2 -> {
                GradientDrawable.Orientation.RIGHT_LEFT
            }
            3 -> {
                GradientDrawable.Orientation.BR_TL
            }
            4 -> {
                GradientDrawable.Orientation.BOTTOM_TOP
            }
            5 -> {
                GradientDrawable.Orientation.BL_TR
            }
            6 -> {
                GradientDrawable.Orientation.LEFT_RIGHT
            }
            else -> {
                GradientDrawable.Orientation.TL_BR
            }
        }
        rectDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        //颜色渐变
        if (hasGradientColors) {
            // The two-color array blends from startColor to endColor along the chosen orientation.
            rectDrawable.colors = intArrayOf(startColor, endColor)
        }

        return rectDrawable
    }

    /**
     * 创建按压状态的背景，未设置按压图片时返回null
     */
    private fun createStateDrawable(state: Int): StateListDrawable? {
        // normalDrawable is filled by updateBackground just before this call, so in practice only
        // a missing pressDrawable leads to null.
        if (pressDrawable != null && normalDrawable != null) {
            val listDrawable = StateListDrawable()
            listDrawable.addState(intArrayOf(state), pressDrawable)
            // A negated state id matches when that state is absent, so this entry is used whenever
            // the view is not pressed.
            listDrawable.addState(intArrayOf(-state), normalDrawable)
            return listDrawable
        }
        return null
    }

    /**
     * 设置渐变方向
     */
    fun setGradientOrientation(@PPButtonGradientOrientation gradientOrientation: Int) {
        // -1 means the style left the orientation unset; any other value replaces it and rebuilds
        // the background at once.
        if (gradientOrientation != -1) {
            this.gradientOrientation = gradientOrientation
            updateBackground()
        }
    }

    /**
     * 设置圆角，4个角具体的值
     */
    fun setCornerRadii(topLeft: Int, topRight: Int, bottomLeft: Int, bottomRight: Int) {
        // If any single corner is positive, radii are applied to all four corners; when all are 0
        // or negative, the drawable keeps square corners.
        hasCornerRadii = topLeft > 0 || topRight > 0 || bottomLeft > 0 || bottomRight > 0
        cornerTopLeft = topLeft
        cornerTopRight = topRight
        cornerBottomLeft = bottomLeft
        cornerBottomRight = bottomRight
        updateBackground()
    }

    /**
     * 设置按钮形状
     */
    private fun setShape(@PPButtonShape shape: Int) {
        // The background is not rebuilt here; setButtonShapeStyle calls updateBackground
        // afterwards so that the new shape appears.
        if (shape != -1) {
            this.shape = shape
        }
    }

    /**
     * 按钮圆角
     */
    fun setCornerRadius(radius: Int) {
        // -1 means unset; any other value is used as a uniform radius for all four corners.
        if (radius != -1) {
            cornerRadius = radius
            setCornerRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
        }
    }

    /**
     * 按钮内容的位置
     */
    private fun setContentGravity(@PPButtonContentGravity contentGravity: Int) {
        // 3 and 4 center along one axis only; 2 and unknown values center on both axes.
        val gravity = when (contentGravity) {
            0 -> {
                Gravity.LEFT
            }
            1 -> {
                Gravity.RIGHT
            }
            2 -> {
                Gravity.CENTER
            }
            3 -> {
                Gravity.CENTER_HORIZONTAL
            }
            4 -> {
                Gravity.CENTER_VERTICAL
            }
            else -> {
                Gravity.CENTER
            }
        }
        this.gravity = gravity
    }

    /**
     * 设置按下的透明度
     */
    private fun setPressAlpha(pressAlpha: Float) {
        // The new value only takes effect on the next press; the current alpha is not changed
        // here.
        if (pressAlpha != -1f) {
            this.pressAlpha = pressAlpha
        }
    }

    /**
     * 设置按钮不可用的透明度
     */
    private fun setDisableAlpha(disableAlpha: Float) {
        // The new value only takes effect on the next setEnabled call; a button that is already
        // disabled keeps its old alpha.
        if (disableAlpha != -1f) {
            this.disableAlpha = disableAlpha
        }
    }

    /**
     * The press state-list is preferred, and the plain gradient drawable is used when no press
     * drawable was given.
     */
    private fun updateBackground() {
        normalDrawable = createDrawable()

        //得到state list drawable
        val stateDrawable = createStateDrawable(android.R.attr.state_pressed)
        if (stateDrawable != null) {
            background = stateDrawable
        } else {//如果没有设置按压图片，直接使用默认的drawable;
            if (normalDrawable != null) {
                background = normalDrawable
            }
        }
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // Alpha applies to the whole layout, icon and loading view included; releasing the press
        // always sets it back to 1f.
        alpha = if (pressed) pressAlpha else 1f
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A disabled button dims everything to disableAlpha, and enabling it restores full
        // opacity.
        alpha = if (enabled) 1f else disableAlpha
    }

    private fun applyLayoutSize(btnWidth: Int, btnHeight: Int) {
        // Without layout params yet, wrap_content params are created when a size is set.
        // Non-positive sizes keep the current value.
        if (btnWidth <= 0 && btnHeight <= 0) {
            return
        }
        // The existing params object is reused, so a call such as (300, 0) changes only the width
        // and keeps the current height.
        val layoutParams = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (btnWidth > 0) {
            layoutParams.width = btnWidth
        }
        if (btnHeight > 0) {
            layoutParams.height = btnHeight
        }
        // Assigning the params back is needed so the view requests a new layout with the changed
        // size.
        this.layoutParams = layoutParams
    }

    /**
     * 更新文字显示
     */
    private fun setInternalTextStyle(sizeWithUnit: Boolean) {
        tvText?.run {
            // TextUtils.isEmpty treats null and "" the same way, so a missing label hides tvText
            // completely.
            visibility = if (TextUtils.isEmpty(this@PPButton.text)) View.GONE else View.VISIBLE
            this.text = this@PPButton.text
            // True means the stored value is in pixels; false goes through TextView's textSize
            // setter, which reads the value as sp.
            if (sizeWithUnit) {
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this@PPButton.textSize)
            } else {
                this.textSize = this@PPButton.textSize
            }

            setTextColor(textColor)
            this.paint.isFakeBoldText = textStyle != 1
        }
    }

    /**
     * 按钮文字字体类型设置
     */
    open fun applyFontType(textView: TextView, fontType: Int) {
        // This is an open hook for the icon, loading and label text views; -1 means no font type,
        // and subclasses override this to apply one.
        if (fontType == -1) {
            return
        }
    }

    /**
     * Only fields whose has flag is set are changed, and a null style leaves the button untouched.
     */
    private fun setTextByFontStyle(textStyle: PPButtonFontStyle?) {
        textStyle?.let {
            if (it.hasFontColorSet) {
                textColor = it.fontColor
            }
            if (it.hasTextSet) {
                text = it.text
            }
            if (it.hasFontSizeSet) {
                // For example, 16sp on a display with a scaled density of 3 is stored as 48px.
                textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, it.fontSize, resources.displayMetrics)
            }
            if (it.hasBoldSet) {
                // Bold maps to 0 and non-bold to 1, which matches the test in
                // setInternalTextStyle.
                this.textStyle = if (it.bold) 0 else 1
            }
            if (it.hasFontIncludePadding) {
                includeFontPadding = textStyle.includeFontPadding
                tvText?.let {
                    it.includeFontPadding = textStyle.includeFontPadding
                }
            }

            tvText?.run {
                // A size supplied by the style is in sp and is stored converted to px, so the
                // stored pixel size is always applied as px.
                setInternalTextStyle(true)
                // Unlike the icon and loading views, this calls the hook even when fontType is -1,
                // and the base version then returns at once.
                applyFontType(this, textStyle.fontType)
            }
        }
    }

    /**
     * 设置loading状态
     */
    private fun setLoadingStatus(loadingStatus: Int) {
        // Values other than 1 and 2 are stored but leave clickability and view visibility
        // unchanged.
        this.loadingStatus = loadingStatus
        //设置loading效果
        if (loadingStatus == 1) {//空闲
            isClickable = true
            // The idle state turns clickability back on, because the running branch below turns it
            // off while loading.
            setLoadingView(false)
        } else if (loadingStatus == 2) {//运行中
            isClickable = false
            setLoadingView(true)
        }
    }

    /**
     * 设置圆角、渐变色开始颜色，结束颜色、边框等信息
     */
    fun setButtonShapeStyle(init: PPButtonStyle.() -> Unit) {
        // The lambda fills a new PPButtonStyle, and only its flagged or non-sentinel values are
        // copied into this button.
        val buttonStyle = PPButtonStyle()
        buttonStyle.init()
        //渐变开始颜色
        if (buttonStyle.hasStartColorSet) {
            startColor = buttonStyle.startColor
        }
        //渐变结束颜色
        if (buttonStyle.hasEndColorSet) {
            endColor = buttonStyle.endColor
        }

        // The gradient always uses the current start and end colors, whether or not this call
        // set them.
        hasGradientColors = true

        // A null press drawable in the style keeps the current one; this call can never clear it.
        buttonStyle.pressDrawable?.let {
            pressDrawable = it
        }

        // A flagged color with a positive width turns the stroke on, and a flagged color with no
        // positive width turns it off. If the color is not flagged, the stroke stays as it was
        // even when a width is given.
        if (buttonStyle.hasLineColorSet && buttonStyle.lineWidth > 0f) {
            lineColor = buttonStyle.lineColor
            lineWidth = buttonStyle.lineWidth
            hasStroke = true
        } else if (buttonStyle.hasLineColorSet) {
            hasStroke = false
        }
        //文字设置
        setTextByFontStyle(buttonStyle.textStyle)
        //按下透明度
        setPressAlpha(buttonStyle.pressAlpha)
        //按钮不可用的透明度
        setDisableAlpha(buttonStyle.disableAlpha)

        //圆角
        setCornerRadius(buttonStyle.cornerRadius)
        // setShape does not redraw, and setGradientOrientation only redraws for a value other than
        // -1, so the call below makes sure the shape change is shown.
        setShape(buttonStyle.shape)
        setGradientOrientation(buttonStyle.gradientOrientation)
        updateBackground()
        // Non-positive sizes in the style leave the current width or height unchanged.
        applyLayoutSize(buttonStyle.btnWidth, buttonStyle.btnHeight)

        if (buttonStyle.hasContentGravitySet) {
            setContentGravity(buttonStyle.contentGravity)
        }
    }

    /**
     * 设置按钮loading view
     */
    fun addLoadingView(init: PPButtonFontStyle.() -> Unit) {
        // Only the first loading view is kept, and later calls ignore their style.
        if (mLoadingView != null) {
            return
        }
        val style = PPButtonFontStyle()
        style.init()

        val view = TextView(context)
        view.apply {
            if (style.hasTextSet) {
                text = style.text
            }

            // An empty label falls back to the configured loading text when one exists; otherwise
            // the view stays empty.
            if (this.text != null && TextUtils.isEmpty(text.toString())) {
                val loadingText = PPButtonManager.buttonConfig.loadingText
                loadingText?.let {
                    text = it
                }
            }

            // TextView's textSize setter reads this value as sp.
            textSize = style.fontSize
            setTextColor(style.fontColor)
            paint.isFakeBoldText = style.bold
            if (style.fontType != -1) {
                applyFontType(this, style.fontType)
            }
            // The view stays hidden until setLoadingView shows it.
            visibility = View.GONE
        }
        // Adding at childCount places the loading view after the label and any icon.
        this.addView(view, childCount)
        mLoadingView = view
    }

    /**
     * 设置按钮左侧icon
     */
    fun addIconText(marginEnd: Int, init: PPButtonFontStyle.() -> Unit) {
        // Only one icon is allowed, so a later addIconText or addIconImage call does nothing.
        if (mIconView != null) {
            return
        }

        val style = PPButtonFontStyle()
        style.init()

        val iconView = TextView(context)
        iconView.apply {
            this.text = style.text
            textSize = style.fontSize
            setTextColor(style.fontColor)
            paint.isFakeBoldText = style.bold
            if (style.fontType != -1) {
                applyFontType(this, style.fontType)
            }
        }
        val iconViewParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // A non-positive margin falls back to iconMarginEnd, which comes from the config or 4dp
        // unless the XML changes it.
        iconViewParams.marginEnd = if (marginEnd <= 0) iconMarginEnd else marginEnd
        // Index 0 places the icon before the label, so marginEnd becomes the gap between them.
        addView(iconView, 0, iconViewParams)
        mIconView = iconView
    }

    fun addIconImage(iconWidth: Int, iconHeight: Int, drawable: Drawable?, marginEnd: Int) {
        // A null drawable or an existing icon makes this call a no-op.
        if (mIconView != null || drawable == null) {
            return
        }

        val iconView = ImageView(context)
        iconView.setImageDrawable(drawable)
        val iconViewParams = LayoutParams(iconWidth, iconHeight)
        iconViewParams.marginEnd = if (marginEnd <= 0) iconMarginEnd else marginEnd
        // If either size is not positive, both sizes become wrap_content; for example, (24, 0)
        // shows the drawable at its own size.
        if (iconWidth <= 0 || iconHeight <= 0) {
            iconViewParams.width = LayoutParams.WRAP_CONTENT
            iconViewParams.height = LayoutParams.WRAP_CONTENT
        }
        addView(iconView, 0, iconViewParams)
        mIconView = iconView
    }

    private fun dpToPx(dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 14dp at density 1.5 is 21.5,
        // which becomes 21px.
        return (dipValue * scale + 0.5F).toInt()
    }

    /**
     * 开始按钮loading
     */
    fun startLoading(timeOut: Long = -1L, dismissCallBack: (() -> Unit)? = null) {
        //如果已经处于loading状态，不再触发开始loading
        if (loadingStatus == 2) {
            return
        }
        // Without a loading view nothing happens: the status stays idle and no timeout is posted.
        mLoadingView?.let {
            // The animator targets the rotation property of the loading view, from 0 to 360
            // degrees.
            if (loadingAnimator == null) {
                loadingAnimator = ObjectAnimator.ofFloat(it, "rotation", 0f, 360f)
            }
            // The duration is one circumference (π times size) divided by loadSpeed, in
            // milliseconds. For example, a 42px text with loadSpeed 100 gives π*42/100*1000, about
            // 1319ms per turn.
            val duration = when (it) {
                is TextView -> {
                    ((Math.PI * it.textSize) / loadSpeed * 1000).toLong()
                }
                is ImageView -> {
                    ((Math.PI * iconSizeValue) / loadSpeed * 1000).toLong()
                }
                else -> {
                    // Loading views that are neither a TextView nor an ImageView turn once per
                    // second.
                    1_000L
                }
            }
            loadingAnimator?.run {
                setDuration(duration)
                repeatCount = ObjectAnimator.INFINITE
                interpolator = LinearInterpolator()
                start()
                // Switching to state 2 hides the label and icon, shows the loading view and blocks
                // clicks.
                setLoadingStatus(2)
            }

            // A timeout of 0 or less means the loading keeps running until stopLoading or detach.
            if (timeOut > 0) {
                // The timeout is posted on the loading view and removed by stopLoading. It calls
                // the callback before stopping.
                val runnable = Runnable {
                    dismissCallBack?.invoke()
                    stopLoading()
                }
                timeoutRunnable = runnable
                // The delay is posted on the loading view, which is also where stopLoading removes
                // it.
                it.postDelayed(runnable, timeOut)
            }
        }
    }

    /**
     * 文字样式设置
     */
    fun setTextStyle(init: PPButtonFontStyle.() -> Unit) {
        // The lambda fills a new style whose flagged fields update the label only; the background
        // is left as it is.
        val style = PPButtonFontStyle()
        style.init()
        setTextByFontStyle(style)
    }

    /**
     * 停止loading
     */
    fun stopLoading() {
        //停止Loading的逻辑
        timeoutRunnable?.let { mLoadingView?.removeCallbacks(it) }
        // Clearing the reference stops a later stopLoading from removing a runnable that was
        // already handled.
        timeoutRunnable = null
        // Calling this while idle just sets the status to 1 again and shows the label and icon.
        setLoadingStatus(1)
        // Cancelling stops the infinite rotation, and the next startLoading starts the same
        // animator again.
        loadingAnimator?.cancel()
    }

    private fun setLoadingView(showLoading: Boolean) {

        // Despite its name, this value is true when the label is empty; in that case tvText stays
        // hidden in both states.
        val hasText = TextUtils.isEmpty(text)
        if (!hasText) {
            tvText?.visibility = if (showLoading) {
                View.GONE
            } else {
                View.VISIBLE
            }
        } else {
            tvText?.visibility = View.GONE
        }

        // The icon is hidden during loading and shown again when loading ends, if an icon exists.
        mIconView?.visibility = if (showLoading) {
            View.GONE
        } else {
            View.VISIBLE
        }
        mLoadingView?.visibility = if (showLoading) {
            View.VISIBLE
        } else {
            View.GONE
        }

    }

    /**
     * Stopping here cancels the animator and removes any pending timeout, so the dismiss callback
     * does not fire after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        stopLoading()
        super.onDetachedFromWindow()
    }

    companion object
}
