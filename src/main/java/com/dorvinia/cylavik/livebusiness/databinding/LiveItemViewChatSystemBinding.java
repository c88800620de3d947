/*
 * Binds the system chat item, a ConstraintLayout root with one TextView found under tvContent.
 * Only the three-argument inflate exists: it inflates detached, adds the root to parent when
 * attachToParent is true, then binds. bind throws a NullPointerException naming tvContent if the
 * text view is absent, and casts the root to ConstraintLayout.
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
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveItemViewChatSystemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView contentText;

    private LiveItemViewChatSystemBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView contentText) {
        this.rootLayout = rootLayout;
        this.contentText = contentText;
    }

    @NonNull
    public static LiveItemViewChatSystemBinding bind(@NonNull View rootView) {
        MethodTracer.i(21885);
        int id = R.id.tvContent;
        TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (contentText != null) {
            LiveItemViewChatSystemBinding liveItemViewChatSystemBinding = new LiveItemViewChatSystemBinding((ConstraintLayout) rootView, contentText);
            MethodTracer.o(21885);
            return liveItemViewChatSystemBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(21885);
        throw nullPointerException;
    }

    @NonNull
    public static LiveItemViewChatSystemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(21884);
        // A null parent is allowed for inflating; only the attach branch needs it to be non-null.
        View root = inflater.inflate(R.layout.live_item_view_chat_system, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LiveItemViewChatSystemBinding binding = bind(root);
        MethodTracer.o(21884);
        return binding;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // getRoot returns the same ConstraintLayout as getRootLayout.
        MethodTracer.i(21886);
        ConstraintLayout layout = getRootLayout();
        MethodTracer.o(21886);
        return layout;
    }
}
