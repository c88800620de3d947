/*
 * Binds a mini-game invite dialog layout to typed references: two PPButtons, three TextViews and
 * an ImageView under a FrameLayout root. The static bind method looks up the six ids in a fixed
 * order and builds an instance through the private constructor only when all six are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.dorvinia.cylavik.livebusiness.R;

public final class DialogLiveMiniGameInviteConfirmBinding implements ViewBinding {
    private final FrameLayout rootLayout;
    public final PPButton cancelButton;
    public final PPButton confirmButton;
    public final TextView inviteContent;
    public final TextView inviteTitle;
    public final ImageView avatarImage;
    public final TextView nicknameText;

    /**
     * Private, so instances come only from bind, after each view has been found.
     */
    private DialogLiveMiniGameInviteConfirmBinding(FrameLayout rootLayout, PPButton cancelButton, PPButton confirmButton, TextView inviteContent, TextView inviteTitle, ImageView avatarImage, TextView nicknameText) {
        this.rootLayout = rootLayout;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.inviteContent = inviteContent;
        this.inviteTitle = inviteTitle;
        this.avatarImage = avatarImage;
        this.nicknameText = nicknameText;
    }

    /**
     * The nesting means the order is cancel_button, confirm_button, inviteContent, inviteTitle,
     * ivAvatar, tvNickname. The exception reports the first id in that order that fails, even if
     * later ids would fail too.
     */
    public static DialogLiveMiniGameInviteConfirmBinding bind(View rootView) {
        MethodTracer.i(21212);
        // id of the view being looked up; reported if it is missing
        int id = R.id.cancel_button;
        PPButton cancelButton = (PPButton) ViewBindings.findChildViewById(rootView, id);
        if (cancelButton != null) {
            id = R.id.confirm_button;
            PPButton confirmButton = (PPButton) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton != null) {
                id = R.id.inviteContent;
                TextView inviteContent = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (inviteContent != null) {
                    id = R.id.inviteTitle;
                    TextView inviteTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (inviteTitle != null) {
                        id = R.id.ivAvatar;
                        ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (avatarImage != null) {
                            id = R.id.tvNickname;
                            TextView nicknameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (nicknameText != null) {
                                // The FrameLayout cast of rootView runs only after all six lookups
                                // succeed. A root of any other type throws a ClassCastException,
                                // not the missing-view exception.
                                DialogLiveMiniGameInviteConfirmBinding binding = new DialogLiveMiniGameInviteConfirmBinding((FrameLayout)rootView, cancelButton, confirmButton, inviteContent, inviteTitle, avatarImage, nicknameText);
                                MethodTracer.o(21212);
                                return binding;
                            }
                        }
                    }
                }
            }
        }

        // id still holds the id of the failed lookup. For example, if ivAvatar is missing, the
        // four earlier views were found and the message ends with the resource name for ivAvatar.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // o is also called on this path, so it runs before the throw and pairs with the i call at
        // the top of bind.
        MethodTracer.o(21212);
        throw exception;
    }

    public FrameLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(21213);
        FrameLayout root = this.getRootLayout();
        MethodTracer.o(21213);
        return root;
    }
}
