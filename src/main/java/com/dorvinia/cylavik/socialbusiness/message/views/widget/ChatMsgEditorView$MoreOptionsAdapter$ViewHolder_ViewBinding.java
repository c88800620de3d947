/*
 * Binds and releases the four views of one more-option grid cell for its view holder. The
 * constructor looks each view up by id in the inflated cell and stores it on the holder, failing
 * if a view is absent or of the wrong type. unbind sets the same fields back to null.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.socialbusiness.R;

public class ChatMsgEditorView$MoreOptionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatMsgEditorView.MoreOptionsAdapter.ViewHolder target;

  @UiThread
  public ChatMsgEditorView$MoreOptionsAdapter$ViewHolder_ViewBinding(
      ChatMsgEditorView.MoreOptionsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.optionImg = Utils.findRequiredViewAsType(source, R.id.option_img, "field 'optionImg'", ImageView.class);
    target.optionImgLocal = Utils.findRequiredViewAsType(source, R.id.option_img_local, "field 'optionImgLocal'", ImageView.class);
    target.optionTitle = Utils.findRequiredViewAsType(source, R.id.option_title, "field 'optionTitle'", TextView.class);
    target.optionNewestCountView = Utils.findRequiredViewAsType(source, R.id.option_newest_count_view, "field 'optionNewestCountView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMsgEditorView.MoreOptionsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already cleared and throws, so each binding is released only
    // once. target is nulled before the fields so this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionImg = null;
    target.optionImgLocal = null;
    target.optionTitle = null;
    target.optionNewestCountView = null;
  }
}
