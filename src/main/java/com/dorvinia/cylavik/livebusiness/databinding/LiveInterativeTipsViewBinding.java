/*
 * Binds a tips layout whose root must be a ConstraintLayout to six required children: five text
 * views and one image view. bind checks each id in turn and stops at the first one that is absent,
 * reporting that id by resource name in a NullPointerException. Otherwise it builds the binding
 * through the private constructor. getRoot returns the same ConstraintLayout that bind received.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveInterativeTipsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * layout holds the root ConstraintLayout itself, not a child, so layout and getRoot() are the
   * same object.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tipsContent;

  @NonNull
  public final ImageView tipsIcon;

  @NonNull
  public final TextView tipsKnow;

  @NonNull
  public final TextView tipsTimeDown;

  @NonNull
  public final TextView tipsTitle;

  @NonNull
  public final TextView tipsUserName;

  private LiveInterativeTipsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull TextView tipsContent, @NonNull ImageView tipsIcon,
      @NonNull TextView tipsKnow, @NonNull TextView tipsTimeDown, @NonNull TextView tipsTitle,
      @NonNull TextView tipsUserName) {
    this.rootView = rootView;
    this.layout = layout;
    this.tipsContent = tipsContent;
    this.tipsIcon = tipsIcon;
    this.tipsKnow = tipsKnow;
    this.tipsTimeDown = tipsTimeDown;
    this.tipsTitle = tipsTitle;
    this.tipsUserName = tipsUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(21815);
    ConstraintLayout root = rootView;
    MethodTracer.o(21815);
    return root;
  }

  @NonNull
  public static LiveInterativeTipsViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(21814);
    // A missing required child breaks out of the block with its id set.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when all children are present.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tipsContent;
      TextView tipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tipsContent == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first null. For example, with tipsContent
      // present and tipsIcon absent, id holds R.id.tipsIcon at the break and the later ids are
      // never checked.
      id = R.id.tipsIcon;
      ImageView tipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipsIcon == null) {
        break missingId;
      }

      id = R.id.tipsKnow;
      TextView tipsKnow = ViewBindings.findChildViewById(rootView, id);
      if (tipsKnow == null) {
        break missingId;
      }

      id = R.id.tipsTimeDown;
      TextView tipsTimeDown = ViewBindings.findChildViewById(rootView, id);
      if (tipsTimeDown == null) {
        break missingId;
      }

      id = R.id.tipsTitle;
      TextView tipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipsTitle == null) {
        break missingId;
      }

      id = R.id.tipsUserName;
      TextView tipsUserName = ViewBindings.findChildViewById(rootView, id);
      if (tipsUserName == null) {
        break missingId;
      }

      LiveInterativeTipsViewBinding binding = new LiveInterativeTipsViewBinding((ConstraintLayout) rootView, layout, tipsContent, tipsIcon, tipsKnow, tipsTimeDown, tipsTitle, tipsUserName);
      MethodTracer.o(21814);
      return binding;
    }
    // getResourceName turns the last assigned id into its package:type/entry name, so the message
    // names exactly the child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(21814);
    throw exception;
  }
}
