/*
 * Attaches the child views of a BigFunSeatItemView to its fields, and later detaches them, through
 * the ButterKnife Unbinder contract. The two-argument constructor finds the view for each field by
 * id under a given root view and records the item view as its target. The one-argument constructor
 * uses the item view itself as that root. unbind() clears the target and then every field the
 * constructor set, so the item view no longer refers to those children. Construct the binding once
 * and call unbind at most once, because a second call throws.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.funmode.view.FunModeReceiveGiftLayout;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunSeatInitmacyValueView;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunSeatItemEmotionView;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveSeatVoiceItemView;
import com.zentezo.zalnera.livebusiness.kotlin.widget.LiveLikeView;
import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.common.base.views.GradientBorderLayout;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

public class BigFunSeatItemView_ViewBinding implements Unbinder {
    /**
     * The item view being bound; it is non-null from construction until unbind(), and null
     * afterwards means the bindings are cleared.
     */
    private BigFunSeatItemView target;

    /**
     * Used when the item view has already inflated its own layout, so every lookup searches the
     * item view's own subtree.
     */
    @UiThread
    public BigFunSeatItemView_ViewBinding(BigFunSeatItemView bigFunSeatItemView) {
        this(bigFunSeatItemView, bigFunSeatItemView);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The tracer is entered with this id and exited with the same id on each way out, which is
        // why it is exited before the throw as well as at the end.
        MethodTracer.i(90511);
        BigFunSeatItemView bigFunSeatItemView = this.target;
        // A null target can only mean unbind already ran, so a second call fails loudly instead of
        // silently nulling fields again.
        if (bigFunSeatItemView == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(90511);
            throw illegalStateException;
        }
        // Clearing the target before the fields makes any later unbind() take the throw branch
        // above.
        this.target = null;
        // These lines mirror the constructor's assignments one for one; a field bound there but
        // not cleared here would stay attached to the item view after unbind.
        bigFunSeatItemView.mWaveBack = null;
        bigFunSeatItemView.mWaveFront = null;
        bigFunSeatItemView.mAvatar = null;
        bigFunSeatItemView.mAvatarBack = null;
        bigFunSeatItemView.mStatusView = null;
        bigFunSeatItemView.mLikeStatusView = null;
        bigFunSeatItemView.mStatusMic = null;
        bigFunSeatItemView.mAvatarBorder = null;
        bigFunSeatItemView.mNameView = null;
        bigFunSeatItemView.mLikeLayout = null;
        bigFunSeatItemView.mReceiveGiftLayout = null;
        bigFunSeatItemView.mMyLikeIcon = null;
        bigFunSeatItemView.mFunSeatItemEmojiView = null;
        bigFunSeatItemView.mFunSeatMvp = null;
        bigFunSeatItemView.mLiveEntCenterticationHost = null;
        bigFunSeatItemView.svgaImageViewBeat = null;
        bigFunSeatItemView.mSeatFlagFl = null;
        bigFunSeatItemView.mSeatFlagTv = null;
        bigFunSeatItemView.mSeatOnCallingView = null;
        bigFunSeatItemView.mGrowRelationInitmacy = null;
        bigFunSeatItemView.voiceItemView = null;
        MethodTracer.o(90511);
    }

    /**
     * Each lookup throws an IllegalStateException that names the quoted field if the id is missing
     * under view or the found view is not of the given class, so a layout missing any of these ids
     * fails at bind time rather than later through a null field.
     */
    @UiThread
    public BigFunSeatItemView_ViewBinding(BigFunSeatItemView bigFunSeatItemView, View view) {
        // The target is recorded first, but if any lookup below throws, construction fails and the
        // caller never gets a binding to unbind.
        this.target = bigFunSeatItemView;
        bigFunSeatItemView.mWaveBack = Utils.findRequiredViewAsType(view, R.id.ent_mode_wave_back, "field 'mWaveBack'", ImageView.class);
        bigFunSeatItemView.mWaveFront = Utils.findRequiredViewAsType(view, R.id.ent_mode_wave_front, "field 'mWaveFront'", ImageView.class);
        bigFunSeatItemView.mAvatar = Utils.findRequiredViewAsType(view, R.id.item_ent_main_avatar, "field 'mAvatar'", ImageView.class);
        bigFunSeatItemView.mAvatarBack = Utils.findRequiredViewAsType(view, R.id.item_ent_back_cover, "field 'mAvatarBack'", ImageView.class);
        bigFunSeatItemView.mStatusView = Utils.findRequiredViewAsType(view, R.id.item_ent_main_status, "field 'mStatusView'", TextView.class);
        bigFunSeatItemView.mLikeStatusView = Utils.findRequiredViewAsType(view, R.id.item_ent_main_like_status, "field 'mLikeStatusView'", TextView.class);
        bigFunSeatItemView.mStatusMic = Utils.findRequiredViewAsType(view, R.id.item_ent_main_mic, "field 'mStatusMic'", IconFontTextView.class);
        bigFunSeatItemView.mAvatarBorder = Utils.findRequiredViewAsType(view, R.id.item_ent_main_avatar_layout, "field 'mAvatarBorder'", GradientBorderLayout.class);
        bigFunSeatItemView.mNameView = Utils.findRequiredViewAsType(view, R.id.item_ent_main_name, "field 'mNameView'", TextView.class);
        bigFunSeatItemView.mLikeLayout = Utils.findRequiredViewAsType(view, R.id.item_ent_main_like_layout, "field 'mLikeLayout'", LiveLikeView.class);
        bigFunSeatItemView.mReceiveGiftLayout = Utils.findRequiredViewAsType(view, R.id.receiveGiftLayout, "field 'mReceiveGiftLayout'", FunModeReceiveGiftLayout.class);
        bigFunSeatItemView.mMyLikeIcon = Utils.findRequiredViewAsType(view, R.id.item_seat_my_like, "field 'mMyLikeIcon'", ImageView.class);
        bigFunSeatItemView.mFunSeatItemEmojiView = Utils.findRequiredViewAsType(view, R.id.ent_mode_live_emotion, "field 'mFunSeatItemEmojiView'", FunSeatItemEmotionView.class);
        bigFunSeatItemView.mFunSeatMvp = Utils.findRequiredViewAsType(view, R.id.item_ent_mvp, "field 'mFunSeatMvp'", ImageView.class);
        bigFunSeatItemView.mLiveEntCenterticationHost = Utils.findRequiredViewAsType(view, R.id.liveEntCenterticationHost, "field 'mLiveEntCenterticationHost'", ShapeTvTextView.class);
        bigFunSeatItemView.svgaImageViewBeat = Utils.findRequiredViewAsType(view, R.id.svga_beat, "field 'svgaImageViewBeat'", SVGAImageView.class);
        // Looked up without a class check because this field only needs a plain View.
        bigFunSeatItemView.mSeatFlagFl = Utils.findRequiredView(view, R.id.item_seat_flag_fl, "field 'mSeatFlagFl'");
        bigFunSeatItemView.mSeatFlagTv = Utils.findRequiredViewAsType(view, R.id.item_seat_flag_tv, "field 'mSeatFlagTv'", TextView.class);
        bigFunSeatItemView.mSeatOnCallingView = Utils.findRequiredViewAsType(view, R.id.item_seat_user_oncalling, "field 'mSeatOnCallingView'", LinearLayout.class);
        bigFunSeatItemView.mGrowRelationInitmacy = Utils.findRequiredViewAsType(view, R.id.growRelationInitmacy, "field 'mGrowRelationInitmacy'", FunSeatInitmacyValueView.class);
        // Last lookup; unbind() clears the same set of fields, though in a slightly different
        // order, which does not matter because each line only assigns null.
        bigFunSeatItemView.voiceItemView = Utils.findRequiredViewAsType(view, R.id.voice_gift_view, "field 'voiceItemView'", LiveSeatVoiceItemView.class);
    }
}
