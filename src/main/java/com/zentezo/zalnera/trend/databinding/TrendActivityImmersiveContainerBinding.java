/*
 * Uses a private ViewPager2 as the binding root, exposed both by getViewPager and by getRoot.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class TrendActivityImmersiveContainerBinding implements ViewBinding {

    @NonNull
    private ViewPager2 viewPager;

    @NonNull
    public ViewPager2 getViewPager() {
        return this.viewPager;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // The same object as getViewPager, returned between traced enter and exit calls.
        MethodTracer.i(39670);
        ViewPager2 viewPager = getViewPager();
        MethodTracer.o(39670);
        return viewPager;
    }
}
