/*
 * A ConstraintLayout that inflates the toast tip layout into itself once, at construction, and
 * shows one line of text through showMessage. A null or blank message hides the text view.
 */
package com.zalnera.component.ui.toast.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalnera.componentui.databinding.ViewPpToastTipBinding
import kotlin.math.roundToInt

class PPToastTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ViewPpToastTipBinding

    init {
        binding = ViewPpToastTipBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun showMessage(msg: String?) {
        binding.contentText.apply {
            visibility = if (msg.isNullOrBlank()) View.GONE else View.VISIBLE
            text = msg
            // Caps the text at the screen width minus 136dp. For example, a 1080px-wide screen at
            // density 3 gives 1080 - 408 = 672px.
            maxWidth = resources.displayMetrics.widthPixels - (resources.displayMetrics.density * 136).roundToInt()
        }
    }

    companion object
}
