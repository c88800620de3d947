/*
 * Presents one FrameLayout as a view binding's root. getRoot returns the same object that
 * getLayout gives, with the read placed between MethodTracer.i and MethodTracer.o calls that use
 * one tag.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class UserProfileDialogEditVoiceRecordViewBinding implements ViewBinding {
    @NonNull
    private FrameLayout layout;

    @NonNull
    public FrameLayout getLayout() {
        return layout;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(34237);
        FrameLayout root = getLayout();
        MethodTracer.o(34237);
        return root;
    }

}
