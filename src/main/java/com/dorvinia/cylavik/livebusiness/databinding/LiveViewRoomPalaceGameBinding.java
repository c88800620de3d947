/*
 * Binds a palace contest layout made of left and right contribution rank images, two palace detail
 * views, a rule image, a back background image and a progress view. inflate requires a parent,
 * attaches the layout's content to it and binds that parent. bind searches seven ids in a fixed
 * order and returns a binding only when all of them are present. The first missing id is reported
 * by resource name in a NullPointerException. Each static method pairs its MethodTracer.i with a
 * MethodTracer.o of the same number on every exit.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomGame.widget.LivePalaceAgainstProgressView;
import com.zentezo.zalnera.live.component.roomGame.widget.LivePalaceDetailView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewRoomPalaceGameBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView contributeRankLeft;
    @NonNull
    public final ImageView contributeRankRight;
    /**
     * The left and right palaces share the LivePalaceDetailView type and are told apart only by
     * their ids, palaceLeft and palaceRight.
     */
    @NonNull
    public final LivePalaceDetailView leftPalace;
    @NonNull
    public final LivePalaceDetailView rightPalace;
    @NonNull
    public final ImageView ruleIcon;
    @NonNull
    public final ImageView backBg;
    @NonNull
    public final LivePalaceAgainstProgressView againstProgress;

    /**
     * Called only from bind, with views it has already verified; the constructor itself does no
     * checks.
     */
    private LiveViewRoomPalaceGameBinding(@NonNull View rootView,
            @NonNull ImageView contributeRankLeft, @NonNull ImageView contributeRankRight,
            @NonNull LivePalaceDetailView leftPalace, @NonNull LivePalaceDetailView rightPalace,
            @NonNull ImageView ruleIcon, @NonNull ImageView backBg,
            @NonNull LivePalaceAgainstProgressView againstProgress) {
        this.rootView = rootView;
        this.contributeRankLeft = contributeRankLeft;
        this.contributeRankRight = contributeRankRight;
        this.leftPalace = leftPalace;
        this.rightPalace = rightPalace;
        this.ruleIcon = ruleIcon;
        this.backBg = backBg;
        this.againstProgress = againstProgress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Throws a NullPointerException with the message "parent" for a null parent, after closing the
     * tracer entry.
     */
    @NonNull
    public static LiveViewRoomPalaceGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        MethodTracer.i(22358);
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            MethodTracer.o(22358);
            throw nullPointerException;
        }
        // Attaches the inflated content to parent, so getRoot on the result returns the parent
        // that was passed in.
        inflater.inflate(R.layout.live_view_room_palace_game, parent);
        LiveViewRoomPalaceGameBinding bind = bind(parent);
        MethodTracer.o(22358);
        return bind;
    }

    @NonNull
    public static LiveViewRoomPalaceGameBinding bind(@NonNull View rootView) {
        MethodTracer.i(22359);
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in the same order as the fields are declared. If palaceRight is missing,
            // the first three checks pass, the fourth breaks out, and the remaining three ids are
            // skipped.
            id = R.id.palaceContributeRankLeft;
            ImageView contributeRankLeft = ViewBindings.findChildViewById(rootView, id);
            if (contributeRankLeft == null) {
                break missingId;
            }

            id = R.id.palaceContributeRankRight;
            ImageView contributeRankRight = ViewBindings.findChildViewById(rootView, id);
            if (contributeRankRight == null) {
                break missingId;
            }

            id = R.id.palaceLeft;
            LivePalaceDetailView leftPalace = ViewBindings.findChildViewById(rootView, id);
            if (leftPalace == null) {
                break missingId;
            }

            id = R.id.palaceRight;
            LivePalaceDetailView rightPalace = ViewBindings.findChildViewById(rootView, id);
            if (rightPalace == null) {
                break missingId;
            }

            id = R.id.palaceRuleIv;
            ImageView ruleIcon = ViewBindings.findChildViewById(rootView, id);
            if (ruleIcon == null) {
                break missingId;
            }

            id = R.id.palceBackBgIv;
            ImageView backBg = ViewBindings.findChildViewById(rootView, id);
            if (backBg == null) {
                break missingId;
            }

            id = R.id.papAgainstProgress;
            LivePalaceAgainstProgressView againstProgress = ViewBindings.findChildViewById(rootView, id);
            if (againstProgress == null) {
                break missingId;
            }

            // Every one of the seven views is non-null here.
            LiveViewRoomPalaceGameBinding liveViewRoomPalaceGameBinding =  new LiveViewRoomPalaceGameBinding(rootView, contributeRankLeft, contributeRankRight,
                    leftPalace, rightPalace, ruleIcon, backBg, againstProgress);
            MethodTracer.o(22359);
            return liveViewRoomPalaceGameBinding;
        }
        // Resolves the id held at the failed check into a resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(22359);
        throw nullPointerException;
    }
}
