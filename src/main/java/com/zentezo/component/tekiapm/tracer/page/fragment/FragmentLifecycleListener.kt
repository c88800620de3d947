/*
 * Subscribes to visibility changes of TekiFragment instances from pre-attach until destroy. On
 * each visibility notification it records a navigation breadcrumb. It then reports a page-load
 * event carrying the session id, the fragment class name and a direction flag. Any exception from
 * either step is logged rather than thrown.
 */
package com.zentezo.component.tekiapm.tracer.page.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zentezo.component.tekiapm.TekiApm
import com.zentezo.component.tekiapm.breadcrumb.ApmBreadcrumb
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.report.ApmReporter
import java.util.HashMap

class FragmentLifecycleListener : FragmentManager.FragmentLifecycleCallbacks(),
    OnFragmentVisibleListener {
    private fun getFragmentName(fragment: Fragment): String {
        // Simple class name plus identity hash, e.g. "HomeFragment$12345", tells apart two live
        // instances of the same fragment class in logs.
        return "${fragment.javaClass.simpleName}\$${System.identityHashCode(fragment)}"
    }

    override fun onFragmentDestroyed(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is TekiFragment) {
            fragment.removeOnVisibilityChangedListener(this)
        }
    }

    override fun onFragmentPreAttached(fm: FragmentManager, fragment: Fragment, context: Context) {
        // Paired with the removal in onFragmentDestroyed, so a destroyed fragment no longer calls
        // back into this listener.
        if (fragment is TekiFragment) {
            fragment.addOnVisibilityChangedListener(this)
        }
    }

    override fun onFragmentVisible(fragment: Fragment, firstVisible: Boolean) {
        ApmLog.i(TAG, "onFragmentVisible: ${getFragmentName(fragment)} $firstVisible")

        try {
            // canonicalName is null for anonymous or local classes, and then the breadcrumb and
            // params carry null.
            val currentPageName = fragment::class.java.canonicalName

            // Add breadcrumb for fragment visibility change
            ApmBreadcrumb.appendBreadcrumb(
                "navigation",
                "fragment_visibility_change",
                "Fragment $currentPageName visibility changed to $firstVisible",
                mapOf("fragment" to currentPageName, "visible" to firstVisible)
            )

            val params = HashMap<String, Any?>()
            params["apm_session"] = TekiApm.getSessionId()
            params["current_page_name"] = currentPageName
            // The first visibility maps to direction 0, and any later visibility maps to 1.
            params["direction"] = if (firstVisible) 0 else 1
            params["fragment"] = true
            ApmReporter.report(
                "ActivityCounter",
                "EVENT_INFRA_TEKI_APM_PAGE_LOAD",
                params
            )
        } catch (e: Exception) {
            ApmLog.e("ActivityCounter", "failed to report page start event", e)
        }
    }

    companion object {
        private const val TAG = "FragmentLifecycleListener"
    }
}
