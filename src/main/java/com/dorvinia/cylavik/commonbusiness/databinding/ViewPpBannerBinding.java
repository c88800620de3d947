/*
 * Implements ViewBinding over one CardView field, returned typed by its getter and as a View by
 * getRoot.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewPpBannerBinding implements ViewBinding {
    private CardView bannerCard;

    public CardView getBannerCard() {
        return bannerCard;
    }

    @Override
    public View getRoot() {
        // Paired tracer calls wrap the getter read.
        MethodTracer.i(51919);
        CardView rootView = getBannerCard();
        MethodTracer.o(51919);
        return rootView;
    }
}
