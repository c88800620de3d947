/*
 * Binds the follow-guide chat item: a ConstraintLayout root with a FontTextView for the subscribe
 * content and a plain TextView for the subscribe option. Both inflate overloads end in bind, and
 * the one-argument form passes a null parent with no attach. bind requires tvSubscribeContent and
 * then tvSubscribeOption. It stops at the first one that is absent with a NullPointerException
 * carrying that id's resource name.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.FontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveItemViewChatFollowGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final FontTextView subscribeContentText;

    @NonNull
    public final TextView subscribeOptionText;

    private LiveItemViewChatFollowGuideBinding(@NonNull ConstraintLayout rootLayout, @NonNull FontTextView subscribeContentText, @NonNull TextView subscribeOptionText) {
        this.rootLayout = rootLayout;
        this.subscribeContentText = subscribeContentText;
        this.subscribeOptionText = subscribeOptionText;
    }

    @NonNull
    public static LiveItemViewChatFollowGuideBinding bind(@NonNull View rootView) {
        MethodTracer.i(21873);
        int id = R.id.tvSubscribeContent;
        FontTextView subscribeContentText = (FontTextView) ViewBindings.findChildViewById(rootView, id);
        if (subscribeContentText != null) {
            id = R.id.tvSubscribeOption;
            TextView subscribeOptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subscribeOptionText != null) {
                LiveItemViewChatFollowGuideBinding liveItemViewChatFollowGuideBinding = new LiveItemViewChatFollowGuideBinding((ConstraintLayout) rootView, subscribeContentText, subscribeOptionText);
                MethodTracer.o(21873);
                return liveItemViewChatFollowGuideBinding;
            }
        }
        // id holds the first required child view that was not found
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(21873);
        throw nullPointerException;
    }

    @NonNull
    public static LiveItemViewChatFollowGuideBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(21871);
        LiveItemViewChatFollowGuideBinding binding = inflate(inflater, null, false);
        MethodTracer.o(21871);
        return binding;
    }

    @NonNull
    public static LiveItemViewChatFollowGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(21872);
        // Inflating with attachToParent false keeps root as the inflated view while parent still
        // supplies its layout params; the addView below does the attaching.
        View root = inflater.inflate(R.layout.live_item_view_chat_follow_guide, parent, false);
        // A true flag with a null parent fails at addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        LiveItemViewChatFollowGuideBinding binding = bind(root);
        MethodTracer.o(21872);
        return binding;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same object as getRootLayout, reached through it between the tracer calls.
        MethodTracer.i(21874);
        ConstraintLayout layout = getRootLayout();
        MethodTracer.o(21874);
        return layout;
    }
}
