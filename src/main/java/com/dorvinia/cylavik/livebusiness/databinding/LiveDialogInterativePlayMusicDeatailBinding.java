/*
 * Wraps an already-inflated dialog layout whose root is a ConstraintLayout, giving typed, non-null
 * references to its gift row, header, song list, empty view, receiver tip and user picker. The
 * static bind method is the only way in: it looks up each child by resource ID in a fixed order,
 * hands them to the private constructor, and fails with a NullPointerException naming the first ID
 * it could not find. Once built, the object holds only final fields, so every reference stays
 * fixed for its lifetime. getRoot returns the view that was passed to bind.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.NoTargetUserTipView;
import com.dorvinia.cylavik.livebusiness.interactiveplay.widget.LiveInteractiveSelectUserView;
import com.zalnera.component.ui.widget.PPEmptyView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveDialogInterativePlayMusicDeatailBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout. getRoot returns it, and the public field
     * parent holds this same object.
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
    public final RecyclerView interactiveMusicRv;

    @NonNull
    public final TextView interactiveSendGift;

    @NonNull
    public final PPEmptyView interactiveSongEmpty;

    /**
     * This field is not looked up by ID. bind fills it by casting the root itself, so parent and
     * getRoot() are the same view.
     */
    @NonNull
    public final ConstraintLayout parent;

    @NonNull
    public final NoTargetUserTipView receiverPopup;

    @NonNull
    public final LiveInteractiveSelectUserView selectedUserView;

    /**
     * The constructor is private, so bind is the only caller. Because bind passes a view only
     * after its null check, no field of a built instance is null.
     */
    private LiveDialogInterativePlayMusicDeatailBinding(@NonNull ConstraintLayout rootView, @NonNull IconFontTextView ineractGiftCoinIcon, @NonNull ImageView interactGiftIcon, @NonNull TextView interactGiftName, @NonNull TextView interactiveCoin, @NonNull TextView interactiveDesc, @NonNull IconFontTextView interactiveDetailBack, @NonNull TextView interactiveDetailTittle, @NonNull ConstraintLayout interactiveGiftContainer, @NonNull ConstraintLayout interactiveHeader, @NonNull RecyclerView interactiveMusicRv, @NonNull TextView interactiveSendGift, @NonNull PPEmptyView interactiveSongEmpty, @NonNull ConstraintLayout parent, @NonNull NoTargetUserTipView receiverPopup, @NonNull LiveInteractiveSelectUserView selectedUserView) {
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
        this.interactiveMusicRv = interactiveMusicRv;
        this.interactiveSendGift = interactiveSendGift;
        this.interactiveSongEmpty = interactiveSongEmpty;
        this.parent = parent;
        this.receiverPopup = receiverPopup;
        this.selectedUserView = selectedUserView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // MethodTracer.i and MethodTracer.o take the same number, so each exit from the method
        // closes the entry it opened.
        MethodTracer.i(21567);
        ConstraintLayout root = this.rootView;
        MethodTracer.o(21567);
        return root;
    }

    @NonNull
    public static LiveDialogInterativePlayMusicDeatailBinding bind(@NonNull View rootView) {
        // Every way out of bind calls MethodTracer.o(21566) first, both the return and the throw.
        MethodTracer.i(21566);
        // id is reassigned before each lookup. When a lookup fails, it still holds the ID that
        // failed, and the error message below uses it.
        int id = R.id.ineractGiftCoinIcon;
        // The cast is unchecked until run time. A view that has the right ID but the wrong class
        // throws ClassCastException here, not the NullPointerException below.
        IconFontTextView ineractGiftCoinIcon = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
        // The checks are nested, so the first null ends the chain and later IDs are never looked
        // up. Twelve lookups must succeed before the root is cast into parent.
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
                                            id = R.id.interactiveMusicRv;
                                            RecyclerView interactiveMusicRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                            if (interactiveMusicRv != null) {
                                                id = R.id.interactiveSendGift;
                                                TextView interactiveSendGift = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (interactiveSendGift != null) {
                                                    id = R.id.interactiveSongEmpty;
                                                    PPEmptyView interactiveSongEmpty = (PPEmptyView) ViewBindings.findChildViewById(rootView, id);
                                                    if (interactiveSongEmpty != null) {
                                                        // The root is cast here, in the middle of the chain.
                                                        // A root that is not a ConstraintLayout throws
                                                        // ClassCastException at this point, after the twelve
                                                        // lookups above have succeeded.
                                                        ConstraintLayout parent = (ConstraintLayout) rootView;
                                                        // The layout ID is receiver_popup, while the field
                                                        // it fills is named receiverPopup.
                                                        id = R.id.receiver_popup;
                                                        NoTargetUserTipView receiverPopup = (NoTargetUserTipView) ViewBindings.findChildViewById(rootView, id);
                                                        if (receiverPopup != null) {
                                                            id = R.id.selectedUserView;
                                                            LiveInteractiveSelectUserView selectedUserView = (LiveInteractiveSelectUserView) ViewBindings.findChildViewById(rootView, id);
                                                            if (selectedUserView != null) {
                                                                // The code reaches this point only when all fourteen
                                                                // lookups have returned a view. rootView is cast
                                                                // again for the private field, so it and parent
                                                                // refer to one object.
                                                                LiveDialogInterativePlayMusicDeatailBinding bind = new LiveDialogInterativePlayMusicDeatailBinding((ConstraintLayout) rootView, ineractGiftCoinIcon, interactGiftIcon, interactGiftName, interactiveCoin, interactiveDesc, interactiveDetailBack, interactiveDetailTittle, interactiveGiftContainer, interactiveHeader, interactiveMusicRv, interactiveSendGift, interactiveSongEmpty, parent, receiverPopup, selectedUserView);
                                                                MethodTracer.o(21566);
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
            }
        }
        // Example: if interactiveDesc is missing, the first four lookups succeed and id stays
        // R.id.interactiveDesc. getResourceName turns that ID into its full resource name, which
        // is appended to the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // The tracer is closed before the throw, so a failed bind leaves no entry unmatched.
        MethodTracer.o(21566);
        throw nullPointerException;
    }
}
