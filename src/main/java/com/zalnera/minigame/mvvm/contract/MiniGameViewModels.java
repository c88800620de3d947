/*
 * Static access point for mini-game view models: getViewModel forwards the context and the integer
 * unchanged to IMiniGameViewModel.Companion.get, between MethodTracer calls.
 */
package com.zalnera.minigame.mvvm.contract;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public abstract class MiniGameViewModels {
    static {
        IMiniGameViewModel.Companion companion = IMiniGameViewModel.Companion;
    }

    public static IMiniGameViewModel getViewModel(Context context, int i) {
        MethodTracer.i(43485);
        IMiniGameViewModel viewModel = IMiniGameViewModel.Companion.get(context, i);
        MethodTracer.o(43485);
        return viewModel;
    }
}
