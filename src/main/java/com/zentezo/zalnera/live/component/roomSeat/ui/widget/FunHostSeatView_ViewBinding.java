/*
 * Binds the child views of a FunHostSeatView: two wave images, avatar and back cover images, a
 * status text, a mic icon, a gift layout, an emotion view and an on-calling layout. The
 * one-argument constructor looks them up under the view itself. unbind clears all nine fields and
 * refuses a second call.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget;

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
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public class FunHostSeatView_ViewBinding implements Unbinder {
    private FunHostSeatView target;

    /**
     * Uses the seat view as its own lookup root, so its layout must already hold these children.
     */
    @UiThread
    public FunHostSeatView_ViewBinding(FunHostSeatView target) {
        this(target, target);
    }

    @UiThread
    public FunHostSeatView_ViewBinding(FunHostSeatView target, View source) {
        this.target = target;

        target.mWaveBack = Utils.findRequiredViewAsType(source, R.id.ent_mode_wave_back, "field 'mWaveBack'", ImageView.class);
        target.mWaveFront = Utils.findRequiredViewAsType(source, R.id.ent_mode_wave_front, "field 'mWaveFront'", ImageView.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.item_ent_main_avatar, "field 'mAvatar'", ImageView.class);
        target.mAvatarBack = Utils.findRequiredViewAsType(source, R.id.item_ent_back_cover, "field 'mAvatarBack'", ImageView.class);
        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.item_ent_main_status, "field 'mStatusView'", TextView.class);
        target.mStatusMic = Utils.findRequiredViewAsType(source, R.id.item_ent_main_mic, "field 'mStatusMic'", IconFontTextView.class);
        // These two fields take custom widget types declared in this package; each of those types
        // has its own binder class here for its inner views.
        target.mReceiveGiftLayout = Utils.findRequiredViewAsType(source, R.id.receiveGiftLayout, "field 'mReceiveGiftLayout'", FunModeReceiveGiftLayout.class);
        target.mFunSeatItemEmojiView = Utils.findRequiredViewAsType(source, R.id.ent_mode_live_emotion, "field 'mFunSeatItemEmojiView'", FunSeatItemEmotionView.class);
        // The on-calling layout must be a LinearLayout; any other type makes this lookup throw.
        target.mSeatOnCallingView = Utils.findRequiredViewAsType(source, R.id.item_seat_user_oncalling, "field 'mSeatOnCallingView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(101740);
        FunHostSeatView target = this.target;
        // A second unbind throws here because the first call cleared target.
        if (target == null) {
            IllegalStateException e = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(101740);
            throw e;
        }
        this.target = null;

        // Nulling every field drops the references to the views, so the seat view stops holding
        // its children through these fields.
        target.mWaveBack = null;
        target.mWaveFront = null;
        target.mAvatar = null;
        target.mAvatarBack = null;
        target.mStatusView = null;
        target.mStatusMic = null;
        target.mReceiveGiftLayout = null;
        target.mFunSeatItemEmojiView = null;
        target.mSeatOnCallingView = null;

        MethodTracer.o(101740);
    }
}
