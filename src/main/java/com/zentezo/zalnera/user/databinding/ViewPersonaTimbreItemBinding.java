/*
 * Wraps the view_persona_timbre_item layout, whose root must be a LinearLayout holding a TextView
 * with id tv_content. Either inflate overload creates the view tree and passes it to bind, which
 * looks up the child, checks it and builds the holder. The constructor is private, so bind is the
 * only way to get an instance.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;

public final class ViewPersonaTimbreItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvContent;

    private ViewPersonaTimbreItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPersonaTimbreItemBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(86652);
        // Passes a null parent, so the inflated root gets no layout params from a parent and is
        // attached nowhere.
        ViewPersonaTimbreItemBinding result = inflate(inflater, null, false);
        MethodTracer.o(86652);
        return result;
    }

    @NonNull
    public static ViewPersonaTimbreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(86653);
        // The inflater is always told not to attach, so a given parent only supplies layout
        // params. Attaching is done by addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_persona_timbre_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewPersonaTimbreItemBinding bind = bind(root);
        MethodTracer.o(86653);
        return bind;
    }

    @NonNull
    public static ViewPersonaTimbreItemBinding bind(@NonNull View rootView) {
        MethodTracer.i(86654);
        TextView tvContent = rootView.findViewById(R.id.tv_content);
        if (tvContent == null) {
            // A layout without tv_content fails here rather than later, when tvContent is used.
            // The MethodTracer.o call before the throw pairs it with the opening MethodTracer.i on
            // this path too.
            NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat("tvContent"));
            MethodTracer.o(86654);
            throw npe;
        }

        // The cast assumes the layout root is a LinearLayout; any other root type throws
        // ClassCastException here.
        ViewPersonaTimbreItemBinding binding =  new ViewPersonaTimbreItemBinding((LinearLayout) rootView, tvContent);
        MethodTracer.o(86654);
        return binding;
    }
}
