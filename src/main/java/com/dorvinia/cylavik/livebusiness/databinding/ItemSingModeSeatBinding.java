/*
 * Binds an already-inflated seat item view tree to typed fields. bind(View) looks up 32 child
 * views by resource ID under the given root, in a fixed order. It stops at the first lookup that
 * returns null and throws a NullPointerException naming that resource; otherwise it passes every
 * view to the private constructor. The resulting fields are final and set once, and getRoot hands
 * back the same root that was given to bind. Nothing here inflates layouts, so the caller must
 * supply a view hierarchy that already holds every required ID.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunModeReceiveGiftLayout;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunSeatInitmacyValueView;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunSeatItemEmotionView;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveSeatAvatarWidgetView;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveSeatVoiceItemView;
import com.zentezo.walrus.widget.WalrusAnimView;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.common.base.views.GradientBorderLayout;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * Instances can only be made through bind, because the constructor is private, so every instance
 * has passed all 32 lookups.
 */
public final class ItemSingModeSeatBinding implements ViewBinding {
    /**
     * Holds the exact view passed to bind; it is stored as given and is never looked up by ID
     * itself.
     */
    @NonNull
    private final View rootView;

    /**
     * Each public field below is assigned once, in the constructor, from a lookup that bind has
     * already checked for null, so callers can read the fields without null checks.
     */
    @NonNull
    public final RoundConstraintLayout clSeatCharmContainer;

    @NonNull
    public final ConstraintLayout clSingingContainer;

    @NonNull
    public final FunSeatItemEmotionView entModeLiveEmotion;

    @NonNull
    public final ImageView entModeWaveBack;

    @NonNull
    public final ImageView entModeWaveFront;

    @NonNull
    public final TextView funUserSate;

    @NonNull
    public final FunSeatInitmacyValueView growRelationInitmacy;

    @NonNull
    public final ConstraintLayout interactiveSeatContainer;

    @NonNull
    public final TextView interactiveTipsTV;

    @NonNull
    public final ImageView itemEntBackCover;

    @NonNull
    public final ImageView itemEntMainAvatar;

    @NonNull
    public final GradientBorderLayout itemEntMainAvatarLayout;

    @NonNull
    public final TextView itemEntMainLikeStatus;

    @NonNull
    public final IconFontTextView itemEntMainMic;

    @NonNull
    public final ImageView itemEntMvp;

    @NonNull
    public final ImageView itemSeatMyLike;

    @NonNull
    public final LinearLayout itemSeatUserOncalling;

    @NonNull
    public final ImageView ivSeatCharmIcon;

    @NonNull
    public final ImageView ivSingingIcon;

    @NonNull
    public final ShapeTvTextView liveEntCenterticationHost;

    @NonNull
    public final LiveSeatAvatarWidgetView liveFunAvatarWidgetview;

    @NonNull
    public final TextView liveTagGameing;

    @NonNull
    public final WalrusAnimView magicGiftEnd;

    @NonNull
    public final PPIconFontTextView piftvEmptySeatState;

    @NonNull
    public final PPIconFontTextView piftvSeatCharmCount;

    @NonNull
    public final FunModeReceiveGiftLayout receiveGiftLayout;

    @NonNull
    public final CommonEffectWalrusView svgaBeat;

    @NonNull
    public final TextView tvMe;

    @NonNull
    public final AppCompatTextView tvSeatName;

    @NonNull
    public final TextView tvSinging;

    @NonNull
    public final LiveSeatVoiceItemView voiceGiftView;

    @NonNull
    public final WalrusAnimView votePunishAnim;

    /**
     * Performs no validation of its own and relies on bind for the non-null guarantees. The
     * parameter order must match the argument list at the call in bind; swapping two arguments of
     * the same type, such as two ImageViews, would compile but bind the wrong views.
     */
    private ItemSingModeSeatBinding(@NonNull View rootView, @NonNull RoundConstraintLayout clSeatCharmContainer,
            @NonNull ConstraintLayout clSingingContainer,
            @NonNull FunSeatItemEmotionView entModeLiveEmotion, @NonNull ImageView entModeWaveBack,
            @NonNull ImageView entModeWaveFront, @NonNull TextView funUserSate,
            @NonNull FunSeatInitmacyValueView growRelationInitmacy,
            @NonNull ConstraintLayout interactiveSeatContainer, @NonNull TextView interactiveTipsTV,
            @NonNull ImageView itemEntBackCover, @NonNull ImageView itemEntMainAvatar,
            @NonNull GradientBorderLayout itemEntMainAvatarLayout, @NonNull TextView itemEntMainLikeStatus,
            @NonNull IconFontTextView itemEntMainMic, @NonNull ImageView itemEntMvp,
            @NonNull ImageView itemSeatMyLike, @NonNull LinearLayout itemSeatUserOncalling,
            @NonNull ImageView ivSeatCharmIcon, @NonNull ImageView ivSingingIcon,
            @NonNull ShapeTvTextView liveEntCenterticationHost,
            @NonNull LiveSeatAvatarWidgetView liveFunAvatarWidgetview, @NonNull TextView liveTagGameing,
            @NonNull WalrusAnimView magicGiftEnd, @NonNull PPIconFontTextView piftvEmptySeatState,
            @NonNull PPIconFontTextView piftvSeatCharmCount, @NonNull FunModeReceiveGiftLayout receiveGiftLayout,
            @NonNull CommonEffectWalrusView svgaBeat, @NonNull TextView tvMe,
            @NonNull AppCompatTextView tvSeatName, @NonNull TextView tvSinging,
            @NonNull LiveSeatVoiceItemView voiceGiftView, @NonNull WalrusAnimView votePunishAnim) {
        // Fields only keep references to the views; the views still belong to the hierarchy under
        // rootView.
        this.rootView = rootView;
        this.clSeatCharmContainer = clSeatCharmContainer;
        this.clSingingContainer = clSingingContainer;
        this.entModeLiveEmotion = entModeLiveEmotion;
        this.entModeWaveBack = entModeWaveBack;
        this.entModeWaveFront = entModeWaveFront;
        this.funUserSate = funUserSate;
        this.growRelationInitmacy = growRelationInitmacy;
        this.interactiveSeatContainer = interactiveSeatContainer;
        this.interactiveTipsTV = interactiveTipsTV;
        this.itemEntBackCover = itemEntBackCover;
        this.itemEntMainAvatar = itemEntMainAvatar;
        this.itemEntMainAvatarLayout = itemEntMainAvatarLayout;
        this.itemEntMainLikeStatus = itemEntMainLikeStatus;
        this.itemEntMainMic = itemEntMainMic;
        this.itemEntMvp = itemEntMvp;
        this.itemSeatMyLike = itemSeatMyLike;
        this.itemSeatUserOncalling = itemSeatUserOncalling;
        this.ivSeatCharmIcon = ivSeatCharmIcon;
        this.ivSingingIcon = ivSingingIcon;
        this.liveEntCenterticationHost = liveEntCenterticationHost;
        this.liveFunAvatarWidgetview = liveFunAvatarWidgetview;
        this.liveTagGameing = liveTagGameing;
        this.magicGiftEnd = magicGiftEnd;
        this.piftvEmptySeatState = piftvEmptySeatState;
        this.piftvSeatCharmCount = piftvSeatCharmCount;
        this.receiveGiftLayout = receiveGiftLayout;
        this.svgaBeat = svgaBeat;
        this.tvMe = tvMe;
        this.tvSeatName = tvSeatName;
        this.tvSinging = tvSinging;
        this.voiceGiftView = voiceGiftView;
        this.votePunishAnim = votePunishAnim;
    }

    /**
     * Returns the root without MethodTracer calls, unlike bind, so this getter adds no tracing
     * entries.
     */
    @Override
    @NonNull
    public View getRoot() {
        // The same instance passed to bind, so layout-parameter changes made through it affect the
        // live view tree.
        return rootView;
    }

    /**
     * Resolves each required child ID under rootView and returns a fully populated binding. If any
     * lookup fails, it throws instead of returning a partial binding, and it leaves rootView
     * unchanged in both cases.
     */
    @NonNull
    public static ItemSingModeSeatBinding bind(@NonNull View rootView) {
        // Opens a trace span that is closed with the same number on both exits: before the return
        // on success and before the throw on failure. Any new exit added to this method needs its
        // own matching MethodTracer.o call to keep the pair balanced.
        MethodTracer.i(21419);
        // Declared outside the labeled block so that, after a break, it still holds the ID whose
        // lookup failed, and the error code below can report it.
        int id;
        // Labeled block used as a forward jump: a break skips the construction and the return and
        // lands on the error path after the block.
        missingId: {
            // The lookups run in this fixed order, and only the first missing ID is reported. For
            // example, if both tvMe and votePunishAnim are absent, the break happens at tvMe, so
            // the message names tvMe alone.
            id = R.id.clSeatCharmContainer;
            // findChildViewById is generic, so the assignment casts to the declared type; a view
            // with this ID but a different class throws ClassCastException here rather than taking
            // the missing-ID path.
            RoundConstraintLayout clSeatCharmContainer = ViewBindings.findChildViewById(rootView, id);
            // A null result means no view with this ID exists under rootView, which makes the
            // layout unusable for this binding.
            if (clSeatCharmContainer == null) {
                break missingId;
            }

            id = R.id.clSingingContainer;
            ConstraintLayout clSingingContainer = ViewBindings.findChildViewById(rootView, id);
            if (clSingingContainer == null) {
                break missingId;
            }

            id = R.id.ent_mode_live_emotion;
            FunSeatItemEmotionView entModeLiveEmotion = ViewBindings.findChildViewById(rootView, id);
            if (entModeLiveEmotion == null) {
                break missingId;
            }

            id = R.id.ent_mode_wave_back;
            ImageView entModeWaveBack = ViewBindings.findChildViewById(rootView, id);
            if (entModeWaveBack == null) {
                break missingId;
            }

            id = R.id.ent_mode_wave_front;
            ImageView entModeWaveFront = ViewBindings.findChildViewById(rootView, id);
            if (entModeWaveFront == null) {
                break missingId;
            }

            // The looked-up name funUserSate is kept as declared in the resource; the field takes
            // the same spelling, so both must change together.
            id = R.id.funUserSate;
            TextView funUserSate = ViewBindings.findChildViewById(rootView, id);
            if (funUserSate == null) {
                break missingId;
            }

            id = R.id.growRelationInitmacy;
            FunSeatInitmacyValueView growRelationInitmacy = ViewBindings.findChildViewById(rootView, id);
            if (growRelationInitmacy == null) {
                break missingId;
            }

            id = R.id.interactiveSeatContainer;
            ConstraintLayout interactiveSeatContainer = ViewBindings.findChildViewById(rootView, id);
            if (interactiveSeatContainer == null) {
                break missingId;
            }

            id = R.id.interactiveTipsTV;
            TextView interactiveTipsTV = ViewBindings.findChildViewById(rootView, id);
            if (interactiveTipsTV == null) {
                break missingId;
            }

            id = R.id.item_ent_back_cover;
            ImageView itemEntBackCover = ViewBindings.findChildViewById(rootView, id);
            if (itemEntBackCover == null) {
                break missingId;
            }

            id = R.id.item_ent_main_avatar;
            ImageView itemEntMainAvatar = ViewBindings.findChildViewById(rootView, id);
            if (itemEntMainAvatar == null) {
                break missingId;
            }

            id = R.id.item_ent_main_avatar_layout;
            GradientBorderLayout itemEntMainAvatarLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemEntMainAvatarLayout == null) {
                break missingId;
            }

            id = R.id.item_ent_main_like_status;
            TextView itemEntMainLikeStatus = ViewBindings.findChildViewById(rootView, id);
            if (itemEntMainLikeStatus == null) {
                break missingId;
            }

            id = R.id.item_ent_main_mic;
            IconFontTextView itemEntMainMic = ViewBindings.findChildViewById(rootView, id);
            if (itemEntMainMic == null) {
                break missingId;
            }

            id = R.id.item_ent_mvp;
            ImageView itemEntMvp = ViewBindings.findChildViewById(rootView, id);
            if (itemEntMvp == null) {
                break missingId;
            }

            id = R.id.item_seat_my_like;
            ImageView itemSeatMyLike = ViewBindings.findChildViewById(rootView, id);
            if (itemSeatMyLike == null) {
                break missingId;
            }

            id = R.id.item_seat_user_oncalling;
            LinearLayout itemSeatUserOncalling = ViewBindings.findChildViewById(rootView, id);
            if (itemSeatUserOncalling == null) {
                break missingId;
            }

            id = R.id.ivSeatCharmIcon;
            ImageView ivSeatCharmIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSeatCharmIcon == null) {
                break missingId;
            }

            id = R.id.ivSingingIcon;
            ImageView ivSingingIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSingingIcon == null) {
                break missingId;
            }

            // Same spelling rule as the other IDs: renaming the resource requires renaming this
            // field and its constructor parameter too.
            id = R.id.liveEntCenterticationHost;
            ShapeTvTextView liveEntCenterticationHost = ViewBindings.findChildViewById(rootView, id);
            if (liveEntCenterticationHost == null) {
                break missingId;
            }

            id = R.id.live_fun_avatar_widgetview;
            LiveSeatAvatarWidgetView liveFunAvatarWidgetview = ViewBindings.findChildViewById(rootView, id);
            if (liveFunAvatarWidgetview == null) {
                break missingId;
            }

            id = R.id.liveTagGameing;
            TextView liveTagGameing = ViewBindings.findChildViewById(rootView, id);
            if (liveTagGameing == null) {
                break missingId;
            }

            id = R.id.magic_gift_end;
            WalrusAnimView magicGiftEnd = ViewBindings.findChildViewById(rootView, id);
            if (magicGiftEnd == null) {
                break missingId;
            }

            id = R.id.piftvEmptySeatState;
            PPIconFontTextView piftvEmptySeatState = ViewBindings.findChildViewById(rootView, id);
            if (piftvEmptySeatState == null) {
                break missingId;
            }

            id = R.id.piftvSeatCharmCount;
            PPIconFontTextView piftvSeatCharmCount = ViewBindings.findChildViewById(rootView, id);
            if (piftvSeatCharmCount == null) {
                break missingId;
            }

            id = R.id.receiveGiftLayout;
            FunModeReceiveGiftLayout receiveGiftLayout = ViewBindings.findChildViewById(rootView, id);
            if (receiveGiftLayout == null) {
                break missingId;
            }

            id = R.id.svga_beat;
            CommonEffectWalrusView svgaBeat = ViewBindings.findChildViewById(rootView, id);
            if (svgaBeat == null) {
                break missingId;
            }

            id = R.id.tvMe;
            TextView tvMe = ViewBindings.findChildViewById(rootView, id);
            if (tvMe == null) {
                break missingId;
            }

            id = R.id.tvSeatName;
            AppCompatTextView tvSeatName = ViewBindings.findChildViewById(rootView, id);
            if (tvSeatName == null) {
                break missingId;
            }

            id = R.id.tvSinging;
            TextView tvSinging = ViewBindings.findChildViewById(rootView, id);
            if (tvSinging == null) {
                break missingId;
            }

            // The snake_case resource name maps to the camelCase field voiceGiftView, following
            // the same pattern as the other snake_case IDs in this method.
            id = R.id.voice_gift_view;
            LiveSeatVoiceItemView voiceGiftView = ViewBindings.findChildViewById(rootView, id);
            if (voiceGiftView == null) {
                break missingId;
            }

            // Last of the 32 checks; reaching the constructor call below means every lookup
            // returned a non-null view.
            id = R.id.votePunishAnim;
            WalrusAnimView votePunishAnim = ViewBindings.findChildViewById(rootView, id);
            if (votePunishAnim == null) {
                break missingId;
            }

            // Every argument is non-null at this point, which is what backs the NonNull
            // annotations on the fields.
            ItemSingModeSeatBinding bind = new ItemSingModeSeatBinding(rootView, clSeatCharmContainer,
                    clSingingContainer, entModeLiveEmotion, entModeWaveBack,
                    entModeWaveFront, funUserSate, growRelationInitmacy,
                    interactiveSeatContainer, interactiveTipsTV, itemEntBackCover,
                    itemEntMainAvatar, itemEntMainAvatarLayout, itemEntMainLikeStatus,
                    itemEntMainMic, itemEntMvp, itemSeatMyLike,
                    itemSeatUserOncalling, ivSeatCharmIcon, ivSingingIcon,
                    liveEntCenterticationHost, liveFunAvatarWidgetview, liveTagGameing,
                    magicGiftEnd, piftvEmptySeatState, piftvSeatCharmCount,
                    receiveGiftLayout, svgaBeat, tvMe,
                    tvSeatName, tvSinging, voiceGiftView,
                    votePunishAnim);
            // Closes the trace span before returning on the success path.
            MethodTracer.o(21419);
            return bind;
        }
        // Reached only by a break, with id still holding the failing ID. getResourceName converts
        // it to the full package:type/entry name for the message; for an ID unknown to these
        // resources it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is used, so callers that catch a different exception type will
        // not intercept this failure. For example, if the tvMe lookup failed, the message ends
        // with the resolved name of R.id.tvMe.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Closes the trace span on the failure path too, so a failed bind still leaves the tracer
        // pair balanced before the exception propagates.
        MethodTracer.o(21419);
        throw e;
    }

}
