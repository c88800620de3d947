/*
 * Removes every non-null fragment a FragmentManager holds in a single transaction and commits it
 * with state loss allowed. The work sits between MethodTracer calls.
 */
package com.dorvinia.cylavik.common.base.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.List;

/**
 * Activity Fragment 相关工具
 */

public class ActivityFragmentUtils {

    public static void removeAllFragments(FragmentManager manager) {
        MethodTracer.i(55309);
        if (manager != null) {
            List<Fragment> fragments = manager.getFragments();
            // A null manager, a null list or an empty list returns without opening a transaction.
            if (fragments != null && !fragments.isEmpty()) {
                // Stops an empty transaction from being committed, for example when getFragments
                // holds only null entries.
                boolean hasRemoves = false;
                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                for (int i = 0; i < fragments.size(); i++) {
                    if (fragments.get(i) != null) {
                        fragmentTransaction.remove(fragments.get(i));
                        hasRemoves = true;
                    }
                }
                if (hasRemoves) {
                    try {
                        // Allows the commit after the activity has saved its state; any exception
                        // from the commit is swallowed, so it does not reach the caller.
                        fragmentTransaction.commitAllowingStateLoss();
                    } catch (Exception e) {
                    }
                }
            }
        }
        MethodTracer.o(55309);
    }

}
