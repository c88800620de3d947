/*
 * Binds the child views of a HotLittleRocketLayout to its fields and clears them again, as a
 * Butter Knife Unbinder. Construction looks up seven views by resource id under a source view and
 * writes them straight into the target's fields, with three of them cast to their concrete widget
 * types. unbind() nulls those same fields and drops the target, so a binding instance can be
 * unbound once only.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.widget.WaveLoadingView;
import com.dorvinia.cylavik.svga.widget.LiveSvgaImageView;

public class HotLittleRocketLayout_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; set to null by unbind() and used there to detect a second call.
     */
    private HotLittleRocketLayout target;

    @UiThread
    public HotLittleRocketLayout_ViewBinding(HotLittleRocketLayout target) {
        // The layout is its own view root here, so every id is searched among the layout's own
        // descendants.
        this(target, target);
    }

    @UiThread
    public HotLittleRocketLayout_ViewBinding(HotLittleRocketLayout target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails right here, with
        // the quoted field name in the message, so a layout edit that drops one of these ids
        // breaks construction.
        target.mDragView = Utils.findRequiredViewAsType(source, R.id.shakelayout, "field 'mDragView'", ConstraintLayout.class);
        // findRequiredView gives back a plain View with no cast, so any view type with this id is
        // accepted.
        target.mRocketLayout = Utils.findRequiredView(source, R.id.rockLayout, "field 'mRocketLayout'");
        target.mLiveSvgaImageView = Utils.findRequiredViewAsType(source, R.id.liveSvgaImageView, "field 'mLiveSvgaImageView'", LiveSvgaImageView.class);
        target.mBallCicleGrogressRl = Utils.findRequiredView(source, R.id.rl_ballcirclegrogress, "field 'mBallCicleGrogressRl'");
        target.mRockBallProgressBar = Utils.findRequiredViewAsType(source, R.id.rockBallProgressBar, "field 'mRockBallProgressBar'", WaveLoadingView.class);
        target.mBallCicleProgress = Utils.findRequiredViewAsType(source, R.id.ballcicleprogress, "field 'mBallCicleProgress'", WaveLoadingView.class);
        target.mRocketIv = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mRocketIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The enter and exit calls share the id 94515 and bracket the whole method.
        MethodTracer.i(94515);
        HotLittleRocketLayout target = this.target;
        if (target == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            // The exit mark is recorded before throwing so the enter mark at the top is still
            // matched on this path.
            MethodTracer.o(94515);
            throw illegalStateException;
        }
        // Cleared before the fields so that a repeated unbind() takes the exception branch above.
        this.target = null;

        target.mDragView = null;
        target.mRocketLayout = null;
        target.mLiveSvgaImageView = null;
        target.mBallCicleGrogressRl = null;
        target.mRockBallProgressBar = null;
        target.mBallCicleProgress = null;
        target.mRocketIv = null;
        MethodTracer.o(94515);
    }
}
