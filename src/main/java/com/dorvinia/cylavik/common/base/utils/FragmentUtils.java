package com.dorvinia.cylavik.common.base.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Helpers on a fragment manager's fragments.
 */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    /**
     * Removes every fragment the manager holds (e.g. pages the system restored after a
     * recreation), so a screen can add its own pages afresh.
     */
    public static void clearFragments(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments.isEmpty()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.remove(fragment);
        }
        transaction.commitNowAllowingStateLoss();
    }
}
