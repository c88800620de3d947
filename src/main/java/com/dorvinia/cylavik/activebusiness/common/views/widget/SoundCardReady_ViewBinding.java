/*
 * Binds SoundCardReady's two TextViews by id from a source view and clears them on unbind. A
 * second unbind throws IllegalStateException, because target is nulled first.
 */
package com.dorvinia.cylavik.activebusiness.common.views.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.R;

public class SoundCardReady_ViewBinding implements Unbinder {
    private SoundCardReady target;

    @UiThread
    public SoundCardReady_ViewBinding(SoundCardReady target, View source) {
        this.target = target;

        // Throws if the id is missing or is not a TextView, and names the field in the message.
        target.tvReciprocal = Utils.findRequiredViewAsType(source, R.id.tv_ready4, "field 'tvReciprocal'", TextView.class);
        target.tvSpeakText = Utils.findRequiredViewAsType(source, R.id.tv_ready3, "field 'tvSpeakText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SoundCardReady target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvReciprocal = null;
        target.tvSpeakText = null;
    }
}
