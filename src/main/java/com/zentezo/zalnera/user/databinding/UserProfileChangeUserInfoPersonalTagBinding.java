/*
 * Presents a UserPersonalTagShowView as the root of a view binding. getRoot returns exactly what
 * getPersonalTagShowView returns, and reads it between MethodTracer.i and MethodTracer.o calls
 * that pass the same numeric tag.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.views.UserPersonalTagShowView;

public final class UserProfileChangeUserInfoPersonalTagBinding implements ViewBinding {
    @NonNull
    private UserPersonalTagShowView personalTagShowView;

    @NonNull
    public UserPersonalTagShowView getPersonalTagShowView() {
        return personalTagShowView;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(34229);
        UserPersonalTagShowView root = getPersonalTagShowView();
        MethodTracer.o(34229);
        return root;
    }

}
