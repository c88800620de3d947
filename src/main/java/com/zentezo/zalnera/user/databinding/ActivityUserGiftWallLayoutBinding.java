/*
 * Wraps the gift-wall layout, whose one required child is a RecyclerView, in a typed binding. The
 * inflate overloads create the layout and pass its root to bind. bind finds the list and builds
 * the instance, or throws a NullPointerException naming listGiftWall when it is absent.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;

public final class ActivityUserGiftWallLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listGiftWall;

  private ActivityUserGiftWallLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView listGiftWall) {
    this.rootView = rootView;
    this.listGiftWall = listGiftWall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserGiftWallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(88114);
    ActivityUserGiftWallLayoutBinding viewbinding = inflate(inflater, null, false);
    MethodTracer.o(88114);
		return viewbinding;
  }

  @NonNull
  public static ActivityUserGiftWallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(88115);
    View root = inflater.inflate(R.layout.activity_user_gift_wall_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityUserGiftWallLayoutBinding viewbinding = bind(root);
    MethodTracer.o(88115);
		return viewbinding;
  }

  @NonNull
  public static ActivityUserGiftWallLayoutBinding bind(@NonNull View rootView) {
    MethodTracer.i(88116);
    // With only one required view no labeled block is needed, so the name is written directly into
    // the message.
    RecyclerView listGiftWall = rootView.findViewById(R.id.list_gift_wall);
    if (listGiftWall == null) {
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat("listGiftWall"));
      MethodTracer.o(88116);
			throw exception;
    }

    // The cast requires the layout root to be a FrameLayout; any other type throws
    // ClassCastException.
    ActivityUserGiftWallLayoutBinding binding = new ActivityUserGiftWallLayoutBinding((FrameLayout) rootView,
        listGiftWall);
    MethodTracer.o(88116);
		return binding;
  }
}
