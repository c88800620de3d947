/*
 * View binding for a second card item, also rooted at a ConstraintLayout; getRoot returns what
 * getTrendSelFriendCard2Layout returns.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ItemTrendSelFriendCard2Binding implements ViewBinding {
    private  ConstraintLayout trendSelFriendCard2Layout;

    @NonNull
    public  ConstraintLayout getTrendSelFriendCard2Layout() {
        return trendSelFriendCard2Layout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The tracer number here differs from the one in the first card binding, so each binding's
        // getRoot is bracketed under its own number.
        MethodTracer.i(39560);
        ConstraintLayout constraintLayout = getTrendSelFriendCard2Layout();
        MethodTracer.o(39560);
        return constraintLayout;
    }
}
