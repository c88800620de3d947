/*
 * A small popup that inflates the last-selection layout over a transparent background at a fixed
 * size.
 */
package com.zalnera.login.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow

import com.zalnera.login.R

import kotlin.math.roundToInt

public class LastSelectionPopWindow(context: Context) : PopupWindow(context) {

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.pop_last_selection, null)
        contentView = inflate
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The sizes are given in dp and converted to pixels, so at density 3.0 the 52×20 dp popup
        // becomes 156×60 px.
        val density = context.resources.displayMetrics.density
        width = (52 * density).roundToInt()
        height = (20 * density).roundToInt()
    }
}
