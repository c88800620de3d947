/*
 * Wraps an already inflated dialog layout whose root is a ConstraintLayout and exposes ten of its
 * child views as typed public fields, so callers reach them without their own lookups. The static
 * bind method is the only way to get an instance here: it resolves each child by resource id in a
 * fixed order, then hands all of them with the root to the private constructor. If any lookup
 * returns null, bind throws a NullPointerException naming the first missing id, so a returned
 * binding holds a non-null reference in every field.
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
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveDialogFragmentNewuserBinding implements ViewBinding {
    /**
     * The same object passed to bind as rootView, exposed as View through getRoot and as
     * ConstraintLayout through getRootLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout btnContainer;

    @NonNull
    public final IconFontTextView btnTextTv;

    @NonNull
    public final IconFontTextView contentTv;

    @NonNull
    public final ConstraintLayout dialogContainer;

    @NonNull
    public final ImageView giftIconIv;

    @NonNull
    public final IconFontTextView liveNewUserClose;

    @NonNull
    public final IconFontTextView liveNewUserTitleTv;

    @NonNull
    public final TextView newPriceTv;

    @NonNull
    public final TextView originPriceTv;

    @NonNull
    public final ImageView titileBgView;

    /**
     * Private so that instances come only from bind after every view has passed its null check;
     * several parameters share a type, so a swapped argument in bind would still compile and wire
     * the wrong view.
     */
    private LiveDialogFragmentNewuserBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull ConstraintLayout btnContainer,
                                             @NonNull IconFontTextView btnTextTv,
                                             @NonNull IconFontTextView contentTv,
                                             @NonNull ConstraintLayout dialogContainer,
                                             @NonNull ImageView giftIconIv,
                                             @NonNull IconFontTextView liveNewUserClose,
                                             @NonNull IconFontTextView liveNewUserTitleTv,
                                             @NonNull TextView newPriceTv,
                                             @NonNull TextView originPriceTv,
                                             @NonNull ImageView titileBgView) {
        this.rootLayout = rootView;
        this.btnContainer = btnContainer;
        this.btnTextTv = btnTextTv;
        this.contentTv = contentTv;
        this.dialogContainer = dialogContainer;
        this.giftIconIv = giftIconIv;
        this.liveNewUserClose = liveNewUserClose;
        this.liveNewUserTitleTv = liveNewUserTitleTv;
        this.newPriceTv = newPriceTv;
        this.originPriceTv = originPriceTv;
        this.titileBgView = titileBgView;
    }

    /**
     * Returns the root with its concrete type, so callers can use ConstraintLayout methods without
     * casting the result of getRoot.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Meets the ViewBinding contract with the same root as getRootLayout, widened to View; the
     * MethodTracer calls numbered 21535 around the read leave the value unchanged.
     */
    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21535);
        ConstraintLayout constraintLayout = rootLayout;
        MethodTracer.o(21535);
        return constraintLayout;
    }

    /**
     * Expects the root of the inflated layout: the lookups search beneath rootView, and the cast
     * before construction throws ClassCastException for any root that is not a ConstraintLayout.
     */
    @NonNull
    public static LiveDialogFragmentNewuserBinding bind(@NonNull View rootView) {
        MethodTracer.i(21534);
        // Always holds the id of the lookup in progress, so after a break it names the view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this labelled block and skips construction. Example: if
        // giftIconIv and newPriceTv are both absent, the break happens at giftIconIv, newPriceTv
        // is never checked, and only giftIconIv is reported.
        missingId: {
            id = R.id.btnContainer;
            ConstraintLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
            if (btnContainer == null) {
                break missingId;
            }

            id = R.id.btnTextTv;
            IconFontTextView btnTextTv = ViewBindings.findChildViewById(rootView, id);
            if (btnTextTv == null) {
                break missingId;
            }

            id = R.id.contentTv;
            IconFontTextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.dialogContainer;
            ConstraintLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
            if (dialogContainer == null) {
                break missingId;
            }

            id = R.id.giftIconIv;
            ImageView giftIconIv = ViewBindings.findChildViewById(rootView, id);
            if (giftIconIv == null) {
                break missingId;
            }

            id = R.id.liveNewUserClose;
            IconFontTextView liveNewUserClose = ViewBindings.findChildViewById(rootView, id);
            if (liveNewUserClose == null) {
                break missingId;
            }

            id = R.id.liveNewUserTitleTv;
            IconFontTextView liveNewUserTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (liveNewUserTitleTv == null) {
                break missingId;
            }

            id = R.id.newPriceTv;
            TextView newPriceTv = ViewBindings.findChildViewById(rootView, id);
            if (newPriceTv == null) {
                break missingId;
            }

            id = R.id.originPriceTv;
            TextView originPriceTv = ViewBindings.findChildViewById(rootView, id);
            if (originPriceTv == null) {
                break missingId;
            }

            id = R.id.titileBgView;
            ImageView titileBgView = ViewBindings.findChildViewById(rootView, id);
            if (titileBgView == null) {
                break missingId;
            }

            LiveDialogFragmentNewuserBinding backBinding = new LiveDialogFragmentNewuserBinding((ConstraintLayout) rootView, btnContainer,
                    btnTextTv, contentTv, dialogContainer, giftIconIv, liveNewUserClose,
                    liveNewUserTitleTv, newPriceTv, originPriceTv, titileBgView);
            MethodTracer.o(21534);
            return backBinding;
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows
        // the layout id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(21534);
        throw nullPointerException;
    }
}
