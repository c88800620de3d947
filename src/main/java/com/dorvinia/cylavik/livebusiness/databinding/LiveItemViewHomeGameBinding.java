/*
 * Exposes a LiveHomeGameCardView as the binding root. getRoot returns whatever getGameCardView
 * reads from rootView, wrapped in a traced enter and exit pair.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeGameCardView;

public final class LiveItemViewHomeGameBinding implements ViewBinding {
    private LiveHomeGameCardView rootView;

    @Override
    public View getRoot() {
        MethodTracer.i(21898);
        LiveHomeGameCardView liveHomeGameCardView = getGameCardView();
        MethodTracer.o(21898);
        return liveHomeGameCardView;
    }

    public LiveHomeGameCardView getGameCardView() {
        return rootView;
    }


}
