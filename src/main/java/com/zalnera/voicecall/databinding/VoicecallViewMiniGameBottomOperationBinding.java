/*
 * Binds the five controls of the mini game bottom operation layout (finish game, mute, speaker,
 * switch game and hang up) to typed final fields. inflate puts the layout's views into a given
 * parent and then runs bind on that parent, so the parent is the binding's root. bind finds the
 * five ids in a fixed order and throws a NullPointerException naming the first one it cannot find.
 */
package com.zalnera.voicecall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.voicecall.R;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;

public final class VoicecallViewMiniGameBottomOperationBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Two fields are typed ImageView and two AppCompatImageView; the view found at each id must be
     * assignable to its field's type, because findChildViewById's generic result is cast on
     * assignment.
     */
    @NonNull
    public final ImageView ivFinishGame;

    @NonNull
    public final AppCompatImageView ivMute;

    @NonNull
    public final AppCompatImageView ivSpeaker;

    @NonNull
    public final ImageView ivSwitchGame;

    @NonNull
    public final ShapeTextView tvHangUp;

    /**
     * Private; only bind builds an instance, and only once all five views were found.
     */
    private VoicecallViewMiniGameBottomOperationBinding(@NonNull View rootView,
                                                        @NonNull ImageView ivFinishGame, @NonNull AppCompatImageView ivMute,
                                                        @NonNull AppCompatImageView ivSpeaker, @NonNull ImageView ivSwitchGame,
                                                        @NonNull ShapeTextView tvHangUp) {
        this.rootView = rootView;
        this.ivFinishGame = ivFinishGame;
        this.ivMute = ivMute;
        this.ivSpeaker = ivSpeaker;
        this.ivSwitchGame = ivSwitchGame;
        this.tvHangUp = tvHangUp;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Rejects a null parent with a NullPointerException carrying the message "parent", making the
     * tracer exit call first; otherwise attaches the layout to parent and returns bind(parent).
     */
    @NonNull
    public static VoicecallViewMiniGameBottomOperationBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @NonNull ViewGroup parent) {
        MethodTracer.i(31212);
        if (parent == null) {
            NullPointerException exception = new NullPointerException("parent");
            MethodTracer.o(31212);
            throw exception;
        }
        // With a non-null parent the views are attached there, so bind must search parent to find
        // them.
        inflater.inflate(R.layout.voicecall_view_mini_game_bottom_operation, parent);
        VoicecallViewMiniGameBottomOperationBinding bind = bind(parent);
        MethodTracer.o(31212);
        return bind;
    }

    /**
     * ivFinishGame is checked first and tvHangUp last; a null at any step jumps to the error path
     * with id set to that step, and no later id is looked up.
     */
    @NonNull
    public static VoicecallViewMiniGameBottomOperationBinding bind(@NonNull View rootView) {
        MethodTracer.i(31213);
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        missingId:
        {
            id = R.id.ivFinishGame;
            ImageView ivFinishGame = ViewBindings.findChildViewById(rootView, id);
            if (ivFinishGame == null) {
                break missingId;
            }

            id = R.id.ivMute;
            AppCompatImageView ivMute = ViewBindings.findChildViewById(rootView, id);
            if (ivMute == null) {
                break missingId;
            }

            id = R.id.ivSpeaker;
            AppCompatImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeaker == null) {
                break missingId;
            }

            id = R.id.ivSwitchGame;
            ImageView ivSwitchGame = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitchGame == null) {
                break missingId;
            }

            id = R.id.tvHangUp;
            ShapeTextView tvHangUp = ViewBindings.findChildViewById(rootView, id);
            if (tvHangUp == null) {
                break missingId;
            }

            // Reached only when all five lookups returned a view.
            VoicecallViewMiniGameBottomOperationBinding bind = new VoicecallViewMiniGameBottomOperationBinding(rootView,
                    ivFinishGame, ivMute, ivSpeaker, ivSwitchGame, tvHangUp);
            MethodTracer.o(31213);
            return bind;
        }
        // Example: if ivSwitchGame is missing, the three lookups before it pass, id is
        // R.id.ivSwitchGame, and the message reads "Missing required view with ID: " followed by
        // its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(31213);
        throw exception;
    }
}
