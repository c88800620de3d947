package com.dorvinia.cylavik.common.lifecycle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Finds an activity's delegate fragment of a class, adding one (without a view, tagged with the
 * class name) when the activity has none yet.
 */
public class DelegateFragmentFinder {

    private static final DelegateFragmentFinder INSTANCE = new DelegateFragmentFinder();

    public static DelegateFragmentFinder getInstance() {
        return INSTANCE;
    }

    public <T extends BaseDelegateFragment> T find(FragmentActivity activity, Class<T> fragmentClass) {
        FragmentManager manager = activity.getSupportFragmentManager();
        String tag = fragmentClass.getName();
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragmentClass.isInstance(fragment)) {
            return fragmentClass.cast(fragment);
        }
        try {
            T created = fragmentClass.newInstance();
            FragmentTransaction add = manager.beginTransaction().add(created, tag);
            try {
                add.commitNowAllowingStateLoss();
            } catch (IllegalStateException busy) {
                // Asked from a fragment's own lifecycle (StartLiveProfileFragment.onCreate) while
                // this manager runs its transactions: the add runs right after them.
                add.commitAllowingStateLoss();
            }
            return created;
        } catch (IllegalAccessException | InstantiationException e) {
            throw new IllegalArgumentException("no delegate fragment " + tag, e);
        }
    }
}
