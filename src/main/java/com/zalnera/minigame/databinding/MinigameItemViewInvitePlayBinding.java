/*
 * Exposes a MiniGameInvitePlayItemView as a ViewBinding root: getRootItemView returns the stored
 * field with its concrete type, and getRoot returns the same object as a plain View between paired
 * MethodTracer calls.
 */
package com.zalnera.minigame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.minigame.ui.widget.MiniGameInvitePlayItemView;

public final class MinigameItemViewInvitePlayBinding implements ViewBinding {
    private MiniGameInvitePlayItemView rootView;

    public MiniGameInvitePlayItemView getRootItemView() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(44455);
        MiniGameInvitePlayItemView rootView = getRootItemView();
        MethodTracer.o(44455);
        return rootView;
    }
}
