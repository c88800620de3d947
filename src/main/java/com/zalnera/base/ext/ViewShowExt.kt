package com.zalnera.base.ext

import android.view.View

// Short visibility, click and resource forms that the modules import from this package under
// these names; they call setVisible/setGone/quickVisible of ViewExt.kt.

fun View.visible() = setVisible()

/** Visible when [visible], else gone (as quickVisible). */
fun View.visible(visible: Boolean) = quickVisible(visible)

fun View.gone() = setGone()

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.show() = setVisible()

fun View.hide() = setGone()

fun View.visibleOrGone(visible: Boolean) = quickVisible(visible)

fun View.onClick(block: () -> Unit) {
    setOnClickListener { block() }
}

fun Int.dpToPx(): Int = dp

fun Float.dpToPx(): Int = dp

fun Int.asString(): String = string

fun Int.asColor(): Int = color
