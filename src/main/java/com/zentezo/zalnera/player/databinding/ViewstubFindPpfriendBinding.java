/*
 * Binds the viewstub_find_ppfriend layout, whose root is a PPFriendPlayerViewStub and the only
 * view kept. Both inflate paths end in bind. bind rejects a null root and casts it to that type
 * before wrapping it.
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
import com.zentezo.zalnera.player.ui.widget.PPFriendPlayerViewStub;

public final class ViewstubFindPpfriendBinding implements ViewBinding {
    @NonNull
    private final PPFriendPlayerViewStub rootView;

    private ViewstubFindPpfriendBinding(@NonNull PPFriendPlayerViewStub rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ViewstubFindPpfriendBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(21398);
        ViewstubFindPpfriendBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(21398);
        return inflate;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(21401);
        PPFriendPlayerViewStub root = getRootView();
        MethodTracer.o(21401);
        return root;
    }

    @NonNull
    public static ViewstubFindPpfriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(21399);
        // The inflater never attaches the root itself. addView below attaches it only when
        // attachToParent is true, and a null parent then throws.
        View root = inflater.inflate(R.layout.viewstub_find_ppfriend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewstubFindPpfriendBinding bind = bind(root);
        MethodTracer.o(21399);
        return bind;
    }

    @NonNull
    public PPFriendPlayerViewStub getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ViewstubFindPpfriendBinding bind(@NonNull View rootView) {
        MethodTracer.i(21400);
        // A null root throws NullPointerException("rootView") here, so no binding with a null root
        // can be built.
        if (rootView == null) {
            NullPointerException nullPointerException = new NullPointerException("rootView");
            MethodTracer.o(21400);
            throw nullPointerException;
        }
        // The cast fails with ClassCastException when the tree was inflated from a layout with a
        // different root type.
        ViewstubFindPpfriendBinding viewstubFindPpfriendBinding = new ViewstubFindPpfriendBinding((PPFriendPlayerViewStub) rootView);
        MethodTracer.o(21400);
        return viewstubFindPpfriendBinding;
    }
}
