/*
 * Resolves a context to a FragmentActivity and checks that it is still alive, before an effect
 * load starts.
 */
@file:JvmName("ImageEffectServiceKt")

package com.zalnera.common.widget.effect

import android.app.Activity
import android.content.Context
import android.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity

/**
 * 获取上下文 Activity
 */
fun Context.getActivity(): FragmentActivity? {
    // Unwraps only one level, and only through ContextThemeWrapper; any other wrapper gives null.
    return when (this) {
        is FragmentActivity -> this
        is ContextThemeWrapper -> baseContext as? FragmentActivity
        else -> null
    }
}

/**
 * 页面是否存活
 */
fun Activity.isNext(): Boolean {
    return !isFinishing && !isDestroyed
}
