/*
 * A text view whose font is set from the nb_fontType attribute at inflation and can be changed
 * later through setFontType. Both paths pass the code to PPFontType.
 */
package com.zalnera.component.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.componentui.R

@SuppressLint("RestrictedApi")
class PPIconFontTextView : AppCompatTextView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @SuppressLint("CustomViewStyleable")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PPIconFontTextView, defStyleAttr, 0)

        // A missing attribute gives -1, which selects no font and keeps the default typeface.
        fontType = typedArray.getInt(R.styleable.PPIconFontTextView_nb_fontType, -1)
        PPFontType.setFontType(this, fontType)

        typedArray.recycle()


    }

    @PPFontType
    private var fontType = PPFontType.LIZHI

    fun setFontType(@PPFontType fontType: Int) {
        MethodTracer.i(52270);
        // The code is stored even when it is outside 0 to 5, in which case it changes nothing.
        this.fontType = fontType
        PPFontType.setFontType(this, fontType)
        MethodTracer.o(52270);
    }


}
