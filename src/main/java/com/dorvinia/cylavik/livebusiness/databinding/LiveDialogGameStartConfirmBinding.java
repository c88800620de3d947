/*
 * Binds a confirmation dialog layout with a cover image, content and description text, a cancel
 * text view and a PPButton confirm. bind resolves five children by id, but container is not looked
 * up: it is the root itself, so container and the private rootLayout refer to the same
 * ConstraintLayout. A missing child stops bind with a NullPointerException naming the first absent
 * id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveDialogGameStartConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final PPButton btnConfirm;

    /**
     * Same object as rootLayout, exposed publicly; changes made through it affect the view
     * returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDesc;

    private LiveDialogGameStartConfirmBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull PPButton btnConfirm,
                                              @NonNull ConstraintLayout container,
                                              @NonNull ImageView ivCover,
                                              @NonNull TextView tvCancel,
                                              @NonNull TextView tvContent,
                                              @NonNull TextView tvDesc) {
        this.rootLayout = rootView;
        this.btnConfirm = btnConfirm;
        this.container = container;
        this.ivCover = ivCover;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvDesc = tvDesc;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21559);
        ConstraintLayout constraintLayout = rootLayout;
        MethodTracer.o(21559);
        return constraintLayout;
    }

    @NonNull
    public static LiveDialogGameStartConfirmBinding bind(@NonNull View rootView) {
        MethodTracer.i(21558);
        int id;
        missingId: {
            id = R.id.btnConfirm;
            PPButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // Taken from rootView rather than a lookup, since container is the root itself; a root
            // of another type throws ClassCastException here, after the btnConfirm check but
            // before ivCover and the rest are checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // Example: if ivCover is missing, id is set here, the break skips tvCancel through
            // tvDesc, and the message names ivCover.
            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // rootView is cast again for rootLayout; both casts yield the same object, so
            // rootLayout and container stay identical.
            LiveDialogGameStartConfirmBinding backBinding = new LiveDialogGameStartConfirmBinding((ConstraintLayout) rootView, btnConfirm,
                    container, ivCover, tvCancel, tvContent, tvDesc);
            MethodTracer.o(21558);
            return backBinding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(21558);
        throw nullPointerException;
    }
}
