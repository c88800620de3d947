/*
 * A PPButton whose text font is chosen by the nb_textFontType attribute. The constructor reads the
 * code and routes it through applyFontType, which lets the parent apply its font first and then
 * sets the PPFontType font on top. removeIconView drops the icon child, and setPressed is ignored
 * while the button is disabled.
 */
package com.zalnera.component.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.standard.ui.widget.PPButton
import com.zalnera.componentui.R

/**
 * 用来展示IconFont文件常规的Button
 */
class PPIFontButton : PPButton {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @SuppressLint("CustomViewStyleable")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // 初始化字体属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PPIFontButton, defStyleAttr, 0)
        // Overwrites the initial LIZHI value; a missing attribute gives -1, which PPFontType
        // ignores.
        fontType = typedArray.getInt(R.styleable.PPIFontButton_nb_textFontType, -1)

        // 应用字体
        tvText?.apply {
            // -2 resets the typeface to the default; nothing is applied when tvText is null.
            when (fontType) {
                -2 -> typeface = null
                else -> applyFontType(this, fontType)
            }
        }

        typedArray.recycle()

    }

    /**
     * IconFont的字体类型
     */
    @PPFontType
    private var fontType = PPFontType.LIZHI

    /**
     * 在父类处理之后再应用PPFontType对应的字体
     */
    override fun applyFontType(textView: TextView, fontType: Int) {
        MethodTracer.i(52267);
        super.applyFontType(textView, fontType)
        // Called after super so this font replaces whatever the parent set.
        PPFontType.setFontType(textView, fontType)
        MethodTracer.o(52267);
    }

    fun removeIconView() {
        MethodTracer.i(52269);
        mIconView?.let {
            removeView(it)
            // Clearing the reference makes a second call do nothing.
            mIconView = null
        }
        MethodTracer.o(52269);
    }

    override fun setPressed(pressed: Boolean) {
        MethodTracer.i(52268);
        // A disabled button never changes its pressed state.
        if (!isEnabled) {
            MethodTracer.o(52268);
            return
        }
        super.setPressed(pressed)
        MethodTracer.o(52268);
    }
}
