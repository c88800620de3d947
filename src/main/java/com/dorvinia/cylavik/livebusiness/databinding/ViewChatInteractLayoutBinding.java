/*
 * Binds the view_chat_interact_layout layout, whose LinearLayout root has four required children:
 * two LinearLayouts and two TextViews. inflate creates the tree detached from parent, adds it only
 * when asked, then calls bind on that new root. bind resolves all four children by id and throws a
 * NullPointerException naming the first absent one. getRoot and getRootView return the same stored
 * LinearLayout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewChatInteractLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout interact;

    @NonNull
    public final TextView interactText;

    @NonNull
    public final TextView replayText;

    @NonNull
    public final LinearLayout reply;

    private ViewChatInteractLayoutBinding(@NonNull LinearLayout rootView,
                                          @NonNull LinearLayout interact,
                                          @NonNull TextView interactText,
                                          @NonNull TextView replayText,
                                          @NonNull LinearLayout reply) {
        this.rootView = rootView;
        this.interact = interact;
        this.interactText = interactText;
        this.replayText = replayText;
        this.reply = reply;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(22463);
        LinearLayout layout = getRootView();
        MethodTracer.o(22463);
        return layout;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ViewChatInteractLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        MethodTracer.i(22461);
        // Passing false defers attachment to the addView below, so root is the inflated layout
        // itself and can be handed to bind.
        View root = inflater.inflate(R.layout.view_chat_interact_layout, parent, false);
        // An attachToParent of true needs a non-null parent, as addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewChatInteractLayoutBinding binding = bind(root);
        MethodTracer.o(22461);
        return binding;
    }

    @NonNull
    public static ViewChatInteractLayoutBinding bind(@NonNull View rootView) {
        MethodTracer.i(22462);
        // Look up each required child; on the first missing one, break out with its id.
        int id;
        // For example, with interact and interactText found but replayText missing, id is
        // R.id.replayText when the break leaves the block, and reply is never looked up.
        missingId: {
            id = R.id.interact;
            LinearLayout interact = ViewBindings.findChildViewById(rootView, id);
            if (interact == null) {
                break missingId;
            }

            id = R.id.interactText;
            TextView interactText = ViewBindings.findChildViewById(rootView, id);
            if (interactText == null) {
                break missingId;
            }

            id = R.id.replayText;
            TextView replayText = ViewBindings.findChildViewById(rootView, id);
            if (replayText == null) {
                break missingId;
            }

            id = R.id.reply;
            LinearLayout reply = ViewBindings.findChildViewById(rootView, id);
            if (reply == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; otherwise a ClassCastException
            // escapes instead of the missing-view exception.
            ViewChatInteractLayoutBinding binding = new ViewChatInteractLayoutBinding((LinearLayout) rootView, interact,
                    interactText, replayText, reply);
            MethodTracer.o(22462);
            return binding;
        }
        // The message carries the id's full resource name rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(22462);
        throw npe;
    }
}
