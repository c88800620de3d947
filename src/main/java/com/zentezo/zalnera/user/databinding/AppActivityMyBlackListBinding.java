/*
 * Binds the block-list screen layout: a RecyclerView, a SmartRefreshLayout and a Header, under a
 * LinearLayout root. Both inflate overloads end in bind, which finds the three children by id in
 * that order and then builds the instance, or throws naming the first one absent. The static
 * methods bracket their bodies with MethodTracer.i and MethodTracer.o, using one number per
 * method.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

public final class AppActivityMyBlackListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView myBlackListRecyclerView;

  @NonNull
  public final SmartRefreshLayout myBlackListRefreshLayout;

  @NonNull
  public final Header myBlackListTitle;

  /**
   * Private, so the only path to an instance is bind, after all three views have been found.
   */
  private AppActivityMyBlackListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView myBlackListRecyclerView,
      @NonNull SmartRefreshLayout myBlackListRefreshLayout, @NonNull Header myBlackListTitle) {
    this.rootView = rootView;
    this.myBlackListRecyclerView = myBlackListRecyclerView;
    this.myBlackListRefreshLayout = myBlackListRefreshLayout;
    this.myBlackListTitle = myBlackListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityMyBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(85963);
    AppActivityMyBlackListBinding viewbinding = inflate(inflater, null, false);
    MethodTracer.o(85963);
		return viewbinding;
  }

  @NonNull
  public static AppActivityMyBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(85964);
    // attachToRoot is false, so parent only shapes the root's LayoutParams and the layout root is
    // returned.
    View root = inflater.inflate(R.layout.app_activity_my_black_list, parent, false);
    // parent must be non-null here, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    AppActivityMyBlackListBinding viewbinding = bind(root);
    MethodTracer.o(85964);
		return viewbinding;
  }

  @NonNull
  public static AppActivityMyBlackListBinding bind(@NonNull View rootView) {
    MethodTracer.i(85965);
    // Stops at the first required view that is missing and reports its name.
    String missingId;
    // Unlike the snake_case ids in the sibling layouts, these resource ids match the field names.
    // For example, if myBlackListRecyclerView is found but myBlackListRefreshLayout is not, the
    // message ends in "myBlackListRefreshLayout".
    missingId: {
      missingId = "myBlackListRecyclerView";
      RecyclerView myBlackListRecyclerView = rootView.findViewById(R.id.myBlackListRecyclerView);
      if (myBlackListRecyclerView == null) {
        break missingId;
      }
      missingId = "myBlackListRefreshLayout";
      // SmartRefreshLayout comes from the scwang SmartRefreshLayout library. A view with this id
      // of another type throws ClassCastException at this assignment.
      SmartRefreshLayout myBlackListRefreshLayout = rootView.findViewById(R.id.myBlackListRefreshLayout);
      if (myBlackListRefreshLayout == null) {
        break missingId;
      }
      missingId = "myBlackListTitle";
      Header myBlackListTitle = rootView.findViewById(R.id.myBlackListTitle);
      if (myBlackListTitle == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      AppActivityMyBlackListBinding binding = new AppActivityMyBlackListBinding((LinearLayout) rootView,
          myBlackListRecyclerView, myBlackListRefreshLayout, myBlackListTitle);
      MethodTracer.o(85965);
			return binding;
    }
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(85965);
		throw exception;
  }
}
