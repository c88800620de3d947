/*
 * Binds a PK task-time dialog: a ConstraintLayout root that also serves as the container field,
 * plus seven child views. bind casts the root first and then looks up the seven children by ID in
 * order. It throws a NullPointerException naming the first missing one, or otherwise builds the
 * object through the private constructor. All fields are final and non-null once built, and
 * rootLayout, container and getRoot all refer to one object.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveDialogPkTaskTimeBinding implements ViewBinding {
  private final ConstraintLayout rootLayout;

  /**
   * The same object as rootLayout. bind passes the cast root for both constructor arguments.
   */
  public final ConstraintLayout container;

  public final ImageView ivContentBg;

  public final ImageView pkTaskHeaderBg;

  public final TextView taskCurrentProgressTv;

  public final TextView taskCurrentTv;

  public final PPButton taskTimeKnowTv;

  public final TextView taskTotalProgressTv;

  public final TextView taskTv;

  private LiveDialogPkTaskTimeBinding(ConstraintLayout rootLayout,
      ConstraintLayout container, ImageView ivContentBg,
      ImageView pkTaskHeaderBg, TextView taskCurrentProgressTv,
      TextView taskCurrentTv, PPButton taskTimeKnowTv,
      TextView taskTotalProgressTv, TextView taskTv) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.ivContentBg = ivContentBg;
    this.pkTaskHeaderBg = pkTaskHeaderBg;
    this.taskCurrentProgressTv = taskCurrentProgressTv;
    this.taskCurrentTv = taskCurrentTv;
    this.taskTimeKnowTv = taskTimeKnowTv;
    this.taskTotalProgressTv = taskTotalProgressTv;
    this.taskTv = taskTv;
  }

  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    // The two calls share the number 21603 and surround the read of the root.
    MethodTracer.i(21603);
    ConstraintLayout tmpRet = getRootLayout();
    MethodTracer.o(21603);
    return tmpRet;
  }

  public static LiveDialogPkTaskTimeBinding bind(View rootView) {
    MethodTracer.i(21602);
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another class throws ClassCastException at
      // once. No break can occur before id is first assigned. Adding a break above the first
      // assignment would leave id not definitely assigned at the getResourceName call, and the
      // class would not compile.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // From here on, each lookup overwrites id before searching. A break therefore reports the
      // view that was not found.
      id = R.id.ivContentBg;
      ImageView ivContentBg = ViewBindings.findChildViewById(rootView, id);
      if (ivContentBg == null) {
        break missingId;
      }

      id = R.id.pkTaskHeaderBg;
      ImageView pkTaskHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (pkTaskHeaderBg == null) {
        break missingId;
      }

      id = R.id.taskCurrentProgressTv;
      TextView taskCurrentProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (taskCurrentProgressTv == null) {
        break missingId;
      }

      id = R.id.taskCurrentTv;
      TextView taskCurrentTv = ViewBindings.findChildViewById(rootView, id);
      if (taskCurrentTv == null) {
        break missingId;
      }

      id = R.id.taskTimeKnowTv;
      PPButton taskTimeKnowTv = ViewBindings.findChildViewById(rootView, id);
      if (taskTimeKnowTv == null) {
        break missingId;
      }

      id = R.id.taskTotalProgressTv;
      TextView taskTotalProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (taskTotalProgressTv == null) {
        break missingId;
      }

      id = R.id.taskTv;
      TextView taskTv = ViewBindings.findChildViewById(rootView, id);
      if (taskTv == null) {
        break missingId;
      }

      // container appears twice because the root doubles as the container field. No separate
      // lookup is made for it.
      LiveDialogPkTaskTimeBinding binding = new LiveDialogPkTaskTimeBinding(container, container, ivContentBg, pkTaskHeaderBg, taskCurrentProgressTv, taskCurrentTv, taskTimeKnowTv, taskTotalProgressTv, taskTv);
      MethodTracer.o(21602);
      return binding;
    }
    // Only a break reaches this line. For example, with just taskTv absent, id holds R.id.taskTv
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // MethodTracer.o receives 21602, matching the entry call, before the exception is thrown.
    MethodTracer.o(21602);
    throw exception;
  }
}
