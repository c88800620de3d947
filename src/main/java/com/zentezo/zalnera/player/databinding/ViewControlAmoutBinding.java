/*
 * Binds the view_control_amout layout inside a parent supplied by the caller instead of a root of
 * its own. inflate adds the layout's views to parent and then binds parent itself, so getRoot
 * returns that parent. bind finds the count TextView and the plus and reduce ImageViews by ID,
 * throwing a NullPointerException that names the first one missing.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;

public final class ViewControlAmoutBinding implements ViewBinding {
    /**
     * Typed as plain View because it is whatever view was passed to bind; no cast is made.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView caCount;

    @NonNull
    public final ImageView caPlus;

    @NonNull
    public final ImageView caReduce;

    private ViewControlAmoutBinding(@NonNull View rootView, @NonNull TextView caCount,
            @NonNull ImageView caPlus, @NonNull ImageView caReduce) {
        this.rootView = rootView;
        this.caCount = caCount;
        this.caPlus = caPlus;
        this.caReduce = caReduce;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewControlAmoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        MethodTracer.i(36484);
        // parent is required because the inflater attaches directly to it. A null parent ends,
        // before any inflating, in a NullPointerException whose message is "parent".
        if (parent == null) {
            NullPointerException exception = new NullPointerException("parent");
            MethodTracer.o(36484);
            throw exception;
        }
        // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
        // parent.
        inflater.inflate(R.layout.view_control_amout, parent);
        // bind receives parent, not the inflated view, so its lookups search every view under
        // parent.
        ViewControlAmoutBinding binding = bind(parent);
        MethodTracer.o(36484);
        return binding;
    }

    @NonNull
    public static ViewControlAmoutBinding bind(@NonNull View rootView) {
        MethodTracer.i(36485);
        // Records the ID of the first required view that is missing.
        String missingId;
        missingId:
        {
            TextView caCount = rootView.findViewById(R.id.ca_count);
            if (caCount == null) {
                missingId = "caCount";
                break missingId;
            }
            ImageView caPlus = rootView.findViewById(R.id.ca_plus);
            if (caPlus == null) {
                missingId = "caPlus";
                break missingId;
            }
            ImageView caReduce = rootView.findViewById(R.id.ca_reduce);
            if (caReduce == null) {
                missingId = "caReduce";
                break missingId;
            }
            ViewControlAmoutBinding binding = new ViewControlAmoutBinding(rootView, caCount, caPlus, caReduce);
            MethodTracer.o(36485);
            return binding;
        }
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(36485);
        throw exception;
    }
}
