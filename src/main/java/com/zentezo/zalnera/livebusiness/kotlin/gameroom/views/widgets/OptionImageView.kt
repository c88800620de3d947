/*
 * An image view with the two inflation constructors, each calling an empty setup hook, so it draws
 * like a plain AppCompatImageView.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.widgets

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import android.util.AttributeSet

class OptionImageView : AppCompatImageView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
    }
}
