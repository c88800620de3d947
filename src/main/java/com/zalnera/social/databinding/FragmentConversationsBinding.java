/*
 * Binds the list, the empty-state container and an inner FrameLayout of the fragment_conversations
 * layout to typed fields. inflate inflates the layout, optionally adds it to a parent, then hands
 * it to bind. bind looks up the three views in order and throws a NullPointerException naming the
 * first one missing. getRoot returns the view given to bind, which must itself be a FrameLayout.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.social.R;

public final class FragmentConversationsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final ListView conversationsListView;
    @NonNull
    public final FrameLayout emptyConversationsView;
    @NonNull
    public final FrameLayout flConversationRoot;

    private FragmentConversationsBinding(@NonNull FrameLayout rootLayout, @NonNull ListView conversationsListView, @NonNull FrameLayout emptyConversationsView, @NonNull FrameLayout flConversationRoot) {
        this.rootLayout = rootLayout;
        this.conversationsListView = conversationsListView;
        this.emptyConversationsView = emptyConversationsView;
        this.flConversationRoot = flConversationRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // The i and o calls share one number per method and wrap the body; o runs before the
        // return.
        MethodTracer.i(109174);
        FrameLayout frameLayout = this.rootLayout;
        MethodTracer.o(109174);
        return frameLayout;
    }

    @NonNull
    public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(109171);
        // No parent is given, so the root gets no layout parameters from a ViewGroup and stays
        // detached.
        FragmentConversationsBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(109171);
        return inflate;
    }

    @NonNull
    public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(109172);
        // parent is passed only so the inflater can build layout parameters for the root; addView
        // does the attaching. attachToParent true with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.fragment_conversations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentConversationsBinding bind = bind(root);
        MethodTracer.o(109172);
        return bind;
    }

    @NonNull
    public static FragmentConversationsBinding bind(@NonNull View rootView) {
        String missingId;
        MethodTracer.i(109173);
        // The lookups run in field order and stop at the first failure. With conversationsListView
        // missing, the message names it even if the other two are also absent.
        ListView conversationsListView = (ListView) rootView.findViewById(R.id.conversations_list_view);
        if (conversationsListView == null) {
            missingId = "conversationsListView";
        } else {
            FrameLayout emptyConversationsView = (FrameLayout) rootView.findViewById(R.id.empty_conversations_view);
            if (emptyConversationsView == null) {
                missingId = "emptyConversationsView";
            } else {
                // findViewById also matches rootView itself, so if the top-level view carries this
                // ID, flConversationRoot is the same object as the root.
                FrameLayout flConversationRoot = (FrameLayout) rootView.findViewById(R.id.fl_conversation_root);
                if (flConversationRoot == null) {
                    missingId = "flConversationRoot";
                } else {
                    FragmentConversationsBinding fragmentConversationsBinding = new FragmentConversationsBinding((FrameLayout) rootView, conversationsListView, emptyConversationsView, flConversationRoot);
                    MethodTracer.o(109173);
                    return fragmentConversationsBinding;
                }
            }
        }
        // The message gives the field name, for example "emptyConversationsView", not the resource
        // name empty_conversations_view.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: "+missingId);
        MethodTracer.o(109173);
        throw nullPointerException;
    }
}
