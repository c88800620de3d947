package com.dorvinia.cylavik.common.base.views.widget

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image that plays an animated (vector) drawable, such as the playing-song spectrum of the music
 * lists: [playVectorAnim] shows the drawable and starts it, [stopVectorAnim] stops it where it stands (and shows
 * that drawable if another one was shown).
 */
open class VectorDrawableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var shownResId = 0

    fun playVectorAnim(@DrawableRes resId: Int) {
        setImageResource(resId)
        shownResId = resId
        (drawable as? Animatable)?.start()
    }

    fun stopVectorAnim(@DrawableRes resId: Int) {
        (drawable as? Animatable)?.stop()
        if (shownResId != resId || drawable == null) {
            setImageResource(resId)
            shownResId = resId
        }
    }
}
