/*
 * Presents an InfoChangeMoreItemView as the root of a ViewBinding: getRoot reads the rootView
 * field through getRootView and returns it as a plain View, and the class has no child view
 * fields.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.profile.ui.widget.InfoChangeMoreItemView;

public final class UserProfileItemConfigInfoEditViewBinding implements ViewBinding {
    private InfoChangeMoreItemView rootView;

    public InfoChangeMoreItemView getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(34301);
        View rootView = getRootView();
        MethodTracer.o(34301);
        return rootView;
    }

}
