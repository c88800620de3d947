/*
 * Binds a layout whose root is a LinearLayout and that exposes no child views, so the binding
 * carries only its root. The inflate overloads create the view from the layout resource, attach it
 * by hand when asked, and pass it to bind. bind checks the view for null and casts it.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * A {@link ViewBinding} for the view "R.layout.view_make_friend_create_room"
 */
public final class ViewMakeFriendCreateRoomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    private ViewMakeFriendCreateRoomBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        MethodTracer.i(88770);
        LinearLayout root = rootLayout;
        MethodTracer.o(88770);
        return root;
    }

    @NonNull
    public static ViewMakeFriendCreateRoomBinding inflate(@NonNull LayoutInflater layoutInflater) {
        MethodTracer.i(88767);
        ViewMakeFriendCreateRoomBinding binding = inflate(layoutInflater, null, false);
        MethodTracer.o(88767);
        return binding;
    }

    @NonNull
    public static ViewMakeFriendCreateRoomBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(88768);
        // attachToRoot is false so a non-null parent only supplies layout params. The parent must
        // be non-null when attachToParent is true, since addView is then called on it.
        View root = layoutInflater.inflate(R.layout.view_make_friend_create_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewMakeFriendCreateRoomBinding binding = bind(root);
        MethodTracer.o(88768);
        return binding;
    }

    @NonNull
    public static ViewMakeFriendCreateRoomBinding bind(@NonNull View rootView) {
        MethodTracer.i(88769);
        // A null rootView fails here with message "rootView". A non-null view that is not a
        // LinearLayout fails at the cast below with ClassCastException.
        if (rootView == null) {
            NullPointerException exception = new NullPointerException("rootView");
            MethodTracer.o(88769);
            throw exception;
        }

        ViewMakeFriendCreateRoomBinding binding = new ViewMakeFriendCreateRoomBinding((LinearLayout) rootView);
        MethodTracer.o(88769);
        return binding;
    }
}
