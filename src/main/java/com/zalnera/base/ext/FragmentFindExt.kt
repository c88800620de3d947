package com.zalnera.base.ext

import android.content.Context
import android.content.ContextWrapper
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Finds the fragment in container [fragmentId] among this fragment's child fragments, searching
 * nested fragments too; null when none is there.
 */
fun Fragment.findInnerFragmentById(@IdRes fragmentId: Int): Fragment? {
    if (!isAdded) return null
    return childFragmentManager.findInnerFragmentById(fragmentId)
}

/**
 * Finds the fragment in container [fragmentId] of the activity behind this context (unwrapping
 * context wrappers), searching nested fragments too; null when the context has no
 * FragmentActivity or no fragment is there.
 */
fun Context.findInnerFragmentById(@IdRes fragmentId: Int): Fragment? {
    var ctx: Context? = this
    while (ctx != null && ctx !is FragmentActivity) {
        ctx = (ctx as? ContextWrapper)?.baseContext
    }
    val activity = ctx ?: return null
    return activity.supportFragmentManager.findInnerFragmentById(fragmentId)
}

private fun FragmentManager.findInnerFragmentById(@IdRes fragmentId: Int): Fragment? {
    findFragmentById(fragmentId)?.let { return it }
    for (fragment in fragments) {
        if (!fragment.isAdded) continue
        fragment.childFragmentManager.findInnerFragmentById(fragmentId)?.let { return it }
    }
    return null
}
