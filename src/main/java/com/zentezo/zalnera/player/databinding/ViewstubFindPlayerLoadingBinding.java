/*
 * Wraps a layout whose root is itself a PPFriendLoadingView, so the binding holds only that root
 * and looks up no child views. The inflate overloads inflate viewstub_find_player_loading
 * unattached, optionally add it to the parent, and pass the root to bind. bind null-checks the
 * root and casts it.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.zentezo.zalnera.player.ui.widget.PPFriendLoadingView;

public final class ViewstubFindPlayerLoadingBinding implements ViewBinding {
    @NonNull
    private final PPFriendLoadingView rootView;

    private ViewstubFindPlayerLoadingBinding(@NonNull PPFriendLoadingView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ViewstubFindPlayerLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(51722);
        ViewstubFindPlayerLoadingBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(51722);
        return inflate;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(51725);
        PPFriendLoadingView root = getRootView();
        MethodTracer.o(51725);
        return root;
    }

    @NonNull
    public static ViewstubFindPlayerLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(51723);
        // attachToRoot is false, so any parent only supplies layout params. When attachToParent is
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.viewstub_find_player_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewstubFindPlayerLoadingBinding bind = bind(root);
        MethodTracer.o(51723);
        return bind;
    }

    @NonNull
    public PPFriendLoadingView getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ViewstubFindPlayerLoadingBinding bind(@NonNull View rootView) {
        MethodTracer.i(51724);
        // This explicit check is needed because @NonNull is not enforced at run time. A null root
        // throws NullPointerException("rootView") here, so a null root is never stored.
        if (rootView == null) {
            NullPointerException nullPointerException = new NullPointerException("rootView");
            MethodTracer.o(51724);
            throw nullPointerException;
        }
        // Throws ClassCastException if the view passed in is not a PPFriendLoadingView.
        ViewstubFindPlayerLoadingBinding viewstubFindPlayerLoadingBinding = new ViewstubFindPlayerLoadingBinding((PPFriendLoadingView) rootView);
        MethodTracer.o(51724);
        return viewstubFindPlayerLoadingBinding;
    }
}
