/*
 * Binds a small hint item, an icon and a text inside a ConstraintLayout. It has no inflate
 * methods: bind is the only entry point and is called on views that are already inflated, as
 * ActivityLzsExtraInfoBinding does for cl_clear and cl_completed. bind casts the root, resolves
 * iv_hint and tv_hint in that order, and throws a NullPointerException naming the first one
 * missing.
 */
package com.dorvinia.lizhi.lzsign.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.lizhi.lzsign.R;

public final class ItemLzsHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * The same object as rootLayout, since bind fills both from one cast of rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView hintIcon;

  @NonNull
  public final TextView hintText;

  private ItemLzsHintBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout layout, @NonNull ImageView hintIcon, @NonNull TextView hintText) {
    this.rootLayout = rootLayout;
    this.layout = layout;
    this.hintIcon = hintIcon;
    this.hintText = hintText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(84011);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(84011);
    return layout;
  }

  /**
   * Casts rootView to ConstraintLayout before any lookup, so a wrong root class throws
   * ClassCastException before a missing child could be reported.
   */
  @NonNull
  public static ItemLzsHintBinding bind(@NonNull View rootView) {
    MethodTracer.i(84010);
    // A missing view leaves the block with its id kept for the error message.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // id is set before each lookup so a break reports the failing view; iv_hint is checked
      // before tv_hint.
      id = R.id.iv_hint;
      ImageView hintIcon = ViewBindings.findChildViewById(rootView, id);
      if (hintIcon == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // rootView is cast again here, so the root and the public layout field end up referring to
      // the same view.
      ItemLzsHintBinding retBinding = new ItemLzsHintBinding((ConstraintLayout) rootView, layout, hintIcon, hintText);
      MethodTracer.o(84010);
      return retBinding;
    }
    // Converts the failing id to its resource name, which a calling binding lets propagate
    // unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(84010);
    throw e;
  }
}
