/*
 * Holds a newest-first list of dialog fragments so they can be dismissed together or the newest
 * one queried.
 */
package com.dorvinia.cylavik.common.managers

import com.zalnera.base.widgets.BaseDialogFragment
import java.util.concurrent.CopyOnWriteArrayList

object PageFragmentTaskManager {

    private var fragments: CopyOnWriteArrayList<BaseDialogFragment> = CopyOnWriteArrayList()

    fun addFragment(fragment: BaseDialogFragment) {
        fragments?.add(0, fragment)
    }

    fun removeFragment(fragment: BaseDialogFragment) {
        fragments?.remove(fragment)
    }

    /**
     * Dismisses with state loss allowed, then empties the list, so later removeFragment calls find
     * nothing.
     */
    fun dismissAll() {
        fragments?.forEach { fragment ->
            fragment.dismissAllowingStateLoss()
        }
        fragments?.clear()
    }

    /**
     * Looks only at the newest fragment; if it is not resumed, null comes back even when an older
     * one is.
     */
    fun getResumedFragment(): BaseDialogFragment? {
        if (fragments?.isNotEmpty() == true) {
            fragments?.iterator()?.next()?.let { fragment ->
                if (fragment.isResumed) {
                    return fragment
                }
            }
        }
        return null
    }

}
