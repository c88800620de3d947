/*
 * Wraps a parent view group into which the chat user relation layout has been inflated, so callers
 * get a ViewBinding whose root is that parent. inflate adds the layout's views into the given
 * parent and then passes the parent to bind. bind only rejects null and stores the view, and it
 * looks up no child views, so this binding exposes nothing but its root.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.social.R;

public final class ViewChatUserRelationBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    private ViewChatUserRelationBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ViewChatUserRelationBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(110727);
        // A null parent is rejected before inflating because the layout's views can only be added
        // to an existing group, and that same group later becomes the binding's root.
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            MethodTracer.o(110727);
            throw nullPointerException;
        }
        // The two-argument inflate with a non-null root attaches the inflated views to parent,
        // which is why parent, not the inflate result, is passed to bind.
        inflater.inflate(R.layout.view_chat_user_relation, parent);
        ViewChatUserRelationBinding bind = bind(parent);
        MethodTracer.o(110727);
        return bind;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewChatUserRelationBinding bind(@NonNull View rootView) {
        MethodTracer.i(110728);
        if (rootView == null) {
            NullPointerException nullPointerException = new NullPointerException("rootView");
            MethodTracer.o(110728);
            throw nullPointerException;
        }
        ViewChatUserRelationBinding viewChatUserRelationBinding = new ViewChatUserRelationBinding(rootView);
        MethodTracer.o(110728);
        return viewChatUserRelationBinding;
    }
}
