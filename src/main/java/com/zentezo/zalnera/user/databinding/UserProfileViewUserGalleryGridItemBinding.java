/*
 * Wraps a CardView as a ViewBinding. getRoot returns the cardView field, read through getCardView.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 用户页相册元素的 view_binding
 */
public final class UserProfileViewUserGalleryGridItemBinding implements ViewBinding {

    private CardView cardView;

    public CardView getCardView() {return cardView;}

    /**
     * Returns the same object as getCardView, widened to View, between paired tracer calls.
     */
    @Override
    public View getRoot() {
        MethodTracer.i(34447);
        CardView cardView = getCardView();
        MethodTracer.o(34447);
        return cardView;
    }
}
