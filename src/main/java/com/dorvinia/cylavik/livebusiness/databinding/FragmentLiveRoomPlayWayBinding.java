/*
 * Exposes a ConstraintLayout root through the ViewBinding interface, with no child views bound.
 * getRoot delegates to getRootLayout and returns the same object between tracer calls that carry a
 * matching id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class FragmentLiveRoomPlayWayBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootLayout;

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // o is called before the return, so the tracer pair closes on every call.
        MethodTracer.i(21285);
        ConstraintLayout constraintLayout = getRootLayout();
        MethodTracer.o(21285);
        return constraintLayout;
    }
}
