/*
 * Binds the child views of a FunDoMomentIemView into its own fields: the avatar and its frame, the
 * status icon, the name, the like icon and count, and two further image views. No click handlers
 * are wired. The one-argument constructor searches the view's own subtree, so its children must be
 * present first. unbind nulls all eight fields and throws on a second call.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public class FunDoMomentIemView_ViewBinding implements Unbinder {
    private FunDoMomentIemView target;

    /**
     * Passes the view as both target and source, so lookups run against the view's own children.
     */
    @UiThread
    public FunDoMomentIemView_ViewBinding(FunDoMomentIemView target) {
        this(target, target);
    }

    /**
     * Accepts a separate source root for the case where the children live under another view.
     */
    @UiThread
    public FunDoMomentIemView_ViewBinding(FunDoMomentIemView target, View source) {
        this.target = target;

        // Every lookup throws IllegalStateException naming the field if the id is absent or the
        // view type differs, so a renamed layout id fails here.
        target.mFrameLayoutAvatar = Utils.findRequiredViewAsType(source, R.id.item_do_moment_avatar_layout, "field 'mFrameLayoutAvatar'", FrameLayout.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.item_do_moment_avatar, "field 'mAvatar'", ImageView.class);
        target.mChairIcon = Utils.findRequiredViewAsType(source, R.id.item_ent_do_fun_status, "field 'mChairIcon'", IconFontTextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.item_do_moment_name, "field 'mName'", TextView.class);
        target.mLikeIcon = Utils.findRequiredViewAsType(source, R.id.item_do_moment_like_icon, "field 'mLikeIcon'", ImageView.class);
        target.mLikeCount = Utils.findRequiredViewAsType(source, R.id.item_do_moment_like_count, "field 'mLikeCount'", TextView.class);
        target.mHeatBeat = Utils.findRequiredViewAsType(source, R.id.heat_beat, "field 'mHeatBeat'", ImageView.class);
        target.mFunMask = Utils.findRequiredViewAsType(source, R.id.live_fun_mask, "field 'mFunMask'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(102833);
        FunDoMomentIemView target = this.target;
        // A null target shows the bindings were already released, so a repeated unbind throws.
        if (target == null) {
            IllegalStateException e = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(102833);
            throw e;
        }
        this.target = null;

        target.mFrameLayoutAvatar = null;
        target.mAvatar = null;
        target.mChairIcon = null;
        target.mName = null;
        target.mLikeIcon = null;
        target.mLikeCount = null;
        target.mHeatBeat = null;
        target.mFunMask = null;

        MethodTracer.o(102833);
    }
}
