/*
 * Binds eight required child views of a conversation list item layout into the matching fields of
 * a ConversationListItem, and clears them again on unbind. The constructor looks up each view by
 * id inside the source view and casts it to the field's type. unbind then nulls every field and
 * the stored target, so a second call fails instead of silently passing. Both steps are meant for
 * the UI thread.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.socialbusiness.R;

/**
 * Conversation list item
 */
public class ConversationListItem_ViewBinding implements Unbinder {
  private ConversationListItem target;

  @UiThread
  public ConversationListItem_ViewBinding(ConversationListItem target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the source view or
    // the view has another type, so a layout change shows up at bind time rather than later.
    target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.portrait_image_view, "field 'portraitImageView'", ImageView.class);
    target.portraitIconView = Utils.findRequiredViewAsType(source, R.id.portrait_icon_view, "field 'portraitIconView'", IconFontTextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
    target.stateIconView = Utils.findRequiredViewAsType(source, R.id.state_icon_view, "field 'stateIconView'", IconFontTextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", TextView.class);
    target.unreadCountView = Utils.findRequiredViewAsType(source, R.id.unread_count_view, "field 'unreadCountView'", TextView.class);
    // fromSourceView is bound from the portrait_fromsource_view id, not from a from_source_view
    // id.
    target.fromSourceView = Utils.findRequiredViewAsType(source, R.id.portrait_fromsource_view, "field 'fromSourceView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationListItem target = this.target;
    // A second unbind throws here, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the item's views are no longer
    // reachable through this binding.
    this.target = null;

    target.portraitImageView = null;
    target.portraitIconView = null;
    target.titleView = null;
    target.timeView = null;
    target.stateIconView = null;
    target.contentView = null;
    target.unreadCountView = null;
    target.fromSourceView = null;
  }
}
