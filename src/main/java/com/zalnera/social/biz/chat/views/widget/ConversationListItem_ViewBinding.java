/*
 * Binds ten child views of a ConversationListItem onto its fields, including the portrait, title,
 * unread badge, playing label and SVGA animation view. No click handlers are attached, so unbind
 * only has to null the fields. The one-argument constructor searches the item itself, and the
 * two-argument one lets a caller supply another root.
 */
package com.zalnera.social.biz.chat.views.widget;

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
import com.opensource.svgaplayer.SVGAImageView;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public class ConversationListItem_ViewBinding implements Unbinder {
    private ConversationListItem target;

    @UiThread
    public ConversationListItem_ViewBinding(ConversationListItem target) {
        this(target, target);
    }

    @UiThread
    public ConversationListItem_ViewBinding(ConversationListItem target, View source) {
        this.target = target;

        // Every lookup is required and typed. The layout must contain each id with a matching view
        // class, or binding fails with a message naming the field.
        target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.portrait_image_view, "field 'portraitImageView'", ImageView.class);
        target.portraitIconView = Utils.findRequiredViewAsType(source, R.id.portrait_icon_view, "field 'portraitIconView'", IconFontTextView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
        target.stateIconView = Utils.findRequiredViewAsType(source, R.id.state_icon_view, "field 'stateIconView'", IconFontTextView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", TextView.class);
        target.unreadCountView = Utils.findRequiredViewAsType(source, R.id.unread_count_view, "field 'unreadCountView'", TextView.class);
        // Here the id and the field name differ, so when editing the layout, match by the id
        // string rather than the field name.
        target.fromSourceView = Utils.findRequiredViewAsType(source, R.id.portrait_fromsource_view, "field 'fromSourceView'", TextView.class);
        target.playingLabel = Utils.findRequiredViewAsType(source, R.id.llyt_playing_label, "field 'playingLabel'", LinearLayout.class);
        target.mSVGAImageView = Utils.findRequiredViewAsType(source, R.id.svgaImageView, "field 'mSVGAImageView'", SVGAImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(113360);
        ConversationListItem target = this.target;
        // Rejects a second unbind; the tracer exit is recorded before the throw so entry and exit
        // stay paired.
        if (target == null) {
            IllegalStateException e = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(113360);
            throw e;
        }
        // Clearing target first makes this binding one-shot; binding the item again needs a new
        // binding object.
        this.target = null;

        target.portraitImageView = null;
        target.portraitIconView = null;
        target.titleView = null;
        target.timeView = null;
        target.stateIconView = null;
        target.contentView = null;
        target.unreadCountView = null;
        target.fromSourceView = null;
        target.playingLabel = null;
        target.mSVGAImageView = null;

        MethodTracer.o(113360);
    }
}
