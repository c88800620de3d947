/*
 * Binds a ConstraintLayout root to five required children: a nested ConstraintLayout container, a
 * close icon and three text views. bind looks them up in the order of its body, and the first one
 * it cannot find ends the labeled block with a NullPointerException naming that id. When all five
 * are present, bind hands them with the root to the private constructor. The binding then serves
 * them through public final fields and getRoot.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveDialogVipGiftTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * This is a second ConstraintLayout, found beneath the root by id. It is not the root, because
   * findChildViewById does not match rootView itself.
   */
  @NonNull
  public final ConstraintLayout sendGiftFailContainer;

  @NonNull
  public final IconFontTextView closeTv;

  @NonNull
  public final TextView desc01Tv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView jumpTv;

  private LiveDialogVipGiftTipBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout sendGiftFailContainer, @NonNull IconFontTextView closeTv,
      @NonNull TextView desc01Tv, @NonNull TextView descTv, @NonNull TextView jumpTv) {
    this.rootLayout = rootLayout;
    this.sendGiftFailContainer = sendGiftFailContainer;
    this.closeTv = closeTv;
    this.desc01Tv = desc01Tv;
    this.descTv = descTv;
    this.jumpTv = jumpTv;
  }

  @NonNull
  public static LiveDialogVipGiftTipBinding bind(@NonNull View rootView) {
    // MethodTracer.i(21622) is closed by MethodTracer.o(21622) on every exit from bind.
    MethodTracer.i(21622);
    // id holds the view id currently looked up, so the error can name the missing one
    int id;
    missingId: {
      // The container is looked up first, so if it and any later view are both missing, the error
      // reports the container's id.
      id = R.id.sendGiftFailContainer;
      ConstraintLayout sendGiftFailContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftFailContainer == null) {
        break missingId;
      }

      id = R.id.vipGiftCloseTv;
      IconFontTextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.vipGiftDesc01;
      TextView desc01Tv = ViewBindings.findChildViewById(rootView, id);
      if (desc01Tv == null) {
        break missingId;
      }

      id = R.id.vipGiftDescTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.vipGiftJumpTv;
      TextView jumpTv = ViewBindings.findChildViewById(rootView, id);
      if (jumpTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a ConstraintLayout.
      LiveDialogVipGiftTipBinding binding = new LiveDialogVipGiftTipBinding((ConstraintLayout) rootView,
          sendGiftFailContainer, closeTv, desc01Tv, descTv, jumpTv);
      MethodTracer.o(21622);
      return binding;
    }
    // getResourceName expands the numeric id of the failed lookup into its full name, giving the
    // exception a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(21622);
    throw e;
  }

  /**
   * This returns the root ConstraintLayout. getRoot returns this same object, wrapped in tracer
   * calls.
   */
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(21623);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(21623);
    return layout;
  }
}
