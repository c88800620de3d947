/*
 * Implements ViewBinding over one companion view field, returned typed by its getter and as a
 * plain View by getRoot.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.cuteCompanion.CommonCuteCompanionView;

public final class CommonViewStubCuteCompanionBinding implements ViewBinding {
    private CommonCuteCompanionView cuteCompanionView;

    public CommonCuteCompanionView getCuteCompanionView() {
        return cuteCompanionView;
    }

    @Override
    public View getRoot() {
        // Matching entry and exit tracer calls bracket the getter read and do no other work.
        MethodTracer.i(51839);
        CommonCuteCompanionView rootView = getCuteCompanionView();
        MethodTracer.o(51839);
        return rootView;
    }
}
