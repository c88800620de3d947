/*
 * Binds the enter-room notice item by finding one LiveEnterRoomNoticeView under the id
 * lernRoomNotice. inflate puts the layout straight into a required parent and binds that parent,
 * so the parent becomes the binding's root. bind throws a NullPointerException naming
 * lernRoomNotice when that child is absent.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveEnterRoomNoticeView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveItemViewChatEnterNoticeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LiveEnterRoomNoticeView enterNoticeView;

    private LiveItemViewChatEnterNoticeBinding(@NonNull View rootView, @NonNull LiveEnterRoomNoticeView enterNoticeView) {
        this.rootView = rootView;
        this.enterNoticeView = enterNoticeView;
    }

    @NonNull
    public static LiveItemViewChatEnterNoticeBinding bind(@NonNull View rootView) {
        MethodTracer.i(21870);
        int id = R.id.lernRoomNotice;
        LiveEnterRoomNoticeView enterNoticeView = (LiveEnterRoomNoticeView) ViewBindings.findChildViewById(rootView, id);
        if (enterNoticeView != null) {
            LiveItemViewChatEnterNoticeBinding liveItemViewChatEnterNoticeBinding = new LiveItemViewChatEnterNoticeBinding(rootView, enterNoticeView);
            MethodTracer.o(21870);
            return liveItemViewChatEnterNoticeBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(21870);
        throw nullPointerException;
    }

    @NonNull
    public static LiveItemViewChatEnterNoticeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(21869);
        // Checked at runtime because @NonNull does not stop a null argument; a null parent gives a
        // NullPointerException with the message parent.
        if (parent != null) {
            // The two-argument inflate attaches the content to parent and returns parent, so the
            // result of this call is not needed.
            inflater.inflate(R.layout.live_item_view_chat_enter_notice, parent);
            LiveItemViewChatEnterNoticeBinding binding = bind(parent);
            MethodTracer.o(21869);
            return binding;
        }
        NullPointerException nullPointerException = new NullPointerException("parent");
        MethodTracer.o(21869);
        throw nullPointerException;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
