/*
 * Draws an on/off toggle directly on the canvas: a rounded background in the normal or off colour,
 * and a circular knob at one end. isOff holds the state. A click flips it, redraws and notifies
 * onSwitchListener, while setOffState changes it and redraws without notifying. Colours, radii and
 * the knob inset start from code defaults and can be overridden by SwitchView XML attributes.
 */
package com.zalnera.match.ui.widgets

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.zalnera.base.ext.getDp
import com.zalnera.match.R

class SwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : View(context, attrs, defStyleAttr) {
    private val bgPaint = Paint()
    /**
     * Corner radius used on both axes of the background rectangle.
     */
    var radiusBg = 100.getDp()
    var bgNormalColor = 0xFF3DBEFF.toInt()
    var bgOffColor = 0x4D000000.toInt()
    /**
     * Knob radius; the knob's drawn diameter is 2 * radiusShape.
     */
    var radiusShape = 8.getDp()
    var shapeNormalColor = Color.parseColor("#ffffff")
    var shapeOffColor = Color.parseColor("#ffffff")
    /**
     * When true, the off colours are used and the knob is drawn at the left.
     */
    var isOff = false
    /**
     * Gap between the knob and the view's top edge and nearer side edge.
     */
    var safeSpace = 2.getDp()

    var onSwitchListener: OnSwitchListener? = null

    private val shapePaint = Paint()

    init {
        bgPaint.isAntiAlias = true
        bgPaint.style = Paint.Style.FILL_AND_STROKE
        bgPaint.strokeWidth = 1.0f
        shapePaint.isAntiAlias = true
        shapePaint.style = Paint.Style.FILL

        // The state flips before the listener runs, so the listener receives the new value.
        this.setOnClickListener {
            isOff = !isOff
            invalidate()
            onSwitchListener?.onSwitchStateChange(isOff)
        }

        // Read after the field defaults are set, so each default is kept when its attribute is
        // absent from XML.
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.SwitchView)
        bgNormalColor = typedArray.getColor(R.styleable.SwitchView_bgNormalColor, bgNormalColor)
        bgOffColor = typedArray.getColor(R.styleable.SwitchView_bgOffColor, bgOffColor)
        shapeNormalColor =
            typedArray.getColor(R.styleable.SwitchView_shapeNormalColor, shapeNormalColor)
        shapeOffColor = typedArray.getColor(R.styleable.SwitchView_shapeOffColor, shapeOffColor)
        radiusBg = typedArray.getDimensionPixelSize(R.styleable.SwitchView_radiusBg, radiusBg)
        radiusShape = typedArray.getDimensionPixelSize(R.styleable.SwitchView_radiusShape, radiusShape)
        safeSpace = typedArray.getDimensionPixelSize(R.styleable.SwitchView_safeSpace, safeSpace)
        typedArray.recycle()
    }

    /**
     * Unlike a click, this does not call onSwitchListener.
     */
    fun setOffState(state : Boolean) {
        isOff = state
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        // Drawing after super.draw puts the switch over whatever View itself has drawn.
        super.draw(canvas)

        // Both paints are recoloured on each draw, so changed colour fields show on the next
        // redraw.
        if (isOff) {
            shapePaint.color = shapeOffColor
            bgPaint.color = bgOffColor
        } else {
            shapePaint.color = shapeNormalColor
            bgPaint.color = bgNormalColor
        }
        canvas.drawRoundRect(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            radiusBg.toFloat(),
            radiusBg.toFloat(),
            bgPaint
        )
        // Knob sits at the left edge when off, at the right edge otherwise
        if (isOff) {
            canvas.drawOval(
                safeSpace.toFloat(),
                safeSpace.toFloat(),
                safeSpace + radiusShape * 2f,
                safeSpace + radiusShape * 2f,
                shapePaint
            )
        } else {
            // Example: width 100, radiusShape 16 and safeSpace 4 give a knob box of 64..96 across
            // and 4..36 down, while the off branch gives 4..36 across. The knob hangs from the top
            // inset, so it is centred vertically only when height is 2 * radiusShape + 2 *
            // safeSpace.
            canvas.drawOval(
                width - radiusShape * 2f - safeSpace,
                safeSpace.toFloat(),
                width - safeSpace.toFloat(),
                safeSpace + radiusShape * 2f,
                shapePaint
            )
        }
    }

    interface OnSwitchListener {
        fun onSwitchStateChange(isOff : Boolean)
    }
}
