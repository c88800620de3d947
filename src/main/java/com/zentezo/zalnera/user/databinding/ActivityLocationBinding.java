/*
 * Wraps the activity_location layout in a typed holder. The inflate overloads build the view tree
 * from the layout and pass it to bind. bind looks up the header and the list by ID and builds the
 * holder, or throws if either view is absent. Callers then use getRoot for the root view and the
 * public fields to reach the two children.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeLoadListView;

public final class ActivityLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Header header;

  @NonNull
  public final SwipeLoadListView locationList;

  private ActivityLocationBinding(@NonNull LinearLayout rootView, @NonNull Header header,
      @NonNull SwipeLoadListView locationList) {
    this.rootView = rootView;
    this.header = header;
    this.locationList = locationList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut overload that inflates with a null parent and no attaching, so the root is left
   * detached and no parent supplies its layout params.
   */
  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(92754);
    ActivityLocationBinding binding = inflate(inflater, null, false);
    MethodTracer.o(92754);
    return binding;
}

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(92755);
    // Passing false stops the inflater from attaching the root while still letting a non-null
    // parent supply layout params. Attaching is done by hand below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityLocationBinding binding = bind(root);
    MethodTracer.o(92755);
    return binding;
}

  @NonNull
  public static ActivityLocationBinding bind(@NonNull View rootView) {
    MethodTracer.i(92756);
    // Name of the first required view that could not be found.
    String missingName;
    // Each lookup sets missingName first, so a break leaves the name of the view that failed. For
    // example, if location_list is absent, the message ends in "locationList".
    missingId: {
      missingName = "header";
      Header header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      missingName = "locationList";
      SwipeLoadListView locationList = rootView.findViewById(R.id.location_list);
      if (locationList == null) {
        break missingId;
      }

      // Only reached when both lookups found a view. The layout root must be a LinearLayout, or
      // this cast throws ClassCastException.
      ActivityLocationBinding obj = new ActivityLocationBinding((LinearLayout) rootView, header, locationList);
      MethodTracer.o(92756);
      return obj;
    }
    // MethodTracer.o runs before the throw so every begin is paired with an end.
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingName));
    MethodTracer.o(92756);
    throw nullPointerException;
  }
}
