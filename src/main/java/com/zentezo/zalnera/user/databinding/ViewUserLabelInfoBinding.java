/*
 * Binds the view_user_label_info layout to typed fields so callers can reach its three
 * RoundTextView children without looking them up again. Both inflate entry points build the view
 * tree and pass it to bind. bind finds each child by ID and throws a NullPointerException naming
 * the first child that is missing; otherwise it creates the binding through the private
 * constructor. getRoot and getRootLayout return the same ConstraintLayout root.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView;

public final class ViewUserLabelInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final RoundTextView rtvConstellation;
    @NonNull
    public final RoundTextView rtvPersona;
    @NonNull
    public final RoundTextView rtvTimbre;

    /**
     * The constructor is private, so bind is the only way to create a binding, and bind passes
     * only non-null views, which keeps every field non-null for the binding's lifetime.
     */
    private ViewUserLabelInfoBinding(@NonNull ConstraintLayout rootLayout, @NonNull RoundTextView rtvConstellation, @NonNull RoundTextView rtvPersona, @NonNull RoundTextView rtvTimbre) {
        this.rootLayout = rootLayout;
        this.rtvConstellation = rtvConstellation;
        this.rtvPersona = rtvPersona;
        this.rtvTimbre = rtvTimbre;
    }

    @NonNull
    public static ViewUserLabelInfoBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(91993);
        // Because no parent is given, the inflated root gets no parent layout params and stays
        // detached until the caller adds it somewhere.
        ViewUserLabelInfoBinding viewUserLabelInfoBinding = inflateWithParent(inflater, null, false);
        MethodTracer.o(91993);
        return viewUserLabelInfoBinding;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(91996);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(91996);
        return root;
    }

    @NonNull
    public static ViewUserLabelInfoBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(91994);
        // Passing the parent with attachToRoot false lets the inflater take layout params from it
        // without attaching. Attaching happens by hand just below, so attachToParent true needs a
        // non-null parent.
        View inflate = inflater.inflate(R.layout.view_user_label_info, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        ViewUserLabelInfoBinding bind = bind(inflate);
        MethodTracer.o(91994);
        return bind;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static ViewUserLabelInfoBinding bind(@NonNull View rootView) {
        MethodTracer.i(91995);
        // Children are looked up in a fixed order and the search stops at the first miss; if
        // rtvPersona is absent, rtvTimbre is never looked up and the message reads "Missing
        // required view with ID: rtvPersona".
        RoundTextView roundTextView = (RoundTextView) rootView.findViewById(R.id.rtvConstellation);
        String str = "Missing required view with ID: ";
        if (roundTextView != null) {
            RoundTextView roundTextView2 = (RoundTextView) rootView.findViewById(R.id.rtvPersona);
            if (roundTextView2 != null) {
                RoundTextView roundTextView3 = (RoundTextView) rootView.findViewById(R.id.rtvTimbre);
                if (roundTextView3 != null) {
                    // The root is cast to ConstraintLayout, so bind only accepts a view tree whose
                    // root has that type.
                    ViewUserLabelInfoBinding viewUserLabelInfoBinding = new ViewUserLabelInfoBinding((ConstraintLayout) rootView, roundTextView, roundTextView2, roundTextView3);
                    MethodTracer.o(91995);
                    return viewUserLabelInfoBinding;
                }
                str = str.concat("rtvTimbre");
            } else {
                str = str.concat("rtvPersona");
            }
        } else {
            str = str.concat("rtvConstellation");
        }
        NullPointerException nullPointerException = new NullPointerException(str);
        MethodTracer.o(91995);
        throw nullPointerException;
    }
}
