/*
 * Lifecycle-aware base that, on construction, hooks itself to a headless listener fragment on the
 * page's fragment manager so that the fragment can forward page events to it. Activities use their
 * support fragment manager and fragments use their child manager. The fragment is shared per
 * manager through LifecycleFragmentUtil. Each callback here only delegates to the IPageLifecycle
 * defaults, so subclasses override the ones they need. onDestroy also drops the shared cache
 * entry.
 */
package com.zalnera.component.lifecycle

import android.content.Intent
import com.zalnera.component.contract.IPageLifecycle
import com.zalnera.component.define.PageSource

open class  BasePageLifecyclePerception(
        val livePageSource: PageSource
) : IPageLifecycle {
    private var listenerFragment: LifecycleListenerFragment? = null

    init {
        registerListener()
    }

    /**
     * This runs from init, before subclass constructors finish. If the weak reference is already
     * cleared, no manager is found and no events arrive.
     */
    private fun registerListener() {
        // Type codes 1 and 2 exclude each other, so at most one branch runs.
        if (livePageSource?.isActivitySource() == true) {
            val fragmentManager = livePageSource?.activityRef?.get()?.supportFragmentManager
            fragmentManager?.let {
                listenerFragment = LifecycleFragmentUtil.getOrAddListenerFragment(it, 0)
            }
        }
        if (livePageSource?.isFragmentSource() == true) {
            val fragmentManager =
                    livePageSource?.fragmentRef?.get()?.childFragmentManager
            fragmentManager?.let {
                listenerFragment = LifecycleFragmentUtil.getOrAddListenerFragment(it, 0)
            }
        }
        listenerFragment?.addPageLifecycleListener(this)
    }


    override fun onAttach() {
        super.onAttach()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the cache entry in LifecycleFragmentUtil is removed here; the listener fragment
        // stays attached to the manager.
        if (livePageSource?.isActivitySource() == true) {
            val fragmentManager = livePageSource?.activityRef?.get()?.supportFragmentManager
            fragmentManager?.let {
                LifecycleFragmentUtil.removeListenerFragment(it)
            }
        }
        if (livePageSource?.isFragmentSource() == true) {
            val fragmentManager =
                    livePageSource?.fragmentRef?.get()?.childFragmentManager
            fragmentManager?.let {
                LifecycleFragmentUtil.removeListenerFragment(it)
            }
        }
        listenerFragment?.apply {
            listenerFragment = null
        }
    }

    override fun onFragmentCreate() {
        super.onFragmentCreate()
    }

    override fun onViewCreated() {
        super.onViewCreated()
    }


    override fun onActivityCreated() {
        super.onActivityCreated()
    }

    override fun onStart() {
        super.onStart()
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


}
