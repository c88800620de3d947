package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.LiveAnimWebView;

/**
 * Wraps a layout whose root is a LiveAnimWebView; getRoot returns the same object as
 * getAnimWebView, between MethodTracer calls that share one number.
 */
public final class ViewLiveWebAnimBinding implements ViewBinding {
    /**
     * Read only through getAnimWebView, which getRoot also uses.
     */
    @NonNull
    private LiveAnimWebView animWebView;

    @NonNull
    public LiveAnimWebView getAnimWebView() {
        return animWebView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(22671);
        LiveAnimWebView root = getAnimWebView();
        MethodTracer.o(22671);
        return root;
    }
}
