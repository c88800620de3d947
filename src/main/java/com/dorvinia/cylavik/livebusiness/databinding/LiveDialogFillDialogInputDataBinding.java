/*
 * Binds the ten required child views of the fill-in input dialog layout to public final fields,
 * including an EditText for the content, a close icon and two plain views. bind resolves each ID
 * beneath the root in a fixed order and throws a NullPointerException naming the first missing ID;
 * otherwise it passes every view to the private constructor. getRootLayout and getRoot return the
 * same root ConstraintLayout, the first typed as a ConstraintLayout and the second as a View.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.walrus.widget.WalrusAnimView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveDialogFillDialogInputDataBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView contentLimitText;
    /**
     * The binding stores no text; the current input is read from and written to this EditText
     * directly.
     */
    @NonNull
    public final EditText contentInput;
    @NonNull
    public final TextView contentTitleText;
    @NonNull
    public final IconFontTextView closeIcon;
    /**
     * Typed as plain View, like previewView, so whatever widget class the layout places under
     * R.id.line passes the lookup without a cast failure.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final View previewView;
    @NonNull
    public final TextView sendGiftText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final WalrusAnimView walrusAnimView;

    /**
     * Private, so bind is the only way to create an instance. Several arguments are TextView, so
     * they must stay in the same positions as in bind's call, or views would be swapped without
     * any error.
     */
    private LiveDialogFillDialogInputDataBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelText,
                                                @NonNull TextView contentLimitText, @NonNull EditText contentInput,
                                                @NonNull TextView contentTitleText, @NonNull IconFontTextView closeIcon,
                                                @NonNull View divider, @NonNull View previewView,
                                                @NonNull TextView sendGiftText, @NonNull TextView titleText,
                                                @NonNull WalrusAnimView walrusAnimView) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.contentLimitText = contentLimitText;
        this.contentInput = contentInput;
        this.contentTitleText = contentTitleText;
        this.closeIcon = closeIcon;
        this.divider = divider;
        this.previewView = previewView;
        this.sendGiftText = sendGiftText;
        this.titleText = titleText;
        this.walrusAnimView = walrusAnimView;
    }

    /**
     * Checks each ID in nested blocks while id holds the one being tried. The first null drops to
     * the throw with id naming that view, and the binding is built only when all ten lookups
     * succeed.
     */
    @NonNull
    public static LiveDialogFillDialogInputDataBinding bind(@NonNull View rootView) {
        MethodTracer.i(21526);
        // etFillContent is checked first and walrusAnimView last, so when several views are
        // missing the message names the earliest one in this chain.
        int id = R.id.etFillContent;
        EditText contentInput = ViewBindings.findChildViewById(rootView, id);
        if (contentInput != null) {
            id = R.id.icfClose;
            IconFontTextView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon != null) {
                // The local and the field are named divider, but the ID is line; search the layout
                // for line when tracing this view.
                id = R.id.line;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    id = R.id.tvCancel;
                    TextView cancelText = ViewBindings.findChildViewById(rootView, id);
                    if (cancelText != null) {
                        id = R.id.tvContentLimit;
                        TextView contentLimitText = ViewBindings.findChildViewById(rootView, id);
                        if (contentLimitText != null) {
                            id = R.id.tvContentTitle;
                            TextView contentTitleText = ViewBindings.findChildViewById(rootView, id);
                            if (contentTitleText != null) {
                                id = R.id.tvSendGift;
                                TextView sendGiftText = ViewBindings.findChildViewById(rootView, id);
                                if (sendGiftText != null) {
                                    id = R.id.tvTitle;
                                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                    if (titleText != null) {
                                        // Also typed as View, so only a missing vPreview, not its
                                        // widget class, can make this lookup fail.
                                        id = R.id.vPreview;
                                        View previewView = ViewBindings.findChildViewById(rootView, id);
                                        if (previewView != null) {
                                            id = R.id.walrusAnimView;
                                            WalrusAnimView walrusAnimView = ViewBindings.findChildViewById(rootView, id);
                                            if (walrusAnimView != null) {
                                                // The root is cast to ConstraintLayout only after
                                                // every child is found, so a root of another type
                                                // throws a ClassCastException here rather than the
                                                // missing-view error.
                                                LiveDialogFillDialogInputDataBinding binding = new LiveDialogFillDialogInputDataBinding(
                                                        (ConstraintLayout) rootView, cancelText, contentLimitText,
                                                        contentInput, contentTitleText, closeIcon, divider, previewView,
                                                        sendGiftText, titleText, walrusAnimView);
                                                MethodTracer.o(21526);
                                                return binding;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. getResourceName turns id into a package:type/entry
        // name, so a missing tvSendGift yields a message ending in :id/tvSendGift.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(21526);
        throw nullPointerException;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Returns the same root as getRootLayout, widened to View, inside its own tracer bracket.
     */
    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(21527);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(21527);
        return root;
    }
}
