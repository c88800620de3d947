/*
 * Binds the order-play chat apply-back layout, a LinearLayout root with a nested LinearLayout and
 * two text views. inflate creates the tree, attaches it to a parent only on request, and calls
 * bind. bind looks up the three children in a fixed order, stops at the first missing one, and
 * throws a NullPointerException naming its ID. Otherwise it stores them with the root cast to
 * LinearLayout.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.social.R;

public final class ViewOrderPlayMsgChatApplybackBinding implements ViewBinding {

    /**
     * Private root exposed by getRootLayout, which getRoot also returns.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout applyBackLayout;

    @NonNull
    public final TextView rollbackText;

    @NonNull
    public final TextView agreeBackButton;

    private ViewOrderPlayMsgChatApplybackBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout applyBackLayout, @NonNull TextView rollbackText, @NonNull TextView agreeBackButton) {
        this.rootLayout = rootLayout;
        this.applyBackLayout = applyBackLayout;
        this.rollbackText = rollbackText;
        this.agreeBackButton = agreeBackButton;
    }

    /**
     * Inflates with no parent and no attachment, so the caller receives a detached root.
     */
    @NonNull
    public static ViewOrderPlayMsgChatApplybackBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(111336);
        ViewOrderPlayMsgChatApplybackBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(111336);
        return inflate;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(111339);
        LinearLayout rootLayout2 = getRootLayout();
        MethodTracer.o(111339);
        return rootLayout2;
    }

    @NonNull
    public static ViewOrderPlayMsgChatApplybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(111337);
        // Passing attachToRoot false keeps the returned root as the layout's own LinearLayout.
        // Attachment to parent is left to the explicit addView below.
        View root = inflater.inflate(R.layout.view_order_play_msg_chat_applyback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewOrderPlayMsgChatApplybackBinding bind = bind(root);
        MethodTracer.o(111337);
        return bind;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Looks up llNjApplyBackLayout, msgOrderRollback and orderAgreeBackButton in that order. For
     * example, if orderAgreeBackButton is missing, the first two lookups succeed and missingId
     * becomes "orderAgreeBackButton".
     */
    @NonNull
    public static ViewOrderPlayMsgChatApplybackBinding bind(@NonNull View rootView) {
        MethodTracer.i(111338);
        LinearLayout applyBackLayout = rootView.findViewById(R.id.llNjApplyBackLayout);
        String missingId;
        if (applyBackLayout != null) {
            TextView rollbackText = rootView.findViewById(R.id.msgOrderRollback);
            if (rollbackText != null) {
                TextView agreeBackButton = rootView.findViewById(R.id.orderAgreeBackButton);
                if (agreeBackButton != null) {
                    // The LinearLayout cast is applied only after all children are found, so a
                    // root of another type fails here with ClassCastException.
                    ViewOrderPlayMsgChatApplybackBinding viewOrderPlayMsgChatApplybackBinding = new ViewOrderPlayMsgChatApplybackBinding((LinearLayout) rootView, applyBackLayout, rollbackText, agreeBackButton);
                    MethodTracer.o(111338);
                    return viewOrderPlayMsgChatApplybackBinding;
                }
                missingId = "orderAgreeBackButton";
            } else {
                missingId = "msgOrderRollback";
            }
        } else {
            missingId = "llNjApplyBackLayout";
        }
        // The common failure exit. The tracer exit call runs before the throw to keep entry and
        // exit paired.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(111338);
        throw nullPointerException;
    }
}
