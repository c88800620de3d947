/*
 * Gives typed access to the RelativeLayout root of the live_item_task_info layout and to its
 * progress bar and three text views. The inflate overloads inflate the layout without attaching
 * it, add it to parent only on request, and hand the inflated root to bind. bind finds each child
 * by ID in a fixed order, casts the root to RelativeLayout and builds the binding. If a child is
 * missing, it throws a NullPointerException naming the first one it could not find.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvinia.cylavik.livebusiness.R;

public final class LiveItemTaskInfoBinding implements ViewBinding {
  /**
   * Kept as RelativeLayout so getRootLayout can return the specific type; getRoot returns the same
   * object as a View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbTaskProgress;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskRemark;

  @NonNull
  public final TextView tvTaskState;

  private LiveItemTaskInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbTaskProgress, @NonNull TextView tvTaskName,
      @NonNull TextView tvTaskRemark, @NonNull TextView tvTaskState) {
    this.rootView = rootView;
    this.pbTaskProgress = pbTaskProgress;
    this.tvTaskName = tvTaskName;
    this.tvTaskRemark = tvTaskRemark;
    this.tvTaskState = tvTaskState;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(85022);
    RelativeLayout root = getRootLayout();
    MethodTracer.o(85022);
    return root;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LiveItemTaskInfoBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(85019);
    // Convenience form with no parent, so nothing is attached and no container applies the root's
    // XML layout parameters.
    LiveItemTaskInfoBinding binding = inflate(inflater, null, false);
    MethodTracer.o(85019);
    return binding;
  }

  @NonNull
  public static LiveItemTaskInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(85020);
    // attachToRoot is always false here, so LayoutInflater returns the inflated root itself, which
    // bind needs; parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.live_item_task_info, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    LiveItemTaskInfoBinding binding = bind(root);
    MethodTracer.o(85020);
    return binding;
  }

  @NonNull
  public static LiveItemTaskInfoBinding bind(@NonNull View rootView) {
    MethodTracer.i(85021);
    // missingId names the first required view that could not be found
    String missingId;
    // If, say, pb_task_progress and tv_task_name are found but tv_task_remark is not, the break
    // carries missingId as tvTaskRemark to the throw and tv_task_state is never searched.
    missing: {
      missingId = "pbTaskProgress";
      ProgressBar pbTaskProgress = rootView.findViewById(R.id.pb_task_progress);
      if (pbTaskProgress == null) {
        break missing;
      }

      missingId = "tvTaskName";
      TextView tvTaskName = rootView.findViewById(R.id.tv_task_name);
      if (tvTaskName == null) {
        break missing;
      }

      missingId = "tvTaskRemark";
      TextView tvTaskRemark = rootView.findViewById(R.id.tv_task_remark);
      if (tvTaskRemark == null) {
        break missing;
      }

      missingId = "tvTaskState";
      TextView tvTaskState = rootView.findViewById(R.id.tv_task_state);
      if (tvTaskState == null) {
        break missing;
      }

      // The cast requires the bound root to be a RelativeLayout; any other view type fails with
      // ClassCastException.
      LiveItemTaskInfoBinding res = new LiveItemTaskInfoBinding((RelativeLayout) rootView,
          pbTaskProgress, tvTaskName, tvTaskRemark, tvTaskState);
    MethodTracer.o(85021);
    return res;
    }
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(85021);
    throw nullPointerException;
  }
}
