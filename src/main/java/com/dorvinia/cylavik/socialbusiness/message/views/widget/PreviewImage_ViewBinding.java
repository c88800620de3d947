/*
 * Wires PreviewImage's fields and its click handling to views found under a source view, and
 * undoes that wiring in unbind. Each clickable view is looked up as required, cast to its field
 * type and stored, then given a debouncing listener that forwards to target.onClick. The stored
 * references let unbind detach those listeners later. unbind can succeed once, because it clears
 * target and a second call throws.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.socialbusiness.R;

public class PreviewImage_ViewBinding implements Unbinder {
  private PreviewImage target;

  /**
   * Held only so unbind can remove their click listeners.
   */
  private View imageClickView;
  private View cancelClickView;
  private View saveClickView;

  @UiThread
  public PreviewImage_ViewBinding(PreviewImage target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.image_view, "field 'imageView' and method 'onClick'");
    target.imageView = Utils.castView(view, R.id.image_view, "field 'imageView'", ImageView.class);
    imageClickView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so rapid
    // repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
      NBSActionInstrumentation.onClickEventEnter(clicked,this);
        target.onClick(clicked);
      NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", IconFontTextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
      NBSActionInstrumentation.onClickEventEnter(clicked,this);
        target.onClick(clicked);
      NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", IconFontTextView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
      NBSActionInstrumentation.onClickEventEnter(clicked,this);
        target.onClick(clicked);
      NBSActionInstrumentation.onClickEventExit();
      }
    });
    // This layout has no click binding, so no view reference is kept for it.
    target.optionsBtnLayout = Utils.findRequiredViewAsType(source, R.id.options_btn_layout, "field 'optionsBtnLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewImage target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.cancel = null;
    target.save = null;
    target.optionsBtnLayout = null;

    // Removing the listeners stops these views from forwarding clicks to a target whose fields are
    // now null.
    imageClickView.setOnClickListener(null);
    imageClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
