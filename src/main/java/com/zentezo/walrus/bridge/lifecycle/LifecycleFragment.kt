/*
 * Fragment that passes each of its lifecycle callbacks to its LifecycleListenerManager after the
 * superclass handler has run, so code holding the manager can follow the host's lifecycle.
 */
package com.zentezo.walrus.bridge.lifecycle

import com.zentezo.component.tekiapm.tracer.page.fragment.TekiFragment

/**
 * 生命周期Fragment代理
 */
class LifecycleFragment : TekiFragment() {
    val listenerManager by lazy {
        LifecycleListenerManager()
    }

    override fun onStart() {
        super.onStart()
        listenerManager.onStart()
    }

    override fun onResume() {
        super.onResume()
        listenerManager.onResume()
    }

    override fun onPause() {
        super.onPause()
        listenerManager.onPause()
    }

    override fun onStop() {
        super.onStop()
        listenerManager.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        listenerManager.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        listenerManager.onDetach()
        // Detach is the last callback passed on; listeners are cleared afterwards so this fragment
        // no longer references any of them.
        listenerManager.removeAllListener()
    }
}
