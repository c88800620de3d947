/*
 * Binds the image and close views of an ImageModelView and routes clicks on both to its
 * onViewClicked, which tells them apart by view id. The clicked views are also kept here so that
 * unbind can remove their listeners as well as clear the target's fields.
 */
package com.zalnera.social.biz.chat.views.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;

public class ImageModelView_ViewBinding implements Unbinder {
  private ImageModelView target;

  private View imageViewTarget;

  private View closeViewTarget;

  @UiThread
  public ImageModelView_ViewBinding(ImageModelView target) {
    this(target, target);
  }

  @UiThread
  public ImageModelView_ViewBinding(final ImageModelView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_view, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.image_view, "field 'imageView'", ImageView.class);
    imageViewTarget = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        MethodTracer.i(111164);
        target.onViewClicked(p0);
        MethodTracer.o(111164);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_view, "field 'closeView' and method 'onViewClicked'");
    target.closeView = Utils.castView(view, R.id.close_view, "field 'closeView'", ImageView.class);
    closeViewTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        MethodTracer.i(113496);
        target.onViewClicked(p0);
        MethodTracer.o(113496);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(111765);
    ImageModelView target = this.target;
    // A second unbind throws; the tracer exit is logged first so the trace stays balanced.
    if (target == null) {
      MethodTracer.o(111765);
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imageView = null;
    target.closeView = null;

    // Listeners are removed as well, because they hold the target and would otherwise keep it
    // reachable from the views.
    imageViewTarget.setOnClickListener(null);
    imageViewTarget = null;
    closeViewTarget.setOnClickListener(null);
    closeViewTarget = null;
    MethodTracer.o(111765);
  }
}
