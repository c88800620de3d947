/*
 * Wraps a layout whose only bound view is a MiniGameRecordPageView root, with no child lookups.
 * bind casts the root and stores it in both rootPage and recordPage, so getRoot, getRootPage and
 * recordPage all yield the same object.
 */
package com.zalnera.minigame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.minigame.ui.widget.MiniGameRecordPageView;

public final class MinigameFragmentRecordBinding implements ViewBinding {
    @NonNull
    private final MiniGameRecordPageView rootPage;
    @NonNull
    public final MiniGameRecordPageView recordPage;

    /**
     * Private; only bind creates instances.
     */
    private MinigameFragmentRecordBinding(@NonNull MiniGameRecordPageView rootPage,
                                          @NonNull MiniGameRecordPageView recordPage) {
        this.rootPage = rootPage;
        this.recordPage = recordPage;
    }

    @NonNull
    public MiniGameRecordPageView getRootPage() {
        return rootPage;
    }

    @NonNull
    public static MinigameFragmentRecordBinding bind(@NonNull View rootView) {
        MethodTracer.i(44426);
        // Null is rejected explicitly with a NullPointerException whose message is rootView, since
        // there is no child lookup to catch it.
        if (rootView == null) {
            NullPointerException nullPointerException = new NullPointerException("rootView");
            MethodTracer.o(44426);
            throw nullPointerException;
        }

        // A root of any other class throws ClassCastException here.
        MiniGameRecordPageView recordPage = (MiniGameRecordPageView) rootView;
        MinigameFragmentRecordBinding binding = new MinigameFragmentRecordBinding(recordPage, recordPage);
        MethodTracer.o(44426);
        return binding;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(44427);
        View root = getRootPage();
        MethodTracer.o(44427);
        return root;
    }
}
