/*
 * Binds the social_activity_square_trend_list layout, a FrameLayout root holding one FrameLayout
 * container, to typed fields. Callers either inflate the layout, which builds the view tree and
 * then hands it to bind, or call bind on a tree that already exists. bind looks up the container
 * by id and throws a NullPointerException naming it if the view is absent. Each static method
 * brackets its work with MethodTracer.i and MethodTracer.o under a fixed number, and the o call
 * runs on both the return and the throw path.
 */
package com.zentezo.zalnera.trend.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.trend.R;

public final class SocialActivitySquareTrendListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout container;

  private SocialActivitySquareTrendListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootLayout = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SocialActivitySquareTrendListBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(91558);
    // A null parent with attachToParent false only inflates the tree; the caller must attach the
    // root itself.
    SocialActivitySquareTrendListBinding viewBind = inflate(inflater, null, false);
    MethodTracer.o(91558);
    return viewBind;
  }

  @NonNull
  public static SocialActivitySquareTrendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(91559);
    // The root is always inflated detached, and then added by hand when asked. Passing parent
    // still lets the root's layout_ attributes be resolved against it. If attachToParent is true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.social_activity_square_trend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SocialActivitySquareTrendListBinding viewBind = bind(root);
    MethodTracer.o(91559);
    return viewBind;
  }

  @NonNull
  public static SocialActivitySquareTrendListBinding bind(@NonNull View rootView) {
    MethodTracer.i(91560);
    // Each lookup records the view's name so a missing view can be reported.
    String missingId;
    // The labeled block lets any failed lookup break straight to the throw below, skipping the
    // return, with missingId still holding the name it tried.
    missingId: {
      missingId = "socialSquareTrendListContainer";
      FrameLayout socialSquareTrendListContainer = rootView.findViewById(R.id.social_square_trend_list_container);
      if (socialSquareTrendListContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a tree with a different root type throws
      // ClassCastException.
      SocialActivitySquareTrendListBinding ret = new SocialActivitySquareTrendListBinding((FrameLayout) rootView, socialSquareTrendListContainer);
      MethodTracer.o(91560);
      return ret;
    }
    // MethodTracer.o is called before throwing so the i call made on entry is closed on this path
    // too.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(91560);
    throw exception;
  }
}
