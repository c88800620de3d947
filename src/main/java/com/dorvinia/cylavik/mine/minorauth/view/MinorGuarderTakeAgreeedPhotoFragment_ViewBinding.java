/*
 * Connects MinorGuarderTakeAgreeedPhotoFragment's three view fields and two click handlers to
 * views found under a given root, and undoes all of it in unbind. The constructor fills the fields
 * first, then wires tv_next to goToNext and preview_image_layout to takePhoto. Each click goes
 * through a debouncing listener and is wrapped in NBS click enter and exit calls. unbind may run
 * only once; a second call throws.
 */
package com.dorvinia.cylavik.mine.minorauth.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;

public class MinorGuarderTakeAgreeedPhotoFragment_ViewBinding implements Unbinder {
  private MinorGuarderTakeAgreeedPhotoFragment target;

  /**
   * The clickable views are kept here so unbind can remove listeners from the same view objects.
   */
  private View viewNext;

  private View viewPreviewLayout;

  @UiThread
  public MinorGuarderTakeAgreeedPhotoFragment_ViewBinding(
      final MinorGuarderTakeAgreeedPhotoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // missing field in the message.
    target.mShapeView = Utils.findRequiredView(source, R.id.riv_preview_shape, "field 'mShapeView'");
    target.mTvUploadOne = Utils.findRequiredView(source, R.id.tv_upload_one, "field 'mTvUploadOne'");
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.preview_image, "field 'mPhotoView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'goToNext'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView,this);
        target.goToNext();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.preview_image_layout, "method 'takePhoto'");
    viewPreviewLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView,this);
        target.takePhoto();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MinorGuarderTakeAgreeedPhotoFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShapeView = null;
    target.mTvUploadOne = null;
    target.mPhotoView = null;

    // Removing the listeners drops each view's reference to the fragment along with the field
    // references.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewPreviewLayout.setOnClickListener(null);
    viewPreviewLayout = null;
  }
}
