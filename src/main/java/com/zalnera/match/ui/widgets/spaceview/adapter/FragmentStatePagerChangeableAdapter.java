/*
 * Fragment-backed pager adapter that lets the fragment for a page be reused, moved or rebuilt,
 * depending on what getItemPosition returns. Two lists indexed by page position hold the live
 * fragments and the saved instance states of destroyed ones. instantiateItem, destroyItem and
 * setPrimaryItem queue their add, remove and lifecycle changes on one shared transaction, which is
 * opened lazily and committed in finishUpdate. The behavior value picks how the current page is
 * signalled: through setUserVisibleHint, or by capping pages at STARTED and raising the primary
 * one to RESUMED. saveState and restoreState carry both lists across a ViewPager state round trip.
 */
package com.zalnera.match.ui.widgets.spaceview.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 可以改变的fragment page adapter
 */
public abstract class FragmentStatePagerChangeableAdapter extends PagerAdapter {

    /**
     * Source-only IntDef listing the two values that behavior is compared against.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({BEHAVIOR_SET_USER_VISIBLE_HINT, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT})
    private @interface Behavior {}

    /**
     * 通过setUserVisibleHint通知当前页面的可见状态
     */
    private static final int BEHAVIOR_SET_USER_VISIBLE_HINT = 0;

    /**
     * When set, the fragment of the current page
     * will be in the {@link Lifecycle.State#RESUMED}
     * state. All other Fragments are capped at {@link Lifecycle.State#STARTED}.
     */
    private static final int BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT = 1;

    private final FragmentManager fragmentManager;
    /**
     * Compared only against the two constants above; any other value takes the setUserVisibleHint
     * branches in setPrimaryItem but neither branch in instantiateItem.
     */
    private final int behavior;
    /**
     * Pending changes shared by all item calls; it is null again after each finishUpdate.
     */
    private FragmentTransaction curTransaction = null;

    /**
     * Index i holds the SavedState captured when page i was destroyed, or null; the list is raw,
     * so reads cast each entry.
     */
    private ArrayList savedStates = new ArrayList();
    /**
     * Index i holds the fragment currently added for page i, or null; gaps are padded with nulls.
     */
    private ArrayList fragments = new ArrayList();
    /**
     * The page last made primary; destroyItem clears it when that page goes away.
     */
    private Fragment currentPrimaryFragment = null;

    /**
     * @deprecated use {@link #FragmentStatePagerChangeableAdapter(FragmentManager, int)}
     */
    @Deprecated
    public FragmentStatePagerChangeableAdapter(@NonNull FragmentManager fm) {
        // Defaults to signalling the current page through setUserVisibleHint.
        this(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public FragmentStatePagerChangeableAdapter(@NonNull FragmentManager fm,
                                               int behavior) {
        this.fragmentManager = fm;
        this.behavior = behavior;
    }

    /**
     * Called by instantiateItem whenever the cached fragment cannot be returned as it is; the
     * result is added to the container in the pending transaction.
     */
    public abstract Fragment getItem(int position);

    public Fragment getCurrentPrimaryFragment() {
        return currentPrimaryFragment;
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        MethodTracer.i(40894);
        // Fragments are added by container id, so a container without an id cannot host them and
        // the call fails at once.
        if (container.getId() == View.NO_ID) {
            IllegalStateException exception = new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
            MethodTracer.o(40894);
            throw exception;
        }
        MethodTracer.o(40894);
    }

    /**
     * 初始化item
     */
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        MethodTracer.i(40895);
        // Reuse path: the cached fragment is asked where it belongs now.
        if (fragments.size() > position) {
            Fragment f = (Fragment) fragments.get(position);
            if (f != null) {
                int targetPosition = getItemPosition(f);
                // POSITION_UNCHANGED, the PagerAdapter default, returns the cached fragment
                // without touching the transaction.
                if (targetPosition == PagerAdapter.POSITION_UNCHANGED) {
                    MethodTracer.o(40895);
                    return f;
                }
                // POSITION_NONE only drops it from the cache; the fragment is not removed here,
                // and a new one is built below.
                if (targetPosition == PagerAdapter.POSITION_NONE) {
                    fragments.set(position, null);
                } else {
                    // Any other value is the fragment's new index: targetPosition 4 with a list of
                    // size 3 pads two nulls, then stores f at 4; the slot at position is
                    // overwritten further down.
                    while (fragments.size() <= targetPosition) {
                        fragments.add(null);
                    }
                    fragments.set(targetPosition, f);
                }
            }
        }

        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        // A fresh fragment is created from here on, even when the cached one was just moved.
        Fragment fragment = getItem(position);
        // State that destroyItem saved for this same index is applied before the fragment is
        // added.
        if (savedStates.size() > position) {
            Fragment.SavedState fss = (Fragment.SavedState)savedStates.get(position);
            if (fss != null) {
                fragment.setInitialSavedState(fss);
            }
        }

        while (fragments.size() <= position) {
            fragments.add(null);
        }
        // New pages start hidden; setPrimaryItem later shows the current one.
        fragment.setMenuVisibility(false);
        if (behavior == BEHAVIOR_SET_USER_VISIBLE_HINT) {
            fragment.setUserVisibleHint(false);
        }
        fragments.set(position, fragment);
        curTransaction.add(container.getId(), fragment);

        // Every new page is capped at STARTED, so only setPrimaryItem can bring one to RESUMED.
        if (behavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            curTransaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
        }
        MethodTracer.o(40895);
        return fragment;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        MethodTracer.i(40896);
        Fragment fragment = (Fragment) object;

        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        // Pads the list so the slot for position exists, e.g. size 2 and position 4 add three
        // nulls.
        while (savedStates.size() <= position) {
            savedStates.add(null);
        }
        // Only an added fragment has state to save; null makes a later instantiateItem start that
        // page fresh.
        savedStates.set(position, fragment.isAdded()
                ? fragmentManager.saveFragmentInstanceState(fragment) : null);
        fragments.set(position, null);

        curTransaction.remove(fragment);
        // Forgetting the reference makes setPrimaryItem treat the next primary as a change.
        if (fragment == currentPrimaryFragment) {
            currentPrimaryFragment = null;
        }
        MethodTracer.o(40896);
    }

    @SuppressWarnings({"ReferenceEquality", "deprecation"})
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        MethodTracer.i(40897);
        Fragment fragment = (Fragment)object;
        // Repeated calls for the same fragment do nothing.
        if (fragment != currentPrimaryFragment) {
            if (currentPrimaryFragment != null) {
                // The outgoing page is demoted through the same channel, transaction or visible
                // hint, that promoted it.
                currentPrimaryFragment.setMenuVisibility(false);

                if (behavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                    if (curTransaction == null) {
                        curTransaction = fragmentManager.beginTransaction();
                    }
                    curTransaction.setMaxLifecycle(currentPrimaryFragment, Lifecycle.State.STARTED);
                } else {
                    currentPrimaryFragment.setUserVisibleHint(false);
                }
            }
            // Every path through this branch opens a transaction first when none is pending;
            // finishUpdate commits it.
            fragment.setMenuVisibility(true);

            if (behavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                if (curTransaction == null) {
                    curTransaction = fragmentManager.beginTransaction();
                }
                curTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else {
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryFragment = fragment;
        }
        MethodTracer.o(40897);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        MethodTracer.i(40898);
        if (curTransaction != null) {
            // Commits synchronously, so the fragments exist before ViewPager goes on, and state
            // loss is tolerated if the host has already saved its state.
            curTransaction.commitNowAllowingStateLoss();
            curTransaction = null;
        }
        MethodTracer.o(40898);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        MethodTracer.i(40899);
        // A page matches when the fragment's root view is the view ViewPager asks about.
        boolean result = ((Fragment)object).getView() == view;
        MethodTracer.o(40899);
        return result;
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        MethodTracer.i(40900);
        Bundle state = null;
        // The bundle is created only when needed, so the result is null when there are no saved
        // states and no added fragments.
        if (savedStates.size() > 0) {
            state = new Bundle();
            Fragment.SavedState[] fss = new Fragment.SavedState[savedStates.size()];
            savedStates.toArray(fss);
            state.putParcelableArray("states", fss);
        }
        for (int i=0; i<fragments.size(); i++) {
            Fragment f = (Fragment)fragments.get(i);
            if (f != null && f.isAdded()) {
                if (state == null) {
                    state = new Bundle();
                }
                // The key is "f" plus the position, e.g. f2 for page 2, which restoreState parses
                // back.
                String key = "f" + i;
                fragmentManager.putFragment(state, key, f);
            }
        }
        MethodTracer.o(40900);
        return state;
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
        MethodTracer.i(40901);
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            Parcelable[] fss = bundle.getParcelableArray("states");
            // Both lists are rebuilt from scratch; positions absent from the bundle stay null.
            savedStates.clear();
            fragments.clear();
            if (fss != null) {
                for (int i = 0; i < fss.length; i++) {
                    savedStates.add((Fragment.SavedState) fss[i]);
                }
            }
            Iterator<String> keys = bundle.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                if (key.startsWith("f")) {
                    // Strips the prefix: f12 gives index 12; the "states" key does not start with
                    // f and is skipped.
                    int index = Integer.parseInt(key.substring(1));
                    Fragment f = fragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        while (fragments.size() <= index) {
                            fragments.add(null);
                        }
                        // Restored fragments start hidden until setPrimaryItem picks one.
                        f.setMenuVisibility(false);
                        fragments.set(index, f);
                    } else {
                        // A key whose fragment the manager cannot find is logged and skipped,
                        // leaving that slot null.
                        Log.w("FragmentStatePagerAdapt", "Bad fragment at key " + key);
                    }
                }
            }
        }
        MethodTracer.o(40901);
    }

}
