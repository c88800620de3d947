/*
 * Binds the views of the activity_follow_live_trend layout to typed fields. inflate builds the
 * view tree and hands it to bind, which looks up the four required children by ID. bind then
 * either constructs the binding or throws a NullPointerException naming the first ID it could not
 * find. getRoot returns the LinearLayout root. Each public method wraps its work in a MethodTracer
 * i/o pair with one fixed ID per method, calling o before every return or throw.
 */
package com.dorvinia.cylavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.R;
import com.zentezo.zalnera.live.component.common.widget.FontTextView;

public final class ActivityFollowLiveTrendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FontTextView iconBack;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final TextView tvFollowPlayerTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * present.
   */
  private ActivityFollowLiveTrendBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull FontTextView iconBack,
      @NonNull RelativeLayout llTitle, @NonNull TextView tvFollowPlayerTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.iconBack = iconBack;
    this.llTitle = llTitle;
    this.tvFollowPlayerTitle = tvFollowPlayerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    MethodTracer.i(820);
    LinearLayout root = rootView;
    MethodTracer.o(820);
    return root;
  }

  @NonNull
  public static ActivityFollowLiveTrendBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(807);
    // Delegates with a null parent and attachToParent false, so the root is neither added anywhere
    // nor given layout parameters from a parent.
    ActivityFollowLiveTrendBinding binding = inflate(inflater, null, false);
    MethodTracer.o(807);
    return binding;
  }

  @NonNull
  public static ActivityFollowLiveTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(811);
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which
    // bind needs. parent still supplies layout parameters, and attaching is done by hand below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_follow_live_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityFollowLiveTrendBinding binding = bind(root);
    MethodTracer.o(811);
    return binding;
  }

  @NonNull
  public static ActivityFollowLiveTrendBinding bind(@NonNull View rootView) {
    MethodTracer.i(815);
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was
      // missing.
      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iconBack;
      FontTextView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.llTitle;
      RelativeLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvFollowPlayerTitle;
      TextView tvFollowPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowPlayerTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      ActivityFollowLiveTrendBinding binding = new ActivityFollowLiveTrendBinding((LinearLayout) rootView,
          flContainer, iconBack, llTitle, tvFollowPlayerTitle);
      MethodTracer.o(815);
      return binding;
    }
    String missingId = "Missing required view with ID: ";
    NullPointerException exception = new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
    MethodTracer.o(815);
    throw exception;
  }
}
