/*
 * Exposes an EmojiPanelLayout as the root of a view binding through getRoot, with no child views
 * bound.
 */
package com.dorvinia.cylavik.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.emotion.EmojiPanelLayout;

public final class LayoutWebEmojiPanelBinding implements ViewBinding {
    @NonNull
    private EmojiPanelLayout rootView;

    @Override
    @NonNull
    public EmojiPanelLayout getRoot() {
        // The read of the root sits between the two tracer calls tagged 1646.
        MethodTracer.i(1646);
        EmojiPanelLayout emojiPanelLayout = rootView;
        MethodTracer.o(1646);
        return emojiPanelLayout;
    }
}
