/*
 * Binds the image, cancel and save views of a PreviewImage and sends clicks on all three to its
 * single onClick, which must tell them apart by view id. optionsBtnLayout is bound without a
 * listener. Each clicked view is kept here so that unbind can remove its listener after clearing
 * the target's fields.
 */
package com.zalnera.social.biz.chat.views.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public class PreviewImage_ViewBinding implements Unbinder {
  private PreviewImage target;

  private View imageViewTarget;

  private View cancelTarget;

  private View saveTarget;

  @UiThread
  public PreviewImage_ViewBinding(PreviewImage target) {
    // The PreviewImage is its own lookup root, so all four ids must be inside it or construction
    // fails.
    this(target, target);
  }

  @UiThread
  public PreviewImage_ViewBinding(final PreviewImage target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_view, "field 'imageView' and method 'onClick'");
    target.imageView = Utils.castView(view, R.id.image_view, "field 'imageView'", ImageView.class);
    imageViewTarget = view;
    // Debouncing listener: rapid repeat taps are dropped before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        MethodTracer.i(112160);
        target.onClick(p0);
        MethodTracer.o(112160);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", IconFontTextView.class);
    cancelTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        MethodTracer.i(110693);
        target.onClick(p0);
        MethodTracer.o(110693);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", IconFontTextView.class);
    saveTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        MethodTracer.i(112936);
        target.onClick(p0);
        MethodTracer.o(112936);
      }
    });
    // Bound last and required; a layout without options_btn_layout fails here after the listeners
    // above have already been attached.
    target.optionsBtnLayout = Utils.findRequiredViewAsType(source, R.id.options_btn_layout, "field 'optionsBtnLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(112935);
    PreviewImage target = this.target;
    // Calling unbind twice throws; the tracer exit is written first so entry and exit remain
    // paired.
    if (target == null) {
      MethodTracer.o(112935);
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imageView = null;
    target.cancel = null;
    target.save = null;
    target.optionsBtnLayout = null;

    // Detaching the listeners drops the views' references back to the PreviewImage, which the
    // anonymous listeners hold.
    imageViewTarget.setOnClickListener(null);
    imageViewTarget = null;
    cancelTarget.setOnClickListener(null);
    cancelTarget = null;
    saveTarget.setOnClickListener(null);
    saveTarget = null;
    MethodTracer.o(112935);
  }
}
