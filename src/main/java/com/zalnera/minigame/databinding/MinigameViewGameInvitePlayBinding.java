/*
 * Binds an invite-play view whose layout is inflated straight into a parent ViewGroup, and the
 * parent itself becomes the binding root. inflate checks parent, inflates into it, then calls bind
 * on parent. bind finds the invite button, avatar, medal layout and nickname text by id, and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.zalnera.minigame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonMedalLayout;
import com.zalnera.component.ui.widget.PPIFontButton;
import com.zalnera.minigame.R;

public final class MinigameViewGameInvitePlayBinding implements ViewBinding {
    /**
     * Typed only as View because the root is the parent passed to inflate, not a view from this
     * layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final PPIFontButton btnInvite;

    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final CommonMedalLayout medalLayout;

    @NonNull
    public final TextView tvNickname;

    private MinigameViewGameInvitePlayBinding(@NonNull View rootView, @NonNull PPIFontButton btnInvite, @NonNull ShapeableImageView ivAvatar,
                                              @NonNull CommonMedalLayout medalLayout, @NonNull TextView tvNickname) {
        this.rootView = rootView;
        this.btnInvite = btnInvite;
        this.ivAvatar = ivAvatar;
        this.medalLayout = medalLayout;
        this.tvNickname = tvNickname;
    }

    /**
     * Returns the stored root directly; unlike inflate and bind, it makes no tracer calls.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MinigameViewGameInvitePlayBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(44460);
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            MethodTracer.o(44460);
            throw nullPointerException;
        }
        // The two-argument inflate attaches the layout's views to parent, so calling this twice on
        // one parent adds them twice.
        inflater.inflate(R.layout.minigame_view_game_invite_play, parent);
        // Binds parent rather than the inflated result, so the lookups search the children of
        // parent, including any views it held before this call.
        MinigameViewGameInvitePlayBinding binding = bind(parent);
        MethodTracer.o(44460);
        return binding;
    }

    @NonNull
    public static MinigameViewGameInvitePlayBinding bind(@NonNull View rootView) {
        MethodTracer.i(44461);
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            id = R.id.btnInvite;
            PPIFontButton btnInvite = ViewBindings.findChildViewById(rootView, id);
            if (btnInvite == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.medalLayout;
            CommonMedalLayout medalLayout = ViewBindings.findChildViewById(rootView, id);
            if (medalLayout == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // rootView is stored without a cast, so any View type is accepted as the root.
            MinigameViewGameInvitePlayBinding binding = new MinigameViewGameInvitePlayBinding(rootView, btnInvite,
                    ivAvatar, medalLayout, tvNickname);
            MethodTracer.o(44461);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(44461);
        throw nullPointerException;
    }
}
