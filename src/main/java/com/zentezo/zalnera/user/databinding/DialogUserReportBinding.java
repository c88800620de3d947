/*
 * Binds the dialog_user_report layout to an object holding its LinearLayout root and three
 * TextViews for the title, confirm and cancel actions. inflate creates the view and passes it to
 * bind, which returns a fully populated instance or throws naming the first view it could not
 * find.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;

public final class DialogUserReportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView dialogCancel;
    @NonNull
    public final TextView dialogOk;
    @NonNull
    public final TextView dialogTitle;

    private DialogUserReportBinding(@NonNull LinearLayout rootView2, @NonNull TextView dialogCancel2, @NonNull TextView dialogOk2, @NonNull TextView dialogTitle2) {
        this.rootView = rootView2;
        this.dialogCancel = dialogCancel2;
        this.dialogOk = dialogOk2;
        this.dialogTitle = dialogTitle2;
    }

    @NonNull
    public static DialogUserReportBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(85310);
        // With a null parent the root view gets no LayoutParams until a container adds it.
        DialogUserReportBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(85310);
        return inflate;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        MethodTracer.i(85316);
        LinearLayout root = getRootLayout();
        MethodTracer.o(85316);
        return root;
    }

    @NonNull
    public static DialogUserReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(85312);
        // Inflating unattached makes the call return the layout root; the optional addView below
        // does the attaching.
        View inflate = inflater.inflate(R.layout.dialog_user_report, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(inflate);
        }
        DialogUserReportBinding bind = bind(inflate);
        MethodTracer.o(85312);
        return bind;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    @NonNull
    public static DialogUserReportBinding bind(@NonNull View rootView2) {
        MethodTracer.i(85314);
        // Lookups run as dialog_cancel, dialog_ok, then dialog_title, and the reported name is the
        // camel-case field name: a missing dialog_ok yields "Missing required view with ID:
        // dialogOk".
        TextView textView = (TextView) rootView2.findViewById(R.id.dialog_cancel);
        String missingId;
        if (textView != null) {
            TextView textView2 = (TextView) rootView2.findViewById(R.id.dialog_ok);
            if (textView2 != null) {
                TextView textView3 = (TextView) rootView2.findViewById(R.id.dialog_title);
                if (textView3 != null) {
                    // All three children are TextViews passed by position, so the argument order
                    // here must match the constructor's dialogCancel, dialogOk, dialogTitle order
                    // or the buttons would be bound to the wrong fields without any error.
                    DialogUserReportBinding dialogUserReportBinding = new DialogUserReportBinding((LinearLayout) rootView2, textView, textView2, textView3);
                    MethodTracer.o(85314);
                    return dialogUserReportBinding;
                }
                missingId = "dialogTitle";
            } else {
                missingId = "dialogOk";
            }
        } else {
            missingId = "dialogCancel";
        }
        // Reached only when a lookup failed; missingId holds the first absent field name.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(85314);
        throw nullPointerException;
    }
}
