/*
 * View binding with a FrameLayout as its root, exposed both through getFollowedTrendLayout and
 * through getRoot.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class FragmentFollowedTrendBinding implements ViewBinding {
    private  FrameLayout followedTrendLayout;


    @NonNull
    public  FrameLayout getFollowedTrendLayout() {
        return followedTrendLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // getRoot reads through the getter rather than the field, between a MethodTracer.i and
        // MethodTracer.o pair that share one number.
        MethodTracer.i(39544);
        FrameLayout frameLayout = getFollowedTrendLayout();
        MethodTracer.o(39544);
        return frameLayout;
    }
}
