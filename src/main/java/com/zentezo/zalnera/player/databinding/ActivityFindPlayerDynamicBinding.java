/*
 * Wraps the activity_find_player_dynamic layout so callers reach its one child through a typed
 * field. Both inflate overloads end in bind, which can also take a root that is already inflated.
 * bind looks up the required child and builds a holder whose fields never change, or throws when
 * the child is absent.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;

/**
 * The constructor is private, so every instance comes from bind with its views already checked.
 */
public final class ActivityFindPlayerDynamicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentLayout;

  private ActivityFindPlayerDynamicBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentLayout) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindPlayerDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(22942);
    ActivityFindPlayerDynamicBinding activityFindPlayerDynamicBinding = inflate(inflater, null, false);
    MethodTracer.o(22942);
    return activityFindPlayerDynamicBinding;
  }

  @NonNull
  public static ActivityFindPlayerDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(22943);
    // attachToRoot stays false so the inflater returns the layout root, which is what bind needs;
    // parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_find_player_dynamic, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityFindPlayerDynamicBinding activityFindPlayerDynamicBinding = bind(root);
    MethodTracer.o(22943);
    return activityFindPlayerDynamicBinding;
  }

  @NonNull
  public static ActivityFindPlayerDynamicBinding bind(@NonNull View rootView) {
    MethodTracer.i(22944);
    // A missing view is reported by the name of its binding field.
    String missingId;
    missingId: {
      FrameLayout fragmentLayout = rootView.findViewById(R.id.fragment_layout);
      if (fragmentLayout == null) {
        missingId = "fragmentLayout";
        break missingId;
      }

      // The cast runs only after the lookup succeeds, so a root that is not a FrameLayout fails
      // with ClassCastException, not with the missing-view message.
      ActivityFindPlayerDynamicBinding activityFindPlayerDynamicBinding = new ActivityFindPlayerDynamicBinding((FrameLayout) rootView, fragmentLayout);
      MethodTracer.o(22944);
      return activityFindPlayerDynamicBinding;
    }
    // MethodTracer.o is called before the throw, so every begin is closed on both paths.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22944);
    throw exception;
  }
}
