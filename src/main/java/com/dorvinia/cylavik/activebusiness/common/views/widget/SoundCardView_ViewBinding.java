/*
 * Fills the five ViewStub fields of a SoundCardView by looking up each id in the given source
 * view. findRequiredViewAsType throws an exception that names the field if a stub is absent or has
 * the wrong type. unbind nulls the same fields and may run only once.
 */
package com.dorvinia.cylavik.activebusiness.common.views.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.R;

public class SoundCardView_ViewBinding implements Unbinder {
    private SoundCardView target;

    @UiThread
    public SoundCardView_ViewBinding(SoundCardView target, View source) {
        // The target is kept so that unbind can clear its fields later.
        this.target = target;

        target.readyCardStub = Utils.findRequiredViewAsType(source, R.id.sound_card_ready, "field 'readyCardStub'", ViewStub.class);
        target.recordCardStub = Utils.findRequiredViewAsType(source, R.id.sound_card_recording, "field 'recordCardStub'", ViewStub.class);
        target.uploadCardStub = Utils.findRequiredViewAsType(source, R.id.sound_card_uploading, "field 'uploadCardStub'", ViewStub.class);
        target.errorCardStub = Utils.findRequiredViewAsType(source, R.id.sound_card_error, "field 'errorCardStub'", ViewStub.class);
        target.permissionCardStub = Utils.findRequiredViewAsType(source, R.id.sound_card_set_permission, "field 'permissionCardStub'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SoundCardView target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.readyCardStub = null;
        target.recordCardStub = null;
        target.uploadCardStub = null;
        target.errorCardStub = null;
        target.permissionCardStub = null;
    }
}
