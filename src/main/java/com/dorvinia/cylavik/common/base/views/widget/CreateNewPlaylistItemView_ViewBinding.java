/*
 * Binds and clears the btnCreatePlaylist field of a CreateNewPlaylistItemView: the constructor
 * looks the button up inside the given source view, and unbind nulls both that field and this
 * object's own target reference.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.common.R;

public class CreateNewPlaylistItemView_ViewBinding implements Unbinder {
  private CreateNewPlaylistItemView target;

  @UiThread
  public CreateNewPlaylistItemView_ViewBinding(CreateNewPlaylistItemView target) {
    // The view itself serves as the search root for its bound child.
    this(target, target);
  }

  @UiThread
  public CreateNewPlaylistItemView_ViewBinding(CreateNewPlaylistItemView target, View source) {
    this.target = target;

    target.btnCreatePlaylist = Utils.findRequiredViewAsType(source, R.id.btn_create_playlist, "field 'btnCreatePlaylist'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(112786);
    CreateNewPlaylistItemView target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) {
      IllegalStateException localIllegalStateException = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(112786);
      throw localIllegalStateException;
    }
    this.target = null;

    target.btnCreatePlaylist = null;
    MethodTracer.o(112786);
  }
}
