package com.zentezo.zalnera.live.service.common.define

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/**
 * The page (an activity or a fragment) that asks the live module's platform services for their
 * dispatchers; held weakly so that a cached service does not keep the page alive.
 */
class LivePageSource private constructor(
    private val activity: WeakReference<FragmentActivity>?,
    private val fragment: WeakReference<Fragment>?
) {
    companion object {
        @JvmStatic
        fun of(activity: FragmentActivity): LivePageSource = LivePageSource(WeakReference(activity), null)

        @JvmStatic
        fun of(fragment: Fragment): LivePageSource = LivePageSource(null, WeakReference(fragment))
    }

    fun isActivity(): Boolean = activity != null

    fun isFragment(): Boolean = fragment != null

    fun activityRef(): WeakReference<FragmentActivity>? = activity

    fun fragmentRef(): WeakReference<Fragment>? = fragment
}
