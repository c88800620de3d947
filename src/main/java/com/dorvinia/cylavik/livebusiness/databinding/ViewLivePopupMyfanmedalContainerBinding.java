/*
 * Binds the view_live_popup_myfanmedal_container layout, whose root is a LivePopupContainer, and
 * keeps both that root and the view found under live_popup_container. The inflate overloads build
 * the tree and pass the root to bind, which does its single lookup, throws a NullPointerException
 * if it returns null, and otherwise casts the root and builds an instance with unchanging fields.
 * Each method wraps its work in MethodTracer.i and MethodTracer.o calls sharing a number, with o
 * also run before the throw.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.LivePopupContainer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLivePopupMyfanmedalContainerBinding implements ViewBinding {
    /**
     * Read through getRoot; it is the view passed to bind, cast to LivePopupContainer.
     */
    @NonNull
    private final LivePopupContainer rootView;

    @NonNull
    public final LivePopupContainer livePopupContainer;

    /**
     * Private, so bind is the only caller and has already checked that the looked-up container is
     * non-null.
     */
    private ViewLivePopupMyfanmedalContainerBinding(@NonNull LivePopupContainer rootView,
                                                    @NonNull LivePopupContainer livePopupContainer) {
        this.rootView = rootView;
        this.livePopupContainer = livePopupContainer;
    }

    @NonNull
    @Override
    public LivePopupContainer getRoot() {
        MethodTracer.i(109041);
        LivePopupContainer root = this.rootView;
        MethodTracer.o(109041);
        return root;
    }

    @NonNull
    public static ViewLivePopupMyfanmedalContainerBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(109038);
        // Without a parent the returned root is detached and carries no parent layout params.
        ViewLivePopupMyfanmedalContainerBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(109038);
        return inflate;
    }

    @NonNull
    public static ViewLivePopupMyfanmedalContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(109039);
        // The parent lends layout params only; addView is called just when attachToParent is true,
        // which then needs a non-null parent.
        View root = inflater.inflate(R.layout.view_live_popup_myfanmedal_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewLivePopupMyfanmedalContainerBinding bind = bind(root);
        MethodTracer.o(109039);
        return bind;
    }

    @NonNull
    public static ViewLivePopupMyfanmedalContainerBinding bind(@NonNull View rootView) {
        MethodTracer.i(109040);
        // With one lookup there is no labelled block: a null result builds and throws the error
        // directly, after closing the tracer bracket.
        LivePopupContainer livePopupContainer = rootView.findViewById(R.id.live_popup_container);
        if (livePopupContainer == null) {
            // The name is fixed, so the message is always "Missing required view with ID:
            // livePopupContainer".
            NullPointerException e = new NullPointerException("Missing required view with ID: "
                    .concat("livePopupContainer"));
            MethodTracer.o(109040);
            throw e;
        }

        // The cast throws ClassCastException if the root passed to bind is not a
        // LivePopupContainer.
        ViewLivePopupMyfanmedalContainerBinding viewLivePopupMyfanmedalContainerBinding = new ViewLivePopupMyfanmedalContainerBinding(
                (LivePopupContainer) rootView, livePopupContainer);
        MethodTracer.o(109040);
        return viewLivePopupMyfanmedalContainerBinding;
    }
}
