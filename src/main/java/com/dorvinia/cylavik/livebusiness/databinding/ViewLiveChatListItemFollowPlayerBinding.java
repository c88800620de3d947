/*
 * Wraps the view_live_chat_list_item_follow_player view tree, whose root is a
 * LiveChatFollowPlayerView, and exposes that view as a typed field. Both inflate overloads lead to
 * bind, which finds the view by ID, throws NullPointerException if it is absent, and otherwise
 * builds the holder. Each exit is preceded by the MethodTracer.o call with the same number as its
 * method's entry call.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatFollowPlayerView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveChatListItemFollowPlayerBinding implements ViewBinding {
    @NonNull
    private final LiveChatFollowPlayerView rootView;

    @NonNull
    public final LiveChatFollowPlayerView liveFollowPlayerView;

    /**
     * Both parameters have the same type. When the root itself carries R.id.liveFollowPlayerView,
     * bind passes the same object for both.
     */
    private ViewLiveChatListItemFollowPlayerBinding(@NonNull LiveChatFollowPlayerView rootView,
            @NonNull LiveChatFollowPlayerView liveFollowPlayerView) {
        this.rootView = rootView;
        this.liveFollowPlayerView = liveFollowPlayerView;
    }

    @Override
    @NonNull
    public LiveChatFollowPlayerView getRoot() {
        return rootView;
    }

    /**
     * With a null parent the layout root's layout_ attributes go unresolved, and the returned view
     * is unattached.
     */
    @NonNull
    public static ViewLiveChatListItemFollowPlayerBinding inflate(@NonNull LayoutInflater inflater) {
          MethodTracer.i(97050);
          ViewLiveChatListItemFollowPlayerBinding binding=inflate(inflater, null, false);
          MethodTracer.o(97050);
          return binding;
    }

    @NonNull
    public static ViewLiveChatListItemFollowPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(97052);
        // The parent supplies layout parameters only. The addView below does any attaching, and it
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_live_chat_list_item_follow_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewLiveChatListItemFollowPlayerBinding binding=bind(root);
        MethodTracer.o(97052);
        return binding;
    }

    @NonNull
    public static ViewLiveChatListItemFollowPlayerBinding bind(@NonNull View rootView) {
        MethodTracer.i(97054);
        // findViewById checks the root itself before its children. The lookup therefore succeeds
        // either when the root has this ID or when a descendant does.
        LiveChatFollowPlayerView liveFollowPlayerView = (LiveChatFollowPlayerView) rootView.findViewById(R.id.liveFollowPlayerView);
        if (liveFollowPlayerView == null) {
            MethodTracer.o(97054);
            throw new NullPointerException("Missing required view with ID: ".concat("liveFollowPlayerView"));
        }

        // The cast needs the root to be a LiveChatFollowPlayerView; any other root type throws
        // ClassCastException after the child lookup has already passed.
        ViewLiveChatListItemFollowPlayerBinding binding=new ViewLiveChatListItemFollowPlayerBinding(
                (LiveChatFollowPlayerView) rootView, liveFollowPlayerView);
        MethodTracer.o(97054);
        return binding;
    }
}
