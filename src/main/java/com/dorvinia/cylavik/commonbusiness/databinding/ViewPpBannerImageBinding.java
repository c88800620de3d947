/*
 * Implements ViewBinding over one ImageView field, which its getter returns typed and getRoot
 * returns as a View.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewPpBannerImageBinding implements ViewBinding {
    private ImageView bannerImage;

    public ImageView getBannerImage() {
        return bannerImage;
    }

    @Override
    public View getRoot() {
        // Entry and exit tracer calls wrap the getter read.
        MethodTracer.i(51923);
        ImageView rootView = getBannerImage();
        MethodTracer.o(51923);
        return rootView;
    }
}
