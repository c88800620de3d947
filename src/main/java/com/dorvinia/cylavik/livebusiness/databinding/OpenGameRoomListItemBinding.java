/*
 * Binds the open_game_room_list_item layout into a caller-supplied parent and exposes three
 * children: an ImageView, an IconFontTextView and a TextView. inflate attaches the layout's
 * content to the parent and then runs bind on that parent, making it the root returned by getRoot.
 * bind looks the three children up in a fixed order and builds the binding only when all are
 * found.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class OpenGameRoomListItemBinding implements ViewBinding {
    /**
     * After inflate this is the parent passed in; after a direct bind call it is the view given to
     * bind.
     */
    @NonNull
    private final View rootView;

    /**
     * Found through R.id.iv_GameBg; the failure message for this lookup calls it ivGameBg.
     */
    @NonNull
    public final ImageView gameBg;

    @NonNull
    public final IconFontTextView selectState;

    @NonNull
    public final TextView tvGameTitle;

    private OpenGameRoomListItemBinding(@NonNull View rootView, @NonNull ImageView gameBg,
                                        @NonNull IconFontTextView selectState, @NonNull TextView tvGameTitle) {
        this.rootView = rootView;
        this.gameBg = gameBg;
        this.selectState = selectState;
        this.tvGameTitle = tvGameTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OpenGameRoomListItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(81959);
        // Checked at runtime because the @NonNull annotation does not stop a null argument; the
        // message is "parent".
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            MethodTracer.o(81959);
            throw e;
        }
        // Passing parent as root without an attach flag attaches the inflated content to it, so no
        // separate addView is needed.
        inflater.inflate(R.layout.open_game_room_list_item, parent);
        // The parent, not the inflated layout root, becomes the binding's root, so lookups search
        // everything the parent holds.
        OpenGameRoomListItemBinding binding = bind(parent);
        MethodTracer.o(81959);
        return binding;
    }

    @NonNull
    public static OpenGameRoomListItemBinding bind(@NonNull View rootView) {
        MethodTracer.i(81960);
        // Lookups run in field order and stop at the first missing ID; for example, if
        // select_state is absent, the message is "Missing required view with ID: selectState" and
        // tv_Game_Title is never looked up.
        ImageView ivGameBg = (ImageView) rootView.findViewById(R.id.iv_GameBg);
        if (ivGameBg == null) {
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat("ivGameBg"));
            MethodTracer.o(81960);
            throw e;
        }

        IconFontTextView selectState = (IconFontTextView) rootView.findViewById(R.id.select_state);
        if (selectState == null) {
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat("selectState"));
            MethodTracer.o(81960);
            throw e;
        }

        TextView tvGameTitle = (TextView) rootView.findViewById(R.id.tv_Game_Title);
        if (tvGameTitle == null) {
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat("tvGameTitle"));
            MethodTracer.o(81960);
            throw e;
        }

        // No cast on rootView, so any view that contains all three IDs can be bound.
        OpenGameRoomListItemBinding binding =
                new OpenGameRoomListItemBinding(rootView, ivGameBg, selectState, tvGameTitle);
        MethodTracer.o(81960);
        return binding;
    }
}
