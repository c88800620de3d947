package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;

/**
 * Binding whose root is the effect view held in svgaView; the field is not set here, so getRoot
 * may return null.
 */
public final class LiveViewUserRelationSvgaBinding implements ViewBinding {

    private CommonEffectWalrusView svgaView;

    public CommonEffectWalrusView getSvgaView() {
        return this.svgaView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(22423);
        CommonEffectWalrusView svgaView = getSvgaView();
        MethodTracer.o(22423);
        return svgaView;
    }
}
