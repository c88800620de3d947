/*
 * Binds a ConstraintLayout root to seven typed child views, which bind looks up by id and the
 * constructor keeps in final fields. Lookups run in the order written. The first missing one
 * throws a NullPointerException carrying its resource name; otherwise the private constructor
 * stores all seven.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.zentezo.walrus.widget.WalrusAnimView;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.GradientTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveHomeDialogGameMatchFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Declared first, but passed last to the constructor and looked up last in bind, from
     * R.id.wavAvatar.
     */
    @NonNull
    public final WalrusAnimView avatarWalrusView;
    /**
     * Ids map to differently named fields: btnCreateRoom to createRoomButton, ivGameAvatar to
     * gameAvatar, ivGameIcon to gameIcon, tvClose to closeIcon, tvMatching to matchingText and
     * tvMatchingTips to matchingTipsText.
     */
    @NonNull
    public final PPButton createRoomButton;
    @NonNull
    public final ImageView gameAvatar;
    @NonNull
    public final ImageView gameIcon;
    @NonNull
    public final PPIconFontTextView closeIcon;
    @NonNull
    public final GradientTextView matchingText;
    @NonNull
    public final TextView matchingTipsText;

    /**
     * Parameters follow the lookup order in bind, not the field order, so avatarWalrusView comes
     * last. Keep new parameters and the call in bind aligned by position: gameAvatar and gameIcon
     * share a type, so swapping them would still compile but bind the wrong view.
     */
    private LiveHomeDialogGameMatchFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull PPButton createRoomButton,
            @NonNull ImageView gameAvatar, @NonNull ImageView gameIcon, @NonNull PPIconFontTextView closeIcon, @NonNull GradientTextView matchingText, @NonNull TextView matchingTipsText,
            @NonNull WalrusAnimView avatarWalrusView) {
        this.rootView = rootView;
        this.avatarWalrusView = avatarWalrusView;
        this.createRoomButton = createRoomButton;
        this.gameAvatar = gameAvatar;
        this.gameIcon = gameIcon;
        this.closeIcon = closeIcon;
        this.matchingText = matchingText;
        this.matchingTipsText = matchingTipsText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Trace number 21769 marks both the entry and the exit.
        MethodTracer.i(21769);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(21769);
        return root;
    }

    /**
     * Returns a binding only if all seven ids resolve. If btnCreateRoom and ivGameAvatar are found
     * but ivGameIcon is not, id is left at R.id.ivGameIcon, the break skips the remaining four
     * lookups, and the message names ivGameIcon.
     */
    @NonNull
    public static LiveHomeDialogGameMatchFragmentBinding bind(@NonNull View rootView) {
        MethodTracer.i(21768);
        int id;
        missingId: {
            id = R.id.btnCreateRoom;
            PPButton createRoomButton = ViewBindings.findChildViewById(rootView, id);
            if (createRoomButton == null) {
                break missingId;
            }

            id = R.id.ivGameAvatar;
            ImageView gameAvatar = ViewBindings.findChildViewById(rootView, id);
            if (gameAvatar == null) {
                break missingId;
            }

            id = R.id.ivGameIcon;
            ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
            if (gameIcon == null) {
                break missingId;
            }

            id = R.id.tvClose;
            PPIconFontTextView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.tvMatching;
            GradientTextView matchingText = ViewBindings.findChildViewById(rootView, id);
            if (matchingText == null) {
                break missingId;
            }

            id = R.id.tvMatchingTips;
            TextView matchingTipsText = ViewBindings.findChildViewById(rootView, id);
            if (matchingTipsText == null) {
                break missingId;
            }

            id = R.id.wavAvatar;
            WalrusAnimView avatarWalrusView = ViewBindings.findChildViewById(rootView, id);
            if (avatarWalrusView == null) {
                break missingId;
            }

            // The cast requires the given root to be a ConstraintLayout; any other type causes a
            // ClassCastException.
            LiveHomeDialogGameMatchFragmentBinding binding = new LiveHomeDialogGameMatchFragmentBinding((ConstraintLayout) rootView, createRoomButton, gameAvatar, gameIcon, closeIcon, matchingText, matchingTipsText,
                    avatarWalrusView);
            MethodTracer.o(21768);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Reached only through a break; the exit trace runs before the throw, so 21768 is closed
        // on this path too.
        MethodTracer.o(21768);
        throw e;
    }
}
