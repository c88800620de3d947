/*
 * Inflates or wraps a layout whose root is an InnerLiveAnimWebView and exposes it as innerWebAnim.
 * With only one required view, bind skips the labelled block used by larger bindings and throws
 * straight after the single failed lookup. MethodTracer calls sharing one number bracket each
 * static method.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.base.gift.InnerLiveAnimWebView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveInnerWebAnimBinding implements ViewBinding {
    @NonNull
    private final InnerLiveAnimWebView root;

    @NonNull
    public final InnerLiveAnimWebView innerWebAnim;

    /**
     * Private; bind supplies both arguments after its lookup and cast succeed.
     */
    private ViewLiveInnerWebAnimBinding(@NonNull InnerLiveAnimWebView rootView,
            @NonNull InnerLiveAnimWebView innerWebAnim) {
        this.root = rootView;
        this.innerWebAnim = innerWebAnim;
    }

    @Override
    @NonNull
    public InnerLiveAnimWebView getRoot() {
        return root;
    }

    @NonNull
    public static ViewLiveInnerWebAnimBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(92537);
        ViewLiveInnerWebAnimBinding result = inflate(inflater, null, false);
        MethodTracer.o(92537);
        return result;
    }

    @NonNull
    public static ViewLiveInnerWebAnimBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(92538);
        // attachToRoot stays false so bind gets the inflated view, and addView below attaches it
        // on request; a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.view_live_inner_web_anim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewLiveInnerWebAnimBinding result = bind(root);
        MethodTracer.o(92538);
        return result;
    }

    @NonNull
    public static ViewLiveInnerWebAnimBinding bind(@NonNull View rootView) {
        MethodTracer.i(92539);
        // View.findViewById also matches the view it is called on, so when the root carries
        // live_inner_web_anim, innerWebAnim and root are the same object.
        InnerLiveAnimWebView innerWebAnim = (InnerLiveAnimWebView) rootView.findViewById(R.id.live_inner_web_anim);
        if (innerWebAnim == null) {
            NullPointerException e = new NullPointerException("Missing required view with ID: "
                    .concat("liveInnerWebAnim"));
            // Runs before the throw so the enter/exit calls stay paired on this failure path too.
            MethodTracer.o(92539);
            throw e;
        }
        // Throws ClassCastException if rootView is not an InnerLiveAnimWebView.
        ViewLiveInnerWebAnimBinding result = new ViewLiveInnerWebAnimBinding((InnerLiveAnimWebView) rootView,

                innerWebAnim);
        MethodTracer.o(92539);
        return result;
    }
}
