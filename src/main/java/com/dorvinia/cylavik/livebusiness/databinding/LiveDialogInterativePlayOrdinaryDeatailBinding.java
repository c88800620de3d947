/*
 * Binds a dialog layout with a ConstraintLayout root to typed fields for its gift row, header,
 * description, send action, user picker and tip bubble. The static bind walks the children by
 * resource ID in a fixed order and passes them to a private constructor. If any one is absent, it
 * throws a NullPointerException naming that ID. The result holds final references only, and
 * getRoot returns the view passed to bind.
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
import com.zentezo.zalnera.live.component.common.widget.NoTargetUserTipView;
import com.dorvinia.cylavik.livebusiness.interactiveplay.widget.LiveInteractiveSelectUserView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveDialogInterativePlayOrdinaryDeatailBinding implements ViewBinding {
    /**
     * Holds the same object as the public parent field. Both come from the view given to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IconFontTextView ineractGiftCoinIcon;

    @NonNull
    public final ImageView interactGiftIcon;

    @NonNull
    public final TextView interactGiftName;

    @NonNull
    public final TextView interactiveCoin;

    @NonNull
    public final TextView interactiveDesc;

    @NonNull
    public final IconFontTextView interactiveDetailBack;

    @NonNull
    public final TextView interactiveDetailTittle;

    @NonNull
    public final ConstraintLayout interactiveGiftContainer;

    @NonNull
    public final ConstraintLayout interactiveHeader;

    @NonNull
    public final TextView interactiveSendGift;

    /**
     * bind does not search for this field by ID. It is the root view cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout parent;

    @NonNull
    public final LiveInteractiveSelectUserView selectedUserView;

    /**
     * Found under the ID userTipBubble, and it is the last lookup in bind's chain.
     */
    @NonNull
    public final NoTargetUserTipView userTipBubble;

    private LiveDialogInterativePlayOrdinaryDeatailBinding(@NonNull ConstraintLayout rootView, @NonNull IconFontTextView ineractGiftCoinIcon, @NonNull ImageView interactGiftIcon, @NonNull TextView interactGiftName, @NonNull TextView interactiveCoin, @NonNull TextView interactiveDesc, @NonNull IconFontTextView interactiveDetailBack, @NonNull TextView interactiveDetailTittle, @NonNull ConstraintLayout interactiveGiftContainer, @NonNull ConstraintLayout interactiveHeader, @NonNull TextView interactiveSendGift, @NonNull ConstraintLayout parent, @NonNull LiveInteractiveSelectUserView selectedUserView, @NonNull NoTargetUserTipView userTipBubble) {
        this.rootView = rootView;
        this.ineractGiftCoinIcon = ineractGiftCoinIcon;
        this.interactGiftIcon = interactGiftIcon;
        this.interactGiftName = interactGiftName;
        this.interactiveCoin = interactiveCoin;
        this.interactiveDesc = interactiveDesc;
        this.interactiveDetailBack = interactiveDetailBack;
        this.interactiveDetailTittle = interactiveDetailTittle;
        this.interactiveGiftContainer = interactiveGiftContainer;
        this.interactiveHeader = interactiveHeader;
        this.interactiveSendGift = interactiveSendGift;
        this.parent = parent;
        this.selectedUserView = selectedUserView;
        this.userTipBubble = userTipBubble;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The i and o calls share the number 21571 and bracket the read of rootView.
        MethodTracer.i(21571);
        ConstraintLayout root = this.rootView;
        MethodTracer.o(21571);
        return root;
    }

    @NonNull
    public static LiveDialogInterativePlayOrdinaryDeatailBinding bind(@NonNull View rootView) {
        // Both exits below call MethodTracer.o(21570) before they leave, whether by return or by
        // throw.
        MethodTracer.i(21570);
        // id always names the lookup that is in progress, so when the chain falls through, the
        // message reports the first view that was missing.
        int id = R.id.ineractGiftCoinIcon;
        // A view with the matching ID but a different class makes this cast throw
        // ClassCastException before the null check runs.
        IconFontTextView ineractGiftCoinIcon = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
        if (ineractGiftCoinIcon != null) {
            id = R.id.interactGiftIcon;
            ImageView interactGiftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (interactGiftIcon != null) {
                id = R.id.interactGiftName;
                TextView interactGiftName = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (interactGiftName != null) {
                    id = R.id.interactiveCoin;
                    TextView interactiveCoin = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (interactiveCoin != null) {
                        id = R.id.interactiveDesc;
                        TextView interactiveDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (interactiveDesc != null) {
                            id = R.id.interactiveDetailBack;
                            IconFontTextView interactiveDetailBack = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
                            if (interactiveDetailBack != null) {
                                id = R.id.interactiveDetailTittle;
                                TextView interactiveDetailTittle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (interactiveDetailTittle != null) {
                                    id = R.id.interactiveGiftContainer;
                                    ConstraintLayout interactiveGiftContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (interactiveGiftContainer != null) {
                                        id = R.id.interactiveHeader;
                                        ConstraintLayout interactiveHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (interactiveHeader != null) {
                                            id = R.id.interactiveSendGift;
                                            TextView interactiveSendGift = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (interactiveSendGift != null) {
                                                // The root is cast once ten lookups have succeeded.
                                                // A root that is not a ConstraintLayout throws
                                                // ClassCastException here instead of the
                                                // missing-view error.
                                                ConstraintLayout parent = (ConstraintLayout) rootView;
                                                id = R.id.selectedUserView;
                                                LiveInteractiveSelectUserView selectedUserView = (LiveInteractiveSelectUserView) ViewBindings.findChildViewById(rootView, id);
                                                if (selectedUserView != null) {
                                                    id = R.id.userTipBubble;
                                                    NoTargetUserTipView userTipBubble = (NoTargetUserTipView) ViewBindings.findChildViewById(rootView, id);
                                                    if (userTipBubble != null) {
                                                        // Twelve views have been found by this point. The
                                                        // root is cast a second time, for rootView, and that
                                                        // cast gives the same object as parent.
                                                        LiveDialogInterativePlayOrdinaryDeatailBinding bind = new LiveDialogInterativePlayOrdinaryDeatailBinding((ConstraintLayout) rootView, ineractGiftCoinIcon, interactGiftIcon, interactGiftName, interactiveCoin, interactiveDesc, interactiveDetailBack, interactiveDetailTittle, interactiveGiftContainer, interactiveHeader, interactiveSendGift, parent, selectedUserView, userTipBubble);
                                                        MethodTracer.o(21570);
                                                        return bind;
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
            }
        }
        // Example: if selectedUserView is absent, id is R.id.selectedUserView when control drops
        // out of the nesting. The message then ends with that ID's full resource name, which comes
        // from getResourceName.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // The trace is closed before the exception is thrown, so this path leaves no entry open
        // either.
        MethodTracer.o(21570);
        throw nullPointerException;
    }
}
