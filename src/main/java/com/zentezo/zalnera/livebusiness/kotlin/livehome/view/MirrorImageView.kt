/*
 * ImageView that offers a lazily created Drawable whose draw() renders this view, so other views
 * can paint its current content. Layout keeps the drawable's bounds at the view's size, and
 * invalidate() forwards to invalidateSelf() so hosts of the drawable redraw too.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView

class MirrorImageView : ImageView {
    private var mirrorDrawable: Drawable? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Created on the first call and reused after that; before layout, width and height are 0, so
     * the bounds start empty until onLayout updates them.
     */
    fun getMirrorDrawable(): Drawable {
        if (mirrorDrawable == null) {
            mirrorDrawable = object : Drawable() {
                override fun draw(canvas: Canvas) {
                    this@MirrorImageView.draw(canvas)
                }

                // Alpha and color filters are ignored; the drawable always draws the view as-is.
                override fun setAlpha(alpha: Int) {
                }

                override fun setColorFilter(colorFilter: ColorFilter?) {
                }

                override fun getOpacity(): Int {
                    return PixelFormat.TRANSLUCENT
                }
            }.apply {
                setBounds(0, 0, width, height)
            }
        }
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
