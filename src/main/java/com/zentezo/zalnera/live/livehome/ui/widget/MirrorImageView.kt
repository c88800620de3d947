/*
 * Exposes a lazily created Drawable whose draw call draws this ImageView onto the given canvas, so
 * the view's current content can be shown elsewhere as a drawable. The drawable's bounds follow
 * the view's size: they are set from width and height when it is created and again after each
 * layout. Every invalidate of the view also invalidates the drawable so that whatever hosts it
 * redraws.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView

class MirrorImageView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    private var mirrorDrawable: Drawable? = null
    /**
     * Creates the drawable once and returns that same instance afterwards; before the first layout
     * width and height are 0, so the bounds stay empty until onLayout resets them.
     */
    fun getMirrorDrawable(): Drawable {
        if (mirrorDrawable == null) mirrorDrawable = object : Drawable() {
            override fun draw(canvas: Canvas) {
                this@MirrorImageView.draw(canvas)
            }

            // Alpha and color filter requests are ignored, and opacity is always reported as
            // translucent.
            override fun setAlpha(alpha: Int) {
            }

            override fun setColorFilter(colorFilter: ColorFilter?) {
            }

            override fun getOpacity(): Int {
                return PixelFormat.TRANSLUCENT
            }
        }.also { it.setBounds(0, 0, width, height) }
        return mirrorDrawable!!
    }

    override fun invalidate() {
        super.invalidate()
        mirrorDrawable?.invalidateSelf()
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        mirrorDrawable?.setBounds(0, 0, width, height)
    }
}
