/*
 * Binds the view_live_parcel_empty layout, a LinearLayoutCompat root holding one
 * AppCompatTextView, so callers can set that text directly; the inflate overloads build the tree
 * and bind checks for the text view, throwing a NullPointerException if it is absent, with
 * MethodTracer calls bracketing each method.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveParcelEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView tvLiveParcel;

    /**
     * Private; only bind creates instances, after it has confirmed that the text view exists.
     */
    private ViewLiveParcelEmptyBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView tvLiveParcel) {
        this.rootView = rootView;
        this.tvLiveParcel = tvLiveParcel;
    }

    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        MethodTracer.i(85330);
        LinearLayoutCompat root = this.rootView;
        MethodTracer.o(85330);
        return root;
    }

    @NonNull
    public static ViewLiveParcelEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(85327);
        // No parent and no attaching: the root is returned detached and without parent layout
        // params.
        ViewLiveParcelEmptyBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(85327);
        return inflate;
    }

    @NonNull
    public static ViewLiveParcelEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        MethodTracer.i(85328);
        // The parent only supplies layout params here; addView runs only when attachToParent is
        // true, and then parent must not be null.
        View root = inflater.inflate(R.layout.view_live_parcel_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewLiveParcelEmptyBinding bind = bind(root);
        MethodTracer.o(85328);
        return bind;
    }

    @NonNull
    public static ViewLiveParcelEmptyBinding bind(@NonNull View rootView) {
        MethodTracer.i(85329);
        // Holds the name of the view being looked up, reported if it is missing.
        String missingName;
        // With a single lookup the labelled block still routes a null result to the shared throw
        // below, where missingName is always "tvLiveParcel".
        missingId: {
            missingName = "tvLiveParcel";
            AppCompatTextView tvLiveParcel = rootView.findViewById(R.id.tv_live_parcel);
            if (tvLiveParcel == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if bind is called on a view that is not a
            // LinearLayoutCompat.
            ViewLiveParcelEmptyBinding viewLiveParcelEmptyBinding = new ViewLiveParcelEmptyBinding((LinearLayoutCompat) rootView,
                    tvLiveParcel);
            MethodTracer.o(85329);
            return viewLiveParcelEmptyBinding;
        }
        // Produces "Missing required view with ID: tvLiveParcel", the field name rather than the
        // resource id.
        NullPointerException e = new NullPointerException("Missing required view with ID: "
                .concat(missingName));
        MethodTracer.o(85329);
        throw e;
    }
}
