/*
 * Binds a tip dialog layout with a text view and two PPButton children for cancel and confirm.
 * bind resolves btnCancel, btnConfirm and tvTip in that order and builds the binding from them and
 * the root cast to ConstraintLayout; the first missing id aborts with a NullPointerException
 * carrying its resource name.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveDialogGameNoMatchTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final PPButton btnCancel;

    @NonNull
    public final PPButton btnConfirm;

    @NonNull
    public final TextView tvTip;

    /**
     * The two PPButton parameters sit side by side, so swapping them in the call from bind would
     * compile yet wire cancel and confirm the wrong way round.
     */
    private LiveDialogGameNoMatchTipBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull PPButton btnCancel,
                                            @NonNull PPButton btnConfirm,
                                            @NonNull TextView tvTip) {
        this.rootLayout = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.tvTip = tvTip;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21551);
        ConstraintLayout constraintLayout = rootLayout;
        MethodTracer.o(21551);
        return constraintLayout;
    }

    @NonNull
    public static LiveDialogGameNoMatchTipBinding bind(@NonNull View rootView) {
        MethodTracer.i(21550);
        int id;
        // Example: a layout lacking btnConfirm passes the btnCancel check, breaks at btnConfirm
        // with id set to it, and never looks up tvTip.
        missingId: {
            id = R.id.btnCancel;
            PPButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            PPButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            LiveDialogGameNoMatchTipBinding backBinding = new LiveDialogGameNoMatchTipBinding((ConstraintLayout) rootView, btnCancel,
                    btnConfirm, tvTip);
            MethodTracer.o(21550);
            return backBinding;
        }
        // getResourceName resolves the failed id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(21550);
        throw nullPointerException;
    }
}
