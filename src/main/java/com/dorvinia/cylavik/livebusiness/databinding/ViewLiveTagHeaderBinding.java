/*
 * Wraps a layout whose root is a LiveTagHeaderView; getRoot returns the same object as
 * getTagHeaderView, between MethodTracer calls that share one number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.livehome.ui.widget.LiveTagHeaderView;

public final class ViewLiveTagHeaderBinding implements ViewBinding {
    /**
     * Read only through getTagHeaderView, which getRoot also uses.
     */
    @NonNull
    private LiveTagHeaderView tagHeaderView;

    @NonNull
    public LiveTagHeaderView getTagHeaderView() {
        return tagHeaderView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(22663);
        LiveTagHeaderView root = getTagHeaderView();
        MethodTracer.o(22663);
        return root;
    }
}
