/*
 * Binds the child views of a BaseLinkCardMessageView onto its fields and clears them in unbind.
 * The one-argument constructor uses the view itself as the search root. Image, link text and
 * content are required, so a layout lacking them fails at bind time.
 */
package com.zalnera.social.biz.chat.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.social.R;

public class BaseLinkCardMessageView_ViewBinding implements Unbinder {
    private BaseLinkCardMessageView target;

    @UiThread
    public BaseLinkCardMessageView_ViewBinding(BaseLinkCardMessageView target) {
        this(target, target);
    }

    @UiThread
    public BaseLinkCardMessageView_ViewBinding(BaseLinkCardMessageView target, View source) {
        this.target = target;

        target.linkCardImage = Utils.findRequiredViewAsType(source, R.id.link_card_image, "field 'linkCardImage'", ImageView.class);
        target.linkText = Utils.findRequiredViewAsType(source, R.id.link_text, "field 'linkText'", TextView.class);
        // The title is optional: if the layout lacks it, the field stays null and callers must
        // allow for that.
        target.linkCardTitle = Utils.findOptionalViewAsType(source, R.id.link_card_title, "field 'linkCardTitle'", TextView.class);
        target.linkCardContent = Utils.findRequiredViewAsType(source, R.id.link_card_content, "field 'linkCardContent'", TextView.class);
        // A plain findViewById with no type or presence check, so a missing divider leaves the
        // field null.
        target.linkDivider = source.findViewById(R.id.link_divider);
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(111512);
        BaseLinkCardMessageView target = this.target;
        // A second unbind throws; the tracer exit is recorded first so the pair stays closed.
        if (target == null) {
            IllegalStateException e = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(111512);
            throw e;
        }
        this.target = null;

        target.linkCardImage = null;
        target.linkText = null;
        target.linkCardTitle = null;
        target.linkCardContent = null;
        target.linkDivider = null;

        MethodTracer.o(111512);
    }
}
