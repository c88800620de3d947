/*
 * Wraps the chat game-guide item, whose inflated root is itself a LiveMinGameGuideView, so bind
 * makes no child lookups. bind only checks the root for null and casts it. The inflate overloads
 * inflate detached, optionally add the root to parent, and bind it. getRoot and getGuideView
 * return the same view.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveMinGameGuideView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveItemViewChatGameGuideBinding implements ViewBinding {
    @NonNull
    private final LiveMinGameGuideView rootView;

    private LiveItemViewChatGameGuideBinding(@NonNull LiveMinGameGuideView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static LiveItemViewChatGameGuideBinding bind(@NonNull View rootView) {
        MethodTracer.i(21877);
        if (rootView != null) {
            LiveItemViewChatGameGuideBinding liveItemViewChatGameGuideBinding = new LiveItemViewChatGameGuideBinding((LiveMinGameGuideView) rootView);
            MethodTracer.o(21877);
            return liveItemViewChatGameGuideBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("rootView");
        MethodTracer.o(21877);
        throw nullPointerException;
    }

    @NonNull
    public static LiveItemViewChatGameGuideBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(21875);
        LiveItemViewChatGameGuideBinding binding = inflate(inflater, null, false);
        MethodTracer.o(21875);
        return binding;
    }

    @NonNull
    public static LiveItemViewChatGameGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(21876);
        View root = inflater.inflate(R.layout.live_item_view_chat_game_guide, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        LiveItemViewChatGameGuideBinding binding = bind(root);
        MethodTracer.o(21876);
        return binding;
    }

    @NonNull
    public LiveMinGameGuideView getGuideView() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21878);
        LiveMinGameGuideView view = getGuideView();
        MethodTracer.o(21878);
        return view;
    }
}
