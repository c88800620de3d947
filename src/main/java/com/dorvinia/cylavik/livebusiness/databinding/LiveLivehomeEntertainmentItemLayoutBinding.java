/*
 * Exposes a LiveHomeEntertainmentItemView as the binding root. getRoot returns whatever
 * getItemView reads from rootView, wrapped in a traced enter and exit pair.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeEntertainmentItemView;

public final class LiveLivehomeEntertainmentItemLayoutBinding implements ViewBinding {
    private LiveHomeEntertainmentItemView rootView;

    @Override
    public View getRoot() {
        // The i and o calls share one number and must stay paired around the delegation.
        MethodTracer.i(21924);
        LiveHomeEntertainmentItemView liveHomeEntertainmentItemView = getItemView();
        MethodTracer.o(21924);
        return liveHomeEntertainmentItemView;
    }

    public LiveHomeEntertainmentItemView getItemView() {
        return rootView;
    }


}
