/*
 * Defers a fragment's content loading until it is both shown to the user and past
 * onActivityCreated, and runs lazyLoad at most once per view. onActivityCreated and
 * setUserVisibleHint each call loadIfReady, so whichever of the two arrives last triggers the
 * load. onDestroyView clears both flags so that a recreated view loads again. Visibility changes
 * are also pushed down, recursively, to added child fragments of this type.
 */
package com.dorvinia.cylavik.common.base.views.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.List;

/**
 * 适合嵌套在ViewPager或者FragmentActivity中的懒加载场景
 */
public abstract class BaseLazyFragment extends BaseFragment {

    protected boolean userVisible = false;

    protected boolean viewCreated = false;

    protected boolean lazyLoaded = false;

    protected boolean resumed = false;

    private void loadIfReady() {
        MethodTracer.i(89294);
        // The hint comes from the framework; e.g. a hint of true before onActivityCreated leaves
        // viewCreated false, so nothing loads until that callback runs.
        if (getUserVisibleHint() && viewCreated && !lazyLoaded) {
            lazyLoad();
            // The flag is set only after lazyLoad returns, so if lazyLoad throws it stays false.
            lazyLoaded = true;
        }
        MethodTracer.o(89294);
    }

    /**
     * 由子类实现的懒加载逻辑
     */
    @UiThread
    public void lazyLoad() {

    }

    /**
     * 记录可见状态，并分发给已添加的子Fragment
     */
    public void dispatchUserVisible(boolean isVisible) {
        MethodTracer.i(89296);
        // The value is recorded even before the fragment is added, but the child manager is only
        // queried once it is added.
        userVisible = isVisible;
        if (isAdded()) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            if ((childFragmentManager != null) && (childFragmentManager.getFragments() != null)) {
                List<Fragment> childFragments = childFragmentManager.getFragments();
                for (Fragment childFragment : childFragments) {
                    if (childFragment.isAdded() && childFragment instanceof BaseLazyFragment) {
                        ((BaseLazyFragment) childFragment).dispatchUserVisible(isVisible);
                    }
                }
            }
        }
        MethodTracer.o(89296);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        MethodTracer.i(89290);
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        loadIfReady();
        MethodTracer.o(89290);
    }

    @Override
    public void onDestroyView() {
        MethodTracer.i(89295);
        super.onDestroyView();
        // Resetting lazyLoaded lets lazyLoad run again for the next view, and clearing viewCreated
        // stops setUserVisibleHint from loading before onActivityCreated.
        lazyLoaded = false;
        viewCreated = false;
        MethodTracer.o(89295);
    }

    @Override
    public void onPause() {
        MethodTracer.i(89292);
        super.onPause();
        resumed = false;
        MethodTracer.o(89292);
    }

    @Override
    public void onResume() {
        MethodTracer.i(89291);
        super.onResume();
        // The resumed flag tracks the resume state for subclasses, paired with onPause.
        resumed = true;
        MethodTracer.o(89291);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        MethodTracer.i(89293);
        super.setUserVisibleHint(isVisibleToUser);
        loadIfReady();
        // The load check runs before the children are told, so this fragment's lazyLoad runs
        // before theirs.
        dispatchUserVisible(isVisibleToUser);
        MethodTracer.o(89293);
    }
}
