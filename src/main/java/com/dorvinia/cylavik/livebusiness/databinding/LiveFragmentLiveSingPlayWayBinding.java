/*
 * Binds the tab strip and pager of the sing play-way fragment layout from an inflated root. Both
 * lookups must succeed before the private constructor stores them. A missing id makes bind throw a
 * NullPointerException naming it, and getRoot returns the root cast to ConstraintLayout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveFragmentLiveSingPlayWayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    private LiveFragmentLiveSingPlayWayBinding(@NonNull ConstraintLayout rootLayout, @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Delegates to getRootLayout between matching trace calls.
     */
    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(21687);
        ConstraintLayout constraintLayout = getRootLayout();
        MethodTracer.o(21687);
        return constraintLayout;
    }

    /**
     * Looks up tabLayout, then viewPager. If only viewPager is missing, id still holds
     * R.id.viewPager when the block ends, so that name appears in the message. The
     * ConstraintLayout cast happens only after both lookups succeed, so a root of another class
     * throws ClassCastException there.
     */
    @NonNull
    public static LiveFragmentLiveSingPlayWayBinding bind(@NonNull View rootView) {
        MethodTracer.i(21686);
        int id;
        missingId:
        {
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout != null) {
                id = R.id.viewPager;
                ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                if (viewPager != null) {
                    LiveFragmentLiveSingPlayWayBinding binding = new LiveFragmentLiveSingPlayWayBinding((ConstraintLayout) rootView, tabLayout,
                            viewPager);
                    MethodTracer.o(21686);
                    return binding;
                }
            }
            break missingId;
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingIdName));
        MethodTracer.o(21686);
        throw exception;
    }
}
