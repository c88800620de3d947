/*
 * Binds the dialog_trend_voice_record_view layout, a FrameLayout root holding an
 * EditRecordVoiceView, into one object with typed fields. inflate delegates to inflateAndAttach
 * with no parent. inflateAndAttach inflates the layout and hands the root to bind, which casts the
 * root, looks up the record view by ID and throws if it is absent. The root FrameLayout is stored
 * twice, as rootLayout and as recordLayout, and getRoot returns rootLayout.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zalnera.common.widget.view.EditRecordVoiceView;

public final class DialogTrendVoiceRecordViewBinding implements ViewBinding {
    @NonNull
    private final  FrameLayout rootLayout;

    @NonNull
    public final  FrameLayout recordLayout;

    @NonNull
    public final  EditRecordVoiceView recordVoiceView;

    private DialogTrendVoiceRecordViewBinding(@NonNull  FrameLayout rootView, @NonNull  FrameLayout recordLayout, @NonNull  EditRecordVoiceView recordVoiceView) {
        this.rootLayout = rootView;
        this.recordLayout = recordLayout;
        this.recordVoiceView = recordVoiceView;
    }

    @NonNull
    public static DialogTrendVoiceRecordViewBinding bind(@NonNull View view) {
        MethodTracer.i(39539);
        // The root itself serves as the record layout, so a root that is not a FrameLayout fails
        // here with ClassCastException before any child lookup.
        FrameLayout recordLayout = (FrameLayout) view;

        // findChildViewById searches below the root, not the root itself; a null result means no
        // descendant carries this ID.
        EditRecordVoiceView recordVoiceView = (EditRecordVoiceView) ViewBindings.findChildViewById(view, R.id.vTrendEditRecordView);
        if (recordVoiceView == null) {
            // getResourceName turns the int ID into its full resource name so the exception
            // message names the missing view; MethodTracer.o is called on this exit too, matching
            // the i call at entry.
            String missingId = view.getResources().getResourceName(R.id.vTrendEditRecordView);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            MethodTracer.o(39539);
            throw nullPointerException;
        }

        DialogTrendVoiceRecordViewBinding dialogTrendVoiceRecordViewBinding = new DialogTrendVoiceRecordViewBinding((FrameLayout)view, recordLayout, recordVoiceView);
        MethodTracer.o(39539);
        return dialogTrendVoiceRecordViewBinding;
    }

    @NonNull
    public static DialogTrendVoiceRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(39537);
        // A null parent with attachToParent false means the root is not added anywhere, and the
        // inflater has no parent to build layout params from.
        DialogTrendVoiceRecordViewBinding dialogTrendVoiceRecordViewBinding = inflateAndAttach(inflater, null, false);
        MethodTracer.o(39537);
        return dialogTrendVoiceRecordViewBinding;
    }

    @NonNull
    public static DialogTrendVoiceRecordViewBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(39538);
        // The inflater is always called with attach set to false, and attaching is done by addView
        // afterwards, so root is the inflated view rather than the parent.
        View root = inflater.inflate(R.layout.dialog_trend_voice_record_view, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        DialogTrendVoiceRecordViewBinding dialogTrendVoiceRecordViewBinding = bind(root);
        MethodTracer.o(39538);
        return dialogTrendVoiceRecordViewBinding;
    }

    @NonNull
    public  FrameLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(39540);
        FrameLayout rootLayout = getRootLayout();
        MethodTracer.o(39540);
        return rootLayout;
    }
}
