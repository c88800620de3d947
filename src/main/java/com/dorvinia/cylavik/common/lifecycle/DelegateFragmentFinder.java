package com.dorvinia.cylavik.common.lifecycle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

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
            try {
                manager.beginTransaction().add(created, tag).commitNowAllowingStateLoss();
            } catch (IllegalStateException executing) {
                // asked from a fragment's own creation, while the manager runs its transactions:
                // the delegate is added right after them, and keeps its tasks until it resumes
                manager.beginTransaction().add(created, tag).commitAllowingStateLoss();
            }
            return created;
        } catch (IllegalAccessException | InstantiationException e) {
            throw new IllegalArgumentException("no delegate fragment " + tag, e);
        }
    }
}
