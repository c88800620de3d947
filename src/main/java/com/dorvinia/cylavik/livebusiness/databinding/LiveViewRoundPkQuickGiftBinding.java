/*
 * Exposes a LiveRoundPkQuickGiftButton as the binding root; getRoot reads the giftButton field
 * through getGiftButton between paired MethodTracer calls and returns that value unchanged.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSing.widget.LiveRoundPkQuickGiftButton;

public final class LiveViewRoundPkQuickGiftBinding implements ViewBinding {
    private LiveRoundPkQuickGiftButton giftButton;

    public LiveRoundPkQuickGiftButton getGiftButton() {
        return giftButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(22363);
        LiveRoundPkQuickGiftButton button = getGiftButton();
        MethodTracer.o(22363);
        return button;
    }
}
