package com.zalnera.base.ext

/**
 * Function forms of the resource and dimension properties of AnyExt (`12.getDp()` is `12.dp`).
 */
fun Int.getDp(): Int = dp

fun Float.getDp(): Int = dp

fun Int.getString(): String = string

fun Int.getColor(): Int = color
