/*
 * Binds the child views of a FunSeatItemView to its fields and later unbinds them, using the
 * ButterKnife Unbinder contract. It binds more fields than the larger seat variant, adding a
 * wait-mic label and mask, an avatar widget, a user-state label, an interactive-seat container
 * with its tip text, and an end-of-gift animation view. The two-argument constructor resolves each
 * field by id under a root view, and the one-argument form uses the item view itself as that root.
 * unbind() clears the target first and then every bound field, and a repeated call throws.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.funmode.view.FunModeReceiveGiftLayout;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunSeatInitmacyValueView;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunSeatItemEmotionView;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveSeatVoiceItemView;
import com.zentezo.zalnera.livebusiness.kotlin.widget.LiveLikeView;
import com.zentezo.walrus.widget.WalrusAnimView;
import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.common.base.views.GradientBorderLayout;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.views.widgets.AvatarWidgetView;

public class FunSeatItemView_ViewBinding implements Unbinder {
    /**
     * Holds the seat item while bindings are live; null after unbind() is the signal that the
     * bindings were already released.
     */
    private FunSeatItemView target;

    /**
     * Convenience form for a view that inflated its own layout, so the lookups run against the
     * item view's own hierarchy.
     */
    @UiThread
    public FunSeatItemView_ViewBinding(FunSeatItemView funSeatItemView) {
        this(funSeatItemView, funSeatItemView);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Entry and exit of the tracer share one id, and every path out of the method exits it,
        // including the exception path below.
        MethodTracer.i(61613);
        FunSeatItemView funSeatItemView = this.target;
        // Only reachable as null after an earlier unbind(), so double unbinding is reported
        // instead of passing unnoticed.
        if (funSeatItemView == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(61613);
            throw illegalStateException;
        }
        // Nulling the target first guarantees that any repeat call hits the exception branch even
        // if a later line were to fail.
        this.target = null;
        // One null assignment for each field the constructor bound; adding a binding below without
        // clearing it here would leave that child referenced by the item view after unbind.
        funSeatItemView.mWaveBack = null;
        funSeatItemView.mWaveFront = null;
        funSeatItemView.mAvatar = null;
        funSeatItemView.mAvatarBack = null;
        funSeatItemView.mStatusView = null;
        funSeatItemView.mLikeStatusView = null;
        funSeatItemView.mStatusMic = null;
        funSeatItemView.mAvatarBorder = null;
        funSeatItemView.mNameView = null;
        // The wait-mic label and its mask are among the fields this variant binds that the larger
        // seat variant does not.
        funSeatItemView.tvWaitMic = null;
        funSeatItemView.viewWaitMicMask = null;
        funSeatItemView.mLikeLayout = null;
        funSeatItemView.mReceiveGiftLayout = null;
        funSeatItemView.mMyLikeIcon = null;
        funSeatItemView.mFunSeatItemEmojiView = null;
        funSeatItemView.mFunSeatMvp = null;
        funSeatItemView.mAvatarWidgetView = null;
        funSeatItemView.mLiveEntCenterticationHost = null;
        funSeatItemView.svgaImageViewBeat = null;
        funSeatItemView.voiceItemView = null;
        funSeatItemView.mSeatOnCallingView = null;
        funSeatItemView.mGrowRelationInitmacy = null;
        funSeatItemView.mFunUserState = null;
        funSeatItemView.mInteractiveSeatContainer = null;
        funSeatItemView.mInteractiveTipTv = null;
        funSeatItemView.magicGiftEnd = null;
        MethodTracer.o(61613);
    }

    /**
     * Each required lookup throws an IllegalStateException naming the quoted field when the id is
     * absent under view or the view has another type, so a layout must contain every id listed
     * here for binding to succeed.
     */
    @UiThread
    public FunSeatItemView_ViewBinding(FunSeatItemView funSeatItemView, View view) {
        // Set before the lookups; if one throws, the constructor never returns, so no half-built
        // binding reaches a caller.
        this.target = funSeatItemView;
        funSeatItemView.mWaveBack = Utils.findRequiredViewAsType(view, R.id.ent_mode_wave_back, "field 'mWaveBack'", ImageView.class);
        funSeatItemView.mWaveFront = Utils.findRequiredViewAsType(view, R.id.ent_mode_wave_front, "field 'mWaveFront'", ImageView.class);
        funSeatItemView.mAvatar = Utils.findRequiredViewAsType(view, R.id.item_ent_main_avatar, "field 'mAvatar'", ImageView.class);
        funSeatItemView.mAvatarBack = Utils.findRequiredViewAsType(view, R.id.item_ent_back_cover, "field 'mAvatarBack'", ImageView.class);
        funSeatItemView.mStatusView = Utils.findRequiredViewAsType(view, R.id.item_ent_main_status, "field 'mStatusView'", TextView.class);
        funSeatItemView.mLikeStatusView = Utils.findRequiredViewAsType(view, R.id.item_ent_main_like_status, "field 'mLikeStatusView'", TextView.class);
        funSeatItemView.mStatusMic = Utils.findRequiredViewAsType(view, R.id.item_ent_main_mic, "field 'mStatusMic'", IconFontTextView.class);
        funSeatItemView.mAvatarBorder = Utils.findRequiredViewAsType(view, R.id.item_ent_main_avatar_layout, "field 'mAvatarBorder'", GradientBorderLayout.class);
        funSeatItemView.mNameView = Utils.findRequiredViewAsType(view, R.id.item_ent_main_name, "field 'mNameView'", TextView.class);
        funSeatItemView.tvWaitMic = Utils.findRequiredViewAsType(view, R.id.tvWaitMic, "field 'tvWaitMic'", TextView.class);
        // Resolved as a plain View with no cast, because the field is not declared with a narrower
        // type.
        funSeatItemView.viewWaitMicMask = Utils.findRequiredView(view, R.id.viewWaitMicMask, "field 'viewWaitMicMask'");
        funSeatItemView.mLikeLayout = Utils.findRequiredViewAsType(view, R.id.item_ent_main_like_layout, "field 'mLikeLayout'", LiveLikeView.class);
        funSeatItemView.mReceiveGiftLayout = Utils.findRequiredViewAsType(view, R.id.receiveGiftLayout, "field 'mReceiveGiftLayout'", FunModeReceiveGiftLayout.class);
        funSeatItemView.mMyLikeIcon = Utils.findRequiredViewAsType(view, R.id.item_seat_my_like, "field 'mMyLikeIcon'", ImageView.class);
        funSeatItemView.mFunSeatItemEmojiView = Utils.findRequiredViewAsType(view, R.id.ent_mode_live_emotion, "field 'mFunSeatItemEmojiView'", FunSeatItemEmotionView.class);
        funSeatItemView.mFunSeatMvp = Utils.findRequiredViewAsType(view, R.id.item_ent_mvp, "field 'mFunSeatMvp'", ImageView.class);
        funSeatItemView.mAvatarWidgetView = Utils.findRequiredViewAsType(view, R.id.live_fun_avatar_widgetview, "field 'mAvatarWidgetView'", AvatarWidgetView.class);
        funSeatItemView.mLiveEntCenterticationHost = Utils.findRequiredViewAsType(view, R.id.liveEntCenterticationHost, "field 'mLiveEntCenterticationHost'", ShapeTvTextView.class);
        funSeatItemView.svgaImageViewBeat = Utils.findRequiredViewAsType(view, R.id.svga_beat, "field 'svgaImageViewBeat'", SVGAImageView.class);
        funSeatItemView.voiceItemView = Utils.findRequiredViewAsType(view, R.id.voice_gift_view, "field 'voiceItemView'", LiveSeatVoiceItemView.class);
        funSeatItemView.mSeatOnCallingView = Utils.findRequiredViewAsType(view, R.id.item_seat_user_oncalling, "field 'mSeatOnCallingView'", LinearLayout.class);
        funSeatItemView.mGrowRelationInitmacy = Utils.findRequiredViewAsType(view, R.id.growRelationInitmacy, "field 'mGrowRelationInitmacy'", FunSeatInitmacyValueView.class);
        funSeatItemView.mFunUserState = Utils.findRequiredViewAsType(view, R.id.funUserSate, "field 'mFunUserState'", TextView.class);
        // The interactive-seat container is typed as a ConstraintLayout, so the layout must use
        // that class for this id or the cast check fails.
        funSeatItemView.mInteractiveSeatContainer = Utils.findRequiredViewAsType(view, R.id.interactiveSeatContainer, "field 'mInteractiveSeatContainer'", ConstraintLayout.class);
        funSeatItemView.mInteractiveTipTv = Utils.findRequiredViewAsType(view, R.id.interactiveTipsTV, "field 'mInteractiveTipTv'", TextView.class);
        // Final lookup; its field is cleared last in unbind(), matching this order.
        funSeatItemView.magicGiftEnd = Utils.findRequiredViewAsType(view, R.id.magicGiftEnd, "field 'magicGiftEnd'", WalrusAnimView.class);
    }
}
