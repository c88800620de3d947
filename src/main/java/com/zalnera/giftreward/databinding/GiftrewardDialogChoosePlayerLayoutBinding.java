/*
 * Holds typed references to the player-choice dialog layout: a CardView root, a bottom background
 * view, a close icon and the player RecyclerView. Both inflate overloads end in bind, which checks
 * the three children in order and throws a NullPointerException naming the first one missing. Each
 * method pairs MethodTracer.i with MethodTracer.o on every exit.
 */
package com.zalnera.giftreward.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.giftreward.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class GiftrewardDialogChoosePlayerLayoutBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final View bottomBg;

    @NonNull
    public final IconFontTextView closeButton;

    @NonNull
    public final RecyclerView playerRecycler;

    /**
     * Private, so only bind builds instances, and it does so only after all three lookups succeed.
     */
    private GiftrewardDialogChoosePlayerLayoutBinding(@NonNull CardView rootView, @NonNull View bottomBg, @NonNull IconFontTextView closeButton, @NonNull RecyclerView playerRecycler) {
        this.rootView = rootView;
        this.bottomBg = bottomBg;
        this.closeButton = closeButton;
        this.playerRecycler = playerRecycler;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        MethodTracer.i(4767);
        CardView cardView = this.rootView;
        MethodTracer.o(4767);
        return cardView;
    }

    @NonNull
    public static GiftrewardDialogChoosePlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(4761);
        // With a null parent the root CardView's layout_ attributes are not turned into
        // LayoutParams, since there is no parent to build them.
        GiftrewardDialogChoosePlayerLayoutBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(4761);
        return inflate;
    }

    @NonNull
    public static GiftrewardDialogChoosePlayerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(4763);
        // Inflates unattached and attaches by hand, so attachToParent true with a null parent
        // throws NullPointerException at addView.
        View view = inflater.inflate(R.layout.giftreward_dialog_choose_player_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        GiftrewardDialogChoosePlayerLayoutBinding bind = bind(view);
        MethodTracer.o(4763);
        return bind;
    }

    @NonNull
    public static GiftrewardDialogChoosePlayerLayoutBinding bind(@NonNull View rootView) {
        String id;
        MethodTracer.i(4765);
        // Looked up as a plain View with no cast, so any view type under this id passes.
        View bottomBg = rootView.findViewById(R.id.mGRChoosePlayerBottomBg);
        if (bottomBg != null) {
            IconFontTextView closeButton = (IconFontTextView) rootView.findViewById(R.id.mGRChoosePlayerCloseBtn);
            if (closeButton != null) {
                RecyclerView playerRecycler = (RecyclerView) rootView.findViewById(R.id.mGRChoosePlayerRv);
                if (playerRecycler != null) {
                    // The root is cast to CardView, so another root type throws ClassCastException
                    // even after all children were found.
                    GiftrewardDialogChoosePlayerLayoutBinding giftrewardDialogChoosePlayerLayoutBinding = new GiftrewardDialogChoosePlayerLayoutBinding((CardView) rootView, bottomBg, closeButton, playerRecycler);
                    MethodTracer.o(4765);
                    return giftrewardDialogChoosePlayerLayoutBinding;
                }
                // Reached only when the background and close icon were found but the RecyclerView
                // was not.
                id = "mGRChoosePlayerRv";
            } else {
                id = "mGRChoosePlayerCloseBtn";
            }
        } else {
            id = "mGRChoosePlayerBottomBg";
        }
        // Holds exactly one name, the first missing view in lookup order; o runs before the throw
        // to match the earlier i.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(id));
        MethodTracer.o(4765);
        throw nullPointerException;
    }
}
