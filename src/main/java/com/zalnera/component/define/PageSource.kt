/*
 * Describes whether a component's page is an activity or a fragment. The page is held only through
 * a weak reference, so it can still be garbage collected. Instances come only from the two factory
 * methods, which set the matching type code.
 */
package com.zalnera.component.define

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

class PageSource private constructor() {
    // 1 = Activity, 2 = Fragment
    private var sourceType = 0
    //Activity 引用
    var activityRef: WeakReference<FragmentActivity>? = null
    //Fragment 引用
    var fragmentRef: WeakReference<Fragment>? = null
    companion object{
        /**
         * A null activity still yields an activity source, but its reference returns null.
         */
        fun createActivitySource(activity: FragmentActivity?) : PageSource {
            return PageSource().apply {
                this.sourceType = 1
                this.activityRef = WeakReference<FragmentActivity>(activity)
            }
        }
        fun createFragmentSource(fragment: Fragment?) : PageSource {
            return PageSource().apply {
                this.sourceType = 2
                this.fragmentRef = WeakReference<Fragment>(fragment)

            }
        }
    }
    fun isActivitySource():Boolean{
        return sourceType == 1
    }
    fun isFragmentSource():Boolean{
        return sourceType == 2
    }

}
