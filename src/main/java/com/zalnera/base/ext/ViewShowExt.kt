package com.zalnera.base.ext

import android.view.View

// Short visibility, click and resource forms that the modules import from this package under
// these names (beside setVisible/setGone/quickVisible of ViewExt.kt, which they match).

fun View.visible() {
    visibility = View.VISIBLE
}

/** Visible when [visible], else gone (as quickVisible). */
fun View.visible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.onClick(block: () -> Unit) {
    setOnClickListener { block() }
}

fun Int.dpToPx(): Int = dp

fun Float.dpToPx(): Int = dp

fun Int.asString(): String = string

fun Int.asColor(): Int = color
