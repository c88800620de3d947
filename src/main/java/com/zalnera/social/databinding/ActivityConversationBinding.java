/*
 * Binds the activity_conversation layout, a LinearLayout root holding a fragment container and a
 * header widget, to typed fields. inflate creates the layout and hands its root to bind. bind
 * finds each child by id, in order, and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

public final class ActivityConversationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final FrameLayout conversationFragmentContainer;
    @NonNull
    public final Header header;

    private ActivityConversationBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout conversationFragmentContainer, @NonNull Header header) {
        this.rootLayout = rootLayout;
        this.conversationFragmentContainer = conversationFragmentContainer;
        this.header = header;
    }

    @NonNull
    public static ActivityConversationBinding bind(@NonNull View rootView) {
        MethodTracer.i(27341);

        // When a view is missing, the block is left early and id holds its id.
        int id = R.id.conversation_fragment_container;
        // Finishing the block builds the binding; any break falls through to the error code after
        // it.
        missingId:
        {
            FrameLayout conversationFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (conversationFragmentContainer == null) {
                break missingId;
            }

            // id is reset before each lookup, so if the container is found but the header is
            // missing, the error names header.
            id = R.id.header;
            Header header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout, so bind needs a root of that type and throws
            // ClassCastException otherwise.
            ActivityConversationBinding binding = new ActivityConversationBinding((LinearLayout) rootView, conversationFragmentContainer, header);
            MethodTracer.o(27341);
            return binding;
        }
        // getResourceName turns the numeric id into its resource name for the error message.
        String resourceName = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        MethodTracer.o(27341);
        throw exception;
    }

    @NonNull
    public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(27339);
        // Passes a null parent with no attach, so the root's layout params are not resolved
        // against a parent.
        ActivityConversationBinding binding = inflate(inflater, (ViewGroup) null, false);
        MethodTracer.o(27339);
        return binding;
    }

    @NonNull
    public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(27340);
        // Inflating with attach off still lets the parent supply layout params; the root is added
        // to the parent by hand only when attachToParent is set.
        View root = inflater.inflate(R.layout.activity_conversation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        ActivityConversationBinding binding = bind(root);
        MethodTracer.o(27340);
        return binding;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(27342);
        LinearLayout layout = this.getRootLayout();
        MethodTracer.o(27342);
        return layout;
    }
}
