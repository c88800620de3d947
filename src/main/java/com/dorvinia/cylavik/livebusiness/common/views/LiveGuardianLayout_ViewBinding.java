/*
 * Looks up live_guardian_medal_img under a source view and assigns it to
 * LiveGuardianLayout.mImageView, then nulls both that field and the stored target on unbind.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveGuardianLayout_ViewBinding implements Unbinder {
    private LiveGuardianLayout target;

    @UiThread
    public LiveGuardianLayout_ViewBinding(LiveGuardianLayout target) {
        this(target, target);
    }

    @UiThread
    public LiveGuardianLayout_ViewBinding(LiveGuardianLayout target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not an ImageView.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.live_guardian_medal_img, "field 'mImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(108692);
        LiveGuardianLayout target = this.target;
        // target is cleared before the field, so any second unbind fails fast with this exception.
        if (target == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(108692);
            throw illegalStateException;
        }
        this.target = null;

        target.mImageView = null;
        MethodTracer.o(108692);
    }
}
