package com.zalnera.base.ext

/**
 * Function forms of the resource and dimension properties of AnyExt (`12.getDp()` is `12.dp`).
 */
fun Int.getDp(): Int = dp

fun Float.getDp(): Int = dp

fun Int.getString(): String = string

fun Int.getColor(): Int = color

/** Plain function forms, called as `getString(R.string.x)`, `getColor(R.color.x)`, `getDp(12)`. */
fun getString(@androidx.annotation.StringRes resId: Int, vararg formatArgs: Any): String =
    com.dorvinia.cylavik.common.base.utils.PPResUtil.getString4(resId, *formatArgs)

@JvmName("getColorOf")
fun getColor(@androidx.annotation.ColorRes resId: Int): Int = resId.color

@JvmName("getDpOf")
fun getDp(value: Int): Int = value.dp

@JvmName("getDpOf")
fun getDp(value: Float): Int = value.dp
