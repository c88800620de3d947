/*
 * Relays this fragment's lifecycle callbacks, activity results and permission results to every
 * registered IPageLifecycle listener, so other code can follow a page's lifecycle without
 * subclassing the fragment. Listeners join through addPageLifecycleListener. Each override runs
 * the superclass method first and then notifies the listeners, except onDestroy, which notifies
 * before super.
 */
package com.zalnera.component.lifecycle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zentezo.component.tekiapm.tracer.page.fragment.TekiFragment
import com.zalnera.component.contract.IPageLifecycle

class LifecycleListenerFragment : TekiFragment() {
    /**
     * mutableSetOf keeps insertion order, so listeners are called in the order they were added.
     * Adding the same listener twice still gives one call per event.
     */
    private val pageLifecycleListeners by lazy { mutableSetOf<IPageLifecycle>() }
    private fun notifyListeners(block: (IPageLifecycle) -> Unit) =
        pageLifecycleListeners.forEach(block)

    fun addPageLifecycleListener(lifecycle: IPageLifecycle?) {
        // A null listener is ignored without error.
        lifecycle?.run { pageLifecycleListeners.add(this) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        notifyListeners {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        notifyListeners { it.onAttach() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notifyListeners { it.onFragmentCreate() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        notifyListeners { it.onActivityCreated() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        notifyListeners { it.onViewCreated() }
    }

    override fun onStart() {
        super.onStart()
        notifyListeners { it.onStart() }
    }

    override fun onPause() {
        super.onPause()
        notifyListeners { it.onPause() }
    }

    override fun onResume() {
        super.onResume()
        notifyListeners { it.onResume() }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        notifyListeners {
            it.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onDetach() {
        super.onDetach()
        notifyListeners { it.onDetach() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        notifyListeners { it.onDestroyView() }
    }

    override fun onDestroy() {
        // Listeners hear onDestroy before the fragment's own teardown. Clearing afterwards drops
        // every reference, so any listener added later starts from an empty set.
        notifyListeners { it.onDestroy() }
        pageLifecycleListeners.clear()
        super.onDestroy()
    }
}
