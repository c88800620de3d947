/*
 * Process-wide registry that reuses one tagged listener fragment per FragmentManager. It adds the
 * fragment on the first request and keeps it cached until removeListenerFragment drops the entry.
 */
package com.zalnera.component.lifecycle

import androidx.fragment.app.FragmentManager

object LifecycleFragmentUtil {
    /**
     * Insertion-ordered map that holds strong references to managers until their entries are
     * removed.
     */
    private val fragmentsByManager = LinkedHashMap<FragmentManager, LifecycleListenerFragment>()

    // Reuses a fragment already attached or cached for this manager, otherwise adds a new one
    fun getOrAddListenerFragment(fragmentManager: FragmentManager, containerId: Int): LifecycleListenerFragment? {
        var listenerFragment: LifecycleListenerFragment? = null
        try {
            val findFragmentByTag = fragmentManager.findFragmentByTag("LifecycleListenerFragment")
            if (findFragmentByTag != null) {
                listenerFragment = findFragmentByTag as LifecycleListenerFragment
            } else {
                // commitAllowingStateLoss is asynchronous, so a freshly added fragment cannot yet
                // be found by its tag. The cache covers that gap and prevents a second add.
                listenerFragment = fragmentsByManager[fragmentManager]
                if (listenerFragment != null) {
                    return listenerFragment
                }
                val newFragment = LifecycleListenerFragment()
                val fmTransaction = fragmentManager.beginTransaction()
                fmTransaction.add(containerId, newFragment, "LifecycleListenerFragment")
                fmTransaction.commitAllowingStateLoss()
                fragmentsByManager[fragmentManager] = newFragment
                listenerFragment = newFragment
            }
        } catch (throwable: Throwable) {
        }
        // This is null when an exception was swallowed above, such as a ClassCastException for a
        // fragment of another type under the same tag.
        return listenerFragment
    }

    fun removeListenerFragment(fragmentManager: FragmentManager) {
        try {
            fragmentsByManager.remove(fragmentManager)
        } catch (throwable: Throwable) {
        }

    }
}
