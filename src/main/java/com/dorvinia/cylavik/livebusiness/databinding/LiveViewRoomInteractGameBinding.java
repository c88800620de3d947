/*
 * Binds an interactive game room layout made of a bomb counter container with its number and tips
 * text, a FrameLayout stage container, and background, bomb, name and rule images. inflate
 * requires a parent, attaches the layout's content to it and passes that parent to bind, which
 * checks eight ids in a fixed order. The binding is built only if all eight views exist; otherwise
 * a NullPointerException names the first missing one. Matching MethodTracer.i and MethodTracer.o
 * calls with the same number bracket each static method on all paths.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * Fields are public and final, so callers read the views directly; they are set once by bind
 * through the private constructor.
 */
public final class LiveViewRoomInteractGameBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ConstraintLayout bombContainer;
    /**
     * A plain FrameLayout with a required id, so code that places other views inside it can rely
     * on it existing once bind has returned.
     */
    @NonNull
    public final FrameLayout stageFragmentContainer;
    @NonNull
    public final ImageView gameBg;
    @NonNull
    public final ImageView gameBomb;
    @NonNull
    public final ImageView gameName;
    @NonNull
    public final ImageView gameRoomRule;
    @NonNull
    public final TextView bombNum;
    @NonNull
    public final TextView bombTips;

    private LiveViewRoomInteractGameBinding(@NonNull View rootView, @NonNull ConstraintLayout bombContainer,
            @NonNull FrameLayout stageFragmentContainer, @NonNull ImageView gameBg, @NonNull ImageView gameBomb,
            @NonNull ImageView gameName, @NonNull ImageView gameRoomRule, @NonNull TextView bombNum,
            @NonNull TextView bombTips) {
        this.rootView = rootView;
        this.bombContainer = bombContainer;
        this.stageFragmentContainer = stageFragmentContainer;
        this.gameBg = gameBg;
        this.gameBomb = gameBomb;
        this.gameName = gameName;
        this.gameRoomRule = gameRoomRule;
        this.bombNum = bombNum;
        this.bombTips = bombTips;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The parent argument is marked Nullable, but null is rejected with a NullPointerException
     * whose message is "parent".
     */
    @NonNull
    public static LiveViewRoomInteractGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        MethodTracer.i(22356);
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            MethodTracer.o(22356);
            throw nullPointerException;
        }
        // Attaching to parent makes the parent the binding's root, and the lookups in bind search
        // beneath it.
        inflater.inflate(R.layout.live_view_room_interact_game, parent);
        LiveViewRoomInteractGameBinding bind = bind(parent);
        MethodTracer.o(22356);
        return bind;
    }

    @NonNull
    public static LiveViewRoomInteractGameBinding bind(@NonNull View rootView) {
        MethodTracer.i(22357);
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Ids mix snake_case and camelCase and are used exactly as declared in R. With the
            // first five views present and ivGameRoomRule missing, the sixth check breaks out and
            // the message names that id; tv_bomb_num and tv_bomb_tips are never searched.
            id = R.id.cl_bomb_container_num;
            ConstraintLayout bombContainer = ViewBindings.findChildViewById(rootView, id);
            if (bombContainer == null) {
                break missingId;
            }

            id = R.id.game_stage_fragment_container;
            FrameLayout stageFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (stageFragmentContainer == null) {
                break missingId;
            }

            id = R.id.iv_game_bg;
            ImageView gameBg = ViewBindings.findChildViewById(rootView, id);
            if (gameBg == null) {
                break missingId;
            }

            id = R.id.iv_game_bomb;
            ImageView gameBomb = ViewBindings.findChildViewById(rootView, id);
            if (gameBomb == null) {
                break missingId;
            }

            id = R.id.iv_game_name;
            ImageView gameName = ViewBindings.findChildViewById(rootView, id);
            if (gameName == null) {
                break missingId;
            }

            id = R.id.ivGameRoomRule;
            ImageView gameRoomRule = ViewBindings.findChildViewById(rootView, id);
            if (gameRoomRule == null) {
                break missingId;
            }

            id = R.id.tv_bomb_num;
            TextView bombNum = ViewBindings.findChildViewById(rootView, id);
            if (bombNum == null) {
                break missingId;
            }

            id = R.id.tv_bomb_tips;
            TextView bombTips = ViewBindings.findChildViewById(rootView, id);
            if (bombTips == null) {
                break missingId;
            }

            // Reached only when none of the eight lookups returned null.
            LiveViewRoomInteractGameBinding liveViewRoomInteractGameBinding =  new LiveViewRoomInteractGameBinding(rootView, bombContainer, stageFragmentContainer,
                    gameBg, gameBomb, gameName, gameRoomRule, bombNum, bombTips);
            MethodTracer.o(22357);
            return liveViewRoomInteractGameBinding;
        }
        // No partial binding is returned, and the tracer exit runs before the throw so the pairing
        // holds on this path too.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(22357);
        throw nullPointerException;
    }
}
