/*
 * Holds typed references to the ConstraintLayout root of live_view_task_list and four required
 * children: a LinearLayout task container, an IconFontTextView expand button, and tip and title
 * TextViews. inflate passes the freshly inflated root to bind, which looks the children up one
 * after another. bind stops at the first absent child and throws a NullPointerException naming it.
 * Each public method pairs MethodTracer.i and MethodTracer.o under one number, closing the pair
 * before each return or throw.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewTaskListBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout taskList;

  @NonNull
  public final IconFontTextView expandButton;

  @NonNull
  public final TextView tipView;

  @NonNull
  public final TextView titleView;

  private LiveViewTaskListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout taskList, @NonNull IconFontTextView expandButton,
      @NonNull TextView tipView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.taskList = taskList;
    this.expandButton = expandButton;
    this.tipView = tipView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(103543);
    ConstraintLayout view = rootView;
    MethodTracer.o(103543);
    return view;
  }

  @NonNull
  public static LiveViewTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(103540);
    LiveViewTaskListBinding viewBinding = inflate(inflater, null, false);
    MethodTracer.o(103540);
    return viewBinding;
  }

  @NonNull
  public static LiveViewTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(103541);
    // Because attachToRoot is false, the inflater returns the layout root instead of the parent,
    // and that root is what bind casts. The optional attach is done by addView just after.
    View root = inflater.inflate(R.layout.live_view_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LiveViewTaskListBinding viewBinding = LiveViewTaskListBinding.bind(root);
    MethodTracer.o(103541);
    return viewBinding;
  }

  @NonNull
  public static LiveViewTaskListBinding bind(@NonNull View rootView) {
    MethodTracer.i(103542);
    // missingId is updated just before each findViewById, so whichever lookup fails leaves its own
    // name in it. For example, a layout lacking only tv_task_tip produces the message "Missing
    // required view with ID: tvTaskTip".
    String missingId;
    missingId = "llTaskList";
    LinearLayout taskList = (LinearLayout) rootView.findViewById(R.id.ll_task_list);
    if (taskList != null) {
      // The name strings appear in the message as they stand and need not match the field names,
      // as with expandButton here.
      missingId = "tvTaskEnpandBtn";
      IconFontTextView expandButton = (IconFontTextView) rootView.findViewById(R.id.tv_task_enpand_btn);
      if (expandButton != null) {
        missingId = "tvTaskTip";
        TextView tipView = (TextView) rootView.findViewById(R.id.tv_task_tip);
        if (tipView != null) {
          missingId = "tvTaskTitle";
          TextView titleView = (TextView) rootView.findViewById(R.id.tv_task_title);
          if (titleView != null) {
            LiveViewTaskListBinding result = new LiveViewTaskListBinding((ConstraintLayout) rootView,
                taskList, expandButton, tipView, titleView);
            MethodTracer.o(103542);
            return result;
          }
        } else {
          NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
          MethodTracer.o(103542);
          throw nullPointerException;
        }
      } else {
        NullPointerException nullPointerException1 = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(103542);
        throw nullPointerException1;
      }
    } else {
      NullPointerException nullPointerException2 = new NullPointerException("Missing required view with ID: ".concat(missingId));
      MethodTracer.o(103542);
      throw nullPointerException2;
    }
    // Only the title lookup can lead here, because the three earlier failures each throw in their
    // own else branch, so missingId is "tvTaskTitle".
    NullPointerException nullPointerException3 = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(103542);
    throw nullPointerException3;
  }
}
