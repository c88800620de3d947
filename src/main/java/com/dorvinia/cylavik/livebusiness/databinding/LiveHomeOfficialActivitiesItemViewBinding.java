/*
 * Exposes a stored CardView root both as a CardView, through getRootCard, and as the plain View
 * required by ViewBinding, through getRoot.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveHomeOfficialActivitiesItemViewBinding implements ViewBinding {
    @NonNull
    private CardView rootCard;

    @NonNull
    public CardView getRootCard() {
        return rootCard;
    }

    @Override
    @NonNull
    public View getRoot() {
        // getRoot reads the card through getRootCard, between two MethodTracer calls that share
        // one number.
        MethodTracer.i(21801);
        CardView root = getRootCard();
        MethodTracer.o(21801);
        return root;
    }
}
