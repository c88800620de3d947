/*
 * Binds the dialog_edit_voice_record_view layout to an object holding its FrameLayout root and
 * four child views, which are found once by id and exposed as public final fields. The
 * one-argument inflate forwards to the three-argument inflate. That method inflates the layout,
 * optionally adds it to a parent, and passes the new view to bind; bind can also be called on a
 * view that already contains this layout. The private constructor is reached only from bind, after
 * all four lookups succeed, so an instance either has every field set or bind throws.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zalnera.common.widget.view.EditRecordVoiceView;

public final class DialogEditVoiceRecordViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout flVoiceLayoutBg;
    @NonNull
    public final LinearLayout llEditRecordTryListenter;
    @NonNull
    public final TextView tvEditRecordTryTip;
    @NonNull
    public final EditRecordVoiceView vEditRecordVoice;

    private DialogEditVoiceRecordViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flVoiceLayoutBg, @NonNull LinearLayout llEditRecordTryListenter, @NonNull TextView tvEditRecordTryTip, @NonNull EditRecordVoiceView vEditRecordVoice) {
        this.rootView = rootView;
        this.flVoiceLayoutBg = flVoiceLayoutBg;
        this.llEditRecordTryListenter = llEditRecordTryListenter;
        this.tvEditRecordTryTip = tvEditRecordTryTip;
        this.vEditRecordVoice = vEditRecordVoice;
    }

    @NonNull
    public static DialogEditVoiceRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(84624);
        // With no parent, the inflater creates no LayoutParams for the root view; the container it
        // is later added to supplies them.
        DialogEditVoiceRecordViewBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(84624);
        return inflate;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        MethodTracer.i(84627);
        FrameLayout root = getRootLayout();
        MethodTracer.o(84627);
        return root;
    }

    @NonNull
    public static DialogEditVoiceRecordViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(84625);
        // Inflating with attachToRoot false, even when attaching, lets parent supply LayoutParams
        // while the call returns the layout root itself rather than parent; the addView below does
        // the attaching.
        View inflate = inflater.inflate(R.layout.dialog_edit_voice_record_view, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(inflate);
        }
        DialogEditVoiceRecordViewBinding bind = bind(inflate);
        MethodTracer.o(84625);
        return bind;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return this.rootView;
    }

    @NonNull
    public static DialogEditVoiceRecordViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(84626);
        // Children are looked up in a fixed order, and the first one not found decides the
        // message: a layout lacking only tv_edit_record_try_tip fails with "Missing required view
        // with ID: tvEditRecordTryTip". The reported name is the field name, not the resource id.
        FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.fl_voice_layout_bg);
        String missingId;
        if (frameLayout != null) {
            LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.ll_edit_record_try_listenter);
            if (linearLayout != null) {
                TextView textView = (TextView) rootView.findViewById(R.id.tv_edit_record_try_tip);
                if (textView != null) {
                    EditRecordVoiceView editRecordVoiceView = (EditRecordVoiceView) rootView.findViewById(R.id.v_edit_record_voice);
                    if (editRecordVoiceView != null) {
                        // The root is cast only after all four children are found, so a root that
                        // is not a FrameLayout fails here with ClassCastException instead of the
                        // missing-view error.
                        DialogEditVoiceRecordViewBinding dialogEditVoiceRecordViewBinding = new DialogEditVoiceRecordViewBinding((FrameLayout) rootView, frameLayout, linearLayout, textView, editRecordVoiceView);
                        MethodTracer.o(84626);
                        return dialogEditVoiceRecordViewBinding;
                    }
                    missingId = "vEditRecordVoice";
                } else {
                    missingId = "tvEditRecordTryTip";
                }
            } else {
                missingId = "llEditRecordTryListenter";
            }
        } else {
            missingId = "flVoiceLayoutBg";
        }
        // This throw path makes the same closing MethodTracer call as the return path, so both
        // exits stay paired.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(84626);
        throw nullPointerException;
    }
}
