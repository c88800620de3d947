/*
 * View binding for a card item rooted at a ConstraintLayout, reached as that type through
 * getTrendSelFriendCard1Layout or as a plain View through getRoot.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ItemTrendSelFriendCard1Binding implements ViewBinding {
    private  ConstraintLayout trendSelFriendCard1Layout;


    @NonNull
    public  ConstraintLayout getTrendSelFriendCard1Layout() {
        return trendSelFriendCard1Layout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The two MethodTracer calls use one shared number and do not change the value returned.
        MethodTracer.i(39556);
        ConstraintLayout constraintLayout = getTrendSelFriendCard1Layout();
        MethodTracer.o(39556);
        return constraintLayout;
    }
}
