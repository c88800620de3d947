/*
 * Implements ViewBinding over one buy-guide view field, returned typed by its getter and as a
 * plain View by getRoot.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.cuteCompanion.CommonCuteCompanionBuyGuideView;

public final class CommonViewStubCuteCompanionBuyGuideBinding implements ViewBinding {
    private CommonCuteCompanionBuyGuideView buyGuideView;

    public CommonCuteCompanionBuyGuideView getBuyGuideView() {
        return buyGuideView;
    }

    @Override
    public View getRoot() {
        // Entry and exit tracer calls share one number and wrap only the getter read.
        MethodTracer.i(51843);
        CommonCuteCompanionBuyGuideView rootView = getBuyGuideView();
        MethodTracer.o(51843);
        return rootView;
    }
}
