/*
 * Keeps one Fragment per pager page, keyed by the id from getItemId rather than by position, so a
 * page keeps its fragment or saved state while its position moves. instantiateItem and destroyItem
 * queue adds and removes on one shared transaction, and finishUpdate commits it; ViewPager calls
 * startUpdate before and finishUpdate after each update pass. saveState writes the saved states of
 * destroyed pages and references to live fragments into a Bundle, and restoreState reads them back
 * under matching keys.
 */
package com.zentezo.zalnera.live.component.common.adapters;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;

/**
 * {@link PagerAdapter} that represents each page as a {@link Fragment} keyed by its item id.
 * When a page is destroyed its fragment is removed and only its saved state is kept, so it can
 * be restored if the page is instantiated again.
 * <p>
 * The host ViewPager must have a valid view id set.
 */
public abstract class UpdatableFragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    /**
     * Shared by instantiateItem and destroyItem during one update pass, and null again once
     * finishUpdate has committed it.
     */
    private FragmentTransaction currentTransaction = null;
    private Fragment currentPrimaryFragment = null;
    /**
     * Maps item id to live Fragment, while savedStates maps item id to Fragment.SavedState for
     * pages whose fragment was removed.
     */
    private final LongSparseArray fragments = new LongSparseArray();
    private final LongSparseArray savedStates = new LongSparseArray();

    public UpdatableFragmentPagerAdapter(@NonNull FragmentManager fm) {
        fragmentManager = fm;
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract Fragment getItem(int position);

    /**
     * Return a unique identifier for the item at the given position.
     *
     * @param position Position within this adapter
     * @return Unique identifier for the item at position
     */
    public abstract long getItemId(int position);

    /**
     * Empties only the id-to-fragment map. Saved states are kept and the fragments stay in the
     * FragmentManager, so the next instantiateItem for any id builds a new fragment through
     * getItem.
     */
    public void clearFragments() {
        MethodTracer.i(17117);
        if (fragments != null && fragments.size() > 0) {
            fragments.clear();
        }
        MethodTracer.o(17117);
    }

    public LongSparseArray getFragments() {
        return fragments;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        MethodTracer.i(17112);
        final Fragment fragment = (Fragment) object;
        final int pos = getItemPosition(fragment);
        // Only the fragment object is passed in, so its item id is found by searching the map's
        // values. If the fragment is absent, itemId stays -1.
        int index = fragments.indexOfValue(fragment);
        long itemId = -1;
        if (index != -1) {
            itemId = fragments.keyAt(index);
            fragments.removeAt(index);
        }
        // State is kept only while the fragment is added and getItemPosition does not report
        // POSITION_NONE. A page reported as removed loses its state, so a later page with the same
        // id starts fresh.
        if (fragment.isAdded() && pos != POSITION_NONE) {
            savedStates.put(itemId, fragmentManager.saveFragmentInstanceState(fragment));
        } else {
            savedStates.remove(itemId);
        }

        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        currentTransaction.remove(fragment);
        MethodTracer.o(17112);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        MethodTracer.i(17114);
        if (currentTransaction != null) {
            // Runs the queued adds and removes synchronously, and does not throw if the host's
            // state was already saved.
            currentTransaction.commitNowAllowingStateLoss();
            currentTransaction = null;
        }
        MethodTracer.o(17114);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MethodTracer.i(17111);
        final long itemId = getItemId(position);
        // Lookup is by id, not position, so a page whose position changed but whose id did not
        // gets its existing fragment back.
        final Fragment existingFragment = (Fragment) fragments.get(itemId);
        if (existingFragment != null) {
            MethodTracer.o(17111);
            return existingFragment;
        }
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        final Fragment fragment = getItem(position);
        final Fragment.SavedState state = (Fragment.SavedState) savedStates.get(itemId);
        // The initial saved state has to be set before the fragment is added, so it is applied
        // here, ahead of the add below.
        if (state != null) {
            fragment.setInitialSavedState(state);
        }
        // Pages start hidden from the options menu and with no user-visible hint; setPrimaryItem
        // turns both on for the current page.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        fragments.put(itemId, fragment);

        // The tag is "f" plus the id, so id 42 gives "f42", the same form saveState uses for its
        // fragment keys.
        currentTransaction.add(container.getId(), fragment, "f" + itemId);
        MethodTracer.o(17111);
        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        MethodTracer.i(17115);
        boolean result = ((Fragment) object).getView() == view;
        MethodTracer.o(17115);
        return result;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        MethodTracer.i(17118);
        if (state != null) {
            try {
                Bundle bundle = (Bundle) state;
                bundle.setClassLoader(loader);
                // The Bundle holds "states", an array of item ids, each id's SavedState under its
                // decimal string, and fragment references under "f" plus the id, so "f42" parses
                // to id 42.
                long[] fss = bundle.getLongArray("states");
                savedStates.clear();
                fragments.clear();
                if (fss != null) {
                    for (long fssid : fss) {
                        savedStates.put(fssid, (Fragment.SavedState) bundle.getParcelable(Long.toString(fssid)));
                    }
                }
                for (String key : bundle.keySet()) {
                    if (key.startsWith("f")) {
                        Fragment fragment = fragmentManager.getFragment(bundle, key);
                        if (fragment != null) {
                            fragment.setMenuVisibility(false);
                            long id = Long.parseLong(key.substring(1));
                            fragments.put(id, fragment);
                        } else {
                            Logz.d("Bad fragment at key %s", key);
                        }
                    }
                }
            } catch (IllegalStateException ils) {
                Logz.e(ils);
            }

        }
        MethodTracer.o(17118);
    }

    @Override
    public Parcelable saveState() {
        MethodTracer.i(17116);
        try {
            // Stays null, and null is returned, when there are no saved states and no added
            // fragments.
            Bundle state = null;
            if (savedStates.size() > 0) {
                state = new Bundle();
                long[] fss = new long[savedStates.size()];
                for (int i = 0; i < savedStates.size(); i++) {
                    Fragment.SavedState fss1 = (Fragment.SavedState) savedStates.valueAt(i);
                    fss[i] = savedStates.keyAt(i);
                    state.putParcelable(Long.toString(fss[i]), fss1);
                }
                state.putLongArray("states", fss);
            }
            for (int i = 0; i < fragments.size(); i++) {
                Fragment f = (Fragment) fragments.valueAt(i);
                // Only fragments still added are written, since putFragment needs a fragment held
                // by the FragmentManager.
                if (f != null && f.isAdded()) {
                    if (state == null) {
                        state = new Bundle();
                    }
                    String key = "f" + fragments.keyAt(i);
                    fragmentManager.putFragment(state, key, f);
                }
            }
            MethodTracer.o(17116);
            return state;
        } catch (Exception e) {
            Logz.e(e);
            MethodTracer.o(17116);
            return null;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        MethodTracer.i(17113);
        Fragment fragment = (Fragment) object;
        // Flags change only when the primary page changes: the old page's menu and visible hint
        // are turned off and the new page's are turned on.
        if (fragment != currentPrimaryFragment) {
            if (currentPrimaryFragment != null) {
                currentPrimaryFragment.setMenuVisibility(false);
                currentPrimaryFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryFragment = fragment;
        }
        MethodTracer.o(17113);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        MethodTracer.i(17110);
        // Fragments are added into the container by its id, so a container without an id is
        // rejected before any update.
        if (container.getId() == View.NO_ID) {
            IllegalStateException exception = new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
            MethodTracer.o(17110);
            throw exception;
        }
        MethodTracer.o(17110);
    }
}
