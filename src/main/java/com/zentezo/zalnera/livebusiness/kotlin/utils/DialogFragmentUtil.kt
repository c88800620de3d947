/*
 * Adds the dialog under the tag and commits allowing state loss, so showing it after the host has
 * saved state does not throw.
 */
package com.zentezo.zalnera.livebusiness.kotlin.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * 展示 DialogFragment
 */
fun DialogFragment.showDialogFragment(fragmentManager: FragmentManager, tag: String) {
    fragmentManager.beginTransaction()
        .add(this, tag)
        .commitAllowingStateLoss()
}
