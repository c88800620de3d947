/*
 * Binds a layout whose root is itself a RecyclerView, so no child lookup is needed. inflate
 * inflates R.layout.social_chat_fast_emoji_view without attaching it, adds the root to the parent
 * when asked, and then calls bind. bind casts the root and stores it twice, as the private
 * rootView and as the public recyclerView field. getRoot returns the private root through
 * getRecyclerView.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;

/**
 * 快捷动态表情
 */
public final class SocialChatFastEmojiViewBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private SocialChatFastEmojiViewBinding(@NonNull RecyclerView rootView,
        @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(27378);

        RecyclerView recyclerView = getRecyclerView();

        MethodTracer.o(27378);
        return recyclerView;
    }

    /**
     * Returns the private rootView, which is the same object as the public recyclerView field.
     */
    @NonNull
    public RecyclerView getRecyclerView() {
        return rootView;
    }

    @NonNull
    public static SocialChatFastEmojiViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(27376);

        View root = inflater.inflate(R.layout.social_chat_fast_emoji_view, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }

        SocialChatFastEmojiViewBinding build = bind(root);

        MethodTracer.o(27376);
        return build;
    }

    @NonNull
    public static SocialChatFastEmojiViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(27377);

        // With no child lookup to fail, this explicit check is the only missing-view error; the
        // exit trace runs before the throw.
        if (rootView == null) {
            NullPointerException e = new NullPointerException("rootView");
            MethodTracer.o(27377);
            throw e;
        }

        // A root of any other class fails here with ClassCastException.
        RecyclerView recyclerView = (RecyclerView) rootView;

        // Both arguments are one object, so getRoot, getRecyclerView and recyclerView all refer to
        // the same view.
        SocialChatFastEmojiViewBinding information = new SocialChatFastEmojiViewBinding((RecyclerView) rootView, recyclerView);

        MethodTracer.o(27377);
        return information;
    }
}
