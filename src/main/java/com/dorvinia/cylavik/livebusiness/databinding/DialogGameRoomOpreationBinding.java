/*
 * Binds dialog_game_room_opreation, whose RelativeLayout root holds four required children: a
 * background layout, a background image, a container FrameLayout and a title. The inflate
 * overloads build the layout and pass its root to bind. bind looks the four up in that order and
 * constructs the binding only when all of them exist; otherwise it throws a NullPointerException
 * naming the first missing one.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class DialogGameRoomOpreationBinding implements ViewBinding {
    /**
     * Filled by casting the view passed to bind, so the layout's outermost element must be a
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * findViewById also checks the root view itself, so if the layout's top element carries the ID
     * dialog_bg, this field and rootLayout refer to the same view.
     */
    @NonNull
    public final RelativeLayout dialogBg;
    @NonNull
    public final ImageView dialogGameRoomBg;
    @NonNull
    public final FrameLayout dialogGameRoomContainer;
    @NonNull
    public final TextView dialogGameRoomTitle;

    private DialogGameRoomOpreationBinding(
        @NonNull RelativeLayout rootLayout,
        @NonNull RelativeLayout dialogBg,
        @NonNull ImageView dialogGameRoomBg,
        @NonNull FrameLayout dialogGameRoomContainer,
        @NonNull TextView dialogGameRoomTitle
    ) {
        this.rootLayout = rootLayout;
        this.dialogBg = dialogBg;
        this.dialogGameRoomBg = dialogGameRoomBg;
        this.dialogGameRoomContainer = dialogGameRoomContainer;
        this.dialogGameRoomTitle = dialogGameRoomTitle;
    }

    @NonNull
    public static DialogGameRoomOpreationBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(108065);
        // No parent is given, so the returned root is detached and has no container layout params
        // until the caller adds it.
        DialogGameRoomOpreationBinding dialogGameRoomOpreationBinding = inflate(inflater, null, false);
        MethodTracer.o(108065);
        return dialogGameRoomOpreationBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(108068);
        RelativeLayout rootLayout = getRootLayout();
        MethodTracer.o(108068);
        return rootLayout;
    }

    @NonNull
    public static DialogGameRoomOpreationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        MethodTracer.i(108066);
        // Attachment is turned off here so that the inflater returns the layout's own root for
        // bind rather than parent. Attaching, if requested, is done by hand on the next lines.
        android.view.View root = inflater.inflate(R.layout.dialog_game_room_opreation, parent, false);
        // parent is dereferenced on this path, so callers passing true must also pass a non-null
        // parent.
        if (attachToRoot) {
            parent.addView(root);
        }
        DialogGameRoomOpreationBinding bind = bind(root);
        MethodTracer.o(108066);
        return bind;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogGameRoomOpreationBinding bind(@NonNull View rootView) {
        MethodTracer.i(108067);
        // Set by whichever lookup fails first; the checks after it are skipped, so at most one ID
        // is reported even if several views are absent.
        String missingId;
        RelativeLayout dialogBg = rootView.findViewById(R.id.dialog_bg);
        if (dialogBg != null) {
            ImageView dialogGameRoomBg = rootView.findViewById(R.id.dialog_game_room_bg);
            if (dialogGameRoomBg != null) {
                FrameLayout dialogGameRoomContainer = rootView.findViewById(R.id.dialog_game_room_container);
                if (dialogGameRoomContainer != null) {
                    TextView dialogGameRoomTitle = rootView.findViewById(R.id.dialog_game_room_title);
                    if (dialogGameRoomTitle != null) {
                        // Throws ClassCastException if rootView is not a RelativeLayout, even when
                        // all four children were found.
                        DialogGameRoomOpreationBinding dialogGameRoomOpreationBinding = new DialogGameRoomOpreationBinding((RelativeLayout) rootView, dialogBg, dialogGameRoomBg, dialogGameRoomContainer, dialogGameRoomTitle);
                        MethodTracer.o(108067);
                        return dialogGameRoomOpreationBinding;
                    }
                    missingId = "dialogGameRoomTitle";
                } else {
                    missingId = "dialogGameRoomContainer";
                }
            } else {
                missingId = "dialogGameRoomBg";
            }
        } else {
            missingId = "dialogBg";
        }
        // Example: a layout that has dialog_bg but lacks dialog_game_room_bg produces "Missing
        // required view with ID: dialogGameRoomBg".
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(108067);
        throw nullPointerException;
    }
}
