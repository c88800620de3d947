package com.zentezo.component.tekiapm.tracer.page.fragment

import androidx.fragment.app.Fragment
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Base fragment the page tracer watches: each time it becomes visible to the user (resumed and not
 * hidden) its listeners hear of it, with whether it is the first time.
 */
open class TekiFragment : Fragment() {

    private val visibilityListeners = CopyOnWriteArrayList<OnFragmentVisibleListener>()
    private var visible = false
    private var shownBefore = false

    /**
     * Whether the user can see the fragment now: resumed and not hidden.
     */
    open val isVisibleToUser: Boolean
        get() = isResumed && !isHidden

    fun addOnVisibilityChangedListener(listener: OnFragmentVisibleListener) {
        visibilityListeners.addIfAbsent(listener)
    }

    fun removeOnVisibilityChangedListener(listener: OnFragmentVisibleListener) {
        visibilityListeners.remove(listener)
    }

    override fun onResume() {
        super.onResume()
        checkVisibility()
    }

    override fun onPause() {
        super.onPause()
        checkVisibility()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        checkVisibility()
    }

    private fun checkVisibility() {
        val nowVisible = isVisibleToUser
        if (nowVisible == visible) {
            return
        }
        visible = nowVisible
        if (nowVisible) {
            val firstVisible = !shownBefore
            shownBefore = true
            visibilityListeners.forEach { it.onFragmentVisible(this, firstVisible) }
        }
    }
}
