/*
 * Assigns the editor activity's view fields from views found by ID in its layout, and nulls them
 * again on unbind; ButterKnife.bind in the activity creates this binding. Because the fields are
 * set directly from this class, they must not be private.
 */
package com.dorvinia.cylavik.commonbusiness.my.feedback;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.PaintableImageView;

public class ScreenShotEditorActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind clears it first, so a second unbind call throws.
     */
    private ScreenShotEditorActivity activity;

    @UiThread
    public ScreenShotEditorActivity_ViewBinding(ScreenShotEditorActivity activity, View source) {
        this.activity = activity;
        // Each lookup throws IllegalStateException, using the quoted field description, if the ID
        // is missing or the view has another type, so the layout must contain all eleven IDs.
        activity.editCanva = Utils.findRequiredViewAsType(source, R.id.screen_shot_img, "field 'editCanva'", PaintableImageView.class);
        activity.drawLine = Utils.findRequiredViewAsType(source, R.id.draw_line, "field 'drawLine'", LinearLayout.class);
        activity.drawMosaic = Utils.findRequiredViewAsType(source, R.id.draw_mosaic, "field 'drawMosaic'", LinearLayout.class);
        activity.drawRever = Utils.findRequiredViewAsType(source, R.id.draw_rever, "field 'drawRever'", LinearLayout.class);
        activity.lineIcon = Utils.findRequiredViewAsType(source, R.id.line_icon, "field 'lineIcon'", IconFontTextView.class);
        activity.mosicaIcon = Utils.findRequiredViewAsType(source, R.id.mosaic_icon, "field 'mosicaIcon'", IconFontTextView.class);
        activity.reverIcon = Utils.findRequiredViewAsType(source, R.id.rever_icon, "field 'reverIcon'", IconFontTextView.class);
        activity.lineText = Utils.findRequiredViewAsType(source, R.id.line_text, "field 'lineText'", TextView.class);
        activity.mosicaText = Utils.findRequiredViewAsType(source, R.id.mosaic_text, "field 'mosicaText'", TextView.class);
        activity.reverText = Utils.findRequiredViewAsType(source, R.id.rever_text, "field 'reverText'", TextView.class);
        activity.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", Header.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Fails fast when called twice instead of silently nulling the fields again.
        ScreenShotEditorActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        // Drops the activity's references to the views; after this, any code that touches these
        // fields gets null.
        target.editCanva = null;
        target.drawLine = null;
        target.drawMosaic = null;
        target.drawRever = null;
        target.lineIcon = null;
        target.mosicaIcon = null;
        target.reverIcon = null;
        target.lineText = null;
        target.mosicaText = null;
        target.reverText = null;
        target.mHeader = null;
    }
}
