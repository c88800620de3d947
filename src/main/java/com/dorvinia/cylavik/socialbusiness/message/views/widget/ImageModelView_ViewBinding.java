/*
 * Binds ImageModelView's image and close views when ButterKnife.bind is called, and routes clicks
 * on both to onViewClicked, which tells them apart by id. The source views are kept so that unbind
 * can remove the listeners as well as clear the fields.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.socialbusiness.R;

public class ImageModelView_ViewBinding implements Unbinder {
  private ImageModelView target;

  private View imageViewSource;

  private View closeViewSource;

  @UiThread
  public ImageModelView_ViewBinding(final ImageModelView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_view, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.image_view, "field 'imageView'", ImageView.class);
    imageViewSource = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted re-enable runs,
    // and the instrumentation calls wrap the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_view, "field 'closeView' and method 'onViewClicked'");
    target.closeView = Utils.castView(view, R.id.close_view, "field 'closeView'", ImageView.class);
    closeViewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageModelView target = this.target;
    // A second unbind throws. The first unbind removes both listeners, so the views no longer call
    // back into the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.closeView = null;

    imageViewSource.setOnClickListener(null);
    imageViewSource = null;
    closeViewSource.setOnClickListener(null);
    closeViewSource = null;
  }
}
