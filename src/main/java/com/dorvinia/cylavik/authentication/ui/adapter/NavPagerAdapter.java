/*
 * Feeds a ViewPager with fragments that subclasses create in getItem and that are tagged in the
 * FragmentManager by getFragmentTitle. Because of the tag, a page that was detached is re-attached
 * with its state instead of being rebuilt. instantiateItem and destroyItem open one shared
 * transaction lazily in currentTransaction. finishUpdate commits that transaction and executes it
 * at once, so the changes apply before the pager continues. setPrimaryItem tracks the single
 * visible fragment and swaps menu visibility and the user-visible hint between it and the previous
 * one.
 */
package com.dorvinia.cylavik.authentication.ui.adapter;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;

/**
 * Adds a fragment in instantiateItem, or re-attaches it if the FragmentManager already holds it
 * under its tag, and detaches it in destroyItem. All changes made between
 * startUpdate and finishUpdate share one transaction, which is committed in finishUpdate.
 * saveState returns null and restoreState ignores its input, so the adapter keeps no pager state
 * across recreation.
 */
public abstract class NavPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    /**
     * Holds changes that are not yet committed; null means nothing is pending. It is set on first
     * use by instantiateItem or destroyItem and cleared by finishUpdate.
     */
    private FragmentTransaction currentTransaction = null;
    /**
     * The fragment last made visible by setPrimaryItem. instantiateItem compares against it so
     * that it does not hide this fragment when re-attaching it.
     */
    private Fragment currentPrimaryItem = null;


    public NavPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    /**
     * Called only when no fragment tagged with the position's title exists, so it should return a
     * new instance.
     */
    public abstract Fragment getItem(int position);

    /**
     * The result is used as the fragment tag, so each position needs its own title; two positions
     * with the same title would resolve to one fragment.
     */
    public abstract String getFragmentTitle(int position);


    /**
     * @param container ViewPager
     * @param position  position in ViewPager
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        MethodTracer.i(66721);
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        Fragment fragment = (Fragment) object;

        // Detaching keeps the fragment registered under its tag while its view is torn down, which
        // lets instantiateItem find it and re-attach it later.
        currentTransaction.detach(fragment);
        MethodTracer.o(66721);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        MethodTracer.i(66723);
        try {
            if (currentTransaction != null) {
                // commitAllowingStateLoss lets the commit go through even after the host has saved
                // its state; changes committed then can be lost on recreation.
                currentTransaction.commitAllowingStateLoss();
                // The field is cleared before executing, so if executePendingTransactions throws,
                // a transaction that was already committed is not reused by the next update.
                currentTransaction = null;
                fragmentManager.executePendingTransactions();

            }
        } catch (Exception e) {
            // The exception is logged and swallowed, so a failed commit does not crash the pager's
            // update pass.
            Logz.e(e);
        }
        MethodTracer.o(66723);
    }

    /**
     * @param container ViewPager
     * @param position  position in ViewPager
     * @return fragment
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MethodTracer.i(66720);
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        String name = getFragmentTitle(position);
        // Example: position 2 titled "Photo". If a fragment tagged "Photo" was detached earlier,
        // it is attached again. Otherwise getItem(2) is added to the pager's container under the
        // tag "Photo".
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            currentTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            currentTransaction.add(container.getId(), fragment, name);
        }
        // New and re-attached pages start hidden; only setPrimaryItem turns the menu and the hint
        // on.
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        MethodTracer.o(66720);
        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        MethodTracer.i(66724);
        // Matching is by identity only, so a fragment whose view has not been created yet matches
        // no view.
        boolean res = ((Fragment) object).getView() == view;
        MethodTracer.o(66724);
        return res;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        MethodTracer.i(66722);
        Fragment fragment = (Fragment) object;
        // Passing the current fragment again changes nothing, so repeated calls do not flip the
        // flags back and forth.
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            // A null object clears the primary item after the previous one has been hidden.
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryItem = fragment;
        }
        MethodTracer.o(66722);
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }


}
