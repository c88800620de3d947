/*
 * Adapts a ViewPager whose pages are either Fragments or plain Views supplied by a subclass.
 * Fragments are hidden rather than removed when paged away and shown again later, with all changes
 * batched in one transaction that finishUpdate commits. Views are detached into a reuse pool that
 * feeds createItem and createItemPair. Each item stores its position in fragment arguments or a
 * view tag, and getItemPosition compares that with currentPosition to choose which pages a
 * notifyDataSetChanged rebuilds. setPrimaryItem switches fragment visibility hints and reports
 * page changes to the listener.
 */
package com.zentezo.zalnera.live.livehome.provider;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

import java.util.LinkedList;

import kotlin.Pair;

public abstract class LiveHomeImmersivePageAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    /**
     * Views detached by destroyItem wait here for reuse. They keep the position tag they were last
     * given.
     */
    private final LinkedList recycledViews = new LinkedList<>();

    /**
     * Position whose page is rebuilt on the next data change. -1 means none.
     */
    private int currentPosition = -1;
    /**
     * Set by notifyDataSetChangedWithReset(true) and cleared in finishUpdate, so the forced
     * rebuild of every item lasts for one update pass only.
     */
    private boolean resetting;
    /**
     * Shared by all instantiateItem and destroyItem calls of one update pass. It is created lazily
     * and committed and cleared in finishUpdate.
     */
    private FragmentTransaction transaction;
    private Object primaryItem;
    private OnPageUpdateListener pageUpdateListener;

    public LiveHomeImmersivePageAdapter(FragmentManager filFragmentManager) {
        fragmentManager = filFragmentManager;
    }

    /**
     * Searches from the newest recycled view backwards, so the latest view tagged with the
     * position wins. Returns null if none matches.
     */
    private View findViewByPosition(int position) {
        MethodTracer.i(19473);
        for (int i = recycledViews.size() - 1; i >= 0; i--) {
            View view = (View) recycledViews.get(i);
            if (getStoredPosition(view) == position) {
                MethodTracer.o(19473);
                return view;
            }
        }
        MethodTracer.o(19473);
        return null;
    }

    /**
     * Returns -1 for a fragment without arguments, an untagged view or any other object.
     */
    private int getStoredPosition(Object object) {
        MethodTracer.i(19475);
        if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            if (fragment.getArguments() != null) {
                int pos = fragment.getArguments().getInt("KEY_Room_Swipe_Recommend_POS", -1);
                MethodTracer.o(19475);
                return pos;
            }
        } else if (object instanceof View) {
            Object tag = ((View) object).getTag(R.id.live_id_immersive_page_pos);
            if (tag instanceof Integer) {
                int pos = (Integer) tag;
                MethodTracer.o(19475);
                return pos;
            }
        }
        MethodTracer.o(19475);
        return -1;
    }

    private void hideItem(Object object) {
        MethodTracer.i(19478);
        if (object == null) {
            MethodTracer.o(19478);
            return;
        }
        if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        MethodTracer.o(19478);
    }

    /**
     * A fragment without arguments gets a new Bundle holding only the position.
     */
    private void setItemPosition(Object object, int pos) {
        MethodTracer.i(19474);
        if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            if (fragment.getArguments() != null) {
                fragment.getArguments().putInt("KEY_Room_Swipe_Recommend_POS", pos);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_Room_Swipe_Recommend_POS", pos);
                fragment.setArguments(bundle);
            }
        } else if (object instanceof View) {
            ((View) object).setTag(R.id.live_id_immersive_page_pos, pos);
        }
        MethodTracer.o(19474);
    }

    private void showItem(Object object) {
        MethodTracer.i(19479);
        if (object == null) {
            MethodTracer.o(19479);
            return;
        }
        if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
        }
        MethodTracer.o(19479);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object item) {
        MethodTracer.i(19477);
        if (item instanceof Fragment) {
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
            transaction.hide((Fragment) item);
        } else if (item instanceof View) {
            View view = (View) item;
            container.removeView(view);
            recycledViews.add(view);
        }
        MethodTracer.o(19477);
    }

    /**
     * isResetPosition为true时重置position，并让所有item重新创建
     */
    public void notifyDataSetChangedWithReset(boolean isResetPosition) {
        MethodTracer.i(19484);
        if (isResetPosition) {
            currentPosition = -1;
            resetting = true;
        }
        super.notifyDataSetChanged();
        MethodTracer.o(19484);
    }

    /**
     * 直接切到指定position，不做重置resetting
     */
    public void setCurrentPosition(int currentPosition) {
        MethodTracer.i(19481);
        this.currentPosition = currentPosition;
        super.notifyDataSetChanged();
        MethodTracer.o(19481);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        MethodTracer.i(19482);
        // Commits synchronously, even after state has been saved. Pending transactions are
        // executed only while the manager is still alive.
        if (transaction != null) {
            transaction.commitNowAllowingStateLoss();
            if (!fragmentManager.isDestroyed()) {
                fragmentManager.executePendingTransactions();
            }
        }
        transaction = null;
        resetting = false;
        MethodTracer.o(19482);
    }

    @Override
    public int getItemPosition(Object object) {
        MethodTracer.i(19483);
        if (resetting) {
            MethodTracer.o(19483);
            return POSITION_NONE;
        }
        int position = getStoredPosition(object);
        if (object instanceof Fragment) {
            if (position != currentPosition) {
                MethodTracer.o(19483);
                return POSITION_NONE;
            }
        } else if (object instanceof View) {
            // 当前position的view会被重新创建
            if (position == currentPosition) {
                MethodTracer.o(19483);
                return POSITION_NONE;
            }
        }
        MethodTracer.o(19483);
        return POSITION_UNCHANGED;
    }

    public void setOnPageUpdateListener(OnPageUpdateListener pageUpdateListener) {
        this.pageUpdateListener = pageUpdateListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MethodTracer.i(19472);
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        Object item = null;
        Fragment fragment = null;
        try {
            if (currentPosition == position) {
                View recycledView = findViewByPosition(position);
                Pair<Object, View> pair = createItemPair(container, recycledView, position);
                item = pair.getFirst();
                View nextRecycleView = pair.getSecond();
                // When the subclass hands back a different view to keep, it replaces the passed
                // one in the pool, and a null second element just drops the old one.
                if (nextRecycleView != recycledView) {
                    recycledViews.remove(recycledView);
                    if (nextRecycleView != null) {
                        recycledViews.add(nextRecycleView);
                    }
                }
            } else {
                View recycledView = (View) recycledViews.poll();
                item = createItem(container, recycledView, position);
            }

            setItemPosition(item, position);
            if (item instanceof Fragment) {
                fragment = (Fragment) item;
                // A hidden fragment is still added, so its view is detached and re-added to the
                // container before being shown. A new fragment is added into the container's id,
                // which startUpdate requires to exist.
                if (fragment.isHidden()) {
                    View view = fragment.getView();
                    container.removeViewInLayout(view);
                    container.addView(view);
                    transaction.show(fragment);
                } else {
                    transaction.add(container.getId(), fragment);
                }
            } else if (item instanceof View) {
                container.addView((View) item);
            }
        } finally {
            // Runs even when item creation throws, so any fragment that is not the primary item
            // starts with its menu and visibility hint off.
            if (fragment != null && fragment != primaryItem) {
                fragment.setMenuVisibility(false);
                fragment.setUserVisibleHint(false);
            }
            MethodTracer.o(19472);
        }

        return item;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        MethodTracer.i(19471);
        if (object instanceof Fragment) {
            boolean result = ((Fragment) object).getView() == view;
            MethodTracer.o(19471);
            return result;
        } else {
            boolean result = view == object;
            MethodTracer.o(19471);
            return result;
        }
    }

    protected abstract View createItem(ViewGroup container, View recycledView, int position);

    protected abstract Pair createItemPair(ViewGroup container, View recycledView, int position);

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        MethodTracer.i(19480);
        if (primaryItem != object) {
            hideItem(primaryItem);
            showItem(object);
            primaryItem = object;
        }
        if (currentPosition != position && pageUpdateListener != null) {
            pageUpdateListener.onPageUpdate(position);
        }
        MethodTracer.o(19480);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        MethodTracer.i(19470);
        if (container.getId() == View.NO_ID) {
            IllegalStateException exception = new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
            MethodTracer.o(19470);
            throw exception;
        }
        MethodTracer.o(19470);
    }


    /**
     * Receives the position passed to setPrimaryItem whenever it differs from currentPosition.
     */
    public interface OnPageUpdateListener {

        void onPageUpdate(int position);
    }
}
