/*
 * Backs a ViewPager with fragments. instantiateItem and destroyItem batch their attach, add and
 * detach into one lazily opened transaction, and finishUpdate commits it. Fragments are found by
 * the tag from getFragmentTag, so a detached page returns as the same instance. setPrimaryItem
 * raises the current page to RESUMED with menu and visible hint on, and drops the previous page to
 * STARTED.
 */
package com.dorvinia.cylavik.common.base.views.adapters;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;

/**
 * Pager adapter that adds fragments as pages, detaches them when a page is destroyed and
 * caps the lifecycle of non-primary fragments at STARTED.
 */
public abstract class NavPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    /**
     * Batch held from the first instantiateItem or destroyItem of an update until finishUpdate;
     * null when nothing is pending.
     */
    private FragmentTransaction curTransaction = null;
    /**
     * Page last made primary; compared by identity to decide whether visibility and lifecycle must
     * change.
     */
    private Fragment curFragment = null;

    public NavPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract Fragment getItem(int position);

    /**
     * Get the tag under which the fragment at this position is added.
     *
     * @return A unique tag for this fragment.
     */
    public abstract String getFragmentTag(int position);

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MethodTracer.i(56127);
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        final String fragmentTag = getFragmentTag(position);
        // A page detached by destroyItem is still held under its tag, so it is re-attached;
        // otherwise the page from getItem is added under that tag.
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment != null) {
            curTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            if (fragment != null) {
                curTransaction.add(container.getId(), fragment, fragmentTag);
            }
        }
        if (fragment != null) {
            // Pages other than the primary start with the menu hidden, the user-visible hint
            // false and the lifecycle capped at STARTED.
            if (fragment != curFragment) {
                fragment.setMenuVisibility(false);
                fragment.setUserVisibleHint(false);
                // The cap goes into the same transaction as the add or attach, so once committed
                // the page goes no further than STARTED.
                curTransaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            }
        }
        MethodTracer.o(56127);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        MethodTracer.i(56128);
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        // Detach keeps the fragment in the manager under its tag, so a later instantiateItem for
        // that position re-attaches it instead of calling getItem.
        curTransaction.detach((Fragment) object);
        MethodTracer.o(56128);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        MethodTracer.i(56129);
        Fragment fragment = (Fragment) object;

        if (fragment != curFragment) {
            if (curFragment != null) {
                curFragment.setMenuVisibility(false);
                curFragment.setUserVisibleHint(false);
                // An added fragment changes lifecycle at once through its own commit; a fragment
                // not yet added is still in the pending batch, so its cap goes on curTransaction.
                if (curFragment.isAdded()) {
                    setFragmentLifecycle(curFragment, Lifecycle.State.STARTED);
                }
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
                if (fragment.isAdded()) {
                    setFragmentLifecycle(fragment, Lifecycle.State.RESUMED);
                } else if (curTransaction != null) {
                    curTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
                }
            }
            // Also updated when the new object is null, so the next non-null page counts as a
            // change.
            curFragment = fragment;
        }
        MethodTracer.o(56129);

    }
    private void setFragmentLifecycle(Fragment fragment, Lifecycle.State state) {
        MethodTracer.i(56132);
        try {
            if (fragmentManager != null) {
                // Commits at once, allowing state loss; any exception is dropped and the fragment
                // keeps its previous cap.
                fragmentManager.beginTransaction().setMaxLifecycle(fragment, state).commitNowAllowingStateLoss();
            }
        } catch (Exception e) {
        }
        MethodTracer.o(56132);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        MethodTracer.i(56130);
        try {
            if (curTransaction != null) {
                curTransaction.commitAllowingStateLoss();
                // Cleared so the next update opens a new batch; executing pending work applies the
                // commit before this method returns.
                curTransaction = null;
                fragmentManager.executePendingTransactions();
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(56130);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        MethodTracer.i(56131);
        boolean result = false;
        if (object != null) {
            // A page matches when its fragment's root view is the given view; a fragment without a
            // view matches nothing.
            result = ((Fragment) object).getView() == view;
        }
        MethodTracer.o(56131);
        return result;
    }

    @Override
    public Parcelable saveState() {
        // No adapter state is kept; after recreation, pages are found again by tag in
        // instantiateItem.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

}
