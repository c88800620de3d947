/*
 * Binds a dialog layout with one named child, a WalrusAnimView exposed as bombWalrus, under a
 * ConstraintLayout root. bind resolves that child by id and passes it with the cast root to the
 * private constructor, or throws a NullPointerException naming the id when the child is absent.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.walrus.widget.WalrusAnimView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveDialogGameBombEffectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final WalrusAnimView bombWalrus;

    private LiveDialogGameBombEffectBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull WalrusAnimView bombWalrus) {
        this.rootLayout = rootView;
        this.bombWalrus = bombWalrus;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21539);
        ConstraintLayout constraintLayout = rootLayout;
        MethodTracer.o(21539);
        return constraintLayout;
    }

    @NonNull
    public static LiveDialogGameBombEffectBinding bind(@NonNull View rootView) {
        MethodTracer.i(21538);
        int id;
        // With a single lookup, a break here can only mean bombWalrus was not found, so the
        // message always names that id.
        missingId: {
            id = R.id.bombWalrus;
            WalrusAnimView bombWalrus = ViewBindings.findChildViewById(rootView, id);
            if (bombWalrus == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
            LiveDialogGameBombEffectBinding backBinding = new LiveDialogGameBombEffectBinding((ConstraintLayout) rootView, bombWalrus);
            MethodTracer.o(21538);
            return backBinding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(21538);
        throw nullPointerException;
    }
}
