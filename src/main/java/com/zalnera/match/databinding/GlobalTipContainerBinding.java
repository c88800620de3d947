/*
 * View binding for the global_tip_container layout, holding a root view and the LinearLayout with
 * id ll_global_tip_container. inflate merges the layout into a given parent and then binds on that
 * parent, so the parent itself becomes the root. bind looks the child up and, if it is absent,
 * throws a NullPointerException that names the missing field.
 */
package com.zalnera.match.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.match.R;

public final class GlobalTipContainerBinding implements ViewBinding {

    /**
     * Holds whatever view was passed to bind; after inflate this is the parent ViewGroup, not a
     * view created from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout globalTipContainer;

    private GlobalTipContainerBinding(@NonNull View view, @NonNull LinearLayout linearLayout) {
        this.rootView = view;
        this.globalTipContainer = linearLayout;
    }

    @NonNull
    public static GlobalTipContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The MethodTracer i and o calls share a number, and o runs before every return and throw
        // so each exit closes the pair.
        MethodTracer.i(22225);
        if (viewGroup != null) {
            // The two-argument inflate attaches the layout's content directly to viewGroup, which
            // is why bind searches viewGroup itself.
            layoutInflater.inflate(R.layout.global_tip_container, viewGroup);
            GlobalTipContainerBinding bind = bind(viewGroup);
            MethodTracer.o(22225);
            return bind;
        }
        // A null parent ends in a NullPointerException with the message "parent" and nothing is
        // inflated.
        NullPointerException nullPointerException = new NullPointerException("parent");
        MethodTracer.o(22225);
        throw nullPointerException;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static GlobalTipContainerBinding bind(@NonNull View view) {
        String str;
        MethodTracer.i(22226);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_global_tip_container);
        // A missing child leaves str holding the field name, giving the message "Missing required
        // view with ID: llGlobalTipContainer".
        if (linearLayout == null) {
            str = "llGlobalTipContainer";
        } else {
            GlobalTipContainerBinding globalTipContainerBinding = new GlobalTipContainerBinding(view, linearLayout);
            MethodTracer.o(22226);
            return globalTipContainerBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(str));
        MethodTracer.o(22226);
        throw nullPointerException;
    }
}
